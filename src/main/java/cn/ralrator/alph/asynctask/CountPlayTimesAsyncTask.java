/*
 * Reports one watch of a video, with a state value, to the video protocol in the background. No
 * Handler is involved: the returned Bundle is empty on success or comes from doException on
 * failure, and onPostExecute does nothing beyond the superclass.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyVideoProtocol;

public class CountPlayTimesAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private String videoId;
	
	private String state;
	
	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle b = new Bundle();
		try {
			// videoId and state are passed as set; unset fields go through as null.
			CowboyVideoProtocol.getInstance().addWatchTimes(videoId, state);
		} catch (CowboyException ex) {
			// The error Bundle is returned but nothing reads it afterwards.
			b = doException(ex,"CountPlayTimesAsyncTask");
		}
		return b;
	}
	
	@Override
	protected void onPostExecute(Bundle b) {
		super.onPostExecute(b);
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	
	public String getVideoId(){
		return videoId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
