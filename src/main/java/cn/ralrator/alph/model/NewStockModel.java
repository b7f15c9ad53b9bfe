/*
 * Parcelable holder for a new stock issue: codes, names, dates, exchange and issue price as
 * strings, plus a today flag. writeToParcel stores the fields in one Bundle keyed by field name,
 * and CREATOR reads them back by those keys. Several accessors are named differently from their
 * fields and keys. setStockCode and getStockCode use buyCode, setBuyCeil and getBuyCeil use value,
 * and setPurchaseDate and getPurchaseDate use date. A key must therefore be matched to its field,
 * not to its accessor.
 */
package cn.ralrator.alph.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新股信息Model
 */
public class NewStockModel implements Parcelable {
    private String buyCode;
    private String stockName;
    private boolean today;
    private String value;
    private String date;
    private String purchaseWeek;
    private String exchange;
    private String issuePrice;
    public static final Creator<NewStockModel> CREATOR = new Creator<NewStockModel>() {

        @Override
        public NewStockModel createFromParcel(Parcel source) {
            NewStockModel requireRes = new NewStockModel();
            // The Bundle holds only strings and a boolean, so no class loader is passed. A null
            // Bundle leaves all strings null and today false.
            Bundle data = source.readBundle();
            if (data != null) {
                // Each key here must equal the one in writeToParcel. For example, the "value" key
                // is read into setBuyCeil because that setter writes the value field.
                requireRes.setStockCode(data.getString("buyCode"));
                requireRes.setStockName(data.getString("stockName"));
                // getBoolean returns false for a missing key.
                requireRes.setToday(data.getBoolean("today"));
                requireRes.setBuyCeil(data.getString("value"));
                requireRes.setPurchaseDate(data.getString("date"));
                requireRes.setPurchaseWeek(data.getString("purchaseWeek"));
                requireRes.setExchange(data.getString("exchange"));
                requireRes.setIssuePrice(data.getString("issuePrice"));
            }
            return requireRes;
        }

        @Override
        public NewStockModel[] newArray(int size) {
            return new NewStockModel[size];
        }
    };

    public String getStockCode() {
        return buyCode;
    }

    public void setStockCode(String buyCode) {
        this.buyCode = buyCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public String getBuyCeil() {
        return value;
    }

    public void setBuyCeil(String value) {
        this.value = value;
    }

    public String getPurchaseDate() {
        return date;
    }

    public void setPurchaseDate(String date) {
        this.date = date;
    }

    public String getPurchaseWeek() {
        return purchaseWeek;
    }

    public void setPurchaseWeek(String purchaseWeek) {
        this.purchaseWeek = purchaseWeek;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getIssuePrice() {
        return issuePrice;
    }

    public void setIssuePrice(String issuePrice) {
        this.issuePrice = issuePrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keys follow field names, not accessor names, so "buyCode" holds what getStockCode
        // returns.
        Bundle data = new Bundle();
        data.putString("buyCode", buyCode);
        data.putString("stockName", stockName);
        data.putBoolean("today", today);
        data.putString("value", value);
        data.putString("date", date);
        data.putString("purchaseWeek", purchaseWeek);
        data.putString("exchange", exchange);
        data.putString("issuePrice", issuePrice);
        dest.writeBundle(data);
    }
}
