/*
 * A parcelable, read-only record of one stock pool entry with seven strings, among them
 * operateRecommend, price, time and recommendPosition. It is built only from a Parcel and exposed
 * through getters.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AlphaStockPool implements Parcelable {
    private String stockPoolId;
    private String stockCode;
    private String stockName;
    private String operateRecommend;
    /**
     * Price and time are strings; any numeric or date handling happens in the caller.
     */
    private String price;
    private String time;
    private String recommendPosition;

    /**
     * Must read in the same order as writeToParcel. With seven strings, a missing write would
     * leave recommendPosition reading past the end of this object's data.
     */
    protected AlphaStockPool(Parcel in) {
        stockPoolId = in.readString();
        stockCode = in.readString();
        stockName = in.readString();
        operateRecommend = in.readString();
        price = in.readString();
        time = in.readString();
        recommendPosition = in.readString();
    }

    /**
     * Parcel looks up this public static CREATOR by name. newArray only allocates a null-filled
     * array.
     */
    public static final Creator<AlphaStockPool> CREATOR = new Creator<AlphaStockPool>() {
        @Override
        public AlphaStockPool createFromParcel(Parcel in) {
            return new AlphaStockPool(in);
        }

        @Override
        public AlphaStockPool[] newArray(int size) {
            return new AlphaStockPool[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order from stockPoolId to recommendPosition must stay identical to the
        // constructor's read order.
        dest.writeString(stockPoolId);
        dest.writeString(stockCode);
        dest.writeString(stockName);
        dest.writeString(operateRecommend);
        dest.writeString(price);
        dest.writeString(time);
        dest.writeString(recommendPosition);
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

    public String getOperateRecommend() {
        return operateRecommend;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public String getRecommendPosition() {
        return recommendPosition;
    }
}
