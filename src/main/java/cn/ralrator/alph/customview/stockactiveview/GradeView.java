/*
 * Draws a horizontal five-segment rating bar with a marker bitmap beneath it, in one of two modes
 * chosen by a styled boolean attribute. In gradient mode the bar is one rounded gradient rectangle
 * with five labels and dividers, and the marker sits centered under segment `value` (1 to 5) set
 * by setBaseData. Otherwise five solid blocks are drawn and the marker's left edge is `xCurrent`,
 * which setData either animates from 0 or sets at once. onSizeChanged stores the size that both
 * draw paths read, and must run before drawing gives sensible heights.
 */
package cn.ralrator.alph.customview.stockactiveview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import cn.ralrator.alph.R;
import cn.ralrator.alph.utils.Utils;

public class GradeView extends View {
    private Paint mPaint;
    private Bitmap mBitmap;
    private int mWidth;
    private int mHeight;
    private int bitmapWidth;
    private int bitmapHeight;
    private int mDivider = Utils.dip2px(1);

    private String[] colors = new String[]{"#1aff4302","#40ff4302","#80ff4302","#bfff4302","#ff4302"};
    private String[] titles = new String[]{"卖出","减持","中性","增持","买入"};

    private Paint mPaintText;
    private final float DEFAULT_SIZE = Utils.dip2px(12);
    private Paint mPaintDivider;
    private boolean isShader = false;
    /**
     * Marker left x in solid mode, written by setData, the animator and onSizeChanged.
     */
    private float xCurrent;
    private static final long ANIMATOR_TIME = 250l;
    private ValueAnimator animator;
    private boolean isAnimator = true;
    private int[] sales = new int[]{
            Color.parseColor("#51da8e"),Color.parseColor("#fbde3e"),Color.parseColor("#fdc937"),
            Color.parseColor("#ffb32f"),Color.parseColor("#ff6f20"),Color.parseColor("#ff3434")
    };

    /**
     * Segment number for the gradient-mode marker; 0 hides the marker.
     */
    private int value;

    public GradeView(Context context) {
        this(context,null);
    }

