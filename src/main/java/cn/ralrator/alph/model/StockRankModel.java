/*
 * Summarises one broker branch's trading on the leaderboard: code, name, buy and sell counts and
 * totals, all kept as strings, plus a list of RecentStockModel entries. writeToParcel writes the
 * six strings and then the typed list. CREATOR reads them back through the setters in that exact
 * order, building the list elements with RecentStockModel.CREATOR.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * @Des 龙虎榜营业部交易汇总
 */
public class StockRankModel implements Parcelable{
   private String branchCode;
   private String branchName;
   /**
    * Counts are strings, so any numeric sorting or summing must parse them first.
    */
   private String buyTimes;
   private String sellTimes;
   private String totalBuyValue;
   private String totalSellValue;
   /**
    * Declared as ArrayList because createTypedArrayList returns one, so the setter can take it as
    * is.
    */
   private ArrayList<RecentStockModel> recentStocks;

    /**
     * Reads are positional. The first six readString calls must match the six writeString calls
     * below, and the list must come last, because its length prefix and element data follow them.
     */
    public static final Parcelable.Creator<StockRankModel> CREATOR = new Parcelable.Creator<StockRankModel>() {

        @Override
        public StockRankModel[] newArray(int size) {
            return new StockRankModel[size];
        }

        @Override
        public StockRankModel createFromParcel(Parcel source) {
            StockRankModel item = new StockRankModel();
            item.setBranchCode(source.readString());
            item.setBranchName(source.readString());
            item.setBuyTimes(source.readString());
            item.setSellTimes(source.readString());
            item.setTotalBuyValue(source.readString());
            item.setTotalSellValue(source.readString());
            item.setRecentStocks(source.createTypedArrayList(RecentStockModel.CREATOR));
            return item;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(branchCode);
        dest.writeString(branchName);
        dest.writeString(buyTimes);
        dest.writeString(sellTimes);
        dest.writeString(totalBuyValue);
        dest.writeString(totalSellValue);
        // A null list is written with a negative length marker and comes back as null, not empty.
        dest.writeTypedList(recentStocks);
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

    public String getBuyTimes() {
        return buyTimes;
    }

    public void setBuyTimes(String buyTimes) {
        this.buyTimes = buyTimes;
    }

    public String getSellTimes() {
        return sellTimes;
    }

    public void setSellTimes(String sellTimes) {
        this.sellTimes = sellTimes;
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

    public ArrayList<RecentStockModel> getRecentStocks() {
        return recentStocks;
    }

    public void setRecentStocks(ArrayList<RecentStockModel> recentStocks) {
        this.recentStocks = recentStocks;
    }
}
