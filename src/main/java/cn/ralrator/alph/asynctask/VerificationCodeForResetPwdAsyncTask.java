/*
 * Runs a background step that builds and returns an empty Bundle, then posts it to the Handler
 * under FORGET_PWD_MOBILE_VERIFY_CODE unless the task was cancelled. The protocol field starts as
 * the UserCenterProtocolImpl singleton and can be replaced through its setter.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.protocolimpl.UserCenterProtocolImpl;

public class VerificationCodeForResetPwdAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private UserCenterProtocol userCenterProtocol = UserCenterProtocolImpl.getInstance();

	private String mobileNo;

	private Handler handler;

	@Override
	protected Bundle doInBackground(Void... arg0) {

		Bundle bundle = new Bundle();

		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		// setHandler must run before the task ends, since handler is dereferenced here without a
		// check.
		if (!this.isCancelled()) {
			Message message = handler.obtainMessage();
			message.what = CowboyHandlerKey.FORGET_PWD_MOBILE_VERIFY_CODE;
			message.setData(result);
			message.sendToTarget();
		}
	}


	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public UserCenterProtocol getUserCenterProtocol() {
		return userCenterProtocol;
	}

	public void setUserCenterProtocol(UserCenterProtocol userCenterProtocol) {
		this.userCenterProtocol = userCenterProtocol;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
}
