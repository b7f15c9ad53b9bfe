package cn.ralrator.alph.activity.marketResearch.diamondTopBottom

/**
 * 钻石顶底策略记录
 */
data class DiamondStrategysBean(
    val strategyType: String?,
    val strategyDate: String?,
    val strategyDesc: String?
)
