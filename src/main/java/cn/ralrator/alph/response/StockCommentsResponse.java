/*
 * Holds the header of a stock's comment data: response status, stock code and name, and a
 * concern-flag string. The fields go straight into the Parcel, and createFromParcel reads them in
 * the same order (status, code, name, flag), so the two sequences must change together.
 * isConcerned turns the flag string into a boolean.
 */
package cn.ralrator.alph.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

public class StockCommentsResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private String stockCode;
	private String stockName;
	private String isConcernStock;
	
	public static final Creator<StockCommentsResponse> CREATOR = new Creator<StockCommentsResponse>() {
		@Override
		public StockCommentsResponse createFromParcel(Parcel source) {
			StockCommentsResponse response = new StockCommentsResponse();
			// Loads the status with ResponseStatus's own class loader, where the other Creators
			// here use the anonymous Creator's.
			response.setResponseStatus(source.<ResponseStatus>readParcelable(ResponseStatus.class.getClassLoader()));
			response.setStockCode(source.readString());
			response.setStockName(source.readString());
			response.setIsConcernStock(source.readString());
			return response;
		}

		@Override
		public StockCommentsResponse[] newArray(int size) {
			return new StockCommentsResponse[size];
		}
	};

	/**
	 * Static accessor that returns the same CREATOR instance.
	 */
	public static Creator<StockCommentsResponse> getCreator() {
		return CREATOR;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in createFromParcel exactly.
		dest.writeParcelable(responseStatus, flags);
		dest.writeString(stockCode);
		dest.writeString(stockName);
		dest.writeString(isConcernStock);
	}

	public String getIsConcernStock() {
		return isConcernStock;
	}

	public void setIsConcernStock(String isConcernStock) {
		this.isConcernStock = isConcernStock;
	}
	public boolean isConcerned(){
		// True only when the flag is exactly "1"; null and any other value give false.
		return "1".equals(getIsConcernStock());
	}

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	
}
