/*
 * Carries a list of StockListModel entries and a list of header strings between Android components
 * as a Parcelable, with writeToParcel and the protected constructor handling the two lists in the
 * same order.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 钻石榜数据Model
 * 
 */
public class DiamondData implements Parcelable {

	private List<StockListModel> stockList;
	
	private List<String> headInfo;

	/**
	 * This is the only constructor, so instances come from CREATOR or a subclass; stockList must
	 * be read before headInfo to match writeToParcel.
	 */
	protected DiamondData(Parcel in) {
		stockList = in.createTypedArrayList(StockListModel.CREATOR);
		headInfo = in.createStringArrayList();
	}

	public static final Creator<DiamondData> CREATOR = new Creator<DiamondData>() {
		@Override
		public DiamondData createFromParcel(Parcel in) {
			return new DiamondData(in);
		}

		@Override
		public DiamondData[] newArray(int size) {
			return new DiamondData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(stockList);
		dest.writeStringList(headInfo);
	}

	public List<StockListModel> getStockList() {
		return stockList;
	}

	public void setStockList(List<StockListModel> stockList) {
		this.stockList = stockList;
	}

	public List<String> getHeadInfo() {
		return headInfo;
	}

	public void setHeadInfo(List<String> headInfo) {
		this.headInfo = headInfo;
	}

}
