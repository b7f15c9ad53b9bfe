/*
 * A ViewPager that leaves a drag to certain child views instead of swiping pages.
 */
package cn.ralrator.alph.stockview.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import cn.ralrator.alph.customview.stockview.TimesView;

public class KLineViewPager extends ViewPager {
	public KLineViewPager(Context context) {
		super(context);
	}

	public KLineViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returning true tells ViewPager that a child can scroll, so the pager does not take the drag.
	 * That happens for a MyLinearLayout that forbids parent clicks or a TimesView in long-click,
	 * so the gesture stays with that child. The v != this check keeps the pager itself out of both
	 * cases.
	 */
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v != this && v instanceof MyLinearLayout) {
			MyLinearLayout linearLayout = (MyLinearLayout) v;
			if (linearLayout.isForbidParentClick()) {
				return true;
			}
		}
		if (v != this && v instanceof TimesView) {
			TimesView timesView = (TimesView) v;
			if (timesView.isLongClick()) {
				return true;
			}
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}
