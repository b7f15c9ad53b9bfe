/*
 * Draws a single row of tabs, one per IndexSelectContent, and reports taps on them. The view's
 * width, less fixed gaps between the tabs, is split evenly into slots. Each slot gets a stretched
 * background bitmap and its type name centred on top. On release, the slot under the finger
 * becomes highlighted and the listener is told both the highlighted index and a toggled index.
 * Colours, text size and bitmaps are read from XML attributes first, so initDefineAttrs must run
 * before initPaint in both constructors. setmTitles must supply tabs before layout or drawing does
 * any useful work.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.IndexSelectContent;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;

/**
 * 指数板块趋势分析筛选
 */

public class IndexSelectTabView extends View {

    private Paint mPaintBG, mPaintText;
    private float mTabR;
    /**
     * The gap placed between neighbouring tabs, converted from 15dp to pixels. Layout, drawing and
     * hit-testing all use it, so the three always agree.
     */
    private final float DEFAULT_TAB_DIVIDER = Utils.dip2px(15);
    //tab 背景图片
    private Bitmap mTabBackground;
    //tab 点击背景图片
    private Bitmap mTabSelectedBackground;

    private int tabBarWidth = 0, tabBarHeight = 0;
    private int mColorTabBG = Color.parseColor("#f0f0f0");
    private int mColorTab = 0x0000;
    private int mColorTabSelected = Color.parseColor("#ff4140");
    private int mColorTabText = Color.parseColor("#666666");
    private int mColorTabTextSelected = 0xffffffff;

