/*
 * Requests playback data for one video through CowboyVideoProtocol.watchVideo and posts it to the
 * Handler under INDEX_RECOMMEND_VIDEO_LIST_ACTIVITY_HANDLER_KEY. setVideoId and setHandler must be
 * called before execute.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyVideoProtocol;
import cn.ralrator.alph.response.WatchVideoResponse;

/**
 * 观看视频
 */
public class VideoPlayAsyncTask  extends BasicAsyncTask<Void, Void, Bundle> {
	
	
	private Handler handler;
	
	private String videoId;

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		
		Bundle bundle = new Bundle();
		
		CowboyVideoProtocol cowboyVideoProtocol = CowboyVideoProtocol.getInstance();
		
		WatchVideoResponse response = null;
		
		try {
			
			// If this throws a CowboyException, the exception is ignored and response stays null,
			// so the Bundle gets no status keys.
			response = cowboyVideoProtocol.watchVideo(videoId);
			
		} catch (CowboyException ce) {
			
		}
		
		// The response is stored under "recommendVideoList" rather than "response", so the
		// receiving handler must read that key; it holds null when the call failed.
		bundle.putParcelable("recommendVideoList", response);
		
		if (null != response) {
			bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
			bundle.putString("status", response.getResponseStatus().getStatus());
		}		
		
		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (!this.isCancelled()) {
			
			Message message = handler.obtainMessage();
			
			message.what = CowboyHandlerKey.INDEX_RECOMMEND_VIDEO_LIST_ACTIVITY_HANDLER_KEY;
			
			message.setData(result);
			message.sendToTarget();
		}
		
	}
	
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	
	public String getVideoId() {
		return videoId;
	}
	
}
