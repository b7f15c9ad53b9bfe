/*
 * Holds nine strings, five with zu-prefixed names followed by four with yz-prefixed names, and
 * parcels them by position. The constructor reads in the order writeToParcel writes, and the
 * getters return the stored values unchanged.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FundFlowsModel implements Parcelable {
    private String zuLiBuyVal;
    private String zuLiBuyPct;
    private String zuSellVal;
    private String zuLiSellPct;
    /**
     * zuNetBuy is stored as its own slot (5) and is not computed from zuLiBuyVal and zuSellVal, so
     * the three can disagree without any check here.
     */
    private String zuNetBuy;
    private String yzBuyVal;
    private String yzBuyPct;
    private String yzSellVal;
    private String yzSellPct;

    /**
     * Slots 1 to 9 run from zuLiBuyVal to yzSellPct. A read skipped here would shift every later
     * field; for example, dropping zuNetBuy would make yzBuyVal hold the written zuNetBuy.
     */
    protected FundFlowsModel(Parcel in) {
        zuLiBuyVal = in.readString();
        zuLiBuyPct = in.readString();
        zuSellVal = in.readString();
        zuLiSellPct = in.readString();
        zuNetBuy = in.readString();
        yzBuyVal = in.readString();
        yzBuyPct = in.readString();
        yzSellVal = in.readString();
        yzSellPct = in.readString();
    }

    public static final Creator<FundFlowsModel> CREATOR = new Creator<FundFlowsModel>() {
        @Override
        public FundFlowsModel createFromParcel(Parcel in) {
            return new FundFlowsModel(in);
        }

        @Override
        public FundFlowsModel[] newArray(int size) {
            return new FundFlowsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor slot for slot; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(zuLiBuyVal);
        dest.writeString(zuLiBuyPct);
        dest.writeString(zuSellVal);
        dest.writeString(zuLiSellPct);
        dest.writeString(zuNetBuy);
        dest.writeString(yzBuyVal);
        dest.writeString(yzBuyPct);
        dest.writeString(yzSellVal);
        dest.writeString(yzSellPct);
    }

    /**
     * Getters return raw strings, so callers parse any numbers and handle null themselves.
     */
    public String getZuLiBuyVal() {
        return zuLiBuyVal;
    }

    public String getZuLiBuyPct() {
        return zuLiBuyPct;
    }

    public String getZuSellVal() {
        return zuSellVal;
    }

    public String getZuLiSellPct() {
        return zuLiSellPct;
    }

    public String getZuNetBuy() {
        return zuNetBuy;
    }

    public String getYzBuyVal() {
        return yzBuyVal;
    }

    public String getYzBuyPct() {
        return yzBuyPct;
    }

    public String getYzSellVal() {
        return yzSellVal;
    }

    public String getYzSellPct() {
        return yzSellPct;
    }
}
