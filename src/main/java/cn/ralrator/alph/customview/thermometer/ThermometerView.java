/*
 * Draws an animated thermometer: a background bitmap, with a second bitmap on top that is clipped
 * from the bottom so its visible height grows over time. setThermometer stores the reading, picks
 * a fill color from it and starts a ValueAnimator. Each animator update writes xCurrent and
 * invalidates, and onDraw raises the clip edge by xCurrent pixels. The view's size comes from the
 * background bitmap plus padding, whatever the parent offers. setVisibility replays the stored
 * animation when the view becomes visible and jumps it to its end value when hidden.
 */
package cn.ralrator.alph.customview.thermometer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import cn.ralrator.alph.R;
import cn.ralrator.alph.utils.Utils;

public class ThermometerView extends View{

    private final static long ANIMATOR_TIME = 1600;

    /**
     * Measured size in pixels, set in onMeasure and read by drawProgress for the background
     * rectangle.
     */
    private float width = 0;
    private float height = 0;
    private int thermometer;

    private final static String COLOR_RED = "#E94B4B";
    private final static String COLOR_GREEN = "#65BA5F";

    private final float DIVIDER_HEIGHT = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
    private final float DEFAULT_PADDING = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    /**
     * Clip offset in pixels: the value bitmap shows from its own height minus xCurrent down to its
     * bottom, so a larger value reveals more of the fill.
     */
    private int xCurrent = (int) DEFAULT_PADDING;

    private int defaultWidth;
    private int defaultHeight;

    /**
     * 绘制背景圆角矩形画笔
     */
    private Paint paintBg;
    private Paint paintRed;
    private Paint paintTxt;
    private ValueAnimator animator;

    private Bitmap bitmapBackground;
    private Bitmap bitmapValue;


    private float loadingDividerHeight = DIVIDER_HEIGHT;

    double thermometerRate;

    public ThermometerView(Context context) {
        super(context);
        init(context);
    }

    public ThermometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThermometerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paintBg = new Paint();
        paintBg.setAntiAlias(true);
        paintBg.setColor(ContextCompat.getColor(context, android.R.color.transparent));

        bitmapBackground = BitmapFactory.decodeResource(context.getResources(),R.mipmap.thermometer);
        bitmapValue = BitmapFactory.decodeResource(context.getResources(),R.mipmap.thermometer_value);

        // The default size is taken from the decoded background bitmap, so both decodes must
        // succeed before the view is measured.
        defaultWidth = bitmapBackground.getWidth();
        defaultHeight = bitmapBackground.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measure specs are ignored. Width gets padding on both sides; height gets it once,
        // because the bitmap is drawn at y = DEFAULT_PADDING and ends at the bottom edge. For
        // example, a 100x300 bitmap with 16 px padding measures 132x316.
        width = defaultWidth+DEFAULT_PADDING * 2;
        height = defaultHeight+DEFAULT_PADDING ;
        setMeasuredDimension((int) width, (int) height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawProgress(canvas);
        super.onDraw(canvas);
    }

    /**
     * The fill color is chosen from the field this.thermometer, not from the parameter, so the
     * field must be set first, as setThermometer does.
     */
    void startAnimator(int thermometer) {
        if (0 != thermometer) {
            // extractAlpha turns the value bitmap into an alpha mask, so paintRed's color is what
            // gets drawn. With a reading of zero the bitmap keeps its own colors.
            bitmapValue = bitmapValue.extractAlpha();
        }

        // Pixels per reading unit. For example, a 270 px value bitmap with Utils.dip2px(35)
        // returning 70 gives 2.0.
        thermometerRate = (bitmapValue.getHeight()-Utils.dip2px(35))/100.0;

        paintRed = new Paint();
        paintRed.setAntiAlias(true);
        // Readings of 50 and above use COLOR_RED; lower ones use COLOR_GREEN.
        if (this.thermometer>=50) {
            paintRed.setColor(Color.parseColor(COLOR_RED));
        }else {
            paintRed.setColor(Color.parseColor(COLOR_GREEN));
        }

        paintTxt = new Paint();
        paintTxt.setAntiAlias(true);
        paintTxt.setStyle(Paint.Style.FILL);
        paintTxt.setTextAlign(Paint.Align.CENTER);

        // The animation's end value is Utils.dip2px(20) plus rate times reading. Continuing the
        // example, with Utils.dip2px(20) returning 40, a reading of 40 ends at 40 + 80 = 120.
        animator = ValueAnimator.ofInt(0,Utils.dip2px(20)+ (int) (thermometerRate*thermometer));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                xCurrent = (Integer)animation.getAnimatedValue();
                invalidate();

            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(ANIMATOR_TIME);
        animator.start();

    }

    private void drawProgress(Canvas canvas) {
        canvas.drawRoundRect(new RectF(0,0, width, height- DEFAULT_PADDING), Utils.dip2px(8), Utils.dip2px(8), paintBg);

        canvas.drawBitmap(bitmapBackground,DEFAULT_PADDING,DEFAULT_PADDING,null);

        // Clips to the rows from (value height - xCurrent) down to the bitmap's bottom, and
        // horizontally from the padding to the bitmap width. Only that band of the next bitmap
        // shows.
        canvas.clipRect(DEFAULT_PADDING,bitmapValue.getHeight()-xCurrent,0+bitmapValue.getWidth(),bitmapValue.getHeight()+ DEFAULT_PADDING);

        // Before the first setThermometer call paintRed is null, and Canvas.drawBitmap then draws
        // the bitmap with its own colors.
        canvas.drawBitmap(bitmapValue, DEFAULT_PADDING, DEFAULT_PADDING, paintRed);

    }

    public void setThermometer(int thermometer) {
        this.thermometer = thermometer;
        startAnimator(thermometer);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // start() replays the animation from 0, so the fill rises again each time the view is
            // shown.
            if (animator != null && !animator.isRunning()) {
                animator.start();
            }
        } else {
            if (animator != null) {
                // end() sets the final value and notifies the update listener, so xCurrent holds
                // the full fill while the view is hidden.
                animator.end();
            }
        }
    }
}
