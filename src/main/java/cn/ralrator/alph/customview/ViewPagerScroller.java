/*
 * Makes ViewPager page animations use a fixed duration, 1000 ms by default or whatever
 * setScrollDuration sets. Both startScroll overloads pass mScrollDuration on. initViewPagerScroll
 * installs this scroller into a pager by overwriting its private mScroller field through
 * reflection.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 控制ViewPager翻页动画时长的Scroller
 */
public class ViewPagerScroller extends Scroller {

    private int mScrollDuration = 1000;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        this.mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is discarded, so durations ViewPager computes itself are replaced
        // too.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public void initViewPagerScroll(ViewPager viewPager) {
        // If the lookup or assignment fails, the trace is printed and the pager keeps its own
        // scroller.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
