/*
 * Holds a stock code together with its list of remind conditions and a status, and parcels them by
 * placing all three in a Bundle under fixed keys. The creator reads those keys into a new
 * instance, so the keys written and read must match exactly. A null bundle yields an instance with
 * every field null.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.StockRemindModel;

import java.util.ArrayList;

public class StockRemindResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private String stockCode;
	/**
	 * Stored and returned as the same ArrayList object, so callers that edit the result change
	 * this response.
	 */
	private ArrayList<StockRemindModel> conditions;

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
	public void writeToParcel(Parcel out, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("stockCode", stockCode);
		bundle.putParcelableArrayList("conditions", conditions);
		out.writeBundle(bundle);
	}

	public static final Creator<StockRemindResponse> CREATOR = new Creator<StockRemindResponse>() {

		@Override
		public StockRemindResponse createFromParcel(Parcel in) {
			StockRemindResponse otr = new StockRemindResponse();
			// The class loader of this class is passed so the nested status and condition models
			// can be instantiated from the bundle.
			Bundle bundle = in.readBundle(StockRemindResponse.class.getClassLoader());
			if (bundle != null) {
				otr.setResponseStatus(bundle.getParcelable("responseStatus"));
				otr.setStockCode(bundle.getString("stockCode"));
				otr.setConditions(bundle.getParcelableArrayList("conditions"));
			}
			return otr;
		}

		@Override
		public StockRemindResponse[] newArray(int size) {
			return new StockRemindResponse[size];
		}
	};

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public ArrayList<StockRemindModel> getConditions() {
		return conditions;
	}

	public void setConditions(ArrayList<StockRemindModel> conditions) {
		this.conditions = conditions;
	}
}
