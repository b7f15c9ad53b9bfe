/*
 * Request body for stockMin, where only stockCode cannot be null.
 */
package cn.ralrator.alph.stockview.request

data class StockMinRequest(
     val stockCode: String,
     val functionId: String?,
     val topIdx: String?
)
