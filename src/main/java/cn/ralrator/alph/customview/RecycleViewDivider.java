/*
 * Adds a solid divider after RecyclerView items. getItemOffsets reserves mDividerHeight pixels
 * below each item in vertical mode, or to its right otherwise, and onDraw fills exactly that gap
 * with the paint color. The fill is inset by the parent's padding plus the start and end margins.
 * Both methods use hasDivider, so space is reserved only where a divider is drawn.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mOrientation;
    private final int mDividerHeight;
    private final boolean mDrawLast;
    private final int mMarginStart;
    private final int mMarginEnd;

    /**
     * @param orientation   LinearLayoutManager.VERTICAL / HORIZONTAL
     * @param dividerHeight 分割线高度（px）
     * @param dividerColor  颜色值，或 R.color 资源id
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // The short form draws after every item, including the last, with no margins.
        this(context, orientation, dividerHeight, dividerColor, true, 0, 0);
    }

    /**
     * @param drawLast    最后一条之后是否也画分割线
     * @param marginStart 分割线起始边距（px）
     * @param marginEnd   分割线结束边距（px）
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor,
                              boolean drawLast, int marginStart, int marginEnd) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mDrawLast = drawLast;
        mMarginStart = marginStart;
        mMarginEnd = marginEnd;
        // 调用方既有传颜色值的也有传颜色资源id的，资源id (0x7fxxxxxx) 在这里解析成颜色
        mPaint.setColor((dividerColor >>> 24) == 0x7f ? ContextCompat.getColor(context, dividerColor) : dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * With drawLast false and 5 items, positions 0 to 3 get a divider and position 4 does not;
     * with drawLast true every item does.
     */
    private boolean hasDivider(View view, RecyclerView parent) {
        return mDrawLast || parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            // Any orientation other than VERTICAL is treated as horizontal.
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The divider starts below the child's bottom margin, matching the offset reserved
                // in getItemOffsets, and spans the parent's width minus padding and margins.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft() + mMarginStart, top,
                        parent.getWidth() - parent.getPaddingRight() - mMarginEnd, top + mDividerHeight, mPaint);
            } else {
                // In horizontal mode the margins inset the top and bottom instead of the sides.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop() + mMarginStart, left + mDividerHeight,
                        parent.getHeight() - parent.getPaddingBottom() - mMarginEnd, mPaint);
            }
        }
    }
}
