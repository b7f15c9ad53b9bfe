/*
 * Loads user-center phone data for the given Context in the background and posts it to the set
 * Handler as a USER_CENTER_PHONE message. The Bundle holds the response and its status strings.
 * The Context is fixed at construction, and the Handler is given through setHandler before
 * execution.
 */
package cn.ralrator.alph.asynctask;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.MineResponse;

public class MineAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private UserCenterProtocol userCenterProtocol = UserCenterProtocol.getInstance();
	private Context mContext;

	public MineAsyncTask(Context context) {
		this.mContext = context;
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
			// On a CowboyException, and when the response is null, the returned bundle has no
			// keys.
			MineResponse response = userCenterProtocol.minePhone(mContext);
			if (response != null) {

				// The key is spelled "mineResponese". Receivers must read that exact string.
				bundle.putParcelable("mineResponese", response);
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
		// Skipped when cancelled. Otherwise setHandler must have been called, since handler is
		// used directly.
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.USER_CENTER_PHONE;
			msg.setData(result);
			msg.sendToTarget();
		}
	}

	

}
