/*
 * Draws a candlestick price chart above a volume bar chart from a list of KLinesModel records.
 * setDateList stores the list and calls setCurrentData, which fixes the visible window and scans
 * it for the lowest low, highest high and largest volume; postInvalidate then leads to onDraw.
 * onDraw lays out the two regions, draws the grid and, when data exists, the candles, volume bars,
 * month separators and price labels. The record at the window start is drawn at the right, and
 * later list entries go leftward. The region bounds computed in onDraw sit in static fields shared
 * by every instance and are read by the drawing methods in the same pass.
 */
package cn.ralrator.alph.customview.stockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.ralrator.alph.model.KLinesModel;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多空线图
 */
public class DuoKongView extends View {
    private final int DEFAULT_TOP_DISTANCE = Utils.dip2px(0);
    private final int DEFAULT_BOTTOM_DISTANCE = Utils.dip2px(0);
    private final int DEFAULT_LEFT_DISTANCE = Utils.dip2px(40);
    private final int DEFAULT_LANDSCAPE_LEFT_DISTANCE = Utils.dip2px(0);
    private final int DEFAULT_RIGHT_DISTANCE = Utils.dip2px(8);
    private static final int DEFAULT_AXIS_TITLE_SIZE = Utils.dip2px(10);
    private static final int DEFAULT_AXIS_UPER_LOWER_SIZE = Utils.dip2px(16);
    /**
     * Distance the upper border box reaches above and below the upper chart region.
     */
    private float UPER_SPACING = Utils.dip2px(4);
    /**
     * Three grid lines split the upper region into four equal bands, because the spacing is height
     * / (3 + 1).
     */
    private final int DEFAULT_UPER_LATITUDE_NUM = 3;
    /**
     * Number of candle slots across the width; each candle's width is the usable width divided by
     * this.
     */
    private static final int DEFAULT_CANDLE_NUM = 80;
    private static final int MIN_MOVE_DISTANCE = 15;
    private static final int MIN_CANDLE_NUM = 20;
    private static final int MAX_CANDLE_NUM = 250;
    private final int DEFAULT_ADD_MORE_TEXT_SIZE = Utils.dip2px(18);
    /**
     * 18dp * 6 = 108dp, the cap setCurrentData applies to moveDistance.
     */
    private final int DEFAULT_ADD_MORE_LENGTH = DEFAULT_ADD_MORE_TEXT_SIZE * 6;
    private final int DEFAULT_LINE_WIDTH = Utils.dip2px(3);

    /**
     * 上半部分高度(100%)
     */
    private float mUperChartHeight;
    /**
     * 下半部分高度(100%)
     */
    private float mLowerChartHeight;
    /**
     * Static, so every DuoKongView shares these bounds; each onDraw overwrites them with its own
     * geometry before its drawing methods read them.
     */
    public static float UPER_CHART_BOTTOM;
    public static float LOWER_CHART_TOP;
    public static float LOWER_CHART_BOTTOM;
    public static float LOWER_CHART_CENTER;
    private Context mContext;
    /**
     * 第一条数据的位置
     */
    private int mDataStartIndext;
    /**
     * 显示多少根k线图
     */
    private int mShowDataNum;
    /**
     * k线图最小值
     */
    private double mMinPrice;
    /**
     * k线图最大值
     */
    private double mMaxPrice;

    /**
     * k线滑动时触屏向左或向右滑动的距离
     */
    private float moveDistance;
    private float mStartX;
    private float mStartY;
    private float mCandleWidth;
    private List<KLinesModel> mKLineData;
    private float mLastMotionY = 0;
    /**
     * Cached list size, refreshed by setCurrentData and drawUpperRegion; onDraw draws data only
     * when it is positive.
     */
    private int dataSize;
    /**
     * Only compared with "0"; when equal, month separators also run down through the volume
     * region.
     */
    private String hasRight;
    /**
     * Largest volume in the visible window; onDraw divides the volume region height by it.
     */
    private double lowMaxDp;
    /**
     * Pixels per volume unit, so the largest visible volume fills the whole lower region.
     */
    private double lowerRate;
    /**
     * Pixels per price unit in the upper region, or 0 when the window's high equals its low.
     */
    double rate;
    private float lowerBottom;

    /**
     * X of the last month separator drawn, keeping separators at least defaultDistance apart;
     * reset to 0 on each draw.
     */
    private float LongitudesPosition;
    // 刻度之间的间隔
    private float defaultDistance;
    private float upperLatitudeSpacing;
    /**
     * Characters 4 and 5 of the date of the previous candle examined; a change triggers a
     * separator.
     */
    private String LongitudesMonth;

