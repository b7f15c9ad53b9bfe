/*
 * Resets a password off the UI thread from a mobile number, a verification code and the new
 * password, then reports to a Handler. No constructor takes a handler, so setHandler and the three
 * field setters must be called before execute. doInBackground calls resetPassword on
 * UserCenterProtocol and fills a Bundle only when a response arrives. onPostExecute sends that
 * Bundle under RESET_PWD_FINISH unless the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.ResetPasswordResponse;

/**
 * 重置密码异步任务
 * 
 */
public class ResetPasswordAsyncTask extends BasicAsyncTask<Void,Void,Bundle> {

	private Handler handler;
	
	private String mobileNo;
	
	private String verificationCode;
	
	private String restPassword;
	
	/**
	 * Defaults to the shared instance; setUserCenterProtocol can replace it before execute.
	 */
	private UserCenterProtocol userCenterProtocol = UserCenterProtocol.getInstance();
	
	@Override
	protected Bundle doInBackground(Void... params) {
		ResetPasswordResponse response = null;		
		try {
			response = userCenterProtocol.resetPassword(mobileNo, verificationCode, restPassword);
		} catch (CowboyException e) {
			e.printStackTrace();
		}
		// The Bundle is built after the call, so a thrown exception and a null response both yield
		// an empty Bundle, and receivers see no "status" key in either case.
		Bundle bundle = new Bundle();
		if(response != null) {
			bundle.putParcelable("response", response);
			bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
			bundle.putString("status", response.getResponseStatus().getStatus());
			
		}
		
		return bundle;	
	}
	
	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.RESET_PWD_FINISH;
            msg.setData(result);
            msg.sendToTarget();
		}
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler haandler) {
		this.handler = haandler;
	}
	

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

	public String getRestPassword() {
		return restPassword;
	}

	public void setRestPassword(String restPassword) {
		this.restPassword = restPassword;
	}

	public UserCenterProtocol getUserCenterProtocol() {
		return userCenterProtocol;
	}

	public void setUserCenterProtocol(UserCenterProtocol userCenterProtocol) {
		this.userCenterProtocol = userCenterProtocol;
	}

}
