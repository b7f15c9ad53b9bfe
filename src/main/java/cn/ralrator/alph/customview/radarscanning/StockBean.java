/*
 * Holds a stock code and name, readable only through its two getters.
 */
package cn.ralrator.alph.customview.radarscanning;

public class StockBean {
    private String stockCode;
    private String stockName;

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }
}