    public DuoKongView(Context context) {
        super(context);
        init();
    }

    public DuoKongView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DuoKongView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The -1 prices are placeholders that setCurrentData overwrites from the data.
     */
    public void init() {
        // 每次显示k线图的条数
        mShowDataNum = DEFAULT_CANDLE_NUM;
        // 显示数据的第一条的索引值
        mDataStartIndext = 0;
        mMaxPrice = -1;
        mMinPrice = -1;

        lowerRate = 0;
        lowerBottom = 0;
        mKLineData = new ArrayList<KLinesModel>();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - DEFAULT_TOP_DISTANCE - DEFAULT_BOTTOM_DISTANCE;
        int width = getWidth() - DEFAULT_LANDSCAPE_LEFT_DISTANCE - DEFAULT_RIGHT_DISTANCE;
        // Integer division: with height 416 px and a 16 px axis strip, the lower region is 400 / 4
        // = 100, the upper region 300 and the grid spacing 75.
        mLowerChartHeight = (height - DEFAULT_AXIS_UPER_LOWER_SIZE) / 4;
        mUperChartHeight = height - mLowerChartHeight - DEFAULT_AXIS_UPER_LOWER_SIZE;
        upperLatitudeSpacing = mUperChartHeight / (DEFAULT_UPER_LATITUDE_NUM + 1);

        // The lower region ends at the bottom margin; the 16dp strip between the regions holds the
        // month labels.
        LOWER_CHART_TOP = DEFAULT_TOP_DISTANCE + height - mLowerChartHeight;
        LOWER_CHART_BOTTOM = DEFAULT_TOP_DISTANCE + height;
        LOWER_CHART_CENTER = DEFAULT_TOP_DISTANCE + height - mLowerChartHeight / (float) 2;
        UPER_CHART_BOTTOM = DEFAULT_TOP_DISTANCE + mUperChartHeight;
        lowerBottom = getHeight() - DEFAULT_BOTTOM_DISTANCE;
        // With no positive volume, lowerRate keeps its earlier value, which starts at 0, giving
        // flat volume bars.
        if (lowMaxDp > 0) {
            lowerRate = (float) (mLowerChartHeight / lowMaxDp);
        }
        drawBorders(canvas, height, width);
        drawLatitudes(canvas, height, width, upperLatitudeSpacing);
        // setDateList sets mKLineData to null for empty input, so only the frame and grid are
        // drawn.
        if (mKLineData != null && dataSize > 0) {
            drawUpperRegion(canvas);
            drawTitles(canvas);
        }

    }

    /**
     * 画边框
     *
     * @param canvas
     */
    private void drawBorders(Canvas canvas, int height, int width) {
        Paint paint = new Paint();
        // 分割线的颜色
        paint.setColor(0xFFECECEC);
        paint.setStrokeWidth(2);
        // 画上边框
        canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE - UPER_SPACING,
                DEFAULT_LANDSCAPE_LEFT_DISTANCE + width, DEFAULT_TOP_DISTANCE - UPER_SPACING, paint);

