package cn.ralrator.alph.customview.stockview

/**
 * Every field is nullable, so callers must null-check prices and volumes before doing arithmetic
 * or drawing.
 */
class KLineEntity(
        var date: String?,
        var preClose: Double?,   //昨收
        var open: Double?,       //开盘
        var high: Double?,       //最高价
        var low: Double?,        //最低价
        var close: Double?,      //收盘价
        var turnVolume: Double?, //换手
        var allVolume: Double?, //交易量
        var fiveAvgPrice: Double?,//5MA
        var tenAvgPrice: Double?, //10MA
        var thirtyAvgPrice: Double? //30MA
)
