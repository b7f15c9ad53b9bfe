/*
 * Lets a StockIndividualDateResponse cross a Parcel boundary: the wrapper writes its one field as
 * a nested parcelable, and CREATOR builds a new wrapper and fills that field from the parcel.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockIndividualDateResponse;

public class StockIndividualDateResponseWrapper implements Parcelable {
	
	/**
	 * Null by default; it stays null after unparceling if it was null when written.
	 */
	private StockIndividualDateResponse response;

	public StockIndividualDateResponse getResponse() {
		return response;
	}

	public void setResponse(StockIndividualDateResponse response) {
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
	
	public static final Parcelable.Creator<StockIndividualDateResponseWrapper> CREATOR = new Creator<StockIndividualDateResponseWrapper>() {

		@Override
		public StockIndividualDateResponseWrapper createFromParcel(Parcel source) {
			StockIndividualDateResponseWrapper wrapper = new StockIndividualDateResponseWrapper();
			// The anonymous creator's class loader is the app's, which readParcelable needs to
			// look up the stored response class by name.
			wrapper.setResponse((StockIndividualDateResponse)source.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public StockIndividualDateResponseWrapper[] newArray(int size) {
			return new StockIndividualDateResponseWrapper[size];
		}
		
	};
	
}
