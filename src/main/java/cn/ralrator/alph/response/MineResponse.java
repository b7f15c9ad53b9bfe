/*
 * Holds the data for a user's own profile page: a status, contact and nickname strings, a slogan
 * with its icon URL, an avatar, zone ids and a list of MineDataModel entries. It travels between
 * components as one Bundle keyed by field name. writeToParcel and CREATOR must use the same keys.
 * If a key is absent, its field is left null after reading.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.MineDataModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;
import java.util.List;

public class MineResponse implements Parcelable{
	private ResponseStatus responseStatus;
	private String telNum;
	private String slogon;
	private String sloganIconUrl;
	private String avatar;
	private String nickName;
	/**
	 * The field is declared as List, but writeToParcel casts it to ArrayList. The value set here
	 * must therefore be an ArrayList or null for parcelling to succeed.
	 */
	private List<MineDataModel> datas;
	private String phoneNum;
	private String chatZoneId;
	private String viewZoneId;

	public static final Creator<MineResponse> CREATOR = new Creator<MineResponse>() {
		
		@Override
		public MineResponse createFromParcel(Parcel source) {
			MineResponse mineResponse = new MineResponse();
			// Inside the anonymous Creator, getClass() is the Creator's class, and its loader is
			// the one passed to the Bundle.
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			if (bundle != null) {
				mineResponse.setResponseStatus(bundle.getParcelable("responseStatus"));
				mineResponse.setTelNum(bundle.getString("telNum"));
				mineResponse.setSlogon(bundle.getString("slogon"));
				mineResponse.setSloganIconUrl(bundle.getString("sloganIconUrl"));
				mineResponse.setAvatar(bundle.getString("avatar"));
				mineResponse.setNickName(bundle.getString("nickName"));
				// getParcelableArrayList yields an ArrayList, which satisfies the cast in
				// writeToParcel if this response is parcelled again. A missing key yields null.
				mineResponse.setDatas(bundle.getParcelableArrayList("datas"));
				mineResponse.setPhoneNum(bundle.getString("phoneNum"));
				mineResponse.setChatZoneId(bundle.getString("chatZoneId"));
				mineResponse.setViewZoneId(bundle.getString("viewZoneId"));
				
				
			}
			return mineResponse;
		}
		
		@Override
		public MineResponse[] newArray(int size) {
			return new MineResponse[size];
		}
	};
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}
	
	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}
	
	public String getTelNum() {
		return telNum;
	}
	public void setTelNum(String telNum) {
		this.telNum = telNum;
	}
	public String getSlogon() {
		return slogon;
	}
	public void setSlogon(String slogon) {
		this.slogon = slogon;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public List<MineDataModel> getDatas() {
		return datas;
	}
	/**
	 * Stores the caller's list reference without copying it, and the same reference is later cast
	 * in writeToParcel.
	 */
	public void setDatas(List<MineDataModel> datas) {
		this.datas = datas;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getSloganIconUrl() {
		return sloganIconUrl;
	}

	public void setSloganIconUrl(String sloganIconUrl) {
		this.sloganIconUrl = sloganIconUrl;
	}
	
	public String getChatZoneId() {
		return chatZoneId;
	}

	public void setChatZoneId(String chatZoneId) {
		this.chatZoneId = chatZoneId;
	}

	public String getViewZoneId() {
		return viewZoneId;
	}

	public void setViewZoneId(String viewZoneId) {
		this.viewZoneId = viewZoneId;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The keys here must mirror the keys read in createFromParcel. A mismatch leaves that
		// field null on the receiving side.
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("telNum",telNum);
		bundle.putString("slogon",slogon);
		bundle.putString("sloganIconUrl", sloganIconUrl);
		bundle.putString("avatar", avatar);
		bundle.putString("nickName",nickName);
		// The cast passes for null. It throws ClassCastException if datas holds any List that is
		// not an ArrayList.
		bundle.putParcelableArrayList("datas", (ArrayList<MineDataModel>) datas);
		bundle.putString("phoneNum",phoneNum);
		bundle.putString("chatZoneId", chatZoneId);
		bundle.putString("viewZoneId", viewZoneId);
		dest.writeBundle(bundle);
	}
}
