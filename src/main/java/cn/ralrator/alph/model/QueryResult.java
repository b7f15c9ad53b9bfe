/*
 * Pairs a stock code and name with a nested StockPrice and a list of value strings, and flattens
 * the whole tree into an Android Parcel. The outer writeToParcel delegates the price to
 * StockPrice's own writeToParcel, and the outer constructor reads it back through StockPrice's
 * CREATOR. Together, the two classes' field orders define the format.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QueryResult implements Parcelable {
    private String stockCode;
    private String stockName;
    private StockPrice stockPrice;
    private List<String> values;

    protected QueryResult(Parcel in) {
        stockCode = in.readString();
        stockName = in.readString();
        // readParcelable reads the class name written by writeParcelable and loads it with
        // StockPrice's class loader; a null stockPrice comes back as null.
        stockPrice = in.readParcelable(StockPrice.class.getClassLoader());
        values = in.createStringArrayList();
    }

    public static final Creator<QueryResult> CREATOR = new Creator<QueryResult>() {
        @Override
        public QueryResult createFromParcel(Parcel in) {
            return new QueryResult(in);
        }

        @Override
        public QueryResult[] newArray(int size) {
            return new QueryResult[size];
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
        // flags are passed on so the nested object sees the same write context as its parent.
        dest.writeParcelable(stockPrice, flags);
        dest.writeStringList(values);
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public StockPrice getStockPrice() {
        return stockPrice;
    }

    public List<String> getValues() {
        return values;
    }

    /**
     * Nested holder of a price and change string, parcelled with its own CREATOR so it can also
     * travel on its own.
     */
    public static class StockPrice implements Parcelable {
        private String price;
        private String change;

        protected StockPrice(Parcel in) {
            price = in.readString();
            change = in.readString();
        }

        public static final Creator<StockPrice> CREATOR = new Creator<StockPrice>() {
            @Override
            public StockPrice createFromParcel(Parcel in) {
                return new StockPrice(in);
            }

            @Override
            public StockPrice[] newArray(int size) {
                return new StockPrice[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(price);
            dest.writeString(change);
        }

        public String getPrice() {
            return price;
        }

        public String getChange() {
            return change;
        }
    }
}
