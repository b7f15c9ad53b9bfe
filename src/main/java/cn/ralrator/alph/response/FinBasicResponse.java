/*
 * Pairs a ResponseStatus with one FindBasicModel and makes the pair Parcelable through a single
 * Bundle keyed "responseStatus" and "findBasic". createFromParcel reads back exactly the keys that
 * writeToParcel writes.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.FindBasicModel;
import cn.ralrator.alph.model.ResponseStatus;

public class FinBasicResponse implements Parcelable{
	public static final Parcelable.Creator<FinBasicResponse> CREATOR = new Parcelable.Creator<FinBasicResponse>() {
		public FinBasicResponse createFromParcel(Parcel in) {
			FinBasicResponse response = new FinBasicResponse();
			// Inside the anonymous Creator, this.getClass() is the creator's own class, and its
			// loader is used to unparcel the nested models. A null bundle leaves both fields null.
			Bundle bundle = in.readBundle(this.getClass().getClassLoader());
			if (bundle != null) {
				response.setResponseStatus(bundle.getParcelable("responseStatus"));
				response.setFindBasic(bundle.getParcelable("findBasic"));
			}
			return response;
		}

		public FinBasicResponse[] newArray(int size) {
			return new FinBasicResponse[size];
		}
		};
		private ResponseStatus responseStatus;
		private FindBasicModel findBasic;
	public int describeContents() {
		return 0;
	}

	/**
	 * Both values go in with putParcelable and must be read back with getParcelable under the same
	 * keys.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putParcelable("findBasic", findBasic);
		dest.writeBundle(bundle);
	}
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public FindBasicModel getFindBasic() {
		return findBasic;
	}

	public void setFindBasic(FindBasicModel findBasic) {
		this.findBasic = findBasic;
	}

}