    private ArrayList<IndexSelectContent> tabs = new ArrayList<IndexSelectContent>();
    private float mTabTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 14,
            getResources().getDisplayMetrics());
    private float mTabWidth;
    /**
     * Index of the highlighted tab, or -1 when none is highlighted. Tapping the same tab again
     * leaves it unchanged.
     */
    private int mTabSelectedIndex = -1;
    private onTabChangeListener mOnTabChangeListener;
    private long timeLastActionDown = 0;
    /**
     * Toggles on repeated taps of one tab. Tapping tab 1 gives (1, 1), tapping it again gives (1,
     * -1), and a third tap gives (1, 1) again.
     */
    private int selctIndex = -1;//用于记录用户点的是哪个tab

    public IndexSelectTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefineAttrs(context, attrs);
        initPaint();
    }

    public IndexSelectTabView(Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefineAttrs(context, attrs);
        initPaint();
    }

    private void initDefineAttrs(Context context, AttributeSet attrs) {
        Resources r = this.getResources();
        DisplayMetrics dm = r.getDisplayMetrics();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StockInfoTabView);
        // Only the attributes actually set in XML are visited, so any attribute left out keeps its
        // field initializer value.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // 索引对应 StockInfoTabView 样式属性的顺序
            switch (attr) {
                // getDimensionPixelSize already returns pixels, and converting with
                // COMPLEX_UNIT_PX leaves the value unchanged. Its fallback of 14 is therefore
                // 14px, not the 14sp used by the field default.
                case 7:
                    // 默认 14，TypeValue也可以把sp转化为px
                    mTabTextSize = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(
                                    attr, 14), dm);
                    break;
                case 2:
                    mColorTab = a.getColor(attr, 0x00000000);
                    break;
                case 4:
                    mColorTabSelected = a.getColor(attr, Color.parseColor("#ff4140"));
                    break;

                case 1:
                    mColorTabBG = a.getColor(attr, Color.parseColor("#f0f0f0"));
                    break;
                case 6:
                    mColorTabText = a.getColor(attr, Color.parseColor("#666666"));
                    break;
                case 5:
                    mColorTabTextSelected = a.getColor(attr, 0xffffffff);
                    break;
                case 0:
                    // A bitmap decoded here stops initPaint from loading its mipmap fallback,
                    // because that fallback is loaded only while the field is still null.
                    mTabBackground = BitmapFactory.decodeResource(
                            getResources(), a.getResourceId(attr, 0));
                    break;
                case 3:
                    mTabSelectedBackground = BitmapFactory.decodeResource(
                            getResources(), a.getResourceId(attr, 0));
                    break;
            }
        }
        a.recycle();
    }

    private void initPaint() {

        mPaintBG = new Paint();
        mPaintBG.setAntiAlias(true);
        mPaintBG.setStyle(Paint.Style.FILL);
        mPaintBG.setStrokeCap(Paint.Cap.ROUND);

        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setStyle(Paint.Style.FILL);
        mPaintText.setStrokeWidth(1);
        // Uses whatever text size initDefineAttrs left in mTabTextSize, so a later change to that
        // field does not affect this paint.
        mPaintText.setTextSize(mTabTextSize);

        // Fallback images, used only for whichever background the XML did not supply.
        if (mTabSelectedBackground == null)
            mTabSelectedBackground = BitmapFactory
                    .decodeResource(getResources(), R.mipmap.tab_selected);
        if (mTabBackground == null)
            mTabBackground = BitmapFactory
                    .decodeResource(getResources(), R.mipmap.tab_selected_default);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.tabBarWidth = w;
        this.tabBarHeight = h;
        mTabR = Utils.dip2px(2);
        // Width left after the dividers between tabs, split evenly: width 330px, 3 tabs and a 15px
        // divider give (330 - 30) / 3 = 100px per tab. Computed on size change and again when
        // the tabs are set; with no tabs this is a float division by zero.
        mTabWidth = (tabBarWidth - DEFAULT_TAB_DIVIDER * (tabs.size() - 1)) / tabs
                .size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTabBGAndText(canvas);
    }

    private void drawTabBGAndText(Canvas canvas) {
        // 绘制背景
        mPaintBG.setStrokeWidth(tabBarHeight);
        // 绘制Tab背景
        for (int j = 0, len = tabs.size(); j < len; j += 1) {
            String tab = tabs.get(j).getTypeName();
            boolean istabSelected = false;
            if (mTabSelectedIndex == j) {
                // 背景
                istabSelected = true;
            }
            mPaintText.setColor(istabSelected ? mColorTabTextSelected : mColorTabText);
            // Slot j starts at j * (divider + mTabWidth) and is mTabWidth wide. With a 15px gap
            // and 100px tabs, tab 1 spans 115 to 215.
            RectF rectf = new RectF(DEFAULT_TAB_DIVIDER * j + j * mTabWidth,
                    0, DEFAULT_TAB_DIVIDER * j + mTabWidth * (j + 1),
                    tabBarHeight);
            Bitmap bitmap = null;
            bitmap = istabSelected ? mTabSelectedBackground
                    : mTabBackground;
            // Passing a null source rectangle draws the whole bitmap, scaled to fill the slot.
            canvas.drawBitmap(bitmap, null, rectf, mPaintBG);

            // 绘制Tab文字
            float startX = mPaintText.measureText(tab);
            // The x position centres the text in its slot: slot left plus half the slot width,
            // minus half the measured text width. The baseline sits at half the height plus a
            // third of the text size, which roughly centres the glyphs vertically.
            canvas.drawText(tab, DEFAULT_TAB_DIVIDER * j + j * mTabWidth + mTabWidth / 2 - startX / 2,
                    tabBarHeight / 2 + mTabTextSize / 3f,
                    mPaintText);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true here claims the gesture, so this view goes on to receive the
                // ACTION_UP.
                timeLastActionDown = System.currentTimeMillis();
                return true;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                for (int j = 0, len = tabs.size(); j < len; j += 1) {
                    IndexSelectContent content = tabs.get(j);
                    // Borders are computed the same way as in drawing, so a tap hits exactly a
                    // drawn slot. A release inside one of the 15px gaps matches no tab.
                    float leftBorder = DEFAULT_TAB_DIVIDER * j + j * mTabWidth;
                    float rightBorder = DEFAULT_TAB_DIVIDER * j + mTabWidth * (j + 1);
                    long timeAfterLastActionDown = System
                            .currentTimeMillis();
                    // A tap counts only when released within 800ms of the last recorded down and a
                    // listener is set. Without a listener, tapping never changes the selection.
                    if (leftBorder <= x && x <= rightBorder && mOnTabChangeListener != null
                            && timeAfterLastActionDown - timeLastActionDown < 800) {
                        mTabSelectedIndex = j;
                        // A new tab sets selctIndex to itself, while a repeat tap on the current
                        // one clears it to -1.
                        if (mTabSelectedIndex != selctIndex){
                            selctIndex = mTabSelectedIndex;
                        }else {
                            selctIndex = -1;
                        }
                        mOnTabChangeListener.OnTabChanged(mTabSelectedIndex,selctIndex, content);
                        // Moves the reference time up to this release, so the next release is
                        // timed from here unless a new down arrives first.
                        timeLastActionDown = timeAfterLastActionDown;
                        invalidate();// 重绘
                    }
                }
                return true;
        }
        return true;
    }

    public void setOnTabChangeListener(
            onTabChangeListener onTabChangeListener) {
        // A null argument is ignored, so passing null keeps the previous listener rather than
        // removing it.
        if (onTabChangeListener != null)
            mOnTabChangeListener = onTabChangeListener;
    }

    public void setmTitles(ArrayList<IndexSelectContent> content){
        // Keeps the caller's list itself rather than a copy, and recomputes mTabWidth.
        tabs = content;
        mTabWidth = (tabBarWidth - DEFAULT_TAB_DIVIDER * (tabs.size() - 1)) / tabs
                .size();
        invalidate();
    }
    /**
     * Sets both indices to the same value, so the next tap on this tab toggles selctIndex to -1.
     * The listener receives the content passed in, whether or not it matches tabs.get(index).
     */
    public void setSelectedTab(int index,IndexSelectContent content) {
        mTabSelectedIndex = index;
        selctIndex = index;
        if (mOnTabChangeListener != null)
            mOnTabChangeListener.OnTabChanged(mTabSelectedIndex,selctIndex, content);
        invalidate();
    }

    /**
     * Returns -1 until a tab has been selected by a tap or by setSelectedTab.
     */
    public int getSelectedTab(){

        return mTabSelectedIndex;
    }

    public interface onTabChangeListener {
        public void OnTabChanged(int index,int selectIndex,IndexSelectContent content);
    }
}
