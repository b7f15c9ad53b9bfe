/*
 * Draws a donut whose slices are proportional to the stored values, with two centered text lines.
 * setSlices stores values, colors and texts, and invalidates. onDraw sizes the ring to the smaller
 * side of the view, sums only the positive values, and sweeps slices clockwise from the top.
 */
package cn.ralrator.alph.customview.stockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.ralrator.alph.utils.Utils;

/**
 * 环形占比图的公共绘制：各段按值占总和的比例画弧，中间两行文字。
 * FundFlowCircle 和 RevenueCircle 都用它。
 */
public class RingView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float[] mValues = new float[0];
    private int[] mColors = new int[0];
    private String mTitle = "";
    private String mSubTitle = "";

    public RingView(Context context) {
        super(context);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void setSlices(float[] values, int[] colors, String title, String subTitle) {
        mValues = values;
        mColors = colors;
        mTitle = title == null ? "" : title;
        mSubTitle = subTitle == null ? "" : subTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centered on the arc rectangle, so the rectangle is smaller than the view
        // by one ring width. Example: a 350 by 350 view gives ringWidth 50 and size 300 at offset
        // 25, and the stroke spans 0 to 350.
        float ringWidth = Math.min(getWidth(), getHeight()) / 7f;
        float size = Math.min(getWidth(), getHeight()) - ringWidth;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        mRect.set(left, top, left + size, top + size);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ringWidth);
        float total = 0;
        // Negative values count as zero both here and in each sweep.
        for (float v : mValues) total += Math.max(0, v);
        // With no positive value, a full grey ring is drawn and colors are not read.
        if (total <= 0) {
            mPaint.setColor(0xFFECECEC);
            canvas.drawArc(mRect, 0, 360, false, mPaint);
        } else {
            float start = -90;
            for (int i = 0; i < mValues.length; i++) {
                // Example: values 30, 10, -5, 60 give total 100 and sweeps of 108, 36, 0 and 216
                // degrees.
                float sweep = Math.max(0, mValues[i]) / total * 360;
                // Colors repeat cyclically when there are fewer colors than values; the array must
                // not be empty when any value is positive.
                mPaint.setColor(mColors[i % mColors.length]);
                canvas.drawArc(mRect, start, sweep, false, mPaint);
                start += sweep;
            }
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextSize(Utils.dip2px(14));
        // The title sits 2dp above the vertical center and the subtitle 14dp below it.
        canvas.drawText(mTitle, getWidth() / 2f, getHeight() / 2f - Utils.dip2px(2), mTextPaint);
        mTextPaint.setColor(0xFF999999);
        mTextPaint.setTextSize(Utils.dip2px(11));
        canvas.drawText(mSubTitle, getWidth() / 2f, getHeight() / 2f + Utils.dip2px(14), mTextPaint);
    }
}
