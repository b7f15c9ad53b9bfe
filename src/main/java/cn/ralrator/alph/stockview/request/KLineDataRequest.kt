/*
 * Value holder for a K-line data request. secuCode is required, and the last two fields default to
 * null.
 */
package cn.ralrator.alph.stockview.request

data class KLineDataRequest(
    val secuCode: String,
    val tradeDate: String?,
    val action: String?,
    val symbolDate: String?,
    val version: String?,
    val primaryIndexSelected: String? = null,
    val polling: String? = null
)
