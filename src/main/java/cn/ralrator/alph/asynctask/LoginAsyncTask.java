/*
 * Logs a user in off the main thread and delivers the outcome to the caller's Handler. Name,
 * password, verification code and captcha flag are set through setters before execute.
 * doInBackground sends them to UserCenterProtocol.login and stores the LoginResponse and its
 * status under "loginResponse", "statusInfo" and "status". On a success status it also updates the
 * stored user data before returning. onPostExecute posts the Bundle under the login key. The class
 * also holds JPush helpers that take a Context from the constructor.
 */
package cn.ralrator.alph.asynctask;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.model.LoginSuccessUpdateData;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.LoginResponse;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 登录
 * 
 */
public class LoginAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
	private Handler handler;

	// 参数
	private String uuid;
	private String userName;
	private String password;
	private String verification;
	private String showCaptcha;
	private UserCenterProtocol userCenterProtocol = UserCenterProtocol
			.getInstance();
	private Context context;

	/**
	 * Callback for setAliasAndTags. Result codes other than 0 and 6002 produce a failure text and
	 * nothing else.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			if (code != 0 && code != 6002) {
				logs = "Failed with errorCode = " + code;
			}
		}
	};
	
	/**
	 * The Context is kept for the JPush calls, which need it to reach the push client.
	 */
	public LoginAsyncTask(Context context) {
		super();
		this.context = context;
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
		LoginResponse loginResponse;
		String loginStatus;
		try {
			// Sends the four fields exactly as set; any that were never set go as null.
			loginResponse = userCenterProtocol.login(this.userName,
					this.password, this.verification, this.showCaptcha);
			// A null response leaves the bundle empty, and it is still posted.
			if (loginResponse != null) {
				// 登录状态
				loginStatus = loginResponse.getResponseStatus().getStatus();
				bundle.putParcelable("loginResponse", loginResponse);
				bundle.putString("statusInfo", loginResponse.getResponseStatus()
						.getStatusInfo());
				bundle.putString("status", loginResponse.getResponseStatus().getStatus());
				// A status that is not SUCCESS_STATUS still reaches the receiver through the
				// bundle, but user data is left unchanged.
				if (CowboyResponseStatus.SUCCESS_STATUS.equals(loginStatus)) {
					// 登录成功后更新用户数据
					new LoginSuccessUpdateData().updateUserData(loginResponse);
				}
			}
		} catch (CowboyException e) {
			// Only printed. The bundle may already hold entries if the exception came from the
			// update step, and is empty if it came from login.
			e.printStackTrace();
		}
		return bundle;
	}

	/**
	 * Registers the alias with the user-center server using JPUSH_BIND, the current registration
	 * ID and the fixed status code. A CowboyException is only printed.
	 */
	private void setAliasToService(String alias) {
		try {
			userCenterProtocol.jPushBind(CowboySetting.JPUSH_BIND, alias, JPushInterface.getRegistrationID(context),
					CowboySetting.JPUSH_SET_ALIAS_CODE);
		} catch (CowboyException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPostExecute(Bundle bundle) {
		super.onPostExecute(bundle);

		if (!isCancelled()) {
			// The handler must be set before execute. Receivers read the response under
			// "loginResponse", not "response".
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.LOGIN_ACTIVITY_HANDLER_KEY;
			msg.setData(bundle);
			msg.sendToTarget();
		}
	}

	public String getUUID() {
		return uuid;
	}

	public void setUUID(String UUID) {
		this.uuid = UUID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getVerification() {
		return verification;
	}

	public void setVerification(String verification) {
		this.verification = verification;
	}

	public String getShowCaptcha() {
		return showCaptcha;
	}

	public void setShowCaptcha(String showCaptcha) {
		this.showCaptcha = showCaptcha;
	}

	/**
	 * Runs JPushInterface.setAliasAndTags immediately on the calling thread with the alias as
	 * given, not hashed. The outcome goes to mAliasCallback.
	 */
	public void setAlias(String aliases) {
		Set<String> tags=new LinkedHashSet<String>();
		tags.add("cowboy"+CowboySetting.CLIENT_VERSION);
		JPushInterface.setAliasAndTags(context, aliases, null, mAliasCallback);
	}
}
