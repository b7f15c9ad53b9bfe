/*
 * Fetches condition data from the stock protocol, which needs no parameters, and posts the result
 * to a Handler. Only the handler has to be set before executing. The background step builds a
 * Bundle with the response and its status, and onPostExecute sends it under the condition key
 * unless the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.ConditionResponse;

public class ConditionAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	
	public Handler getHandler() {
		return handler;
	}
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	

	@Override
	protected Bundle doInBackground(Void... arg0) {
		Bundle b = new Bundle();
		ConditionResponse response = null;
		try {
			response = CowboyStockProtocol.getInstance().getCondition();
		} catch (CowboyException ex) {
			// The Bundle from doException replaces the empty one, leaving response null.
			b = doException(ex,"ConditionAsyncTask");
		}
		// Present even on failure as a null value; statusInfo and status exist only on success.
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
			// handler must already be set, or this line throws.
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.CONDITION_HANDLER_KEY;
			msg.setData(b);
			msg.sendToTarget();
		}
	}

}
