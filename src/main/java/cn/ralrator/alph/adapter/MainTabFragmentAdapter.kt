/*
 * Feeds a ViewPager from a replaceable fragment list, using identity-based item ids and
 * POSITION_NONE so that updateFragments makes every page be rebuilt from the new list.
 */
package cn.ralrator.alph.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter
import android.view.ViewGroup

class MainTabFragmentAdapter(fm: FragmentManager, fragments: List<Fragment>) : FragmentPagerAdapter(fm) {

  var fragments: List<Fragment> = fragments

  /**
   * FragmentPagerAdapter builds its fragment tags from this id, so a new fragment instance at the
   * same position gets a new id instead of reusing the old one.
   */
  override fun getItemId(position: Int): Long {
    return fragments[position].hashCode().toLong()
  }

  override fun getItem(i: Int): Fragment? {
    return fragments[i]
  }

  override fun getCount(): Int {
    return fragments.size
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    return super.instantiateItem(container, position)
  }

  override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    super.destroyItem(container, position, obj)
  }

  fun updateFragments(list: List<Fragment>) {
    fragments = list
    notifyDataSetChanged()
  }

  // 刷新需要复写
  override fun getItemPosition(`object`: Any): Int {
    return PagerAdapter.POSITION_NONE
  }


}
