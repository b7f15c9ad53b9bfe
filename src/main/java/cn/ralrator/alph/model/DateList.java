/*
 * Holds a trade date and a stock count as two strings and passes them through a Parcel, with
 * tradeDate first and stockNumber second.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DateList implements Parcelable {
    private String              tradeDate;
    private String              stockNumber;

    /**
     * Reads the two strings in the same order writeToParcel writes them. Both stay text, so a
     * count such as "35" is never parsed, and a null stays null.
     */
    public static final Parcelable.Creator<DateList> CREATOR = new Parcelable.Creator<DateList>() {

        @Override
        public DateList createFromParcel(Parcel in) {
            DateList model = new DateList();
            model.setTradeDate(in.readString());
            model.setStockNumber(in.readString());
            return model;
        }

        @Override
        public DateList[] newArray(int size) {
            return new DateList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tradeDate);
        dest.writeString(stockNumber);
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(String stockNumber) {
        this.stockNumber = stockNumber;
    }

}
