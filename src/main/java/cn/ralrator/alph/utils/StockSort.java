/*
 * Seven sort orders: DEFAULT plus up and down for three keys.
 */
package cn.ralrator.alph.utils;

/**
 *  股票排序方式
 */
public enum StockSort {
    DEFAULT,
    ROSE_UP,
    ROSE_DOWN,
    PRICE_UP,
    PRICE_DOWN,
    NETBUY_UP,
    NETBUY_DOWN
}
