/*
 * Pages through a fixed list of views that the caller has already built. Each view serves as its
 * own page key, so isViewFromObject compares identity and pages are removed by position from the
 * same list.
 */
package cn.ralrator.alph.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter{
	private List<View> viewList = new ArrayList<>();

	public GuideViewPagerAdapter(List<View> viewList){
		this.viewList = viewList;
	}

	@Override
	public int getCount() {
		return viewList == null ? 0 : viewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(viewList.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(viewList.get(position), 0);
		return viewList.get(position);
	}

	
}
