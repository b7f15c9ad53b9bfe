/*
 * Carries one history entry for a branch (code, name, buy and sell totals, showTimes, date and
 * followWinPercent), all kept as strings, and parcels it field by field. RankDetailModel reads its
 * history list with this CREATOR, so this layout is also part of that parent's parcel layout.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RankHistoryModel implements Parcelable {
	
	private String branchCode;;
	private String branchName;
	/**
	 * Amounts stay as text here, and this class neither parses nor checks them.
	 */
	private String totalBuyValue;
	private String totalSellValue;
	private String showTimes;
	private String historyDate;
	private String followWinPercent;
	
	/**
	 * Reads the seven strings in the same order writeToParcel writes them. A new field must be
	 * added at the same position in both methods.
	 */
	public static final Parcelable.Creator<RankHistoryModel> CREATOR = new Parcelable.Creator<RankHistoryModel>() {
		@Override
		public RankHistoryModel createFromParcel(Parcel source) {
			RankHistoryModel model = new RankHistoryModel();
			model.setBranchCode(source.readString());
			model.setBranchName(source.readString());
			model.setTotalBuyValue(source.readString());
			model.setTotalSellValue(source.readString());
			model.setShowTimes(source.readString());
			model.setHistoryDate(source.readString());
			model.setFollowWinPercent(source.readString());
			return model;
		}

		@Override
		public RankHistoryModel[] newArray(int size) {
			return new RankHistoryModel[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(branchCode);
		dest.writeString(branchName);
		dest.writeString(totalBuyValue);
		dest.writeString(totalSellValue);
		dest.writeString(showTimes);
		dest.writeString(historyDate);
		dest.writeString(followWinPercent);
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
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

	public String getShowTimes() {
		return showTimes;
	}

	public void setShowTimes(String showTimes) {
		this.showTimes = showTimes;
	}

	public String getHistoryDate() {
		return historyDate;
	}

	public void setHistoryDate(String historyDate) {
		this.historyDate = historyDate;
	}

	public String getFollowWinPercent() {
		return followWinPercent;
	}

	public void setFollowWinPercent(String followWinPercent) {
		this.followWinPercent = followWinPercent;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
