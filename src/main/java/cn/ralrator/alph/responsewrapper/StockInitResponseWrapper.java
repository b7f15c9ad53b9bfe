/*
 * Moves a StockInitResponse through a Parcel by writing it as one nested parcelable and creating a
 * new wrapper that holds the value read back.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockInitResponse;

public class StockInitResponseWrapper implements Parcelable {
	
	private StockInitResponse response;

	public StockInitResponse getResponse() {
		return response;
	}

	public void setResponse(StockInitResponse response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Delegates to the response's own Parcelable code after writing its class name; a null
		// response is recorded as a marker instead.
		dest.writeParcelable(response, flags);
	}
	
	public static final Parcelable.Creator<StockInitResponseWrapper> CREATOR = new Creator<StockInitResponseWrapper>() {

		@Override
		public StockInitResponseWrapper createFromParcel(Parcel source) {
			StockInitResponseWrapper wrapper = new StockInitResponseWrapper();
			// Reads the single entry with the app's loader, matching the single write in
			// writeToParcel.
			wrapper.setResponse((StockInitResponse)source.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public StockInitResponseWrapper[] newArray(int size) {
			return new StockInitResponseWrapper[size];
		}
		
	};
	
}
