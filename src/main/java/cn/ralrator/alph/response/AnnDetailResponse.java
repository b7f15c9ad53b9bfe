/*
 * Carries a response status and one AnnDetailModel across a Parcel, both stored as Parcelables in
 * a single Bundle under the keys responseStatus and detail.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.AnnDetailModel;
import cn.ralrator.alph.model.ResponseStatus;

public class AnnDetailResponse implements Parcelable {

	private ResponseStatus responseStatus;
	
	private AnnDetailModel detail;
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public AnnDetailModel getDetail() {
		return detail;
	}

	public void setDetail(AnnDetailModel detail) {
		this.detail = detail;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putParcelable("detail", detail);
		dest.writeBundle(bundle);
	}
	
	public static final Creator<AnnDetailResponse> CREATOR = new Creator<AnnDetailResponse>() {
		

		@Override
		public AnnDetailResponse createFromParcel(Parcel source) {
			AnnDetailResponse dataM = new AnnDetailResponse();
			// The anonymous Creator's loader is passed so the Bundle can rebuild both nested
			// Parcelables; with no Bundle both fields stay null.
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			if(bundle!=null){
				dataM.setResponseStatus(bundle.getParcelable("responseStatus"));
				// The cast restores the concrete type; if the value under detail is not an
				// AnnDetailModel, a ClassCastException is thrown here.
				dataM.setDetail((AnnDetailModel) bundle.getParcelable("detail"));
			}
			return dataM;
		}

		@Override
		public AnnDetailResponse[] newArray(int size) {
			return new AnnDetailResponse[size];
		}
	};
	
}
