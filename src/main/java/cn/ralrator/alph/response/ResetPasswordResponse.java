/*
 * Parcels only a response status, written straight to the Parcel with writeParcelable rather than
 * through a Bundle. createFromParcel reads it back with readParcelable, so that single write and
 * read make up the whole parcel format.
 */
package cn.ralrator.alph.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

public class ResetPasswordResponse implements Parcelable {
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
		// The flags are passed on to the nested status's own write.
		dest.writeParcelable(responseStatus, flags);
	}

	public static final Creator<ResetPasswordResponse> CREATOR = new Creator<ResetPasswordResponse>() {
		@Override
		public ResetPasswordResponse createFromParcel(Parcel source) {
			ResetPasswordResponse response = new ResetPasswordResponse();
			// Uses the anonymous Creator's class loader to find ResponseStatus. A status written
			// as null reads back as null.
			response.setResponseStatus(source
					.<ResponseStatus> readParcelable(getClass()
							.getClassLoader()));
			return response;
		}

		@Override
		public ResetPasswordResponse[] newArray(int size) {
			return new ResetPasswordResponse[size];
		}
	};
}
