/*
 * Pairs a ResponseStatus with a CompanyInfoModel and parcels both inside one Bundle. The model is
 * held in the field info and written under the key "info", but it is read and set through
 * getCompanyInfo and setCompanyInfo, which CREATOR also uses to restore it.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.CompanyInfoModel;
import cn.ralrator.alph.model.ResponseStatus;

public class CompanyInfoResponse implements Parcelable {

	private ResponseStatus responseStatus;
	private CompanyInfoModel info;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public CompanyInfoModel getCompanyInfo() {
		return info;
	}

	public void setCompanyInfo(CompanyInfoModel info) {
		this.info = info;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		// This key must match the one read in createFromParcel; the field name and the accessor
		// names do not matter to the Bundle.
		bundle.putParcelable("info", info);
		dest.writeBundle(bundle);
	}

	public static final Parcelable.Creator<CompanyInfoResponse> CREATOR = new Parcelable.Creator<CompanyInfoResponse>() {
		@Override
		public CompanyInfoResponse createFromParcel(Parcel source) {
			CompanyInfoResponse data = new CompanyInfoResponse();
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			// Without a Bundle both fields stay null.
			if (bundle != null) {
				data.setResponseStatus((ResponseStatus) bundle
						.getParcelable("responseStatus"));
				data.setCompanyInfo((CompanyInfoModel) bundle
						.getParcelable("info"));
			}
			return data;
		}

		@Override
		public CompanyInfoResponse[] newArray(int size) {
			return new CompanyInfoResponse[size];
		}
	};

}
