/*
 * Holds a monthly K-line response: a ResponseStatus, average and previous-total values kept as
 * strings, and the raw kline rows. It passes between components as a Parcelable through one
 * Bundle. getKDateArray splits the rows into String arrays on demand and does not cache them.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class StockQuoMonthResponse implements Parcelable {

	ResponseStatus responseStatus;
	
	private String avg10Sum;
	private String avg30Sum;
	private String avg5Sum;
	private String preTotalValue;
	private String preTotalVolume;
	
	String[] kline;

	/**
	 * Builds a new list on each call and never returns null; with a null or empty kline it returns
	 * an empty list.
	 */
	public ArrayList<String[]> getKDateArray(){
		ArrayList<String[]> datas = new ArrayList<>();

		if (kline != null && kline.length > 0) {
			for (int i = 0; i < kline.length; i++) {
				// A negative limit keeps trailing empty fields, so "a|b||" gives the four parts
				// ["a", "b", "", ""] and every row keeps its column positions. The default limit
				// would give only two parts.
				String[] str_Arr = kline[i].split("\\|",-2);
				datas.add(str_Arr);
			}
		}
		
		return datas;
	}
	
	public static final Parcelable.Creator<StockQuoMonthResponse> CREATOR = new Creator<StockQuoMonthResponse>() {

		@Override
		public StockQuoMonthResponse[] newArray(int size) {
			return new StockQuoMonthResponse[size];
		}

		@Override
		public StockQuoMonthResponse createFromParcel(Parcel source) {
			StockQuoMonthResponse data = new StockQuoMonthResponse();

			Bundle bundle = source.readBundle(StockQuoMonthResponse.class
					.getClassLoader());
			// A null Bundle leaves every field null.
			if (bundle != null) {
				data.setResponseStatus(bundle.getParcelable("responseStatus"));
				data.setAvg10Sum(bundle.getString("avg10Sum"));
				data.setAvg30Sum(bundle.getString("avg30Sum"));
				data.setAvg5Sum(bundle.getString("avg5Sum"));
				data.setKline(bundle.getStringArray("kline"));
				data.setPreTotalValue(bundle.getString("preTotalValue"));
				data.setPreTotalVolume(bundle.getString("preTotalVolume"));
			}
			return data;
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		
		// The keys must match those read in createFromParcel, and their order within the Bundle
		// does not matter.
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("avg10Sum", avg10Sum);
		bundle.putString("avg30Sum", avg30Sum);
		bundle.putString("avg5Sum", avg5Sum);
		
		bundle.putString("preTotalValue", preTotalValue);
		bundle.putString("preTotalVolume", preTotalVolume);
		bundle.putStringArray("kline", kline);
		
		dest.writeBundle(bundle);
	}

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getAvg10Sum() {
		return avg10Sum;
	}

	public void setAvg10Sum(String avg10Sum) {
		this.avg10Sum = avg10Sum;
	}

	public String getAvg30Sum() {
		return avg30Sum;
	}

	public void setAvg30Sum(String avg30Sum) {
		this.avg30Sum = avg30Sum;
	}

	public String getAvg5Sum() {
		return avg5Sum;
	}

	public void setAvg5Sum(String avg5Sum) {
		this.avg5Sum = avg5Sum;
	}

	public String getPreTotalValue() {
		return preTotalValue;
	}

	public void setPreTotalValue(String preTotalValue) {
		this.preTotalValue = preTotalValue;
	}

	public String getPreTotalVolume() {
		return preTotalVolume;
	}

	public void setPreTotalVolume(String preTotalVolume) {
		this.preTotalVolume = preTotalVolume;
	}

	public String[] getKline() {
		return kline;
	}

	public void setKline(String[] kline) {
		this.kline = kline;
	}
}
