/*
 * Carries a stock code and name as strings and flattens them into an Android Parcel; CREATOR
 * rebuilds instances through the protected Parcel constructor, which is the only constructor.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecentStockModel implements Parcelable {
    private String stockCode;
    private String stockName;

    /**
     * Reads the code and then the name, matching writeToParcel; both are strings, so swapping
     * either order would exchange the values without any error.
     */
    protected RecentStockModel(Parcel in) {
        stockCode = in.readString();
        stockName = in.readString();
    }

    public static final Creator<RecentStockModel> CREATOR = new Creator<RecentStockModel>() {
        @Override
        public RecentStockModel createFromParcel(Parcel in) {
            return new RecentStockModel(in);
        }

        @Override
        public RecentStockModel[] newArray(int size) {
            return new RecentStockModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stockCode);
        dest.writeString(stockName);
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }
}
