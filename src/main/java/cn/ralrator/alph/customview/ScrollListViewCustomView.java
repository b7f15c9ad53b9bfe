/*
 * Shares vertical drag gestures between this list and a scrolling parent. A press claims the
 * gesture by forbidding the parent to intercept. Each move then decides again, based on whether
 * the list can still scroll in the drag direction, and release or cancel hands control back.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 可放在其他滚动布局中的ListView：列表自身还能滚动时不让父布局拦截手势
 */
public class ScrollListViewCustomView extends ListView {

    private float mDownY;

    public ScrollListViewCustomView(Context context) {
        super(context);
    }

    public ScrollListViewCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListViewCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 在滚动布局中高度不受限时展开全部条目，否则只会量出一行 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            // Direction is compared with the press point, not the previous move: a finger below
            // its starting Y gives -1, which asks whether the list can still scroll toward its
            // top.
            case MotionEvent.ACTION_MOVE:
                // 向下拉且已在顶部，或向上推且已在底部时交给父布局
                int direction = ev.getY() > mDownY ? -1 : 1;
                getParent().requestDisallowInterceptTouchEvent(canScrollVertically(direction));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing on up or cancel leaves the parent able to intercept the next gesture
                // from its start.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
