/*
 * Lets a StockMixedInitResponse be passed in a Parcel: writeToParcel writes the single field as a
 * nested parcelable and CREATOR reads it back into a new wrapper.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockMixedInitResponse;

public class StockMixedInitResponseWrapper implements Parcelable {
	
	/**
	 * Any field added beside this one needs a matching write and read, in the same order, in
	 * writeToParcel and createFromParcel.
	 */
	private StockMixedInitResponse response;

	public StockMixedInitResponse getResponse() {
		return response;
	}

	public void setResponse(StockMixedInitResponse response) {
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
	
	public static final Parcelable.Creator<StockMixedInitResponseWrapper> CREATOR = new Creator<StockMixedInitResponseWrapper>() {

		@Override
		public StockMixedInitResponseWrapper createFromParcel(Parcel source) {
			StockMixedInitResponseWrapper wrapper = new StockMixedInitResponseWrapper();
			// Uses the app's class loader so the stored response class can be found; a null
			// written response comes back as null.
			wrapper.setResponse((StockMixedInitResponse)source.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public StockMixedInitResponseWrapper[] newArray(int size) {
			return new StockMixedInitResponseWrapper[size];
		}
		
	};
	
}
