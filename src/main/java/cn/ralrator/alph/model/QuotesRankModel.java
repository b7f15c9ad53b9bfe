/*
 * Holds one row of a quote ranking (stock name, code, a value string and integer flags) and copies
 * it across an Android Parcel. writeToParcel and the CREATOR must use the same field order,
 * because a Parcel stores values by position and carries no field names.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QuotesRankModel implements Parcelable {
	
	private String stockName;
	private String stockCode;
	private String value;
	private int sortType; //排序类型
	private int advance;
	private int isNewStock; //是否新股
	private int hasRight; //是否有权限
	
	/**
	 * Rebuilds a row by reading in the exact order writeToParcel wrote: code, name, value, then
	 * sortType, isNewStock and hasRight. Swapping two reads would put one field's data into
	 * another without any error, for example the code into the name.
	 */
	public static final Parcelable.Creator<QuotesRankModel> CREATOR = new Parcelable.Creator<QuotesRankModel>() {
		@Override
		public QuotesRankModel createFromParcel(Parcel source) {
			QuotesRankModel stock = new QuotesRankModel();
			stock.setStockCode(source.readString());
			stock.setStockName(source.readString());
			stock.setValue(source.readString());
			stock.setSortType(source.readInt());
			stock.setIsNewStock(source.readInt());
			stock.setHasRight(source.readInt());
			return stock;
		}

		@Override
		public QuotesRankModel[] newArray(int size) {
			return new QuotesRankModel[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		dest.writeString(stockCode);
		dest.writeString(stockName);
		dest.writeString(value);
		dest.writeInt(sortType);
		dest.writeInt(isNewStock);
		dest.writeInt(hasRight);
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public int getAdvance() {
		return advance;
	}

	public void setAdvance(int advance) {
		this.advance = advance;
	}

	public int getIsNewStock() {
		return isNewStock;
	}

	public void setIsNewStock(int isNewStock) {
		this.isNewStock = isNewStock;
	}

	public int getHasRight() {
		return hasRight;
	}

	public void setHasRight(int hasRight) {
		this.hasRight = hasRight;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
