/*
 * Submits an auth request for one order id through the user-center protocol and passes the outcome
 * to a Handler as a USER_AUTH_INFO message. Call setOrderId and setHandler before execute():
 * doInBackground reads orderId on the worker thread, and onPostExecute uses handler on the main
 * thread. When the call fails or returns null, the message is still sent, with an empty Bundle and
 * no status keys.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.AuthResponse;

public class AuthAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	/**
	 * The protocol singleton is looked up once when the task is created and is reused by
	 * doInBackground.
	 */
	private UserCenterProtocol userCenterProtocol = UserCenterProtocol
			.getInstance();

	private Handler handler;

	private String orderId;

	/**
	 * @param orderId
	 *            the orderId to set
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * @return the handler
	 */
	public Handler getHandler() {
		return handler;
	}

	/**
	 * @param handler
	 *            the handler to set
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		try {
			AuthResponse authResponse = userCenterProtocol.auth(orderId);
			if (authResponse != null) {
				bundle.putParcelable("authResponse",
						authResponse);

				bundle.putString("statusInfo", authResponse
						.getResponseStatus().getStatusInfo());
				bundle.putString("status", authResponse.getResponseStatus()
						.getStatus());
			}

		} catch (CowboyException e) {
			e.printStackTrace();
			
		}

		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (!isCancelled()) {
			Message message = handler.obtainMessage();
			message.what = CowboyHandlerKey.USER_AUTH_INFO;
			message.setData(result);
			message.sendToTarget();
		}
	}

}
