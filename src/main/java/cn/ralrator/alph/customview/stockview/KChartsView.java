/*
 * Draws a stock candlestick chart with three moving-average lines in an upper pane. Below it sits
 * a volume bar chart or, in landscape daily mode, the indicator chart picked by chartType. Touch
 * gestures drive panning, pinch zoom, a long-press crosshair and taps. Candles and indicator
 * series live in parallel lists indexed alike, with index 0 the newest candle at the right edge;
 * setStockQuoDayResponse loads them, insertDataRight prepends newer data and appendDataLeft
 * appends older data. Every change runs setCurrentData, which clamps the visible window and
 * rescales, then postInvalidate, whose onDraw lays out the panes and paints everything.
 * setmKlineType must be called before layout, drawing or loading, since those paths dereference
 * mKlineType.
 */
package cn.ralrator.alph.customview.stockview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.StockQuotaActivity;
import cn.ralrator.alph.constant.Constants;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.model.StockIndexAllModel;
import cn.ralrator.alph.stockview.response.TopIndexModel;
import cn.ralrator.alph.model.StockIndexModel;
import cn.ralrator.alph.response.StockQuoDayResponse;
import cn.ralrator.alph.stockview.bean.KLineEntity;
import cn.ralrator.alph.utils.ClickUitils;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * description: 通用指标卡K线组件
 */

public class KChartsView extends View {

    /**
     * Fixed chart colors. The MA5 pair colors rising or positive values and falling or negative
     * ones, MA4 and MA8 color the two indicator polylines, and the permission pair is used for the
     * locked overlay's background and hint text.
     */
    private final int COLOR_MA5_RED = Color.parseColor("#ff413f");
    private final int COLOR_MA5_GREEN = Color.parseColor("#27bd6b");
    private final int COLOR_FUND_CHART_CENTER_LINE = 0xFFCCCCCC;
    private final int COLOR_LINE_MA4 = Color.parseColor("#f421f9");
    private final int COLOR_LINE_MA8 = Color.parseColor("#2a8ef1");
    private final int COLOR_PERMISSION_BG = Color.parseColor("#e8f1fe");
    private final int COLOR_PERMISSION_HINT_TEXT = Color.parseColor("#64a4fa");

    /**
     * Layout sizes computed once by Utils.dip2px when the class is initialized, shared by every
     * instance and used throughout the layout arithmetic in measureWidthHeight and the draw
     * methods.
     */
    private static final int DEFAULT_AXIS_TITLE_SIZE = Utils.dip2px(10);
    private static final int DEFAULT_AXIS_UPER_LOWER_SIZE = Utils.dip2px(16);
    private static final int DEFAULT_DUOKONG_DISTANCE = Utils.dip2px(5);
    private static final int VOLUME_TEXT_SIZE = Utils.dip2px(12);
    private static final int DEFAULT_MIDDLE_DIVIDER = Utils.dip2px(10);
    private static final int DEFAULT_VALUE = Utils.dip2px(10);

    private final String PERMISSION_HINT = "解锁指标";
    private final int NUM_LOAD_DATA = 250;
    private final int NUM_CACHE_DATA = 500;
    /**
     * Vertical strip reserved above and below the upper pane for the long/short marker bitmaps:
     * the marker height plus DEFAULT_DUOKONG_DISTANCE, set in init. It is static, so every
     * instance of the view writes and reads the same value.
     */
    private static int IMAGE_DIVIDER;
    /**
     * Public static y positions of the lower pane's top and the upper pane's bottom, rewritten by
     * measureWidthHeight on each draw. All instances share them, so the view measured last decides
     * what any reader sees.
     */
    public static float LOWER_CHART_TOP;
    public static float UPER_CHART_BOTTOM;
    // 选择的时日线，设置的值
    public static final int KLINE_DAY = 0;
    public static final int KLINE_WEEK = 1;
    public static final int KLINE_MONTH = 2;
    /**
     * 默认显示80条
     */
    private static final int DEFAULT_CANDLE_NUM = 80;

    /**
     * Upper bound for mShowDataNum when pinching in or calling setZoomIn; MIN_CANDLE_NUM is the
     * matching lower bound when spreading or calling setZoomOut. Hitting either limit posts a note
     * through ActionNote instead of changing the view.
     */
    private static final int MAX_CANDLE_NUM = 250;
    /**
     * 最少显示20条
     */
    private static final int MIN_CANDLE_NUM = 20;
    /**
     * 判定为滑动的最小距离
     */
    private static final int MIN_MOVE_DISTANCE = 15;
    /**
     * 拖拉模式
     */
    private static int TOUCH_MODE;
    /**
     * States held in TOUCH_MODE: DOWN until the finger travels MIN_MOVE_DISTANCE horizontally,
     * then MOVE for panning; ZOOM once a second finger lands; NONE after lifting, cancelling or
     * lifting a second finger. TOUCH_MODE is static, so all instances share one gesture state.
     */
    private static final int NONE = 0;
    private static final int MOVE = 2;
    private static final int ZOOM = 3;
    private static final int DOWN = 1;
    /**
     * 触点个数
     */
    private int mode;
    /**
     * 绘图区域的宽度与高度
     */
    private int mWidth, mHeight;
    /**
     * 指标权限
     */
    private ArrayList<StockIndexModel> listStockIndex = new ArrayList<StockIndexModel>();
    /**
     * True when the middle indicator's hasRight flag equals 1. While false, drawPermission paints
     * the locked square over the right end of the lower pane, and a tap there passes the
     * permission data to the listener.
     */
    private boolean hasRight = false;
    /**
     * Lock icon cropped in init to bitmapWidth by bitmapHeight px; drawPermission stacks it above
     * PERMISSION_HINT, separated by bitmapTxtDivider, and centers the pair in the locked square.
     */
    private Bitmap bitmapPermission;
    private float bitmapTxtDivider = Utils.dip2px(8);
    private Paint mPaintPermission;
    private int bitmapWidth = Utils.dip2px(20);
    private int bitmapHeight = Utils.dip2px(26);
    private float mPermissionSize;

    private Bitmap bitmapQuestion;
    private int bWidth = Utils.dip2px(16);


    private int bHeight = Utils.dip2px(16);
    /**
     * 最大值
     */
    private float maxRect = 0, maxLine = 0, minLine = 0;
    /**
     * Pixels per indicator unit for the line series and for the bars in the lower pane, computed
     * by measureStockIndexRate; resetChartRate puts both back to 1 at the start of every
     * setCurrentData.
     */
    private float mRateLine = 0;
    private float mRateRect = 0;
    // 强弱线是否没有负值
    private boolean noNegNumStrengthLine = true;

    /**
     * Height of the up or down step in the trend and short-wave charts, two thirds of the distance
     * from lowerCenter to lowerBottom, set in measureWidthHeight.
     */
    private float mHeightShortWave = 0;

    /**
     * Index into listStockIndex whose type name prefixes the detail text; confirmNextChartType
     * advances it with wrap-around when the lower pane is tapped, and setPositionNext lets the
     * host set it directly.
     */
    private int positionNext = 0;

    /**
     * View-relative x recorded at ACTION_DOWN; ACTION_UP treats horizontal travel under 15 px from
     * it, inside the lower pane, as a tap that switches the indicator.
     */
    private float xDown = 0;

    /**
     * Measured width of PERMISSION_HINT in mPaintPermission, computed once in init and used to
     * center the hint horizontally in the locked square.
     */
    private float lengthPermissionText = 0;

    /**
     * 是否是多空
     */
    private boolean isDuoKong = true;
    private int DEFAULT_TOP_DISTANCE = Utils.dip2px(16);//距视图顶部高度
    // 距视图底部高度(去掉日期高度)
    private final int DEFAULT_BOTTOM_DISTANCE = Utils.dip2px(4);
    // 距视图左部
    private final int DEFAULT_LEFT_DISTANCE_LANDSCAPE = Utils.dip2px(40);
    private final int DEFAULT_LEFT_DISTANCE = Utils.dip2px(8);
    // 距视图右部
    private final int DEFAULT_RIGHT_DISTANCE = Utils.dip2px(8);
    // 刻度间距
    private float UPER_SPACING = Utils.dip2px(4);
    // 纬线默认数量
    private final int DEFAULT_UPER_LATITUDE_NUM = 3;

    /**
     * Top, vertical middle and bottom of the lower pane, set by measureWidthHeight. lowerCenter is
     * the zero axis for signed indicator values and lowerBottom the base of every volume bar; both
     * also bound the tap hit tests in onTouchEvent.
     */
    private float lowerTop, lowerCenter, lowerBottom;

    /**
     * kline蜡烛宽度
     */
    private float mCandleWidth;
    /**
     * 提供数据源
     */
    private List<KLineEntity> mKLineData = new ArrayList<KLineEntity>();
    /**
     * 日期
     */
    private List<String> mTradeDates = new ArrayList<>();
    /**
     * 多空标识
     */
    private List<String> mHistoryPoint = new ArrayList<>();
    /**
     * Indicator series parallel to mKLineData and mTradeDates, one string per candle at the same
     * index. Entries may be "NaN", "null" or empty, which confirmDataException treats as missing.
     * setDayResponse replaces the active chart type's series only when their lengths equal the
     * trade-date count.
     */
    private List<String> mMultiSpace = new ArrayList<>();
    private List<String> mMA4 = new ArrayList<>();
    private List<String> mMA5 = new ArrayList<>();
    private List<String> mMA8 = new ArrayList<>();
    private List<String> mStrValue = new ArrayList<>();
    private List<String> mXList = new ArrayList<>();
    private List<String> mYList = new ArrayList<>();
    private List<String> mMarkVolume = new ArrayList<>();
    /**
     * 最小与最大值
     */
    private double mMaxPrice;
    /**
     * Price range of the visible window, including nonzero moving averages, found by
     * setCurrentData; -1 until data is loaded. getData maps mMaxPrice to the top of the candle
     * area and mMinPrice 4 px above its bottom.
     */
    private double mMinPrice;
    /**
     * 数据源个数
     */
    private int dataSize;
    /**
     * 从数据源的哪个开始算起
     */
    private int mDataStartIndex = 0;
    /**
     * 显示数据的个数，默认一个界面显示个数
     */
    private int mShowDataNum = DEFAULT_CANDLE_NUM;
    /**
     * 手指第1次触碰屏幕的时间
     */
    private long mTimeActionDown;
    /**
     * 手指点击屏幕时的坐标
     */
    private float mDownX;
    private float mDownY;
    /**
     * 高度的比率
     */
    double rate;
    /**
     * 原始点点击坐标
     */
    private float mStartX;
    /**
     * Y of the crosshair's horizontal line. Touch handling writes the raw finger y here, but
     * drawCandleDetails overwrites it with the selected candle's close converted by getData.
     */
    private float mStartY;
    /**
     * 手指按住Y的最新坐标
     */
    private float mLastMotionY;
    /**
     * 加载更多区域的累计滑动距离
     */
    private float moveDistance;
    /**
     * 上次处理滑动时的手指横坐标
     */
    private float mInitStartX;
    /**
     * 长按检测
     */
    private Handler handler = new Handler();
    /**
     * 多点触控各触点的位移
     */
    private float oldDistance;
    /**
     * Finger spacing at the latest zoom move. oldDistance is the reference and only moves to this
     * value after a zoom step of at least one candle has been applied, so small movements
     * accumulate.
     */
    private float newDistance;
    private final int DEFAULT_ADD_MORE_TEXT_SIZE = Utils.dip2px(18);
    /**
     * Widest the load-more banner may open, six times its text size. Right drags cap
     * moreKandleIndex at this length divided by mCandleWidth, and ACTION_UP requests more data
     * only when that cap has been reached exactly.
     */
    private final int DEFAULT_ADD_MORE_LENGTH = DEFAULT_ADD_MORE_TEXT_SIZE * 6;
    /**
     * 右滑时是否有"加载更多..."
     */
    private int moreKandleIndex;
    /**
     * showAddMore makes drawAddMore paint the banner; showLoading switches its label to the
     * loading text once a request is sent. appendDataLeft clears both when the older data arrives.
     */
    private boolean showAddMore;
    private String date = "";
    private boolean showLoading = false;
    private Paint mPaintRed;
    private Paint mPaintGreen;
    private Paint mPaintRect;
    private Paint mPaintLine;
    private Paint mPaintMAThreeLines;
    /**
     * Horizontal step between the three moving-average legend entries drawn by drawMAData along
     * the top margin.
     */
    float MATitleWidth = Utils.dip2px(100);
    private Paint mPaintPress;
    /** 踩中K线手势是否显示详细信息 */
    private boolean showDetails = false;
    private Paint mPaintDate;
    private Paint mPaintDetailData;
    /** 指标数据文字的纵坐标 */
    private float mYDetailData;
    /**
     * Left x of the indicator detail text row. mXEndDetailData holds where that text ended in the
     * current pass; date labels whose left edge is not past it are skipped so they do not overlap.
     */
    private float mXDetailData = DEFAULT_LEFT_DISTANCE_LANDSCAPE;
    private float mXEndDetailData = 0;
    /**
     * Set by mLongPressed after a one-second hold; while true, moves steer the crosshair instead
     * of panning, until ACTION_UP clears it.
     */
    private boolean mIsLongPressed = false;
    /**
     * isLoadMore means older data may exist, so dragging past the oldest candle opens the banner.
     * isLoadNewData is true while a newer-data request is outstanding and is cleared by
     * insertDataRight. isHasNewData means newer candles were trimmed away by an append and can be
     * fetched again.
     */
    private boolean isLoadMore = true; // 是否可以加载更多
    private boolean isLoadNewData;
    private boolean isHasNewData;
    /**
     * Indicator type code compared against Constants; it picks what the lower pane, its left
     * labels and the detail row show in landscape daily mode. Response handlers overwrite it from
     * the middle indicator.
     */
    private String chartType;// 图表类型

    /**
     * Landscape uses the wider left margin for axis labels and enables the indicator pane and its
     * extremes. measureWidthHeight and setCurrentData read it, so setting it takes effect on the
     * next recalculation and draw.
     */
    public boolean isLandscape;
    private OnLoadMoreKlineListener mOnLoadMoreKlineListener;
    private UpdateRight updateRight;
    /**
     * Long and short marker bitmaps; the dotted variants replace them on the candle whose date
     * equals tradeDate while isTradeTime is true. picWidth and picHeight come from the red bitmap
     * and are used to place all four.
     */
    private Bitmap redBitmap;
    private Bitmap greenBitmap;
    private Bitmap dottedRedBitmap;
    private Bitmap dottedGreenBitmap;
    private int picWidth, picHeight;

    private Paint mPaintBorder;

    /**
     * Only stores the flag; pane layout and indicator scaling pick it up on the next
     * setCurrentData and draw.
     */
    public void setLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    /**
     * Each constructor runs init, which decodes the bitmaps and creates the paints every draw
     * relies on.
     */
    public KChartsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public KChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KChartsView(Context context) {
        super(context);
        init();
    }

