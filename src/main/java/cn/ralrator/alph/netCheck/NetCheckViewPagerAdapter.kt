/*
 * Pages a fixed list of fragments in a ViewPager, with titles matched by index. titles must hold
 * at least as many entries as fragments, because getPageTitle indexes it for every position below
 * getCount.
 */
package cn.ralrator.alph.netCheck

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

class NetCheckViewPagerAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>,
    val titles: List<String>
) : FragmentStatePagerAdapter(fm) {

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
