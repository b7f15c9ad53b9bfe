/*
 * Holds one stock's code, name and check-result text as an immutable value with generated equality
 * and copy.
 */
package cn.ralrator.alph.stockview.response

data class StockAnalysis(
    val stockCode: String,
    val stockName: String,
    val checkResult: String
)
