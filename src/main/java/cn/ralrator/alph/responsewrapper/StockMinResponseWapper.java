/*
 * Parcels a StockQuoMinVResponse by storing it as one nested parcelable and, when unparceling,
 * setting it on a newly built wrapper.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockQuoMinVResponse;

public class StockMinResponseWapper implements Parcelable{
	
	
	private StockQuoMinVResponse response;

	public StockQuoMinVResponse getResponse() {
		return response;
	}

	public void setResponse(StockQuoMinVResponse response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// flags pass through to the nested response, so it sees the same write hints as this
		// wrapper.
		dest.writeParcelable(response, flags);
	}
	
	public static final Parcelable.Creator<StockMinResponseWapper> CREATOR = new Creator<StockMinResponseWapper>() {

		@Override
		public StockMinResponseWapper createFromParcel(Parcel source) {
			StockMinResponseWapper wrapper = new StockMinResponseWapper();
			// Resolves the stored class with the app's loader; the cast fails if the parcel holds
			// another type here.
			wrapper.setResponse((StockQuoMinVResponse)source.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public StockMinResponseWapper[] newArray(int size) {
			return new StockMinResponseWapper[size];
		}
		
	};

}
