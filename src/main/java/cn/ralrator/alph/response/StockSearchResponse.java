/*
 * Carries a stock search result, a list of PersonStock entries plus a ResponseStatus, through an
 * Android Parcel. writeToParcel packs both fields into one Bundle under string keys, and
 * CREATOR.createFromParcel reads that Bundle back and pulls out the same keys. The key strings in
 * both methods must stay identical, or the value comes back null.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.PersonStock;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class StockSearchResponse implements Parcelable {
	private ArrayList<PersonStock> stockList;
	private ResponseStatus responseStatus;


	public ArrayList<PersonStock> getStockList() {
		return stockList;
	}

	public void setStockList(ArrayList<PersonStock> stockList) {
		this.stockList = stockList;
	}
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A Bundle stores values by key, so the read side need not follow the write order; a null
		// list or status is stored as null.
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("stockList", stockList);
		bundle.putParcelable("responseStatus", responseStatus);
		dest.writeBundle(bundle);
	}
	
	public static final Parcelable.Creator<StockSearchResponse> CREATOR = new Creator<StockSearchResponse>() {
		
		@Override
		public StockSearchResponse[] newArray(int size) {
			return new StockSearchResponse[size];
		}
		
		@Override
		public StockSearchResponse createFromParcel(Parcel source) {
			StockSearchResponse stockSearchResponse = new StockSearchResponse();
			// readBundle returns null only when a null bundle was written, and in that case both
			// fields of the new response stay null.
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			if (bundle != null) {
				stockSearchResponse.setStockList(bundle.<PersonStock>getParcelableArrayList("stockList"));
				stockSearchResponse.setResponseStatus(bundle.getParcelable("responseStatus"));
			}
			return stockSearchResponse;
		}
	};
		 
	
}
