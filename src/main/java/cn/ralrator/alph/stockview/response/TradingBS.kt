/*
 * Holds a stock's trading snapshot: status, limit prices, previous close, server time, optional
 * minute-line entries and link details.
 */
package cn.ralrator.alph.stockview.response

data class TradingBS(
    val status: String,
    val lowLimitPx: String,
    val serverTime: String,
    val highLimitPx: String,
    val preClose: String,
    val contractUrl: String,
    val hasRight:Int,
    val indexType:String,
    val protocolUrl:String,
    val stockMinLine: ArrayList<String>?,
    val url:String,
    val webTitle:String
)
