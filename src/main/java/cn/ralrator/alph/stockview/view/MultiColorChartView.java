/*
 * Draws a scrollable candlestick chart for a list of K-line bars, where index 0 is the newest bar
 * and is drawn at the right edge. Callers feed data through setStockQuoDayResponse and later
 * extend it with insertDataLeft (older bars appended) or insertDataRight (newer bars prepended);
 * setMove and the zoom methods shift or resize the visible window, and setCurrentData then
 * recomputes the price range before a redraw. onDraw lays out the chart, draws date labels and
 * candles, and, while a long-press is active, maps the touch point to a bar and reports it through
 * OnShowDetailListener. Scrolling near either end asks OnLoadMoreKlineListener for another page,
 * and once more than two pages have been inserted the lists are trimmed so that about three pages
 * stay in memory.
 */
package cn.ralrator.alph.stockview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cn.ralrator.alph.R;
import cn.ralrator.alph.customview.stockview.StockUtils;
import cn.ralrator.alph.stockview.bean.KLineCurrentEntity;
import cn.ralrator.alph.stockview.bean.KLineEntity;
import cn.ralrator.alph.stockview.bean.KLineShowEntity;
import cn.ralrator.alph.stockview.response.Response;
import cn.ralrator.alph.stockview.response.TopIndexModel;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiColorChartView extends View {
    /**
     * Bars ordered newest first: index 0 is the most recent bar and higher indices go back in
     * time, matching mTradeDates.
     */
    private List<KLineEntity> mKLineData = new ArrayList<>();
    private List<String> mTradeDates = new ArrayList<>();//交易日列表
    /**
     * strValue and desc are read with the same index as mKLineData in drawCandleDetails and
     * setDuoKongPaintColor, so they must stay aligned with it whenever data is inserted or
     * trimmed.
     */
    private List<String> strValue = new ArrayList<>();//交易日期对应的策略值
    private List<String> desc = new ArrayList<>();//交易日期对应的策略信号


    private String mKlineType;//k线类型
    private String kindexType; // 多空
    private HashMap<String,String> strategyMap;

    private OnKLineInfoListener mOnKLineInfoListener;//顶部信息面板
    private KLineShowEntity kLineShowEntity;

    private OnShowDetailListener mOnShowDetailListener;//当前多空信息
    private KLineCurrentEntity kLineCurrentEntity;

    private OnLoadMoreKlineListener mOnLoadMoreKlineListener;//加载更多数据监听

    private HashMap<String,String> descMap;
    private HashMap<String,String> descSubMap; //策略详情辅助内容

    /**
     * Also indexed by the selected bar index; the insert methods add and trim these three lists in
     * step with mKLineData.
     */
    private List<String> operateList = new ArrayList<>();
    private List<String> timeList = new ArrayList<>();
    private List<String> priceList = new ArrayList<>();


    private ActionNote actionNote;//缩放至最大或最小的提示以及已经获取最早的数据

    private static final int DEFAULT_CANDLE_NUM = 60;// 一屏幕默认显示的蜡烛图的根数

    /**
     * Static, so every instance of this view writes the same value; it is recomputed from this
     * view's height on each measure.
     */
    public static float UPPER_CHART_BOTTOM; // 上面图的底部Y坐标

    private final int DEFAULT_UPPER_LATITUDE_NUM = 3; // 上方图纬线(line)的条数
    private float upperLatitudeSpacing; // 上方图纬线(line)的间隔Y


    private int dataSize; // 总数据条数

    private float mCandleWidth; // 每根蜡烛宽度

    /**
     * Index of the bar drawn in the rightmost slot; larger values scroll toward older data.
     * setCurrentData keeps it between 0 and dataSize - mShowDataNum.
     */
    private int mDataStartIndex = 0; // 数据开始的索引
    private Paint mPaintRect; // 画矩形的笔
    private Paint mPaintLine; // 画线的笔
    private Paint mPaintPermission;// 画权限提示语的笔
    private Paint mPaintPress; // 长按显示详情的线
    private Paint mPaintRed; // 柱子画笔
    private Paint mPaintGreen;
    private Paint mPaintDate;// 交易日期 e.g.["2018-03","04-03"]
    private Paint mPaintBorder;
    private Paint mPaintDetailData; // 最高价和最低价

    /**
     * Fixed amount subtracted from mDataStartIndex after insertDataLeft trims the newest page, so
     * the same bars stay on screen when that page held this many dates.
     */
    private static final int NUM_LOAD_DATA = 200; // 裁剪数据后起始索引的偏移量

    private float mUperChartHeight; // 上方图表高度

    private float mPermissionSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());// 权限提示文字字体大小

    private float MA_TEXT_SIZE = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());// 日期文字大小

    private int mWidth = 0, mHeight = 0 ;

    private Paint mPaintMAThreeLines;

    private final int DEFAULT_BOTTOM_DISTANCE = Utils.dip2px(4);

    private final int DEFAULT_LEFT_DISTANCE_LANDSCAPE = Utils.dip2px(40);

    public boolean isLandscape; // 是否横屏


    private final int DEFAULT_LEFT_DISTANCE = Utils.dip2px(8);

    private final int DEFAULT_RIGHT_DISTANCE = Utils.dip2px(8);

    private static final int COLOR_PERMISSION_HINT_TEXT = Color.parseColor("#64a4fa");

    // 边线
    private static final int COLOR_BODER = Color.parseColor("#a0a0a0");

    private double mMinPrice;

    private double mMaxPrice;

    /**
     * Pixels per price unit, set in drawUpperRegion and used by getData to turn a price into a Y
     * coordinate.
     */
    double rate;

    private float mStartX;// 十字线的当前X坐标
    private float mStartY;// 十字线的当前Y坐标


    /**
     * Static vertical inset above and below the plot; init sets it to 0, so every "+
     * IMAGE_DIVIDER" offset is currently zero.
     */
    private static int IMAGE_DIVIDER = 0; // 图片顶部和底部的Divider(使十字线不超出图表范围内)

    private static final int DEFAULT_AXIS_TITLE_SIZE = Utils.dip2px(10);

    private static final int MAX_CANDLE_NUM = 250; // 屏幕最多显示250根蜡烛图

    private static final int MIN_CANDLE_NUM = 30; // 屏幕最少显示30根蜡烛图

    private Context mContext;

    /**
     * Date labels whose left edge is at or left of this X are not drawn; it is only moved off 0 in
     * landscape for the "Day" type.
     */
    private float mXEndDetailData = 0; // 详情的x终点

    /**
     * Number of pages inserted since the last full reset; trimming in the insert methods only
     * begins once it exceeds 2.
     */
    private int kLineCount = 0;
    /**
     * isHasNewData and isLoadMore say whether newer or older pages may still exist; isLoading and
     * isLoadNewData block a second request in the same direction until the matching insert method
     * runs.
     */
    private boolean isHasNewData;//是否有新数据
    private boolean isLoadMore = false;
    private boolean isLoading = false;
    private boolean isLoadNewData;

    public MultiColorChartView(Context context) {
        super(context);
        init();
    }


    public MultiColorChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiColorChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    /**
     * Builds all paints and the two reusable info entities; called from every constructor, so it
     * runs before any size or data is known.
     */
    public void init() {
        mMaxPrice = -1;
        mMinPrice = -1;
        // Resetting a static here affects all instances, not only this one.
        IMAGE_DIVIDER = 0;
        mPaintRect = new Paint();
        mPaintRect.setAntiAlias(true);
        mPaintRect.setStyle(Paint.Style.FILL);
        mPaintRect.setStrokeWidth(2);
        mPaintRect.setColor(Color.DKGRAY);
        mPaintLine = new Paint();
        mPaintLine.setAntiAlias(true);
        mPaintLine.setStyle(Paint.Style.STROKE);
        mPaintLine.setStrokeWidth(2);

        mPaintPermission = new Paint();
        mPaintPermission.setAntiAlias(true);
        mPaintPermission.setColor(COLOR_PERMISSION_HINT_TEXT);
        mPaintPermission.setStyle(Paint.Style.FILL);
        mPaintPermission.setStrokeWidth(1);
        mPaintPermission.setTextSize(mPermissionSize);

        mPaintPress = new Paint();
        mPaintPress.setColor(Color.BLACK);
        mPaintPress.setAntiAlias(true);
        mPaintPress.setStrokeWidth(2);
        mPaintPress.setAlpha(150);
        mPaintPress.setTextSize(MA_TEXT_SIZE);
        mPaintMAThreeLines = new Paint();
        mPaintMAThreeLines.setAntiAlias(true);
        mPaintMAThreeLines.setStyle(Paint.Style.STROKE);
        mPaintMAThreeLines.setStrokeWidth(2);
        mPaintRed = new Paint();
        mPaintRed.setAntiAlias(true);
        mPaintRed.setStrokeWidth(2);
        mPaintRed.setColor(0xFFFF413F);
        mPaintRed.setStyle(Paint.Style.STROKE);

        mPaintGreen = new Paint();
        mPaintGreen.setAntiAlias(true);
        mPaintGreen.setStrokeWidth(2);
        mPaintGreen.setStyle(Paint.Style.FILL);
        mPaintGreen.setColor(0xFF27BD6B);

        mPaintDate = new Paint();
        mPaintDate.setAntiAlias(true);
        mPaintDate.setColor(0xff666666);
        mPaintDate.setTextSize(DEFAULT_AXIS_TITLE_SIZE);

        mPaintDetailData = new Paint();
        mPaintDetailData.setAntiAlias(true);
        mPaintDetailData.setColor(0xff666666);
        mPaintDetailData.setTextSize(DEFAULT_AXIS_TITLE_SIZE);

        mPaintBorder = new Paint();
        mPaintBorder.setAntiAlias(true);
        mPaintBorder.setColor(0xFFECECEC);

        // These two objects are created once and then mutated and passed to the listeners on every
        // frame, so listeners receive the same instance each time.
        kLineShowEntity = new KLineShowEntity("","",0,0,"",0,0,0,0,0,0,"","","","");
        kLineCurrentEntity = new KLineCurrentEntity("","",0f,0f,0,0,0,0,0,0,0.0,0,"",0,0.0,0.0,"","","","","");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Layout values depend on the view size, so they are recomputed whenever it changes;
        // onDraw repeats this because the landscape flag and K-line type may change without a
        // resize.
        measureWidthHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureWidthHeight();

        // Border and grid lines are drawn before the empty-data check so an empty chart still
        // shows its frame.
        drawBorders(canvas, mWidth,mPaintBorder);
        drawLatitudes(canvas, mWidth, upperLatitudeSpacing);
        if (mKLineData == null || mKLineData.isEmpty()) {
            return;
        }

        // Intraday types label the X axis by day of month instead of by month.
        if ("Min15".equals(mKlineType)||"Min30".equals(mKlineType)||"Min60".equals(mKlineType) )  {
            showMonthDay = true;
        } else {
            showMonthDay = false;
        }

        // Must run before drawCandleDetails, because it sets dataSize and mCandleWidth, which the
        // touch-to-bar mapping uses.
        drawUpperRegion(canvas);

        // 最高价和最低价
        drawTitles(canvas, mPaintDetailData);

        drawCandleDetails();

        // Drawn last so the white strips cover any candle or label that spills into the side
        // paddings.
        drawWhitePadding(canvas );

    }

    private void measureWidthHeight() {
        // mWidth is the plot width only, excluding the fixed left and right paddings.
        mWidth = getWidth() - DEFAULT_LEFT_DISTANCE - DEFAULT_RIGHT_DISTANCE;
        mHeight = getHeight() - DEFAULT_BOTTOM_DISTANCE;
        // Minimum horizontal gap between two date labels: one sixth of the plot width, so at most
        // about six labels fit.
        defaultDistance=mWidth/6;
        if (isLandscape) {
            if("Day".equals(mKlineType))
            {
                // In landscape day charts, labels in the left half of the plot are suppressed,
                // presumably leaving room for the detail panel.
                mXEndDetailData = DEFAULT_LEFT_DISTANCE_LANDSCAPE +  mWidth / 2;// 转屏后，这个值是动态变化的
            }

        }

        // One row of date text is reserved under the plot, so the price area ends above it.
        mUperChartHeight = mHeight - MA_TEXT_SIZE - IMAGE_DIVIDER * 2;
        // Dividing by 4 gives the spacing for the three inner grid lines drawn at 1/4, 2/4 and 3/4
        // of the height.
        upperLatitudeSpacing =  mUperChartHeight / 4;
        UPPER_CHART_BOTTOM = mUperChartHeight + IMAGE_DIVIDER * 2;
        // Publishes the vertical pixel range of the plot to the info listener.
        kLineShowEntity.setMinY(IMAGE_DIVIDER);
        kLineShowEntity.setMaxY((int) UPPER_CHART_BOTTOM - IMAGE_DIVIDER);


    }

    /**
     * 画边线
     */
    private void drawBorders(Canvas canvas, int mWidth,Paint mPaintBorder) {
        mPaintBorder.setColor(COLOR_BODER);
        // Horizontal border lines start at the landscape or portrait left padding and span mWidth
        // from there.
        float lf=isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE ;
        float rt= (isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE) + mWidth;
        canvas.drawLine(lf, 1, rt, 1, mPaintBorder);
        canvas.drawLine(lf, UPPER_CHART_BOTTOM, rt, UPPER_CHART_BOTTOM, mPaintBorder);
        // The two vertical borders always use the portrait left padding, whichever orientation is
        // set; the right X is kept in xRight.
        canvas.drawLine(DEFAULT_LEFT_DISTANCE, 0, DEFAULT_LEFT_DISTANCE, UPPER_CHART_BOTTOM, mPaintBorder);//左
        xRight=DEFAULT_LEFT_DISTANCE + mWidth;
        canvas.drawLine(xRight, 0, xRight , UPPER_CHART_BOTTOM, mPaintBorder);//右
        // The border paint is shared with the caller, so its color is put back to the light grid
        // color after use.
        mPaintBorder.setColor(0xFFECECEC);
    }

    private void drawWhitePadding(Canvas canvas ) {
        // Paints the side paddings white from the top to the plot bottom, hiding overflow outside
        // the plot columns.
        drawRect(0,0,DEFAULT_LEFT_DISTANCE-1,(int)UPPER_CHART_BOTTOM,canvas);
        drawRect(getWidth()-DEFAULT_RIGHT_DISTANCE+1,0,getWidth(),(int)UPPER_CHART_BOTTOM,canvas);
    }

    private Rect drawRect(int start_x, int start_y, int end_x, int end_y, Canvas canvas)
    {
        Paint mPaint = new Paint();
        Rect rect = new Rect(start_x, start_y, end_x, end_y);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(rect, mPaint);
        return rect;
    }

    /**
     * 画横线
     */
    private void drawLatitudes(Canvas canvas, int mWidth, float acreage ) {
        Paint latitudePaint = new Paint();
        // Draws DEFAULT_UPPER_LATITUDE_NUM evenly spaced horizontal lines inside the plot, offset
        // by the current left padding.
        for (int i = 1; i <= DEFAULT_UPPER_LATITUDE_NUM; i++) {
            latitudePaint.setStrokeWidth(1);
            latitudePaint.setColor(0xFFECECEC);
            if(isLandscape)canvas.drawLine(DEFAULT_LEFT_DISTANCE_LANDSCAPE, i * acreage + IMAGE_DIVIDER, DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth - 1, i * acreage + IMAGE_DIVIDER, latitudePaint);
            else canvas.drawLine(DEFAULT_LEFT_DISTANCE, i * acreage + IMAGE_DIVIDER, DEFAULT_LEFT_DISTANCE + mWidth - 1, i * acreage + IMAGE_DIVIDER, latitudePaint);
        }
    }
    /**
     * Set through setShowDetailInfo or setShowDetails; while true, each onDraw recomputes the
     * selected bar from mStartX and mStartY.
     */
    private boolean showDetails=false;
    /**
     * One-shot guards: each one lets its "reached the end" note fire once and is re-armed when the
     * user moves the other way.
     */
    private boolean rightMove = true;
    private boolean leftMove = true;

    /**
     * 计算长按位置的详情数据并通知监听器
     */
    private void drawCandleDetails() {
        // Maps the stored touch point to one bar, snaps the crosshair to that bar's center, and
        // fills kLineCurrentEntity with its prices and strategy texts.
        float chartWidth = getWidth();
        if (showDetails) {
            float leftLimitX = DEFAULT_LEFT_DISTANCE;

            // Keeps the touch X between the left padding and the right plot edge before it is
            // turned into an index.
            if (mStartX < leftLimitX) {
                mStartX = leftLimitX;
            } else if (mStartX >= chartWidth - DEFAULT_RIGHT_DISTANCE) {
                mStartX = chartWidth - DEFAULT_RIGHT_DISTANCE;
            }

            int selectIndex;

            // With fewer bars than slots, bars are packed from the left, with the oldest (dataSize
            // - 1) first. Example: dataSize 20, candle width 10, touch at leftX + 37 gives 20 - 3
            // - 1 = 16.
            if (mShowDataNum > dataSize) {
                float leftX = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE;

                if (mStartX > mCandleWidth * dataSize + leftX) {
                    mStartX = mCandleWidth * dataSize + leftX;
                }

                selectIndex = dataSize - (int) ((mStartX - leftX) / mCandleWidth) - 1;

                if (selectIndex < 0) {
                    selectIndex = 0;
                }

                if (selectIndex >= dataSize) {
                    selectIndex = dataSize - 1;
                }

                // Snaps X to the bar's center: for index 16 above, leftX + 4 * 10 - 5 = leftX +
                // 35, the same center drawUpperRegion uses.
                mStartX = leftX + (dataSize - selectIndex) * mCandleWidth - mCandleWidth / 2;


            } else {

                // With a full window, bars run leftward from the right edge R, starting at
                // mDataStartIndex. Example: width 10, touch at R - 25 gives 2 + mDataStartIndex.
                selectIndex = (int) ((chartWidth - DEFAULT_RIGHT_DISTANCE - mStartX) / mCandleWidth) + mDataStartIndex;

                if (selectIndex < 0) {
                    selectIndex = 0;
                }

                if (selectIndex >= dataSize) {
                    selectIndex = dataSize - 1;
                }

                // Snaps X to that bar's center; in the example it becomes R - 2 * 10 - 5 = R - 25.
                mStartX = chartWidth - DEFAULT_RIGHT_DISTANCE - (selectIndex - mDataStartIndex) * mCandleWidth - mCandleWidth / 2;

            }

            mPaintPress.setColor(Color.BLACK);

            // Keeps the crosshair Y inside the plot so the price below stays within the drawn
            // range.
            if (mStartY < IMAGE_DIVIDER) {
                // 此处确保不绘制蜡烛横坐标的底部
                mStartY = IMAGE_DIVIDER;
            } else if (mStartY > UPPER_CHART_BOTTOM - IMAGE_DIVIDER) {
                mStartY = UPPER_CHART_BOTTOM - IMAGE_DIVIDER;
            }


            // Inverse of getData without its 4px margin. Example: max 12, min 10, height 200, Y 50
            // gives 12 - 50 * 0.01 = 11.5.
            float nowPrice = (float) (mMaxPrice - ((mStartY - IMAGE_DIVIDER) * ((mMaxPrice - mMinPrice) / mUperChartHeight)));//当前点的价格

            double open = mKLineData.get(selectIndex).getOpen();
            double high = mKLineData.get(selectIndex).getHigh();
            double low = mKLineData.get(selectIndex).getLow();
            double closePrice = mKLineData.get(selectIndex).getClose();
            double preClosePrice = mKLineData.get(selectIndex).getPreClose();
            String turnOver = mKLineData.get(selectIndex).getTurnOver();
            final double allVolume = mKLineData.get(selectIndex).getAllVolume();
            final double turnVolume=mKLineData.get(selectIndex).getTurnVolume();

            float fluctuateRate = 0;
            float fluctuate = 0;
            // Change and change percent stay 0 when there is no positive previous close, which
            // avoids dividing by zero.
            if (preClosePrice>0) {
                double change = closePrice - preClosePrice;

                fluctuateRate =(float) (change / preClosePrice * 100);
                fluctuate = (float) (change);
            }
            String stockInfoTime = mKLineData.get(selectIndex).getDate();

            kLineCurrentEntity.setStartX(mStartX);
            kLineCurrentEntity.setStartY(mStartY);
            kLineCurrentEntity.setNowPrice(nowPrice);
            kLineCurrentEntity.setOpen(open);
            kLineCurrentEntity.setHigh(high);
            kLineCurrentEntity.setLow(low);
            kLineCurrentEntity.setClose(closePrice);
            kLineCurrentEntity.setFluctuateRate(fluctuateRate);
            kLineCurrentEntity.setStockInfoTime(stockInfoTime);
            kLineCurrentEntity.setSelectIndex(selectIndex);
            kLineCurrentEntity.setAllVolume(allVolume);
            kLineCurrentEntity.setPreClose(preClosePrice);
            kLineCurrentEntity.setTurnOver(turnOver);
            kLineCurrentEntity.setFluctuate(fluctuate);
            kLineCurrentEntity.setTurnVolume(turnVolume);
            // For daily bars the strategy title becomes the bar's month and day; other types keep
            // the title set from the response.
            if ("Day".equals(mKlineType)) {
                kLineCurrentEntity.setStrategy(getMonthDay(mKLineData.get(selectIndex).getDate()) + "策略");
            }

            // desc holds a signal key per bar, and descMap turns that key into the text shown.
            if (!Utils.isListEmpty(desc) && descMap != null)
            {
                String strKey = desc.get(selectIndex);
                String strSignal = descMap.get(strKey);
                kLineCurrentEntity.setLineDesc(strSignal);
            }
            if(!Utils.isListEmpty(strValue))
            {
                kLineCurrentEntity.setStrategyType(strValue.get(selectIndex));
                if (strategyMap != null)
                {
                    String strValueKey = strValue.get(selectIndex);
                    String strDesc = strategyMap.get(strValueKey);
                    kLineCurrentEntity.setStrategyInfo(strDesc);
                }
            }

            // The sub-description template for the bar's operation gets its placeholders filled
            // with the bar's time and price; a missing template shows "--".
            if(!Utils.isListEmpty(operateList)){
                if (descSubMap != null)
                {
                    String operate = operateList.get(selectIndex);
                    String str = descSubMap.get(operate);
                    if (!TextUtils.isEmpty(str)){
                        String time = timeList.get(selectIndex);
                        String price = priceList.get(selectIndex);
                        // 用时间和价格替换模板中的占位符
                        String strSubDesc =  str
                                .replace("####", time)
                                .replace("$$$$", price);
                        kLineCurrentEntity.setStrategySubDesc(strSubDesc);
                    }else {
                        kLineCurrentEntity.setStrategySubDesc("--");
                    }

                }
            }
            // Called on every redraw while details are shown, not only when the selected bar
            // changes.
            if (mOnShowDetailListener != null) {
                mOnShowDetailListener.onShowDetailListener(kLineCurrentEntity);
            }
        }
    }

    /**
     * Reads characters 4-5 and 6-7 of a yyyyMMdd-style date as month and day, so leading zeros
     * drop; an empty date gives a generic day-strategy label.
     */
    private String getMonthDay(String strDate) {
        String strDateT = "";
        if (!TextUtils.isEmpty(strDate))
        {
            strDateT = Integer.parseInt(strDate.substring(4, 6)) + "月" + Integer.parseInt(strDate.substring(6, 8)) + "日";
            return strDateT;
        }
        return "日策略";
    }


    /**
     * 画最低价和最高价
     */
    private void drawTitles(Canvas canvas, Paint mPaintData) {

        mPaintData.setColor(0xFF999999);
        // Minimum price is drawn just above the plot bottom and maximum price just below the top,
        // both at the left padding.
        canvas.drawText(CowboyMathUtil.num2formate(mMinPrice, 2), DEFAULT_LEFT_DISTANCE + 2,
                UPPER_CHART_BOTTOM - 2 - IMAGE_DIVIDER, mPaintData);

        canvas.drawText(CowboyMathUtil.num2formate(mMaxPrice, 2), DEFAULT_LEFT_DISTANCE + 2,
                (float) DEFAULT_AXIS_TITLE_SIZE + IMAGE_DIVIDER, mPaintData);
    }


    /**
     * DATE 年月格式的字符串
     * @param date String
     * @return String
     */
    private String yearMonthDate(String date){
        // Keeps the first six characters and puts a dash after the year part, giving a year-month
        // label.
        String tempDate = date;
        if(date.length() > 6)
            tempDate = date.substring(0, 6);

        StringBuilder builder = new StringBuilder(tempDate);

        builder.insert(4, '-');

        return builder.toString();

    }
    /**
     * get DATE monthDayStr
     * @param date String
     * @return String
     */
    private String monthDayDate(String date){
        String monthDayStr = "";
        // Dates shorter than eight characters give an empty label; otherwise characters 4-7 become
        // month-dash-day.
        if(date.length() < 8)
            return monthDayStr;

        monthDayStr = date.substring(4, 8);

        StringBuilder builder = new StringBuilder(monthDayStr);

        builder.insert(2, '-');

        return builder.toString();

    }


    private float getData(double data) {
        // Price to Y: higher prices sit closer to the top. Example: max 12, rate 100, price 11
        // gives (12 - 11) * 100 = 100.
        return (float) ((mMaxPrice - data) * rate) + IMAGE_DIVIDER;
    }


    private void drawUpperRegion(final Canvas canvas) {

        // Also refreshed here so drawCandleDetails, which runs after this in onDraw, sees the
        // current size.
        dataSize = mKLineData.size();

        // 每根蜡烛一等份
        mCandleWidth = (float) mWidth / mShowDataNum;
        // Pixels per price unit, with a 4px margin. If mMaxPrice equals mMinPrice the rate is 0 and
        // every price maps to the top.
        rate = mMaxPrice == mMinPrice ? 0 : (double) (mUperChartHeight - 4) / (mMaxPrice - mMinPrice);


        /* 画日期,一个月绘制一次 */
        String tempShowTime = "";
        // One past the oldest visible index, clamped to the data; the candle at indexFull - 1
        // seeds the label comparison.
        int indexFull = mDataStartIndex + mShowDataNum;
        if (indexFull > dataSize) {
            indexFull = dataSize;
        }

        // Starting from the oldest visible bar's month (or day) means no label is drawn at the
        // left edge itself, only where the period first changes.
        if (showMonthDay) {
            tempShowTime = mKLineData.get(indexFull - 1 < 0 ? 0 : indexFull - 1).getDate().substring(6, 8);
        } else {
            tempShowTime = mKLineData.get(indexFull - 1 < 0 ? 0 : indexFull - 1).getDate().substring(4, 6);
        }

        String currentYearMonth;
        /* 上次一个月的距离 */
        float lastX = 0;
        /* 当前一个月的距离 */
        float currentX = 0;
        // Walks slots from the leftmost (oldest) to the rightmost (newest), so labels are placed
        // left to right.
        for (int i = mShowDataNum - 1; i >= 0; i--) {
            KLineEntity candle = null;
            // Slots past the data reuse the oldest bar, so they never look like a period change.
            if (mDataStartIndex + i >= dataSize) {
                candle = mKLineData.get(dataSize - 1);
            } else if (mDataStartIndex + i < 0) {
                if (mKLineData != null && !mKLineData.isEmpty()) {
                    candle = mKLineData.get(0);
                }
            } else {
                candle = mKLineData.get(mDataStartIndex + i);
            }
            if (showMonthDay) {
                currentYearMonth = candle.getDate().substring(6, 8);
            } else {
                currentYearMonth = candle.getDate().substring(4, 6);
            }

            if (candle != null && !currentYearMonth.equals(tempShowTime) ) {
                float mXX;
                // X of the slot's left edge plus 2, matching the left-packed and right-anchored
                // layouts used for candles below.
                if (mShowDataNum > dataSize) {
                    float leftX = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE;
                    mXX = leftX + ((dataSize - i - 1) * mCandleWidth)+2;
                } else {
                    mXX = getWidth() + 1 - (mCandleWidth * (i + 1)) - DEFAULT_RIGHT_DISTANCE;// x坐标
                }

                currentX = mXX;// 当前蜡烛距离

                // 传入日期， 将日期向左平移
                if (currentX - lastX >= defaultDistance) {
                    // A label goes at a period boundary only if it is at least defaultDistance
                    // past the last drawn label.
                    String dateStr = "";
                    if (showMonthDay) {
                        dateStr = monthDayDate(candle.getDate());
                    } else {
                        dateStr = yearMonthDate(candle.getDate());
                    }
                    float justMonthX = mXX;
                    // Skips the label and its grid line when the centered text would run past the
                    // view's right edge.
                    if (justMonthX + mPaintDate.measureText(dateStr)/2 <= getWidth()) {

                        mPaintDate.setColor(0xFFECECEC);//横坐标转折线
                        canvas.drawLine(justMonthX-2 + mCandleWidth/2, 0,
                                justMonthX-2 + mCandleWidth/2, UPPER_CHART_BOTTOM, mPaintDate);

                        // Centers the text on the boundary X.
                        justMonthX -= mPaintDate.measureText(dateStr) / 2;

                        // The grid line is still drawn when the text is suppressed by
                        // mXEndDetailData.
                        if(justMonthX > mXEndDetailData) {
                            mPaintDate.setColor(0xff666666);
                            canvas.drawText(dateStr, justMonthX, UPPER_CHART_BOTTOM + MA_TEXT_SIZE, mPaintDate);
                        }

                        // lastX only advances when a label actually fits, so spacing is measured
                        // from the last drawn one.
                        lastX = currentX;
                    }
                }
                // The period is updated even when no label is drawn, so the next change is found
                // relative to this bar.
                tempShowTime = currentYearMonth;

            }
        }


        // Draws at most mShowDataNum bars starting at mDataStartIndex; each bar fills its slot
        // minus one eighth of its width on each side.
        for (int i = 0; i < mShowDataNum; i++) {
            if (mDataStartIndex + i >= dataSize) {
                break;
            }

            int currentIndex = mDataStartIndex + i;

            final KLineEntity candle = mKLineData.get(currentIndex);

            // The previous close is converted too, because it decides the color of a bar whose
            // open equals its close.
            float openY = getData(candle.getOpen());
            float closeY = getData(candle.getClose());
            float highY = getData(candle.getHigh());
            float lowY = getData(candle.getLow());
            float ma5Y = getData(candle.getPreClose());

            final float left;
            final float right;
            float xx;
            // Left-packed layout when the data does not fill the screen; oldest bar at the left.
            if (mShowDataNum > dataSize) {
                xx = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE;
                // 有多少数据画多少数据 需重新计算
                left = mCandleWidth / 8 + (dataSize - i - 1) * mCandleWidth + xx;// x坐标
                right = (dataSize - i) * mCandleWidth - mCandleWidth / 8 + xx;// x坐标
                xx = (dataSize - i - 1) * mCandleWidth + mCandleWidth / 2 + xx;

            } else {
                // Right-anchored layout: slot i is counted leftward from the right plot edge, and
                // xx becomes the slot center for the wicks.
                xx = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE;
                // 从右向左画图(x坐标)
                left = mWidth - ((i + 1) * mCandleWidth) + mCandleWidth / 8 +xx;// x坐标
                right = mWidth - (i * mCandleWidth) - mCandleWidth / 8 +xx ;// x坐标
                xx = mWidth - (i * mCandleWidth) - mCandleWidth / 2 +xx;
            }

            // For kindexType "30" each bar's color comes from its strategy value instead of its
            // direction.
            if ("30".equals(kindexType)) {
                setDuoKongPaintColor(currentIndex);
            }
            // Smaller Y means higher price, so openY > closeY is a close above the open: an
            // outline body in the red paint with wicks above and below it.
            if (openY > closeY) {
                canvas.drawRect(left, closeY, right, openY, mPaintRed);
                canvas.drawLine(xx, highY, xx, closeY, mPaintRed);//上影线
                canvas.drawLine(xx, openY, xx, lowY, mPaintRed);//下影线
                canvas.drawLine(left, closeY, right, closeY, mPaintRed);
            } else if (openY == closeY) {
                // For a flat bar, closeY > ma5Y means the close is below the previous close, which
                // picks the green paint.
                boolean flag = closeY > ma5Y;
                canvas.drawLine(left, openY, right, openY, flag ? mPaintGreen : mPaintRed);//画线,水平线，同一个y值
                canvas.drawLine(xx, highY, xx, lowY, flag ? mPaintGreen
                        : mPaintRed);//同一个x值,垂直线

            } else {
                // Close below open: filled body with the green paint.
                canvas.drawRect(left, openY, right, closeY, mPaintGreen);//画矩形
                canvas.drawLine(xx, highY, xx, openY, mPaintGreen);//画线
                canvas.drawLine(xx, closeY, xx, lowY, mPaintGreen);//画线

            }

        }
        // Publishes the window position, count and candle width so a listener can draw its info
        // panel in sync.
        kLineShowEntity.setMDataStartIndex(mDataStartIndex);
        kLineShowEntity.setShowNum(mShowDataNum);
        kLineShowEntity.setMDataStartIndex(mDataStartIndex);
        kLineShowEntity.setMCandleWidth(mCandleWidth);
        kLineShowEntity.setDateCount(mTradeDates.size());
        if (mOnKLineInfoListener!=null)
        {
            mOnKLineInfoListener.onKLineInfoListener(kLineShowEntity);
        }
    }

    /**
     * Both candle paints get the same fill style and a color chosen by the bar's strategy value.
     * Because the paints are shared fields, the fill style stays set for later bars and frames.
     */
    private void setDuoKongPaintColor(int currentIndex){
        mPaintGreen.setStyle(Paint.Style.FILL);
        mPaintRed.setStyle(Paint.Style.FILL);
        final int color;
        // Bars with no strategy value fall back to the normal rise and fall colors.
        if (!strValue.isEmpty() && currentIndex < strValue.size()) {
            String duoKongStr = strValue.get(currentIndex);
            switch (duoKongStr) {
                case "1"://红色
                    color = 0xFFFF4240;
                    break;
                case "2"://绿色
                    color = 0xFF28BD6B;
                    break;
                case "3"://蓝色
                    color = 0xFF4B85FB;
                    break;
                case "4"://紫色
                    color = 0xFFBB51FF;
                    break;
                default:
                    color = 0XFF999999;
                    break;
            }
            mPaintRed.setColor(color);
            mPaintGreen.setColor(color);
        } else {
            mPaintRed.setColor(0xFFFF413F);
            mPaintGreen.setColor(0xFF27BD6B);
        }
    }

    /*
     修改显示的数据数
    */
    private int mShowDataNum = DEFAULT_CANDLE_NUM;
    /**
     * Capped in setCurrentData at DEFAULT_ADD_MORE_LENGTH.
     */
    private float moveDistance;
    /**
     * Set in measureWidthHeight to one sixth of the plot width.
     */
    private float defaultDistance;

    /**
     * Only stores the touch point and schedules a redraw; the bar lookup happens in the next
     * onDraw.
     */
    public void setShowDetailInfo(float startX, float startY, boolean isShow) {
        showDetails = isShow;
        mStartX = startX;
        mStartY = startY;
        invalidate();
    }
    /**
     * Changes the flag without a redraw, so the detail state updates on the next draw.
     */
    public void setShowDetails(boolean isShow) {
        showDetails = isShow;
    }
    /**
     * 当移动或缩放后重新计算当前K线的最高值最低值。
     */
    private void setCurrentData() {
        // Clamps the window to the data and scans the visible bars for the lowest low and highest
        // high, which set the vertical scale.
        dataSize = mKLineData.size();
        if (dataSize <= 0) {
            return;
        }
        if (moveDistance>DEFAULT_ADD_MORE_LENGTH)
        {
            moveDistance = DEFAULT_ADD_MORE_LENGTH;
        }
        // Example: 400 bars, 60 shown, start 350 becomes 340; with only 20 bars the start is
        // forced to 0.
        if (mShowDataNum > dataSize) {
            mDataStartIndex = 0;

        } else if (mDataStartIndex + mShowDataNum > dataSize) {
            mDataStartIndex = dataSize - mShowDataNum;
        }
        if (mDataStartIndex < 0) {
            mDataStartIndex = 0;
        }


        // 设置start值
        if (mDataStartIndex >= 0 && mDataStartIndex < dataSize) {

            // Seeding from the first visible bar instead of fixed extremes keeps the range to
            // prices that are actually on screen.
            mMinPrice = mKLineData.get(mDataStartIndex).getLow();
            mMaxPrice = mKLineData.get(mDataStartIndex).getHigh();
        }


        // Only indices in [mDataStartIndex, mDataStartIndex + mShowDataNum) are scanned.
        for (int i = mDataStartIndex; i < dataSize; i++) {

            if (i >= mShowDataNum + mDataStartIndex) {
                break;
            }

            final KLineEntity candle = mKLineData.get(i);


            compareZeroSelectMinPrice(candle.getLow());//最低价

            compareZeroSelectMaxPrice(candle.getHigh());//最高价


        }

    }

    // 比较最大值
    private void compareZeroSelectMaxPrice(final double value) {
        if (value > mMaxPrice) {
            mMaxPrice = value;
        }
    }

    // 比较最小值
    private void compareZeroSelectMinPrice(final double value) {
        if (value < mMinPrice) {
            mMinPrice = value;
        }
    }


    private boolean zoomIn = true,zoomOut = true;
    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }
    public void setZoomOut() {
        // Shows 8 fewer bars, so each candle gets wider; the count stops at MIN_CANDLE_NUM.
        mShowDataNum = mShowDataNum - 8;
        if (actionNote != null) {
            // Re-enables the control at position 2 if an earlier call to setZoomIn had hit its
            // maximum.
            if(!zoomIn) {
                zoomIn = true;
                actionNote.setEnabled(true, 2);
            }
        }
        // The note and the disabling of position 1 happen once, until setZoomIn re-arms the
        // zoomOut flag.
        if (mShowDataNum < MIN_CANDLE_NUM) {
            mShowDataNum = MIN_CANDLE_NUM;
            if (actionNote != null) {
                if(zoomOut) {
                    zoomOut = false;
                    actionNote.sendNote(R.string.stock_kcharts_zoomout);
                    actionNote.setEnabled(false, 1);
                }
            }
        }

        setCurrentData();
        this.postInvalidate();
    }
    /**
     * 缩小
     */
    public void setZoomIn() {
        // Shows 8 more bars, capped at MAX_CANDLE_NUM, with a one-shot note at the cap.
        mShowDataNum = mShowDataNum + 8;

        if (actionNote != null) {
            if(!zoomOut) {
                zoomOut = true;
                actionNote.setEnabled(true, 1);
            }
        }
        if (mShowDataNum > MAX_CANDLE_NUM) {
            mShowDataNum = MAX_CANDLE_NUM;
            if (actionNote != null) {
                if(zoomIn) {
                    zoomIn = false;
                    actionNote.sendNote(R.string.stock_kcharts_zoomin);
                    actionNote.setEnabled(false, 2);
                }
            }
        }
        // Moves the window 4 bars toward the newest data as the count grows, floored at 0;
        // example: 60 bars at start 10 become 68 bars at start 6.
        mDataStartIndex = mDataStartIndex - 4;
        if(mDataStartIndex <= 0) {
            mDataStartIndex = 0;
        }
        setCurrentData();
        this.postInvalidate();
    }

    /**
     * 左移,指针右移
     */
    public void setLeftMove(int offset) {
        // Asks for older data once the window is within 3 bars of the oldest loaded bar and more
        // than 20 bars are loaded. Example: 400 bars, 60 shown, the request fires from start 337.
        if (!isLoading && isLoadMore) {
            if (mDataStartIndex >= dataSize - mShowDataNum - 3 && dataSize > 20) {
                isLoading = true;
                loadMoreData();
            }
        }
        // Moves toward older bars; setCurrentData clamps any overshoot past the end.
        mDataStartIndex += offset;
        rightMove = true;
        if (actionNote != null) {
            actionNote.setEnabled(true, 4);
        }
        // 没有更多数据时提示已加载完
        if (!isLoadMore && mDataStartIndex + mShowDataNum  >= mTradeDates.size()){
            // The "load over" note fires once per run of leftward moves, and rightward moves
            // re-arm it.
            if (leftMove) {
                leftMove = false;
                if (actionNote != null) {
                    actionNote.sendNote(R.string.stock_kcharts_load_over);
                    actionNote.setEnabled(false, 3);
                }
            }
        }
        setCurrentData();
        this.postInvalidate();
    }

    /**
     * 右移
     */
    public void setRightMove(int offset) {
        // Asks for newer data when fewer than 5 bars remain before the newest loaded one.
        if (isHasNewData && !isLoadNewData) {
            if (mDataStartIndex < 5) {
                isLoadNewData = true;
                loadNewData();
            }
        }
        // At the newest bar the window cannot move; with no newer data left, a one-shot note is
        // shown.
        if (mDataStartIndex == 0) {
            if (!isHasNewData) {
                if (actionNote != null) {
                    if(rightMove) {
                        rightMove = false;
                        actionNote.sendNote(R.string.stock_kcharts_load_latest);
                        actionNote.setEnabled(false, 4);
                    }
                }
            }
            return;
        }
        leftMove = true;
        // May go negative for large offsets; setCurrentData clamps it to 0.
        mDataStartIndex = mDataStartIndex - offset;
        if (actionNote != null) {
            actionNote.setEnabled(true, 3);
        }
        setCurrentData();
        this.postInvalidate();
    }

    /**
     * offset is the swipe length in candles. A leftward swipe uses
     * its absolute value.
     */
    public void setMove(float distanceX) {
        // Truncates the drag to whole bars. Example: width 6, distanceX -20 gives offset 3 and a
        // move to older data; drags shorter than one bar give 0 but still run the move logic.
        int offset = (int) (Math.abs(distanceX) / mCandleWidth);

        if (distanceX < 0) {
            setLeftMove(Math.abs(offset));
        } else if (distanceX > 0) {
            setRightMove(offset);
        }
    }
    public void setActionNote(ActionNote actionNote) {
        this.actionNote = actionNote;
    }

    private boolean showMonthDay = false;
    /**
     * Also copied into the detail entity, so listeners see the type with each selection.
     */
    public void setKlineType(String mType){
        mKlineType = mType;
        kLineCurrentEntity.setMKLineType(mKlineType);
    }

    /**
     * 加载更多数据监听器
     * @param loadMoreListener OnLoadMoreKlineListener
     */
    public void setOnLoadMoreKlineListener(OnLoadMoreKlineListener loadMoreListener){
        this.mOnLoadMoreKlineListener = loadMoreListener;
    }

    /**
     * onLoadMore receives the oldest loaded date and onLoadNewData the newest loaded date, as the
     * anchor for the next page.
     */
    public interface  OnLoadMoreKlineListener{
        void onLoadMore(String tradeDate);
        void onLoadNewData(String tradeDate);
    }

    private final int DEFAULT_ADD_MORE_TEXT_SIZE = Utils.dip2px(18);
    private final int DEFAULT_ADD_MORE_LENGTH = DEFAULT_ADD_MORE_TEXT_SIZE * 6;

    /**
     * Passes the last, oldest trade date; nothing is sent when there is no listener or no dates.
     */
    private void loadMoreData(){
        if(mOnLoadMoreKlineListener != null && !Utils.isListEmpty(mTradeDates)){
            mOnLoadMoreKlineListener.onLoadMore(mTradeDates.get(mTradeDates.size()-1));
        }
    }

    /**
     * Passes the first, newest trade date.
     */
    private void loadNewData(){
        if(mOnLoadMoreKlineListener != null && !Utils.isListEmpty(mTradeDates)){
            mOnLoadMoreKlineListener.onLoadNewData(mTradeDates.get(0));
        }
    }




    private float xRight;




    /**
     * The three most recent pages as returned: pre is the oldest side, next the newest side. Their
     * sizes tell the insert methods how many entries to trim.
     */
    private List<String> preTradeDates = new ArrayList<>();
    private List<String> curTradeDates = new ArrayList<>();
    private List<String> nextTradeDates = new ArrayList<>();

    /**
     * 首次设置数据
     * @param quoResponse Response
     */
    public void setStockQuoDayResponse(Response quoResponse){
        // Resets paging, window and one-shot note flags, so a new data set starts fresh at the
        // newest bar.
        kLineCount = 0;
        mDataStartIndex = 0;

        mTradeDates.clear();
        nextTradeDates.clear();
        preTradeDates.clear();
        curTradeDates.clear();

        isLoading = false;
        rightMove = true;
        leftMove = true;
        zoomIn = true;
        zoomOut = true;

        if (quoResponse != null) {
            // An empty date list clears everything and redraws the empty frame.
            if (Utils.isListEmpty(quoResponse.getTradeDates())) {
                clearListData();
                postInvalidate();
                return;
            }
            // The response's list is used directly as mTradeDates, while the three page lists get
            // copies.
            mTradeDates = quoResponse.getTradeDates();

            // All three page slots start as the first page, so early trims are measured against
            // its size.
            nextTradeDates.addAll(mTradeDates);
            preTradeDates.addAll(mTradeDates);
            curTradeDates.addAll(mTradeDates);

            if (Utils.isListEmpty(mTradeDates)) {
                isLoadMore = false;
                isHasNewData = false;
                return;
            } else {
                isHasNewData = true;
                isLoadMore = true;
            }
            // Bars are formatted by StockUtils and must line up index for index with mTradeDates.
            mKLineData = StockUtils.formatKlineData(quoResponse.getKline());
            //复合指数信息
            TopIndexModel  indexModel = quoResponse.getTopIdxVo();
            if(indexModel != null){
                kindexType = indexModel.getKindexType();
                kLineCurrentEntity.setStrategy(indexModel.getStrategy());
                // Each strategy field is replaced only when the response has it, so a null field
                // keeps the value from the previous response.
                if (indexModel.getStrategyMap()!=null)
                {
                    strategyMap = indexModel.getStrategyMap();
                }
                if (indexModel.getDesc()!=null)
                {
                    desc = indexModel.getDesc();
                }
                if (indexModel.getDescMap()!=null)
                {
                    descMap = indexModel.getDescMap();
                }
                if(indexModel.getStrValue()!=null) {
                    strValue = indexModel.getStrValue();
                }
                if (indexModel.getOperateList()!=null)
                {
                    operateList = indexModel.getOperateList();
                    timeList = indexModel.getTimeList();
                    priceList = indexModel.getPriceList();
                    descSubMap = indexModel.getDescSubMap();
                }

                kLineShowEntity.setStrategy(indexModel.getStrategy());
            }else{
                // Without index data the type is "0", so the per-bar strategy coloring is not
                // used.
                kindexType = "0";
            }
        }else{
            clearListData();
        }
        setCurrentData();
        postInvalidate();
    }

    /**
     * Appends an older page to the end of every parallel list; an empty page marks the end of
     * older data and disables position 3.
     */
    public void insertDataLeft(Response quoResponse) {
        // Counted before the emptiness check, so empty replies also move toward the trimming
        // threshold.
        kLineCount = kLineCount + 1;
        isLoading = false;
        List<String> tradeDates = quoResponse.getTradeDates();
        TopIndexModel indexModel = quoResponse.getTopIdxVo();
        List<KLineEntity> klineData = StockUtils.formatKlineData(quoResponse.getKline());
        if (Utils.isListEmpty(tradeDates)) {
            isLoadMore = false;
            if (actionNote != null) {
                actionNote.sendNote(R.string.stock_kcharts_load_over);
                actionNote.setEnabled(false, 3);
            }
        } else {
            isLoadMore = true;
            // Rotates the page slots toward the old side: the newest slot gives way and the new
            // page becomes pre.
            nextTradeDates = curTradeDates;
            curTradeDates = preTradeDates;
            preTradeDates = tradeDates;
            // Trimming starts on the third insert after a reset, when about three pages beyond the
            // trim window are present.
            boolean showFlag = kLineCount > 2;
            mTradeDates.addAll(tradeDates);
            int dateDataSize = mTradeDates.size();
            int dateSize = nextTradeDates.size();
            // Both values are recorded before trimming, so the info listener sees the untrimmed
            // counts.
            kLineShowEntity.setLeftNum(dateSize);
            kLineShowEntity.setDateCount(dateDataSize);
            mKLineData.addAll(klineData);
            if (showFlag) {
                isHasNewData = true;
                // Drops as many of the newest entries as the new next page holds. Example with
                // 200-date pages: 800 entries become indices 200..799, leaving 600.
                mTradeDates = mTradeDates.subList(dateSize, dateDataSize);
                mKLineData = mKLineData.subList(dateSize, dateDataSize);
            }
            if (indexModel != null) {
                if(indexModel.getStrValue()!=null) {
                    strValue.addAll(indexModel.getStrValue());
                    if (showFlag)
                        strValue = strValue.subList(dateSize, dateDataSize);
                }
            }
            if (indexModel != null) {
                if (indexModel.getDesc()!=null)
                {
                    desc.addAll(indexModel.getDesc());
                    if (showFlag)
                        desc = desc.subList(dateSize, dateDataSize);
                }
            }
            if (indexModel != null) {
                if (indexModel.getOperateList()!=null)
                {
                    operateList.addAll(indexModel.getOperateList());
                    if (showFlag)
                        operateList = operateList.subList(dateSize, dateDataSize);
                }
            }
            if (indexModel != null) {
                if (indexModel.getTimeList()!=null)
                {
                    timeList.addAll(indexModel.getTimeList());
                    if (showFlag)
                        timeList = timeList.subList(dateSize, dateDataSize);
                }
            }
            if (indexModel != null) {
                if (indexModel.getPriceList()!=null)
                {
                    priceList.addAll(indexModel.getPriceList());
                    if (showFlag)
                        priceList = priceList.subList(dateSize, dateDataSize);
                }
            }
            // Moves the window by the fixed NUM_LOAD_DATA so it stays on the same bars after the
            // newest entries are removed.
            mDataStartIndex = showFlag ? mDataStartIndex - NUM_LOAD_DATA : mDataStartIndex;
            setCurrentData();
            this.postInvalidate();
        }
    }

    /**
     * 右移动 插入数据
     */
    public void insertDataRight(Response quoResponse) {
        // Prepends a newer page; an empty page means no newer data, which disables position 4 and
        // shows the "latest" note.
        isLoading = false;
        kLineCount = kLineCount + 1;
        isLoadNewData = false;
        List<String> tradeDates = quoResponse.getTradeDates();
        TopIndexModel indexModel = quoResponse.getTopIdxVo();
        List<KLineEntity> klineData = StockUtils.formatKlineData(quoResponse.getKline());
        if (Utils.isListEmpty(tradeDates)) {
            isHasNewData = false;
            if (actionNote != null) {
                actionNote.sendNote(R.string.stock_kcharts_load_latest);
                actionNote.setEnabled(false, 4);
            }
        } else {
            isHasNewData = true;
            // Rotates the page slots toward the new side, the mirror of insertDataLeft.
            preTradeDates = curTradeDates;
            curTradeDates = nextTradeDates;
            nextTradeDates = tradeDates;
            // Inserting at index 0 keeps the newest-first order shared by all parallel lists.
            mTradeDates.addAll(0, tradeDates);
            mKLineData.addAll(0, klineData);
            int dateDataSize = mTradeDates.size();
            // Keeps everything except the oldest page. Example: 600 entries plus 200 new with a
            // 200-date pre page leave num = 600, so indices 0..599 stay.
            int num = dateDataSize - preTradeDates.size();
            kLineShowEntity.setRightNum(num);
            kLineShowEntity.setDateCount(dateDataSize);
            boolean showFlag = kLineCount > 2;
            if (showFlag) {
                isLoadMore = true;
                mTradeDates = mTradeDates.subList(0, num);
                mKLineData = mKLineData.subList(0, num);
            }
            if (indexModel != null) {
                if(indexModel.getStrValue()!=null) {
                    strValue.addAll(0, indexModel.getStrValue());
                    if (showFlag)
                        strValue = strValue.subList(0, num);
                }

            }
            if (indexModel != null) {
                if (indexModel.getDesc()!=null)
                {
                    desc.addAll(0, indexModel.getDesc());
                    if (showFlag)
                        desc = desc.subList(0, num);
                }

            }
            if (indexModel != null) {
                if (indexModel.getOperateList()!=null)
                {
                    operateList.addAll(0, indexModel.getOperateList());
                    if (showFlag)
                        operateList = operateList.subList(0, num);
                }

            }
            if (indexModel != null) {
                if (indexModel.getTimeList()!=null)
                {
                    timeList.addAll(0, indexModel.getTimeList());
                    if (showFlag)
                        timeList = timeList.subList(0, num);
                }

            }
            if (indexModel != null) {
                if (indexModel.getPriceList()!=null)
                {
                    priceList.addAll(0, indexModel.getPriceList());
                    if (showFlag)
                        priceList = priceList.subList(0, num);
                }

            }
            // The new bars take the lowest indices, so the start index moves up by their count to
            // keep the same bars on screen.
            mDataStartIndex += tradeDates.size();

            setCurrentData();
            this.postInvalidate();
        }
    }

    /**
     * sendNote receives a string resource id; setEnabled toggles a numbered control that the zoom
     * and move methods turn on and off.
     */
    public interface ActionNote{
        void sendNote(int showWord);
        void setEnabled(boolean enabled, int position);
    }

    /**
     * Oldest loaded date (last entry), or null when nothing is loaded.
     */
    public String getTradeDateLeft(){
         if(mTradeDates != null && !mTradeDates.isEmpty()){
             return mTradeDates.get(mTradeDates.size() - 1);
         }
         return null;
    }

    /**
     * Newest loaded date (first entry), or null when nothing is loaded.
     */
    public String getTradeDateRight(){
        if(mTradeDates != null && !mTradeDates.isEmpty()){
            return mTradeDates.get(0);
        }
        return null;
    }

    /**
     * Empties the bars, dates and per-bar strategy values and resets paging so the next draw shows
     * only the frame.
     */
    public void clearListData(){
        kLineCount = 0;
        mKLineData.clear();
        dataSize = 0;
        mTradeDates.clear();
        strValue.clear();
        desc.clear();
        mDataStartIndex = 0;
        nextTradeDates.clear();
        preTradeDates.clear();
        curTradeDates.clear();
    }


    public KLineShowEntity getkLineShowEntity() {
        return kLineShowEntity;
    }

    //监听显示详情
    public void setOnShowDetailListener(OnShowDetailListener mOnShowDetailListener) {
        this.mOnShowDetailListener = mOnShowDetailListener;
    }

    public interface  OnShowDetailListener{
        void onShowDetailListener(KLineCurrentEntity kLineCurrentEntity);
    }
    //监听K线面板显示
    public void setOnKLineInfoListener(OnKLineInfoListener mOnKLineInfoListener) {
        this.mOnKLineInfoListener = mOnKLineInfoListener;
    }

    public interface OnKLineInfoListener{
        void onKLineInfoListener(KLineShowEntity kLineShowEntity);
    }


}
