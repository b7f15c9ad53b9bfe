/*
 * Draws a radar chart with one axis per title, evenly spaced from the top and running clockwise.
 * onDraw draws four concentric grid polygons, the spokes, titles just outside the rim, and then
 * each series as a translucent fill with a solid outline. doAnimation turns ratings into fractions
 * of FULL_MARK, stores them through setRadar, and animates mProgress from 0 to 1 over 600 ms, so
 * the series shape grows from the centre. Nothing is drawn with fewer than three titles.
 */
package cn.ralrator.alph.customview.stockactiveview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.ralrator.alph.model.RadarModel;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 蜘蛛网（雷达）图：每个维度一条轴，评分（满分5分）连成多边形，设置数据时从中心展开
 */
public class SpiderChart extends View {

    /**
     * Ratings are divided by this value. For example, 3.5 becomes 0.7 of the radius.
     */
    protected static final float FULL_MARK = 5f;
    private static final int LAYERS = 4;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String[] mTitles = new String[0];
    private final List<float[]> mValues = new ArrayList<>();
    private int[] mColors = new int[0];
    /**
     * Fraction of the radius applied to series polygons only; the grid always uses the full
     * radius.
     */
    private float mProgress = 1f;

    public SpiderChart(Context context) {
        this(context, null);
    }

    public SpiderChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(Utils.dip2px(11));
        mTextPaint.setColor(0xFF666666);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void doAnimation(ArrayList<RadarModel> list) {
        String[] titles = new String[list.size()];
        float[] values = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            titles[i] = list.get(i).getName();
            values[i] = CowboyMathUtil.strToFloat(list.get(i).getRating()) / FULL_MARK;
        }
        List<float[]> series = new ArrayList<>();
        series.add(values);
        setRadar(titles, series, new int[]{0xFFFF413F});
        // setRadar has just set progress to 1, and the animator's updates replace it with values
        // from 0 up to 1.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * @param values 每个系列一组 0..1 的值，与 titles 一一对应
     */
    protected void setRadar(String[] titles, List<float[]> values, int[] colors) {
        mTitles = titles;
        mValues.clear();
        mValues.addAll(values);
        mColors = colors;
        // Callers of setRadar directly get full-size drawing with no animation.
        mProgress = 1f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mTitles.length;
        if (count < 3) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The 24dp margin leaves room for titles placed 14dp beyond the rim.
        float radius = Math.min(getWidth(), getHeight()) / 2f - Utils.dip2px(24);
        // For example, 5 titles give a step of 72°.
        double step = 2 * Math.PI / count;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(0xFFDDDDDD);
        for (int layer = 1; layer <= LAYERS; layer++) {
            polygon(cx, cy, radius * layer / LAYERS, step, null);
            canvas.drawPath(mPath, mPaint);
        }
        for (int i = 0; i < count; i++) {
            // Subtracting π/2 points axis 0 straight up. Because screen y grows downward,
            // increasing angles go clockwise.
            double angle = step * i - Math.PI / 2;
            float x = (float) (cx + radius * Math.cos(angle)), y = (float) (cy + radius * Math.sin(angle));
            canvas.drawLine(cx, cy, x, y, mPaint);
            float tx = (float) (cx + (radius + Utils.dip2px(14)) * Math.cos(angle));
            // Shifting down by a third of the text size roughly centres the text's height on the
            // label point.
            float ty = (float) (cy + (radius + Utils.dip2px(14)) * Math.sin(angle)) + mTextPaint.getTextSize() / 3;
            canvas.drawText(mTitles[i], tx, ty, mTextPaint);
        }
        for (int s = 0; s < mValues.size(); s++) {
            polygon(cx, cy, radius * mProgress, step, mValues.get(s));
            // Colors are reused by series index when there are more series than colors.
            mPaint.setColor(mColors[s % mColors.length]);
            mPaint.setStyle(Paint.Style.FILL);
            // setColor resets alpha, so the translucent fill is applied afterwards and then full
            // alpha is restored for the outline.
            mPaint.setAlpha(60);
            canvas.drawPath(mPath, mPaint);
            mPaint.setAlpha(255);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(Utils.dip2px(1.5f));
            canvas.drawPath(mPath, mPaint);
            mPaint.setStrokeWidth(1);
        }
    }

    /**
     * Rebuilds the shared mPath, so each result must be drawn before the next call. A null values
     * array gives a regular polygon, used for the grid.
     */
    private void polygon(float cx, float cy, float radius, double step, float[] values) {
        mPath.reset();
        for (int i = 0; i < mTitles.length; i++) {
            // Values are clamped to 0..1, and titles with no value count as 0. For example, radius
            // 100 and value 0.7 give r = 70.
            float r = values == null ? radius : radius * Math.max(0, Math.min(1, i < values.length ? values[i] : 0));
            double angle = step * i - Math.PI / 2;
            float x = (float) (cx + r * Math.cos(angle)), y = (float) (cy + r * Math.sin(angle));
            if (i == 0) mPath.moveTo(x, y); else mPath.lineTo(x, y);
        }
        mPath.close();
    }
}
