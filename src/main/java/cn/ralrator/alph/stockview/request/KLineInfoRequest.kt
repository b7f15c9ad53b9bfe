/*
 * Value holder for a K-line info request. The four index slots default to empty strings, and
 * primaryIndexSelected defaults to null.
 */
package cn.ralrator.alph.stockview.request

data class KLineInfoRequest(
    val secuCode: String,
    val symbolDate: String?,
    val topIdx: String? = "",
    val middleIdxFirst: String? = "",
    val middleIdxSecond: String? = "",
    val bottomIdx: String? = "",
    val version: String?,
    val primaryIndexSelected: String? = null
)
