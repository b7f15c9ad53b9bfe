/*
 * Parcels a StockQuoFiveResponse by writing the single held response as a nested parcelable and
 * reading it back into a new wrapper via setResponse.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockQuoFiveResponse;

public class StockQuoFiveResponseWapper implements Parcelable{
	
	/**
	 * Stays null unless set directly or unparceled from a non-null value.
	 */
	private StockQuoFiveResponse response;

	public StockQuoFiveResponse getResponse() {
		return response;
	}

	public void setResponse(StockQuoFiveResponse response) {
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
	
	public static final Parcelable.Creator<StockQuoFiveResponseWapper> CREATOR = new Creator<StockQuoFiveResponseWapper>() {

		@Override
		public StockQuoFiveResponseWapper createFromParcel(Parcel source) {
			StockQuoFiveResponseWapper wrapper = new StockQuoFiveResponseWapper();
			// The single read mirrors the single write in writeToParcel; the creator's loader
			// resolves the stored class name.
			wrapper.setResponse((StockQuoFiveResponse)source.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public StockQuoFiveResponseWapper[] newArray(int size) {
			return new StockQuoFiveResponseWapper[size];
		}
		
	};

}
