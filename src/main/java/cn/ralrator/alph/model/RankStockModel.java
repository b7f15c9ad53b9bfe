/*
 * Holds one stock entry of a ranking (code, name, totals, reason, a three-day flag, trade data and
 * a nested detail list) and parcels it for RankDetailModel. defaultIndex and isSelected are kept
 * only in memory because writeToParcel skips them. A copy rebuilt by the CREATOR therefore has
 * defaultIndex null and isSelected true.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RankStockModel implements Parcelable {
	
	private String stockCode;;
	private String stockName;
	private String totalBuyValue;
	private String totalSellValue;
	private String showReason;
	private boolean isThreeDay;
	private String tradeDate;
	private String closePrice;
	private String upDownPercent;
	private List<IndividualDetailModel> detail;
	private String pureBuyValue;
	/**
	 * Boxed Integer, so "no index set" can be null, which is its value after construction.
	 */
	private Integer defaultIndex;
	/**
	 * Starts true for each new instance, including those made by createFromParcel.
	 */
	private boolean isSelected = true;
	
	public static final Parcelable.Creator<RankStockModel> CREATOR = new Parcelable.Creator<RankStockModel>() {
		@Override
		public RankStockModel createFromParcel(Parcel source) {
			RankStockModel model = new RankStockModel();
			model.setStockCode(source.readString());
			model.setStockName(source.readString());
			model.setTotalBuyValue(source.readString());
			model.setTotalSellValue(source.readString());
			model.setShowReason(source.readString());
			// The flag travels as one byte: 1 for true and 0 for false. Any non-zero byte reads
			// back as true.
			model.setThreeDay(source.readByte()!= 0);
			model.setTradeDate(source.readString());
			model.setClosePrice(source.readString());
			model.setUpDownPercent(source.readString());
			model.setDetail(source.createTypedArrayList(IndividualDetailModel.CREATOR));
			model.setPureBuyValue(source.readString());
			return model;
		}

		@Override
		public RankStockModel[] newArray(int size) {
			return new RankStockModel[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(stockCode);
		dest.writeString(stockName);
		dest.writeString(totalBuyValue);
		dest.writeString(totalSellValue);
		dest.writeString(showReason);
		dest.writeByte((byte)(isThreeDay? 1 : 0));
		dest.writeString(tradeDate);
		dest.writeString(closePrice);
		dest.writeString(upDownPercent);
		// A null detail list is written as a marker that createTypedArrayList turns back into
		// null, so an absent list stays absent instead of becoming empty.
		dest.writeTypedList(detail);
		dest.writeString(pureBuyValue);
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

	public String getTotalBuyValue() {
		return totalBuyValue;
	}

	public void setTotalBuyValue(String totalBuyValue) {
		this.totalBuyValue = totalBuyValue;
	}

	public String getTotalSellValue() {
		return totalSellValue;
	}

	public void setTotalSellValue(String totalSellValue) {
		this.totalSellValue = totalSellValue;
	}

	public String getShowReason() {
		return showReason;
	}

	public void setShowReason(String showReason) {
		this.showReason = showReason;
	}

	public boolean isThreeDay() {
		return isThreeDay;
	}

	public void setThreeDay(boolean isThreeDay) {
		this.isThreeDay = isThreeDay;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getClosePrice() {
		return closePrice;
	}

	public void setClosePrice(String closePrice) {
		this.closePrice = closePrice;
	}

	public String getUpDownPercent() {
		return upDownPercent;
	}

	public void setUpDownPercent(String upDownPercent) {
		this.upDownPercent = upDownPercent;
	}

	public List<IndividualDetailModel> getDetail() {
		return detail;
	}

	public void setDetail(List<IndividualDetailModel> detail) {
		this.detail = detail;
	}

	public String getPureBuyValue() {
		return pureBuyValue;
	}
	
	public void setPureBuyValue(String pureBuyValue) {
		this.pureBuyValue = pureBuyValue;
	}

	public Integer getDefaultIndex() {
		return defaultIndex;
	}

	public void setDefaultIndex(Integer defaultIndex) {
		this.defaultIndex = defaultIndex;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
}
