/*
 * Advances a ViewPager one page at a time on a main-thread timer. startAutoScroll posts
 * scrollTask, which moves one page and reposts itself, so the chain runs until stopAutoScroll or a
 * detach removes it. sendScrollMessage clears any pending post first, keeping at most one task
 * scheduled. A press pauses the chain and its release resumes it, while detach and attach suspend
 * and restore it without changing isAutoScroll.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的ViewPager
 */
public class AutoScrollViewPager extends ViewPager {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    private long interval = 1500;
    private int direction = RIGHT;
    private boolean isCycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean isBorderAnimation = true;
    private boolean isAutoScroll = false;
    /**
     * Set only when a press stopped scrolling, so a release restarts only what the touch itself
     * paused and never overrides an explicit stopAutoScroll.
     */
    private boolean isStopByTouch = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            sendScrollMessage(interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        sendScrollMessage(interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    private void sendScrollMessage(long delay) {
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delay);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count;
        // With no adapter or fewer than two pages nothing moves, but the task still reposts itself
        // and keeps polling.
        if (adapter == null || (count = adapter.getCount()) <= 1) {
            return;
        }
        // Any direction value other than LEFT moves forward.
        int next = direction == LEFT ? getCurrentItem() - 1 : getCurrentItem() + 1;
        // With 3 pages going RIGHT from page 2, next is 3, so a cycling pager jumps to page 0,
        // animated only if isBorderAnimation. Going LEFT from page 0 jumps to page 2. Without
        // cycling the pager stays at the edge.
        if (next < 0) {
            if (isCycle) setCurrentItem(count - 1, isBorderAnimation);
        } else if (next == count) {
            if (isCycle) setCurrentItem(0, isBorderAnimation);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStopByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
                isStopByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // isAutoScroll is left unchanged so onAttachedToWindow can resume the chain.
        handler.removeCallbacks(scrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            sendScrollMessage(interval);
        }
    }

    public void setInterval(long interval) {
        // Reposting restarts the countdown with the new delay instead of waiting out the old one.
        this.interval = interval;
        if (isAutoScroll) {
            sendScrollMessage(interval);
        }
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setBorderAnimation(boolean isBorderAnimation) {
        this.isBorderAnimation = isBorderAnimation;
    }
}
