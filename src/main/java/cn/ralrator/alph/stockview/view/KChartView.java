/*
 * Draws a scrollable, zoomable candlestick chart for a bar list ordered newest first (index 0 is
 * the newest bar), with three moving-average lines, price and date labels, optional long/short
 * markers and an overlay panel. Callers load a first page with setStockQuoDayResponse and extend
 * it with insertDataLeft for older pages and insertDataRight for newer ones. The move and zoom
 * methods shift mDataStartIndex and mShowDataNum, request pages through OnLoadMoreKlineListener,
 * and report limits through ActionNote. The data and move methods mostly end in setCurrentData,
 * which fits the window and finds its price range. onDraw then measures the layout and draws
 * borders, candles, lines, markers, labels and the selection details in a fixed order, because
 * later steps read values that earlier ones compute.
 */
package cn.ralrator.alph.stockview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.customview.stockview.StockUtils;
import cn.ralrator.alph.stockview.bean.KLineCurrentEntity;
import cn.ralrator.alph.stockview.bean.KLineEntity;
import cn.ralrator.alph.stockview.bean.KLineShowEntity;
import cn.ralrator.alph.stockview.response.Response;
import cn.ralrator.alph.stockview.response.TopIndexModel;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A custom View whose state lives in fields shared by the public setters and the draw helpers;
 * drawUpperRegion sets dataSize, mCandleWidth and rate, which the helpers called after it in
 * onDraw read.
 */
public class KChartView extends View {

    private final int COLOR_PERMISSION_HINT_TEXT = Color.parseColor("#64a4fa");
    private final int COLOR_TEXT_BACKGROUND = Color.parseColor("#f3f0f0");
    private final int COLOR_TEXT = Color.parseColor("#767676");
    private final int COLOR_BODER = Color.parseColor("#a0a0a0");
    private final int COLOR_TEXT_PEMISSION = Color.parseColor("#999999");
    /**
     * 最大显示数
     */
    private static final int MAX_CANDLE_NUM = 180;

    /**
     * 最小显示数
     */
    private static final int MIN_CANDLE_NUM = 30;

    /**
     * 默认显示数
     */
    private static final int DEFAULT_CANDLE_NUM = 60;

    /**
     * 每次加载的数量
     */
    private final int NUM_LOAD_DATA = 200;

