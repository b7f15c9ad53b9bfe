/*
 * Serializable container for a quotes list: header entries, stock rows grouped as lists of
 * QuotesRankModel, a size and a last-update string.
 */
package cn.ralrator.alph.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 返回行情List数据
 * 
 */
public class QuotesData implements Serializable  {
    private ArrayList<HeadInfo> headInfo;
    private ArrayList<ArrayList<QuotesRankModel>> stockList;
    private int size;
    private String lastTime;

    public ArrayList<HeadInfo> getHeadInfo() {
        return headInfo;
    }

    public void setHeadInfo(ArrayList<HeadInfo> headInfo) {
        this.headInfo = headInfo;
    }

    public ArrayList<ArrayList<QuotesRankModel>> getStockList() {
        return stockList;
    }

    public void setStockList(ArrayList<ArrayList<QuotesRankModel>> stockList) {
        this.stockList = stockList;
    }

    /**
     * Returns an empty string for null or empty input and otherwise drops the first five
     * characters, so "12345ab" becomes "ab". A non-empty value shorter than five characters makes
     * substring throw.
     */
    public String getLastTime() {
        if (TextUtils.isEmpty(lastTime)) {
            return "";
        }
        return lastTime.substring(5);
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
