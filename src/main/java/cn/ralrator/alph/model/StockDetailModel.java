/*
 * Holds one stock's detail as fifteen string fields, from stockName and stockCode through issPrc,
 * pe, comBrief and priBiz, plus a list of LotResult entries. writeToParcel writes the strings in
 * declaration order and then the list. The Parcel constructor reads them back in the same order,
 * so the object survives passing through an Android Parcel. Every field is exposed read-only
 * through a getter.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StockDetailModel implements Parcelable {
    private String stockName;
    private String stockCode;
    private String buyCode;
    private String onlAplDate;
    private String payDate;
    private String onlLotRate;
    private String listDate;
    private String issPrc;
    private String pe;
    private String ttlShr;
    private String onlShr;
    private String buyCeil;
    private String capCeil;
    private String comBrief;
    private String priBiz;
    private List<LotResult> lotResult;

    /**
     * Fifteen readString calls consume the strings in the order writeToParcel wrote them; all of
     * them are strings, so dropping the payDate read would give onlLotRate payDate's value, shift
     * every later field the same way and leave the list read misaligned.
     */
    protected StockDetailModel(Parcel in) {
        stockName = in.readString();
        stockCode = in.readString();
        buyCode = in.readString();
        onlAplDate = in.readString();
        payDate = in.readString();
        onlLotRate = in.readString();
        listDate = in.readString();
        issPrc = in.readString();
        pe = in.readString();
        ttlShr = in.readString();
        onlShr = in.readString();
        buyCeil = in.readString();
        capCeil = in.readString();
        comBrief = in.readString();
        priBiz = in.readString();
        // The LotResult list is read last, after all the strings, through LotResult.CREATOR; a
        // null list written comes back as null, so getLotResult can return null.
        lotResult = in.createTypedArrayList(LotResult.CREATOR);
    }

    public static final Creator<StockDetailModel> CREATOR = new Creator<StockDetailModel>() {
        @Override
        public StockDetailModel createFromParcel(Parcel in) {
            return new StockDetailModel(in);
        }

        @Override
        public StockDetailModel[] newArray(int size) {
            return new StockDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fifteen strings and then the list with writeTypedList, which records the list
     * size and flattens each LotResult with its own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stockName);
        dest.writeString(stockCode);
        dest.writeString(buyCode);
        dest.writeString(onlAplDate);
        dest.writeString(payDate);
        dest.writeString(onlLotRate);
        dest.writeString(listDate);
        dest.writeString(issPrc);
        dest.writeString(pe);
        dest.writeString(ttlShr);
        dest.writeString(onlShr);
        dest.writeString(buyCeil);
        dest.writeString(capCeil);
        dest.writeString(comBrief);
        dest.writeString(priBiz);
        dest.writeTypedList(lotResult);
    }

    public String getStockName() {
        return stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getBuyCode() {
        return buyCode;
    }

    public String getOnlAplDate() {
        return onlAplDate;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getOnlLotRate() {
        return onlLotRate;
    }

    public String getListDate() {
        return listDate;
    }

    public String getIssPrc() {
        return issPrc;
    }

    public String getPe() {
        return pe;
    }

    public String getTtlShr() {
        return ttlShr;
    }

    public String getOnlShr() {
        return onlShr;
    }

    public String getBuyCeil() {
        return buyCeil;
    }

    public String getCapCeil() {
        return capCeil;
    }

    public String getComBrief() {
        return comBrief;
    }

    public String getPriBiz() {
        return priBiz;
    }

    public List<LotResult> getLotResult() {
        return lotResult;
    }
}
