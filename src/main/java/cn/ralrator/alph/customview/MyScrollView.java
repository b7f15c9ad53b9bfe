/*
 * Blocks horizontal scrolling while the view is disabled. Both touch hooks then return false
 * without reaching HorizontalScrollView, so the view neither steals nor consumes gestures, and
 * they fall through to children or parents. When enabled it behaves like its superclass.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 财报数据横向滚动：setEnabled(false) 时不再响应横向滑动
 */
public class MyScrollView extends HorizontalScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isEnabled() && super.onTouchEvent(ev);
    }
}
