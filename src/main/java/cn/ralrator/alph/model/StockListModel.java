/*
 * Holds one row of a stock ranking list (code, name, latest price, rank value, change ratio and
 * change amount) as strings, and lets it travel between Android components as a Parcelable.
 * writeToParcel writes seven strings in a fixed order, and CREATOR reads them back through the
 * setters in that same order, so the two lists must be edited together.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 股权竞赛结果、行业涨跌排行、概念涨跌排行
 */
public class StockListModel implements Parcelable {
	private String date;
	private String stockCode;
	private String stockName;
	private String lastPrice; // 最新价
	private String rankValue; // 涨幅
	/**
	 * Boxed, so it starts as null until setDefaultIndex is called; an int would start at 0.
	 */
	private Integer defaultIndex; //排名
	private String pxChgRatio; // 涨跌幅
	private String pxChg;//涨跌额
	/**
	 * Builds a fresh no-argument instance and fills it. Each readString pairs by position with a
	 * writeString below, so adding a field in only one place shifts every later value into the
	 * wrong setter.
	 */
	public static final Creator<StockListModel> CREATOR = new Creator<StockListModel>() {

		@Override
		public StockListModel[] newArray(int size) {
			return new StockListModel[size];
		}

		@Override
		public StockListModel createFromParcel(Parcel source) {
			StockListModel item = new StockListModel();
			item.setDate(source.readString());
			item.setStockCode(source.readString());
			item.setStockName(source.readString());
			item.setLastPrice(source.readString());
			item.setRankValue(source.readString());
			item.setPxChgRatio(source.readString());
			item.setPxChg(source.readString());
			return item;
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(date);
		dest.writeString(stockCode);
		dest.writeString(stockName);
		dest.writeString(lastPrice);
		dest.writeString(rankValue);
		dest.writeString(pxChgRatio);
		dest.writeString(pxChg);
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
	public String getLastPrice() {
		return lastPrice;
	}
	public void setLastPrice(String lastPrice) {
		this.lastPrice = lastPrice;
	}
	public String getRankValue() {
		return rankValue;
	}
	public void setRankValue(String rankValue) {
		this.rankValue = rankValue;
	}
	public Integer getDefaultIndex() {
		return defaultIndex;
	}
	public void setDefaultIndex(Integer defaultIndex) {
		this.defaultIndex = defaultIndex;
	}
	public String getPxChgRatio() {
		return pxChgRatio;
	}
	public void setPxChgRatio(String pxChgRatio) {
		this.pxChgRatio = pxChgRatio;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}

    public String getPxChg() {
        return pxChg;
    }

    public void setPxChg(String pxChg) {
        this.pxChg = pxChg;
    }
}
