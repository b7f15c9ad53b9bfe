/*
 * Paints a rotating radar sweep: a disc filled with a sweep gradient that is transparent for most
 * of the turn and fades into one solid colour, drawn through an accumulated rotation matrix.
 * startAnimator runs a Timer that sends a message every 10 ms; mHandler rotates the matrix by
 * degrees about the centre and invalidates, so at 1 degree per tick a turn takes about 3.6 s.
 * stopAnimator cancels the Timer and leaves the matrix at its current angle, so a later start
 * resumes from there.
 */
package cn.ralrator.alph.customview.radarscanning;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.ralrator.alph.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class ScanningView extends View {
    private Context context;

    private int mWidth;
    private int mHeight;
    private Timer timer;
    private int degrees = 1;
    private int DEFAULT_LEFT_DIATANCE = 0;//距离左侧的距离

    private static final int PERCENT_STATUS = 0;

    private int[] colors;

    private Paint mPaintScan;
    private SweepGradient sweepGradient;

    private int mCenterX;
    private int mCenterY;

    /**
     * Holds the total rotation; each tick pre-multiplies another rotation about the centre, so the
     * angle accumulates and is never reset.
     */
    private Matrix matrix;

    public ScanningView(Context context) {
        this(context, null);
    }

    public ScanningView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanningView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init();
    }


    private void init() {
        DEFAULT_LEFT_DIATANCE = Utils.dip2px(20);

        mPaintScan = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintScan.setAntiAlias(true);//平滑绘制
        mPaintScan.setStyle(Paint.Style.FILL);

        matrix = new Matrix();

        // With null positions the seven colours are spread evenly, so the gradient is transparent
        // until 5/6 of the turn and blends into the solid colour over the last 60 degrees.
        colors = new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT,
                Color.TRANSPARENT, Color.TRANSPARENT, Color.parseColor("#05618f")};

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        mCenterX = mWidth / 2;
        mCenterY = mHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScan(canvas);
    }


    private void drawScan(Canvas canvas) {
        mPaintScan.setShader(null);
        // Rebuilt on every draw so it follows the current centre after a resize.
        sweepGradient = new SweepGradient(mCenterX, mCenterY, colors, null);
        mPaintScan.setShader(sweepGradient);
        canvas.concat(matrix);//要旋转的矩阵 设置为旋转矩阵
        canvas.drawCircle(mCenterX, mCenterY, (mWidth - DEFAULT_LEFT_DIATANCE) / 2, mPaintScan);
    }

    public void startAnimator() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(PERCENT_STATUS);
            }
        };
        // First tick at once, then every 10 ms; each tick is only a message, so the rotation runs
        // on the handler's thread.
        timer.schedule(task, 0, 10);//延时调用，定时调用
    }

    public void stopAnimator() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PERCENT_STATUS:
                    // Rotating about the centre keeps the disc in place while the gradient turns.
                    matrix.preRotate(degrees, mCenterX, mCenterY);
                    invalidate();
                    break;
            }
        }
    };
}
