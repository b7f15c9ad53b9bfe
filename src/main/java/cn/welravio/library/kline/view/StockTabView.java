/*
 * Draws the tab bar on one canvas rather than with child views. onDraw paints a rounded
 * background, splits the width evenly, and draws each tab's pill and centered name, highlighting
 * the tab at mTabSelectedIndex. Selection lives only in that index. Touches map x to a tab and go
 * through setSelectedTab, which recomputes the index, redraws and notifies the listener.
 */
package cn.welravio.library.kline.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.welravio.library.R;
import cn.welravio.library.kline.bean.TabModel;

import java.util.ArrayList;

/**
 * 分时/K线周期标签栏。点击或 setSelectedTab 都会回调 OnTabChanged：
 * isShow 为 true 表示选中的是栏上的标签；为 false 表示选中的是"更多"里的周期，此时栏上不高亮任何标签。
 * 颜色和字号读取 StockInfoTabView 样式属性。
 */
public class StockTabView extends View {

    private final Paint mPaintBG = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mColorTabBG = Color.parseColor("#f0f0f0");
    private int mColorTab = 0x00000000;
    private int mColorTabSelected = Color.parseColor("#ff4140");
    private int mColorTabText = Color.parseColor("#666666");
    private int mColorTabTextSelected = 0xffffffff;
    private ArrayList<TabModel> tabs = new ArrayList<>();
    /**
     * -1 means no tab is highlighted, which is the state after an outside selection or a type that
     * was not found.
     */
    private int mTabSelectedIndex = -1;
    private OnTabChangeListener mOnTabChangeListener;

    public StockTabView(Context context) {
        this(context, null);
    }

    public StockTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        // Passing null attrs is allowed here, so the one-argument constructor still gets the
        // built-in defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StockInfoTabView);
        mColorTabBG = a.getColor(R.styleable.StockInfoTabView_tab_bg_color, mColorTabBG);
        mColorTab = a.getColor(R.styleable.StockInfoTabView_tab_color, mColorTab);
        mColorTabSelected = a.getColor(R.styleable.StockInfoTabView_tab_selected_color, mColorTabSelected);
        mColorTabText = a.getColor(R.styleable.StockInfoTabView_tab_text_color, mColorTabText);
        mColorTabTextSelected = a.getColor(R.styleable.StockInfoTabView_tab_text_selected_color, mColorTabTextSelected);
        textSize = a.getDimension(R.styleable.StockInfoTabView_tab_text_size, textSize);
        a.recycle();
        mPaintText.setTextSize(textSize);
        mPaintText.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Replaces the list by reference without recomputing mTabSelectedIndex, so call setSelectedTab
     * afterwards if the tabs change.
     */
    public void setmTitles(ArrayList<TabModel> titles) {
        tabs = titles;
        invalidate();
    }

    public void setSelectedTab(boolean isShow, String type) {
        mTabSelectedIndex = -1;
        if (isShow) {
            for (int i = 0; i < tabs.size(); i++) {
                // The loop does not stop early, so with duplicate types the last match is
                // selected.
                if (tabs.get(i).getType().equals(type)) {
                    mTabSelectedIndex = i;
                }
            }
        }
        invalidate();
        if (mOnTabChangeListener != null) {
            // The listener gets whether a tab matched, not the isShow argument, so
            // setSelectedTab(true, unknownType) reports false.
            mOnTabChangeListener.OnTabChanged(mTabSelectedIndex != -1, type);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.mOnTabChangeListener = onTabChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = tabs.size();
        if (count == 0) return;
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaintBG.setColor(mColorTabBG);
        canvas.drawRoundRect(mRect, radius, radius, mPaintBG);
        // Each tab gets an equal slice: 300px over 4 tabs gives 75px, with tab 2 spanning 150 to
        // 225.
        float tabWidth = (float) getWidth() / count;
        Paint.FontMetrics fm = mPaintText.getFontMetrics();
        // Centers the text vertically. With height 40, ascent -20 and descent 5, the baseline is
        // 20 + 7.5 = 27.5.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < count; i++) {
            boolean selected = i == mTabSelectedIndex;
            mRect.set(tabWidth * i, 0, tabWidth * (i + 1), getHeight());
            mPaintBG.setColor(selected ? mColorTabSelected : mColorTab);
            canvas.drawRoundRect(mRect, radius, radius, mPaintBG);
            mPaintText.setColor(selected ? mColorTabTextSelected : mColorTabText);
            String name = tabs.get(i).getTypeName();
            canvas.drawText(name == null ? "" : name, mRect.centerX(), baseline, mPaintText);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !tabs.isEmpty()) {
            // Divides x by the tab width, so x = 160 on a 300px bar of 4 tabs gives index 2.
            // Tapping the already selected tab does nothing.
            int index = (int) (event.getX() / ((float) getWidth() / tabs.size()));
            if (index >= 0 && index < tabs.size() && index != mTabSelectedIndex) {
                setSelectedTab(true, tabs.get(index).getType());
            }
        }
        return true;
    }

    public interface OnTabChangeListener {
        void OnTabChanged(boolean isShow, String tabType);
    }
}
