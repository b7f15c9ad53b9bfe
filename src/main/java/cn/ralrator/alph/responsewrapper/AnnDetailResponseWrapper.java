/*
 * Puts one AnnDetailResponse inside a Parcelable shell so it can be parcelled as a unit. Writing
 * and reading each touch only that one object.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.AnnDetailResponse;

public class AnnDetailResponseWrapper implements Parcelable {


	private AnnDetailResponse response;

	public AnnDetailResponse getResponse() {
		return response;
	}

	public void setResponse(AnnDetailResponse response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(response, flags);
	}
	
	public static final Parcelable.Creator<AnnDetailResponseWrapper> CREATOR = new Creator<AnnDetailResponseWrapper>() {
		
		@Override
		public AnnDetailResponseWrapper[] newArray(int size) {
			return new AnnDetailResponseWrapper[size];
		}
		
		@Override
		public AnnDetailResponseWrapper createFromParcel(Parcel source) {
			AnnDetailResponseWrapper annDetailResponseWrapper = new AnnDetailResponseWrapper();
			// The loader of this anonymous class resolves the AnnDetailResponse class name
			// recorded by writeParcelable. The result is cast and stored through setResponse.
			annDetailResponseWrapper.setResponse((AnnDetailResponse)source.readParcelable(getClass().getClassLoader()));
			
			return annDetailResponseWrapper;
			
		}
	};

}
