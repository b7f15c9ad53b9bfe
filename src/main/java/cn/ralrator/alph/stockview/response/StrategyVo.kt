/*
 * Describes one strategy with five nullable strings, so any of them may be absent.
 */
package cn.ralrator.alph.stockview.response

data class StrategyVo(
    val strategyDesc: String?,
    val strategyType: String?,
    val strategyInfo: String?,
    val strategyDate: String?,
    val strategySubDesc: String?,
)
