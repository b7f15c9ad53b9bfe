/*
 * Supplies StrategyContainerActivity with its title and with a DiamondFragment built for the stock
 * code.
 */
package cn.ralrator.alph.activity.marketResearch.diamondTopBottom

import cn.ralrator.alph.activity.marketResearch.StrategyContainerActivity

/**
 * 钻石顶底：承载DiamondFragment
 */
class DiamondActivity : StrategyContainerActivity("钻石顶底") {

    override fun newFragment(stockCode: String) = DiamondFragment.newInstance(stockCode)
}