        // Bottom edge of the upper box, UPER_SPACING below UPER_CHART_BOTTOM.
        canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE, UPER_CHART_BOTTOM + UPER_SPACING,
                DEFAULT_LANDSCAPE_LEFT_DISTANCE + width, UPER_CHART_BOTTOM + UPER_SPACING, paint);
        // 画中间下边框
        canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE, LOWER_CHART_TOP,
                DEFAULT_LANDSCAPE_LEFT_DISTANCE + width, LOWER_CHART_TOP, paint);
        // 画下边框
        canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE + height,
                DEFAULT_LANDSCAPE_LEFT_DISTANCE + width, DEFAULT_TOP_DISTANCE + height, paint);

        // 画左边框
        canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE - UPER_SPACING,
                DEFAULT_LANDSCAPE_LEFT_DISTANCE, UPER_CHART_BOTTOM + UPER_SPACING, paint);
        canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE, LOWER_CHART_TOP, DEFAULT_LANDSCAPE_LEFT_DISTANCE,
                DEFAULT_TOP_DISTANCE + height, paint);
        // 画右边框
        canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE + width, DEFAULT_TOP_DISTANCE - UPER_SPACING,
                DEFAULT_LANDSCAPE_LEFT_DISTANCE + width, UPER_CHART_BOTTOM + UPER_SPACING, paint);
        canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE + width, LOWER_CHART_TOP, DEFAULT_LANDSCAPE_LEFT_DISTANCE
                + width, DEFAULT_TOP_DISTANCE + height, paint);

    }

    /**
     * 画纬线
     *
     * @param canvas
     */
    private void drawLatitudes(Canvas canvas, int height, int width, float spacing) {

        Paint paint = new Paint();
        for (int i = 1; i <= DEFAULT_UPER_LATITUDE_NUM; i++) {
            paint.setStrokeWidth(1);
            // 分割线的颜色
            paint.setColor(0xFFECECEC);
            // Lines sit at 1/4, 2/4 and 3/4 of the upper height, shifted down 2 px.
            canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE + 2 + (i * spacing),
                    DEFAULT_LANDSCAPE_LEFT_DISTANCE + width - 1, DEFAULT_TOP_DISTANCE + 2 + (i * spacing), paint);
        }

    }

    private void drawTitles(Canvas canvas) {
        Paint paint = new Paint();
        // 在第一格中画纵坐标的文字
        paint.setTextSize(DEFAULT_AXIS_TITLE_SIZE);
        paint.setColor(0xFF666666);
        // Window low at the bottom-left of the upper region; the high is drawn with its baseline
        // one text size below the top so it stays inside.
        canvas.drawText(CowboyMathUtil.num2formate(mMinPrice, 2), DEFAULT_LANDSCAPE_LEFT_DISTANCE + 2,
                UPER_CHART_BOTTOM - 2, paint);
        canvas.drawText(CowboyMathUtil.num2formate(mMaxPrice, 2), DEFAULT_LANDSCAPE_LEFT_DISTANCE + 2,
                DEFAULT_TOP_DISTANCE + DEFAULT_AXIS_TITLE_SIZE, paint);

    }

    /**
     * 画上半部分K线和下半部分成交量
     *
     * @param canvas
     */
    private void drawUpperRegion(Canvas canvas) {
        Paint candlePaint = new Paint();
        Paint linePaint = new Paint();
        Paint hintPaint = new Paint();
        linePaint.setColor(0xFF666666);
        // Integer division of the usable width into six parts, the minimum gap between month
        // separators.
        defaultDistance = (this.getWidth() - DEFAULT_LANDSCAPE_LEFT_DISTANCE - DEFAULT_RIGHT_DISTANCE) / 6;
        int width = this.getWidth() - DEFAULT_LANDSCAPE_LEFT_DISTANCE - DEFAULT_RIGHT_DISTANCE;
        // The divide-and-multiply by 10 happens in double, so this is (width - 4) / mShowDataNum;
        // width 808 gives 804 / 80 = 10.05 px.
        mCandleWidth = (float) ((double) (width - 4) / 10 * 10 / mShowDataNum);

        // The high maps to y = top + 2 and the low to 2 px above the region bottom; high 12, low
        // 10 and height 404 give 200 px per unit.
        rate = mMaxPrice > mMinPrice ? (double) (mUperChartHeight - 4) / (mMaxPrice - mMinPrice) : 0;
        int startIndex = mDataStartIndext;
        int topIndex = startIndex + mShowDataNum;
        dataSize = mKLineData.size();
        // topIndex - 1 is the last visible record, the one drawn leftmost.
        topIndex = topIndex > dataSize ? dataSize : topIndex;
        // Seeding with the leftmost record's month means no separator is drawn before the first
        // month change; dates need at least six characters.
        LongitudesMonth = mKLineData.get(topIndex - 1).getDate().substring(4, 6);
        LongitudesPosition = 0;
        float candleLocation;
        // Descending i moves left to right across the screen.
        for (int i = mShowDataNum - 1; i >= 0; i--) {
            KLinesModel candle;
            // Empty slots reuse the last record, whose month matches, so they never add a
            // separator.
            if (mDataStartIndext + i >= dataSize) {
                candle = mKLineData.get(dataSize - 1);
            } else {
                candle = mKLineData.get(mDataStartIndext + i);
            }
            if (!candle.getDate().substring(4, 6).equals(LongitudesMonth)) {
                LongitudesMonth = candle.getDate().substring(4, 6);
                // Fewer records than slots: the chart is left-aligned and x is the slot's left
                // edge from the left side.
                if (mShowDataNum > dataSize) {
                    candleLocation = (dataSize - i - 1) * mCandleWidth + DEFAULT_LANDSCAPE_LEFT_DISTANCE + 2;
                } else {
                    // Otherwise slots are counted from the right edge.
                    candleLocation = (this.getWidth() + 1 - mCandleWidth * (i + 1)) - DEFAULT_RIGHT_DISTANCE;
                }
                // A month change closer than defaultDistance to the last separator is skipped
                // without a line or label.
                if ((candleLocation - LongitudesPosition) >= defaultDistance) {
                    LongitudesPosition = candleLocation;
                    // 画月份分隔竖线
                    linePaint.setColor(0xFFECECEC);
                    canvas.drawLine(candleLocation - 2 + mCandleWidth / 2, DEFAULT_TOP_DISTANCE - UPER_SPACING,
                            candleLocation - 2 + mCandleWidth / 2, UPER_CHART_BOTTOM + UPER_SPACING, linePaint);
                    if ("0".equals(hasRight)) {
                        canvas.drawLine(candleLocation - 2 + mCandleWidth / 2, LOWER_CHART_TOP, candleLocation - 2
                                + mCandleWidth / 2, this.getHeight() - DEFAULT_BOTTOM_DISTANCE, linePaint);
                    }
                    String longitudeString = candle.getDate();
                    hintPaint.setTextSize(DEFAULT_AXIS_TITLE_SIZE);
                    hintPaint.setColor(0xFF666666);
                    canvas.drawText(formatDate(longitudeString + ""),
                            candleLocation + mCandleWidth / 2 - hintPaint.measureText(longitudeString) / 2, UPER_CHART_BOTTOM - 2 + DEFAULT_AXIS_TITLE_SIZE + UPER_SPACING, hintPaint);
                }
            }
        }
        // Stops at the end of the data, leaving the remaining slots empty.
        for (int i = 0; i < mShowDataNum; i++) {
            if (mDataStartIndext + i >= dataSize) {
                break;
            }
            KLinesModel candle = mKLineData.get(mDataStartIndext + i);
            // Prices go through Float.parseFloat, so a non-numeric field throws
            // NumberFormatException; price 11 with high 12 and rate 200 gives y = 1 * 200 + 2 =
            // 202.
            float open = (float) ((mMaxPrice - Float.parseFloat(candle.getOpen())) * rate + DEFAULT_TOP_DISTANCE + 2);
            float close = (float) ((mMaxPrice - Float.parseFloat(candle.getClose())) * rate + DEFAULT_TOP_DISTANCE + 2);
            float high = (float) ((mMaxPrice - Float.parseFloat(candle.getHigh())) * rate + DEFAULT_TOP_DISTANCE + 2);
            float low = (float) ((mMaxPrice - Float.parseFloat(candle.getLow())) * rate + DEFAULT_TOP_DISTANCE + 2);
            String preClose = candle.getPreClose();
            // Without a previous close, prevClose equals close, so a doji is drawn hollow red.
            if (TextUtils.isEmpty(preClose)) {
                preClose = candle.getClose();
            }
            float prevClose = (float) ((mMaxPrice - Float.parseFloat(preClose)) * rate
                    + DEFAULT_TOP_DISTANCE + 2);
            double lowCenterData = Double.parseDouble(candle.getVolume());
            float left;//设置每个柱形图的左边位置
            float right;
            float center;//柱形图的中间位置
            // Each body is inset by an eighth of the candle width on both sides, leaving gaps
            // between candles.
            if (mShowDataNum > dataSize) {
                center = mCandleWidth * (dataSize - i - 1) + mCandleWidth / 2 + DEFAULT_LANDSCAPE_LEFT_DISTANCE;
                right = mCandleWidth * (dataSize - i) - mCandleWidth / 8 + DEFAULT_LANDSCAPE_LEFT_DISTANCE;
                //左边位置在第几个柱形图并且每个柱形图的长度是固定的大小
                left = mCandleWidth * (dataSize - i - 1) + mCandleWidth / 8 + DEFAULT_LANDSCAPE_LEFT_DISTANCE;
            } else {
                center = width - 2 - mCandleWidth * i - mCandleWidth / 2 + DEFAULT_LANDSCAPE_LEFT_DISTANCE;
                right = width - 3 - mCandleWidth * i - mCandleWidth / 8 + DEFAULT_LANDSCAPE_LEFT_DISTANCE;
                //从右往左排列，每个柱形图的长度是固定的大小
                left = width - 2 - mCandleWidth * (i + 1) + mCandleWidth / 8 + DEFAULT_LANDSCAPE_LEFT_DISTANCE;
            }
            // Y grows downward, so open y above close y means the close price is higher: hollow
            // red body.
            if (open > close) {
                candlePaint.setStyle(Paint.Style.STROKE);
                candlePaint.setColor(0xFFFF413F);
                canvas.drawRect(left, close, right, open, candlePaint);
                canvas.drawLine(center, high, center, close, candlePaint);
                canvas.drawLine(center, open, center, low, candlePaint);
                canvas.drawLine(left, close, right, close, candlePaint);
            } else if (open == close) {
                if (close > prevClose) {
                    candlePaint.setStyle(Paint.Style.FILL);
                    candlePaint.setColor(0xFF27BD6B);
                } else {
                    candlePaint.setStyle(Paint.Style.STROKE);
                    candlePaint.setColor(0xFFFF413F);
                }
                //此时open和close位于同一个坐标
                canvas.drawLine(left, open, right, open, candlePaint);
                canvas.drawLine(center, high, center, low, candlePaint);
            } else {
                candlePaint.setStyle(Paint.Style.FILL);
                candlePaint.setColor(0xFF27BD6B);
                canvas.drawRect(left, open, right, close, candlePaint);
                canvas.drawLine(center, high, center, low, candlePaint);
                canvas.drawLine(left, open, right, open, candlePaint);
            }
            // The volume bar reuses the candle's paint, so it takes the candle's color and fill
            // style; its height is volume * lowerRate up from lowerBottom.
            canvas.drawRect(left, (float) (lowerBottom - lowCenterData * lowerRate), right, lowerBottom, candlePaint);
        }

    }

    /**
     * Keeps the first six characters and inserts '-' after the fourth; fewer than four characters
     * make insert throw StringIndexOutOfBoundsException.
     */
    private String formatDate(String date) {
        if (date.length() > 6) {
            date = date.substring(0, 6);
        }
        StringBuffer sb = new StringBuffer(date);
        sb.insert(4, '-');
        return sb.toString();
    }

    /**
     * Must run before drawing, since onDraw and drawUpperRegion read the start index, price range
     * and lowMaxDp set here.
     */
    private void setCurrentData() {
        dataSize = mKLineData.size();
        if (dataSize <= 0) {
            return;
        }
        if (moveDistance > DEFAULT_ADD_MORE_LENGTH) {
            moveDistance = DEFAULT_ADD_MORE_LENGTH;
        }

        // Keeps the window inside the data: 100 records, 80 slots and start 30 give start 20,
        // ending at the last record.
        if (mShowDataNum > dataSize) {
            mDataStartIndext = 0;
        } else if (mDataStartIndext + mShowDataNum > dataSize) {
            mDataStartIndext = dataSize - mShowDataNum;
        }
        if (mDataStartIndext < 0) {
            mDataStartIndext = 0;
        }
        // Seeds the extremes with the first visible record so the scan only narrows from real
        // values.
        mMinPrice = Float.parseFloat(mKLineData.get(mDataStartIndext).getLow());
        mMaxPrice = Float.parseFloat(mKLineData.get(mDataStartIndext).getHigh());
        lowMaxDp = Float.parseFloat(mKLineData.get(mDataStartIndext).getVolume());

        int index = mDataStartIndext;
        // Scans indices start through start + mShowDataNum - 1, stopping early at the end of the
        // list.
        while (index < dataSize && index < mShowDataNum + mDataStartIndext) {
            KLinesModel stockDay = mKLineData.get(index);
            mMinPrice = mMinPrice < Float.parseFloat(stockDay.getLow()) ? mMinPrice : Float.parseFloat(stockDay
                    .getLow());
            mMaxPrice = mMaxPrice > Float.parseFloat(stockDay.getHigh()) ? mMaxPrice : Float.parseFloat(stockDay
                    .getHigh());
            lowMaxDp = lowMaxDp > Float.parseFloat(stockDay.getVolume()) ? lowMaxDp : Float.parseFloat(stockDay
                    .getVolume());
            index++;
        }
    }

    /**
     * A non-empty list replaces the data and hasRight and recomputes the window; null or empty
     * clears the data and leaves hasRight unchanged.
     */
    public void setDateList(String hasRight, List<KLinesModel> klineData) {
        if (klineData != null && klineData.size() > 0) {
            this.mKLineData = klineData;
            this.hasRight = hasRight;
            setCurrentData();
            postInvalidate();
        } else {
            mKLineData = null;
            // 数据为空重画
            postInvalidate();
        }
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }
}
