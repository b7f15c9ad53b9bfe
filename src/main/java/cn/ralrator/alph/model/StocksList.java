/*
 * Carries a stock name and code for the stock combination inside StockModel, which parcels lists
 * of it with writeTypedList and rebuilds them with this CREATOR. Each entry is written as name,
 * then code.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 股市现场股票组合
 */
public class StocksList implements Parcelable {
    private String stockName;
    private String stockCode;   //股票代码

    public static final Parcelable.Creator<StocksList> CREATOR = new Parcelable.Creator<StocksList>() {

        @Override
        public StocksList[] newArray(int size) {
            return new StocksList[size];
        }

        @Override
        public StocksList createFromParcel(Parcel source) {
            // The name is read before the code. Changing this order here or in writeToParcel alone
            // swaps the two values in every StockModel that embeds these entries.
            StocksList item = new StocksList();
            item.setStockName(source.readString());
            item.setStockCode(source.readString());
            return item;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stockName);
        dest.writeString(stockCode);
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }
}
