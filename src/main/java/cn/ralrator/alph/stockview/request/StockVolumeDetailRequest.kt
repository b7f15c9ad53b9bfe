/*
 * Request body for tradingDetail, where every field, including pageNum, is a nullable String.
 */
package cn.ralrator.alph.stockview.request

data class StockVolumeDetailRequest(
        val stockCode:String?,
        val historyIndex:String?,
        val pageNum:String?
)
