package cn.ralrator.alph.activity.marketResearch.diamondTopBottom

import android.os.Bundle
import android.support.v7.widget.Toolbar

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.constant.CowboyTransDocument

/**
 * 钻石顶底：承载DiamondFragment
 */
class DiamondActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_strategy_container)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.back_dark_selector)
        toolbar.title = "钻石顶底"
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        if (savedInstanceState == null) {
            val fragment = DiamondFragment.newInstance(
                intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE) ?: "")
            fragment.userVisibleHint = true
            supportFragmentManager.beginTransaction().add(R.id.flStrategyContainer, fragment).commit()
        }
    }
}
