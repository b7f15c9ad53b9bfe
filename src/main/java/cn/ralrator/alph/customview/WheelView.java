/*
 * Vertical picker built on a ScrollView. setItems pads the list with blank rows at both ends and
 * creates one TextView per entry. The view's height is fixed to 2×offset+1 rows, so the row under
 * the middle line is the selection. After the finger lifts, scrollerTask polls until scrolling
 * stops, snaps to the nearest row and reports that index to the listener. While scrolling,
 * onScrollChanged recolors the row that would be chosen, and draw adds two lines around the middle
 * row.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下各留 offset 个空白行，停止滚动后吸附到最近一行。
 * 回调的下标包含 offset，即第一项为 offset。
 */
public class WheelView extends ScrollView {

    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFFBBBBBB;
    private LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int displayItemCount;
    /**
     * Index into the padded list, so the first real item is offset.
     */
    private int selectedIndex = 1;
    /**
     * Height of one row, measured from the first TextView created. It stays 0 until setItems runs,
     * and the methods that depend on it wait until then.
     */
    private int itemHeight = 0;
    /**
     * Last scroll Y sampled by scrollerTask. Snapping starts only when two samples 50 ms apart are
     * equal.
     */
    private int initialY;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnWheelViewListener onWheelViewListener;
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            if (initialY != newY) {
                initialY = newY;
                postDelayed(this, 50);
                return;
            }
            if (itemHeight == 0) return;
            // Rounds to the nearest row. With itemHeight 40 and offset 1, y=130 gives remainder 10
            // ≤ 20, so it scrolls to 120 and selects index 4. y=150 gives remainder 30 > 20, so it
            // scrolls to 160 and selects index 5.
            int remainder = initialY % itemHeight;
            int divided = initialY / itemHeight;
            if (remainder == 0) {
                selectedIndex = divided + offset;
                onSelectedCallBack();
            } else if (remainder > itemHeight / 2) {
                smoothScrollTo(0, initialY - remainder + itemHeight);
                selectedIndex = divided + offset + 1;
                onSelectedCallBack();
            } else {
                smoothScrollTo(0, initialY - remainder);
                selectedIndex = divided + offset;
                onSelectedCallBack();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(Utils.dip2px(1));
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        // Adds offset blanks at each end. With offset 1, ["a","b"] becomes ["","a","b",""] and
        // displayItemCount is 3. setOffset must therefore be called before setItems.
        for (int i = 0; i < offset; i++) {
            items.add(0, "");
            items.add("");
        }
        displayItemCount = offset * 2 + 1;
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // Highlights the first real item, matching scroll position 0.
        refreshItemView(0);
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = Utils.dip2px(12);
        tv.setPadding(padding, padding, padding, padding);
        // Measured once with unspecified specs. Every row is assumed to have the same height,
        // since all are single-line with the same size and padding.
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
            // Triggers a new measure so onMeasure can apply the fixed row-based height.
            requestLayout();
        }
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            // Forces the height to exactly displayItemCount rows once the row height is known.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * displayItemCount, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    private void refreshItemView(int y) {
        if (itemHeight == 0) return;
        // Uses the same rounding as scrollerTask, so the highlighted row is the one the wheel will
        // snap to.
        int position = y / itemHeight + offset;
        int remainder = y % itemHeight;
        if (remainder > itemHeight / 2) {
            position++;
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (itemHeight > 0) {
            // scrollY plus offset rows gives the middle row's top in content coordinates, which
            // keeps the lines fixed on screen while the content scrolls.
            float top = getScrollY() + itemHeight * offset;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }

    /**
     * 选中第 position 项（不含 offset）
     */
    public void setSeletion(int position) {
        // Blank rows fill the space above, so real item position sits at scroll
        // position×itemHeight. The scroll is posted to run after layout. No listener callback is
        // made here.
        selectedIndex = position + offset;
        post(() -> smoothScrollTo(0, position * itemHeight));
    }

    @Override
    public void fling(int velocityY) {
        // A third of the velocity shortens flings so they travel fewer rows.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            initialY = getScrollY();
            // Only ACTION_UP starts polling, and a fling still moving after lift is covered
            // because the task repeats until motion stops.
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    private void onSelectedCallBack() {
        if (onWheelViewListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
