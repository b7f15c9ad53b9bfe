/*
 * Holds a response status and a list of StockListModel rows, and flattens them into a single
 * Bundle for Parcel transport. CREATOR restores both values by key, so the key strings in
 * writeToParcel and createFromParcel must stay identical.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.StockListModel;

import java.util.ArrayList;

public class HotModuleDetailResponse implements Parcelable {

	private ResponseStatus responseStatus;

	/**
	 * Declared as ArrayList, so writeToParcel can pass it to putParcelableArrayList with no cast.
	 */
	private ArrayList<StockListModel> stockList;

	public static final Parcelable.Creator<HotModuleDetailResponse> CREATOR = new Creator<HotModuleDetailResponse>() {
		public HotModuleDetailResponse createFromParcel(Parcel source) {
			HotModuleDetailResponse hotModuleDetailResponse = new HotModuleDetailResponse();
			Bundle bundle = source.readBundle(HotModuleDetailResponse.class.getClassLoader());
			if (bundle != null) {
				hotModuleDetailResponse.setResponseStatus(bundle.getParcelable("responseStatus"));
				// An absent key gives a null list, not an empty one.
				hotModuleDetailResponse.setStockList(bundle.getParcelableArrayList("stockList"));
			}
			return hotModuleDetailResponse;
		}

		public HotModuleDetailResponse[] newArray(int size) {
			return new HotModuleDetailResponse[size];
		}

	};

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public ArrayList<StockListModel> getStockList() {
		return stockList;
	}

	public void setStockList(ArrayList<StockListModel> stockList) {
		this.stockList = stockList;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putParcelableArrayList("stockList", stockList);
		// The Bundle is the only thing written, and flags is ignored.
		dest.writeBundle(bundle);
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
