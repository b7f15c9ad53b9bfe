/*
 * Value holder for a K-line request: a required stock code plus eight nullable fields, none of
 * them defaulted.
 */
package cn.ralrator.alph.stockview.request

data class KLineRequest(
    val stockCode: String,
    val tradeDate: String?,
    val otherDate: String?,
    val action: String?,
    val klineType: String?,
    val topIdx: String?,
    val middleIdxFirst: String?,
    val middleIdxSecond: String?,
    val bottomIdx: String?
)
