/*
 * Draws a 270-degree arc and spins it with a ValueAnimator while the view is shown. Visibility
 * changes and window attach start the animator, and hiding or detaching cancels it. start and stop
 * guard on mAnimator, so at most one animator runs at a time. Each animation frame stores the
 * start angle and invalidates, and onDraw reads that angle.
 */
package cn.ralrator.alph.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.ralrator.alph.utils.Utils;

/**
 * 加载中：可见时转动的圆弧
 */
public class LoadingView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mStartAngle;
    private ValueAnimator mAnimator;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(Utils.dip2px(3));
        mPaint.setColor(0xFFCD413A);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mPaint.getStrokeWidth();
        // Subtracting the full stroke width keeps the centered stroke inside the bounds: a 40 by
        // 60 px view with a 6 px stroke gets a 34 px square, inset 3 px horizontally and 13 px
        // vertically.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        mRect.set(left, top, left + size, top + size);
        canvas.drawArc(mRect, mStartAngle, 270, false, mPaint);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks ancestors, so hiding a parent stops the animation too.
        if (isShown()) {
            start();
        } else {
            stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShown()) start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void start() {
        if (mAnimator != null) return;
        mAnimator = ValueAnimator.ofFloat(0, 360);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mStartAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    private void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Clearing the reference lets a later start build a fresh animator.
            mAnimator = null;
        }
    }
}
