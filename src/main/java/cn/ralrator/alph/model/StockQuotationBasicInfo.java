/*
 * Holds a stock's quote snapshot (code, name, current price, change ratio, change amount and a
 * trading-status code) and maps that code to a StockQuotationBasicInfoType. Parcelling packs the
 * six strings into a Bundle under fixed keys. The write and read sides therefore match by key
 * rather than by position, and the two key sets must stay identical.
 */
package cn.ralrator.alph.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.ralrator.alph.constant.StockQuotationBasicInfoType;

public class StockQuotationBasicInfo implements Parcelable {
    private String stockCode;
    private String currentPrice;
    private String pxChgRatio;
    private String tradingStatus;

    public String getTradingStatus() {
        return tradingStatus;
    }

    /**
     * An empty or null status yields NORMOAL. Otherwise the trimmed status is compared with each
     * constant's getShortKey() in the enum's declaration order, and the first match wins; if
     * nothing matches, the result is NORMOAL again. For example, " X " matches a constant whose
     * short key is "X", but "x" does not, because equals is case-sensitive.
     */
    public StockQuotationBasicInfoType getTradingStatusType() {
        if (TextUtils.isEmpty(tradingStatus)) {
            return StockQuotationBasicInfoType.NORMOAL;
        } else {
            for(StockQuotationBasicInfoType type:StockQuotationBasicInfoType.values()) {
                if(tradingStatus.trim().equals(type.getShortKey())) {
                    return type;
                }
            }
            return StockQuotationBasicInfoType.NORMOAL;
        }
    }

    public void setTradingStatus(String tradingStatus) {
        this.tradingStatus = tradingStatus;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    private String stockName;

    private String pxChg;

    /**
     * Returns the same CREATOR instance, for callers that prefer a method to the field.
     */
    public static Creator<StockQuotationBasicInfo> getCreator() {
        return CREATOR;
    }

    public static final Creator<StockQuotationBasicInfo> CREATOR = new Creator<StockQuotationBasicInfo>() {
        @Override
        public StockQuotationBasicInfo createFromParcel(Parcel in) {
            // If readBundle returns null, the item comes back with every field null instead of
            // failing.
            StockQuotationBasicInfo item = new StockQuotationBasicInfo();
            Bundle bundle = in.readBundle();
            if(bundle != null) {
                item.setStockCode(bundle.getString("stockCode"));
                item.setCurrentPrice(bundle.getString("currentPrice"));
                item.setPxChgRatio(bundle.getString("pxChgRatio"));
                item.setTradingStatus(bundle.getString("tradingStatus"));
                item.setStockName(bundle.getString("stockName"));
                item.setPxChg(bundle.getString("pxChg"));
            }
            return item;
        }

        @Override
        public StockQuotationBasicInfo[] newArray(int size) {
            return new StockQuotationBasicInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // On read, getString returns null for a missing key. A key renamed on only one side
        // therefore drops that one field silently without shifting the others.
        Bundle bundle = new Bundle();
        bundle.putString("stockCode", stockCode);
        bundle.putString("currentPrice", currentPrice);
        bundle.putString("pxChgRatio", pxChgRatio);
        bundle.putString("tradingStatus", tradingStatus);
        bundle.putString("stockName", stockName);
        bundle.putString("pxChg", pxChg);
        dest.writeBundle(bundle);
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getPxChgRatio() {
        return pxChgRatio;
    }

    public void setPxChgRatio(String pxChgRatio) {
        this.pxChgRatio = pxChgRatio;
    }

    public String getPxChg() {
        return pxChg;
    }

    public void setPxChg(String pxChg) {
        this.pxChg = pxChg;
    }

    private Integer defaultIndex; //排名

    public Integer getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(Integer defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

}
