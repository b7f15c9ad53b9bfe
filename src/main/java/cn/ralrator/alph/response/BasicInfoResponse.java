/*
 * Pairs a ResponseStatus with a BasicInfoModel and parcels both inside one Bundle under the keys
 * "responseStatus" and "informationInfo", which CREATOR reads back by the same keys.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.BasicInfoModel;
import cn.ralrator.alph.model.ResponseStatus;

/**
 * 基本资料类
 */
public class BasicInfoResponse implements Parcelable {

	/** 响应状态 */
	private ResponseStatus responseStatus;
	/**基本信息*/
	private BasicInfoModel informationInfo;


	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public BasicInfoModel getInformationInfo() {
		return informationInfo;
	}

	public void setInformationInfo(BasicInfoModel informationInfo) {
		this.informationInfo = informationInfo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Because entries are keyed by name they may be read in any order, but a key renamed here
		// must be renamed in createFromParcel too.
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putParcelable("informationInfo", informationInfo);
		dest.writeBundle(bundle);

	}

	public static final Creator<BasicInfoResponse> CREATOR = new Creator<BasicInfoResponse>() {
		@Override
		public BasicInfoResponse createFromParcel(Parcel source) {
			BasicInfoResponse data = new BasicInfoResponse();
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			// A null Bundle gives an object with both fields null rather than an exception.
			if (bundle != null) {
				data.setResponseStatus(bundle.getParcelable("responseStatus"));
				data.setInformationInfo(bundle.getParcelable("informationInfo"));
			}
			return data;
		}
		
		@Override
		public BasicInfoResponse[] newArray(int size) {
			return new BasicInfoResponse[size];
		}
	};

}
