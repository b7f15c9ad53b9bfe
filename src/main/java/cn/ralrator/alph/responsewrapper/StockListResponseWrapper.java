/*
 * Carries a StockListResponse in a Parcel; the held response is written as a nested parcelable and
 * CREATOR rebuilds a wrapper around the value it reads.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockListResponse;

public class StockListResponseWrapper implements Parcelable {
	
	private StockListResponse response;

	public StockListResponse getResponse() {
		return response;
	}

	public void setResponse(StockListResponse response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		// No special object kinds are flagged for this wrapper's own contents.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(response, flags);
	}
	
	public static final Parcelable.Creator<StockListResponseWrapper> CREATOR = new Creator<StockListResponseWrapper>() {

		@Override
		public StockListResponseWrapper createFromParcel(Parcel source) {
			StockListResponseWrapper wrapper = new StockListResponseWrapper();
			// The creator's own loader lets readParcelable find the StockListResponse class; a
			// null written value returns null here.
			wrapper.setResponse((StockListResponse)source.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public StockListResponseWrapper[] newArray(int size) {
			return new StockListResponseWrapper[size];
		}
		
	};
	
}
