/*
 * Holds public string constants for stock views: numeric codes and chart period keys, none of them
 * computed at run time.
 */
package cn.ralrator.alph.utils;

/**
 * 个股视图工具类
 */
public class StockViewUtils {
    /**
     * Some codes share values: STOCK_ANALYSIS_SEARCH and STOCK_CANDKE_STICKS_TPE are both "2", so
     * code that compares these strings cannot tell them apart.
     */
    public static final String STOCK_ANALYSIS_SEARCH = "2";
    public static final String STOCK_ANALYSIS_VALUE = "19";
    public static final String STOCK_ANALYSIS_FEM = "20";
    public static final String STOCK_CANDKE_STICKS_EMPTY = "1";
    public static final String STOCK_CANDKE_STICKS_TPE = "2";
    public static final String STOCK_CANDKE_MULTI_RES = "33";
    public static final String STOCK_CANDKE_DAY_POINT = "16";
    public static final String STOCK_TIMES_DAY = "stockTime";//分时
    public static final String STOCK_TIMES_FIVE = "stockTime5";//分时五日
    public static final String STOCK_KLINE_DAY = "Day";//日k
    public static final String STOCK_KLINE_WEEK = "Week";//周k
    public static final String STOCK_KLINE_MONTH = "Month";//月k
    public static final String STOCK_KLINE_SIXTY = "Min60";//60分钟K
    public static final String STOCK_KLINE_THIRTY = "Min30";//30分钟K
    public static final String STOCK_KLINE_FIFTEEN = "Min15";//15分钟K

    /**
     * Shares the value "1" with STOCK_CANDKE_STICKS_EMPTY.
     */
    public static final String STOCK_DETAIL_SEARCH = "1";
    public static final String STOCK_POSITION__SEARCH = "3";
}
