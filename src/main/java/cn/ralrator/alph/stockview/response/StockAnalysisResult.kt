/*
 * Wraps a single non-null StockAnalysisResponse in a data class.
 */
package cn.ralrator.alph.stockview.response

data class StockAnalysisResult(val response: StockAnalysisResponse)
