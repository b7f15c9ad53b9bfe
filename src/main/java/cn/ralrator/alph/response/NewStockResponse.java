/*
 * Wraps a status and a list of NewStockModel entries so that a list of new stocks can be passed as
 * a Parcelable. Both go into one Bundle, and CREATOR reads the same keys back. An absent key
 * leaves its field null.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.NewStockModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

/**
 * 新股列表
 */
public class NewStockResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private ArrayList<NewStockModel> ipoList;
	
	public static final Creator<NewStockResponse> CREATOR = new Creator<NewStockResponse>() {
		
		@Override
		public NewStockResponse createFromParcel(Parcel source) {
			NewStockResponse newStockResponse = new NewStockResponse();
			Bundle bundle = source.readBundle(NewStockResponse.class.getClassLoader());
			if (bundle != null) {
				newStockResponse.setResponseStatus(bundle.getParcelable("responseStatus"));
				// The Bundle key is "ipoList", while the accessors are named IpoData. Both refer
				// to the same ipoList field.
				newStockResponse.setIpoData(bundle.getParcelableArrayList("ipoList"));
			}
			return newStockResponse;
		}
		
		@Override
		public NewStockResponse[] newArray(int size) {
			return new NewStockResponse[size];
		}
	};
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}
	
	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}
	
	/**
	 * Returns the stored list reference, not a copy.
	 */
	public ArrayList<NewStockModel> getIpoData() {
		return ipoList;
	}
	
	public void setIpoData(ArrayList<NewStockModel> ipoData) {
		this.ipoList = ipoData;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		// This key must stay identical to the one read in createFromParcel.
		bundle.putParcelableArrayList("ipoList", ipoList);
		dest.writeBundle(bundle);
	}
}
