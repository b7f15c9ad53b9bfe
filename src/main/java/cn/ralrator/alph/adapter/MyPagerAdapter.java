/*
 * Pages a fixed list of prebuilt layouts in a view pager, and each page's key object is the layout
 * view itself. The layout is added to the container on instantiate and removed on destroy. Because
 * getItemPosition returns POSITION_NONE, every notifyDataSetChanged makes the pager drop and
 * re-add all pages.
 */
package cn.ralrator.alph.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.ralrator.alph.customview.CustomDataLinearLayout;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
    private List<CustomDataLinearLayout> linearLayouts;

    public MyPagerAdapter(List<CustomDataLinearLayout> linearLayouts) {
        this.linearLayouts = linearLayouts;
    }

    @Override
    public int getCount() {
        return linearLayouts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so this relies on destroyItem having removed the same
        // layout before it is added again.
        container.addView(linearLayouts.get(position));
        return linearLayouts.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