    /**
     * Decodes the marker, lock and question bitmaps and creates the reusable paints. Prices start
     * at -1 until setCurrentData finds a real range, and IMAGE_DIVIDER is derived here from the
     * marker height, so init must run before the first measure.
     */
    public void init() {
        mMaxPrice = -1;
        mMinPrice = -1;
        lowerRate = 0;
        lowerBottom = 0;
        redBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.duo);
        greenBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.kong);
        dottedRedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.duo_dotted_line);
        dottedGreenBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.kong_dotted_line);
        picWidth = redBitmap.getWidth();
        picHeight = redBitmap.getHeight();
        IMAGE_DIVIDER = picHeight + DEFAULT_DUOKONG_DISTANCE;

        mPaintRect = new Paint();
        mPaintRect.setAntiAlias(true);
        mPaintRect.setStyle(Paint.Style.FILL);
        mPaintRect.setStrokeWidth(2);
        mPaintRect.setColor(Color.DKGRAY);

        mPaintLine = new Paint();
        mPaintLine.setAntiAlias(true);
        mPaintLine.setStyle(Paint.Style.STROKE);
        mPaintLine.setStrokeWidth(1);

        // Crops the decoded lock image to its top-left bitmapWidth by bitmapHeight px;
        // Bitmap.createBitmap throws if the decoded image is smaller than that area. The question
        // icon below is cropped the same way.
        bitmapPermission = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.lock_blue), 0, 0, bitmapWidth, bitmapHeight);
        bitmapQuestion = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_stock_ask), 0, 0, bWidth, bHeight);
        mPaintPermission = new Paint();
        mPaintPermission.setAntiAlias(true);
        mPaintPermission.setColor(COLOR_PERMISSION_HINT_TEXT);
        mPaintPermission.setStyle(Paint.Style.FILL);
        mPaintPermission.setStrokeWidth(1);

        // 10sp converted with the display metrics, so the hint follows the system font scale.
        mPermissionSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        mPaintPermission.setTextSize(mPermissionSize);
        lengthPermissionText = mPaintPermission.measureText(PERMISSION_HINT);

        mPaintPress = new Paint();
        mPaintPress.setColor(0xFF000000);
        mPaintPress.setAntiAlias(true);
        mPaintPress.setStrokeWidth(2);
        // The alpha must follow setColor, which sets all four channels; the later setColor calls
        // in drawCandleDetails and drawMAData therefore make this paint opaque again.
        mPaintPress.setAlpha(150);
        mPaintPress.setTextSize(DEFAULT_AXIS_TITLE_SIZE);

        mPaintMAThreeLines = new Paint();
        mPaintMAThreeLines.setAntiAlias(true);
        mPaintMAThreeLines.setStyle(Paint.Style.STROKE);
        mPaintMAThreeLines.setStrokeWidth(2);

        //红色画笔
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
        mPaintBorder.setColor(0xFFECECEC);
    }

    /**
     * Recomputes the pane layout whenever the view is resized; onDraw repeats the measurement on
     * every frame, so both paths see current sizes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measureWidthHeight();
    }

    /**
     * Measures, then always paints borders and latitude lines; candles, axis labels, crosshair and
     * legend, and the banner only when candle data exists. drawUpperRegion must come first,
     * because it sets dataSize, mCandleWidth and rate, which the later steps read.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 测量View尺寸，并保存
        measureWidthHeight();
        // 绘制边框
        drawBorders(canvas, mHeight, mWidth, mPaintBorder);
        // 绘制纬线
        drawLatitudes(canvas, mWidth, upperLatitudeSpacing);
        if (mKLineData != null && !mKLineData.isEmpty()) {
            drawUpperRegion(canvas);
            // 绘制坐标刻度值
            drawTitles(canvas, mPaintDetailData);
            drawCandleDetails(canvas);
            drawAddMore(canvas);
        }
    }

    /**
     * 测量View尺寸，并保存
     */
    private void measureWidthHeight() {
        // mWidth is the plot width between the left and right margins, the left margin being wider
        // in landscape to hold the price labels; mHeight is the height between the top and bottom
        // margins.
        mWidth = isLandscape ? getWidth() - DEFAULT_LEFT_DISTANCE_LANDSCAPE - DEFAULT_RIGHT_DISTANCE : getWidth() - DEFAULT_LEFT_DISTANCE - DEFAULT_RIGHT_DISTANCE;
        mHeight = getHeight() - DEFAULT_TOP_DISTANCE - DEFAULT_BOTTOM_DISTANCE;
        // Landscape daily mode first reserves the left half of the detail row; drawItemDetailData
        // later narrows it to the real text width in the same pass. mKlineType must not be null
        // here.
        if (isLandscape && mKlineType.equals("Day")) {
            mXEndDetailData = DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth / 2;
        }
        // The lower pane gets a quarter of what remains after the gap between panes; int
        // arithmetic truncates, e.g. mHeight 302 and a 48 px gap give 254 / 4 = 63.
        mLowerChartHeight = (mHeight - DEFAULT_AXIS_UPER_LOWER_SIZE) / 4;
        // The upper pane takes the rest minus both marker strips, and in landscape also the volume
        // text row and the middle divider.
        mUperChartHeight = isLandscape ? mHeight - mLowerChartHeight - DEFAULT_AXIS_UPER_LOWER_SIZE - 2 * IMAGE_DIVIDER - VOLUME_TEXT_SIZE - DEFAULT_MIDDLE_DIVIDER
                : mHeight - mLowerChartHeight - DEFAULT_AXIS_UPER_LOWER_SIZE - 2 * IMAGE_DIVIDER;
        // Four equal bands; drawLatitudes draws the three inner lines and drawTitles labels the
        // band edges in landscape.
        upperLatitudeSpacing = mUperChartHeight / 4;
        // The chained assignment updates both the instance field and the shared static.
        lowerTop = LOWER_CHART_TOP = DEFAULT_TOP_DISTANCE + mHeight - mLowerChartHeight;
        UPER_CHART_BOTTOM = DEFAULT_TOP_DISTANCE + mUperChartHeight;
        lowerBottom = DEFAULT_TOP_DISTANCE + mHeight;
        lowerCenter = (lowerBottom - lowerTop) / 2 + lowerTop;
        // e.g. a 90 px lower pane puts lowerCenter 45 px above the bottom, giving 2 * 45 / 3 = 30
        // px steps.
        mHeightShortWave = 2 * (lowerBottom - lowerCenter) / 3;
        // Baseline of the detail row below the upper pane and both marker strips; date labels in
        // drawUpperRegion use the same y.
        mYDetailData = UPER_CHART_BOTTOM + 2 * IMAGE_DIVIDER - 2 + DEFAULT_AXIS_TITLE_SIZE + UPER_SPACING;
        mYBtmChartLeftUnit = lowerBottom - DEFAULT_AXIS_TITLE_SIZE / 3; // 单位裕量为1/3字体
        mYBtmChartLeftData = lowerTop + DEFAULT_AXIS_TITLE_SIZE * 2 / 3; // 成交量裕量2/3字体
    }

    /**
     * Draws six horizontal rules at y positions taken from the pane layout, then vertical sides
     * for two boxes: the upper block from top1 to top3 and the lower pane from top5 to top6.
     * height and width receive mHeight and mWidth, so right is the left margin plus the plot
     * width.
     */
    private void drawBorders(Canvas canvas, int height, int width, Paint paint) {
        float left = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE;
        float right = width + (isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE);
        float top1 = DEFAULT_TOP_DISTANCE - UPER_SPACING;
        float top2 = DEFAULT_TOP_DISTANCE + IMAGE_DIVIDER;
        float top3 = UPER_CHART_BOTTOM + UPER_SPACING + 2 * IMAGE_DIVIDER;
        float top4 = UPER_CHART_BOTTOM + IMAGE_DIVIDER;
        float top5 = LOWER_CHART_TOP;
        float top6 = DEFAULT_TOP_DISTANCE + height;
        //draw horizontal borders
        canvas.drawLine(left, top1, right, top1, paint);
        canvas.drawLine(left, top2, right, top2, paint);
        canvas.drawLine(left, top3, right, top3, paint);
        canvas.drawLine(left, top4, right, top4, paint);
        canvas.drawLine(left, top5, right, top5, paint);
        canvas.drawLine(left, top6, right, top6, paint);
        //draw vertical borders
        float yBorderAxis1 = DEFAULT_TOP_DISTANCE - UPER_SPACING;
        float yBorderAxis2 = UPER_CHART_BOTTOM + UPER_SPACING + 2 * IMAGE_DIVIDER;
        float yBorderAxis3 = LOWER_CHART_TOP;
        float yBorderAxis4 = DEFAULT_TOP_DISTANCE + height;
        //draw left and right vertical borders for upper region
        canvas.drawLine(left, yBorderAxis1, left, yBorderAxis2, paint);
        canvas.drawLine(right, yBorderAxis1, right, yBorderAxis2, paint);
        //draw left and right vertical borders for lower region
        canvas.drawLine(left, yBorderAxis3, left, yBorderAxis4, paint);
        canvas.drawLine(right, yBorderAxis3, right, yBorderAxis4, paint);
    }

    /**
     * 绘制纬线
     *
     * @param canvas
     * @param width
     * @param spacing
     */
    private void drawLatitudes(Canvas canvas, int width, float spacing) {
        Paint paint = new Paint();
        // Three lines at one, two and three spacings below the upper pane's top, offset by the
        // marker strip and 2 px, splitting the candle area into four bands.
        for (int line = 1; line <= DEFAULT_UPER_LATITUDE_NUM; line++) {
            paint.setStrokeWidth(1);
            paint.setColor(0xFFECECEC);
            if (isLandscape)
                canvas.drawLine(DEFAULT_LEFT_DISTANCE_LANDSCAPE, DEFAULT_TOP_DISTANCE + 2 + line * spacing + IMAGE_DIVIDER, DEFAULT_LEFT_DISTANCE_LANDSCAPE + width - 1,
                        DEFAULT_TOP_DISTANCE + 2 + line * spacing + IMAGE_DIVIDER, paint);
            else
                canvas.drawLine(DEFAULT_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE + 2 + line * spacing + IMAGE_DIVIDER, DEFAULT_LEFT_DISTANCE + width - 1,
                        DEFAULT_TOP_DISTANCE + 2 + line * spacing + IMAGE_DIVIDER, paint);
        }
    }

    /**
     * Fills a white box, used to blank space behind axis labels and the banner, and returns it so
     * callers can align text to its edges.
     */
    private Rect drawRect(int left, int top, int right, int bottom, Canvas canvas) {
        Paint paint = new Paint();
        Rect rect = new Rect(left, top, right, bottom);
        paint.setColor(Color.WHITE);
        canvas.drawRect(rect, paint);
        return rect;
    }

    /**
     * When a right drag has opened empty slots past the oldest candle, paints a white banner from
     * the landscape plot edge across moreKandleIndex - 1 candle widths, right-aligns its label,
     * blanks the label column to its left and draws a divider at the edge. E.g. 20 open slots of
     * 12.5 px put the banner's right edge 2 px short of 19 * 12.5 = 237.5 px from the edge.
     */
    private void drawAddMore(Canvas canvas) {
        if (showAddMore) {
            Paint paint = new Paint();
            paint.setColor(0xFF666666);
            paint.setTextSize(DEFAULT_ADD_MORE_TEXT_SIZE);
            Rect pi = drawRect(DEFAULT_LEFT_DISTANCE_LANDSCAPE, (int) (mUperChartHeight / 2) - DEFAULT_AXIS_TITLE_SIZE, (int) (DEFAULT_LEFT_DISTANCE_LANDSCAPE - 2 + (moreKandleIndex - 1)
                            * mCandleWidth), (int) (mUperChartHeight / 2 - DEFAULT_AXIS_TITLE_SIZE + DEFAULT_ADD_MORE_TEXT_SIZE),
                    canvas);
            if (showLoading) {
                // Both branches take their x from the width of "加载数据", so the loading text starts
                // at the same place as the load label.
                canvas.drawText("加载中...", pi.right - paint.measureText("加载数据"), pi.bottom - 3, paint);
            } else {
                canvas.drawText("加载数据", pi.right - paint.measureText("加载数据"), pi.bottom - 3, paint);
            }
            drawRect(0, (int) (mUperChartHeight / 2) - DEFAULT_AXIS_TITLE_SIZE, DEFAULT_LEFT_DISTANCE_LANDSCAPE, (int) (mUperChartHeight / 2 - DEFAULT_AXIS_TITLE_SIZE + DEFAULT_ADD_MORE_TEXT_SIZE
                    + 3), canvas);
            paint.setColor(0xFFECECEC);
            paint.setStrokeWidth(2);
            canvas.drawLine(DEFAULT_LEFT_DISTANCE_LANDSCAPE, (int) (mUperChartHeight / 2) - DEFAULT_AXIS_TITLE_SIZE, DEFAULT_LEFT_DISTANCE_LANDSCAPE, (int) (mUperChartHeight / 2
                    - DEFAULT_AXIS_TITLE_SIZE + DEFAULT_ADD_MORE_TEXT_SIZE + 3), paint);
        }
    }

    /**
     * 绘制详细数据信息
     *
     * @param canvas
     */
    private void drawCandleDetails(Canvas canvas) {
        // With a long-press crosshair active, snaps the finger x to a candle slot, draws the
        // vertical and close-price lines, shows that candle's detail text or volume, passes its
        // prices to the activity and fills the legend from it. Otherwise the legend shows the
        // newest visible candle at mDataStartIndex.
        if (showDetails) {
            // Full view width, used for the right clamp and slot arithmetic. Keeping x at least
            // one candle width past the left edge keeps the short-data index below dataSize, and
            // the right clamp keeps indices from going negative.
            float width = getWidth();
            // 超出左/右边界处理
            if (mStartX <= DEFAULT_LEFT_DISTANCE_LANDSCAPE + mCandleWidth) {
                mStartX = DEFAULT_LEFT_DISTANCE_LANDSCAPE + mCandleWidth;
            } else if (mStartX >= width - DEFAULT_RIGHT_DISTANCE) {
                mStartX = width - DEFAULT_RIGHT_DISTANCE;
            }
            if (mLastMotionY < DEFAULT_TOP_DISTANCE) {
                mLastMotionY = DEFAULT_TOP_DISTANCE;
            } else if (mLastMotionY > UPER_CHART_BOTTOM) {
                mLastMotionY = UPER_CHART_BOTTOM;
            }
            int index;
            // Short data is drawn from the left edge with index 0 rightmost, so the slot is
            // counted from the left and subtracted from dataSize. E.g. 50 candles, 12.5 px slots
            // and a finger 60 px right of the edge give int(4.8) = 4 and index 46; x then snaps to
            // the center of the slot holding index 46.
            if (mShowDataNum > dataSize) {
                if (mStartX >= DEFAULT_LEFT_DISTANCE_LANDSCAPE + dataSize * mCandleWidth) {
                    mStartX = DEFAULT_LEFT_DISTANCE_LANDSCAPE + dataSize * mCandleWidth; // 右边界校正
                }
                index = dataSize - (int) ((mStartX - DEFAULT_LEFT_DISTANCE_LANDSCAPE) / mCandleWidth); // 显示数据个数>数据个数时
                mStartX = DEFAULT_LEFT_DISTANCE_LANDSCAPE + 2 + (dataSize - index) * mCandleWidth - mCandleWidth / 2; // 横坐标居中根据手指位置
            } else {
                // Full window: slots count leftward from the right edge, so index = slots from the
                // right + mDataStartIndex. E.g. 30 px left of the right edge with 12.5 px slots
                // gives int(2.4) = 2, index mDataStartIndex + 2, and x snaps to that slot's
                // center.
                index = (int) ((width - 4 - DEFAULT_RIGHT_DISTANCE - mStartX) / mCandleWidth) + mDataStartIndex; // 显示数据个数<=数据个数时
                mStartX = width - 4 - DEFAULT_RIGHT_DISTANCE - (index - mDataStartIndex) * mCandleWidth - mCandleWidth / 2; // 横坐标居中根据手指位置
            }
            mPaintPress.setColor(Color.BLACK);
            canvas.drawLine(mStartX, DEFAULT_TOP_DISTANCE - UPER_SPACING, mStartX, lowerBottom, mPaintPress); // 纵向轴始终从上到下
            // Guards against a negative index before the list lookups that follow.
            index = index < 0 ? 0 : index;
            // The close price is converted to screen y so the horizontal crosshair line marks the
            // close.
            mStartY = getData(mKLineData.get(index).getClose());
            canvas.drawLine(DEFAULT_LEFT_DISTANCE_LANDSCAPE, mStartY, getWidth() - DEFAULT_RIGHT_DISTANCE, mStartY, mPaintPress); // 横向线对应收盘价
            // Daily mode shows the indicator text for the selected candle (drawn only in
            // landscape); weekly and monthly draw its turnover volume instead.
            if (mKlineType.equals("Day")) {
                // 日线
                if (index >= 0 && index < mTradeDates.size()) {
                    drawItemDetailData(canvas, index);
                }
            } else {
                // 周线 和月线
                drawVolume(canvas, CowboyMathUtil.num2StockQuoDisplayStr(mKLineData.get(index).getTurnVolume(), 2));
            }
            double open = mKLineData.get(index).getOpen();
            double high = mKLineData.get(index).getHigh();
            double low = mKLineData.get(index).getLow();
            double close = mKLineData.get(index).getClose();
            double preClose = mKLineData.get(index).getPreClose();
            // Change ratio against the previous close, 0 when there is no positive previous close;
            // e.g. close 10.5 on 10 gives 0.05.
            float extent = preClose > 0 ? (float) ((close - preClose) / preClose) : 0;
            String date = mKLineData.get(index).getDate();
            // mContext is cast to StockQuotaActivity here, so whatever setmContext received must
            // be that activity whenever CowboySetting.isShowDetail is true.
            if (CowboySetting.isShowDetail && mContext != null) {
                ((StockQuotaActivity) mContext).showKLineStockInfo(open, high, low, close, extent, preClose, date);
            }
            drawMAData(canvas, index);
        } else {
            drawMAData(canvas, mDataStartIndex);
        }
    }

    /**
     * Draws the volume line just above the lower pane at the portrait left margin, prefixed with
     * its label and followed by the 手 unit.
     */
    private void drawVolume(Canvas canvas, String volume) {
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setTextSize(VOLUME_TEXT_SIZE);
        strokePaint.setColor(0xFFFF413F);
        canvas.drawText("成交量:" + volume + "手", DEFAULT_LEFT_DISTANCE, LOWER_CHART_TOP - 5, strokePaint);
    }

    /**
     * 绘制坐标刻度值
     *
     * @param canvas
     * @param paint
     */
    private void drawTitles(Canvas canvas, Paint paint) {
        // Price labels. Portrait draws only min and max at the left margin. Landscape right-aligns
        // five labels in white boxes in the left column, at min, a quarter, half, three quarters
        // and max of the range, then the lower pane's unit and maximum. E.g. min 10 and max 12
        // give labels for 10, 10.5, 11, 11.5 and 12.
        float shortTerm = UPER_CHART_BOTTOM - 2;
        paint.setColor(0xFF666666);
        int target;
        if (isLandscape) {
            Rect minBox = drawRect(2, (int) (shortTerm - DEFAULT_AXIS_TITLE_SIZE / 2), DEFAULT_LEFT_DISTANCE_LANDSCAPE - 2,
                    (int) (shortTerm + DEFAULT_AXIS_TITLE_SIZE / 2), canvas);
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Vertically centers text in its box from the font metrics (top is negative, bottom
            // positive), then shifts it down by the marker strip height like the price mapping in
            // getData.
            int baseline = (minBox.bottom + minBox.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
            String minTerm = CowboyMathUtil.num2formate(mMinPrice, 2);
            target = targetX(minTerm, paint);
            canvas.drawText(minTerm, target, baseline + IMAGE_DIVIDER, paint);
            // 格式化坐标刻度值
            Rect quarterBox = drawRect(2, (int) (shortTerm - upperLatitudeSpacing - DEFAULT_AXIS_TITLE_SIZE / 2), DEFAULT_LEFT_DISTANCE_LANDSCAPE - 2,
                    (int) (shortTerm - upperLatitudeSpacing + DEFAULT_AXIS_TITLE_SIZE / 2), canvas);
            baseline = (quarterBox.bottom + quarterBox.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
            String txtBaseline = CowboyMathUtil.num2formate(mMinPrice + (mMaxPrice - mMinPrice) / 4, 2);
            target = targetX(txtBaseline, paint);
            canvas.drawText(txtBaseline, target, baseline + IMAGE_DIVIDER, paint);
            Rect middleBox = drawRect(2, (int) (DEFAULT_TOP_DISTANCE + mUperChartHeight / 2 - DEFAULT_AXIS_TITLE_SIZE / 2), DEFAULT_LEFT_DISTANCE_LANDSCAPE - 2,
                    (int) (DEFAULT_TOP_DISTANCE + mUperChartHeight / 2 + DEFAULT_AXIS_TITLE_SIZE / 2), canvas);
            baseline = (middleBox.bottom + middleBox.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
            String middle = CowboyMathUtil.num2formate(mMinPrice + (mMaxPrice - mMinPrice) / 2, 2);
            target = targetX(middle, paint);
            canvas.drawText(middle, target, baseline + IMAGE_DIVIDER, paint);
            // 格式化坐标刻度值
            Rect threeQuarterBox = drawRect(2, (int) (shortTerm - 3 * upperLatitudeSpacing - DEFAULT_AXIS_TITLE_SIZE / 2), DEFAULT_LEFT_DISTANCE_LANDSCAPE - 2,
                    (int) (shortTerm - 3 * upperLatitudeSpacing + DEFAULT_AXIS_TITLE_SIZE / 2), canvas);
            baseline = (threeQuarterBox.bottom + threeQuarterBox.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
            String threeQuarter = CowboyMathUtil.num2formate(mMinPrice + (mMaxPrice - mMinPrice) / 4 * 3, 2);
            target = targetX(threeQuarter, paint);
            canvas.drawText(threeQuarter, target, baseline + IMAGE_DIVIDER, paint);
            // 画坐标轴上的最大值
            Rect maxBox = drawRect(2, DEFAULT_TOP_DISTANCE - DEFAULT_AXIS_TITLE_SIZE / 2, DEFAULT_LEFT_DISTANCE_LANDSCAPE - 2,
                    DEFAULT_TOP_DISTANCE + DEFAULT_AXIS_TITLE_SIZE / 2, canvas);
            baseline = (maxBox.bottom + maxBox.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
            String maxTerm = CowboyMathUtil.num2formate(mMaxPrice, 2);
            target = targetX(maxTerm, paint);
            canvas.drawText(maxTerm, target, baseline + IMAGE_DIVIDER, paint);
            drawBtmChartLeftData(canvas, paint);
        } else {
            canvas.drawText(CowboyMathUtil.num2formate(mMinPrice, 2), DEFAULT_LEFT_DISTANCE + 2, shortTerm + IMAGE_DIVIDER, paint);
            canvas.drawText(CowboyMathUtil.num2formate(mMaxPrice, 2), DEFAULT_LEFT_DISTANCE + 2, DEFAULT_TOP_DISTANCE + DEFAULT_AXIS_TITLE_SIZE + IMAGE_DIVIDER, paint);
        }
    }

    /**
     * 绘制底部指标图左侧的单位与最大值
     *
     * @param canvas
     * @param paint
     */
    private void drawBtmChartLeftData(Canvas canvas, Paint paint) {
        // Labels the lower pane's left column with a unit near its bottom and the scale maximum
        // near its top. Daily mode shows 万元 and maxRect for the fund-inflow types and volume units
        // for the volume type, and nothing for other types; weekly and monthly always show volume.
        String middle;
        float rightX = DEFAULT_LEFT_DISTANCE_LANDSCAPE - 2;
        if (mKlineType.equals("Day")) {
            if (TextUtils.isEmpty(chartType)) {
                return;
            }
            switch (chartType) {
                case Constants.TYPE_FUND_INFLOW_ALL:
                case Constants.TYPE_FUND_INFLOW_RETAIL:
                case Constants.TYPE_FUND_INFLOW_MAIN:
                    // Right alignment makes text end at rightX; it is switched back to LEFT
                    // because this paint is mPaintDetailData, which the detail row later draws
                    // left-aligned.
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText("万元", rightX, mYBtmChartLeftUnit, paint);
                    middle = CowboyMathUtil.num2WanWith2Precision(maxRect);
                    canvas.drawText(middle, rightX, mYBtmChartLeftData, paint);
                    paint.setTextAlign(Paint.Align.LEFT);
                    break;
                case Constants.TYPE_VOLUME:
                    drawVolumeChartLeftTitleData(canvas, paint, rightX);
                    break;
                default:
            }
        } else {
            drawVolumeChartLeftTitleData(canvas, paint, rightX);
        }
    }

    /**
     * Picks a unit band from the largest visible volume lowMaxDp: at least 100,000,000 uses 亿手, at
     * least 10,000 uses 万手, otherwise 手 with no decimals. E.g. 2,345,678 falls in the middle band.
     */
    private void drawVolumeChartLeftTitleData(Canvas canvas, Paint paint, float rightX) {
        String unit;
        String middle;
        if (lowMaxDp >= 100000000) {
            unit = "亿手";
            middle = CowboyMathUtil.num2YiWith2Precision(lowMaxDp);
        } else if (lowMaxDp >= 10000) {
            unit = "万手";
            middle = CowboyMathUtil.num2WanWith2Precision(lowMaxDp);
        } else {
            unit = "手";
            middle = CowboyMathUtil.getStrByPrecisionUp(lowMaxDp, 0);
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(unit, rightX, mYBtmChartLeftUnit, paint);
        canvas.drawText(middle, rightX, mYBtmChartLeftData, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Left x that right-aligns str 2 px before the landscape plot edge; empty or null text gets 0.
     */
    private int targetX(String str, Paint paint) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        return (int) (DEFAULT_LEFT_DISTANCE_LANDSCAPE - paint.measureText(str) - 2);
    }

    /**
     * 时间显示处理: 20140401转为2014-04
     *
     * @param time
     * @return
     */
    private String formatDate(String time) {
        // Keeps the first six characters and inserts '-' at position 4, e.g. "20140401" becomes
        // "201404" and then "2014-04". Input needs at least four characters or insert throws.
        StringBuilder date = new StringBuilder(time.length() > 6 ? time.substring(0, 6) : time);
        date.insert(4, '-');
        return date.toString();
    }

    /** 上部图表纬线间距 */
    private float upperLatitudeSpacing;

    /**
     * Pane heights and the lower pane's label y positions, all recomputed by measureWidthHeight
     * before each draw.
     */
    private float mUperChartHeight;

    private float mLowerChartHeight;

    private float mYBtmChartLeftUnit;

    private float mYBtmChartLeftData;

    /**
     * 价格转换为纵坐标
     *
     * @param y
     * @return
     */
    private float getData(final double y) {
        // Linear price-to-y map: mMaxPrice lands 2 px below the marker strip and each unit below
        // it adds rate px. E.g. max 12, rate 100 and a close of 11 give a y 100 px below that
        // line. With rate 0, for a flat range, every price maps to the same y.
        return (float) ((mMaxPrice - y) * rate + DEFAULT_TOP_DISTANCE + IMAGE_DIVIDER + 2);
    }

    /**
     * K线图
     *
     * @param canvas
     */
    private void drawUpperRegion(Canvas canvas) {
        // Paints both panes in one pass over the visible window: month dividers, candles and
        // markers, moving-average segments, then volume bars or, in landscape daily mode, the
        // indicator chart. Indicator paths, the permission overlay and date labels follow. It also
        // sets dataSize, mCandleWidth and rate for the rest of onDraw.
        dataSize = mKLineData.size();
        // 日期竖线的最小间距
        float mCellWidth;
        int margin_right;
        // mCellWidth is a sixth of the plot width, the least distance kept between month dividers
        // and date labels; int division truncates it. margin_right is the plot width.
        if (isLandscape) {
            mCellWidth = (getWidth() - DEFAULT_LEFT_DISTANCE_LANDSCAPE - DEFAULT_RIGHT_DISTANCE) / 6;
            margin_right = getWidth() - DEFAULT_LEFT_DISTANCE_LANDSCAPE - DEFAULT_RIGHT_DISTANCE;
        } else {
            mCellWidth = (getWidth() - DEFAULT_LEFT_DISTANCE - DEFAULT_RIGHT_DISTANCE) / 6;
            margin_right = getWidth() - DEFAULT_LEFT_DISTANCE - DEFAULT_RIGHT_DISTANCE;
        }
        // K线图宽度
        this.mCandleWidth = (float) (((margin_right - 4) / 10.0 * 10.0) / mShowDataNum); // 该方法可以保证:滑动时候,均分的蜡烛都能显示.
        // 得到一个比例，用于计算价格对应的Y坐标
        rate = mMaxPrice > mMinPrice ? (mUperChartHeight - 4) / (mMaxPrice - mMinPrice) : 0;
        // 获取最后一根蜡烛的月份
        int endTmp = (mDataStartIndex + mShowDataNum) > dataSize ? dataSize : mDataStartIndex + mShowDataNum;
        // mCandleWidth is (plot width - 4) / mShowDataNum, e.g. 1004 px and 80 slots give 12.5 px.
        // rate maps the price range onto the pane height less 4 px, or is 0 for a flat range.
        // lastMonth starts as the month of the oldest visible candle, characters 4 to 6 of its
        // date, so dates need at least six characters.
        String lastMonth = mKLineData.get(endTmp - 1 < 0 ? 0 : endTmp - 1).getDate().substring(4, 6);
        // 画日期竖线，从右至左
        float latitudeX = 0f;// 上一条日期竖线的横坐标
        // Walks slots from left to right, that is from older to newer candles; slots past the data
        // reuse the oldest candle, so they never register a month change.
        for (int i = mShowDataNum - 1; i >= 0; i--) {
            KLineEntity itemLine = null;
            if (mDataStartIndex + i >= dataSize) {
                itemLine = mKLineData.get(dataSize - 1);
            } else if (mDataStartIndex + i < 0) {
                if (mKLineData != null && !mKLineData.isEmpty()) {
                    itemLine = mKLineData.get(0);
                }
            } else {
                itemLine = mKLineData.get(mDataStartIndex + i);
            }

            if (itemLine != null && !itemLine.getDate().substring(4, 6).equals(lastMonth)) {
                lastMonth = itemLine.getDate().substring(4, 6);
                float mLatitudeX = 0;
                // x of the slot holding index i: counted from the left edge when the data is
                // shorter than the window, otherwise from the right edge.
                if (mShowDataNum > dataSize) {
                    mLatitudeX = (isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE) + (dataSize - i - 1) * mCandleWidth + 2;
                } else {
                    mLatitudeX = getWidth() + 1 - (i + 1) * mCandleWidth - DEFAULT_RIGHT_DISTANCE;
                }
                // Skips a divider closer than mCellWidth to the previous one; e.g. on a 600 px
                // plot two month changes 80 px apart produce only the first line.
                if (mLatitudeX - latitudeX >= mCellWidth) {
                    mPaintDate.setColor(0xFFECECEC);
                    // The line spans the upper block and again the lower pane, leaving the date
                    // row between them clear for labels.
                    canvas.drawLine(mLatitudeX - 2 + mCandleWidth / 2, DEFAULT_TOP_DISTANCE - UPER_SPACING, mLatitudeX - 2 + mCandleWidth / 2, UPER_CHART_BOTTOM + UPER_SPACING
                            + 2 * IMAGE_DIVIDER, mPaintDate);
                    canvas.drawLine(mLatitudeX - 2 + mCandleWidth / 2, LOWER_CHART_TOP, mLatitudeX - 2 + mCandleWidth / 2, getHeight() - DEFAULT_BOTTOM_DISTANCE, mPaintDate);
                    latitudeX = mLatitudeX;
                }
            }
        }


        Path pathMA4 = new Path();
        Path pathMA8 = new Path();
        // 每个数据在底部图中所占的宽度
        float perWidth = mWidth / mShowDataNum;
        for (int i = 0; i < mShowDataNum; i++) {
            // The window may extend past the data, when data is short or the banner is open;
            // drawing stops at the oldest candle.
            if (mDataStartIndex + i >= dataSize) {
                break;
            }
            int index = mDataStartIndex + i;
            KLineEntity line = mKLineData.get(index);
            float open = getData(line.getOpen());
            float close = getData(line.getClose());
            float high = getData(line.getHigh());
            float low = getData(line.getLow());
            float preClose = getData(line.getPreClose());
            float centerX;
            float startX;
            float endX;
            boolean drawInvertColor = mShowDataNum > dataSize;// 显示个数大于数据个数时从左侧开始绘制
            // Short data is anchored at the left edge with index 0 rightmost; otherwise the candle
            // at mDataStartIndex sits at the right edge. Each body is inset by an eighth of the
            // slot on both sides.
            if (drawInvertColor) {
                float leftBorder = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE;
                endX = leftBorder + mCandleWidth * (dataSize - i) - mCandleWidth / 8;
                centerX = leftBorder + mCandleWidth * (dataSize - i - 1) + mCandleWidth / 2;
                startX = leftBorder + mCandleWidth * (dataSize - i - 1) + mCandleWidth / 8;
            } else {
                float leftBorder = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE;
                startX = leftBorder + margin_right - 2 - mCandleWidth * (i + 1) + mCandleWidth / 8;
                centerX = leftBorder + margin_right - 2 - mCandleWidth * (i) - mCandleWidth / 2;
                endX = leftBorder + margin_right - 3 - mCandleWidth * (i) - mCandleWidth / 8;// 右侧预留,避免覆盖Y坐标轴
            }
            // Sets the red and green paints for this candle, possibly recolored from the
            // long/short series.
            setDuoKongPaintColor(index);

            // Compared in screen y, where larger means a lower price: an open drawn below the
            // close is a rising candle, drawn with mPaintRed, hollow unless setDuoKongPaintColor
            // filled it.
            if (open > close) { // 阳线
                canvas.drawRect(startX, close, endX, open, mPaintRed);
                canvas.drawLine(centerX, high, centerX, close, mPaintRed);
                canvas.drawLine(centerX, open, centerX, low, mPaintRed);
                canvas.drawLine(startX, close, endX, close, mPaintRed); // 因stroke,避免部分细节缺失,补线体
            } else if (open == close) { // 等开收
                // Also in screen y: a close drawn below the previous close is a lower price and
                // picks the green paint; otherwise red.
                boolean gtContactPrice = close > preClose;
                canvas.drawLine(startX, open, endX, open, gtContactPrice ? mPaintGreen : mPaintRed);
                canvas.drawLine(centerX, high, centerX, low, gtContactPrice ? mPaintGreen : mPaintRed);
            } else { // 阴线
                canvas.drawRect(startX, open, endX, close, mPaintGreen);
                canvas.drawLine(centerX, high, centerX, open, mPaintGreen);
                canvas.drawLine(centerX, close, centerX, low, mPaintGreen);
            }
            // Daily long/short markers when isZsStock is false: 1 draws the long bitmap below the
            // low, -1 the short bitmap above the high, and the candle dated tradeDate uses the
            // dotted version while isTradeTime. Each entry must parse as an int.
            if (mKlineType.equals("Day") && !isZsStock && !mHistoryPoint.isEmpty() && index < mHistoryPoint.size()
                    && !TextUtils.isEmpty(mHistoryPoint.get(index))) {
                int historyPoint = Integer.parseInt(mHistoryPoint.get(index));
                String tmpTradeDate = mTradeDates.get(index);
                if (historyPoint == 1) {
                    Bitmap temp = redBitmap;
                    if (tradeDate.equals(tmpTradeDate) && isTradeTime) {
                        temp = dottedRedBitmap;
                    }
                    canvas.drawBitmap(temp, centerX - picWidth / 2, low + DEFAULT_DUOKONG_DISTANCE, null);
                } else if (historyPoint == -1) {
                    Bitmap temp = greenBitmap;
                    if (tradeDate.equals(tmpTradeDate) && isTradeTime) {
                        temp = dottedGreenBitmap;
                    }
                    canvas.drawBitmap(temp, centerX - picWidth / 2, high - picHeight - DEFAULT_DUOKONG_DISTANCE, null);
                }
            }
            // Adds the moving-average segments between this candle and the next newer one;
            // margin_right is passed as the width argument.
            drawMAThreeLines(margin_right, canvas, i, index);
            // Weekly and monthly landscape draw the newest visible candle's mStrValue as volume
            // text unless a crosshair is up; other types draw detail text for the newest visible
            // candle.
            switch (mKlineType) {
                case "Week":
                case "Month":
                    if (isLandscape && i == 0 && !showDetails && !mStrValue.isEmpty() && !mMarkVolume.isEmpty() && index < mStrValue.size()) {
                        String s_volume = CowboyMathUtil.num2StockQuoDisplayStr(mStrValue.get(index), 2);
                        drawVolume(canvas, s_volume);
                    }
                    break;
                default:
                    if (i == 0 && !showDetails) {
                        drawItemDetailData(canvas, index);
                    }
                    break;
            }
            // Landscape daily mode fills the lower pane with the chosen indicator instead of
            // volume bars. A return anywhere in this block leaves drawUpperRegion entirely, so
            // remaining candles, the indicator paths, the permission overlay and the date labels
            // are not drawn in this pass.
            if (isLandscape && mKlineType.equals("Day")) {
                // 日线，底部采用指标图
                if (index < 0 || index >= mTradeDates.size()) {
                    return;
                }
                if (TextUtils.isEmpty(chartType)) {
                    return;
                }
                switch (chartType) {
                    case Constants.TYPE_FUND_INFLOW_ALL:
                    case Constants.TYPE_FUND_INFLOW_RETAIL:
                    case Constants.TYPE_FUND_INFLOW_MAIN:
                    case Constants.TYPE_FUND_ENERGY_ALL:
                    case Constants.TYPE_FUND_ENERGY_MAIN:
                    case Constants.TYPE_FUND_ENERGY_RETAIL: {
                        if (mMA4.isEmpty() || mMA5.isEmpty() || mMA8.isEmpty() || index >= mMA4.size() || index >= mMA5.size() || index >= mMA8.size()) {
                            return;
                        }
                        mPaintLine.setStrokeWidth(1);
                        mPaintLine.setColor(0xFFECECEC);
                        // Zero axis across the lower pane, redrawn for every candle.
                        canvas.drawLine(DEFAULT_LEFT_DISTANCE_LANDSCAPE, lowerCenter, DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth, lowerCenter, mPaintLine);
                        mPaintLine.setStrokeWidth(2);
                        // 中轴线是0轴
                        float ma5 = Float.parseFloat(formatDataException2Zero(mMA5.get(index)));
                        float ma4 = Float.parseFloat(formatDataException2Zero(mMA4.get(index)));
                        float ma8 = Float.parseFloat(formatDataException2Zero(mMA8.get(index)));
                        // Signed values: the MA5 bar grows up from lowerCenter when positive, in
                        // red, and down when not, in green; MA4 and MA8 become two polylines that
                        // start at the newest visible candle (i = 0).
                        mPaintRect.setStyle(Paint.Style.FILL);
                        mPaintRect.setColor(ma5 > 0 ? COLOR_MA5_RED : COLOR_MA5_GREEN);
                        canvas.drawRect(startX, lowerCenter, endX, lowerCenter - ma5 * mRateRect, mPaintRect);
                        if (i == 0) {
                            pathMA4.moveTo(centerX, lowerCenter - ma4 * mRateLine);
                            pathMA8.moveTo(centerX, lowerCenter - ma8 * mRateLine);
                        } else {
                            pathMA4.lineTo(centerX, lowerCenter - ma4 * mRateLine);
                            pathMA8.lineTo(centerX, lowerCenter - ma8 * mRateLine);
                        }
                        break;
                    }
                    case Constants.TYPE_FUND_ACT_ALL:
                    case Constants.TYPE_FUND_ACT_MAIN:
                    case Constants.TYPE_FUND_ACT_RETAIL: {
                        if (mMA4.isEmpty() || mMA5.isEmpty() || mMA8.isEmpty() || index >= mMA4.size() || index >= mMA5.size() || index >= mMA8.size()) {
                            return;
                        }
                        mPaintLine.setStrokeWidth(1);
                        mPaintLine.setColor(0xFFECECEC);
                        canvas.drawLine(DEFAULT_LEFT_DISTANCE_LANDSCAPE, lowerCenter, DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth, lowerCenter, mPaintLine);
                        mPaintLine.setStrokeWidth(2);
                        // 中轴线是0轴，数值减1后绘制
                        float ma5ff = formatDataExceptionFundAct(mMA5.get(index));
                        float ma4ff = formatDataExceptionFundAct(mMA4.get(index));
                        float ma8ff = formatDataExceptionFundAct(mMA8.get(index));
                        mPaintRect.setStyle(Paint.Style.FILL);
                        mPaintRect.setColor(ma5ff > 0 ? COLOR_MA5_RED : COLOR_MA5_GREEN);
                        canvas.drawRect(startX, lowerCenter, endX, lowerCenter - ma5ff * mRateRect, mPaintRect);
                        if (i == 0) {
                            pathMA4.moveTo(centerX, lowerCenter - ma4ff * mRateLine);
                            pathMA8.moveTo(centerX, lowerCenter - ma8ff * mRateLine);
                        } else {
                            pathMA4.lineTo(centerX, lowerCenter - ma4ff * mRateLine);
                            pathMA8.lineTo(centerX, lowerCenter - ma8ff * mRateLine);
                        }
                        break;
                    }
                    case Constants.TYPE_STRENGTH_LINE: {
                        // 强弱线
                        if (mXList.isEmpty() || mYList.isEmpty() || index >= mXList.size() || index >= mYList.size()) {
                            return;
                        }
                        float itemX = Float.parseFloat(formatDataException2Zero(mXList.get(index)));
                        float itemY = Float.parseFloat(formatDataException2Zero(mYList.get(index)));
                        // Baseline is the pane bottom while no negative strength value has been
                        // seen, otherwise the center line; points sit mRateLine px per unit above
                        // it.
                        float baseY = noNegNumStrengthLine ? lowerBottom : lowerCenter;
                        if (i == 0) {
                            pathMA4.moveTo(centerX, baseY - mRateLine * itemX);
                            pathMA8.moveTo(centerX, baseY - mRateLine * itemY);
                        } else {
                            pathMA4.lineTo(centerX, baseY - mRateLine * itemX);
                            pathMA8.lineTo(centerX, baseY - mRateLine * itemY);
                        }
                        break;
                    }
                    case Constants.TYPE_MARKET_TRENDS: {
                        if (mStrValue.isEmpty() || index >= mStrValue.size()) {
                            return;
                        }
                        // 画中间平均线
                        mPaintLine.setStrokeWidth(1);
                        mPaintLine.setColor(0xFFECECEC);
                        canvas.drawLine(DEFAULT_LEFT_DISTANCE_LANDSCAPE, lowerCenter, DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth, lowerCenter, mPaintLine);
                        mPaintLine.setStrokeWidth(2);
                        // Trend chart: each candle adds a horizontal step one perWidth cell wide,
                        // counted from the right edge and offset by mShowDataNum minus the series
                        // length when data is short. "1" draws above the axis in red, "-1" below
                        // in green, "0" in a transparent paint.
                        Path pathWave = new Path();
                        float rightX;
                        if (drawInvertColor) {
                            rightX = DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth - (mShowDataNum - mStrValue.size() + i) * perWidth;
                        } else {
                            rightX = DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth - i * perWidth;
                        }
                        float leftX = rightX - perWidth;
                        float waveY = lowerCenter;
                        String strValue = formatDataException2Zero(mStrValue.get(index));
                        switch (strValue) {
                            case "0":
                                mPaintLine.setColor(0);
                                break;
                            case "1":
                                mPaintLine.setColor(COLOR_MA5_RED);
                                waveY = lowerCenter - mHeightShortWave;
                                break;
                            case "-1":
                                mPaintLine.setColor(COLOR_MA5_GREEN);
                                waveY = lowerCenter + mHeightShortWave;
                                break;
                            default:
                                break;
                        }
                        // 与前一个值不同时从中轴线连接过来
                        int prevIndex = index - 1;
                        // A change from the previous value starts the step with a vertical from
                        // the axis; index 1 and below skip this because of the > 0 test.
                        if (prevIndex > 0 && !formatDataException2Zero(mStrValue.get(prevIndex)).equals(strValue)) {
                            pathWave.moveTo(rightX, lowerCenter);
                            pathWave.lineTo(rightX, waveY);
                            pathWave.lineTo(leftX, waveY);
                        } else {
                            pathWave.moveTo(rightX, waveY);
                            pathWave.lineTo(leftX, waveY);
                        }
                        // A change at the next index ends the step with a vertical back to the
                        // axis; index 0 never gets that closing line.
                        if (i < mShowDataNum) {
                            int nextIndex = index + 1;
                            if (nextIndex < dataSize) {
                                if (nextIndex >= mStrValue.size()) {
                                    return;
                                }
                                if (!formatDataException2Zero(mStrValue.get(nextIndex)).equals(strValue) && index != 0) {
                                    pathWave.lineTo(leftX, lowerCenter);
                                }
                            }
                        }
                        canvas.drawPath(pathWave, mPaintLine);
                        break;
                    }
                    case Constants.TYPE_SHORT_WAVE: {
                        if (mStrValue.isEmpty() || index >= mStrValue.size()) {
                            return;
                        }
                        // 画中间平均线
                        mPaintLine.setStrokeWidth(1);
                        mPaintLine.setColor(0xFFECECEC);
                        canvas.drawLine(DEFAULT_LEFT_DISTANCE_LANDSCAPE, lowerCenter, DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth, lowerCenter, mPaintLine);
                        mPaintLine.setStrokeWidth(2);
                        String strValue = formatDataException2Zero(mStrValue.get(index));
                        // Short-wave chart: a triangle across the candle's slot peaking
                        // mHeightShortWave above the axis for "1", below it for "-1", flat and
                        // transparent otherwise.
                        float peakY;
                        switch (strValue) {
                            case "1":
                                peakY = lowerCenter - mHeightShortWave;
                                mPaintLine.setColor(COLOR_MA5_RED);
                                break;
                            case "-1":
                                peakY = lowerCenter + mHeightShortWave;
                                mPaintLine.setColor(COLOR_MA5_GREEN);
                                break;
                            default:
                                peakY = lowerCenter;
                                mPaintLine.setColor(0);
                                break;
                        }
                        Path pathPeak = new Path();
                        pathPeak.moveTo(startX, lowerCenter);
                        pathPeak.lineTo(startX + (endX - startX) / 2, peakY);
                        pathPeak.lineTo(endX, lowerCenter);
                        canvas.drawPath(pathPeak, mPaintLine);
                        break;
                    }
                    case Constants.TYPE_VOLUME: {
                        if (mStrValue.isEmpty() || mMarkVolume.isEmpty() || index >= mStrValue.size() || index >= mMarkVolume.size()) {
                            return;
                        }
                        // Volume indicator bars rise from lowerBottom at mRateRect px per unit;
                        // mark "0" gives a filled green bar, anything else an outlined red one.
                        double dataValue = Double.parseDouble(formatDataException2Zero(mStrValue.get(index)));
                        boolean inverseValue = "0".equals(mMarkVolume.get(index));
                        mPaintRect.setStyle(inverseValue ? Paint.Style.FILL : Paint.Style.STROKE);
                        mPaintRect.setColor(inverseValue ? COLOR_MA5_GREEN : COLOR_MA5_RED);
                        canvas.drawRect(startX, (float) (lowerBottom - dataValue * mRateRect), endX, lowerBottom, mPaintRect);
                        break;
                    }
                    // These types only validate the series here and draw nothing in the lower
                    // pane.
                    case Constants.TYPE_TREND_LINE:
                    case Constants.TYPE_POSITION_LINE:
                    case Constants.TYPE_ENERGY_LINE:
                        if (mStrValue.isEmpty() || index >= mStrValue.size()) {
                            return;
                        }
                        break;
                    default:
                }
            } else {
                // Default bars scaled by lowerRate so the largest visible volume fills the pane.
                // In screen y a close below the previous close is a lower price, drawn filled
                // green; otherwise outlined red.
                double volumeValue = line.getTurnVolume(); // 底部采用成交量柱状图
                mPaintGreen.setStyle(Paint.Style.FILL);
                mPaintRed.setStyle(Paint.Style.STROKE);
                if (close > preClose) {
                    mPaintGreen.setColor(0xFF27BD6B);
                    canvas.drawRect(startX, (float) (lowerBottom - volumeValue * lowerRate), endX, lowerBottom, mPaintGreen);
                } else {
                    mPaintRed.setColor(0xFFFF413F);
                    canvas.drawRect(startX, (float) (lowerBottom - volumeValue * lowerRate), endX, lowerBottom, mPaintRed);
                }
            }
        }

        //绘制指标线路径
        if (isLandscape && this.mKlineType.equals("Day")) {
            if (TextUtils.isEmpty(chartType)) {
                return;
            }
            // Paths are stroked after the loop so each series forms one connected line; fund types
            // use the MA4 and MA8 colors, the strength line red for the first list and green for
            // the second.
            switch (chartType) {
                case Constants.TYPE_FUND_INFLOW_ALL:
                case Constants.TYPE_FUND_INFLOW_RETAIL:
                case Constants.TYPE_FUND_INFLOW_MAIN:
                case Constants.TYPE_FUND_ENERGY_ALL:
                case Constants.TYPE_FUND_ENERGY_MAIN:
                case Constants.TYPE_FUND_ENERGY_RETAIL:
                case Constants.TYPE_FUND_ACT_ALL:
                case Constants.TYPE_FUND_ACT_MAIN:
                case Constants.TYPE_FUND_ACT_RETAIL:
                    mPaintLine.setColor(COLOR_LINE_MA4);
                    canvas.drawPath(pathMA4, mPaintLine);
                    mPaintLine.setColor(COLOR_LINE_MA8);
                    canvas.drawPath(pathMA8, mPaintLine);
                    break;
                case Constants.TYPE_STRENGTH_LINE:
                    //绘制强弱线路径
                    mPaintLine.setColor(COLOR_MA5_RED);
                    canvas.drawPath(pathMA4, mPaintLine);
                    mPaintLine.setColor(COLOR_MA5_GREEN);
                    canvas.drawPath(pathMA8, mPaintLine);
                    break;
                default:
                    break;
            }
            // The question icon and, without rights, the lock overlay are drawn after the
            // indicator so they cover it.
            drawPermission(canvas);
        }
        // 画底部日期刻度
        int endMonthIndex = (mDataStartIndex + mShowDataNum) > dataSize ? dataSize : mDataStartIndex + mShowDataNum;
        // 获取最后一根蜡烛的月份
        String _lastMonth = mKLineData.get(endMonthIndex - 1 < 0 ? 0 : endMonthIndex - 1).getDate().substring(4, 6);
        // Date labels repeat the divider walk from the oldest visible month, so labels land at the
        // same x as the divider lines, centered on the slot. A label is drawn only when it starts
        // right of mXEndDetailData.
        float dateX = 0f;// 上一个日期刻度的横坐标
        // 画日期横坐标刻度，从右至左
        for (int i = mShowDataNum - 1; i >= 0; i--) {
            KLineEntity entity;
            if (mDataStartIndex + i >= dataSize) {
                entity = mKLineData.get(dataSize - 1);
            } else {
                entity = mKLineData.get(mDataStartIndex + i);
            }
            if (!entity.getDate().substring(4, 6).equals(_lastMonth)) {
                _lastMonth = entity.getDate().substring(4, 6);
                float mLatitudeX = 0;
                if (mShowDataNum > dataSize) {
                    int width = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE;
                    mLatitudeX = width + (dataSize - i - 1) * mCandleWidth + 2;
                } else
                    mLatitudeX = getWidth() + 1 - (i + 1) * mCandleWidth - DEFAULT_RIGHT_DISTANCE;
                if (mLatitudeX - dateX >= mCellWidth) {
                    mPaintDate.setColor(0xFFECECEC);
                    String date = entity.getDate();
                    // 日期居中显示
                    float date_index = mLatitudeX + mCandleWidth / 2 - mPaintDate.measureText(date) / 2;
                    if (date_index > mXEndDetailData) {
                        // 避免与指标数据文字重叠
                        mPaintDate.setColor(0xFF666666);
                        canvas.drawText(formatDate(String.valueOf(date)), date_index, UPER_CHART_BOTTOM + 2 * IMAGE_DIVIDER - 2 + DEFAULT_AXIS_TITLE_SIZE + UPER_SPACING, mPaintDate);
                    }
                    dateX = mLatitudeX;
                }
            }
        }

    }

    /**
     * Rising candles are filled only when isZsStock and isDuoKong are both true, otherwise hollow;
     * falling candles are always filled. In that same case a long/short entry for the candle
     * overrides both paints with one color, one for "1", another for "-1" and a neutral one
     * otherwise, so body color follows the series rather than the price move.
     */
    private void setDuoKongPaintColor(int index) {
        boolean xml_isDuokong = isZsStock && isDuoKong;
        mPaintRed.setStyle(xml_isDuokong ? Paint.Style.FILL : Paint.Style.STROKE);
        mPaintGreen.setStyle(Paint.Style.FILL);
        // 获取多空指标，没有时使用默认颜色
        if (!xml_isDuokong || mMultiSpace.isEmpty() || index >= mMultiSpace.size()) {
            mPaintRed.setColor(0xFFFF413F);
            mPaintGreen.setColor(0xFF27BD6B);
            return;
        }
        int color;
        switch (mMultiSpace.get(index)) {
            case "1":
                color = 0xFFBE0C0B;
                break;
            case "-1":
                color = 0xFF077B3B;
                break;
            default:
                color = 0xFF999999;
                break;
        }
        mPaintRed.setColor(color);
        mPaintGreen.setColor(color);
    }

    /**
     * Draws the MA5, MA10 and MA30 legend along the top margin: a dot and the value for the candle
     * at index, entries MATitleWidth apart, starting at the landscape plot edge or at 0 in
     * portrait. index must be within mKLineData.
     */
    private void drawMAData(Canvas canvas, int index) {
        float start = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : 0;
        float first = DEFAULT_AXIS_TITLE_SIZE + start;// 顶部第一个小点的位置
        float second = DEFAULT_AXIS_TITLE_SIZE + start + MATitleWidth;//第二个点的位置
        float third = DEFAULT_AXIS_TITLE_SIZE + start + 2 * MATitleWidth;//第三个点的位置
        // 小点的纵坐标
        float up_bottom = (DEFAULT_TOP_DISTANCE - UPER_SPACING) / 2;
        // Dots sit halfway down the band above the upper pane, and the text baseline is one title
        // size from the top.
        float txtY = DEFAULT_AXIS_TITLE_SIZE;

        /* 小点与文字的间距 */
        int txtMarginLR = 20;
        /* 小点的半径 */
        int pointRadius = 6;
        mPaintPress.setColor(0xFFF314F8);
        canvas.drawCircle(first, up_bottom, pointRadius, mPaintPress);
        canvas.drawText("MA5=" + CowboyMathUtil.num2formate2(mKLineData.get(index).getFiveAvgPrice(), 2), first + txtMarginLR, txtY, mPaintPress);
        mPaintPress.setColor(0xFFF7750B);
        canvas.drawCircle(second, up_bottom, pointRadius, mPaintPress);
        canvas.drawText("MA10=" + CowboyMathUtil.num2formate2(mKLineData.get(index).getTenAvgPrice(), 2), second + txtMarginLR, txtY, mPaintPress);
        mPaintPress.setColor(0xFF3196FF);
        canvas.drawCircle(third, up_bottom, pointRadius, mPaintPress);
        canvas.drawText("MA30=" + CowboyMathUtil.num2formate2(mKLineData.get(index).getThirtyAvgPrice(), 2), third + txtMarginLR, txtY, mPaintPress);
    }

    /**
     * Draws one segment of each moving average from the candle at index - 1, one slot to the
     * right, to the candle at index, so index 0 has none. The first parameter receives
     * margin_right. A segment is skipped when either end is 0, marking a missing average. Y uses
     * getData's scale without its 2 px offset.
     */
    private void drawMAThreeLines(int mCellWidth, Canvas canvas, int i, int index) {
        /**画日线图的三条MA线**/
        if (index == 0) return;
        float margin_left = isLandscape ? DEFAULT_LEFT_DISTANCE_LANDSCAPE : DEFAULT_LEFT_DISTANCE;
        boolean drawInvertColor = mShowDataNum > dataSize;// 显示个数大于数据个数时从左侧开始绘制
        float centerX;
        if (drawInvertColor) {
            // Slot of index - 1 when short data is left-anchored; X_2 below is one slot further
            // left, the slot of index.
            centerX = margin_left + mCandleWidth * (dataSize - i + 1) - mCandleWidth / 2;
        } else {
            centerX = margin_left + mCellWidth - mCandleWidth * (i - 1) - mCandleWidth / 2;
        }
        double mMA5tt = mKLineData.get(index - 1).getFiveAvgPrice();
        double mMA10tt = mKLineData.get(index - 1).getTenAvgPrice();
        double mMA30tt = mKLineData.get(index - 1).getThirtyAvgPrice();
        float ma_base = DEFAULT_TOP_DISTANCE + IMAGE_DIVIDER;
        float ma5_1 = (float) ((mMaxPrice - mMA5tt) * rate + ma_base);
        float ma10_1 = (float) ((mMaxPrice - mMA10tt) * rate + ma_base);
        float ma30_1 = (float) ((mMaxPrice - mMA30tt) * rate + ma_base);
        float X_2;
        if (drawInvertColor) {
            X_2 = centerX - mCandleWidth;
        } else {
            X_2 = margin_left + mCellWidth - i * mCandleWidth - mCandleWidth / 2;
        }
        double mMA5 = mKLineData.get(index).getFiveAvgPrice();
        double mMA10 = mKLineData.get(index).getTenAvgPrice();
        double mMA30 = mKLineData.get(index).getThirtyAvgPrice();
        float ma5_2 = (float) ((mMaxPrice - mMA5) * rate + ma_base);
        float ma10_2 = (float) ((mMaxPrice - mMA10) * rate + ma_base);
        float ma30_2 = (float) ((mMaxPrice - mMA30) * rate + ma_base);
        if (!(mMA5 == 0 || mMA5tt == 0)) {
            mPaintMAThreeLines.setColor(0xFFF314F8);
            canvas.drawLine(centerX, ma5_1, X_2, ma5_2, mPaintMAThreeLines);
        }
        if (!(mMA10 == 0 || mMA10tt == 0)) {
            mPaintMAThreeLines.setColor(0xFFF7750B);
            canvas.drawLine(centerX, ma10_1, X_2, ma10_2, mPaintMAThreeLines);
        }
        if (!(mMA30 == 0 || mMA30tt == 0)) {
            mPaintMAThreeLines.setColor(0xFF3196FF);
            canvas.drawLine(centerX, ma30_1, X_2, ma30_2, mPaintMAThreeLines);
        }
    }

    /**
     * @param canvas
     * @param index
     */
    private void drawItemDetailData(Canvas canvas, int index) {
        // Writes indicator values for the candle at index into the detail row, in landscape daily
        // mode only, and records where the text ends in mXEndDetailData so date labels stay clear.
        // Each line is prefixed with the type name at positionNext when that position exists in
        // listStockIndex.
        if (!isLandscape || !mKlineType.equals("Day")) return;

        if (TextUtils.isEmpty(chartType)) {
            return;
        }
        switch (chartType) {
            case Constants.TYPE_FUND_INFLOW_ALL:
            case Constants.TYPE_FUND_INFLOW_RETAIL:
            case Constants.TYPE_FUND_INFLOW_MAIN:
            case Constants.TYPE_FUND_ENERGY_ALL:
            case Constants.TYPE_FUND_ENERGY_MAIN:
            case Constants.TYPE_FUND_ENERGY_RETAIL:
            case Constants.TYPE_FUND_ACT_ALL:
            case Constants.TYPE_FUND_ACT_MAIN:
            case Constants.TYPE_FUND_ACT_RETAIL:
                drawItemDetailDataByType(canvas, index, chartType);
                break;
            case Constants.TYPE_MARKET_TRENDS:
            case Constants.TYPE_SHORT_WAVE:
                drawIndexMarketAndShort(canvas, index, chartType);
                break;
            case Constants.TYPE_STRENGTH_LINE: {
                if (mXList.isEmpty() || mYList.isEmpty() || index >= mXList.size() || index >= mYList.size()) {
                    break;
                }
                String indexPrefix = "";
                if (positionNext >= 0 && positionNext < listStockIndex.size()) {
                    StockIndexModel model = listStockIndex.get(positionNext);
                    indexPrefix = model.getTypeName() + ":";
                }
                // Strong and weak values sit side by side in red and green; missing values show
                // --.
                String strongStr = "强:" + formatDataException(mXList.get(index), "--", chartType);
                String weakStr = " 弱:" + formatDataException(mYList.get(index), "--", chartType);
                mPaintDetailData.setColor(COLOR_MA5_RED);
                String strongText = indexPrefix + strongStr;
                canvas.drawText(strongText, mXDetailData, mYDetailData, mPaintDetailData);
                float position = mXDetailData + mPaintDetailData.measureText(strongText);
                mPaintDetailData.setColor(COLOR_MA5_GREEN);
                canvas.drawText(weakStr, position, mYDetailData, mPaintDetailData);
                mXEndDetailData = position + mPaintDetailData.measureText(weakStr);
                break;
            }
            case Constants.TYPE_VOLUME: {
                if (mStrValue.isEmpty() || mMarkVolume.isEmpty() || index >= mStrValue.size() || index >= mMarkVolume.size()) {
                    break;
                }
                String indexPrefix = "";
                if (positionNext >= 0 && positionNext < listStockIndex.size()) {
                    StockIndexModel model = listStockIndex.get(positionNext);
                    indexPrefix = model.getTypeName() + ":";
                }
                String value = mStrValue.get(index);
                boolean isEmpty = confirmDataException(value);
                boolean inverseValue = "0".equals(mMarkVolume.get(index));
                mPaintDetailData.setColor(inverseValue ? COLOR_MA5_GREEN : COLOR_MA5_RED);
                // 成交量: 1万手以下直接显示xx手，1万手及以上显示xx万手
                StringBuilder valueStr = new StringBuilder();
                // Missing values show --手; below 10,000 the raw double is appended, so 1234 shows
                // as 1234.0手; larger values are converted to 万手.
                if (isEmpty) {
                    valueStr.append("--").append("手");
                } else {
                    double data = Double.parseDouble(value);
                    if (data < 10000) {
                        valueStr.append(data).append("手");
                    } else {
                        valueStr.append(CowboyMathUtil.num2WanWith2Precision(value)).append("万手");
                    }

                }
                String volumeStr = indexPrefix + valueStr.toString();
                canvas.drawText(volumeStr, mXDetailData, mYDetailData, mPaintDetailData);
                mXEndDetailData = mXDetailData + mPaintDetailData.measureText(volumeStr);
                break;
            }
            default:
        }
    }

    /**
     * Detail row for fund types: the MA5 value colored by sign, then MA4 and MA8 in their line
     * colors. Fund-inflow types add the 万元 unit and 万 formatting. Fund-act types subtract 1 before
     * the sign test and display, so "1.25" shows 0.25 in red and "0.8" about -0.2 in green.
     */
    private void drawItemDetailDataByType(Canvas canvas, int index, String chartType) {
        if (mMA4.isEmpty() || mMA5.isEmpty() || mMA8.isEmpty() || index >= mMA4.size() || index >= mMA5.size() || index >= mMA8.size()) {
            return;
        }
        float position;
        String indexPrefix = "";
        if (positionNext >= 0 && positionNext < listStockIndex.size()) {
            StockIndexModel model = listStockIndex.get(positionNext);
            indexPrefix = model.getTypeName() + ":";
        }
        boolean isEmpty = confirmDataException(mMA5.get(index));
        boolean isData = false;
        boolean isFund = false;
        String unit = " ";
        switch (chartType) {
            case Constants.TYPE_FUND_INFLOW_ALL:
            case Constants.TYPE_FUND_INFLOW_RETAIL:
            case Constants.TYPE_FUND_INFLOW_MAIN:
                unit = "万元 ";
                isData = true;
                break;
            case Constants.TYPE_FUND_ACT_ALL:
            case Constants.TYPE_FUND_ACT_MAIN:
            case Constants.TYPE_FUND_ACT_RETAIL:
                isFund = true;
                break;
            default:
                break;
        }
        String value = "--" + unit;
        if (isEmpty) {
            // A missing MA5 still draws -- plus the unit, in red.
            mPaintDetailData.setColor(COLOR_MA5_RED);
        } else {
            String valueStr = mMA5.get(index);
            float data = isFund ? Float.parseFloat(valueStr) - 1 : Float.parseFloat(valueStr);
            mPaintDetailData.setColor(data > 0 ? COLOR_MA5_RED : COLOR_MA5_GREEN);
            String dataStr = isFund ? String.valueOf(data) : valueStr;
            value = isData ? CowboyMathUtil.num2WanWith2Precision(valueStr) + unit : CowboyMathUtil.formatNum2String2Precision(dataStr) + unit;
        }
        String khb5 = indexPrefix + value;
        canvas.drawText(khb5, mXDetailData, mYDetailData, mPaintDetailData);
        position = mXDetailData + mPaintDetailData.measureText(khb5);
        String khb4;
        khb4 = "短期:" + formatDataException(mMA4.get(index), "--", chartType) + unit;
        mPaintDetailData.setColor(COLOR_LINE_MA4);
        canvas.drawText(khb4, position, mYDetailData, mPaintDetailData);
        position += mPaintDetailData.measureText(khb4);
        String khb8 = "中期:" + formatDataException(mMA8.get(index), "--", chartType) + unit;
        mPaintDetailData.setColor(COLOR_LINE_MA8);
        canvas.drawText(khb8, position, mYDetailData, mPaintDetailData);
        mXEndDetailData = position + mPaintDetailData.measureText(khb8);
    }

    /**
     * @param canvas
     * @param index
     * @param chartType
     */
    private void drawIndexMarketAndShort(Canvas canvas, int index, String chartType) {
        // Detail text for the trend and short-wave types: "1" and "-1" become their wording in red
        // or green and missing values become --. Nothing is drawn when listStockIndex is empty.
        if (mStrValue.isEmpty() || index >= mStrValue.size()) {
            return;
        }
        if (listStockIndex == null || listStockIndex.size() == 0) {
            return;
        }
        String indexPrefix = "";
        if (positionNext >= 0 && positionNext < listStockIndex.size()) {
            StockIndexModel model = listStockIndex.get(positionNext);
            indexPrefix = model.getTypeName() + ":";
        }
        boolean isMarket = Constants.TYPE_MARKET_TRENDS.equals(chartType);
        String value = "";
        String valueStr = mStrValue.get(index);
        boolean isEmpty = confirmDataException(valueStr);
        if (isEmpty) {
            value = "--";
        } else {
            switch (valueStr) {
                case "-1":
                    value = isMarket ? "悲观" : "短线看空";
                    mPaintDetailData.setColor(COLOR_MA5_GREEN);
                    break;
                case "1":
                    value = isMarket ? "乐观" : "短线看多";
                    mPaintDetailData.setColor(COLOR_MA5_RED);
                    break;
                default:
                    // Other values keep an empty label and set a transparent paint, so the drawn
                    // line is not visible.
                    mPaintDetailData.setColor(0);
                    break;
            }
        }
        value = indexPrefix + value;
        canvas.drawText(value, mXDetailData, mYDetailData, mPaintDetailData);
        mXEndDetailData = mXDetailData + mPaintDetailData.measureText(value);
    }

    /**
     * Treats the literal strings "NaN" and "null", empty strings and null as missing; every
     * parsing helper below checks this first.
     */
    private boolean confirmDataException(String data) {
        return "NaN".equals(data) || "null".equals(data) || TextUtils.isEmpty(data);
    }

    /**
     * Missing values become "0.00", which parses to zero; other strings pass through unchanged and
     * must parse as numbers wherever callers parse them.
     */
    private String formatDataException2Zero(String data) {
        return confirmDataException(data) ? "0.00" : data;
    }

    /**
     * Fund-act values are offset by 1 so that 1 maps to the zero axis, e.g. "1.5" becomes 0.5;
     * missing values give 0.
     */
    private float formatDataExceptionFundAct(String data) {
        return confirmDataException(data) ? 0f : Float.parseFloat(data) - 1;
    }

    /**
     * Formats a detail value by chartType string: "7", "8" and "9" subtract 1 first, "1", "2" and
     * "3" use 万 formatting, and all others use two decimals; missing data returns exceptionStr.
     */
    private String formatDataException(String data, String exceptionStr, String chartType) {
        if (confirmDataException(data)) {
            return exceptionStr;
        }
        // 7、8、9类指标按减1后显示
        boolean isStregthFund = "7".equals(chartType) || "8".equals(chartType) || "9".equals(chartType);
        if (isStregthFund) {
            return CowboyMathUtil.formatNum2String2Precision(String.valueOf(Double.parseDouble(data) - 1));
        } else if ("1".equals(chartType) || "2".equals(chartType) || "3".equals(chartType)) {
            // 两位小数，万元单位
            return CowboyMathUtil.num2WanWith2Precision(data);
        } else {
            return CowboyMathUtil.formatNum2String2Precision(data);
        }
    }

    /**
     * Largest turnover volume in the visible window, found by setCurrentData; it sets lowerRate
     * and picks the volume label's unit band.
     */
    private double lowMaxDp;

    /**
     * Pixels per volume unit for the default lower bar chart; setCurrentData sets it only when
     * lowMaxDp is positive.
     */
    private double lowerRate;

    private Context mContext;

    /**
     * Set with hasRight from the same flag. A tap on the lower pane's right square opens the
     * permission listener without type data when set, except for the volume chart.
     */
    private boolean isVisible;

    /**
     * Set by setStockQuoDayResponse; true turns off the long/short markers and, with isDuoKong,
     * turns on multi-space coloring.
     */
    private boolean isZsStock;

    /**
     * 多点触控
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With CowboySetting.isShowDetail the view handles panning, pinch zoom, long-press
        // crosshair, load triggers and lower-pane taps, consuming every event. Otherwise it only
        // turns a quick tap, under 200 ms and 20 px each way, into performClick.
        if (CowboySetting.isShowDetail) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: // 第一个手指按下
                    // mode counts fingers; the raw screen x anchors panning, and the long press is
                    // armed for one second.
                    mode = DOWN;
                    TOUCH_MODE = DOWN;
                    mStartX = event.getRawX();
                    mStartY = event.getRawY();
                    this.mInitStartX = event.getRawX();
                    // A new gesture starts with the banner's slot count and drag distance at zero
                    // and the loading label off.
                    moreKandleIndex = 0;
                    moveDistance = 0;
                    showLoading = false;
                    handler.postDelayed(mLongPressed, 1000);
                    xDown = event.getX();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:// 当触屏第二个手指触发
                    mode++;
                    TOUCH_MODE = ZOOM;
                    // Second finger: switch to zoom, record the finger spacing and cancel the
                    // pending long press.
                    oldDistance = spacing(event);
                    handler.removeCallbacks(mLongPressed);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 长按后滑动(显示蜡烛详细信息)
                    if (mIsLongPressed) {
                        // The crosshair follows the finger; redraws are throttled to horizontal
                        // moves of more than 6 px since the last redraw.
                        this.mStartX = event.getRawX();
                        mStartY = event.getRawY();
                        mLastMotionY = event.getY();
                        this.showDetails = true;
                        float dist = Math.abs(mStartX - mInitStartX);
                        if (dist > 6) { // 触发刷新最小距离
                            postInvalidate();
                            mInitStartX = mStartX;
                        }
                    } else {
                        // 数据为空, 逃逸
                        if (mKLineData == null || dataSize <= 0) {
                            return true;
                        }

                        this.showDetails = false;
                        if (TOUCH_MODE == MOVE) {
                            // Panning: dist is measured from the last applied anchor, and only
                            // whole candle widths move the window, so the remainder carries over.
                            // E.g. -40 px with 12.5 px candles moves 3 candles toward the newest
                            // data.
                            float dist = event.getRawX() - mInitStartX;
                            this.mStartX = event.getRawX();
                            mStartY = event.getRawY();
                            if (dist < 0) {// K线向左移动
                                if (actionNote != null)
                                    actionNote.setEnabled(false, 3);
                                if (Math.abs(dist) > mCandleWidth) {
                                    int index = (int) (Math.abs(dist) / mCandleWidth);
                                    mInitStartX = event.getRawX();
                                    mDataStartIndex = mDataStartIndex - index;
                                    // Past the newest candle: clamp to 0 and, if newer data was
                                    // trimmed earlier and no request is pending, ask for it;
                                    // otherwise post the already-latest note.
                                    if (mDataStartIndex < 0) {
                                        mDataStartIndex = 0;
                                        if (ClickUitils.isFastClick()) {
                                            if (!isLoadNewData) {
                                                if (isHasNewData) {
                                                    isLoadNewData = true;
                                                    // 获取最新数据
                                                    loadNewData();
                                                } else {
                                                    if (actionNote != null)
                                                        actionNote.sendNote(R.string.stock_kcharts_load_latest, true, 4);
                                                }
                                            }
                                        }
                                    }
                                    // 临界处理
                                    if ((mDataStartIndex + mShowDataNum) % 250 == 0) {
                                        // When the window's far end lands on a multiple of 250 the
                                        // anchor is reset to the current x.
                                        mInitStartX = event.getRawX();
                                    }
                                    // 向左滑动过程中收起加载更多
                                    if (isLoadMore && (mDataStartIndex > dataSize - mShowDataNum && dataSize > 249)) {
                                        // Dragging back toward newer data while the banner is open
                                        // shrinks it, hiding it once less than one candle width of
                                        // drag remains.
                                        moveDistance = moveDistance - Math.abs(dist);
                                        moreKandleIndex = moreKandleIndex - index;
                                        if (moveDistance < mCandleWidth) {
                                            showAddMore = false;
                                        }
                                    }
                                }
                            } else if (dist > 0) {// K线向右移动
                                if (actionNote != null)
                                    actionNote.setEnabled(false, 4);
                                // Moves the window toward older candles by whole slots. Past the
                                // oldest data with more to load, each slot opens the banner
                                // further, up to DEFAULT_ADD_MORE_LENGTH / mCandleWidth slots;
                                // e.g. a 324 px banner with 12.5 px candles caps at int(25.92) =
                                // 25.
                                if (Math.abs(dist) > mCandleWidth) {
                                    int index = (int) (Math.abs(dist) / mCandleWidth);
                                    mDataStartIndex = mDataStartIndex + index;
                                    mInitStartX = event.getRawX();
                                    if (isLoadMore && (mDataStartIndex > dataSize - mShowDataNum && dataSize > 249)) {
                                        moveDistance = moveDistance + Math.abs(dist);
                                        moreKandleIndex = moreKandleIndex + index;
                                        showAddMore = true;
                                        if ((moreKandleIndex * mCandleWidth) >= DEFAULT_ADD_MORE_LENGTH) {
                                            moreKandleIndex = (int) (DEFAULT_ADD_MORE_LENGTH / mCandleWidth);
                                        }
                                    }
                                    //已到底部
                                    if (!isLoadMore && (mDataStartIndex + mShowDataNum) >= mTradeDates.size()) {
                                        if (ClickUitils.isFastClick()) {
                                            if (actionNote != null)
                                                actionNote.sendNote(R.string.stock_kcharts_load_over, true, 3);
                                        }
                                    }
                                }
                            }
                            // setCurrentData clamps the new window and rescales before the redraw.
                            setCurrentData();
                            postInvalidate();
                        } else if (TOUCH_MODE == ZOOM) {
                            // Spreading fingers calls zoomOut, for fewer and wider candles, and
                            // pinching calls zoomIn; zoomIn receives the old spacing as its first
                            // argument, so its difference is positive.
                            if (mode >= 2) {
                                newDistance = spacing(event);
                                if (newDistance > oldDistance) {
                                    zoomOut(newDistance, oldDistance);// 缩小
                                }
                                if (newDistance < oldDistance) {
                                    zoomIn(oldDistance, newDistance);// 放大
                                }
                            }
                            setCurrentData();
                            postInvalidate();
                        } else if (TOUCH_MODE == DOWN) {
                            // Still deciding: moving 15 px horizontally from the down point turns
                            // the gesture into a pan and cancels the long press.
                            float dist = Math.abs(event.getRawX() - mStartX);
                            if (dist < MIN_MOVE_DISTANCE) {
                                TOUCH_MODE = DOWN;
                            } else {
                                TOUCH_MODE = MOVE;
                                handler.removeCallbacks(mLongPressed);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mode = NONE;
                    TOUCH_MODE = NONE;
                    showDetails = false;
                    break;
                // 当触屏第二个手指离开的时候触发
                case MotionEvent.ACTION_POINTER_UP:
                    mode--;
                    TOUCH_MODE = NONE;
                    break;
                case MotionEvent.ACTION_UP:
                    // Ends all gesture state and hides the activity's long-press layout, again
                    // casting mContext to StockQuotaActivity.
                    mode = NONE;
                    TOUCH_MODE = NONE;
                    handler.removeCallbacks(mLongPressed);
                    showDetails = false;
                    mIsLongPressed = false;
                    if (CowboySetting.isShowDetail && mContext != null)
                        ((StockQuotaActivity) mContext).hideLongPressLayout();
                    // 判断是否点击了底部指标图右侧的权限区域
                    float x = event.getX();
                    float y = event.getY();
                    // Hit test for the square at the right end of the lower pane, one pane height
                    // wide. Without rights and with a non-empty mUrlStockIndexProduct the listener
                    // gets the full permission data; otherwise, with isVisible and a non-volume
                    // chart, it gets the URL and title with an empty type and hasRight 0.
                    if (x > DEFAULT_LEFT_DISTANCE_LANDSCAPE + this.mWidth - (lowerBottom - lowerTop) && x < DEFAULT_LEFT_DISTANCE_LANDSCAPE + this.mWidth && y > lowerTop && y < lowerBottom
                            && ClickUitils.isFastClick()) {
                        if (mOnPermissionIconClickListener != null && !hasRight && !TextUtils.isEmpty(mUrlStockIndexProduct)) {
                            mOnPermissionIconClickListener.OnPermissionIconClick(mUrlStockIndexProduct, chartType, mHasRight, webTitle, contractUrl, protocolUrl);
                            return true;
                        }
                        if (mOnPermissionIconClickListener != null && isVisible && !Constants.TYPE_VOLUME.equals(chartType)) {
                            mOnPermissionIconClickListener.OnPermissionIconClick(mUrlStockIndexProduct, "", 0, webTitle, "", "");
                            return true;
                        }
                    }
                    if (ClickUitils.isFastClick()) {
                        // A tap inside the lower pane moving under 15 px horizontally advances to
                        // the next indicator type and reports its position.
                        if (x > DEFAULT_LEFT_DISTANCE_LANDSCAPE && x < DEFAULT_LEFT_DISTANCE_LANDSCAPE + this.mWidth && y > this.lowerTop && y < this.lowerBottom) {
                            if (mOnChartClickListener != null && (Math.abs(x - xDown)) < 15) {
                                mOnChartClickListener.OnChartClick(confirmNextChartType());
                                return true;
                            }
                        }
                    }
                    // 加载更多数据
                    if (moreKandleIndex == (int) (DEFAULT_ADD_MORE_LENGTH / mCandleWidth)) {
                        // Loads more only when the banner was dragged fully open; otherwise it
                        // collapses and the window snaps back to end at the oldest candle.
                        loadMoreData();
                        showLoading = true;
                    } else {
                        moreKandleIndex = 0;
                        // e.g. 300 candles, 80 shown and start 230: start becomes 220. With fewer
                        // candles than slots this goes negative, and setCurrentData resets it to
                        // 0.
                        if (mDataStartIndex + mShowDataNum > dataSize) {
                            mDataStartIndex = dataSize - mShowDataNum;
                        }
                        setCurrentData();
                        postInvalidate();
                    }
                    break;
                default:
                    break;
            }
            return true;
        } else {
            // Compares getAction() unmasked; every action other than down and up returns false.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTimeActionDown = System.currentTimeMillis();
                    mDownX = event.getX();
                    mDownY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    boolean isValidClick = System.currentTimeMillis() - mTimeActionDown < 200;
                    boolean isValidX = Math.abs((event.getX() - mDownX)) < 20; // 20像素内视为点击
                    boolean isValidY = Math.abs((event.getY() - mDownY)) < 20;
                    if (isValidClick && isValidX && isValidY) {
                        performClick();
                    }
                    return true;
                default:
            }
        }
        return false;
    }

    /**
     * Receives mUrlStockIndexProduct, the chart type, the rights flag, the page title and the two
     * further URLs when the locked or question square is tapped.
     */
    public interface OnPermissionIconClickListener {
        void OnPermissionIconClick(String url, String chartType, int hasRight, String webTitle, String contractUrl, String protocolUrl);
    }

    /**
     * OnLoadMore gets the chart type, the oldest trade date and the K-line type when older data is
     * wanted; OnLoadNewData gets the K-line type, the chart type and the newest trade date, in
     * that order.
     */
    public interface OnLoadMoreKlineListener {
        void OnLoadMore(String type, String keyTime, String keyType);

        void OnLoadNewData(String keyType, String type, String keyTime);
    }

    /**
     * Receives positionNext after confirmNextChartType has advanced it.
     */
    public interface OnChartClickListener {
        void OnChartClick(int positionNext);
    }

    /**
     * Receives the top indicator's rights flag and page data each time its history points are
     * loaded or merged.
     */
    public interface UpdateRight {
        void sendRight(int hasRight, String url, String webTitle, String contractUrl, String protocolUrl);
    }

    /**
     * Type codes used: sendNote 1 at the minimum candle count, 2 at the maximum, 3 at the oldest
     * end, 4 at the newest; setEnabled(false, type) 1 when pinching in, 2 when spreading, 3 when
     * panning toward newer data and 4 toward older.
     */
    public interface ActionNote {
        void sendNote(int noteRes, boolean show, int type);

        void setEnabled(boolean enabled, int type);
    }

    /**
     * 计算两指之间的距离
     *
     * @param event
     * @return
     */
    private float spacing(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1, e.g. fingers 3 px and 4 px apart on the two
        // axes give 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 两指收拢，显示更多蜡烛
     *
     * @param newDis
     * @param oldDis
     */
    private void zoomIn(float newDis, float oldDis) {
        // Each candle width of pinching adds two slots and moves start one slot newer, growing the
        // window by one candle on each side; e.g. 40 px with 12.5 px candles adds 6 slots and
        // moves start back 3. At 250 it clamps, posts a note and keeps oldDistance.
        if (actionNote != null)
            actionNote.setEnabled(false, 1);
        // 与画蜡烛宽度同级
        if (newDis - oldDis > mCandleWidth) {
            // 乘2,为了让每个蜡烛缩放占更多空间,手势更加明显
            int index = (int) ((newDis - oldDis) / mCandleWidth);
            mShowDataNum = mShowDataNum + index * 2;
            if (mShowDataNum > MAX_CANDLE_NUM) {
                mShowDataNum = MAX_CANDLE_NUM;
                // 视图不再刷新
                if (ClickUitils.isFastClick()) {
                    if (actionNote != null)
                        actionNote.sendNote(R.string.stock_kcharts_zoomin, true, 2);
                }
                return;
            } else {
                mDataStartIndex = mDataStartIndex - index;
                if (mDataStartIndex <= 0) {
                    mDataStartIndex = 0;
                }
            }
            oldDistance = newDistance;
        }
    }

    /**
     * 两指张开，显示更少蜡烛
     *
     * @param newDis
     * @param oldDis
     */
    private void zoomOut(float newDis, float oldDis) {
        // Each candle width of spreading removes two slots and, while the window is still shorter
        // than the data, moves start one slot older so it shrinks from both sides. Below 20 it
        // clamps and posts a note.
        if (actionNote != null)
            actionNote.setEnabled(false, 2);
        // 与画蜡烛宽度同级
        if (newDis - oldDis > mCandleWidth) {
            int index = (int) ((newDis - oldDis) / mCandleWidth);
            mShowDataNum = mShowDataNum - index * 2;
            if (mShowDataNum < MIN_CANDLE_NUM) {
                mShowDataNum = MIN_CANDLE_NUM;
                // 视图不再刷新
                if (ClickUitils.isFastClick()) {
                    if (actionNote != null)
                        actionNote.sendNote(R.string.stock_kcharts_zoomout, true, 1);
                }
                return;
            } else {
                // 如果显示的数据个数大于数据个数，则不会进行偏移
                if (mShowDataNum < dataSize) {
                    mDataStartIndex = mDataStartIndex + index;
                }
            }
            oldDistance = newDistance;
        }
    }

    /**
     * 动态设置日K图的最大、最小值的坐标
     */
    private void setCurrentData() {
        // 与size一直关联
        dataSize = mKLineData.size();
        // Recalculates scales for the visible window: resets the indicator extremes, clamps
        // mDataStartIndex, then scans [start, start + mShowDataNum) for the price range, the
        // largest volume and the indicator extremes, and derives the pixel rates. Every data or
        // window change calls it before redrawing.
        if (dataSize <= 0) {
            return;
        }
        resetChartRate();
        // Caps the accumulated banner drag at the banner's length.
        moveDistance = moveDistance > DEFAULT_ADD_MORE_LENGTH ? DEFAULT_ADD_MORE_LENGTH : moveDistance;
        // 窗口显示数据大于数据缓存,从头开始绘图
        if (mShowDataNum > dataSize) {
            mDataStartIndex = 0;
            showAddMore = false;
        } else {
            // The window may run past the data only by the open banner slots; e.g. 300 candles, 80
            // shown and 5 open slots allow start up to 225.
            if (mDataStartIndex + mShowDataNum > dataSize + moreKandleIndex) {
                mDataStartIndex = dataSize - mShowDataNum + moreKandleIndex;
            }
        }
        if (mDataStartIndex < 0) {
            mDataStartIndex = 0;
        }
        //  恢复至最大最小值
        if (mDataStartIndex >= 0 && mDataStartIndex < dataSize) {
            // Seeds the range from the first visible candle so the scan below can only widen it.
            mMinPrice = mKLineData.get(mDataStartIndex).getLow();
            mMaxPrice = mKLineData.get(mDataStartIndex).getHigh();
            lowMaxDp = mKLineData.get(mDataStartIndex).getTurnVolume();
        }
        // 获取显示区间内的最大与最小值
        for (int i = mDataStartIndex; i < dataSize && i < mShowDataNum + mDataStartIndex; i++) {
            KLineEntity line = mKLineData.get(i);
            double min_temp = line.getLow();
            // Zero values are ignored as missing by the compare helpers, so an absent moving
            // average does not pull the range down to 0.
            compareZeroSelectMinPrice(min_temp);
            double max_temp = line.getHigh();
            compareZeroSelectMaxPrice(max_temp);

            double dp = line.getTurnVolume();

            if (dp > lowMaxDp) {
                lowMaxDp = dp;
            }
            // 均线指标
            double maxPrice_temp;

            //五日均价
            maxPrice_temp = line.getFiveAvgPrice();
            compareZeroSelectMaxPrice(maxPrice_temp);
            compareZeroSelectMinPrice(maxPrice_temp);

            //十日均价
            maxPrice_temp = line.getTenAvgPrice();
            compareZeroSelectMaxPrice(maxPrice_temp);
            compareZeroSelectMinPrice(maxPrice_temp);

            //三十日均价
            maxPrice_temp = line.getThirtyAvgPrice();
            compareZeroSelectMaxPrice(maxPrice_temp);
            compareZeroSelectMinPrice(maxPrice_temp);

            // 横屏时计算指标的最大最小值
            if (isLandscape) {
                measureStockIndexMaxMin(i);
            }
        }
        // A zero maximum leaves lowerRate unchanged. mLowerChartHeight comes from
        // measureWidthHeight, so before the first layout the rate is 0 until the next
        // recalculation.
        if (lowMaxDp > 0) {
            lowerRate = (float) (mLowerChartHeight / lowMaxDp);
        }
        measureStockIndexRate();
    }

    /**
     * Only nonzero values can raise the maximum; the minimum helper below likewise skips zeros.
     */
    private void compareZeroSelectMaxPrice(double maxPrice_temp) {
        if (maxPrice_temp != 0) {
            if (maxPrice_temp > mMaxPrice) {
                mMaxPrice = maxPrice_temp;
            }
        }
    }

    private void compareZeroSelectMinPrice(double minPrice_temp) {
        if (minPrice_temp != 0) {
            if (minPrice_temp < mMinPrice) {
                mMinPrice = minPrice_temp;
            }
        }
    }

    /**
     * 长按移动
     */
    Runnable mLongPressed = new Runnable() {

        @Override
        public void run() {
            // Posted one second after ACTION_DOWN and cancelled by a second finger, a pan or
            // lifting; firing switches moves to crosshair mode and shows details at once.
            mIsLongPressed = true;
            showDetails = true;
            postInvalidate();
        }
    };

    /**
     * 设置K线数据
     *
     * @param mListData
     */
    public void setDateList(List<KLineEntity> mListData) {
        // Null or empty input sets mKLineData to an empty list. onDraw then draws only borders and
        // latitudes.
        if (mListData == null || mListData.size() <= 0) {
            this.mKLineData = new ArrayList<KLineEntity>();
            postInvalidate();
            return;
        }
        // A full page of 250 candles means older data may exist. The list is kept as given rather
        // than copied, so later appends add to the caller's list.
        isLoadMore = mListData.size() >= 250;
        this.mKLineData = mListData;
        // 更新
        setCurrentData();
        postInvalidate();
    }

    /**
     * Appends older candles at the end. mDataStartIndex is set from the pre-append dataSize, the
     * start that showed the oldest candles, so the view stays put. Empty input stops further
     * loading but triggers no recalculation or redraw.
     */
    public void setAddDateList(List<KLineEntity> listData) {
        if (listData == null || listData.size() <= 0) {
            // 没有更多数据
            moreKandleIndex = 0;
            mDataStartIndex = dataSize - mShowDataNum;
            showAddMore = false;
            isLoadMore = false;
        } else {
            isLoadMore = listData.size() >= 250;
            moreKandleIndex = 0;
            mDataStartIndex = dataSize - mShowDataNum;
            this.mKLineData.addAll(listData);
            showAddMore = false;
            setCurrentData();
            postInvalidate();
        }
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Button form of zoomOut with a fixed Utils.dip2px(50) step; e.g. 12.5 px candles and a 150 px
     * step remove 24 slots and shift start by 12.
     */
    public void setZoomOut() {
        int index;
        float newDis = Utils.dip2px(50);
        if (newDis > mCandleWidth) {
            index = (int) (newDis / mCandleWidth);
            this.mShowDataNum = mShowDataNum - index * 2;
            if (mShowDataNum < MIN_CANDLE_NUM) {
                mShowDataNum = MIN_CANDLE_NUM;
                // 视图不再刷新
                if (ClickUitils.isFastClick()) {
                    if (actionNote != null)
                        actionNote.sendNote(R.string.stock_kcharts_zoomout, true, 1);
                }
                return;
            } else {
                // 如果显示的数据个数大于数据个数，则不会进行偏移
                if (mShowDataNum < dataSize) {
                    this.mDataStartIndex = mDataStartIndex + index;
                }
            }
            oldDistance = newDistance;
        }
        setCurrentData();
        postInvalidate();
    }

    /**
     * Button form of zoomIn with the same fixed step, adding two slots per candle width and moving
     * start toward newer data, clamped at 0.
     */
    public void setZoomIn() {
        int index;
        float newDis = Utils.dip2px(50);
        if (newDis > mCandleWidth) {
            index = (int) (newDis / this.mCandleWidth);
            // 乘2,为了让每个蜡烛缩放占更多空间,手势更加明显
            this.mShowDataNum = mShowDataNum + index * 2;
            if (mShowDataNum > MAX_CANDLE_NUM) {
                mShowDataNum = MAX_CANDLE_NUM;
                // 视图不再刷新
                if (ClickUitils.isFastClick()) {
                    if (actionNote != null)
                        actionNote.sendNote(R.string.stock_kcharts_zoomin, true, 2);
                }
                return;
            } else {
                this.mDataStartIndex = mDataStartIndex - index;
                if (mDataStartIndex <= 0) {
                    mDataStartIndex = 0;
                }
            }
            oldDistance = newDistance;
        }
        setCurrentData();
        postInvalidate();
    }

    /**
     * Moves the window toward older candles by the fixed step. Within three candles of the oldest
     * end, with more to load, it opens the banner and requests more at once; at the end with
     * nothing to load it posts the end-of-data note.
     */
    public void setLeftMove() {
        float initX = Utils.dip2px(50);
        float dist = initX;
        if (Math.abs(dist) > mCandleWidth) {
            int index = (int) (Math.abs(dist) / mCandleWidth);
            mDataStartIndex = mDataStartIndex + index;
            mInitStartX = initX;
            if (isLoadMore && (mDataStartIndex >= dataSize - mShowDataNum - 3 && dataSize > 249)) {
                // 接近末尾时触发加载更多
                moveDistance = moveDistance + Math.abs(dist);
                moreKandleIndex = moreKandleIndex + index;
                if ((moreKandleIndex * mCandleWidth) >= DEFAULT_ADD_MORE_LENGTH) {
                    moreKandleIndex = (int) (DEFAULT_ADD_MORE_LENGTH / mCandleWidth);
                }
                loadMoreData();
                showAddMore = true;
                showLoading = true;
                setCurrentData();
                postInvalidate();
                return;
            }
            //已到底部
            if (!isLoadMore && (mDataStartIndex + mShowDataNum) >= mTradeDates.size()) {
                if (ClickUitils.isFastClick()) {
                    if (actionNote != null)
                        actionNote.sendNote(R.string.stock_kcharts_load_over, true, 3);
                }
            }
        }
        setCurrentData();
        postInvalidate();
    }

    /**
     * Moves the window toward newer candles by the fixed step; at the newest end it requests
     * trimmed newer data or posts the latest-data note, and shrinks an open banner as the touch
     * version does.
     */
    public void setRightMove() {
        float dist = Utils.dip2px(50);
        if (Math.abs(dist) > mCandleWidth) {
            int index = (int) (Math.abs(dist) / mCandleWidth);
            mInitStartX = mInitStartX + dist;
            mDataStartIndex = mDataStartIndex - index;
            if (mDataStartIndex < 0) {
                mDataStartIndex = 0;
                if (ClickUitils.isFastClick()) {
                    if (!isLoadNewData) {
                        if (isHasNewData) {
                            isLoadNewData = true;
                            // 获取最新数据
                            loadNewData();
                        } else {
                            if (actionNote != null)
                                actionNote.sendNote(R.string.stock_kcharts_load_latest, true, 4);
                        }
                    }
                }
            }

            // 临界处理
            if ((mDataStartIndex + mShowDataNum) % 250 == 0) {
                mInitStartX = dist;
            }
            // 收起加载更多
            if (isLoadMore && (mDataStartIndex >= dataSize - mShowDataNum && dataSize > 249)) {
                moveDistance = moveDistance - Math.abs(dist);
                moreKandleIndex = moreKandleIndex - index;
                if (moveDistance < mCandleWidth) {
                    showAddMore = false;
                }
            }
        }
        setCurrentData();
        postInvalidate();
    }


    private ActionNote actionNote;

    public void setActionNote(ActionNote actionNote) {
        this.actionNote = actionNote;
    }

    /**
     * 计算指标的最大值与最小值
     *
     * @param i
     */
    private void measureStockIndexMaxMin(int i) {
        // Widens the indicator extremes with entry i during setCurrentData's scan. Fund types
        // track the largest magnitude of MA5 for bars and of MA4 and MA8 for lines, with fund-act
        // values offset by 1 first. Strength lines track the max and min of both lists, and volume
        // tracks its largest value.
        if (TextUtils.isEmpty(chartType)) {
            return;
        }
        switch (chartType) {
            case Constants.TYPE_FUND_INFLOW_ALL:
            case Constants.TYPE_FUND_INFLOW_RETAIL:
            case Constants.TYPE_FUND_INFLOW_MAIN:
            case Constants.TYPE_FUND_ENERGY_ALL:
            case Constants.TYPE_FUND_ENERGY_MAIN:
            case Constants.TYPE_FUND_ENERGY_RETAIL:
                // Reads mMA4 and mMA8 at i, relying on them being as long as mMA5; the strength
                // case likewise relies on mYList matching mXList.
                if (i >= 0 && i < mMA5.size()) {
                    float itemRect = getMathABS(mMA5.get(i));
                    maxRect = itemRect > maxRect ? itemRect : maxRect;
                    float itemM4 = getMathABS(mMA4.get(i));
                    float itemM8 = getMathABS(mMA8.get(i));
                    maxLine = itemM4 > maxLine ? itemM4 : maxLine;
                    maxLine = itemM8 > maxLine ? itemM8 : maxLine;
                } else {
                    return;
                }
                break;
            case Constants.TYPE_FUND_ACT_ALL:
            case Constants.TYPE_FUND_ACT_MAIN:
            case Constants.TYPE_FUND_ACT_RETAIL:
                if (i >= 0 && i < mMA5.size()) {
                    float itemRect = getMathABSFundAct(mMA5.get(i));
                    maxRect = itemRect > maxRect ? itemRect : maxRect;
                    float itemM4 = getMathABSFundAct(mMA4.get(i));
                    float itemM8 = getMathABSFundAct(mMA8.get(i));
                    maxLine = itemM4 > maxLine ? itemM4 : maxLine;
                    maxLine = itemM8 > maxLine ? itemM8 : maxLine;
                } else {
                    return;
                }
                break;
            case Constants.TYPE_STRENGTH_LINE:
                /** 强弱线 **/
                if (i >= 0 && i < mXList.size()) {
                    float itemX = getFloatFromString(mXList.get(i));
                    float itemY = getFloatFromString(mYList.get(i));
                    // 取两条线全部值的最大与最小
                    maxLine = itemX > maxLine ? itemX : maxLine;
                    maxLine = itemY > maxLine ? itemY : maxLine;
                    minLine = itemX < minLine ? itemX : minLine;
                    minLine = itemY < minLine ? itemY : minLine;
                    // Cleared the first time a negative strength value is seen and never set back
                    // in this class, so later windows keep the centered baseline.
                    if (noNegNumStrengthLine && minLine < 0) {
                        noNegNumStrengthLine = false;
                    }
                } else {
                    return;
                }
                break;
            case Constants.TYPE_VOLUME:
                if (i >= 0 && i < mStrValue.size()) {
                    float itemRect = getFloatFromString(mStrValue.get(i));
                    maxRect = itemRect > maxRect ? itemRect : maxRect;
                } else {
                    return;
                }
                break;
            default:
        }
    }

    /**
     * Magnitude, so bars and lines can scale symmetrically around lowerCenter; missing values give
     * 0.
     */
    private float getMathABS(String data) {
        return confirmDataException(data) ? 0 : Math.abs(Float.parseFloat(data));
    }

    private float getMathABSFundAct(String data) {
        return confirmDataException(data) ? 0 : Math.abs(Float.parseFloat(data) - 1);
    }

    private float getFloatFromString(String data) {
        return confirmDataException(data) ? 0 : Float.parseFloat(data);
    }

    /**
     * 根据指标最大最小值计算底部图的绘制比率
     */
    private void measureStockIndexRate() {
        // Turns the extremes into pixel rates, landscape only. Fund types scale so the largest
        // magnitude reaches from lowerCenter to the pane edge; strength lines use the full pane
        // height over max - min; volume uses the full height over its maximum. A zero maximum
        // leaves the rate at 1.
        if (!isLandscape) {
            return;
        }
        if (TextUtils.isEmpty(chartType)) {
            return;
        }
        switch (chartType) {
            case Constants.TYPE_FUND_INFLOW_ALL:
            case Constants.TYPE_FUND_INFLOW_RETAIL:
            case Constants.TYPE_FUND_INFLOW_MAIN:
            case Constants.TYPE_FUND_ENERGY_ALL:
            case Constants.TYPE_FUND_ENERGY_MAIN:
            case Constants.TYPE_FUND_ENERGY_RETAIL:
            case Constants.TYPE_FUND_ACT_ALL:
            case Constants.TYPE_FUND_ACT_MAIN:
            case Constants.TYPE_FUND_ACT_RETAIL:
                if (maxRect > 0) {
                    // e.g. a 60 px half-pane and maxRect 300 give 0.2 px per unit.
                    mRateRect = (lowerBottom - lowerCenter) / maxRect;
                }
                if (maxLine > 0) {
                    mRateLine = (lowerBottom - lowerCenter) / maxLine;
                }
                break;
            case Constants.TYPE_STRENGTH_LINE:
                float itemlowerCellWidth = maxLine - minLine;
                // A flat range uses 1 to avoid dividing by zero.
                if (itemlowerCellWidth == 0) {
                    itemlowerCellWidth = 1;
                }
                // The rate is rounded to two decimals, half down; e.g. 120 px over a range of 7
                // gives 17.14.
                final int PRECISION_DOUBLE = 2;
                //精确到小数点后两位
                mRateLine = new BigDecimal(lowerBottom - lowerTop).divide(new BigDecimal(itemlowerCellWidth), PRECISION_DOUBLE, BigDecimal.ROUND_HALF_DOWN).floatValue();
                break;
            case Constants.TYPE_VOLUME:
                if (maxRect > 0) {
                    mRateRect = (lowerBottom - lowerTop) / maxRect;
                }
                break;
            default:
        }
    }


    /**
     * Draws the question icon near the top right of the lower pane for non-volume charts. Without
     * rights it then draws a square overlay, one pane height wide, with the lock and hint stacked
     * and centered. E.g. a 120 px pane, 52 px icon, 16 px gap and 20 px text put the lock 16 px
     * below lowerTop.
     */
    private void drawPermission(Canvas canvas) {
        if (!Constants.TYPE_VOLUME.equals(chartType)) {
            //问号位置
            float characterStartX = DEFAULT_LEFT_DISTANCE_LANDSCAPE + this.mWidth - bWidth - Utils.dip2px(10);
            float characterStartY = lowerTop + Utils.dip2px(10);
            canvas.drawBitmap(bitmapQuestion, characterStartX, characterStartY, null);
        }

        if (hasRight) {
            return;
        }

        float tempX = lowerBottom - lowerTop;
        //锁 起始位置
        float startY = lowerTop + (tempX - bitmapHeight - bitmapTxtDivider - mPermissionSize) / 2;
        float startX = DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth - tempX + (tempX - bitmapWidth) / 2;
        //绘制蓝色块背景
        mPaintRect.setStyle(Paint.Style.FILL);
        mPaintRect.setColor(COLOR_PERMISSION_BG);
        canvas.drawRect(DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth - tempX, lowerTop, DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth, lowerBottom, mPaintRect);
        //绘制锁 和 文字
        canvas.drawBitmap(bitmapPermission, startX, startY, mPaintRect);
        float txtX = DEFAULT_LEFT_DISTANCE_LANDSCAPE + mWidth - tempX / 2 - lengthPermissionText / 2;
        // The text baseline mirrors the lock's top margin from the bottom, lifted by a third of
        // the text size.
        float txtY = lowerBottom - (tempX - bitmapHeight - bitmapTxtDivider - mPermissionSize) / 2 - mPermissionSize / 3;
        canvas.drawText(PERMISSION_HINT, txtX, txtY, mPaintPermission);
    }

    /**
     * "Week" and "Month" select the weekly/monthly response paths and any other value the daily
     * ones, but only "Day" enables the daily drawing and layout; null makes those checks throw.
     */
    public void setmKlineType(String mKlineType) {
        this.mKlineType = mKlineType;
    }

    private String mKlineType;

    public void setmOnLoadMoreKlineListener(OnLoadMoreKlineListener mOnLoadMoreKlineListener) {
        this.mOnLoadMoreKlineListener = mOnLoadMoreKlineListener;
    }

    /**
     * Requests older data keyed by the oldest trade date; mTradeDates must not be empty.
     */
    private void loadMoreData() {
        if (mOnLoadMoreKlineListener != null) {
            mOnLoadMoreKlineListener.OnLoadMore(chartType, mTradeDates.get(mTradeDates.size() - 1), mKlineType);
        }
    }

    /**
     * Requests newer data keyed by the newest trade date; mTradeDates must not be empty.
     */
    private void loadNewData() {
        if (mOnLoadMoreKlineListener != null) {
            mOnLoadMoreKlineListener.OnLoadNewData(mKlineType, chartType, mTradeDates.get(0));
        }
    }

    /**
     * 设置指标列表
     *
     * @param list
     */
    public void setStockIndexList(ArrayList<StockIndexModel> list) {
        // Null or empty input keeps the current list.
        if (list == null || list.isEmpty()) {
            return;
        }
        this.listStockIndex = list;
    }

    /**
     * Empty input is ignored; response handlers also overwrite chartType from the data.
     */
    public void setChartType(String chartType) {
        if (!TextUtils.isEmpty(chartType)) {
            this.chartType = chartType;
        }
    }

    public String getChartType() {
        return chartType;
    }

    /**
     * Run at the start of setCurrentData so the extremes are recomputed per window; the rates
     * default to 1 for when no positive maximum is found.
     */
    private void resetChartRate() {
        maxRect = 0;
        minLine = 0;
        maxLine = 0;
        mRateRect = 1;
        mRateLine = 1;
    }

    private OnPermissionIconClickListener mOnPermissionIconClickListener;

    public void setOnPermissionIconClickListener(OnPermissionIconClickListener mOnPermissionIconClickListener) {
        this.mOnPermissionIconClickListener = mOnPermissionIconClickListener;
    }

    private OnChartClickListener mOnChartClickListener;

    public void setOnChartClickListener(OnChartClickListener mOnChartClickListener) {
        this.mOnChartClickListener = mOnChartClickListener;
    }

    /**
     * If chartType is found in listStockIndex, advances the stored positionNext by one and wraps
     * to 0 past the last index; e.g. 4 types with positionNext 3 give 0. When chartType is absent
     * positionNext is returned unchanged.
     */
    private int confirmNextChartType() {
        // 点击时返回下一个图表类型
        int size = listStockIndex.size();
        for (int i = 0; i < size; i++) {
            StockIndexModel model = listStockIndex.get(i);
            String type = model.getType();
            if (type.equals(chartType)) {
                ++positionNext;
                if (positionNext > --size) {
                    positionNext = 0;
                }
                break;
            }
        }
        return positionNext;
    }

    public void setPositionNext(int positionNext) {
        this.positionNext = positionNext;
    }

    /**
     * Full reload: weekly and monthly keep candles, dates and the volume series; the daily path
     * also loads markers, coloring series and permission data. Switching on a null mKlineType
     * throws.
     */
    public void setStockQuoDayResponse(StockQuoDayResponse returnMsg, boolean isZsStock) {
        this.isZsStock = isZsStock;
        switch (mKlineType) {
            case "Week":
            case "Month":
                setOtherDayResponse(returnMsg);
                break;
            default:
                setDayResponse(returnMsg);
        }
    }

    /**
     * A null response clears all series and redraws empty. Otherwise chartType comes from the
     * middle indicator; dates and candles are replaced, and the volume series only when both
     * arrays match the date count. When they do not, the dates and candles stay replaced but no
     * recalculation or redraw follows.
     */
    private void setOtherDayResponse(StockQuoDayResponse returnMsg) {
        if (returnMsg != null) {
            tradeDate = returnMsg.getTradeDate();
            isTradeTime = returnMsg.getIsTradeTime();
            String[] tradeDates = returnMsg.getTradeDates();
            StockIndexAllModel middleIdxFirstVo = returnMsg.getMiddleIdxFirstVo();
            if (middleIdxFirstVo == null) {
                return;
            }
            this.chartType = middleIdxFirstVo.getIndexType();
            if (tradeDates == null || tradeDates.length == 0 || middleIdxFirstVo == null || TextUtils.isEmpty(chartType)) {
                return;
            }

            int bindSize = tradeDates.length;
            boolean isChange = true;
            // isLoadMore can only be lowered here: a response shorter than 250 dates means nothing
            // older remains.
            if (isLoadMore) {
                isLoadMore = bindSize >= 250;
            }
            mTradeDates = new ArrayList<String>(Arrays.asList(tradeDates));
            // The candle list is taken from the response as it is.
            mKLineData = returnMsg.getkLineItemList();
            switch (chartType) {
                case Constants.TYPE_VOLUME:
                    if (middleIdxFirstVo.getStrValue() != null && middleIdxFirstVo.getMark() != null && middleIdxFirstVo.getStrValue().length == bindSize && middleIdxFirstVo.getMark().length == bindSize) {
                        mStrValue = new ArrayList<String>(Arrays.asList(middleIdxFirstVo.getStrValue()));
                        mMarkVolume = new ArrayList<String>(Arrays.asList(middleIdxFirstVo.getMark()));
                    } else {
                        isChange = false;
                    }
                    break;
                default:
            }
            if (isChange) {
                setCurrentData();
                postInvalidate();
            }
        } else {
            clearListData();
            setCurrentData();
            postInvalidate();
        }
    }

    private boolean isTradeTime;
    private String tradeDate = "";

    /**
     * Daily reload: replaces dates and candles, the long/short points and multi-space series when
     * present, copies the permission fields, then the active chart type's series when their
     * lengths equal the date count. Chart types not listed redraw unconditionally.
     */
    private void setDayResponse(StockQuoDayResponse returnMsg) {
        if (returnMsg != null) {
            tradeDate = returnMsg.getTradeDate();
            isTradeTime = returnMsg.getIsTradeTime();
            String[] tradeDates = returnMsg.getTradeDates();
            TopIndexModel topIdxVo = returnMsg.getTopIdxVo();
            StockIndexAllModel middleIdxFirstVo = returnMsg.getMiddleIdxFirstVo();
            if (middleIdxFirstVo == null) {
                return;
            }
            this.chartType = middleIdxFirstVo.getIndexType();
            if (tradeDates == null || tradeDates.length == 0 || topIdxVo == null || middleIdxFirstVo == null || TextUtils.isEmpty(chartType)) {
                return;
            }

            int bindSize = tradeDates.length;
            boolean isChange = false;
            if (isLoadMore) {
                isLoadMore = bindSize >= 250;
            }
            mTradeDates = new ArrayList<String>(Arrays.asList(tradeDates));
            mKLineData = returnMsg.getkLineItemList();
            if (topIdxVo.getHistoryPoint() != null) {
                mHistoryPoint = new ArrayList<String>(Arrays.asList(topIdxVo.getHistoryPoint()));
                // The rights listener is notified only when history points are present.
                if (updateRight != null)
                    updateRight.sendRight(topIdxVo.getHasRight(), topIdxVo.getUrl(), topIdxVo.getWebTitle(), topIdxVo.getContractUrl(), topIdxVo.getProtocolUrl());
            }
            if (topIdxVo.getMultiSpace() != null) {
                mMultiSpace = new ArrayList<String>(Arrays.asList(topIdxVo.getMultiSpace()));
            }
            // hasRight and isVisible both come from the middle indicator's flag being 1.
            hasRight = 1 == middleIdxFirstVo.getHasRight();
            isVisible = 1 == middleIdxFirstVo.getHasRight();
            mUrlStockIndexProduct = middleIdxFirstVo.getUrl();
            mHasRight = middleIdxFirstVo.getHasRight();
            webTitle = middleIdxFirstVo.getWebTitle();
            contractUrl = middleIdxFirstVo.getContractUrl();
            protocolUrl = middleIdxFirstVo.getProtocolUrl();
            switch (chartType) {
                case Constants.TYPE_FUND_INFLOW_ALL:
                case Constants.TYPE_FUND_INFLOW_RETAIL:
                case Constants.TYPE_FUND_INFLOW_MAIN:
                case Constants.TYPE_FUND_ENERGY_ALL:
                case Constants.TYPE_FUND_ENERGY_MAIN:
                case Constants.TYPE_FUND_ENERGY_RETAIL:
                case Constants.TYPE_FUND_ACT_ALL:
                case Constants.TYPE_FUND_ACT_MAIN:
                case Constants.TYPE_FUND_ACT_RETAIL:
                    if (middleIdxFirstVo.getMa4() != null && middleIdxFirstVo.getMa5() != null && middleIdxFirstVo.getMa8() != null && middleIdxFirstVo.getMa4().length == bindSize
                            && middleIdxFirstVo.getMa5().length == bindSize && middleIdxFirstVo.getMa8().length == bindSize) {
                        mMA4 = new ArrayList<String>(Arrays.asList(middleIdxFirstVo.getMa4()));
                        mMA5 = new ArrayList<String>(Arrays.asList(middleIdxFirstVo.getMa5()));
                        mMA8 = new ArrayList<String>(Arrays.asList(middleIdxFirstVo.getMa8()));
                        isChange = true;
                    }
                    break;
                case Constants.TYPE_VOLUME:
                    if (middleIdxFirstVo.getStrValue() != null && middleIdxFirstVo.getMark() != null && middleIdxFirstVo.getStrValue().length == bindSize && middleIdxFirstVo.getMark().length == bindSize) {
                        mStrValue = new ArrayList<String>(Arrays.asList(middleIdxFirstVo.getStrValue()));
                        mMarkVolume = new ArrayList<String>(Arrays.asList(middleIdxFirstVo.getMark()));
                        isChange = true;
                    }
                    break;
                case Constants.TYPE_MARKET_TRENDS:
                case Constants.TYPE_SHORT_WAVE:
                    if (middleIdxFirstVo.getStrValue() != null && middleIdxFirstVo.getStrValue().length == bindSize) {
                        mStrValue = new ArrayList<String>(Arrays.asList(middleIdxFirstVo.getStrValue()));
                        isChange = true;
                    }
                    break;
                case Constants.TYPE_STRENGTH_LINE:
                    if (middleIdxFirstVo.getXlist() != null && middleIdxFirstVo.getYlist() != null && middleIdxFirstVo.getXlist().length == bindSize && middleIdxFirstVo.getYlist().length == bindSize) {
                        mXList = new ArrayList<String>(Arrays.asList(middleIdxFirstVo.getXlist()));
                        mYList = new ArrayList<String>(Arrays.asList(middleIdxFirstVo.getYlist()));
                        isChange = true;
                    }
                    break;
                default:
                    isChange = true;
            }
            if (isChange) {
                setCurrentData();
                postInvalidate();
            }
        } else {
            clearListData();
            setCurrentData();
            postInvalidate();
        }
    }

    /**
     * Handles newer data: clears the pending-request flag first so a later pan can ask again,
     * ignores null, and prepends by K-line type.
     */
    public void insertDataRight(StockQuoDayResponse returnMsg) {
        this.isLoadNewData = false;
        if (returnMsg == null) {
            return;
        }
        switch (mKlineType) {
            case "Week":
            case "Month":
                setInsertOtherDayResponse(returnMsg);
                break;
            default:
                setInsertDayResponse(returnMsg);
        }
    }

    /**
     * Prepends newer dates, candles and, for volume, its series at index 0, keeps the first 500
     * (the newest), and shifts mDataStartIndex by the inserted count. Trimming drops old candles,
     * so isLoadMore becomes true; an empty response marks that no newer data exists.
     */
    private void setInsertOtherDayResponse(StockQuoDayResponse returnMsg) {
        String[] tradeDates = returnMsg.getTradeDates();
        StockIndexAllModel middleIdxFirstVo = returnMsg.getMiddleIdxFirstVo();
        if (tradeDates == null || tradeDates.length == 0 || middleIdxFirstVo == null || TextUtils.isEmpty(chartType)) {
            // 没有更新的数据
            isHasNewData = false;
            return;
        }
        mTradeDates.addAll(0, Arrays.asList(tradeDates));
        mKLineData.addAll(0, returnMsg.getkLineItemList());
        int size = mTradeDates.size();
        boolean isDisplay = size > 500;
        if (isDisplay) {
            if (!isLoadMore) isLoadMore = true;
            mTradeDates = mTradeDates.subList(0, 500);
            mKLineData = mKLineData.subList(0, 500);
        }
        switch (chartType) {
            case Constants.TYPE_VOLUME:
                mStrValue.addAll(0, Arrays.asList(middleIdxFirstVo.getStrValue()));
                mMarkVolume.addAll(0, Arrays.asList(middleIdxFirstVo.getMark()));
                if (isDisplay) {
                    mStrValue = mStrValue.subList(0, 500);
                    mMarkVolume = mMarkVolume.subList(0, 500);
                }
                break;
            default:
        }
        // 纠正位置
        mDataStartIndex = mDataStartIndex + tradeDates.length;
        // With start shifted by the inserted count, e.g. 0 plus 20 new dates giving 20, the same
        // candles stay on screen.
        setCurrentData();
        postInvalidate();
    }

    /**
     * Daily prepend: also prepends the markers, the multi-space series and the active type's
     * series, trims each to 500, and refreshes the permission fields.
     */
    private void setInsertDayResponse(StockQuoDayResponse returnMsg) {
        String[] tradeDates = returnMsg.getTradeDates();
        TopIndexModel topIdxVo = returnMsg.getTopIdxVo();
        StockIndexAllModel middleIdxFirstVo = returnMsg.getMiddleIdxFirstVo();
        if (tradeDates == null || tradeDates.length == 0 || topIdxVo == null || middleIdxFirstVo == null || TextUtils.isEmpty(chartType)) {
            // 没有更新的数据
            isHasNewData = false;
            return;
        }
        mTradeDates.addAll(0, Arrays.asList(tradeDates));
        mKLineData.addAll(0, returnMsg.getkLineItemList());
        int size = mTradeDates.size();
        boolean isDisplay = size > 500;
        if (isDisplay) {
            if (!isLoadMore) isLoadMore = true;
            mTradeDates = mTradeDates.subList(0, 500);
            mKLineData = mKLineData.subList(0, 500);
        }
        if (topIdxVo.getHistoryPoint() != null) {
            mHistoryPoint.addAll(0, Arrays.asList(topIdxVo.getHistoryPoint()));
            if (isDisplay) {
                mHistoryPoint = mHistoryPoint.subList(0, 500);
            }
            if (updateRight != null)
                updateRight.sendRight(topIdxVo.getHasRight(), topIdxVo.getUrl(), topIdxVo.getWebTitle(), topIdxVo.getContractUrl(), topIdxVo.getProtocolUrl());
        }
        if (topIdxVo.getMultiSpace() != null) {
            mMultiSpace.addAll(0, Arrays.asList(topIdxVo.getMultiSpace()));
            if (isDisplay) {
                mMultiSpace = mMultiSpace.subList(0, 500);
            }
        }
        hasRight = 1 == middleIdxFirstVo.getHasRight();
        isVisible = 1 == middleIdxFirstVo.getHasRight();
        mUrlStockIndexProduct = middleIdxFirstVo.getUrl();
        mHasRight = middleIdxFirstVo.getHasRight();
        webTitle = middleIdxFirstVo.getWebTitle();
        contractUrl = middleIdxFirstVo.getContractUrl();
        protocolUrl = middleIdxFirstVo.getProtocolUrl();
        switch (chartType) {
            case Constants.TYPE_FUND_INFLOW_ALL:
            case Constants.TYPE_FUND_INFLOW_RETAIL:
            case Constants.TYPE_FUND_INFLOW_MAIN:
            case Constants.TYPE_FUND_ENERGY_ALL:
            case Constants.TYPE_FUND_ENERGY_MAIN:
            case Constants.TYPE_FUND_ENERGY_RETAIL:
            case Constants.TYPE_FUND_ACT_ALL:
            case Constants.TYPE_FUND_ACT_MAIN:
            case Constants.TYPE_FUND_ACT_RETAIL:
                mMA4.addAll(0, Arrays.asList(middleIdxFirstVo.getMa4()));
                mMA5.addAll(0, Arrays.asList(middleIdxFirstVo.getMa5()));
                mMA8.addAll(0, Arrays.asList(middleIdxFirstVo.getMa8()));
                if (isDisplay) {
                    mMA4 = mMA4.subList(0, 500);
                    mMA5 = mMA5.subList(0, 500);
                    mMA8 = mMA8.subList(0, 500);
                }
                break;
            case Constants.TYPE_MARKET_TRENDS:
            case Constants.TYPE_SHORT_WAVE:
                mStrValue.addAll(0, Arrays.asList(middleIdxFirstVo.getStrValue()));
                if (isDisplay) {
                    mStrValue = mStrValue.subList(0, 500);
                }
                break;
            case Constants.TYPE_STRENGTH_LINE:
                mXList.addAll(0, Arrays.asList(middleIdxFirstVo.getXlist()));
                mYList.addAll(0, Arrays.asList(middleIdxFirstVo.getYlist()));
                if (isDisplay) {
                    mXList = mXList.subList(0, 500);
                    mYList = mYList.subList(0, 500);
                }
                break;
            case Constants.TYPE_VOLUME:
                mStrValue.addAll(0, Arrays.asList(middleIdxFirstVo.getStrValue()));
                mMarkVolume.addAll(0, Arrays.asList(middleIdxFirstVo.getMark()));
                if (isDisplay) {
                    mStrValue = mStrValue.subList(0, 500);
                    mMarkVolume = mMarkVolume.subList(0, 500);
                }
                break;
            default:
        }
        // 纠正位置
        mDataStartIndex = mDataStartIndex + tradeDates.length;
        setCurrentData();
        postInvalidate();
    }

    /**
     * Handles older data: closes the banner and its loading state first, then appends by K-line
     * type.
     */
    public void appendDataLeft(StockQuoDayResponse returnMsg) {
        this.moreKandleIndex = 0;
        this.showAddMore = false;
        this.showLoading = false;
        if (returnMsg == null) {
            return;
        }
        switch (mKlineType) {
            case "Week":
            case "Month":
                setAppendOtherDayResponse(returnMsg);
                break;
            default:
                setAppendDayResponse(returnMsg);
        }
    }

    /**
     * Appends older data at the end. Past 500 entries the newest ones at the front are dropped,
     * isHasNewData is set so they can be fetched again, and mDataStartIndex moves back by the
     * dropped count. The sublist ranges use the date count, so the candle list must be as long.
     */
    private void setAppendOtherDayResponse(StockQuoDayResponse returnMsg) {
        String[] tradeDates = returnMsg.getTradeDates();
        StockIndexAllModel middleIdxFirstVo = returnMsg.getMiddleIdxFirstVo();

        if (tradeDates == null || tradeDates.length == 0 || middleIdxFirstVo == null || TextUtils.isEmpty(chartType)) {
            return;
        }

        mTradeDates.addAll(Arrays.asList(tradeDates));
        int size = mTradeDates.size();
        int display = size - 500;
        boolean isDisplay = size > 500;
        if (isDisplay) {
            isHasNewData = true;
            mTradeDates = mTradeDates.subList(display, size);
        }
        isLoadMore = tradeDates.length >= 250;
        mKLineData.addAll(returnMsg.getkLineItemList());
        if (isDisplay) {
            mKLineData = mKLineData.subList(display, size);
        }
        switch (chartType) {
            case Constants.TYPE_VOLUME:
                mStrValue.addAll(Arrays.asList(middleIdxFirstVo.getStrValue()));
                mMarkVolume.addAll(Arrays.asList(middleIdxFirstVo.getMark()));
                if (isDisplay) {
                    mStrValue = mStrValue.subList(display, size);
                    mMarkVolume = mMarkVolume.subList(display, size);
                }
                break;
            default:
        }
        // 纠正位置:数据个数不超过500时不变化
        mDataStartIndex = isDisplay ? mDataStartIndex - display : mDataStartIndex;
        // e.g. 480 + 250 = 730 entries drop 230, so start 300 becomes 70.
        setCurrentData();
        postInvalidate();
    }

    /**
     * Daily append: also appends the markers, the multi-space series and the active type's series,
     * trims them from the front by the same offset, and refreshes the permission fields.
     */
    private void setAppendDayResponse(StockQuoDayResponse returnMsg) {
        String[] tradeDates = returnMsg.getTradeDates();
        TopIndexModel topIdxVo = returnMsg.getTopIdxVo();
        StockIndexAllModel middleIdxFirstVo = returnMsg.getMiddleIdxFirstVo();

        if (tradeDates == null || tradeDates.length == 0 || topIdxVo == null || middleIdxFirstVo == null || TextUtils.isEmpty(chartType)) {
            return;
        }

        mTradeDates.addAll(Arrays.asList(tradeDates));
        int size = mTradeDates.size();
        int display = size - 500;
        boolean isDisplay = size > 500;
        if (isDisplay) {
            isHasNewData = true;
            mTradeDates = mTradeDates.subList(display, size);
        }
        isLoadMore = tradeDates.length >= 250;
        mKLineData.addAll(returnMsg.getkLineItemList());
        if (isDisplay) {
            mKLineData = mKLineData.subList(display, size);
        }
        if (topIdxVo.getHistoryPoint() != null) {
            mHistoryPoint.addAll(Arrays.asList(topIdxVo.getHistoryPoint()));
            if (isDisplay) {
                mHistoryPoint = mHistoryPoint.subList(display, size);
            }
            if (updateRight != null)
                updateRight.sendRight(topIdxVo.getHasRight(), topIdxVo.getUrl(), topIdxVo.getWebTitle(), topIdxVo.getContractUrl(), topIdxVo.getProtocolUrl());
        }
        if (topIdxVo.getMultiSpace() != null) {
            mMultiSpace.addAll(Arrays.asList(topIdxVo.getMultiSpace()));
            if (isDisplay) {
                mMultiSpace = mMultiSpace.subList(display, size);
            }
        }
        hasRight = 1 == middleIdxFirstVo.getHasRight();
        isVisible = 1 == middleIdxFirstVo.getHasRight();
        mUrlStockIndexProduct = middleIdxFirstVo.getUrl();
        mHasRight = middleIdxFirstVo.getHasRight();
        webTitle = middleIdxFirstVo.getWebTitle();
        contractUrl = middleIdxFirstVo.getContractUrl();
        protocolUrl = middleIdxFirstVo.getProtocolUrl();
        switch (chartType) {
            case Constants.TYPE_FUND_INFLOW_ALL:
            case Constants.TYPE_FUND_INFLOW_RETAIL:
            case Constants.TYPE_FUND_INFLOW_MAIN:
            case Constants.TYPE_FUND_ENERGY_ALL:
            case Constants.TYPE_FUND_ENERGY_MAIN:
            case Constants.TYPE_FUND_ENERGY_RETAIL:
            case Constants.TYPE_FUND_ACT_ALL:
            case Constants.TYPE_FUND_ACT_MAIN:
            case Constants.TYPE_FUND_ACT_RETAIL:
                mMA4.addAll(Arrays.asList(middleIdxFirstVo.getMa4()));
                mMA5.addAll(Arrays.asList(middleIdxFirstVo.getMa5()));
                mMA8.addAll(Arrays.asList(middleIdxFirstVo.getMa8()));
                if (isDisplay) {
                    mMA4 = mMA4.subList(display, size);
                    mMA5 = mMA5.subList(display, size);
                    mMA8 = mMA8.subList(display, size);
                }
                break;
            case Constants.TYPE_MARKET_TRENDS:
            case Constants.TYPE_SHORT_WAVE:
                mStrValue.addAll(Arrays.asList(middleIdxFirstVo.getStrValue()));
                if (isDisplay) {
                    mStrValue = mStrValue.subList(display, size);
                }
                break;
            case Constants.TYPE_STRENGTH_LINE:
                mXList.addAll(Arrays.asList(middleIdxFirstVo.getXlist()));
                mYList.addAll(Arrays.asList(middleIdxFirstVo.getYlist()));
                if (isDisplay) {
                    mXList = mXList.subList(display, size);
                    mYList = mYList.subList(display, size);
                }
                break;
            case Constants.TYPE_VOLUME:
                mStrValue.addAll(Arrays.asList(middleIdxFirstVo.getStrValue()));
                mMarkVolume.addAll(Arrays.asList(middleIdxFirstVo.getMark()));
                if (isDisplay) {
                    mStrValue = mStrValue.subList(display, size);
                    mMarkVolume = mMarkVolume.subList(display, size);
                }
                break;
            default:
        }
        // 纠正位置:如果数据个数不超过500时则不变化
        mDataStartIndex = isDisplay ? mDataStartIndex - display : mDataStartIndex;
        setCurrentData();
        postInvalidate();
    }

    /**
     * Oldest trade date, drawn leftmost, or null when there are none.
     */
    public String getTradeDateLeft() {
        return (mTradeDates == null || mTradeDates.isEmpty()) ? null : mTradeDates.get(mTradeDates.size() - 1);
    }

    /**
     * Newest trade date, drawn rightmost, or null when there are none.
     */
    public String getTradeDateRight() {
        return (mTradeDates == null || mTradeDates.isEmpty()) ? null : mTradeDates.get(0);
    }

    /**
     * Empties every series in place and resets the window start; the list objects themselves are
     * kept.
     */
    public void clearListData() {
        mKLineData.clear();
        dataSize = 0;
        mTradeDates.clear();
        mHistoryPoint.clear();
        mMultiSpace.clear();
        mStrValue.clear();
        mMA4.clear();
        mMA5.clear();
        mMA8.clear();
        mXList.clear();
        mYList.clear();
        mMarkVolume.clear();
        mDataStartIndex = 0;
    }

    private String mUrlStockIndexProduct;

    /**
     * Raw rights flag passed to the permission listener; -1 until a daily response sets it.
     */
    private int mHasRight = -1;
    private String webTitle = "";
    private String contractUrl = "";
    private String protocolUrl = "";

    /**
     * Affects coloring only while isZsStock is true; redraws right away.
     */
    public void setDuoKong(boolean duokong) {
        this.isDuoKong = duokong;
        postInvalidate();
    }

    public void setRightListner(UpdateRight updateRight) {
        this.updateRight = updateRight;

    }

}
