/*
 * Wraps a StockQuoDayResponse so it can go into a Parcel: the response is written as a nested
 * parcelable and restored into a new wrapper by CREATOR.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockQuoDayResponse;

public class StockQuoDayResponseWapper implements Parcelable {

	private StockQuoDayResponse response;

	public StockQuoDayResponse getResponse() {
		return response;
	}

	public void setResponse(StockQuoDayResponse response) {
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

	public static final Parcelable.Creator<StockQuoDayResponseWapper> CREATOR = new Creator<StockQuoDayResponseWapper>() {

		@Override
		public StockQuoDayResponseWapper createFromParcel(Parcel source) {
			StockQuoDayResponseWapper wrapper = new StockQuoDayResponseWapper();
			// readParcelable needs this app loader to look up the class name stored by
			// writeParcelable; a different stored type fails the cast.
			wrapper.setResponse((StockQuoDayResponse)source.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public StockQuoDayResponseWapper[] newArray(int size) {
			// The framework calls this for typed arrays of wrappers; entries start as null.
			return new StockQuoDayResponseWapper[size];
		}

	};

}
