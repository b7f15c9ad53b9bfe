/*
 * Pairs a status with one StockDetailModel describing a newly listed stock, and parcels both as
 * nested Parcelables inside one Bundle. The keys "responseStatus" and "ipoDetails" are shared by
 * writeToParcel and CREATOR. If a key is missing, that field stays null.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.StockDetailModel;

/**
 * 新股详情
 */
public class NewStockDetailResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private StockDetailModel ipoDetails;
	
	public static final Creator<NewStockDetailResponse>	CREATOR = new Creator<NewStockDetailResponse>() {
		
		@Override
		public NewStockDetailResponse createFromParcel(Parcel source) {
			NewStockDetailResponse newStockDetailResponse = new NewStockDetailResponse();
			// Inside the anonymous Creator, getClass() is the Creator's class, and its loader is
			// used to resolve both nested Parcelables.
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			if (bundle != null) {
				newStockDetailResponse.setResponseStatus(bundle.getParcelable("responseStatus"));
				// The detail model is rebuilt by its own Parcelable creator. A null value that was
				// written as null reads back as null.
				newStockDetailResponse.setIpoDetails(bundle.getParcelable("ipoDetails"));
			}
			return newStockDetailResponse;
		}
		
		@Override
		public NewStockDetailResponse[] newArray(int size) {
			return new NewStockDetailResponse[size];
		};
	};

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public StockDetailModel getIpoDetails() {
		return ipoDetails;
	}

	public void setIpoDetails(StockDetailModel ipoDetails) {
		this.ipoDetails = ipoDetails;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		// This key has to match the one read in createFromParcel, or the detail object is dropped
		// on the receiving side.
		bundle.putParcelable("ipoDetails", ipoDetails);
		dest.writeBundle(bundle);
	}
	
	
}
