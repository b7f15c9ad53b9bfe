/*
 * Wraps only a response status for parcelling, boxing it in a Bundle under the "responseStatus"
 * key so that writeToParcel and CREATOR match by key.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

public class RealNameResponse implements Parcelable{
	private ResponseStatus responseStatus;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}
	
	/**
	 * Zero means the parcel carries no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", this.responseStatus);
		dest.writeBundle(bundle);
	}
	
	public static final Creator<RealNameResponse> CREATOR = new Creator<RealNameResponse>(){

		public RealNameResponse createFromParcel(Parcel source) {
			RealNameResponse response = new RealNameResponse();
			// The Creator's own class loader lets the Bundle rebuild the ResponseStatus
			// parcelable. A null bundle yields a response whose status is null.
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			if(null != bundle){
				response.setResponseStatus(bundle.getParcelable("responseStatus"));
			}
			return response;
		}

		public RealNameResponse[] newArray(int size) {
			return new RealNameResponse[size];
		}
		
	};
}
