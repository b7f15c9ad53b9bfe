/*
 * Requests a registration verification code for a mobile number, an image code and a type, and
 * posts the outcome to a Handler. All inputs come through the constructor, so no setters are
 * needed. The background step builds a Bundle, and onPostExecute sends it under the
 * verification-code key unless the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.protocolimpl.UserCenterProtocolImpl;
import cn.ralrator.alph.response.Response;

public class GetVerificationCodeAsyncTask extends
		BasicAsyncTask<Void, Void, Bundle> {
	/**
	 * The protocol instance is fetched once, when the task is constructed.
	 */
	private UserCenterProtocol userCenterProtocol = UserCenterProtocolImpl
			.getInstance();
	private String mobileNo;
	private String imgCode;
	private String type;
	private Handler handler;

	public GetVerificationCodeAsyncTask(Handler handler, String mobileNo,
			String imgCode, String type) {
		this.handler = handler;
		this.mobileNo = mobileNo;
		this.imgCode = imgCode;
		this.type = type;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Response response = null;
		try {
			 // A CowboyException is caught without action, leaving response null.
			 response = userCenterProtocol.getVerificationCodeForRegister(mobileNo, imgCode, type);
		} catch (CowboyException e) {
		}
		Bundle b = new Bundle();
		// Unlike tasks that call doException, a failed request yields an empty Bundle with no
		// response or status keys, so the receiver sees failure as missing keys.
		if (response != null) {
			b.putParcelable("response", response);
			b.putString("statusInfo", response.getResponseStatus()
					.getStatusInfo());
			b.putString("status", response.getResponseStatus().getStatus());
		}
		return b;
	}

	@Override
	protected void onPostExecute(Bundle b) {
		super.onPostExecute(b);
		if (!this.isCancelled()) {
			Message msg = handler.obtainMessage();
			// handler comes from the constructor, so it must be non-null there.
			msg.what = CowboyHandlerKey.REGISTER_GET_MOBILE_VERIFY_CODE;
			msg.setData(b);
			msg.sendToTarget();
		}
	}
}
