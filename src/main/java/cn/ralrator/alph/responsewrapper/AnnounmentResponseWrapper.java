/*
 * Wraps one AnnounmentResponse as a Parcelable. writeToParcel writes it as the only entry, and
 * createFromParcel reads it back, casts it to AnnounmentResponse and sets it on a new wrapper.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.AnnounmentResponse;

public class AnnounmentResponseWrapper implements Parcelable {
	
	
	private AnnounmentResponse response;

	public AnnounmentResponse getResponse() {
		return response;
	}

	public void setResponse(AnnounmentResponse response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable stores the response's class name ahead of its data, and readParcelable
		// uses that name to find the class's CREATOR.
		dest.writeParcelable(response, flags);
	}
	
	public static final Parcelable.Creator<AnnounmentResponseWrapper> CREATOR = new Creator<AnnounmentResponseWrapper>() {
		
		@Override
		public AnnounmentResponseWrapper[] newArray(int size) {
			return new AnnounmentResponseWrapper[size];
		}
		
		@Override
		public AnnounmentResponseWrapper createFromParcel(Parcel source) {
			AnnounmentResponseWrapper announmentResponseWrapper = new AnnounmentResponseWrapper();
			announmentResponseWrapper.setResponse((AnnounmentResponse)source.readParcelable(getClass().getClassLoader()));
			
			return announmentResponseWrapper;
			
		}
	};

}
