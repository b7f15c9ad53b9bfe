/*
 * Wraps a single non-null TradingTimesResponse under the response property.
 */
package cn.ralrator.alph.stockview.response

data class MinResponse (val response: TradingTimesResponse)
