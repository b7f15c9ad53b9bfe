/*
 * Draws one line of text itself and, when the text changes, animates each changed character: the
 * old one slides up out of view and the new one rises in from below. setText records the previous
 * string and restarts a ValueAnimator that drives mProgress from 0 to 1. onDraw pairs each new
 * character with the old character at the same distance from the right end. Size and colour come
 * from the textSize and textColor attributes, defaulting to 20sp and a dark grey.
 */
package cn.ralrator.alph.customview.number_run;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 数字滚动显示：文字变化时，变化的字符从下方滚入。
 * 读取 android:textSize、android:textColor。
 */
public class TickerView extends View {

    /**
     * 字符类型：1 为数字
     */
    private static final int CHARACTER_LIST_NUMBER = 1;
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private String mOldText = "";
    /**
     * Animation progress from 0 to 1. At 1 there is no transition and every character is drawn in
     * place.
     */
    private float mProgress = 1f;
    private long mAnimationDuration = 350;
    private ValueAnimator mAnimator;

    public TickerView(Context context) {
        this(context, null);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mPaint.setTextSize(a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics())));
        mPaint.setColor(a.getColor(1, 0xFF333333));
        a.recycle();
    }

    public int getDefaultCharacterListType() {
        return CHARACTER_LIST_NUMBER;
    }

    /** Text size in pixels. */
    public void setTextSize(float size) {
        mPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setAnimationDuration(long duration) {
        this.mAnimationDuration = duration;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        if (text == null) text = "";
        // Unchanged text returns early so repeated identical updates do not restart the animation.
        if (text.equals(mText)) return;
        mOldText = mText;
        mText = text;
        // A running animation is cancelled, and the new one starts from the text that was just
        // replaced, not from whatever half-way state was on screen.
        if (mAnimator != null) mAnimator.cancel();
        // Only a change in length needs a new measure, because the width is measured from the
        // whole text.
        if (mText.length() != mOldText.length()) {
            requestLayout();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mAnimationDuration);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mProgress = 0f;
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int width = (int) Math.ceil(mPaint.measureText(mText)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float lineHeight = fm.bottom - fm.top;
        float baseline = (getHeight() - lineHeight) / 2 - fm.top;
        float x = getPaddingLeft() + Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - mPaint.measureText(mText)) / 2;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // Strings are aligned at the right so digits keep their place value. Changing "99" to
        // "100" gives offset 1, so new index 1 is compared with old index 0.
        int offset = mText.length() - mOldText.length();
        for (int i = 0; i < mText.length(); i++) {
            String ch = String.valueOf(mText.charAt(i));
            int oldIndex = i - offset;
            String oldCh = oldIndex >= 0 && oldIndex < mOldText.length() ? String.valueOf(mOldText.charAt(oldIndex)) : "";
            // Unchanged characters and finished animations draw in place. A new character with no
            // old counterpart slides in with nothing leaving.
            if (mProgress >= 1f || ch.equals(oldCh)) {
                canvas.drawText(ch, x, baseline, mPaint);
            } else {
                canvas.drawText(oldCh, x, baseline - lineHeight * mProgress, mPaint);
                canvas.drawText(ch, x, baseline + lineHeight * (1 - mProgress), mPaint);
            }
            // Each character advances by its own width, so the characters end up placed as the
            // whole string would be.
            x += mPaint.measureText(ch);
        }
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        // end() jumps to progress 1, so the final text is shown if the view is attached again.
        if (mAnimator != null) mAnimator.end();
        super.onDetachedFromWindow();
    }
}
