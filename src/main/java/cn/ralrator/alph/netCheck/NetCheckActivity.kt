/*
 * Shows a network-check screen with a toolbar and a one-page ViewPager holding
 * NetCheckUrlsFragment, linked to a TabLayout. The toolbar's back icon acts like the system back
 * key. The page list and title list are passed side by side, so their sizes and order must match.
 * onResume and onPause each forward to MobclickAgent, keeping its resume and pause calls paired.
 */
package cn.ralrator.alph.netCheck

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import com.umeng.analytics.MobclickAgent

/**
 * 网络检测页
 */
class NetCheckActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_check)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.back_dark_selector)
        toolbar.setTitle(R.string.net_check_title)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        val viewPager = findViewById<ViewPager>(R.id.vpNetCheck)
        viewPager.adapter = NetCheckViewPagerAdapter(supportFragmentManager,
                listOf(NetCheckUrlsFragment.newInstance()), listOf("域名检测"))
        findViewById<TabLayout>(R.id.tabNetCheck).setupWithViewPager(viewPager)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
