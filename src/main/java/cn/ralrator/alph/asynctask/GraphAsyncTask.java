/*
 * Fetches graph data from a given url through the F10 protocol in the background and posts it to a
 * Handler. Set the handler and url before executing. The Bundle with the response and its status
 * is sent under the graph key unless the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.GraphResponse;

public class GraphAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private String url;
	
	public Handler getHandler() {
		return handler;
	}
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	protected Bundle doInBackground(Void... arg0) {
		Bundle b = new Bundle();
		GraphResponse response = null;
		try {
			response = F10Protocol.getInstance().getGraph(url);
		} catch (CowboyException ex) {
			// On failure the result is the Bundle from doException, and response stays null.
			b = doException(ex,"GraphAsyncTask");
		}
		// Always present, possibly null; the status strings are added only for a real response.
		b.putParcelable("response", response);
		if(response!=null){
			b.putString("statusInfo", response.getResponseStatus().getStatusInfo());
			b.putString("status", response.getResponseStatus().getStatus());
		}
		return b;
	}
	
	@Override
	protected void onPostExecute(Bundle b) {
		super.onPostExecute(b);
		
		if(!this.isCancelled()){
			// handler must have been set, since it is used without a check.
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.GRAPH_HANDLER_KEY;
			msg.setData(b);
			msg.sendToTarget();
		}
	}
}
