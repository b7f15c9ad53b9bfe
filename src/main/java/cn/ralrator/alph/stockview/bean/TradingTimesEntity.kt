/*
 * Mutable record of one entry's price, change and volume figures, with no logic of its own.
 */
package cn.ralrator.alph.stockview.bean

/**
 * Four fields are Double, the rest Float; only date and showLabel accept null.
 */
data class TradingTimesEntity(
    var date: String?,
    var nowPrice: Float,
    var fluctuate: Float,
    var fluctuateRate: Float,
    var volume: Float,
    var turnVolume: Double,
    var allVolume: Double,
    var allTurnVolume: Double,
    var avgPrice: Double,
    var showLabel: String?
)
