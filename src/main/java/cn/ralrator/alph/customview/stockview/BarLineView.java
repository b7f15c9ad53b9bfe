/*
 * Draws a grouped bar chart with optional lines over one plot area. setSeries stores labels, bar
 * and line arrays and invalidates, and onDraw splits the width into one equal group per label. All
 * bars share one vertical scale that spans the smallest bar value, the largest bar value and zero,
 * and they are drawn out from a zero line. Each line series is rescaled to its own minimum and
 * maximum over the same area, so lines do not share a scale with the bars or with each other.
 * Subclasses convert their models into these arrays and call setSeries.
 */
package cn.ralrator.alph.customview.stockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱线组合图的公共绘制：每个横轴标签一组柱子（按左轴缩放，含0轴），
 * 折线按各自的最大最小值缩放到同一区域，标签画在底部。
 * ColumnView、HistogramView 以及 stockactiveview 下的财务/行情图都用它。
 */
public class BarLineView extends View {

    private static final int GRID_COLOR = 0xFFECECEC;
    private static final int TEXT_COLOR = 0xFF999999;
    /**
     * Shared by the grid, bar and line passes; onDraw resets style, width and color before each
     * pass.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int mPadding = Utils.dip2px(8);
    private final int mLabelHeight = Utils.dip2px(18);
    private List<String> mLabels = new ArrayList<>();
    /**
     * Indexed as [series][group]: mBars[s][i] is series s at label i. mBarColors needs one color
     * per series unless mSignColor is set.
     */
    private float[][] mBars = new float[0][];
    private int[] mBarColors = new int[0];
    private float[][] mLines = new float[0][];
    private int[] mLineColors = new int[0];
    private boolean mSignColor;
    private boolean mShowValues;

    public BarLineView(Context context) {
        super(context);
        init();
    }

    public BarLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTextPaint.setTextSize(Utils.dip2px(10));
        mTextPaint.setColor(TEXT_COLOR);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param bars       柱子系列，bars[s][i] 为第 s 个系列第 i 组的值
     * @param signColor  true 时柱子按正负取红绿色，忽略 barColors
     * @param showValues true 时在柱子端点标出数值
     */
    protected void setSeries(List<String> labels, float[][] bars, int[] barColors, float[][] lines, int[] lineColors,
                             boolean signColor, boolean showValues) {
        // The arrays and list are kept by reference, not copied, so changes the caller makes to
        // them later appear on the next draw.
        mLabels = labels;
        mBars = bars;
        mBarColors = barColors;
        mLines = lines;
        mLineColors = lineColors;
        mSignColor = signColor;
        mShowValues = showValues;
        invalidate();
    }

    /**
     * 所有柱子中绝对值最大的值，用于求单位
     */
    protected float maxAbsBar() {
        // Starts at 0, so with no bars, or only zero values, the result is 0.
        float max = 0;
        for (float[] series : mBars) {
            for (float v : series) max = Math.max(max, Math.abs(v));
        }
        return max;
    }

    /**
     * Only NumberFormatException is turned into 0; any other exception from strToFloat passes up
     * to the caller.
     */
    protected static float parse(String value) {
        try {
            return CowboyMathUtil.strToFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mLabels.size();
        // The label count decides the group count, so nothing is drawn without labels, even when
        // bars or lines exist.
        if (count == 0) return;
        float left = mPadding, right = getWidth() - mPadding;
        // When values are shown, the top is moved down by one label height to leave room for text
        // above the tallest bar.
        float top = mPadding + (mShowValues ? mLabelHeight : 0);
        float bottom = getHeight() - mLabelHeight;
        float groupWidth = (right - left) / count;

        // Both bounds start at 0, so the bar scale always includes zero, even when every bar is
        // positive or every bar is negative.
        float barMax = 0, barMin = 0;
        for (float[] series : mBars) {
            for (float v : series) {
                barMax = Math.max(barMax, v);
                barMin = Math.min(barMin, v);
            }
        }
        // A range of 1 avoids dividing by zero when all bars are zero or there are none.
        float barRange = barMax - barMin == 0 ? 1 : barMax - barMin;
        // Example: bars from -3 to 5 give barRange 8, so zeroY sits 3/8 of the plot height above
        // bottom. With all-positive bars, barMin stays 0 and zeroY equals bottom.
        float zeroY = bottom - (0 - barMin) / barRange * (bottom - top);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(GRID_COLOR);
        canvas.drawLine(left, top, right, top, mPaint);
        // This middle line marks half the plot height, not a data value.
        canvas.drawLine(left, (top + bottom) / 2, right, (top + bottom) / 2, mPaint);
        canvas.drawLine(left, zeroY, right, zeroY, mPaint);

        int seriesCount = mBars.length;
        // Bars take 60% of the group width, split evenly among the series, after a 20% left inset.
        // Example: with groupWidth 100 and two series, each bar is 30 wide and together they span
        // 20 to 80.
        float barWidth = seriesCount == 0 ? 0 : groupWidth * 0.6f / seriesCount;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            float groupLeft = left + groupWidth * i + groupWidth * 0.2f;
            for (int s = 0; s < seriesCount; s++) {
                // A series shorter than the label list has no bar in the later groups, and its
                // place in those groups stays empty.
                if (i >= mBars[s].length) continue;
                float value = mBars[s][i];
                float y = bottom - (value - barMin) / barRange * (bottom - top);
                mPaint.setColor(mSignColor ? (value >= 0 ? StockUtils.RED_COLOR : StockUtils.GREEN_COLOR) : mBarColors[s]);
                float l = groupLeft + barWidth * s;
                // Using min and max lets a negative value draw downward from the zero line, while
                // a positive value draws upward.
                canvas.drawRect(l, Math.min(y, zeroY), l + barWidth, Math.max(y, zeroY), mPaint);
                if (mShowValues) {
                    // The value text goes 3dp above a positive bar's top, or one text height below
                    // a negative bar's end.
                    float textY = value >= 0 ? y - Utils.dip2px(3) : y + mTextPaint.getTextSize();
                    canvas.drawText(CowboyMathUtil.num2formate2(value, 2), l + barWidth / 2, textY, mTextPaint);
                }
            }
            // The label is centered under its group, 5dp above the view's bottom edge.
            canvas.drawText(mLabels.get(i), left + groupWidth * (i + 0.5f), getHeight() - Utils.dip2px(5), mTextPaint);
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Utils.dip2px(1.5f));
        for (int s = 0; s < mLines.length; s++) {
            float[] line = mLines[s];
            if (line.length == 0) continue;
            // Each line is scaled on its own. Example: values 10, 20, 30 map 10 to bottom and 30
            // to top.
            float max = line[0], min = line[0];
            for (float v : line) {
                max = Math.max(max, v);
                min = Math.min(min, v);
            }
            // For a flat line the range becomes 1 and every value equals min, so the line lies
            // along the bottom.
            float range = max - min == 0 ? 1 : max - min;
            mPath.reset();
            // Points past the label count are dropped, so every point sits at a group center.
            for (int i = 0; i < line.length && i < count; i++) {
                float x = left + groupWidth * (i + 0.5f);
                float y = bottom - (line[i] - min) / range * (bottom - top);
                if (i == 0) mPath.moveTo(x, y); else mPath.lineTo(x, y);
            }
            // mLineColors needs an entry for each line series.
            mPaint.setColor(mLineColors[s]);
            canvas.drawPath(mPath, mPaint);
        }
    }
}
