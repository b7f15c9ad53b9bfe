/*
 * LinearLayout that can stop its ancestors from intercepting touches. setForbidParentClick records
 * the choice and tells the parent at once. dispatchTouchEvent then repeats the request for every
 * event while the flag is on.
 */
package cn.ralrator.alph.stockview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 图表容器：长按查看十字线时 setForbidParentClick(true)，父布局（ViewPager、滚动布局）不再拦截手势
 */
public class MyLinearLayout extends LinearLayout {

    private boolean forbidParentClick = false;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isForbidParentClick() {
        return forbidParentClick;
    }

    public void setForbidParentClick(boolean forbidParentClick) {
        this.forbidParentClick = forbidParentClick;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(forbidParentClick);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (forbidParentClick && getParent() != null) {
            // A ViewGroup clears the disallow flag at the start of each gesture, so the request is
            // made again on every dispatched event.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
