/*
 * Plain mutable holder of chart display values, with no logic of its own.
 */
package cn.ralrator.alph.stockview.bean

/**
 * Equality, hashCode and copy cover all fifteen constructor properties.
 */
data class KLineShowEntity(
    var startDate: String?,
    var endDate: String?,
    var leftNum: Int,
    var rightNum: Int,
    var stockInfoTime: String?,
    var maxY: Int?,
    var minY: Int?,
    var showNum: Int?,
    var mDataStartIndex: Int?,
    var dateCount: Int,
    var mCandleWidth: Float,
    var strategy: String?,
    var strategyInfo: String?,
    var strategyType: String?,
    var lineDesc: String?
)
