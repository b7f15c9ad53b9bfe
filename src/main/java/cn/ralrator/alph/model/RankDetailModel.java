/*
 * Groups a ranking's history entries and its stock entries and passes both through a Parcel as
 * typed lists. Each element is handed to its own type's CREATOR and writeToParcel.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RankDetailModel implements Parcelable {
	
	private List<RankHistoryModel> history;
	private List<RankStockModel> stocks;
	
	/**
	 * Reads history before stocks, matching writeToParcel. A list that was null when written comes
	 * back as null, not as an empty list.
	 */
	public static final Parcelable.Creator<RankDetailModel> CREATOR = new Parcelable.Creator<RankDetailModel>() {
		@Override
		public RankDetailModel createFromParcel(Parcel source) {
			RankDetailModel model = new RankDetailModel();
			model.setHistory(source.createTypedArrayList(RankHistoryModel.CREATOR));
			model.setStocks(source.createTypedArrayList(RankStockModel.CREATOR));
			return model;
		}

		@Override
		public RankDetailModel[] newArray(int size) {
			return new RankDetailModel[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(history);
		dest.writeTypedList(stocks);
	}

	public List<RankHistoryModel> getHistory() {
		return history;
	}

	public void setHistory(List<RankHistoryModel> history) {
		this.history = history;
	}

	public List<RankStockModel> getStocks() {
		return stocks;
	}

	public void setStocks(List<RankStockModel> stocks) {
		this.stocks = stocks;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	
}
