/*
 * Fetches the current user's order list in the background and posts it to the set Handler as a
 * USER_MYORDER_LIST message. The response is under "myOrderResponse", with the status and status
 * info as strings. myOrder receives no arguments from this task.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.MyOrderResponse;

public class MyOrderAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private UserCenterProtocol userCenterProtocol = UserCenterProtocol.getInstance();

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
			// A CowboyException or a null response leaves the bundle empty, and it is still
			// posted.
			MyOrderResponse response = userCenterProtocol.myOrder();
			if (response != null) {

				bundle.putParcelable("myOrderResponse", response);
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
		// Requires setHandler before completion. A cancelled task sends nothing.
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.USER_MYORDER_LIST;
			msg.setData(result);
			msg.sendToTarget();
		}
	}

}
