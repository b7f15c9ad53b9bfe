/*
 * Holds one trading date and an integer value for a restricted-share unlock concentration point,
 * parcelled as a string followed by an int.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Des 限售解禁集中度
 */
public class StockSaleModel implements Parcelable {
    private String tradeDate;
    /**
     * A primitive int, so it starts at 0 and can never be null, unlike tradeDate.
     */
    private int strValue;

    public static final Creator<StockSaleModel> CREATOR = new Creator<StockSaleModel>() {

        @Override
        public StockSaleModel[] newArray(int size) {
            return new StockSaleModel[size];
        }

        @Override
        public StockSaleModel createFromParcel(Parcel source) {
            // Reads the string, then the int, mirroring writeToParcel; reversing either side alone
            // would misalign the parcel.
            StockSaleModel item = new StockSaleModel();
            item.setTradeDate(source.readString());
            item.setStrValue(source.readInt());

            return item;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tradeDate);
        dest.writeInt(strValue);
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public int getStrValue() {
        return strValue;
    }

    public void setStrValue(int strValue) {
        this.strValue = strValue;
    }
}
