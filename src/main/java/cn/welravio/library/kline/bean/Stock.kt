/*
 * Holds the quote fields for one stock, all as nullable strings.
 */
package cn.welravio.library.kline.bean

data class Stock(
    val stockCode: String?,
    val stockName: String?,
    val currentPrice: String?,
    val pxChg: String?,
    val pxChgRatio: String?
)
