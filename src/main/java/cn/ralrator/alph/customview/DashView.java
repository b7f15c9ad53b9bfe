/*
 * Draws a single dashed line through the middle of the view. The line is horizontal when the view
 * is at least as wide as it is tall, so a square view gets a horizontal line, and vertical
 * otherwise.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.ralrator.alph.utils.Utils;

/**
 * 虚线：宽大于高时画横线，否则画竖线
 */
public class DashView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFDADADA);
        mPaint.setStrokeWidth(Utils.dip2px(1));
        // Dashes are 3dp long with 2dp gaps, drawn with a 1dp light gray stroke.
        mPaint.setPathEffect(new DashPathEffect(new float[]{Utils.dip2px(3), Utils.dip2px(2)}, 0));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so size changes are picked up without a separate
        // layout hook.
        mPath.reset();
        if (getWidth() >= getHeight()) {
            mPath.moveTo(0, getHeight() / 2f);
            mPath.lineTo(getWidth(), getHeight() / 2f);
        } else {
            mPath.moveTo(getWidth() / 2f, 0);
            mPath.lineTo(getWidth() / 2f, getHeight());
        }
        canvas.drawPath(mPath, mPaint);
    }
}
