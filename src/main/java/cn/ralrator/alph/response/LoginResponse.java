/*
 * Carries the result of a login, which includes a status object, a session cookie, profile and
 * identity strings, and several flag strings, and moves it between Android components as a
 * Parcelable. writeToParcel packs every field into one Bundle under a key equal to the field name,
 * and CREATOR reads the same keys back. If a key is absent, the field is left null. The avatar
 * field is reached through two getter/setter pairs. The invite flag is exposed only as a boolean
 * derived from its string.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

public class LoginResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private String cookie;
	private String nickName;
	private String userName;
	private String avatar;
	private String phone;
	private String realName;
	// 身份证号码
	private String certificateNo;
	// 是否需要加载验证码
	private String showCaptcha;
	// 认证结果
	private String isAuthentication;
	// 是否为风险客户
	private String isRisk;
	private String viewZoneId;
	private String chatZoneId;
	// 电话号码
	private String phoneNum;
	// "1" 表示邀请用户首次登录
	private String isInviteUserFristLogin = "";
	private String fristLoginWarning;

	public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {

		@Override
		public LoginResponse createFromParcel(Parcel source) {
			// An instance is always returned. When no Bundle was written, every field stays null
			// except the invite flag, which keeps its "" default.
			LoginResponse loginResponse = new LoginResponse();
			// Read with this class's loader; the Bundle is unparcelled lazily, so the ResponseStatus
			// lookup below depends on the loader the Bundle ends up with.
			Bundle bundle = source.readBundle(LoginResponse.class.getClassLoader());
			if (bundle != null) {
				loginResponse.setResponseStatus((ResponseStatus) bundle
						.getParcelable("responseStatus"));
				loginResponse.setCookie(bundle.getString("cookie"));
				loginResponse.setNickName(bundle.getString("nickName"));
				loginResponse.setUserName(bundle.getString("userName"));
				// The "avatar" key is read through setHeadImg, which writes the same avatar field
				// as setAvatar.
				loginResponse.setHeadImg(bundle.getString("avatar"));
				loginResponse.setPhone(bundle.getString("phone"));
				loginResponse.setRealName(bundle.getString("realName"));
				loginResponse.setCertificateNo(bundle
						.getString("certificateNo"));
				loginResponse
						.setShowCaptcha(bundle.getString("showCaptcha"));
				loginResponse.setIsAuthentication(bundle
						.getString("isAuthentication"));
				loginResponse.setIsRisk(bundle.getString("isRisk"));
				loginResponse.setViewZoneId(bundle.getString("viewZoneId"));
				loginResponse.setChatZoneId(bundle.getString("chatZoneId"));
				loginResponse.setPhoneNum(bundle.getString("phoneNum"));
				// The key always exists after writeToParcel. If the stored string was null, the
				// flag becomes null rather than "", and isInviteUserFristLogin() still returns
				// false.
				loginResponse.setIsInviteUserFristLogin(bundle.getString("isInviteUserFristLogin"));
				loginResponse.setFristLoginWarning(bundle.getString("fristLoginWarning"));
			}
			return loginResponse;
		}

		@Override
		public LoginResponse[] newArray(int size) {
			return new LoginResponse[size];
		}

	};

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getCookie() {
		return cookie;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * This pair shares the avatar field with getAvatar and setAvatar, so a write through either
	 * pair overwrites the value seen by the other.
	 */
	public String getHeadImg() {
		return avatar;
	}

	public void setHeadImg(String headImg) {
		this.avatar = headImg;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public String getShowCaptcha() {
		return showCaptcha;
	}

	public void setShowCaptcha(String showCaptcha) {
		this.showCaptcha = showCaptcha;
	}

	public String getIsAuthentication() {
		return isAuthentication;
	}

	public void setIsAuthentication(String isAuthentication) {
		this.isAuthentication = isAuthentication;
	}

	public String getIsRisk() {
		return isRisk;
	}

	public void setIsRisk(String isRisk) {
		this.isRisk = isRisk;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getViewZoneId() {
		return viewZoneId;
	}

	public void setViewZoneId(String viewZoneId) {
		this.viewZoneId = viewZoneId;
	}

	public String getChatZoneId() {
		return chatZoneId;
	}

	public void setChatZoneId(String chatZoneId) {
		this.chatZoneId = chatZoneId;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	/** 邀请人首次登录 */
	public boolean isInviteUserFristLogin() {
		// Only the exact string "1" gives true. For example, "0", "", "true" and null all give
		// false, and the comparison is written this way round so that a null field does not throw.
		return "1".equals(isInviteUserFristLogin);
	}

	/** 邀请人首次登录 */
	public void setIsInviteUserFristLogin(String isInviteUserFristLogin) {
		this.isInviteUserFristLogin = isInviteUserFristLogin;
	}

	public String getFristLoginWarning() {
		return fristLoginWarning;
	}

	public void setFristLoginWarning(String fristLoginWarning) {
		this.fristLoginWarning = fristLoginWarning;
	}

	@Override
	public int describeContents() {
		// Returns 0, so no file descriptor is flagged as part of the parcelled contents.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each key here must match the key read in createFromParcel. If one side is renamed, that
		// field silently comes back null after a round trip.
		Bundle bundle = new Bundle();
		// The status is nested as a Parcelable inside the Bundle. On the reading side it is
		// resolved with whatever class loader the Bundle holds.
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("cookie", cookie);
		bundle.putString("nickName", nickName);
		bundle.putString("userName", userName);
		bundle.putString("avatar", avatar);
		bundle.putString("phone", phone);
		bundle.putString("realName", realName);
		bundle.putString("certificateNo", certificateNo);
		bundle.putString("showCaptcha", showCaptcha);
		bundle.putString("isAuthentication", isAuthentication);
		bundle.putString("isRisk", isRisk);
		bundle.putString("viewZoneId", viewZoneId);
		bundle.putString("chatZoneId", chatZoneId);
		bundle.putString("phoneNum", phoneNum);
		bundle.putString("isInviteUserFristLogin",isInviteUserFristLogin);
		bundle.putString("fristLoginWarning",fristLoginWarning);
		dest.writeBundle(bundle);
	}
}
