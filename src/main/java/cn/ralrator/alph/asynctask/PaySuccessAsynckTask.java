/*
 * Reports a completed payment for one order id through PayProtocol.paySuccess on a background
 * thread. It then posts the returned AuthResponse and its status strings to the set Handler as a
 * PAY_SUCCESS_HANDLER_KEY message.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.PayProtocol;
import cn.ralrator.alph.response.AuthResponse;

public class PaySuccessAsynckTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private PayProtocol payProtocol = PayProtocol.getInstance();

	/**
	 * Must be set through setOrderId before execute. It is passed unchanged to paySuccess.
	 */
	private String orderId;


	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}


	public Handler getHandler() {
		return handler;
	}


	public void setHandler(Handler handler) {
		this.handler = handler;
	}


	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();

		try {
			// On a CowboyException or a null response, the bundle stays empty but is still
			// delivered.
			AuthResponse response = payProtocol.paySuccess(orderId);
			if (response != null) {
				bundle.putParcelable("response", response);
				bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				bundle.putString("status", response.getResponseStatus().getStatus());
			}
		} catch (CowboyException e) {
			e.printStackTrace();
		}

		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);

		// Cancellation suppresses the message. Otherwise the handler must be non-null.
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.PAY_SUCCESS_HANDLER_KEY;
			msg.setData(result);
			msg.sendToTarget();
		}
	}
}