    public GradeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attributes actually set are visited by the loop below, so an unset flag keeps the
        // field's false default.
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, cn.ralrator.alph.R.styleable.gradeview, defStyleAttr, 0);
        int n = arr.getIndexCount();
        for (int i = 0;i < n; i ++){
            int attr = arr.getIndex(i);
            switch (attr){
                // gradient attribute index
                case 2:
                    isShader = arr.getBoolean(attr,false);
                    break;

            }
        }
        arr.recycle();
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Decoded once; its width and height drive bar height and marker offsets in every mode.
        mBitmap = BitmapFactory.decodeResource(getResources(), cn.ralrator.alph.R.mipmap.rack);
        bitmapWidth = mBitmap.getWidth();
        bitmapHeight = mBitmap.getHeight();

        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setColor(Color.WHITE);
        mPaintText.setTextSize(DEFAULT_SIZE);

        mPaintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintDivider.setColor(Color.parseColor("#abf0f0f0"));
        mPaintDivider.setStrokeWidth(mDivider);
    }

    private int width,height;
    /**
     * Non-null only after a non-animated setData, so a resize can recompute the static position
     * from the new width.
     */
    private Float mStaticValue;
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        if (mStaticValue != null) {
            // Example: w=500 with a 20x20 bitmap gives a 470 track, so value 2.5 places the marker
            // at 235.
            xCurrent = (w - bitmapWidth - bitmapHeight/2) * (mStaticValue /5);
        }
        // Leaves room below the bar for the bitmap plus a gap of two divider widths.
        mHeight = height - bitmapHeight - 2 * mDivider;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRect(canvas);
        drawBitmap(canvas);
    }

    private void drawRect(Canvas canvas) {
        float left;
        float right;
        float startX;
        if (isShader){
            // Five segments share the width minus four dividers; with width 504 and a 2-pixel
            // divider each segment is 99.
            mWidth = (width  - 4 * mDivider)/5;
            startX = mWidth;
            RectF rectF = new RectF(0,0,getWidth(),mHeight);
            // With null positions the six colors are spread evenly along the diagonal from
            // top-left to bottom-right.
            LinearGradient shader = new LinearGradient(0, 0, getWidth(), mHeight, sales, null, Shader.TileMode.CLAMP);
            mPaint.setShader(shader);
            canvas.drawRoundRect(rectF, Utils.dip2px(2), Utils.dip2px(2), mPaint);
            for (int i = 0; i < colors.length; i++) {
                String title = titles[i];
                float textWidth = mPaintText.measureText(title);
                // startX is the segment's right edge, so stepping back half a segment and half the
                // text centers the label; a third of the text size lowers the baseline toward
                // vertical center.
                canvas.drawText(title, startX - mWidth/2 - textWidth/2 , mHeight/2f + DEFAULT_SIZE/3, mPaintText);

                // Dividers go only between segments, so the last one gets none.
                if (i < colors.length-1)
                canvas.drawLine(startX,0,startX,mHeight,mPaintDivider);
                startX += mDivider + mWidth;
            }
        }else {
            // Blocks are inset by half the bitmap width and separated by 2-pixel gaps.
            mWidth = (width - bitmapWidth)/5;
            left = (float) (bitmapWidth / 2 - 1);
            right = (left + mWidth - 1);
            for (int i = 0; i < colors.length; i++) {
                RectF rectF = new RectF(left,0,right,mHeight);
                mPaint.setColor(Color.parseColor(colors[i]));
                canvas.drawRect(rectF,mPaint);
                left = (right + 2);
                right = (left + mWidth - 2);
            }
        }
    }

    private void drawBitmap(Canvas canvas) {
        float x;
        if (isShader){
            if (value != 0){
                // Centers the bitmap under segment `value` using integer math; with segment 99,
                // divider 2, bitmap 20 and value 3: 2*101 + 49 - 10 = 241.
                x =  ((value - 1)*((getWidth() - 4 * mDivider)/5 + mDivider) + (getWidth() - 4 * mDivider)/5/2 - bitmapWidth / 2);
                canvas.drawBitmap(mBitmap,x,mHeight + 2 * mDivider,null);
            }
        }else {
            canvas.drawBitmap(mBitmap,xCurrent,mHeight + 2*mDivider,null);
        }
    }

    private void startAnimator(float v) {
        // Same track formula as onSizeChanged, but read from the current width.
        float end = (getWidth() - bitmapWidth - bitmapHeight/2) * (v /5);
        animator = ValueAnimator.ofFloat(0, end);
        animator.addUpdateListener(animation -> {
            xCurrent = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        int time = (int)v;
        // Duration scales with the whole part of v: 3.7 gives 750 ms, and values below 1 give 0.
        animator.setDuration(time * ANIMATOR_TIME);
        animator.start();
    }

    /**
     * 填充数据
     * @param value
     */
    public void setData(float value){
        // Values above 5 are read as a 0–100 score, so 80 becomes 4.
        if (value > 5){
            value = value / 20;
        }
        if (isAnimator){
            // Cleared so a later resize does not override the animated position.
            mStaticValue = null;
            startAnimator(value);
        }else {
            mStaticValue = value;
            xCurrent = (getWidth() - bitmapWidth - bitmapHeight/2) * (value /5);
            invalidate();
        }
    }

    /**
     * Only affects later setData calls.
     */
    public void setAnimator(boolean isAnimator){
        this.isAnimator = isAnimator;
    }

    public void setBaseData(int value){
        this.value = value;
        // Posts the redraw, so it may be called off the UI thread.
        postInvalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE){
            if (animator != null) {
                if (!animator.isRunning()) {
                    // Restarts the last animation from 0 when shown again and it is not running.
                    animator.start();
                }
            }
        }else {
            if (animator != null) {
                // Jumps the marker to its final position while hidden.
                animator.end();
            }
        }
    }
}
