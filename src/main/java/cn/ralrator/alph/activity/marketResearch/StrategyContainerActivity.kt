/*
 * Base class for one-fragment strategy screens. A subclass passes the toolbar title through the
 * constructor and builds the fragment in newFragment from the intent's stock code. onCreate wires
 * the back arrow and places the fragment into flStrategyContainer.
 */
package cn.ralrator.alph.activity.marketResearch

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.constant.CowboyTransDocument

/**
 * 标题栏 + 承载一个按股票代码创建的策略Fragment
 */
abstract class StrategyContainerActivity(private val toolbarTitle: String) : BaseActivity() {

    protected abstract fun newFragment(stockCode: String): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_strategy_container)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.back_dark_selector)
        toolbar.title = toolbarTitle
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // one again would stack a second copy.
        if (savedInstanceState == null) {
            // A missing extra is replaced by an empty string, so newFragment always receives a
            // non-null code.
            val fragment = newFragment(
                intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE) ?: "")
            fragment.userVisibleHint = true
            supportFragmentManager.beginTransaction().add(R.id.flStrategyContainer, fragment).commit()
        }
    }
}
