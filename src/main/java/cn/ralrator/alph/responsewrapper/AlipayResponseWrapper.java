/*
 * Carries one PayAliResponse across a Parcel. writeToParcel writes it as a single Parcelable
 * entry, and createFromParcel builds a new wrapper holding whatever readParcelable returns.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.PayAliResponse;

public class AlipayResponseWrapper implements Parcelable {


	private PayAliResponse response;

	public PayAliResponse getResponse() {
		return response;
	}

	public void setResponse(PayAliResponse response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		// No file descriptors are carried, so the content flags are zero.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(response, flags);
	}
	
	public static final Parcelable.Creator<AlipayResponseWrapper> CREATOR = new Creator<AlipayResponseWrapper>() {
		
		@Override
		public AlipayResponseWrapper[] newArray(int size) {
			return new AlipayResponseWrapper[size];
		}
		
		@Override
		public AlipayResponseWrapper createFromParcel(Parcel source) {
			AlipayResponseWrapper alipayResponseWrapper = new AlipayResponseWrapper();
			// A null response round-trips as null, so getResponse on the restored wrapper may
			// return null.
			alipayResponseWrapper.setResponse((PayAliResponse)source.readParcelable(getClass().getClassLoader()));
			
			return alipayResponseWrapper;
			
		}
	};

}
