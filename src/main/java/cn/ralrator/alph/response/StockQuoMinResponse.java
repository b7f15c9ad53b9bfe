/*
 * Holds an intraday minute-line response: price strings such as preClose and the limit prices, the
 * raw minute rows in stockMinLine, and a quote array. writeToParcel moves the fields into a single
 * Bundle, and the CREATOR puts them back through the setters. getDataList splits each raw row on
 * '|' into a String[] and keeps the rows in dataList, which it rebuilds on every call.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StockQuoMinResponse implements Parcelable {

    private String allowed;

    private String serverTime;

    private String preClose;

    private String highLimitPx;

    private String lowLimitPx;

    private String status;

    private String date;

    private String[] stockMinLine;

    private String open;

    private String[] quote;

    /**
     * Derived cache. It is not written to the Parcel, and getDataList rebuilds it on each call.
     */
    private ArrayList<String[]> dataList = new ArrayList<String[]>();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each key written here must match a key read in createFromParcel. The stockMinLine array is
     * stored under its field name, although its accessors are getMinData and setMinData.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();

        bundle.putString("preClose", this.preClose);
        bundle.putString("highLimitPx", this.highLimitPx);
        bundle.putString("lowLimitPx", this.lowLimitPx);
        bundle.putString("date", this.date);
        bundle.putStringArray("stockMinLine", this.stockMinLine);
        bundle.putString("allowed", this.allowed);
        bundle.putString("serverTime", this.serverTime);
        bundle.putString("open", this.open);
        bundle.putStringArray("quote", this.quote);

        out.writeBundle(bundle);

    }

    public static final Parcelable.Creator<StockQuoMinResponse> CREATOR = new Creator<StockQuoMinResponse>() {

        @Override
        public StockQuoMinResponse[] newArray(int size) {
            return new StockQuoMinResponse[size];
        }

        @Override
        public StockQuoMinResponse createFromParcel(Parcel source) {
            StockQuoMinResponse data = new StockQuoMinResponse();

            // getClass() here is the anonymous Creator's class, which shares the class loader of
            // StockQuoMinResponse.
            Bundle bundle = source.readBundle(getClass().getClassLoader());
            // With no Bundle every field stays null and dataList stays empty.
            if (bundle != null) {
                data.setMinData(bundle.getStringArray("stockMinLine"));
                data.setPreClose(bundle.getString("preClose"));
                data.setHighLimitPx(bundle.getString("highLimitPx"));
                data.setLowLimitPx(bundle.getString("lowLimitPx"));
                data.setDate(bundle.getString("date"));
                data.setAllowed(bundle.getString("allowed"));
                data.setServerTime(bundle.getString("serverTime"));
                data.setOpen(bundle.getString("open"));
                data.setQuote(bundle.getStringArray("quote"));
            }
            return data;
        }

    };

    /**
     * Only the exact string "1" gives true; null, "0", " 1" or any other value gives false.
     */
    public boolean isAllowed() {
        if ("1".equals(this.allowed)) {
            return true;
        }
        return false;
    }

    public String getAllowed() {
        return allowed;
    }

    public void setAllowed(String allowed) {
        this.allowed = allowed;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getPreClose() {
        return preClose;
    }

    public void setPreClose(String preClose) {
        this.preClose = preClose;
    }

    public String getHighLimitPx() {
        return highLimitPx;
    }

    public void setHighLimitPx(String highLimitPx) {
        this.highLimitPx = highLimitPx;
    }

    public String getLowLimitPx() {
        return lowLimitPx;
    }

    public void setLowLimitPx(String lowLimitPx) {
        this.lowLimitPx = lowLimitPx;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String[] getMinData() {
        return stockMinLine;
    }

    public void setMinData(String[] stockMinLine) {
        this.stockMinLine = stockMinLine;
    }

    /**
     * Each call rebuilds the same list from the minute data.
     * It returns null, not an empty list, when there is no minute data.
     */
    public ArrayList<String[]> getDataList() {
        if (stockMinLine != null && stockMinLine.length > 0) {
            // The same list instance is cleared and refilled, so a list returned by an earlier
            // call changes in the hands of whoever holds it.
            dataList.clear();
            for (String str : stockMinLine) {
                // Each row is trimmed before being split on the literal '|'. For " x|10.5|200 "
                // the result is ["x", "10.5", "200"]. Trailing empty fields are dropped, so "a|b|"
                // gives only two parts.
                String[] row = str.trim().split("\\|");
                dataList.add(row);
            }
            return dataList;
        }
        return null;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String[] getQuote() {
        return quote;
    }

    public void setQuote(String[] quote) {
        this.quote = quote;
    }

}