    /**
     * 权限 字体大小
     */
    private float mPermissionSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
    /**
     * 最上方的文字大小
     */
    private float MA_TEXT_SIZE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    /**
     * 权限说明字体大小
     */
    private float TEXT_SIZE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());

    /**
     * 虚线多空图片
     */
    private Bitmap dottedRedBitmap;
    /**
     * The dotted markers replace the solid ones for the bar whose trade date equals tradeDate
     * while isTradeTime is true.
     */
    private Bitmap dottedGreenBitmap;
    /**
     * 多空
     */
    private Bitmap redBitmap;
    /**
     * Solid markers: red is drawn under a bar's low for a history point of 1, and green above its
     * high for -1.
     */
    private Bitmap greenBitmap;
    /**
     * 图片宽度
     */
    private int picWidth;
    /**
     * 图片高度
     */
    private int picHeight;
    /**
     * 当前视图的宽度
     */
    private int mWidth = 0;
    /**
     * 当前视图的高度
     */
    private int mHeight = 0;

    /**
     * 默认上边距
     */
    private int DEFAULT_TOP_DISTANCE = Utils.dip2px(16.0f);

    /**
     * 默认下边距
     */
    private final int DEFAULT_BOTTOM_DISTANCE = Utils.dip2px(4.0f);

    /**
     * k线左边距 横屏
     */
    private final int DEFAULT_LEFT_DISTANCE_LANDSCAPE = Utils.dip2px(40.0f);
    /**
     * k线左边距 竖屏
     */
    private final int DEFAULT_LEFT_DISTANCE = Utils.dip2px(8.0f);
    /**
     * k线右边距
     */
    private final int DEFAULT_RIGHT_DISTANCE = Utils.dip2px(8.0f);

    /**
     * 多空图片区域高度
     */
    private static int IMAGE_DIVIDER;
    /**
     * 多空距离
     */
    private static final int DEFAULT_DUOKONG_DISTANCE = Utils.dip2px(5.0f);
    /**
     * 上部图表底部的额外间距
     */
    private float UPER_SPACING = Utils.dip2px(4.0f);
    /**
     * 均线起始X坐标
     */
    private float fDefaultStart;
    /**
     * 默认上部纬线条数
     */
    private final int DEFAULT_UPER_LATITUDE_NUM = 3;
    /**
     * 上部纬线的间距
     */
    private float upperLatitudeSpacing;
    /**
     * 总数据
     */
    private List<KLineEntity> mKLineData = new ArrayList<KLineEntity>();

    /**
     * 交易日期
     */
    private List<String> mTradeDates = new ArrayList<>();
    /***
     * 每日多空点集合
     */
    private List<String> mHistoryPoint = new ArrayList<>();
    /***
     * 多空空间数据
     */
    private List<String> mMultiSpace = new ArrayList<>();
    /**
     * 数据起始位置
     */
    private int mDataStartIndex = 0;
    /**
     * 当前用户能看见的数据的数量
     */
    private int mShowDataNum = DEFAULT_CANDLE_NUM;

    /**
     * Minimum horizontal gap in px between two date separators; measureWidthHeight sets it to
     * mWidth / 6 using integer division, so a 384 px plot gives 64 px.
     */
    private float defaultDistance;
    /**
     * 加载更多的文字大小
     */
    private final int DEFAULT_ADD_MORE_TEXT_SIZE = Utils.dip2px(18.0f);
    /**
     * 点击加载更多的绘制字符串长度
     */
    private final int DEFAULT_ADD_MORE_LENGTH = DEFAULT_ADD_MORE_TEXT_SIZE * 6;
    /**
     * 上部高度
     */
    private float mUperChartHeight;

    /**
     * 蜡烛宽度
     */
    private float mCandleWidth;

    /**
     * 上部分图表底部的y坐标
     */
    public static float UPER_CHART_BOTTOM;

    /**
     * 上部分面画笔
     */
    private Paint mPaintRect;
    /**
     * 一般曲线画笔
     */
    private Paint mPaintLine;
    /**
     * 按下的时候显示的
     */
    private Paint mPaintPress;
    /**
     * 绘制均线的画笔集合
     */
    private Paint mPaintMAThreeLines;
    /**
     * 上部信息框的边框
     */
    private Paint mPaintBorder;

    /**
     * 权限画笔
     */
    private Paint mPaintPermission;
    /**
     * 红色蜡烛的画笔
     */
    private Paint mPaintRed;
    /**
     * 绿色蜡烛的画笔
     */
    private Paint mPaintGreen;
    /**
     * 绘制日期的画笔
     */
    private Paint mPaintDate;

    /**
     * 绘制细节的画笔
     */
    private Paint mPaintDetailData;
    /**
     * 当前显示区间的最高价
     */
    private double mMaxPrice;
    /**
     * 当前显示区间的最低价
     */
    private double mMinPrice;

    /**
     * 是否显示选中信息
     */
    private boolean showDetails = false;
    /**
     * 绘制信息的X轴的终点坐标
     */
    private float mXEndDetailData;
    //交易日
    private String tradeDate = "";
    /**
     * Counts insertDataLeft and insertDataRight calls since the last reset; from the third call
     * on, each insert trims one page so the buffers stay bounded.
     */
    private int kLineCount = 0;
    /**
     * Trade-date pages at the buffer edges: preTradeDates is the oldest loaded page,
     * nextTradeDates the newest and curTradeDates the one between; their sizes decide how much is
     * trimmed once kLineCount exceeds 2.
     */
    private List<String> preTradeDates = new ArrayList<>();
    private List<String> curTradeDates = new ArrayList<>();
    private List<String> nextTradeDates = new ArrayList<>();
    //true 15m 30m 60m False day
    private boolean showMonthDay = false;
    /**
     * k线类型
     */
    private String mKlineType;
    /**
     * Receives page requests: onLoadMore with the oldest loaded trade date, onLoadNewData with the
     * newest.
     */
    private OnLoadMoreKlineListener mOnLoadMoreKlineListener;
    /**
     * 左右移动及缩放是否可用
     */
    private boolean rightMove = true;
    /**
     * leftMove, rightMove, zoomIn and zoomOut record whether the matching ActionNote control is
     * currently enabled, so each limit sends its note and its disable call only once until the
     * control is re-enabled.
     */
    private boolean leftMove = true;
    private boolean zoomIn = true;
    private boolean zoomOut = true;
    /**
     * When true, drawBuySell skips every marker; setStockQuoDayResponse sets it on each call.
     */
    private boolean isZsStock;

    /**
     * Together with tradeDate, selects the dotted marker bitmaps for the current trade date.
     */
    private boolean isTradeTime;
    /**
     * 是否横屏
     */
    public boolean isLandscape;

    /**
     * 设置当前的指数类别 0默认，13多空指数，15多空空间指数
     */
    private String indexType = "0";
    /**
     * 是否具有权限
     */
    private int mHasRight = 0;

    /**
     * Right edge of the plot, stored by drawBorders and read by drawPermission, so it holds this
     * frame's value only after drawBorders has run.
     */
    private float xRight;
    /**
     * Y of the price band's top (top margin plus the marker strip), used for the moving-average
     * lines; getData adds a further 2 px for candles.
     */
    private float yDistanceAppend;
    private Context mContext;
    private ActionNote actionNote;
    /**
     * True while newer bars may exist; setRightMove requests them only while it is set.
     */
    private boolean isHasNewData;
    /**
     * Blocks duplicate newer-data requests until insertDataRight clears it.
     */
    private boolean isLoadNewData;
    /**
     * Cached size of mKLineData, refreshed by setCurrentData and drawUpperRegion and read by the
     * selection, marker and move code.
     */
    private int dataSize;
    /**
     * A single object, refilled on every detail draw and handed to OnShowDetailListener, so a
     * listener that keeps it sees it change on later frames.
     */
    private KLineCurrentEntity kLineCurrentEntity;
    private final String PERMISSION_HINT = "解锁指标";
    private final String PERMISSION_NO_CONTRACT = "未签合同";
    /**
     * True while older bars may exist; cleared when an insertDataLeft response brings none.
     */
    private boolean isLoadMore;
    /**
     * Set before an older-data request and cleared by insertDataLeft or a new first page, so
     * setLeftMove asks only once per page.
     */
    private boolean isLoading;
    private OnShowDetailListener mOnShowDetailListener;
    /**
     * A shared object describing the visible window (pixel bounds, start index, count, page
     * sizes), passed to OnKLineInfoListener after each candle pass.
     */
    private KLineShowEntity kLineShowEntity;
    private OnKLineInfoListener mOnKLineInfoListener;

    /**
     * 是否显示标题图标
     */
    private boolean showTitleIcon = true;
    /**
     * K线标题
     */
    private String chartTitle = "";

    /**
     * 是否显示头部
     */
    private boolean drawTitle = true;

    /**
     * Chooses the up or the down arrow bitmap drawn next to the chart title.
     */
    private boolean openLabelList = false;

    /**
     * Affects layout from the next measure on; fDefaultStart keeps the margin chosen when init
     * last ran.
     */
    public void setLandscape(boolean landscape) {
        this.isLandscape = landscape;
    }

    /**
     * Resets the price range to -1, decodes the marker bitmaps, derives the marker strip height
     * and builds the paints; the constructors call this before setLandscape can run, so
     * isLandscape is still false there.
     */
    public void init() {
        mMaxPrice = -1.0;
        mMinPrice = -1.0;
        redBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.duo);
        greenBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.kong);
        dottedRedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.duo_dotted_line);
        dottedGreenBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.kong_dotted_line);
        // picWidth and picHeight come from the red marker and are used to place all four marker
        // bitmaps.
        picWidth = redBitmap.getWidth();
        picHeight = redBitmap.getHeight();

        // IMAGE_DIVIDER is static, so all instances share the value written by the last init:
        // marker height plus its gap, e.g. a 15 px marker and a 5 px gap give 20 px.
        IMAGE_DIVIDER = picHeight + DEFAULT_DUOKONG_DISTANCE;

        yDistanceAppend = DEFAULT_TOP_DISTANCE + IMAGE_DIVIDER;

        fDefaultStart = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE;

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

        mPaintGreen = new Paint();
        mPaintGreen.setAntiAlias(true);
        mPaintGreen.setStrokeWidth(2);

        mPaintDate = new Paint();
        mPaintDate.setAntiAlias(true);
        mPaintDate.setColor(0xFF666666);
        mPaintDate.setTextSize(DEFAULT_AXIS_TITLE_SIZE);

        mPaintDetailData = new Paint();
        mPaintDetailData.setAntiAlias(true);
        mPaintDetailData.setColor(0xFF666666);
        mPaintDetailData.setTextSize(DEFAULT_AXIS_TITLE_SIZE);

        mPaintBorder = new Paint();
        mPaintBorder.setAntiAlias(true);
        mPaintBorder.setColor(0xffececec);

        // These placeholder entities are created once and then refilled by measureWidthHeight,
        // drawUpperRegion and drawCandleDetails, never replaced.
        kLineShowEntity = new KLineShowEntity("", "", 0, 0, "", 0, 0, 0, 0, 0, 0, "", "", "", "");

        kLineCurrentEntity = new KLineCurrentEntity("", "", 0.0f, 0.0f, 0.0f
                , 0.0, 0.0, 0.0, 0.0, 0.0f, 0.0, 0
                , "", 0.0f, 0.0, 0.0, "", "", "", "", "");
    }

    /**
     * Each constructor runs init, so the paints and bitmaps exist before the first draw.
     */
    public KChartView(Context context) {
        super(context);
        init();
    }

    public KChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Recomputes the layout for the new size; onDraw repeats the same measure on every frame.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measureWidthHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureWidthHeight();
        drawBorders(canvas, mWidth, mPaintBorder);
        drawLatitudes(canvas, mWidth, upperLatitudeSpacing);

        // Empty data stops here, after the borders and grid, so an empty chart still shows its
        // frame.
        if (mKLineData == null || mKLineData.isEmpty()) {
            return;
        }

        // Intraday types label the axis by day of month (date characters 6 to 8); any other type,
        // null included, labels it by month (characters 4 to 6).
        if ("Min15".equals(mKlineType) || "Min30".equals(mKlineType) || "Min60".equals(mKlineType)) {
            showMonthDay = true;
        } else {
            showMonthDay = false;
        }

        if (drawTitle && !TextUtils.isEmpty(chartTitle)) {
            drawChartTitle(canvas);
        }

        // drawUpperRegion must come first among the data draws: it sets dataSize, mCandleWidth and
        // rate, which drawMALine, drawBuySell and drawCandleDetails read.
        drawUpperRegion(canvas);
        drawMALine(canvas);

        //多空指数
        if ("13".equals(indexType)) {
            // Markers and the overlay panel appear only for index type 13; drawPermission itself
            // returns when mHasRight is 1.
            drawBuySell(canvas);
            drawPermission(canvas);
        }

        drawTitles(canvas, mPaintDetailData);

        // Runs after the axis labels; the moving-average text line shows either the selected bar
        // or the newest visible one.
        drawCandleDetails(canvas);

        // Painted last so anything drawn earlier in this frame into the side strips outside the
        // plot is covered with white.
        drawWhitePadding(canvas);
    }

    private void drawWhitePadding(Canvas canvas) {
        // Both strips run from the top of the view to the bottom border line; the left one always
        // uses the portrait margin width, even in landscape.
        drawRect(0, 0, DEFAULT_LEFT_DISTANCE - 1, (int) (UPER_CHART_BOTTOM + UPER_SPACING + IMAGE_DIVIDER * 2), canvas);
        drawRect(getWidth() - DEFAULT_RIGHT_DISTANCE + 1, 0, getWidth(), (int) (UPER_CHART_BOTTOM + UPER_SPACING + IMAGE_DIVIDER * 2), canvas);
    }

    private void measureWidthHeight() {
        // Derives the plot geometry from the view size; for a 300 px view with, say, top 16,
        // bottom 4, axis strip 16 and IMAGE_DIVIDER 20 px: mHeight is 280, mUperChartHeight is 280
        // - 16 - 40 = 224, the latitude spacing is 224 / 4 = 56 and UPER_CHART_BOTTOM is 16 + 224
        // = 240.
        mWidth = isLandscape ? getWidth() - DEFAULT_LEFT_DISTANCE_LANDSCAPE - DEFAULT_RIGHT_DISTANCE : getWidth() - DEFAULT_LEFT_DISTANCE - DEFAULT_RIGHT_DISTANCE;

        mHeight = getHeight() - DEFAULT_TOP_DISTANCE - DEFAULT_BOTTOM_DISTANCE;
        defaultDistance = mWidth / 6;
        // Only landscape Day charts set a left limit for date labels (the plot's horizontal
        // centre), and it stays set if the type or orientation changes later; otherwise it stays 0
        // and only labels starting at or left of x 0 are hidden.
        if (isLandscape && "Day".equals(mKlineType)) {
            mXEndDetailData = DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth / 2;
        }
        mUperChartHeight = mHeight - DEFAULT_AXIS_UPER_LOWER_SIZE - IMAGE_DIVIDER * 2;
        upperLatitudeSpacing = mUperChartHeight / (DEFAULT_UPER_LATITUDE_NUM + 1);
        // UPER_CHART_BOTTOM is public and static, so the value from the last measured view is
        // shared by every instance.
        UPER_CHART_BOTTOM = DEFAULT_TOP_DISTANCE + mUperChartHeight;

        // The price band runs from the top margin plus one marker strip to UPER_CHART_BOTTOM plus
        // one marker strip, e.g. 36 to 260 px with the numbers above.
        kLineShowEntity.setMinY(DEFAULT_TOP_DISTANCE + IMAGE_DIVIDER);
        kLineShowEntity.setMaxY((int) UPER_CHART_BOTTOM + IMAGE_DIVIDER);
    }

    /**
     * 绘制上边框和下边框
     *
     * @param canvas canvas
     * @param mWidth mWidth
     * @param paint  paint
     */
    private void drawBorders(Canvas canvas, int mWidth, Paint paint) {
        // Changes the passed paint's color; onDraw passes mPaintBorder, which is left holding
        // COLOR_BODER.
        paint.setColor(0xffececec);

        float lineStartX = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE;
        float lineStartY1 = DEFAULT_TOP_DISTANCE;
        float lineEndY1 = DEFAULT_TOP_DISTANCE;
        float lineEndX1 = lineStartX + mWidth;
        // y2 is the band's top and y3 its bottom, leaving an IMAGE_DIVIDER strip above the band
        // for markers; y4 is the outer bottom border, UPER_SPACING plus one more IMAGE_DIVIDER
        // below the band (284 px with the numbers above and a 4 px spacing).
        float lineStartY2 = DEFAULT_TOP_DISTANCE + IMAGE_DIVIDER;
        float lineEndY2 = DEFAULT_TOP_DISTANCE + IMAGE_DIVIDER;
        float lineStartY3 = UPER_CHART_BOTTOM + IMAGE_DIVIDER;
        float lineEndY3 = UPER_CHART_BOTTOM + IMAGE_DIVIDER;
        float lineStartY4 = UPER_CHART_BOTTOM + UPER_SPACING + IMAGE_DIVIDER * 2;
        float lineEndY4 = UPER_CHART_BOTTOM + UPER_SPACING + IMAGE_DIVIDER * 2;
        //上
        canvas.drawLine(lineStartX, lineStartY1, lineEndX1, lineEndY1, paint);
        //中
        canvas.drawLine(lineStartX, lineStartY2, lineEndX1, lineEndY2, paint);
        //中
        canvas.drawLine(lineStartX, lineStartY3, lineEndX1, lineEndY3, paint);

        paint.setColor(COLOR_BODER);
        //顶
        canvas.drawLine(lineStartX, 1, lineEndX1, 1, paint);
        //下
        canvas.drawLine(lineStartX, lineStartY4, lineEndX1, lineEndY4, paint);

        //竖线边框
        lineStartX = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE;
        lineStartY1 = 0;
        lineEndX1 = lineStartX;
        lineStartY2 = 0;
        lineEndY2 = UPER_CHART_BOTTOM + UPER_SPACING + IMAGE_DIVIDER * 2;

        canvas.drawLine(lineStartX, lineStartY1, lineEndX1, lineEndY2, paint);

        xRight = lineEndX1 = lineStartX + mWidth;
        lineEndY1 = UPER_CHART_BOTTOM + UPER_SPACING + IMAGE_DIVIDER * 2;
        canvas.drawLine(lineEndX1, lineStartY2, lineEndX1, lineEndY1, paint);
    }

    /**
     * 绘制纬线
     *
     * @param canvas canvas
     * @param mWidth mWidth
     */
    private void drawLatitudes(Canvas canvas, int mWidth, float upperLatitudeSpacing) {
        float startX;
        float startY;
        float endX1;
        float endY1;

        Paint upperPaint = new Paint();
        // A new Paint is built on each call; the three lines split the band into four equal rows,
        // e.g. with spacing 56 they sit at y 94, 150 and 206 (16 + 2 + i * 56 + 20).
        for (int i = 1; i <= DEFAULT_UPER_LATITUDE_NUM; i++) {
            upperPaint.setStrokeWidth(1);
            upperPaint.setColor(0xffececec);
            if (isLandscape) {
                startX = DEFAULT_LEFT_DISTANCE_LANDSCAPE;
                startY = DEFAULT_TOP_DISTANCE + 2 + i * upperLatitudeSpacing + IMAGE_DIVIDER;
                endX1 = DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth - 1;
                endY1 = DEFAULT_TOP_DISTANCE + 2 + i * upperLatitudeSpacing + IMAGE_DIVIDER;
            } else {
                startX = DEFAULT_LEFT_DISTANCE;
                startY = DEFAULT_TOP_DISTANCE + 2 + i * upperLatitudeSpacing + IMAGE_DIVIDER;
                endX1 = DEFAULT_LEFT_DISTANCE + mWidth - 1;
                endY1 = DEFAULT_TOP_DISTANCE + 2 + i * upperLatitudeSpacing + IMAGE_DIVIDER;
            }

            canvas.drawLine(startX, startY, endX1, endY1, upperPaint);
        }
    }

    /**
     * 绘制上部分详细数据
     *
     * @param canvas
     */
    private void drawCandleDetails(Canvas canvas) {
        // Uses the full view width so the right-anchored slot positions match drawUpperRegion's
        // getWidth-based layout.
        float drawWidth = getWidth();
        if (showDetails) {

            // The touch x is first limited to the span between the portrait left margin and the
            // right margin.
            if (mStartX < DEFAULT_LEFT_DISTANCE) {
                mStartX = DEFAULT_LEFT_DISTANCE;
            } else {
                if (mStartX >= drawWidth - DEFAULT_RIGHT_DISTANCE) {
                    mStartX = drawWidth - DEFAULT_RIGHT_DISTANCE;
                }
            }

            int selectIndex = 0;

            // With fewer bars than slots, bars are packed from the left margin with the newest
            // rightmost, so the index counts back from dataSize. Example: 10 bars, 10 px slots,
            // left 8, x 33: (33 - 8) / 10 truncates to 2, the index is 10 - 2 - 1 = 7, and x snaps
            // to 8 + 3 * 10 - 5 = 33, the centre of bar 7.
            if (mShowDataNum > dataSize) {
                float leftDistance = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE;
                if (mStartX > dataSize * mCandleWidth + leftDistance) {
                    mStartX = dataSize * mCandleWidth + leftDistance;
                }

                selectIndex = dataSize - (int) ((mStartX - leftDistance) / mCandleWidth) - 1;
                if (selectIndex < 0) {
                    selectIndex = 0;
                }

                if (selectIndex >= dataSize) {
                    selectIndex = dataSize - 1;
                }

                mStartX = leftDistance + (dataSize - selectIndex) * mCandleWidth - mCandleWidth / 2;


            } else {
                // The full layout counts slots leftward from the right margin. Example: width 400,
                // right 8, x 300, slot 6.4, start 20: (392 - 300) / 6.4 truncates to 14, the index
                // is 34, and x snaps to 392 - 89.6 - 3.2 = 299.2, that bar's centre.
                selectIndex = (int) ((drawWidth - DEFAULT_RIGHT_DISTANCE - mStartX) / mCandleWidth) + mDataStartIndex;
                if (selectIndex < 0) {
                    selectIndex = 0;
                }

                // dataSize here is the value drawUpperRegion set this frame, and onDraw's empty
                // check keeps it above 0, so dataSize - 1 is a valid index.
                if (selectIndex >= dataSize) {
                    selectIndex = dataSize - 1;
                }

                mStartX = drawWidth - DEFAULT_RIGHT_DISTANCE - (selectIndex - mDataStartIndex) * mCandleWidth - mCandleWidth / 2;
            }

            mPaintPress.setColor(Color.BLACK);

            // The touch y is clamped to the price band, so the derived price stays between
            // mMinPrice and mMaxPrice.
            if (mStartY < DEFAULT_TOP_DISTANCE + IMAGE_DIVIDER) {
                mStartY = DEFAULT_TOP_DISTANCE + IMAGE_DIVIDER;
            } else if (mStartY > UPER_CHART_BOTTOM + IMAGE_DIVIDER) {
                mStartY = UPER_CHART_BOTTOM + IMAGE_DIVIDER;
            }

            // Inverts the band mapping, whose height is UPER_CHART_BOTTOM minus the top margin:
            // max 12, min 10, height 224 and a point 112 px below the band top give 12 - 2 / 224 *
            // 112 = 11.
            double nowPriceDouble = mMaxPrice - (mMaxPrice - mMinPrice) / (UPER_CHART_BOTTOM - DEFAULT_TOP_DISTANCE) * (mStartY - DEFAULT_TOP_DISTANCE - IMAGE_DIVIDER);
            float nowPrice = (float) nowPriceDouble;
            double open = mKLineData.get(selectIndex).getOpen();
            double high = mKLineData.get(selectIndex).getHigh();
            double low = mKLineData.get(selectIndex).getLow();
            double close = mKLineData.get(selectIndex).getClose();
            double preClose = mKLineData.get(selectIndex).getPreClose();
            String turnOver = mKLineData.get(selectIndex).getTurnOver();
            double allVolume = mKLineData.get(selectIndex).getAllVolume();
            double turnVolume = mKLineData.get(selectIndex).getTurnVolume();

            float fluctuateRate = 0.0f;
            float fluctuate = 0.0f;
            // Change and percent change stay 0 unless preClose is positive, which avoids dividing
            // by zero; a close of 10.5 over a preClose of 10 gives 0.5 and 5.0.
            if (preClose > 0) {
                double sub = close - preClose;
                fluctuateRate = (float) (sub / preClose * 100);
                fluctuate = (float) (sub);
            }

            String stockInfoTime = mKLineData.get(selectIndex).getDate();

            // mStartX and mStartY now hold the snapped and clamped values, which persist into
            // later frames until the next setShowDetailInfo.
            kLineCurrentEntity.setStartX(mStartX);
            kLineCurrentEntity.setStartY(mStartY);
            kLineCurrentEntity.setNowPrice(nowPrice);
            kLineCurrentEntity.setOpen(open);
            kLineCurrentEntity.setHigh(high);
            kLineCurrentEntity.setLow(low);
            kLineCurrentEntity.setClose(close);
            kLineCurrentEntity.setFluctuateRate(fluctuateRate);
            kLineCurrentEntity.setStockInfoTime(stockInfoTime);
            kLineCurrentEntity.setSelectIndex(selectIndex);
            kLineCurrentEntity.setAllVolume(allVolume);
            kLineCurrentEntity.setPreClose(preClose);
            kLineCurrentEntity.setTurnOver(turnOver);
            kLineCurrentEntity.setFluctuate(fluctuate);
            kLineCurrentEntity.setTurnVolume(turnVolume);
            // 绘制信息
            drawMAData(canvas, selectIndex);

            // The listener receives the same kLineCurrentEntity instance on every call.
            if (mOnShowDetailListener != null) {
                mOnShowDetailListener.onShowDetailListener(kLineCurrentEntity);
            }
        } else {
            // With no selection, the text line shows the averages of the newest visible bar.
            drawMAData(canvas, mDataStartIndex);
        }
    }

    /**
     * Axis label text size in px, fixed when the class is initialised and shared by the date and
     * detail paints.
     */
    private static final int DEFAULT_AXIS_TITLE_SIZE = Utils.dip2px(10.0f);
    /**
     * Height subtracted from mHeight for the label strip when mUperChartHeight is computed.
     */
    private static final int DEFAULT_AXIS_UPER_LOWER_SIZE = Utils.dip2px(16.0f);

    /**
     * 绘制坐标轴的数字
     *
     * @param canvas
     * @param paint
     */
    private void drawTitles(Canvas canvas, Paint paint) {
        float textY = 0f;

        int textX = 2;
        //坐标轴大小
        int rectWidth = DEFAULT_LEFT_DISTANCE_LANDSCAPE - textX;
        // 计算rext的高度
        int rectHeight = DEFAULT_AXIS_TITLE_SIZE;

        // 计算统一个y坐标
        float textY0 = UPER_CHART_BOTTOM - 2;
        // textY0 is 2 px above the band bottom, before the IMAGE_DIVIDER shift added at draw time,
        // and each step up is one latitude spacing, so the landscape labels read min, min plus a
        // quarter, a half and three quarters of the range, and max, from bottom to top.
        float textY1 = textY0 - upperLatitudeSpacing;
        float textY2 = DEFAULT_TOP_DISTANCE + mUperChartHeight / 2;
        float textY3 = textY0 - upperLatitudeSpacing * 3;
        float textY4 = DEFAULT_TOP_DISTANCE;

        paint.setColor(0xff999999);
        if (isLandscape) {
            // In landscape each label gets a white box in the left margin; drawRect takes right
            // and bottom edges rather than sizes, so the box spans x 2 to the margin width. textY
            // is the baseline that centres text in that box from the font metrics, and the text is
            // then drawn IMAGE_DIVIDER lower, at the matching band height.
            Rect dst = drawRect(textX, (int) (textY0 - rectHeight / 2), rectWidth, (int) (textY0 + rectHeight / 2), canvas);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            textY = (dst.bottom + dst.top - fontMetrics.bottom - fontMetrics.top) / 2;
            String num2formate = CowboyMathUtil.num2formate(mMinPrice, 2);
            canvas.drawText(num2formate, targetX(num2formate, paint), textY + IMAGE_DIVIDER, paint);

            dst = drawRect(textX, (int) (textY1 - rectHeight / 2), rectWidth, (int) (textY1 + rectHeight / 2), canvas);
            textY = (dst.bottom + dst.top - fontMetrics.bottom - fontMetrics.top) / 2;
            num2formate = CowboyMathUtil.num2formate(mMinPrice + (mMaxPrice - mMinPrice) / 4d, 2);
            canvas.drawText(num2formate, targetX(num2formate, paint), textY + IMAGE_DIVIDER, paint);

            dst = drawRect(textX, (int) (textY2 - rectHeight / 2), rectWidth, (int) (textY2 + rectHeight / 2), canvas);
            textY = (dst.bottom + dst.top - fontMetrics.bottom - fontMetrics.top) / 2;
            num2formate = CowboyMathUtil.num2formate(mMinPrice + (mMaxPrice - mMinPrice) / 2d, 2);
            canvas.drawText(num2formate, targetX(num2formate, paint), textY + IMAGE_DIVIDER, paint);

            dst = drawRect(textX, (int) (textY3 - rectHeight / 2), rectWidth, (int) (textY3 + rectHeight / 2), canvas);
            textY = (dst.bottom + dst.top - fontMetrics.bottom - fontMetrics.top) / 2;
            num2formate = CowboyMathUtil.num2formate(mMinPrice + (mMaxPrice - mMinPrice) / 4d * 3d, 2);
            canvas.drawText(num2formate, targetX(num2formate, paint), textY + IMAGE_DIVIDER, paint);

            dst = drawRect(textX, (int) (textY4 - rectHeight / 2), rectWidth, (int) (textY4 + rectHeight / 2), canvas);
            textY = (dst.bottom + dst.top - fontMetrics.bottom - fontMetrics.top) / 2;
            num2formate = CowboyMathUtil.num2formate(mMaxPrice, 2);
            canvas.drawText(num2formate, targetX(num2formate, paint), textY + IMAGE_DIVIDER, paint);
        } else {
            //左：第一个数字
            canvas.drawText(CowboyMathUtil.num2formate(mMinPrice, 2), DEFAULT_LEFT_DISTANCE + 2, textY0 + IMAGE_DIVIDER, paint);
            //左：最后一个数字
            canvas.drawText(CowboyMathUtil.num2formate(mMaxPrice, 2), DEFAULT_LEFT_DISTANCE + 2, DEFAULT_TOP_DISTANCE + DEFAULT_AXIS_TITLE_SIZE + IMAGE_DIVIDER, paint);
        }
    }

    private int targetX(String text, Paint paint) {
        // Right-aligns text so it ends 2 px before the landscape margin; for an empty string it
        // returns 0. A 30 px wide label with a 40 px margin starts at x 8.
        return TextUtils.isEmpty(text) ? 0 : (int) (DEFAULT_LEFT_DISTANCE_LANDSCAPE - paint.measureText(text) - 2);
    }

    /**
     * 日期：yyyy-MM
     */
    private String yearMonthDate(String date) {
        // Keeps the first six characters and inserts '-' after the fourth, so "ABCDEFGH" becomes
        // "ABCD-EF"; a string shorter than four characters makes insert throw
        // StringIndexOutOfBoundsException.
        String replace = date.length() > 6 ? date.substring(0, 6) : date;
        StringBuilder stringBuilder = new StringBuilder(replace);
        stringBuilder.insert(4, '-');
        return stringBuilder.toString();
    }

    /**
     * 日期：MM-dd
     */
    private String monthDayDate(String date) {
        // Needs at least eight characters; "ABCDEFGH" becomes "EF-GH", and shorter input gives an
        // empty label.
        if (date.length() < 8) {
            return "";
        }
        String replace = date.substring(4, 8);
        StringBuilder stringBuilder = new StringBuilder(replace);
        stringBuilder.insert(2, '-');
        return stringBuilder.toString();
    }

    /**
     * 绘制白色矩形
     */
    private Rect drawRect(int x, int y, int width, int height, Canvas canvas) {
        // Allocates a Paint and a Rect on each call; drawTitles uses the returned Rect to centre
        // text.
        Paint paint = new Paint();
        Rect dst = new Rect(x, y, width, height);
        paint.setColor(0xffffffff);
        canvas.drawRect(dst, paint);
        return dst;
    }

    /**
     * 价格转换为Y坐标
     */
    private float getData(double random) {
        // Maps a price to y as (max - price) * rate below the band top, plus 2 px. With max 12,
        // min 10, rate 220 / 2 = 110 and a band top of 36: price 11 gives 148 and price 10 gives
        // 258, 2 px above the band bottom at 260. rate must already be set by drawUpperRegion in
        // the same frame.
        return (float) ((mMaxPrice - random) * rate + DEFAULT_TOP_DISTANCE + IMAGE_DIVIDER + 2);
    }

    /**
     * Pixels per price unit for the current frame; only drawUpperRegion writes it.
     */
    double rate;

    /**
     * 绘制日期分隔线和蜡烛
     */
    private void drawUpperRegion(Canvas canvas) {
        // dataSize and mCandleWidth are refreshed on every frame; 384 px over 60 slots gives 6.4
        // px per bar.
        dataSize = mKLineData.size();
        mCandleWidth = (float) mWidth / mShowDataNum;
        // This is pixels per price unit, and 0 when mMaxPrice equals mMinPrice. The -4 leaves a
        // 2px margin at top and bottom.
        rate = mMaxPrice > mMinPrice ? (mUperChartHeight - 4) / (mMaxPrice - mMinPrice) : 0;

        // Seeds the label tracker with the oldest visible bar's month or day, so the leftmost bar
        // never gets a separator and only later changes do.
        int selectIndex = mDataStartIndex + mShowDataNum;
        selectIndex = selectIndex > dataSize ? dataSize : selectIndex;

        String xAxisDrawMonth = "";
        if (showMonthDay) {
            selectIndex = selectIndex - 1 < 0 ? 0 : selectIndex - 1;
            xAxisDrawMonth = mKLineData.get(selectIndex).getDate().substring(6, 8);
        } else {
            selectIndex = selectIndex - 1 < 0 ? 0 : selectIndex - 1;
            xAxisDrawMonth = mKLineData.get(selectIndex).getDate().substring(4, 6);
        }

        float xAxisLastDraw = 0;

        KLineEntity point = null;

        // Walks the visible slots from the oldest (left) to the newest (right). Slots past the end
        // of the list reuse the oldest bar, whose period matches the seed, so they add no
        // separator.
        for (int i = mShowDataNum - 1; i >= 0; i--) {

            if (mDataStartIndex + i >= dataSize) {
                point = mKLineData.get(dataSize - 1);
            } else if (mDataStartIndex + i < 0) {
                point = (mKLineData != null && !mKLineData.isEmpty() ? mKLineData.get(0) : null);
            } else {
                point = mKLineData.get(mDataStartIndex + i);
            }

            String xAxisMonth;
            if (showMonthDay) {
                // Dates need at least 8 characters for intraday types and 6 otherwise, or
                // substring throws.
                xAxisMonth = point.getDate().substring(6, 8);
            } else {
                xAxisMonth = point.getDate().substring(4, 6);
            }
            if (point != null && !xAxisMonth.equals(xAxisDrawMonth)) {
                // Left edge of the bar's slot: packed charts count from the left margin, full ones
                // from the right margin; e.g. width 400, right 8, slot 6.4 and i 10 give 401 -
                // 70.4 - 8 = 322.6.
                float start = dataSize < mShowDataNum ? isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE + (dataSize - i - 1) * mCandleWidth + 2 : DEFAULT_LEFT_DISTANCE + (dataSize - i - 1) * mCandleWidth + 2
                        : getWidth() + 1 - mCandleWidth * (i + 1) - DEFAULT_RIGHT_DISTANCE;

                // The gap is measured from the last drawn separator, starting from x 0, so even
                // the first change needs defaultDistance px; a change that is too close still
                // updates the tracked period, so that label is dropped for good.
                float distance = start - xAxisLastDraw;
                xAxisDrawMonth = xAxisMonth;
                //与上次绘制的日期间隔足够时才绘制
                if (distance >= defaultDistance) {
                    mPaintDate.setColor(0xffececec);
                    //分隔线
                    float x = start - 2 + mCandleWidth / 2;
                    canvas.drawLine(x, DEFAULT_TOP_DISTANCE, x, UPER_CHART_BOTTOM + UPER_SPACING + IMAGE_DIVIDER * 2, mPaintDate);
                    String date;
                    if (showMonthDay) {
                        date = monthDayDate(point.getDate());
                    } else {
                        date = yearMonthDate(point.getDate());
                    }
                    float x1 = start - mPaintDate.measureText(date) / 2;
                    // A label whose left edge is at or left of mXEndDetailData is skipped,
                    // although its separator was drawn and the spacing reset.
                    if (x1 > mXEndDetailData) {
                        mPaintDate.setColor(0xff666666);
                        // The baseline sits MA_TEXT_SIZE minus 2 px below the bottom border line.
                        canvas.drawText(date, x1, UPER_CHART_BOTTOM + IMAGE_DIVIDER * 2 - 2 + MA_TEXT_SIZE + UPER_SPACING, mPaintDate);
                    }
                    xAxisLastDraw = start;
                }
            }
        }

        // Candles are drawn from the newest (i 0) outward; these slot positions must match the
        // ones in drawBuySell and drawCandleDetails.
        for (int i = 0; i < mShowDataNum; i++) {

            if (mDataStartIndex + i >= dataSize) {
                break;
            }
            int selectPoint = mDataStartIndex + i;
            KLineEntity point1 = mKLineData.get(selectPoint);

            float openY = getData(point1.getOpen());
            float closeY = getData(point1.getClose());
            float highY = getData(point1.getHigh());
            float lowY = getData(point1.getLow());
            float preCloseY = getData(point1.getPreClose());

            float lineX;
            float right;
            float left;

            // The packed layout applies when there are more slots than bars; the body is inset by
            // an eighth of the slot on each side, so a 6.4 px slot gives a 4.8 px body.
            boolean choose = mShowDataNum > dataSize;
            if (choose) {
                //数据不足一屏时从左侧开始绘制
                lineX = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE + (dataSize - i - 1) * mCandleWidth + mCandleWidth / 2 : DEFAULT_LEFT_DISTANCE + (dataSize - i - 1) * mCandleWidth + mCandleWidth / 2;

                left = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE + (dataSize - i - 1) * mCandleWidth + mCandleWidth / 8 : DEFAULT_LEFT_DISTANCE + (dataSize - i - 1) * mCandleWidth + mCandleWidth / 8;

                right = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE + (dataSize - i) * mCandleWidth - mCandleWidth / 8 : DEFAULT_LEFT_DISTANCE + (dataSize - i) * mCandleWidth - mCandleWidth / 8;
            } else {
                lineX = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth - i * mCandleWidth - mCandleWidth / 2 : DEFAULT_LEFT_DISTANCE + mWidth - i * mCandleWidth - mCandleWidth / 2;

                left = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth - (i + 1) * mCandleWidth + mCandleWidth / 8 : DEFAULT_LEFT_DISTANCE + mWidth - (i + 1) * mCandleWidth + mCandleWidth / 8;

                right = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth - mCandleWidth * i - mCandleWidth / 8 : DEFAULT_LEFT_DISTANCE + mWidth - mCandleWidth * i - mCandleWidth / 8;
            }

            // 15多空空间指数按多空空间数据设置蜡烛颜色
            if ("15".equals(indexType)) {
                // Index type 15 fills every body with the color chosen from mMultiSpace, whatever
                // the bar's direction.
                setDuoKongPaintColor(selectPoint);
            } else {
                // Otherwise the red paint goes back to a hollow stroke; the green paint keeps the
                // style it last had.
                mPaintRed.setStyle(Paint.Style.STROKE);
                mPaintRed.setColor(0xffff413f);
                mPaintGreen.setColor(0xff27bd6b);
            }

            // A smaller y means a higher price, so openY > closeY is a bar that closed above its
            // open: a hollow red body with wicks from high to close and from open to low.
            if (openY > closeY) {
                canvas.drawRect(left, closeY, right, openY, mPaintRed);
                canvas.drawLine(lineX, highY, lineX, closeY, mPaintRed);
                canvas.drawLine(lineX, openY, lineX, lowY, mPaintRed);
                canvas.drawLine(left, closeY, right, closeY, mPaintRed);
            } else if (openY == closeY) {
                boolean small = closeY > preCloseY;
                canvas.drawLine(left, openY, right, openY, small ? mPaintGreen : mPaintRed);
                canvas.drawLine(lineX, highY, lineX, lowY, small ? mPaintGreen : mPaintRed);
            } else {
                // Close below open: a green body with wicks above the open and below the close.
                canvas.drawRect(left, openY, right, closeY, mPaintGreen);
                canvas.drawLine(lineX, highY, lineX, openY, mPaintGreen);
                canvas.drawLine(lineX, closeY, lineX, lowY, mPaintGreen);
            }
        }

        // Publishes the window to OnKLineInfoListener after every candle pass, so once per frame
        // that has data.
        kLineShowEntity.setMDataStartIndex(mDataStartIndex);
        kLineShowEntity.setShowNum(mShowDataNum);
        kLineShowEntity.setMDataStartIndex(mDataStartIndex);
        if (mOnKLineInfoListener != null) {
            mOnKLineInfoListener.onKLineInfoListener(kLineShowEntity);
        }
    }

    /**
     * 绘制5 10 30日线
     */
    private void drawMALine(Canvas canvas) {

        // y, yTen and yThirty stay 0 until a bar with that average is met, and the y > 0 tests
        // skip segments from such an unset start.
        float x = 0;
        float y = 0;
        float yTen = 0;
        float yThirty = 0;
        // Draws left to right from the oldest visible bar: startPoint is the number of bars on
        // screen, so i 0 picks index mDataStartIndex + startPoint - 1 at the first slot centre;
        // with start 20 and 60 bars, i 0 is index 79 and i 59 is index 20.
        int startPoint = dataSize < mShowDataNum ? dataSize : mShowDataNum;
        for (int i = 0; i < mShowDataNum; i++) {
            if (mDataStartIndex + i >= dataSize) {
                break;
            }
            int selectPoint = mDataStartIndex + startPoint - i - 1;
            selectPoint = selectPoint >= dataSize ? dataSize - 1 : selectPoint;

            if (i == 0) {
                x = fDefaultStart + mCandleWidth / 2;
                if (mKLineData.get(selectPoint).getFiveAvgPrice() != null)
                    y = (float) ((mMaxPrice - mKLineData.get(selectPoint).getFiveAvgPrice()) * rate + yDistanceAppend);
                if (mKLineData.get(selectPoint).getTenAvgPrice() != null)
                    yTen = (float) ((mMaxPrice - mKLineData.get(selectPoint).getTenAvgPrice()) * rate + yDistanceAppend);
                if (mKLineData.get(selectPoint).getThirtyAvgPrice() != null)
                    yThirty = (float) ((mMaxPrice - mKLineData.get(selectPoint).getThirtyAvgPrice()) * rate + yDistanceAppend);
            } else {
                // Each step advances one slot; the y values use yDistanceAppend, 2 px above the
                // offset getData uses for candles.
                float stopX = x + mCandleWidth;
                if (mKLineData.get(selectPoint).getFiveAvgPrice() != null) {
                    float stopY = (float) ((mMaxPrice - mKLineData.get(selectPoint).getFiveAvgPrice()) * rate + yDistanceAppend);
                    mPaintMAThreeLines.setColor(0xfff314f8);
                    if (y > 0) {
                        canvas.drawLine(x, y, stopX, stopY, mPaintMAThreeLines);
                    }
                    y = stopY;
                }

                if (mKLineData.get(selectPoint).getTenAvgPrice() != null) {
                    float stopY = (float) ((mMaxPrice - mKLineData.get(selectPoint).getTenAvgPrice()) * rate + yDistanceAppend);
                    mPaintMAThreeLines.setColor(0xfff7750b);
                    if (yTen > 0) {
                        canvas.drawLine(x, yTen, stopX, stopY, mPaintMAThreeLines);
                    }
                    yTen = stopY;
                }

                if (mKLineData.get(selectPoint).getThirtyAvgPrice() != null) {
                    float stopY = (float) ((mMaxPrice - mKLineData.get(selectPoint).getThirtyAvgPrice()) * rate + yDistanceAppend);
                    mPaintMAThreeLines.setColor(0xff3196ff);
                    if (yThirty > 0) {
                        canvas.drawLine(x, yThirty, stopX, stopY, mPaintMAThreeLines);
                    }
                    yThirty = stopY;
                }

                //更换循环对象
                x = stopX;
            }
        }
    }

    /**
     * 多空指数
     *
     * @param canvas
     */
    private void drawBuySell(Canvas canvas) {

        // Uses the same slot formulas as the candle loop, so markers sit on bar centres; history
        // points are matched to bars by list index.
        for (int i = 0; i < mShowDataNum; i++) {
            if (mDataStartIndex + i >= dataSize) {
                break;
            }
            int selectPoint = mDataStartIndex + i;
            KLineEntity point = mKLineData.get(selectPoint);

            float highY = getData(point.getHigh());
            float lowY = getData(point.getLow());
            float lineX;
            boolean choose = mShowDataNum > dataSize;
            if (choose) {
                lineX = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE + (dataSize - i - 1) * mCandleWidth + mCandleWidth / 2 : DEFAULT_LEFT_DISTANCE + (dataSize - i - 1) * mCandleWidth + mCandleWidth / 2;
            } else {
                lineX = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth - i * mCandleWidth - mCandleWidth / 2 : DEFAULT_LEFT_DISTANCE + mWidth - i * mCandleWidth - mCandleWidth / 2;
            }
            //是指数
            if (isZsStock) {
                continue;
            }
            //不是指数
            if (mHistoryPoint.isEmpty() || selectPoint >= mHistoryPoint.size() || TextUtils.isEmpty(mHistoryPoint.get(selectPoint))) {
                continue;
            }
            // The history entry must parse as an integer or parseInt throws NumberFormatException;
            // 1 draws a red marker DEFAULT_DUOKONG_DISTANCE below the low, -1 a green one the same
            // gap above the high, and any other value draws nothing.
            int xingWu = Integer.parseInt(mHistoryPoint.get(selectPoint));
            //历史日期
            String historyPointTradeDate = selectPoint < mTradeDates.size() ? mTradeDates.get(selectPoint) : null;
            if (xingWu == 1) {
                // Dotted when the bar's trade date is the current tradeDate during trading time; a
                // missing trade date is null, which never equals tradeDate.
                boolean historyDottedDay = tradeDate.equals(historyPointTradeDate) && isTradeTime;
                canvas.drawBitmap(historyDottedDay ? dottedRedBitmap : redBitmap, lineX - picWidth / 2, lowY + DEFAULT_DUOKONG_DISTANCE, null);
            } else if (xingWu == -1) {
                boolean historyDottedDay = tradeDate.equals(historyPointTradeDate) && isTradeTime;
                canvas.drawBitmap(historyDottedDay ? dottedGreenBitmap : greenBitmap, lineX - picWidth / 2, highY - picHeight - DEFAULT_DUOKONG_DISTANCE, null);
            }
        }
    }

    /**
     * 多空指数背景色
     */
    private void setDuoKongPaintColor(int selectPoint) {
        // Both styles switch to fill before the bounds check, so a bar with no multi-space entry
        // keeps whatever colors the paints last held.
        mPaintRed.setStyle(Paint.Style.FILL);
        mPaintGreen.setStyle(Paint.Style.FILL);
        if (mMultiSpace.isEmpty() || selectPoint >= mMultiSpace.size()) {
            return;
        }

        String multi = mMultiSpace.get(selectPoint);
        int paintColor = 0xff999999;

        // The three known values map to their own colors; any other string keeps the default
        // 0xff999999.
        switch (multi) {
            case "1":
                paintColor = 0xffbe0c0b;
                break;
            case "-1":
                paintColor = 0xff077b3b;
                break;
            case "0":
                paintColor = 0xffe5bb11;
                break;
        }
        mPaintRed.setColor(paintColor);
        mPaintGreen.setColor(paintColor);
    }

    /**
     * 绘制均线数值
     */
    private void drawMAData(Canvas canvas, int selectPoint) {
        // Starts at the plot's left margin, shifted 80 dp right when a title is drawn so the text
        // clears the 72 dp title background.
        float px = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE;
        if (drawTitle && !TextUtils.isEmpty(chartTitle)) {
            px += Utils.dip2px(80.0f);
        }
        // A baseline of MA_TEXT_SIZE from the view top puts the line in the top margin, above the
        // plot.
        float py = MA_TEXT_SIZE;

        // A missing average prints as 0; each label ends with a full-width space, and the next
        // label starts where the previous one's measured text, space included, ends.
        String ma5Day = "MA5:" + CowboyMathUtil.num2formate2((mKLineData.get(selectPoint).getFiveAvgPrice() != null ? mKLineData.get(selectPoint).getFiveAvgPrice() : 0), 2) + "　";
        mPaintPress.setColor(0xfff314f8);
        canvas.drawText(ma5Day, px + 10, py, mPaintPress);

        String ma10Day = "MA10:" + CowboyMathUtil.num2formate2((mKLineData.get(selectPoint).getTenAvgPrice() != null ? mKLineData.get(selectPoint).getTenAvgPrice() : 0), 2) + "　";
        mPaintPress.setColor(0xfff7750b);
        px += mPaintPress.measureText(ma5Day);
        canvas.drawText(ma10Day, px + 10, py, mPaintPress);

        String ma30Day = "MA30:" + CowboyMathUtil.num2formate2((mKLineData.get(selectPoint).getThirtyAvgPrice() != null ? mKLineData.get(selectPoint).getThirtyAvgPrice() : 0), 2);
        px += mPaintPress.measureText(ma10Day);
        mPaintPress.setColor(0xff3196ff);
        canvas.drawText(ma30Day, px + 10, py, mPaintPress);
    }

    /**
     * 绘制标题
     */
    private void drawChartTitle(Canvas canvas) {
        // mPaintDate is reused: the background color and then the text size MA_TEXT_SIZE and
        // centre alignment set here stay on the paint, and drawUpperRegion uses this same paint
        // for date labels later in the frame.
        mPaintDate.setColor(COLOR_TEXT_BACKGROUND);
        Rect rectF = new Rect(DEFAULT_LEFT_DISTANCE + 1, 2, DEFAULT_LEFT_DISTANCE + Utils.dip2px(72.0f), DEFAULT_TOP_DISTANCE - 1);
        canvas.drawRect(rectF, mPaintDate);

        //绘制文字
        int mTextColor = COLOR_TEXT;
        mPaintDate.setColor(mTextColor);
        mPaintDate.setTextSize(MA_TEXT_SIZE);
        mPaintDate.setTextAlign(Paint.Align.CENTER);
        //计算居中
        Paint.FontMetricsInt fontMetrics = mPaintDate.getFontMetricsInt();
        // Centres the text vertically: subtracting half of the negative top and half of the bottom
        // metric from the box's centre gives the baseline.
        int baseline = rectF.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2;
        //绘制文字
        if (showTitleIcon) {
            // With the icon, the arrow bitmap is decoded on every draw and placed at 37 dp plus
            // half the title's measured width, 8 dp from the top.
            canvas.drawText(chartTitle + " ", rectF.centerX(), baseline, mPaintDate);
            Bitmap bitmap;
            if (openLabelList) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pack_up);
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pack_down);
            }
            Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            int px = (int) (Utils.dip2px(37.0f) + mPaintDate.measureText(chartTitle + "　") / 2);
            Rect dstRect = new Rect(px, Utils.dip2px(8.0F), px + bitmap.getWidth(), Utils.dip2px(8.0f) + bitmap.getHeight());
            canvas.drawBitmap(bitmap, srcRect, dstRect, mPaintDate);
        } else {
            canvas.drawText(chartTitle, rectF.centerX(), baseline, mPaintDate);
        }
    }

    /**
     * 绘制覆盖层
     *
     * @param canvas
     */
    private void drawPermission(Canvas canvas) {

        // Any value other than 1 shows the panel; a value of 2 switches to the no-contract text
        // and icon.
        if (mHasRight == 1) {
            return;
        }

        float a1;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.k_line_permission_bg);

        // The panel width a1 is a third of the view height, with integer division, minus 20 dp:
        // 300 px and 20 px give 80 px, and centerY is then 16 + 1.5 * 80 = 136.
        a1 = getHeight() / 3 - Utils.dip2px(20.0f);
        float centerY = DEFAULT_TOP_DISTANCE + 3.0f * a1 / 2.0f;

        Rect src1 = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
        // The panel background spans from a1 left of xRight to xRight, and vertically from the top
        // margin to the bottom border.
        Rect dst1 = new Rect((int) (xRight - a1), DEFAULT_TOP_DISTANCE, (int) xRight, (int) (UPER_CHART_BOTTOM + UPER_SPACING + IMAGE_DIVIDER * 2));

        canvas.drawBitmap(bitmap1, src1, dst1, mPaintPermission);

        float dstLeft = dst1.left;
        // The text starts where the hint would be centred in the panel, moved 2 dp left; all three
        // text lines share this x.
        float v = (a1 - mPaintPermission.measureText(PERMISSION_HINT)) / 2;
        float x1 = v + dstLeft - Utils.dip2px(2.0f);
        String str1 = PERMISSION_HINT;

        Bitmap bitmap2;
        paint.setTextSize(MA_TEXT_SIZE);
        paint.setColor(COLOR_PERMISSION_HINT_TEXT);
        if (mHasRight == 2) {
            str1 = PERMISSION_NO_CONTRACT;
            bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.index_contract_blue);
        } else if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
            bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.index_lock_blue);
        } else {
            bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.dialog_icon);
        }
        int width2 = bitmap2.getWidth();
        int height2 = bitmap2.getHeight();

        canvas.drawText(str1, x1, centerY + Utils.dip2px(6.0f), paint);

        paint.setTextSize(TEXT_SIZE);
        paint.setColor(COLOR_TEXT_PEMISSION);
        canvas.drawText("将有专属客服", x1, centerY + Utils.dip2px(20.0f), paint);
        canvas.drawText("提供投资帮助", x1, centerY + Utils.dip2px(30.0f), paint);
        // The icon is centred across the panel, with its top 1.5 icon heights above centerY, so it
        // sits above the text lines drawn below centerY.
        float left1 = dst1.left + (a1 - width2) / 2;
        float top2 = centerY - height2 * 3 / 2;
        canvas.drawBitmap(bitmap2, left1, top2, mPaintPermission);
    }

    /**
     * 选中点坐标
     */
    private float mStartX, mStartY;

    /**
     * Stores the raw touch point; drawCandleDetails later snaps it to a bar centre and clamps it
     * into the band.
     */
    public void setShowDetailInfo(float x, float y, boolean isShowDetailInfo) {
        this.showDetails = isShowDetailInfo;
        this.mStartX = x;
        this.mStartY = y;
        invalidate();
    }

    /**
     * Unlike setShowDetailInfo, this does not request a redraw.
     */
    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    private float moveDistance;

    /**
     * 计算当前显示区间及其最高最低价
     */
    private void setCurrentData() {
        dataSize = mKLineData.size();
        // With no data, the previous price range is kept.
        if (dataSize <= 0) {
            return;
        }

        if (moveDistance > DEFAULT_ADD_MORE_LENGTH) {
            moveDistance = DEFAULT_ADD_MORE_LENGTH;
        }

        //修正起始位置
        if (mShowDataNum > dataSize) {
            // Window fitting: with fewer bars than slots the start is 0; otherwise the start is
            // pulled back so the window ends at the oldest bar, e.g. 100 bars, 60 slots and start
            // 50 become start 40.
            mDataStartIndex = 0;
        } else if (mDataStartIndex + mShowDataNum > dataSize) {
            mDataStartIndex = dataSize - mShowDataNum;
        }

        if (mDataStartIndex < 0) {
            mDataStartIndex = 0;
        }
        if (mDataStartIndex >= 0 && mDataStartIndex < dataSize) {
            // Seeding from the first visible bar, rather than the -1 set by init, makes the range
            // cover only this window.
            mMinPrice = mKLineData.get(mDataStartIndex).getLow();
            mMaxPrice = mKLineData.get(mDataStartIndex).getHigh();
            lowMaxDp = mKLineData.get(mDataStartIndex).getTurnVolume();
        }

        // The range takes in every visible low, high and present moving average, so the average
        // lines stay inside the band.
        for (int i = mDataStartIndex; i < dataSize; i++) {
            if (i >= mShowDataNum + mDataStartIndex) {
                break;
            }
            KLineEntity point1 = mKLineData.get(i);
            compareZeroSelectMinPrice(point1.getLow());
            compareZeroSelectMaxPrice(point1.getHigh());
            double turnVolume = point1.getTurnVolume();
            if (turnVolume > lowMaxDp) {
                lowMaxDp = turnVolume;
            }
            if (point1.getFiveAvgPrice() != null) {
                double fivePrice = point1.getFiveAvgPrice();
                compareZeroSelectMaxPrice(fivePrice);
                compareZeroSelectMinPrice(fivePrice);
            }
            if (point1.getTenAvgPrice() != null) {
                double tenPrice = point1.getTenAvgPrice();
                compareZeroSelectMaxPrice(tenPrice);
                compareZeroSelectMinPrice(tenPrice);
            }
            if (point1.getThirtyAvgPrice() != null) {
                double thirtyPrice = point1.getThirtyAvgPrice();
                compareZeroSelectMaxPrice(thirtyPrice);
                compareZeroSelectMinPrice(thirtyPrice);
            }
        }
    }

    /**
     * 寻找最大值
     */
    private void compareZeroSelectMaxPrice(double price) {
        if (price > mMaxPrice) {
            mMaxPrice = price;
        }
    }

    /**
     * Largest turnVolume in the visible window, recomputed by setCurrentData.
     */
    private double lowMaxDp;

    /**
     * 寻找最小值
     */
    private void compareZeroSelectMinPrice(double price) {
        if (price < mMinPrice) {
            mMinPrice = price;
        }
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 放大
     */
    public void setZoomOut() {
        // Shows 8 fewer bars, never fewer than MIN_CANDLE_NUM: 34 becomes 26 and is clamped to 30.
        // Any shrink re-enables control 2 if it was off, and reaching the floor sends the note and
        // disables control 1, once.
        mShowDataNum = mShowDataNum - 8;
        if (actionNote != null && !zoomIn) {
            zoomIn = true;
            actionNote.setEnabled(true, 2);
        }
        if (mShowDataNum < MIN_CANDLE_NUM) {
            mShowDataNum = MIN_CANDLE_NUM;
            if (actionNote != null && zoomOut) {
                zoomOut = false;
                actionNote.sendNote(R.string.stock_kcharts_zoomout);
                actionNote.setEnabled(false, 1);
            }
        }
        setCurrentData();
        postInvalidate();
    }

    /**
     * 缩小
     */
    public void setZoomIn() {
        // Shows 8 more bars, capped at MAX_CANDLE_NUM (176 becomes 184, clamped to 180); control 1
        // is re-enabled, and reaching the cap disables control 2, once.
        mShowDataNum = mShowDataNum + 8;
        if (actionNote != null && !zoomOut) {
            zoomOut = true;
            actionNote.setEnabled(true, 1);
        }
        if (mShowDataNum > MAX_CANDLE_NUM) {
            mShowDataNum = MAX_CANDLE_NUM;
            if (actionNote != null && zoomIn) {
                zoomIn = false;
                actionNote.sendNote(R.string.stock_kcharts_zoomin);
                actionNote.setEnabled(false, 2);
            }
        }
        // The start also moves 4 bars toward the newest, stopping at 0, and setCurrentData pulls
        // it back if the window would run past the oldest bar.
        mDataStartIndex = mDataStartIndex - 4;
        if (mDataStartIndex <= 0) {
            mDataStartIndex = 0;
        }
        setCurrentData();
        postInvalidate();
    }

    /**
     * 左移
     */
    public void setLeftMove() {
        // Asks for an older page when none is pending, more may exist, there are over 20 bars and
        // the window is within 3 bars of the oldest: 200 bars with 60 slots trigger from start
        // 137.
        if (!isLoading && isLoadMore) {
            if (mDataStartIndex >= dataSize - mShowDataNum - 3 && dataSize > 20) {
                isLoading = true;
                loadMoreData();
            }
        }
        // The start moves one bar older; setCurrentData clamps it if it passes the end.
        mDataStartIndex = mDataStartIndex + 1;
        rightMove = true;
        if (actionNote != null) {
            actionNote.setEnabled(true, 4);
        }
        // Once no older page can come and the window reaches the last trade date, the left control
        // is disabled with a note, once, until leftMove is set again.
        if (!isLoadMore && mDataStartIndex + mShowDataNum >= mTradeDates.size() && leftMove) {
            leftMove = false;
            if (actionNote != null) {
                actionNote.sendNote(R.string.stock_kcharts_load_over);
                actionNote.setEnabled(false, 3);
            }
        }
        setCurrentData();
        postInvalidate();
    }

    /**
     * 右移
     */
    public void setRightMove() {
        // Asks for a newer page when one may exist, none is pending and the window is within 5
        // bars of the newest.
        if (isHasNewData) {
            if (!isLoadNewData && mDataStartIndex < 5) {
                isLoadNewData = true;
                loadNewData();
            }
        }

        // At the newest bar the window cannot move; if no newer data is expected, the right
        // control is disabled with a note, once.
        if (mDataStartIndex == 0) {
            if (!isHasNewData && actionNote != null && rightMove) {
                rightMove = false;
                actionNote.sendNote(R.string.stock_kcharts_load_latest);
                actionNote.setEnabled(false, 4);
            }
            return;
        }

        leftMove = true;
        mDataStartIndex = mDataStartIndex - 1;
        if (actionNote != null) {
            actionNote.setEnabled(true, 3);
        }
        setCurrentData();
        postInvalidate();
    }

    public void setActionNote(ActionNote actionNote) {
        this.actionNote = actionNote;
    }

    /**
     * The type is also copied to kLineCurrentEntity, and onDraw uses it to choose day or month
     * labels and the landscape Day label limit.
     */
    public void setKlineType(String klineType) {
        this.mKlineType = klineType;
        kLineCurrentEntity.setMKLineType(klineType);
    }

    /***
     * 加载更多K线接口
     */
    public interface OnLoadMoreKlineListener {

        /**
         * 加载更早的K线
         *
         * @param lastTradeDate
         */
        void onLoadMore(String lastTradeDate);

        /**
         * 加载更新的K线
         *
         * @param firstTradeDate
         */
        void onLoadNewData(String firstTradeDate);
    }

    public void setOnLoadMoreKlineListener(OnLoadMoreKlineListener onLoadMoreKlineListener) {
        this.mOnLoadMoreKlineListener = onLoadMoreKlineListener;
    }

    /**
     * Passes the oldest loaded trade date, since the lists run newest first; with no listener or
     * no dates nothing is sent, and isLoading stays as setLeftMove set it.
     */
    private void loadMoreData() {
        if (mOnLoadMoreKlineListener != null && !Utils.isListEmpty(mTradeDates)) {
            mOnLoadMoreKlineListener.onLoadMore(mTradeDates.get(mTradeDates.size() - 1));
        }
    }

    /**
     * Passes the newest loaded trade date.
     */
    private void loadNewData() {
        if (mOnLoadMoreKlineListener != null && !Utils.isListEmpty(mTradeDates)) {
            mOnLoadMoreKlineListener.onLoadNewData(mTradeDates.get(0));
        }
    }

    /**
     * K线默认数据
     *
     * @param response
     */
    public void setStockQuoDayResponse(Response response, boolean isZsStock) {
        // Resets the page counter, the page lists, isLoading and the zoom and move flags before
        // taking the first page, so later inserts start their trimming count afresh.
        kLineCount = 0;
        mTradeDates.clear();
        nextTradeDates.clear();
        preTradeDates.clear();
        curTradeDates.clear();
        zoomIn = true;
        zoomOut = true;
        leftMove = true;
        rightMove = true;
        isLoading = false;
        rightMove = true;
        leftMove = true;
        zoomIn = true;
        zoomOut = true;
        this.isZsStock = isZsStock;
        if (response == null) {
            // A null response empties every buffer; the flags stay reset as above.
            clearListData();
        } else {
            tradeDate = response.getTradeDate();
            isTradeTime = response.isTradeTime() == 1;
            // Without trade dates the method only redraws and returns, leaving mKLineData and the
            // price range as they were.
            if (Utils.isListEmpty(response.getTradeDates())) {
                postInvalidate();
                return;
            }
            mTradeDates = response.getTradeDates();
            // Each page list starts as a copy of the first page, so the first insert in either
            // direction shifts that same page through all three slots.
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
                // setCurrentData below refits the current mDataStartIndex to this new list.
                mKLineData = StockUtils.formatKlineData(response.getKline());
                TopIndexModel topIdxVo = response.getTopIdxVo();
                if (topIdxVo != null) {
                    indexType = topIdxVo.getKindexType();
                    chartTitle = topIdxVo.getName();
                    mHasRight = topIdxVo.getHasRight();
                    if (topIdxVo.getHistoryPoint() != null) {
                        // Wrapping Arrays.asList in an ArrayList gives a resizable list, which the
                        // addAll calls in insertDataLeft and insertDataRight need.
                        mHistoryPoint = new ArrayList<>(Arrays.asList(topIdxVo.getHistoryPoint()));
                    }
                    if (topIdxVo.getMultiSpace() != null) {
                        mMultiSpace = new ArrayList<>(Arrays.asList(topIdxVo.getMultiSpace()));
                    }
                } else {
                    // Without index info the type returns to 0, so neither markers nor multi-space
                    // colors are drawn.
                    indexType = "0";
                }
            }
        }
        setCurrentData();
        postInvalidate();
    }

    public void insertDataLeft(Response response) {
        // Appends an older page at the end; the counter and isLoading change before the checks, so
        // an empty response still counts and allows a new request.
        kLineCount++;
        isLoading = false;

        List<String> tradeDates = response.getTradeDates();
        TopIndexModel topIdxVo = response.getTopIdxVo();
        ArrayList<KLineEntity> kLineEntities = StockUtils.formatKlineData(response.getKline());

        // Empty dates or a null bar list mean no older data: loading stops and control 3 is
        // disabled with a note.
        if (Utils.isListEmpty(tradeDates) || kLineEntities == null) {
            isLoadMore = false;
            if (actionNote != null) {
                actionNote.sendNote(R.string.stock_kcharts_load_over);
                actionNote.setEnabled(false, 3);
            }
        } else {
            isLoadMore = true;
            // Pages rotate one step older: next takes cur, cur takes pre, and the new page becomes
            // pre.
            nextTradeDates = curTradeDates;
            curTradeDates = preTradeDates;
            preTradeDates = tradeDates;
            boolean kLineCountEnable = kLineCount > 2;
            mTradeDates.addAll(tradeDates);
            int size = mTradeDates.size();
            int pre = nextTradeDates.size();
            kLineShowEntity.setLeftNum(pre);
            kLineShowEntity.setDateCount(size);
            mKLineData.addAll(kLineEntities);
            // From the third insert on, the newest bars are dropped from the front, as many as the
            // page now held in nextTradeDates. With four 200-bar pages: size 800 and pre 200 keep
            // 600 bars, start 650 becomes 450 through NUM_LOAD_DATA, and newer data can be loaded
            // again.
            if (kLineCountEnable) {
                isHasNewData = true;
                mTradeDates = mTradeDates.subList(pre, size);
                mKLineData = mKLineData.subList(pre, size);
            }

            // The marker and multi-space lists are appended and trimmed with the same bounds, so
            // they stay index-aligned with the bars.
            if (topIdxVo != null && topIdxVo.getHistoryPoint() != null) {
                mHistoryPoint.addAll(Arrays.asList(topIdxVo.getHistoryPoint()));
                if (kLineCountEnable) {
                    mHistoryPoint = mHistoryPoint.subList(pre, size);
                }
            }

            if (topIdxVo != null && topIdxVo.getMultiSpace() != null) {
                mMultiSpace.addAll(Arrays.asList(topIdxVo.getMultiSpace()));
                if (kLineCountEnable) {
                    mMultiSpace = mMultiSpace.subList(pre, size);
                }
            }

            mDataStartIndex = kLineCountEnable ? (mDataStartIndex - NUM_LOAD_DATA) : mDataStartIndex;
            setCurrentData();
            postInvalidate();
        }
    }

    public void insertDataRight(Response response) {
        // Prepends a newer page; empty dates mean the newest data has been reached, so control 4
        // is disabled with a note.
        isLoading = false;
        kLineCount++;
        isLoadNewData = false;

        List<String> tradeDates = response.getTradeDates();
        TopIndexModel topIdxVo = response.getTopIdxVo();
        ArrayList<KLineEntity> kLineEntities = StockUtils.formatKlineData(response.getKline());
        if (Utils.isListEmpty(tradeDates)) {
            isHasNewData = false;
            if (actionNote != null) {
                actionNote.sendNote(R.string.stock_kcharts_load_latest);
                actionNote.setEnabled(false, 4);
            }
        } else {
            isHasNewData = true;
            // Pages rotate one step newer: pre takes cur, cur takes next, and the new page becomes
            // next.
            preTradeDates = this.curTradeDates;
            curTradeDates = this.nextTradeDates;
            nextTradeDates = tradeDates;
            mTradeDates.addAll(0, tradeDates);
            mKLineData.addAll(0, kLineEntities);
            int size = mTradeDates.size();
            // last is the bar count without the oldest page; prepending 200 bars to 600 gives size
            // 800, and a 200-bar pre page gives last 600, the cut applied from the third insert
            // on.
            int last = size - preTradeDates.size();
            kLineShowEntity.setRightNum(last);
            kLineShowEntity.setDateCount(size);
            boolean kLineCountEnable = kLineCount > 2;
            if (kLineCountEnable) {
                isLoadMore = true;
                mTradeDates = mTradeDates.subList(0, last);
                mKLineData = mKLineData.subList(0, last);
            }

            if (topIdxVo != null && topIdxVo.getHistoryPoint() != null) {
                mHistoryPoint.addAll(0, Arrays.asList(topIdxVo.getHistoryPoint()));
                if (kLineCountEnable) {
                    mHistoryPoint = mHistoryPoint.subList(0, last);
                }
            }

            if (topIdxVo != null && topIdxVo.getMultiSpace() != null) {
                mMultiSpace.addAll(0, Arrays.asList(topIdxVo.getMultiSpace()));
                if (kLineCountEnable) {
                    mMultiSpace = mMultiSpace.subList(0, last);
                }
            }

            // Shifting the start by the new page's size keeps the same bars on screen: start 3
            // plus 200 new bars becomes 203.
            mDataStartIndex = mDataStartIndex + tradeDates.size();
            setCurrentData();
            postInvalidate();
        }
    }

    /**
     * Oldest loaded trade date, or null when none is loaded.
     */
    public String getTradeDateLeft() {
        if (mTradeDates != null && !mTradeDates.isEmpty()) {
            return mTradeDates.get(mTradeDates.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Newest loaded trade date, or null when none is loaded.
     */
    public String getTradeDateRight() {
        if (mTradeDates != null && !mTradeDates.isEmpty()) {
            return mTradeDates.get(0);
        } else {
            return null;
        }
    }

    /**
     * 清空列表数据
     */
    public void clearListData() {
        // Empties every buffer and resets the window start, without redrawing and without touching
        // the load flags or the price range.
        kLineCount = 0;
        mKLineData.clear();
        dataSize = 0;
        mTradeDates.clear();
        mHistoryPoint.clear();
        mMultiSpace.clear();
        mDataStartIndex = 0;
        nextTradeDates.clear();
        preTradeDates.clear();
        curTradeDates.clear();
    }

    /**
     * Returns the live shared object, which later draws keep updating.
     */
    public KLineShowEntity getkLineShowEntity() {
        return kLineShowEntity;
    }

    /**
     * 选中数据详情监听
     */
    public interface OnShowDetailListener {
        void onShowDetailListener(KLineCurrentEntity kLineCurrentEntity);
    }

    /**
     * Called once per frame with data, right after the candles are drawn.
     */
    public interface OnKLineInfoListener {
        void onKLineInfoListener(KLineShowEntity kLineShowEntity);
    }

    public void setOnShowDetailListener(OnShowDetailListener onShowDetailListener) {
        mOnShowDetailListener = onShowDetailListener;
    }

    public void setOnKLineInfoListener(OnKLineInfoListener onKLineInfoListener) {
        mOnKLineInfoListener = onKLineInfoListener;
    }

    /**
     * 是否显示标题图标
     */
    public void setShowTitleIcon(boolean showTitleIcon) {
        this.showTitleIcon = showTitleIcon;
    }

    /**
     * Takes effect on the next draw; no redraw is requested here.
     */
    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

    /**
     * 设置标签列表展开状态
     */
    public void setOpenLabelList(boolean openLabelList) {
        this.openLabelList = openLabelList;
        // Redraws so the title arrow switches between the up and down bitmaps.
        postInvalidate();
    }


    /**
     * 当前指数类别
     */
    public String getIndexType() {
        return indexType;
    }

    /**
     * Takes effect on the next draw and also moves the moving-average text, which leaves room for
     * the title only while it is drawn.
     */
    public void setDrawTitle(boolean drawTitle) {
        this.drawTitle = drawTitle;
    }

    /**
     * sendNote receives the string resource ids of the zoom and load limit notes; setEnabled
     * switches the numbered controls on and off.
     */
    public interface ActionNote {
        void sendNote(int note);

        /**
         * @param enabled
         * @param id      1 = zoomOut
         *                2 = zoomIn
         *                3 = 左移
         *                4 = 右移
         */
        void setEnabled(boolean enabled, int id);
    }
}
