/*
 * Parcelable holder for one quotes ranking: the type, checkValue, rankName, typeName and
 * fallAndRiseMark strings, plus a list of StockListModel rows. writeToParcel writes them by
 * position, and CREATOR reads them in exactly the same order, with the list in fourth place
 * between rankName and typeName.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuotesModel implements Parcelable {
	private String type;
	private String checkValue;
	private String rankName;
	private List<StockListModel> stockList;
	private String typeName;
	private String fallAndRiseMark;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(checkValue);
		dest.writeString(rankName);
		// writeTypedList writes a count and then each element through its own writeToParcel, so
		// StockListModel must stay Parcelable. A null list is written as a count of -1.
		dest.writeTypedList(stockList);
		dest.writeString(typeName);
		dest.writeString(fallAndRiseMark);
	}
	
	public static final Creator<QuotesModel> CREATOR = new Creator<QuotesModel>() {
		@Override
		public QuotesModel createFromParcel(Parcel source) {
			QuotesModel model = new QuotesModel();
			model.setType(source.readString());
			model.setCheckValue(source.readString());
			model.setRankName(source.readString());
			// createTypedArrayList rebuilds the rows with StockListModel.CREATOR and returns null
			// for a -1 count, so a null list stays null. The result is an ArrayList whatever List
			// type was written.
			model.setStockList(source.createTypedArrayList(StockListModel.CREATOR));
			model.setTypeName(source.readString());
			model.setFallAndRiseMark(source.readString());
			return model;
		}

		@Override
		public QuotesModel[] newArray(int size) {
			return new QuotesModel[size];
		}
	};

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCheckValue() {
		return checkValue;
	}

	public void setCheckValue(String checkValue) {
		this.checkValue = checkValue;
	}

	public String getRankName() {
		return rankName;
	}

	public void setRankName(String rankName) {
		this.rankName = rankName;
	}

	public List<StockListModel> getStockList() {
		return stockList;
	}

	public void setStockList(List<StockListModel> stockList) {
		this.stockList = stockList;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getFallAndRiseMark() {
		return fallAndRiseMark;
	}

	public void setFallAndRiseMark(String fallAndRiseMark) {
		this.fallAndRiseMark = fallAndRiseMark;
	}
	

}
