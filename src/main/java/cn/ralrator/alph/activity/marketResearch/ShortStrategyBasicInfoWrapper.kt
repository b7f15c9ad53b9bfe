/*
 * Reply model whose nullable response nests the status, a refresh flag, the expMinData strings, a
 * StrategyInfo, a declaration text and the diamond strategy rows. The refresh flag is the only
 * non-nullable field.
 */
package cn.ralrator.alph.activity.marketResearch

import cn.ralrator.alph.activity.marketResearch.diamondTopBottom.DiamondStrategysBean
import cn.ralrator.alph.model.ResponseStatus
import cn.welravio.library.kline.bean.StrategyInfo

/**
 * 智能策略基本信息
 */
data class ShortStrategyBasicInfoWrapper(val response: Data?) {

    data class Data(
        val responseStatus: ResponseStatus?,
        val isAllowedRefresh: Boolean,
        val expMinData: List<String>?,
        val strategyVo: StrategyInfo?,
        val declare: String?,
        val diamondStrategys: MutableList<DiamondStrategysBean>?
    )
}
