/*
 * Serves a view pager from a fixed list of fragments and a matching list of titles, looking up
 * both by page index.
 */
package cn.ralrator.alph.investment

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class ConceptDetailsFragmentPageAdapter(fm: FragmentManager, val fragments: List<Fragment>, val titles: List<String>) : FragmentPagerAdapter(fm){

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * The count follows fragments, so titles must have at least as many entries or getPageTitle
     * throws.
     */
    override fun getCount(): Int {
        return fragments.size
    }
}
