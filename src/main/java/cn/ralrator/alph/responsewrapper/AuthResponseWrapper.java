/*
 * Holds a single AuthResponse and parcels it as one nested Parcelable. createFromParcel rebuilds
 * the wrapper and restores the response through setResponse.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.AuthResponse;

public class AuthResponseWrapper implements Parcelable {


	private AuthResponse response;

	public AuthResponse getResponse() {
		return response;
	}

	public void setResponse(AuthResponse response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		// Zero means there are no file descriptors among the contents.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(response, flags);
	}
	
	public static final Parcelable.Creator<AuthResponseWrapper> CREATOR = new Creator<AuthResponseWrapper>() {
		
		@Override
		public AuthResponseWrapper[] newArray(int size) {
			return new AuthResponseWrapper[size];
		}
		
		@Override
		public AuthResponseWrapper createFromParcel(Parcel source) {
			AuthResponseWrapper authResponseWrapper = new AuthResponseWrapper();
			// Null survives the round trip: a wrapper written with no response is read back with
			// getResponse returning null.
			authResponseWrapper.setResponse((AuthResponse)source.readParcelable(getClass().getClassLoader()));
			
			return authResponseWrapper;
			
		}
	};

}
