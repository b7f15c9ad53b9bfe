package cn.ralrator.alph.stockview.bean

/**
 * K线 当前选中点数据
 */
data class KLineCurrentEntity(
        var mKLineType : String?,
        var stockInfoTime : String?,
        var startX: Float?,
        var startY: Float?,
        var nowPrice: Float,
        var open: Double,
        var high: Double,
        var low: Double,
        var close: Double,
        var fluctuateRate: Float,
        var turnVolume: Double?,//成交量
        var selectIndex: Int,
        var turnOver: String?,
        var fluctuate: Float,
        var preClose: Double,
        var allVolume: Double?,
        var strategy: String?,//策略名称
        var strategyInfo: String?,//策略详细
        var strategyType: String?,//策略类型
        var lineDesc:String?,
        var strategySubDesc: String
)
