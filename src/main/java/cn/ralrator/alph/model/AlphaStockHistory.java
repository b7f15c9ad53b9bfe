/*
 * A parcelable record of one stock history entry with ten string fields, including in and out
 * prices and times, profitLossRatio and hasDay. The only constructor reads a Parcel and there are
 * no setters, so callers cannot change a value after it is read.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AlphaStockHistory implements Parcelable {
    /**
     * Every field is a String, prices and ratio included. Nothing here parses them, and a null
     * field stays null through writeString and readString.
     */
    private String stockPoolId;
    private String stockCode;
    private String stockName;
    private String inPrice;
    private String displayInTime;
    private String outPrice;
    private String displayOutTime;
    /**
     * Kept next to displayOutTime as a separate string. Nothing in this class relates the two
     * values.
     */
    private String outTime;
    private String profitLossRatio;
    private String hasDay;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * line on one side alone shifts every later field; for example, outPrice would be read into
     * displayInTime.
     */
    protected AlphaStockHistory(Parcel in) {
        stockPoolId = in.readString();
        stockCode = in.readString();
        stockName = in.readString();
        inPrice = in.readString();
        displayInTime = in.readString();
        outPrice = in.readString();
        displayOutTime = in.readString();
        outTime = in.readString();
        profitLossRatio = in.readString();
        hasDay = in.readString();
    }

    /**
     * Parcel finds this public static CREATOR by name to rebuild instances. newArray returns an
     * array filled with nulls.
     */
    public static final Creator<AlphaStockHistory> CREATOR = new Creator<AlphaStockHistory>() {
        @Override
        public AlphaStockHistory createFromParcel(Parcel in) {
            return new AlphaStockHistory(in);
        }

        @Override
        public AlphaStockHistory[] newArray(int size) {
            return new AlphaStockHistory[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, from stockPoolId first to hasDay tenth. For example,
        // stockCode is always the second string, and it must match the constructor line for line.
        dest.writeString(stockPoolId);
        dest.writeString(stockCode);
        dest.writeString(stockName);
        dest.writeString(inPrice);
        dest.writeString(displayInTime);
        dest.writeString(outPrice);
        dest.writeString(displayOutTime);
        dest.writeString(outTime);
        dest.writeString(profitLossRatio);
        dest.writeString(hasDay);
    }

    public String getStockPoolId() {
        return stockPoolId;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getInPrice() {
        return inPrice;
    }

    public String getDisplayInTime() {
        return displayInTime;
    }

    public String getOutPrice() {
        return outPrice;
    }

    public String getDisplayOutTime() {
        return displayOutTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getProfitLossRatio() {
        return profitLossRatio;
    }

    public String getHasDay() {
        return hasDay;
    }
}
