/*
 * Wraps a StockSearchResponse so it can travel in a Parcel, writing the response as one nested
 * parcelable and rebuilding a wrapper around it in CREATOR.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockSearchResponse;

/**
 * 搜索股票信息
 */
public class SearchStockResponseWaller implements Parcelable {

	private StockSearchResponse response;

	public StockSearchResponse getResponse() {
		return response;
	}

	public void setResponse(StockSearchResponse response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// flags are passed through unchanged, so a write hint such as
		// PARCELABLE_WRITE_RETURN_VALUE also reaches the nested response.
		dest.writeParcelable(response, flags);
	}

	public static final Parcelable.Creator<SearchStockResponseWaller> CREATOR = new Creator<SearchStockResponseWaller>() {

		@Override
		public SearchStockResponseWaller createFromParcel(Parcel source) {
			SearchStockResponseWaller wrapper = new SearchStockResponseWaller();
			// Reads the one entry written in writeToParcel; a null response was stored as a null
			// marker and comes back as null.
			wrapper.setResponse((StockSearchResponse) source
					.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public SearchStockResponseWaller[] newArray(int size) {
			return new SearchStockResponseWaller[size];
		}

	};

}
