/*
 * After a login response arrives, copies the cookie, user name and nick name into the static
 * CowboySetting fields. It saves these, plus the head image and phone number, to
 * CowboySharedPreferences. It then binds a push alias, which is the user name passed through
 * Utils.MD5. The alias is set locally through JPushInterface and also sent to the server together
 * with the device's JPush registration ID.
 */
package cn.ralrator.alph.model;

import android.content.Context;

import cn.ralrator.alph.CowboyAlphApplication;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.LoginResponse;
import cn.ralrator.alph.utils.Utils;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.LinkedHashSet;
import java.util.Set;

public class LoginSuccessUpdateData {

	/**
	 * The static fields are set before the preferences write, so code reading CowboySetting sees
	 * the new user at once. A null user name skips both alias steps.
	 */
	public void updateUserData(LoginResponse data){
		//保存当前登录用户信息
		CowboySetting.VALID_ID = data.getCookie();
		CowboySetting.NICK_NAME = data.getNickName();
		CowboySetting.USER_NAME = data.getUserName();
		CowboySharedPreferences mSharedPreferences = CowboySharedPreferences
				.getInstance(CowboyAlphApplication.getContext());
		mSharedPreferences.putString("cowboy_cookie", data.getCookie());
		mSharedPreferences.putString("user_name", data.getUserName());
		mSharedPreferences.putString("nick_name", data.getNickName());
		mSharedPreferences.putString("login_user_head_img", data.getHeadImg());
		mSharedPreferences.putString("user_phone", data.getPhoneNum());
		// 极光别名绑定
		String userName = data.getUserName();
		if (userName !=null) {
			userName = Utils.MD5(userName);
			setAlias(userName);
			setAliasToService(userName);
		}
	}

	private void setAliasToService(String alias) {
		// A CowboyException from the bind request is caught and printed, so updateUserData still
		// returns normally.
		try {
			UserCenterProtocol.getInstance().jPushBind(CowboySetting.JPUSH_BIND, alias, JPushInterface.getRegistrationID(CowboyAlphApplication.getContext()), CowboySetting.JPUSH_SET_ALIAS_CODE);
		} catch (CowboyException e) {
			e.printStackTrace();
		}
	}

	private void setAlias(String alias) {
		Context context = CowboyAlphApplication.getContext();
		Set<String> tags = new LinkedHashSet<String>();
		tags.add("cowboy" + CowboySetting.CLIENT_VERSION);
		JPushInterface.setAliasAndTags(context, alias, null, mAliasCallback);
	}

	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			if (code != 0 && code != 6002) {
				String logs = "Failed with errorCode = " + code;
			}
		}

	};
}
