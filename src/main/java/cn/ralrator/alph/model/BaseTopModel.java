/*
 * A serializable page of ranking data: title, pageNum, a list of HeadInfo and a list of lists of
 * QuotesRankModel. Java serialization only succeeds if HeadInfo and QuotesRankModel are
 * Serializable too.
 */
package cn.ralrator.alph.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseTopModel implements Serializable {
    private String title;
    /**
     * pageNum is a string, not an int.
     */
    private String pageNum;
    private ArrayList<HeadInfo> headInfo;
    /**
     * Nested lists: each outer element is itself a list of QuotesRankModel, and either level may
     * be null.
     */
    private ArrayList<ArrayList<QuotesRankModel>> stockList;

    public String getTitle() {
        return title;
    }

    public String getPageNum() {
        return pageNum;
    }

    public ArrayList<HeadInfo> getHeadInfo() {
        return headInfo;
    }

    public ArrayList<ArrayList<QuotesRankModel>> getStockList() {
        return stockList;
    }
}
