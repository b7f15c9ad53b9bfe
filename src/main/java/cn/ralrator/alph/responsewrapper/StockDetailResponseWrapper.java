/*
 * Carries a StockDetailResponse through a Parcel; writeToParcel stores it as one nested parcelable
 * and CREATOR restores it into a new wrapper via setResponse.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockDetailResponse;

public class StockDetailResponseWrapper implements Parcelable {
	
	private StockDetailResponse response;

	public StockDetailResponse getResponse() {
		return response;
	}

	public void setResponse(StockDetailResponse response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the class name and then the response's own data, so the reading side needs no
		// knowledge of the concrete type beyond the cast.
		dest.writeParcelable(response, flags);
	}
	
	public static final Parcelable.Creator<StockDetailResponseWrapper> CREATOR = new Creator<StockDetailResponseWrapper>() {

		@Override
		public StockDetailResponseWrapper createFromParcel(Parcel source) {
			StockDetailResponseWrapper wrapper = new StockDetailResponseWrapper();
			wrapper.setResponse((StockDetailResponse)source.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public StockDetailResponseWrapper[] newArray(int size) {
			// Called by the framework when it needs a typed array of wrappers; elements start as
			// null.
			return new StockDetailResponseWrapper[size];
		}
		
	};
	
}
