/*
 * Fragment pager that adds nothing to MyFragmentAdapter; paging over the given list is inherited
 * unchanged.
 */
package cn.ralrator.alph.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class AlphaProductPagerAdapter extends MyFragmentAdapter {

    public AlphaProductPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
