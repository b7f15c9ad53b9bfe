/*
 * Holds a weekly quote response: a status, three average strings, two previous-total strings and
 * raw K-line rows, and carries them across Android process or component boundaries as a
 * Parcelable. Writing packs every field into one Bundle under fixed string keys, and reading pulls
 * the same keys back, so the two key sets must stay identical. getKDateArray splits each raw row
 * into its fields each time it is called, without caching.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class StockQuoWeekResponse implements Parcelable{
	ResponseStatus responseStatus;
	/**
	 * 近20个交易日加权平均值
	 */
	private String avg10Sum;
	/**
	 * 近60个交易日加权平均值
	 */
	private String avg30Sum;
	/**
	 * 近10个交易日加权平均值
	 */
	private String avg5Sum;
	private String preTotalValue;
	private String preTotalVolume;
	/**
	 * K线数据，每条以“|”分隔的字段
	 */
	String[] kline;
	/**
	 * Splits each row on a literal "|" (the pipe is escaped because split takes a regex). The
	 * negative limit keeps trailing empty fields, so "10.2|9.8||" yields four entries with the
	 * last two empty, where limit 0 would give only two. A null or empty kline gives an empty
	 * list, never null; each row itself must be non-null.
	 */
	public ArrayList<String[]> getKDateArray() {
		ArrayList<String[]> array = new ArrayList<String[]>();
		if (getKline() != null && getKline().length > 0) {
			for (int i = 0; i < kline.length; i++) {
				array.add(kline[i].split("\\|", -2));
			}
		}
		return array;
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

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Bundle keys, not write order, tie these values to the reader, which sets them in a
		// different order.
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("avg10Sum", avg10Sum);
		bundle.putString("avg30Sum", avg30Sum);
		bundle.putString("avg5Sum", avg5Sum);
		bundle.putString("preTotalValue", preTotalValue);
		bundle.putString("preTotalVolume", preTotalVolume);
		bundle.putStringArray("kline", kline);
		dest.writeBundle(bundle);
	}

	public static final Creator<StockQuoWeekResponse> CREATOR = new Creator<StockQuoWeekResponse>() {

		@Override
		public StockQuoWeekResponse createFromParcel(Parcel source) {
			StockQuoWeekResponse sqr = new StockQuoWeekResponse();
			// Uses the app's class loader so that the nested ResponseStatus parcelable can be
			// unmarshalled.
			Bundle bundle = source.readBundle(ResponseStatus.class
					.getClassLoader());
			// A null bundle leaves every field null in the returned object rather than failing.
			if (bundle != null) {
				sqr.setResponseStatus((ResponseStatus) bundle
						.getParcelable("responseStatus"));
				sqr.setAvg10Sum(bundle.getString("avg10Sum"));
				sqr.setAvg30Sum(bundle.getString("avg30Sum"));
				sqr.setAvg5Sum(bundle.getString("avg5Sum"));
				sqr.setKline(bundle.getStringArray("kline"));
				sqr.setPreTotalValue(bundle.getString("preTotalValue"));
				sqr.setPreTotalVolume(bundle.getString("preTotalVolume"));
			}
			return sqr;
		}

		@Override
		public StockQuoWeekResponse[] newArray(int size) {
			return new StockQuoWeekResponse[size];
		}
	};
}
