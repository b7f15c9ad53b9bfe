/*
 * Carries a StockPoolDetailResponse across a Parcel as one nested parcelable, with CREATOR
 * constructing a new wrapper and setting the response it reads.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockPoolDetailResponse;

public class StockPoolDetailResponseWrapper implements Parcelable {
	
	private StockPoolDetailResponse  response;

	public StockPoolDetailResponse  getResponse() {
		return response;
	}

	public void setResponse(StockPoolDetailResponse  response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the class name first, then the response's own fields through its writeToParcel; a
		// null response is written as a marker.
		dest.writeParcelable(response, flags);
	}
	
	public static final Parcelable.Creator<StockPoolDetailResponseWrapper> CREATOR = new Creator<StockPoolDetailResponseWrapper>() {

		@Override
		public StockPoolDetailResponseWrapper createFromParcel(Parcel source) {
			StockPoolDetailResponseWrapper wrapper = new StockPoolDetailResponseWrapper();
			// Must read exactly the one entry written in writeToParcel; the loader comes from the
			// creator class, which shares the app's loader.
			wrapper.setResponse((StockPoolDetailResponse)source.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public StockPoolDetailResponseWrapper[] newArray(int size) {
			return new StockPoolDetailResponseWrapper[size];
		}
		
	};
	
}
