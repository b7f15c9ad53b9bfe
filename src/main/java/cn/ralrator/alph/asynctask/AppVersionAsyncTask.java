/*
 * Asks the user-center protocol whether a newer app version exists and passes the answer to the
 * Handler given at construction, under the GET_APP_VERSION what code. The response and its status
 * fields go into the Bundle only when the call returns non-null. On a null result or a
 * CowboyException the Handler still gets a message, but its Bundle is empty.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.CheckNewVersionResponse;

public class AppVersionAsyncTask extends BasicAsyncTask<Void, Void, Bundle>{

	private Handler handler;

	public AppVersionAsyncTask(Handler handler) {
		super();
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... arg0) {
		Bundle bundle = new Bundle();
		CheckNewVersionResponse versionResponse;
		try {
			versionResponse = UserCenterProtocol.getInstance().checkNewVersionResponse();
			// Receivers should check for the "checkNewVersionResponse" key, because it is missing
			// whenever this branch is skipped.
			if (versionResponse != null) {
				bundle.putParcelable("checkNewVersionResponse", versionResponse);

				bundle.putString("statusInfo", versionResponse.getResponseStatus().getStatusInfo());
				bundle.putString("status", versionResponse.getResponseStatus().getStatus());
			}
		} catch (CowboyException e) {
			e.printStackTrace();
		}
		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if(!isCancelled()){
			Message message = handler.obtainMessage();
			message.what = CowboyHandlerKey.GET_APP_VERSION;
			message.setData(result);
			message.sendToTarget();
		}
	}



}
