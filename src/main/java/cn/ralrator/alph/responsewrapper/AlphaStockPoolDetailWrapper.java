/*
 * Holds a single AlphaStockPoolDetailResponse and parcels it whole. writeToParcel writes it with
 * writeParcelable and CREATOR reads it back into a new wrapper, so the inner class's own CREATOR
 * rebuilds the content.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.AlphaStockPoolDetailResponse;

public class AlphaStockPoolDetailWrapper implements Parcelable {


	private AlphaStockPoolDetailResponse response;

	public AlphaStockPoolDetailResponse getResponse() {
		return response;
	}

	public void setResponse(AlphaStockPoolDetailResponse response) {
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
	
	public static final Parcelable.Creator<AlphaStockPoolDetailWrapper> CREATOR = new Creator<AlphaStockPoolDetailWrapper>() {
		
		@Override
		public AlphaStockPoolDetailWrapper[] newArray(int size) {
			return new AlphaStockPoolDetailWrapper[size];
		}
		
		@Override
		public AlphaStockPoolDetailWrapper createFromParcel(Parcel source) {
			AlphaStockPoolDetailWrapper responseWrapper = new AlphaStockPoolDetailWrapper();
			// This is the only read, because writeToParcel puts nothing into the parcel before or
			// after the response.
			responseWrapper.setResponse((AlphaStockPoolDetailResponse)source.readParcelable(getClass().getClassLoader()));
			
			return responseWrapper;
			
		}
	};

}
