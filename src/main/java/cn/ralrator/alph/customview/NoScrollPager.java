/*
 * Adds a switch that turns off swipe paging. While pagingEnabled is false the pager neither
 * intercepts nor handles touches, so gestures go to its pages and ancestors, while setCurrentItem
 * still changes pages. The flag can be flipped at any time and applies from the next touch event.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势翻页的ViewPager，关闭后只能通过 setCurrentItem 切换页面
 */
public class NoScrollPager extends ViewPager {

    private boolean pagingEnabled = true;

    public NoScrollPager(Context context) {
        super(context);
    }

    public NoScrollPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
