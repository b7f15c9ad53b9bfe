package cn.ralrator.alph.activity.marketResearch

import android.os.Bundle
import android.support.v7.widget.Toolbar

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.constant.CowboyTransDocument

/**
 * 短线战略：承载ShortStrategyFragment
 */
class ShortStrategyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_strategy_container)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.back_dark_selector)
        toolbar.title = "短线战略"
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        if (savedInstanceState == null) {
            val fragment = ShortStrategyFragment.newInstance(
                intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE) ?: "")
            fragment.userVisibleHint = true
            supportFragmentManager.beginTransaction().add(R.id.flStrategyContainer, fragment).commit()
        }
    }
}
