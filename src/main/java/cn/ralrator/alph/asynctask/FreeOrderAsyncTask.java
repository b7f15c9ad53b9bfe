/*
 * Requests payment data for one order id through the pay protocol in the background and posts the
 * result to a Handler. Set the handler and order id before executing. The Bundle carries the
 * response and its status and is sent under the pay key unless the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.PayProtocol;
import cn.ralrator.alph.response.PayAliResponse;

public class FreeOrderAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private String orderId;

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setOrderId(String orderId){
		this.orderId =orderId;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle b = new Bundle();
		PayAliResponse response = null;
		try {
			response  = PayProtocol.getInstance().aliPay(orderId);
		} catch (CowboyException ex) {
			// The Bundle from doException is used on failure, with response left null.
			b = doException(ex,"FreeOrderAsyncTask");
		}
		// This task uses the key "aliPayResponese", not "response", so the receiver must read it
		// under that exact spelling.
		b.putParcelable("aliPayResponese", response);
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
			// Requires a handler set through setHandler.
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.ALYPAY_HANDLER_KEY;
			msg.setData(b);
			msg.sendToTarget();
		}
	}
}
