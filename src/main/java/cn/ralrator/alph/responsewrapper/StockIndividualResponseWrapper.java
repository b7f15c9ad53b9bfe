/*
 * Wraps a StockIndividualResponse for Parcel transport: writeToParcel stores it as a nested
 * parcelable, and CREATOR reads it back into a new wrapper through setResponse.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockIndividualResponse;

public class StockIndividualResponseWrapper implements Parcelable {
	
	/**
	 * Sole state of the wrapper; getResponse returns null both before setResponse and after
	 * unparceling a wrapper written with no response.
	 */
	private StockIndividualResponse response;

	public StockIndividualResponse getResponse() {
		return response;
	}

	public void setResponse(StockIndividualResponse response) {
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
	
	public static final Parcelable.Creator<StockIndividualResponseWrapper> CREATOR = new Creator<StockIndividualResponseWrapper>() {

		@Override
		public StockIndividualResponseWrapper createFromParcel(Parcel source) {
			StockIndividualResponseWrapper wrapper = new StockIndividualResponseWrapper();
			// Passes the app's class loader so the class name written by writeParcelable can be
			// resolved.
			wrapper.setResponse((StockIndividualResponse)source.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public StockIndividualResponseWrapper[] newArray(int size) {
			return new StockIndividualResponseWrapper[size];
		}
		
	};
	
}
