/*
 * Request body for the trader call. The fragment sends functionId "3".
 */
package cn.ralrator.alph.activity.trader

data class TraderRequest(
    val functionId: String
)
