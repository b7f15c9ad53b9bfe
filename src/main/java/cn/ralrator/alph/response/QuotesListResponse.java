/*
 * Wraps a single QuotesModel detail together with a ResponseStatus and carries both through a
 * Parcel inside one Bundle. writeToParcel and CREATOR use the keys "responseStatus" and "detail",
 * which must match exactly.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.QuotesModel;
import cn.ralrator.alph.model.ResponseStatus;

public class QuotesListResponse implements Parcelable{

	private ResponseStatus responseStatus;
	private QuotesModel detail;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public QuotesModel getDetail() {
		return detail;
	}

	public void setDetail(QuotesModel detail) {
		this.detail = detail;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		// detail may be null. It is stored as null and read back as null.
		bundle.putParcelable("detail", detail);
		dest.writeBundle(bundle);
	}

	public static final Parcelable.Creator<QuotesListResponse> CREATOR = new Parcelable.Creator<QuotesListResponse>() {
		public QuotesListResponse[] newArray(int size) {
			return new QuotesListResponse[size];
		}

		public QuotesListResponse createFromParcel(Parcel source) {
			QuotesListResponse response = new QuotesListResponse();
			// The app class loader is given when reading the Bundle back.
			Bundle bundle = source.readBundle(QuotesListResponse.class.getClassLoader());
			// A missing Bundle leaves both fields null on the returned response.
			if (bundle != null) {
				response.setResponseStatus(bundle.getParcelable("responseStatus"));
				// The cast assumes the value under "detail" was written as a QuotesModel. Any
				// other Parcelable type would fail here with a ClassCastException.
				response.setDetail((QuotesModel) bundle.getParcelable("detail"));
			}
			return response;
		}
	};
}
