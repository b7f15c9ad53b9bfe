/*
 * Carries a response made of a ResponseStatus, a serverTime string and a list of FiveDataModel
 * entries, and passes it between Android components as a Parcelable by packing all three into one
 * Bundle keyed by name.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.FiveDataModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class StockQuoFiveResponse implements Parcelable{

	private ResponseStatus responseStatus;
	
	private String serverTime;
	
	private ArrayList<FiveDataModel> fiveData;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public ArrayList<FiveDataModel> getFiveData() {
		return fiveData;
	}

	public void setFiveData(ArrayList<FiveDataModel> fiveData) {
		this.fiveData = fiveData;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The three keys written here are the ones createFromParcel reads, and their order does
		// not matter inside a Bundle.
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putParcelableArrayList("fiveData", fiveData);
		bundle.putString("serverTime", serverTime);

		out.writeBundle(bundle);

	}

	public static final Parcelable.Creator<StockQuoFiveResponse> CREATOR = new Creator<StockQuoFiveResponse>() {
		
		@Override
		public StockQuoFiveResponse[] newArray(int size) {
			return new StockQuoFiveResponse[size];
		}

		@Override
		public StockQuoFiveResponse createFromParcel(Parcel source) {
			StockQuoFiveResponse data = new StockQuoFiveResponse();

			Bundle bundle = source.readBundle(StockQuoFiveResponse.class
					.getClassLoader());
			// A null Bundle leaves every field null in the returned object.
			if (bundle != null) {
				data.setResponseStatus(bundle.getParcelable("responseStatus"));
				// The class loader given to readBundle is what lets this list of custom
				// Parcelables be unmarshalled.
				ArrayList<FiveDataModel> fiveData = bundle.getParcelableArrayList("fiveData");
				data.setServerTime(bundle.getString("serverTime"));
				data.setFiveData(fiveData);

			}
			return data;
		}

	};

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}
}
