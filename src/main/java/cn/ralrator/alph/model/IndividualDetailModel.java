/*
 * Holds a stock code, three amount strings, a list of reason strings and two lists of BranchModel
 * entries, and moves them through a Parcel. CREATOR reads the values through the setters in
 * exactly the order writeToParcel writes them, with the reason list ahead of the two branch lists.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IndividualDetailModel implements Parcelable {
    private String stockCode; //当前个股
    private String totalBuyValue;  //买入合计金额
    private String totalSellValue; //卖出合计金额
    private String pureBuyValue; //净买入合计金额
    /**
     * Kept as a plain String list and parceled with writeStringList rather than writeTypedList.
     */
    private List<String> showReasons; //上榜原因描述

    private List<BranchModel> buyBranchList; //买入营业部信息
    private List<BranchModel> saleBranchList; //卖出营业部信息

    public static final Creator<IndividualDetailModel> CREATOR = new Creator<IndividualDetailModel>() {
        @Override
        public IndividualDetailModel createFromParcel(Parcel in) {
            IndividualDetailModel model = new IndividualDetailModel();
            model.setStockCode(in.readString());
            model.setTotalBuyValue(in.readString());
            model.setTotalSellValue(in.readString());
            model.setPureBuyValue(in.readString());
            // createStringArrayList pairs with writeStringList; a null showReasons list is written
            // as a -1 count and read back as null, while an empty list comes back empty.
            model.setShowReasons(in.createStringArrayList());
            // Buy and sale branches share one element type, so their position is the only thing
            // that tells them apart in the parcel; swapping these two reads would swap the lists
            // without any error.
            model.setBuyBranchList(in.createTypedArrayList(BranchModel.CREATOR));
            model.setSaleBranchList(in.createTypedArrayList(BranchModel.CREATOR));
            return model;
        }

        @Override
        public IndividualDetailModel[] newArray(int size) {
            return new IndividualDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(stockCode);
        parcel.writeString(totalBuyValue);
        parcel.writeString(totalSellValue);
        parcel.writeString(pureBuyValue);
        parcel.writeStringList(showReasons);
        parcel.writeTypedList(buyBranchList);
        parcel.writeTypedList(saleBranchList);
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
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

    public String getPureBuyValue() {
        return pureBuyValue;
    }

    public void setPureBuyValue(String pureBuyValue) {
        this.pureBuyValue = pureBuyValue;
    }

    public List<String> getShowReasons() {
        return showReasons;
    }

    public void setShowReasons(List<String> showReasons) {
        this.showReasons = showReasons;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by callers change this model.
     */
    public List<BranchModel> getBuyBranchList() {
        return buyBranchList;
    }

    public void setBuyBranchList(List<BranchModel> buyBranchList) {
        this.buyBranchList = buyBranchList;
    }

    public List<BranchModel> getSaleBranchList() {
        return saleBranchList;
    }

    public void setSaleBranchList(List<BranchModel> saleBranchList) {
        this.saleBranchList = saleBranchList;
    }

}
