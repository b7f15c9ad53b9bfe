/*
 * Supplies StrategyContainerActivity with its title and with a ShortStrategyFragment for each
 * stock code.
 */
package cn.ralrator.alph.activity.marketResearch

/**
 * 短线战略：承载ShortStrategyFragment
 */
class ShortStrategyActivity : StrategyContainerActivity("短线战略") {

    override fun newFragment(stockCode: String) = ShortStrategyFragment.newInstance(stockCode)
}
