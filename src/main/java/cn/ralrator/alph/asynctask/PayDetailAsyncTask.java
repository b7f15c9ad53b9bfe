/*
 * Looks up payment details for one order id in the background and posts them to the set Handler as
 * a USER_PAY_INFO message. The response is under "payDetailResponse", with its status strings.
 * setOrderId and setHandler come before execution.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.PayDetailResponse;

public class PayDetailAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private UserCenterProtocol userCenterProtocol = UserCenterProtocol.getInstance();

	/**
	 * Sent as given to payDetail. It is null if setOrderId was not called.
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
			// A CowboyException is only printed, and the bundle is then returned with no keys.
			PayDetailResponse response = userCenterProtocol.payDetail(orderId);
			if (response != null) {

				// Only a non-null response adds these three entries.
				bundle.putParcelable("payDetailResponse", response);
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
		// Cancelled tasks post nothing. Otherwise the handler set earlier receives the bundle.
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.USER_PAY_INFO;
			msg.setData(result);
			msg.sendToTarget();
		}
	}

}
