/*
 * Parcels a status plus a list of rank models by storing both in a single Bundle and reading them
 * back by the same keys into a fresh instance.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.StockRankModel;

import java.util.ArrayList;

public class StockRankResponse implements Parcelable {
	private ResponseStatus responseStatus;
	/**
	 * Kept as ArrayList because the Bundle's parcelable-list methods accept and return only
	 * ArrayList.
	 */
	private ArrayList<StockRankModel> branchList;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}
	
	/**
	 * Returns the stored list itself, so changes made by the caller show up in this response.
	 */
	public ArrayList<StockRankModel> getBranchList() {
		return branchList;
	}

	public void setBranchList(ArrayList<StockRankModel> branchList) {
		this.branchList = branchList;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putParcelableArrayList("branchList", branchList);
		dest.writeBundle(bundle);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<StockRankResponse> CREATOR = new Creator<StockRankResponse>() {

		@Override
		public StockRankResponse createFromParcel(Parcel source) {
			StockRankResponse srr = new StockRankResponse();
			Bundle bundle = source.readBundle(StockRankResponse.class.getClassLoader());
			// If the parcel held a null bundle, the instance comes back with a null status and a
			// null list, so callers must check both.
			if (bundle != null) {
				srr.setResponseStatus(bundle.getParcelable("responseStatus"));
				srr.setBranchList(bundle.getParcelableArrayList("branchList"));
			}
			return srr;
		}

		@Override
		public StockRankResponse[] newArray(int size) {
			return new StockRankResponse[size];
		}
	};
}
