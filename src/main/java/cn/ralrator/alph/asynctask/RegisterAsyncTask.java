/*
 * Registers a user with a mobile number, verification code and password off the UI thread, then on
 * success stores the session and binds push notifications. The constructor only takes the Context
 * used for preferences and push calls, so the handler, number, code and password setters must run
 * before execute. On a success status, doInBackground writes the cookie and names into
 * CowboySetting static fields and shared preferences. It then sets the push alias both locally
 * with JPush and on the server. onPostExecute reports through REGISTER_FINISH unless the task was
 * cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.RegisterResponse;
import cn.ralrator.alph.utils.Utils;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.LinkedHashSet;
import java.util.Set;

public class RegisterAsyncTask extends BasicAsyncTask<Void,Void,Bundle> {
	
	private static final String TAG = "RegisterAsyncTask";

	private Context context;

	private Handler handler;
	
	private String mobileNo;
	
	private String verificationCode;
	
	private String password;

	/**
	 * Holds the push alias computed in doInBackground, the MD5 of the returned user name.
	 */
	private String alias;

	private UserCenterProtocol userCenterProtocol = UserCenterProtocol.getInstance();
		
	/**
	 * The Context must stay usable for the preference writes and JPush calls made from the
	 * background thread.
	 */
	public RegisterAsyncTask(Context context){
		this.context = context;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		RegisterResponse rresponse = null;
		Bundle bundle = new Bundle();
		
		try {
			rresponse = userCenterProtocol.register(password, mobileNo, verificationCode);
			if(rresponse != null){				
				bundle.putString("statusInfo", rresponse.getResponseStatus().getStatusInfo());
				bundle.putString("status", rresponse.getResponseStatus().getStatus());
				bundle.putParcelable("response", rresponse);	
                // Any status other than SUCCESS_STATUS stores nothing and sets no alias, but the
                // Bundle still carries the response and its status.
                if(rresponse.getResponseStatus().getStatus().equals(CowboyResponseStatus.SUCCESS_STATUS)){
                	
                	// The static fields make the new session visible in memory to the rest of the
                	// app, while the preference writes below keep the same values across restarts.
                	CowboySetting.VALID_ID = rresponse.getCookie();
                	CowboySetting.NICK_NAME = rresponse.getNickName();
                	CowboySetting.USER_NAME = rresponse.getUserName();
                	CowboySharedPreferences.getInstance(context).putString(
							"cowboy_cookie", rresponse.getCookie());
                	CowboySharedPreferences.getInstance(context).putString(
							"user_name", rresponse.getUserName());
                	CowboySharedPreferences.getInstance(context).putString(
							"nick_name", rresponse.getNickName());
                	CowboySharedPreferences.getInstance(context).putString(
							"login_user_head_img", rresponse.getHeadImg());
                	String MD5Account = rresponse.getUserName();
                	// Alias steps run only when a user name came back; with a null name the
                	// cookie, names and head image are still saved.
                	if (null != MD5Account) {
                		String tempString = MD5Account;
						// 推送别名使用用户名的MD5
						alias = Utils.MD5(tempString);
                	    // setAlias registers with the JPush client, and setAliasToService sends
                	    // the same alias plus this device's registration ID to the app server, so
                	    // both sides hold one alias.
                	    setAlias(alias);
                	    setAliasToService(alias);
                	}
				}
             }
		} catch (CowboyException e) {
			
		}
		return bundle;
	}
	
	/**
	 * Failures here are only printed and do not touch the Bundle, so the handler still sees the
	 * registration status.
	 */
	private void setAliasToService(String alias) {
		try {
			userCenterProtocol.jPushBind(
					CowboySetting.JPUSH_BIND, alias,
					JPushInterface.getRegistrationID(context),
					CowboySetting.JPUSH_SET_ALIAS_CODE);
		} catch (CowboyException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.REGISTER_FINISH;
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

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	} 

	/**
	 * The callback only logs: code 0 as success, 6002 as a timeout, and any other code as an
	 * error.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.i(TAG, logs);
				break;
			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}

		}

	};

	/**
	 * Tags the device with a single tag made of the literal "cowboy" followed by CLIENT_VERSION,
	 * passed with the alias in one setAliasAndTags call.
	 */
	public void setAlias(String alias) {
		String tempString = "";
		Set<String> tags = new LinkedHashSet<String>();
		tempString = "cowboy" + CowboySetting.CLIENT_VERSION;
		tags.add(tempString);
		JPushInterface.setAliasAndTags(context, alias, tags, mAliasCallback);
	}
	
}
