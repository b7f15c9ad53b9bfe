/*
 * Holds the account data returned on registration, next to the response status: session cookie,
 * names, contact and identity numbers, avatar, zone ids and several "max" markers. Every field
 * except the status is a nullable String. All of them travel through one Bundle keyed by field
 * name: writeToParcel puts each key, and createFromParcel reads the same key into the matching
 * setter. Adding a field means adding a put, a get and a setter under one identical key string;
 * otherwise the value is dropped in transit, because a missing key reads back as null.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

public class RegisterResponse implements Parcelable{
	private ResponseStatus responseStatus;
	private String nickName;
	private String cookie;
	private String userName;
	private String maxOrderItemId; //最大的买入推荐ID
	private String maxScriptId; //最大轧空剧本
	private String cowboyNotificationId; //最大的牛仔快讯
	private String databankMaxUpdateTime; //最大数据更新时间
	private String phone; //电话
	private String realName; //真实姓名
	private String certificateNo; //护照或者身份证号
	/**
	 * Two accessor pairs, getHeadImg/setHeadImg and getAvatar/setAvatar, read and write this same
	 * field. Its parcel key is "avatar".
	 */
	private String avatar; //头像
	/**
	 * Together with chatZoneId, its accessors sit at the end of the class, but it is still
	 * parcelled under its own key.
	 */
	private String viewZoneId;
	private String chatZoneId;
	/**
	 * Kept apart from phone; each is parcelled under its own key, so one never overwrites the
	 * other.
	 */
	private String userPhone;
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}
	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}
	/**
	 * Zero means no file descriptors are carried in the parcel.
	 */
	public int describeContents() {
		return 0;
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
	public String getMaxOrderItemId() {
		return maxOrderItemId;
	}
	public void setMaxOrderItemId(String maxOrderItemId) {
		this.maxOrderItemId = maxOrderItemId;
	}
	public String getMaxScriptId() {
		return maxScriptId;
	}
	public void setMaxScriptId(String maxScriptId) {
		this.maxScriptId = maxScriptId;
	}
	public String getCowboyNotificationId() {
		return cowboyNotificationId;
	}
	public void setCowboyNotificationId(String cowboyNotificationId) {
		this.cowboyNotificationId = cowboyNotificationId;
	}
	public String getDatabankMaxUpdateTime() {
		return databankMaxUpdateTime;
	}
	public void setDatabankMaxUpdateTime(String databankMaxUpdateTime) {
		this.databankMaxUpdateTime = databankMaxUpdateTime;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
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
	/**
	 * Returns the avatar field, so it always matches getAvatar().
	 */
	public String getHeadImg() {
		return avatar;
	}
	public void setHeadImg(String avatar) {
		this.avatar = avatar;
	}
	public String getUserPhone() {
		return userPhone;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	/**
	 * The order of keys here need not match the reads in createFromParcel, because the Bundle is
	 * looked up by name; only the key strings must match.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", this.responseStatus);
		bundle.putString("cookie", this.cookie);
		bundle.putString("nickName", this.nickName);
		bundle.putString("userName", this.userName);
		bundle.putString("maxOrderItemId", this.maxOrderItemId);
		bundle.putString("maxScriptId", this.maxScriptId);
		bundle.putString("cowboyNotificationId", this.cowboyNotificationId);
		bundle.putString("databankMaxUpdateTime", this.databankMaxUpdateTime);
		bundle.putString("phone", this.phone);
		bundle.putString("realName", this.realName);
		bundle.putString("certificateNo", this.certificateNo);
		bundle.putString("avatar", this.avatar);
		bundle.putString("viewZoneId", this.viewZoneId);
		bundle.putString("chatZoneId", this.chatZoneId);
		bundle.putString("userPhone", this.userPhone);
		dest.writeBundle(bundle);
	}
	public static final Creator<RegisterResponse> CREATOR = new Creator<RegisterResponse>(){

		public RegisterResponse createFromParcel(Parcel source) {
			RegisterResponse response = new RegisterResponse();
			// If the parcel holds a null bundle, the response comes back with every field null.
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			if(null != bundle){
				response.setResponseStatus(bundle.getParcelable("responseStatus"));
				response.setCookie(bundle.getString("cookie"));
				response.setNickName(bundle.getString("nickName"));
				response.setUserName(bundle.getString("userName"));
				response.setMaxOrderItemId(bundle.getString("maxOrderItemId"));
				response.setMaxScriptId(bundle.getString("maxScriptId"));
				response.setCowboyNotificationId(bundle.getString("cowboyNotificationId"));
				response.setDatabankMaxUpdateTime(bundle.getString("databankMaxUpdateTime"));
				response.setPhone(bundle.getString("phone"));
				response.setRealName(bundle.getString("realName"));
				response.setCertificateNo(bundle.getString("certificateNo"));
				// The "avatar" key is restored through setHeadImg, which writes the same field as
				// setAvatar.
				response.setHeadImg(bundle.getString("avatar"));
				response.setViewZoneId(bundle.getString("viewZoneId"));
				response.setChatZoneId(bundle.getString("chatZoneId"));
				response.setUserPhone(bundle.getString("userPhone"));
			}
			return response;
		}

		public RegisterResponse[] newArray(int size) {
			return new RegisterResponse[size];
		}
		
	};
	
	/**
	 * An alias of getHeadImg/setHeadImg over the same avatar field.
	 */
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
}
