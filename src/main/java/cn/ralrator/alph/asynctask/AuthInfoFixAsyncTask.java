/*
 * Fetches the user's basic information from the user-center protocol and passes it to a Handler as
 * an AUTH_INFO_FIX_HANDLER_KEY message. The request takes no parameters, so only setHandler is
 * needed before execute(). The response goes under "response", with status and statusInfo beside
 * it. All three keys are missing when the call fails or returns null.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.BasicInfoResponse;

public class AuthInfoFixAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
	
	private UserCenterProtocol userCenterProtocol = UserCenterProtocol.getInstance();
	
	private Handler handler;
	

	/**
	 * @return the handler
	 */
	public Handler getHandler() {
		return handler;
	}
	
	/**
	 * @param handler the handler to set
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		try {

			BasicInfoResponse basicInfoResponse = userCenterProtocol.getBasicInfo();
			if (basicInfoResponse != null) {
				bundle.putParcelable("response", basicInfoResponse);
				bundle.putString("statusInfo",
						basicInfoResponse.getResponseStatus().getStatusInfo());
				bundle.putString("status", basicInfoResponse.getResponseStatus()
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
		// A cancelled task sends nothing, so the receiver gets either exactly one message or none.
		if (!isCancelled()) {
			Message message = handler.obtainMessage();
			message.what = CowboyHandlerKey.AUTH_INFO_FIX_HANDLER_KEY;
			message.setData(result);
			message.sendToTarget();
		}
	}




}
