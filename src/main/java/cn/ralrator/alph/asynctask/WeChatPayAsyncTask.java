/*
 * Requests WeChat payment data for one order on a background thread and posts the outcome to the
 * caller's Handler under WXPAY_KEY. The handler and order id come from the constructor. The result
 * Bundle holds the response under "response", and it holds the status keys only when a response
 * came back.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.PayProtocol;
import cn.ralrator.alph.response.WeChatPayResponse;

/**
 * 微信支付异步类
 * 
 */
public class WeChatPayAsyncTask extends BasicAsyncTask<Void, Void, Bundle>{

	private Handler handler;
	private String orderId;

	public WeChatPayAsyncTask(Handler handler, String orderId){
		this.handler = handler;
		this.orderId = orderId;
	}
	
	@Override
	protected Bundle doInBackground(Void... arg) {
		Bundle b = new Bundle();
		WeChatPayResponse response = null;
		try {
			response = PayProtocol.getInstance().weChatPay(orderId);
		} catch (CowboyException e) {
			// On a CowboyException the Bundle comes from doException and the response stays null.
			b = doException(e, "WeChatPayAsyncTask");
		}
		b.putParcelable("response", response);
		if(response!=null){
			b.putString("statusInfo", response.getResponseStatus().getStatusInfo());
			b.putString("status", response.getResponseStatus().getStatus());
		}
		return b;
	}
	
	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		// A cancelled task posts nothing, so the handler never sees its result.
		if(!this.isCancelled()){
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.WXPAY_KEY;
			msg.setData(result);
			msg.sendToTarget();
		}
	}

}
