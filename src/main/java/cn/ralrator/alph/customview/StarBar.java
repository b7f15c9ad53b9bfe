/*
 * Draws five stars in a row, each a gray star with a gold part clipped to how much of that star
 * the mark covers. setStarMark clamps the mark to 0..5 and redraws. onDraw sizes the stars to fit
 * the view and rebuilds the shared star path each time.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.ralrator.alph.utils.Utils;

/**
 * 五星评分条，按分值填充，支持半颗等小数分值
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final int mStarSpacing = Utils.dip2px(3);
    private float mStarMark;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarMark(float starMark) {
        // Out-of-range values are clamped: -1 becomes 0 and 7 becomes 5.
        this.mStarMark = Math.max(0, Math.min(STAR_COUNT, starMark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Utils.dip2px(12);
        // Preferred size is 12dp stars with 3dp gaps: 5 × 12 + 4 × 3 = 72dp wide and 12dp high.
        setMeasuredDimension(resolveSize(size * STAR_COUNT + mStarSpacing * (STAR_COUNT - 1), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getHeight(), (getWidth() - mStarSpacing * (STAR_COUNT - 1f)) / STAR_COUNT);
        buildStar(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * (size + mStarSpacing);
            canvas.save();
            canvas.translate(left, (getHeight() - size) / 2);
            mPaint.setColor(0xFFE5E5E5);
            canvas.drawPath(mStar, mPaint);
            // Per-star fill fraction: a mark of 3.5 gives stars 0 to 2 a fill of 1, star 3 a fill
            // of 0.5 and star 4 a fill of 0.
            float fill = Math.max(0, Math.min(1, mStarMark - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                mPaint.setColor(0xFFFFB400);
                canvas.drawPath(mStar, mPaint);
            }
            canvas.restore();
        }
    }

    private void buildStar(float size) {
        mStar.reset();
        float r = size / 2, cx = r, cy = r, inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up, alternate between the outer
            // radius and an inner radius of 0.4 times it.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float rad = i % 2 == 0 ? r : inner;
            float x = (float) (cx + rad * Math.cos(angle)), y = (float) (cy + rad * Math.sin(angle));
            if (i == 0) mStar.moveTo(x, y); else mStar.lineTo(x, y);
        }
        mStar.close();
    }
}
