/*
 * Carries an intraday minute-data string, a status and an access flag through a Parcel inside one
 * keyed Bundle, and the reader restores the same three keys. The minute data stays a single raw
 * string and is not split here.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

public class StockRecentMinResponse implements Parcelable {
	private ResponseStatus responseStatus;
	/**
	 * 分时数据，字段以“|”分隔
	 */
	private String min;
	private String allowed;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("min", min);
		bundle.putString("allowed", allowed);
		dest.writeBundle(bundle);

	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	/**
	 * Only the exact string "1" counts as allowed; null or any other value returns false without
	 * throwing.
	 */
	public boolean isAllowed() {
		if ("1".equals(allowed)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the raw flag, so a round trip through the parcel keeps the exact string, not just
	 * the boolean.
	 */
	public String getAllowed() {
		return allowed;
	}

	public void setAllowed(String allowed) {
		this.allowed = allowed;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<StockRecentMinResponse> CREATOR = new Creator<StockRecentMinResponse>() {

		@Override
		public StockRecentMinResponse createFromParcel(Parcel source) {
			StockRecentMinResponse srmr = new StockRecentMinResponse();
			Bundle bundle = source.readBundle(ResponseStatus.class.getClassLoader());
			// Nothing is set when the bundle is null, which leaves all three fields null.
			if (bundle != null) {
				srmr.setResponseStatus(bundle.getParcelable("responseStatus"));
				srmr.setMin(bundle.getString("min"));
				srmr.setAllowed(bundle.getString("allowed"));
			}
			return srmr;
		}

		@Override
		public StockRecentMinResponse[] newArray(int size) {
			return new StockRecentMinResponse[size];
		}
	};
}
