/*
 * Wraps only a ResponseStatus so a verification code reply can be passed as a Parcelable.
 * writeToParcel writes the status as its sole value, and createFromParcel reads it back into a new
 * instance.
 */
package cn.ralrator.alph.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

public class VerificationCodeResponse implements Parcelable {
	

	private ResponseStatus responseStatus;


	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable records the ResponseStatus class name before its data; a null status is
		// written as null and read back as null.
		dest.writeParcelable(responseStatus, flags);
	}
	
	public static final Parcelable.Creator<VerificationCodeResponse> CREATOR = new Creator<VerificationCodeResponse>() {
		
		@Override
		public VerificationCodeResponse[] newArray(int size) {
			return new VerificationCodeResponse[size];
		}
		
		@Override
		public VerificationCodeResponse createFromParcel(Parcel source) {
			VerificationCodeResponse codeResponse = new VerificationCodeResponse();
			codeResponse.setResponseStatus(source.readParcelable(getClass().getClassLoader()));
			return codeResponse;
		}
	};
	
}
