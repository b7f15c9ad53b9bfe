/*
 * Draws a five-day intraday stock chart on a canvas. The upper panel holds price and average-price
 * lines around the previous close, the lower panel holds volume bars, and dates, axis labels and
 * an optional long-press crosshair with readings at the touched point are drawn over them.
 * setFiveTimesList parses each day's pipe-separated rows, aligns them onto fifty fixed five-minute
 * slots per day, and scans them for the price deviation and volume maxima. onDraw then turns the
 * view size into layout fields and draws grid, titles, lines and details in that order, all
 * reading the same shared fields. setmContext must hold a StockQuotaActivity because the crosshair
 * code casts it, and setServerTime should come before setFiveTimesList because the most recent day
 * is cut off at that time while its slots are built.
 */
package cn.ralrator.alph.customview.stockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.ralrator.alph.activity.StockQuotaActivity;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.model.FiveDataModel;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 五日分时形态 视图
 */
public class FiveTimesView extends View {

    /**
     * Dash pattern of 10 px drawn and 10 px gap, repeated, with a phase of 1; used only for the
     * middle latitude of the price panel, the level where a price equal to preClose is plotted.
     */
    private static final PathEffect DEFAULT_DASH_EFFECT = new DashPathEffect(new float[]{10, 10, 10, 10}, 1);

    /**
     * Set as the background at the start of every onDraw pass.
     */
    private final int DEFAULT_BACKGROUD = Color.WHITE;
    //轴标题大小
    private final int DEFAULT_AXIS_TITLE_SIZE = Utils.dip2px(10);
    //顶端标题大小
    private final int DEFAULT_AXIS_UPER_LOWER_SIZE = Utils.dip2px(16);

    //顶端距离
    private final int DEFAULT_TOP_DISTANCE =  Utils.dip2px(5);

    //底部距离
    private final int DEFAULT_BOTTOM_DISTANCE = Utils.dip2px(4);

    //左边距离
    private final int DEFAULT_LEFT_DISTANCE = Utils.dip2px(40);

    //左边距离
    private final int DEFAULT_LANDSCAPE_LEFT_DISTANCE = Utils.dip2px(8);

    //右边距离
    private final int DEFAULT_RIGHT_DISTANCE = Utils.dip2px(40);

    //右边距离
    private final int DEFAULT_LANDSCAPE_RIGHT_DISTANCE = Utils.dip2px(8);


    //上部图表上下的空白
    private final float UPER_SPACING = Utils.dip2px(4);

    /**
     * Text size of the volume caption drawn just above the volume panel; it is also subtracted
     * from the height left for the price panel.
     */
    private static final int VOLUME_TEXT_SIZE = Utils.dip2px(12);

    /**
     * Vertical gap reserved between the price panel and the volume panel when onDraw splits the
     * height.
     */
    private static final int DEFAULT_MIDDLE_DIVIDER = Utils.dip2px(10);

    /**
     * Text size and nominal height of the crosshair value and time boxes drawn by drawValue.
     */
    private static final int DEFAULT_VALUE = Utils.dip2px(10);

    //默认上纬度 划线数量
    private final int DEFAULT_UPER_LATITUDE_NUM = 3;
    //默认经度 划线数量
    private final int DEFAULT_UPER_LONGITUDES_NUM = 4;

    //每天分时最大显示数量
    private int DATA_MAX_COUNT = 50;

    //上部图表高度
    public float mUperChartHeight;

    /**
     * Volume panel height: one quarter of the drawable height after the title band is removed.
     */
    private float mLowerChartHeight;

    /**
     * Static, so every instance of this view shares it and each onDraw pass overwrites it; holds
     * the y of the price panel's bottom edge.
     */
    private static float UPER_CHART_BOTTOM;


    /**
     * Static like UPER_CHART_BOTTOM; y of the volume panel's top edge, computed in onDraw from the
     * bottom of the drawable area upward.
     */
    private static float LOWER_CHART_TOP;



    /**
     * Set through setmContext, not by the constructors; the crosshair code casts it to
     * StockQuotaActivity, so it must be that activity before details are shown or hidden.
     */
    private Context mContext;

    /**
     * When true the layout uses the 40 dp side margins and draws axis labels outside the panels;
     * when false it uses the 8 dp margins and draws a reduced label set inside the panels.
     */
    public boolean isLandscape;

    /**
     * Width of one day column used for the grid dividers; truncated by integer division in onDraw.
     */
    private float longitudeSpacing;

    //上部纬度划线间距
    private float upperLatitudeSpacing;

    /**
     * Baseline for mapping prices to y: the price panel bottom raised by 2 px.
     */
    private float uperBottom;
    /**
     * Bottom edge of the volume bars: the view height minus the bottom margin.
     */
    private float lowerBottom;
    //上部高度
    private float uperHeight;

    //每天占的间距
    private float everyDaySpacing;
    //每个数据点在轴方向上的间距
    private float dataSpacing;

    /**
     * Pixels per unit of price, chosen so a span of twice uperHalfHigh fills uperHeight.
     */
    private float uperRate;

    /**
     * Pixels per unit of volume, chosen so lowMaxDp fills the volume panel height.
     */
    private float lowerRate;


    /**
     * Raw day list from setFiveTimesList; onDraw draws data only when it is non-null and
     * non-empty, and it is set to null when an empty or null list is passed.
     */
    private ArrayList<FiveDataModel> fiveTimesDataList = null;


    /**
     * Text fields filled by drawDetailsLines from the point under the crosshair and passed to the
     * activity callback; they keep their last values between draws.
     */
    String currentPrice;
    String stockInfoTime;
    String avgPrice;
    String turnVolume;
    int textColor;
    float nowPrice;
    float fluctuateRate;
    /**
     * Scratch value holding the price currently being scanned by checkMaxDisplay.
     */
    float nowTimesPrice;
    float fluctuate;
    /**
     * Previous close of the first loaded day, derived in setFiveTimesList or set by setPreClose;
     * the price panel is centered on it.
     */
    private float preClose;
    /**
     * Price of the point drawn just before the current volume bar; it decides the bar colour and
     * carries over from one day to the next and from one draw to the next.
     */
    private float prePrice;
    //当前触摸点坐标
    private float touchX;
    /**
     * Touch position stored by setShowDetailInfo; drawDetailsLines clamps and snaps both
     * coordinates in place, so the stored values change while drawing.
     */
    private float touchY;

    /**
     * Number of days in the last list passed to setFiveTimesList; it limits which day columns the
     * crosshair can reach and picks the day cut off at serverTime.
     */
    private int fiveTimesListSize;

    //现价与昨收差值的最大值 决定上部图形 Y轴 的范围
    private float uperHalfHigh;

    //价格的显示范围
    private float uperMinDp;
    /**
     * Upper end of the price axis, preClose plus uperHalfHigh after checkMaxDisplay, paired with
     * uperMinDp as the lower end.
     */
    private float  highMaxDp;

    //成交量的显示范围
    private float lowMaxDp;
    /**
     * Per-day point lists, one per column from left to right, each holding the slot-aligned
     * entries built by getTimesInfo; a list is cleared only when its day index is present in a new
     * setFiveTimesList call.
     */
    private List<TimesEntity> firstTimesList = new ArrayList<>();
    private List<TimesEntity> secondTimesList = new ArrayList<>();
    private List<TimesEntity> thirdTimesList = new ArrayList<>();
    private List<TimesEntity> fourthTimesList = new ArrayList<>();
    private List<TimesEntity> fifthTimesList = new ArrayList<>();

    /**
     * Date string of each loaded day, shown under its column through formatString; slots beyond
     * the loaded day count keep earlier values or stay null.
     */
    private String[] datesArray = new String[5];

    private Handler mHandler = new Handler();
    private boolean showDetails = false;


    /**
     * Current time as an HHMM integer in the same form as fiveVals; for the most recent loaded day
     * only the slots at or before it are built.
     */
    private int serverTime;
    /**
     * Fifty HHMM slot keys in five-minute steps, 930 to 1130 and 1300 to 1500; every day is
     * rebuilt onto these keys, and drawDetailsLines turns a key such as 1305 into "13:05" by
     * splitting off the last two digits.
     */
    private final int[] fiveVals = {930, 935,940, 945, 950, 955, 1000, 1005, 1010, 1015, 1020, 1025,
                                   1030, 1035, 1040, 1045, 1050, 1055, 1100, 1105, 1110, 1115,
                                   1120, 1125, 1130, 1300, 1305, 1310, 1315, 1320, 1325, 1330,
                                   1335, 1340, 1345, 1350, 1355, 1400, 1405, 1410, 1415, 1420,
                                   1425, 1430, 1435, 1440, 1445, 1450, 1455, 1500};


    /**
     * Per-day lookup from integer time key to the parsed raw entry, used by getTimesInfo to find
     * which slots have real data; a later row with the same time key replaces an earlier one.
     */
    private HashMap<Integer, TimesEntity> firstTimesInfoMap = new HashMap<>();
    private HashMap<Integer, TimesEntity> secondTimesInfoMap = new HashMap<>();
    private HashMap<Integer, TimesEntity> thirdTimesInfoMap = new HashMap<>();
    private HashMap<Integer, TimesEntity> forthTimesInfoMap = new HashMap<>();
    private HashMap<Integer, TimesEntity> fifthTimesInfoMap = new HashMap<>();
    /**
     * Scratch list reused by setTimesList for the parsed rows of one day; cleared at the start of
     * each call.
     */
    private List<TimesEntity> timesList = new ArrayList<>();
    /**
     * Last real entry seen while filling slots; gap slots are copies of it, so a missing slot
     * repeats the previous point. It is shared across days and reset to the first raw row of each
     * day in setTimesList.
     */
    private TimesEntity preFenshiData = null;

    //长按后显示十字信息
    Runnable mLongPressed = new Runnable() {
        @Override
        public void run() {
            // Turns on the crosshair and requests a redraw; postInvalidate lets this run off the
            // UI thread.
            showDetails = true;
            postInvalidate();
        }
    };


    public FiveTimesView(Context context) {
        super(context);
    }

    public FiveTimesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FiveTimesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }


    /**
     * Lays the view out from its current size on every pass, then draws grid lines first, titles
     * over them, data lines next and the crosshair last so it stays on top. For example, with a
     * 1000 px wide view and margins that come out at 40 px, width is 920 and longitudeSpacing is
     * (920 - 2) / 5 = 183 after integer division.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(DEFAULT_BACKGROUD);
        int height = getHeight() - DEFAULT_TOP_DISTANCE - DEFAULT_BOTTOM_DISTANCE;
        int width = isLandscape ? getWidth() - DEFAULT_LEFT_DISTANCE - DEFAULT_RIGHT_DISTANCE
                : getWidth() - DEFAULT_LANDSCAPE_LEFT_DISTANCE - DEFAULT_LANDSCAPE_RIGHT_DISTANCE;
        // Integer division: the drawable height minus the title band is split so the volume panel
        // gets one quarter.
        mLowerChartHeight = (height - DEFAULT_AXIS_UPER_LOWER_SIZE) / 4;
        longitudeSpacing = (width - 2) / (5);
        // The price panel takes what remains after the volume panel, the title band, the volume
        // caption and the divider.
        mUperChartHeight = height  - mLowerChartHeight - DEFAULT_AXIS_UPER_LOWER_SIZE - VOLUME_TEXT_SIZE - DEFAULT_MIDDLE_DIVIDER;
        // Three latitudes split the price panel into four equal bands, so the second latitude
        // lands at its midpoint.
        upperLatitudeSpacing = mUperChartHeight / (DEFAULT_UPER_LATITUDE_NUM + 1);
        // Measured up from the bottom of the drawable area so the volume panel sits flush with the
        // bottom margin.
        LOWER_CHART_TOP = height - mLowerChartHeight + DEFAULT_TOP_DISTANCE;
        UPER_CHART_BOTTOM = mUperChartHeight + DEFAULT_TOP_DISTANCE;
        // The grid goes first so the data lines and white label patches drawn afterwards cover it.
        drawBorders(canvas, height, width);
        drawLongitudes(canvas, height, longitudeSpacing);
        drawLatitudes(canvas, height, width, upperLatitudeSpacing);
        if (fiveTimesDataList != null && fiveTimesDataList.size() > 0) {

            // Price points are mapped inside a band 2 px in from both panel edges, hence the -2
            // here and the -4 on the height.
            uperBottom = UPER_CHART_BOTTOM - 2;
            uperHeight = mUperChartHeight - 4;
            lowerBottom = getHeight() - DEFAULT_BOTTOM_DISTANCE;
            if (isLandscape) {
                // Same value as longitudeSpacing, recomputed here with integer division so day
                // columns and grid dividers line up.
                everyDaySpacing = (getWidth() - DEFAULT_LEFT_DISTANCE - DEFAULT_RIGHT_DISTANCE - 2) / 5;
            }else {
                everyDaySpacing = (getWidth() - DEFAULT_LANDSCAPE_LEFT_DISTANCE - DEFAULT_LANDSCAPE_RIGHT_DISTANCE - 2) / 5;
            }

            // Spreads DATA_MAX_COUNT points over a column with the first at offset 0 and the last
            // 1 px short of the column end; for a 183 px column that is 182 / 49, about 3.71 px
            // per point.
            dataSpacing = (everyDaySpacing - 1) / (DATA_MAX_COUNT - 1);
            // Skipped when every price equals preClose, which leaves uperRate at its previous
            // value, zero before any data.
            if (uperHalfHigh > 0) {
                // Maps preClose ± uperHalfHigh onto uperHeight; for uperHeight 400 and
                // uperHalfHigh 0.5 the rate is 400 px per unit, so a price of preClose + 0.5 lands
                // 400 px above uperBottom.
                uperRate = uperHeight / uperHalfHigh / 2;
            }
            // The guard keeps lowerRate at its earlier value when all volumes are zero.
            if (lowMaxDp > 0) {
                lowerRate = mLowerChartHeight / lowMaxDp;
            }
            drawTitles(canvas);
            drawLines(canvas);
            if (showDetails) {
                //十字信息显示
                drawDetails(canvas, height);
            }
        }

    }

    /**
     * Frames both panels in light grey. The price panel gets a double top and bottom edge, one at
     * the panel edge and one UPER_SPACING outside it, with the side edges spanning the outer pair.
     * The two branches differ only in the left margin.
     */
    private void drawBorders(Canvas canvas, int height, int width) {
        Paint borderPaint = new Paint();
        borderPaint.setColor(0xffececec);
        if(isLandscape()){
            //上部上线
            canvas.drawLine(DEFAULT_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE - UPER_SPACING, DEFAULT_LEFT_DISTANCE + width,
                    DEFAULT_TOP_DISTANCE - UPER_SPACING, borderPaint);
            canvas.drawLine(DEFAULT_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE, DEFAULT_LEFT_DISTANCE + width, DEFAULT_TOP_DISTANCE, borderPaint);
            //上部下线
            canvas.drawLine(DEFAULT_LEFT_DISTANCE, UPER_CHART_BOTTOM + UPER_SPACING, DEFAULT_LEFT_DISTANCE + width,
                    UPER_CHART_BOTTOM + UPER_SPACING, borderPaint);
            canvas.drawLine(DEFAULT_LEFT_DISTANCE, UPER_CHART_BOTTOM, DEFAULT_LEFT_DISTANCE + width, UPER_CHART_BOTTOM, borderPaint);
            //成交量顶线
            canvas.drawLine(DEFAULT_LEFT_DISTANCE, LOWER_CHART_TOP, DEFAULT_LEFT_DISTANCE + width, LOWER_CHART_TOP, borderPaint);
            //成交量底线
            canvas.drawLine(DEFAULT_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE + height, DEFAULT_LEFT_DISTANCE + width,
                    DEFAULT_TOP_DISTANCE + height, borderPaint);
            canvas.drawLine(DEFAULT_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE - UPER_SPACING, DEFAULT_LEFT_DISTANCE,
                    UPER_CHART_BOTTOM + UPER_SPACING, borderPaint);
            canvas.drawLine(DEFAULT_LEFT_DISTANCE, LOWER_CHART_TOP, DEFAULT_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE + height, borderPaint);
            canvas.drawLine(DEFAULT_LEFT_DISTANCE + width, DEFAULT_TOP_DISTANCE - UPER_SPACING, DEFAULT_LEFT_DISTANCE + width,
                    UPER_CHART_BOTTOM + UPER_SPACING, borderPaint);
            canvas.drawLine(DEFAULT_LEFT_DISTANCE + width, LOWER_CHART_TOP, DEFAULT_LEFT_DISTANCE + width,  DEFAULT_TOP_DISTANCE + height, borderPaint);
        }else {
            canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE - UPER_SPACING, DEFAULT_LANDSCAPE_LEFT_DISTANCE + width,
                    DEFAULT_TOP_DISTANCE - UPER_SPACING, borderPaint);
            canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE, DEFAULT_LANDSCAPE_LEFT_DISTANCE + width, DEFAULT_TOP_DISTANCE, borderPaint);
            //上部下线
            canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE, UPER_CHART_BOTTOM + UPER_SPACING, DEFAULT_LANDSCAPE_LEFT_DISTANCE + width,
                    UPER_CHART_BOTTOM + UPER_SPACING, borderPaint);
            canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE, UPER_CHART_BOTTOM, DEFAULT_LANDSCAPE_LEFT_DISTANCE + width, UPER_CHART_BOTTOM, borderPaint);
            //成交量顶线
            canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE, LOWER_CHART_TOP, DEFAULT_LANDSCAPE_LEFT_DISTANCE + width, LOWER_CHART_TOP, borderPaint);
            //成交量底线
            canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE + height, DEFAULT_LANDSCAPE_LEFT_DISTANCE + width,
                    DEFAULT_TOP_DISTANCE + height, borderPaint);
            canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE - UPER_SPACING, DEFAULT_LANDSCAPE_LEFT_DISTANCE,
                    UPER_CHART_BOTTOM + UPER_SPACING, borderPaint);
            canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE, LOWER_CHART_TOP, DEFAULT_LANDSCAPE_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE + height, borderPaint);
            canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE + width, DEFAULT_TOP_DISTANCE - UPER_SPACING, DEFAULT_LANDSCAPE_LEFT_DISTANCE + width,
                    UPER_CHART_BOTTOM + UPER_SPACING, borderPaint);
            canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE + width, LOWER_CHART_TOP, DEFAULT_LANDSCAPE_LEFT_DISTANCE + width,  DEFAULT_TOP_DISTANCE + height, borderPaint);
        }
    }


    /**
     * Draws four vertical dividers through both panels, splitting them into five day columns; the
     * extra +i shifts divider i by i px, and drawDaysLines offsets day index by index + 1 px, so
     * each day's lines start 1 px right of its divider.
     */
    private void drawLongitudes(Canvas canvas, int height, float longitudeSpacing) {
        Paint mPaintLongitude = new Paint();
        mPaintLongitude.setColor(0xffececec);
        if (isLandscape) {
            for (int i = 1; i <= DEFAULT_UPER_LONGITUDES_NUM; i++) {
                canvas.drawLine(DEFAULT_LEFT_DISTANCE + i + (longitudeSpacing * i), DEFAULT_TOP_DISTANCE - UPER_SPACING, DEFAULT_LEFT_DISTANCE + i + (
                        longitudeSpacing * i), UPER_CHART_BOTTOM + UPER_SPACING, mPaintLongitude);

                canvas.drawLine(DEFAULT_LEFT_DISTANCE + i + (longitudeSpacing * i), LOWER_CHART_TOP, DEFAULT_LEFT_DISTANCE + i + (
                        longitudeSpacing * i), DEFAULT_TOP_DISTANCE + height, mPaintLongitude);
            }
        }else {
            for (int i = 1; i <= DEFAULT_UPER_LONGITUDES_NUM; i++) {
                canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE + i + (longitudeSpacing * i), DEFAULT_TOP_DISTANCE - UPER_SPACING, DEFAULT_LANDSCAPE_LEFT_DISTANCE + i + (
                        longitudeSpacing * i), UPER_CHART_BOTTOM + UPER_SPACING, mPaintLongitude);

                canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE + i + (longitudeSpacing * i), LOWER_CHART_TOP, DEFAULT_LANDSCAPE_LEFT_DISTANCE + i + (
                        longitudeSpacing * i), DEFAULT_TOP_DISTANCE + height, mPaintLongitude);
            }
        }
    }


    /**
     * Draws three horizontal lines across the price panel only, each 2 px below its band boundary
     * to match the 2 px inset used by uperBottom.
     */
    private void drawLatitudes(Canvas canvas, int height, int width, float upperLatitudeSpacing) {
        for (int i = 1; i <= DEFAULT_UPER_LATITUDE_NUM; i++) {
            // With three lines the second one is the midpoint, where prices equal to preClose are
            // plotted, so it gets the dashed black pen instead of grey.
            if (i == DEFAULT_UPER_LATITUDE_NUM - 1) {
                //第二条线需要是虚线
                Paint latitudePaint = new Paint();
                latitudePaint.setColor(Color.BLACK);
                latitudePaint.setPathEffect(DEFAULT_DASH_EFFECT);
                latitudePaint.setStrokeWidth(2);
                if (isLandscape) {
                    canvas.drawLine(DEFAULT_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE + 2 + (i * upperLatitudeSpacing), DEFAULT_LEFT_DISTANCE + width - 1,
                            DEFAULT_TOP_DISTANCE + 2 + (i * upperLatitudeSpacing), latitudePaint);
                }else {
                    canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE + 2 + (i * upperLatitudeSpacing), DEFAULT_LANDSCAPE_LEFT_DISTANCE + width - 1,
                            DEFAULT_TOP_DISTANCE + 2 + (i * upperLatitudeSpacing), latitudePaint);
                }

            } else {
                Paint mPaintLatitude = new Paint();
                mPaintLatitude.setStrokeWidth(1);
                mPaintLatitude.setColor(0xffececec);
                if (isLandscape) {
                    canvas.drawLine(DEFAULT_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE + 2 + (i * upperLatitudeSpacing), DEFAULT_LEFT_DISTANCE + width - 1,
                            DEFAULT_TOP_DISTANCE + 2 + (i * upperLatitudeSpacing), mPaintLatitude);
                }
                else {
                    canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE, DEFAULT_TOP_DISTANCE + 2 + (i * upperLatitudeSpacing), DEFAULT_LANDSCAPE_LEFT_DISTANCE + width - 1,
                            DEFAULT_TOP_DISTANCE + 2 + (i * upperLatitudeSpacing), mPaintLatitude);
                }
            }
        }
    }


    /**
     * Chooses which day column the crosshair belongs to from touchX and hands that day's list to
     * drawDetailsLines; columns without a loaded day draw nothing.
     */
    private void drawDetails(Canvas canvas, int height) {
        float width = getWidth();
        float left = isLandscape ? DEFAULT_LEFT_DISTANCE : DEFAULT_LANDSCAPE_LEFT_DISTANCE;
        float right = isLandscape ? DEFAULT_RIGHT_DISTANCE : DEFAULT_LANDSCAPE_RIGHT_DISTANCE;
        //   十字信息显示
        if (touchX < left) {
            touchX = left;
        } else if (touchX > left + everyDaySpacing * (fiveTimesListSize)) {
            // Keeps the crosshair within the loaded days: with three days loaded and 183 px
            // columns, touchX cannot pass left + 549.
            touchX = left + everyDaySpacing * (fiveTimesListSize);
        }

        // Column bands are closed on the right, so a touch exactly on a boundary belongs to the
        // earlier day; the last band runs to the right margin instead of a column end.
        if (touchX >= left && touchX <= left + everyDaySpacing) {//第一天数据
            if (fiveTimesListSize > 0) {
                drawDetailsLines(firstTimesList, canvas, 0, height);
            }
        } else if (touchX > left + everyDaySpacing && touchX <= left + everyDaySpacing * (2)) {
            if (fiveTimesListSize > 1) {
                drawDetailsLines(secondTimesList, canvas, 1, height);
            }
        } else if (touchX > left + everyDaySpacing * 2 && touchX <= left + everyDaySpacing * 3) {
            if (fiveTimesListSize > 2) {
                drawDetailsLines(thirdTimesList, canvas, 2, height);
            }
        } else if (touchX > left + everyDaySpacing * 3 && touchX <= left + everyDaySpacing * 4) {
            if (fiveTimesListSize > 3) {
                drawDetailsLines(fourthTimesList, canvas, 3, height);
            }
        } else if (touchX > left + everyDaySpacing * 4 && touchX <= width - right) {//最后一天的数据画线
            if (fiveTimesListSize > 4) {
                drawDetailsLines(fifthTimesList, canvas, 4, height);
            }
        }
    }

    /**
     * Draws the crosshair for one day. It turns touchX into a point index, snaps touchY, converts
     * touchY to a price or volume reading, draws the lines and value boxes, then optionally
     * reports the point to the activity.
     */
    private void drawDetailsLines(List<TimesEntity> kLineEntityList, Canvas canvas, int index, int height) {
        int size = kLineEntityList.size();
        if (size > 0) {
            TimesEntity minLineEntity = kLineEntityList.get(0);
            String date;
            //当天昨收价
            float lastClose = minLineEntity.getNowPrice() - minLineEntity.getFluctuate();
            float left = isLandscape ? DEFAULT_LEFT_DISTANCE : DEFAULT_LANDSCAPE_LEFT_DISTANCE;
            // Truncates to the slot at or left of the touch: with left 40, a 183 px column, 3.71
            // px spacing and touchX 300 on day 1, (300 - 40 - 183) / 3.71 ≈ 20.7 gives slot 20.
            int position = (int) ((this.touchX - left - everyDaySpacing * index) / dataSpacing);
            if (position > size - 1) {
                // Past the day's last slot, the crosshair snaps back onto that slot's x so the
                // line sits on a real point.
                this.touchX = left + everyDaySpacing * index + dataSpacing * (size - 1);
                position = size - 1;
            }
            // touchY is clamped to the drawable height; in the gap between the panels it snaps up
            // to the price panel unless it is within 4 px of the volume panel, where it snaps
            // down.
            if (touchY < DEFAULT_TOP_DISTANCE) {
                touchY = DEFAULT_TOP_DISTANCE;
            } else if (touchY > DEFAULT_TOP_DISTANCE + height) {
                touchY = DEFAULT_TOP_DISTANCE + height;
            } else if (touchY > UPER_CHART_BOTTOM && touchY < LOWER_CHART_TOP - 4) {
                //处于上下2图之间的时候 往上吸附
                touchY = UPER_CHART_BOTTOM;
            } else if (touchY >= LOWER_CHART_TOP - 4 && touchY < LOWER_CHART_TOP) {//处于上下2图之间的时候 往下吸附
                touchY = LOWER_CHART_TOP;
            }
            float showValue;
            // Linear readout: the price panel maps DEFAULT_TOP_DISTANCE to highMaxDp and
            // UPER_CHART_BOTTOM to uperMinDp. With 10.5 and 9.5, top 5 and bottom 405, touchY 205
            // reads 10.0.
            if (touchY <= UPER_CHART_BOTTOM + UPER_SPACING) {
                showValue = highMaxDp - (touchY - DEFAULT_TOP_DISTANCE) * (highMaxDp - uperMinDp) / (UPER_CHART_BOTTOM -
                        DEFAULT_TOP_DISTANCE);
            } else {
                // In the volume panel the reading runs from lowMaxDp at its top down to 0 at its
                // bottom edge.
                showValue = lowMaxDp - (touchY - LOWER_CHART_TOP) * lowMaxDp / (DEFAULT_TOP_DISTANCE + height - LOWER_CHART_TOP);
            }
            // Semi-transparent 3 px black pen shared by the three crosshair lines.
            Paint mPaint = new Paint();
            mPaint.setColor(Color.BLACK);
            mPaint.setStrokeWidth(3);
            mPaint.setAlpha(150);
            //竖向分割线
            canvas.drawLine(touchX, DEFAULT_TOP_DISTANCE - UPER_SPACING, touchX, UPER_CHART_BOTTOM + UPER_SPACING, mPaint);
            //横向分割线
            canvas.drawLine(DEFAULT_LEFT_DISTANCE, touchY, getWidth() - DEFAULT_RIGHT_DISTANCE, touchY, mPaint);
            //下部横线
            canvas.drawLine(touchX, LOWER_CHART_TOP, touchX, lowerBottom, mPaint);
            // If any step here throws, such as an index or date string that does not fit, the
            // labels are skipped and the text fields keep their previous values, which the
            // callback below still reports.
            try {
                TimesEntity minLineEntity1 = kLineEntityList.get(position);
                //当前价
                nowPrice = minLineEntity1.getNowPrice();
                fluctuateRate = minLineEntity1.getFluctuateRate();
                // Rise, fall and unchanged each get their own text colour and sign, with an
                // explicit plus on gains and "+0.00%" when unchanged.
                if (fluctuateRate > 0) {
                    textColor = 0xffff413f;
                    currentPrice = String.valueOf(nowPrice) + "(" + '+' + String.valueOf(fluctuateRate) + "%)";
                } else if (fluctuateRate < 0) {
                    textColor = 0xff27bd6b;
                    currentPrice = String.valueOf(nowPrice) + "(" + String.valueOf(fluctuateRate) + "%)";
                } else {
                    textColor = Color.BLACK;
                    currentPrice = String.valueOf(nowPrice) + "(" + "+0.00%)";
                }
                //平均价
                avgPrice = String.valueOf(minLineEntity1.getAvgPrice());
                turnVolume = CowboyMathUtil.num2StockQuoDisplayStr(minLineEntity1.getVolume(), 2);
                date = minLineEntity1.getDate();
                // Splits the HHMM key before its last two digits: "930" becomes "9:30" and "1500"
                // becomes "15:00".
                stockInfoTime = String.valueOf(date.substring(0, date.length() - 2) + ":" + date.substring(date.length() - 2, date.length()));
                drawValue(canvas, showValue, stockInfoTime);
            }catch (Exception e){
            }
            // The callback and volume caption run only when the global setting is on; the cast
            // requires mContext to be a StockQuotaActivity.
            if(CowboySetting.isShowDetail){
                //回调函数
                ((StockQuotaActivity)mContext).showStockInfo(nowPrice, fluctuateRate,avgPrice,turnVolume, stockInfoTime, lastClose);
                drawVolume(canvas, turnVolume);
            }
        }
    }


    /**
     * Draws the value box on the side away from the finger: at the left axis when the touch is in
     * the right half, at the right axis otherwise. It then draws a time box under the price panel
     * centered on touchX. Each box is a black outline, a white fill inset 2 px and black text.
     */
    private void drawValue(Canvas canvas, float showValue, String date) {
        Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextSize(DEFAULT_VALUE);
        valuePaint.setColor(Color.BLACK);

        //纵轴数值
        valuePaint.setStrokeWidth(2);
        valuePaint.setStyle(Paint.Style.STROKE);
        // The box is one and a half text widths wide and the text starts a quarter width in, which
        // centers it.
        float widthValue = valuePaint.measureText(CowboyMathUtil.num2formate(showValue, 2));
        float widthDate = valuePaint.measureText(date);
        // The test uses the full view width, not the plotted area.
        if (touchX > getWidth() / 2) {
            //左边画框
            canvas.drawRect(DEFAULT_LEFT_DISTANCE, touchY - DEFAULT_VALUE / 2 - 2, widthValue + DEFAULT_LEFT_DISTANCE + widthValue / 2, touchY +
                    DEFAULT_VALUE / 2 + 2, valuePaint);
            // The second pass fills the inside white 2 px in from the outline so grid and data
            // lines do not show through the text.
            valuePaint.setColor(Color.WHITE);
            valuePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(DEFAULT_LEFT_DISTANCE + 2, touchY - DEFAULT_VALUE / 2, widthValue + DEFAULT_LEFT_DISTANCE + widthValue / 2 -
                    2, touchY + DEFAULT_VALUE / 2, valuePaint);
            valuePaint.setColor(Color.BLACK);
            valuePaint.setStyle(Paint.Style.FILL);
            canvas.drawText(CowboyMathUtil.num2formate(showValue, 2), DEFAULT_LEFT_DISTANCE + (widthValue / 4), touchY + DEFAULT_VALUE /
                    2 - 4, valuePaint);
        } else {
            //右边画框
            canvas.drawRect(getWidth() - DEFAULT_RIGHT_DISTANCE - widthValue - widthValue / 2, touchY - DEFAULT_VALUE / 2 - 2, getWidth() -
                    DEFAULT_RIGHT_DISTANCE, touchY + DEFAULT_VALUE / 2 + 2, valuePaint);
            valuePaint.setColor(Color.WHITE);
            valuePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(getWidth() - DEFAULT_RIGHT_DISTANCE - widthValue - widthValue / 2 + 2, touchY - DEFAULT_VALUE / 2, getWidth() -
                    DEFAULT_RIGHT_DISTANCE - 2, touchY + DEFAULT_VALUE / 2, valuePaint);
            valuePaint.setColor(Color.BLACK);
            valuePaint.setStyle(Paint.Style.FILL);
            canvas.drawText(CowboyMathUtil.num2formate(showValue, 2), getWidth() - DEFAULT_RIGHT_DISTANCE - widthValue - (widthValue / 4),
                    touchY + DEFAULT_VALUE / 2 - 4, valuePaint);
        }

        //下轴时间
        canvas.drawRect(touchX - widthDate / 2 - 5, UPER_CHART_BOTTOM + UPER_SPACING, touchX + widthDate / 2 + 5, UPER_CHART_BOTTOM +
                UPER_SPACING + DEFAULT_VALUE + 4, valuePaint);
        // The paint is already in fill mode here, so the time box's outer rectangle was filled
        // black, and this white rectangle inset 2 px leaves a black border.
        valuePaint.setColor(Color.WHITE);
        valuePaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(touchX - widthDate / 2 - 3, UPER_CHART_BOTTOM + UPER_SPACING + 2, touchX + widthDate / 2 + 3, UPER_CHART_BOTTOM +
                UPER_SPACING + DEFAULT_VALUE + 4 - 2, valuePaint);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setStyle(Paint.Style.FILL);
        canvas.drawText(date, touchX - widthDate / 2, UPER_CHART_BOTTOM + UPER_SPACING + DEFAULT_VALUE, valuePaint);
    }


    /**
     * Draws the volume caption, the value wrapped in the 成交量 prefix and 手 suffix, in red at the 40
     * dp left margin just above the volume panel.
     */
    private void drawVolume(Canvas canvas, String value) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(VOLUME_TEXT_SIZE);
        textPaint.setColor(0xffff413f);
        String text = "成交量:" + value + "手";
        canvas.drawText(text, DEFAULT_LEFT_DISTANCE, LOWER_CHART_TOP - 5, textPaint);
    }


    /**
     * Draws the axis labels. When isLandscape is true, dates sit under each column, percentage
     * changes at five levels go outside the right edge, and prices plus the volume scale go on
     * white patches outside the left edge. Otherwise only the min and max prices, the two extreme
     * percentages and the dates are drawn, inside the panels.
     */
    private void drawTitles(Canvas canvas) {
        float width = getWidth();
        Paint mPaintTitle = new Paint();
        mPaintTitle.setTextSize(DEFAULT_AXIS_TITLE_SIZE);
        mPaintTitle.setColor(0xff666666);
        //画轴的数据标题
        if(isLandscape){
            // Each date starts a third of a column in from its column's left edge, just under the
            // price panel.
            canvas.drawText(formatString(datesArray[0]), DEFAULT_LEFT_DISTANCE + 2 + everyDaySpacing / 3, uperBottom +
                    DEFAULT_AXIS_TITLE_SIZE + UPER_SPACING, mPaintTitle);
            canvas.drawText(formatString(datesArray[1]), DEFAULT_LEFT_DISTANCE + 2 + everyDaySpacing + everyDaySpacing / 3, uperBottom +
                    DEFAULT_AXIS_TITLE_SIZE + UPER_SPACING, mPaintTitle);
            canvas.drawText(formatString(datesArray[2]), DEFAULT_LEFT_DISTANCE + 2 + everyDaySpacing * 2 + everyDaySpacing / 3, uperBottom +
                    DEFAULT_AXIS_TITLE_SIZE + UPER_SPACING, mPaintTitle);
            canvas.drawText(formatString(datesArray[3]), DEFAULT_LEFT_DISTANCE + 2 + everyDaySpacing * 3 + everyDaySpacing / 3, uperBottom +
                    DEFAULT_AXIS_TITLE_SIZE + UPER_SPACING, mPaintTitle);
            canvas.drawText(formatString(datesArray[4]), DEFAULT_LEFT_DISTANCE + 2 + everyDaySpacing * 4 + everyDaySpacing / 3, uperBottom +
                    DEFAULT_AXIS_TITLE_SIZE + UPER_SPACING, mPaintTitle);
            //右侧轴标题
            canvas.drawText(CowboyMathUtil.num2percenage(-uperHalfHigh / preClose), width - DEFAULT_RIGHT_DISTANCE + 5, uperBottom +
                    DEFAULT_AXIS_TITLE_SIZE / 2, mPaintTitle);
            // Percent labels are ±uperHalfHigh and half of it, divided by preClose: with preClose
            // 10 and uperHalfHigh 0.5 the ratios are ±0.05 and ±0.025. A preClose of 0 makes them
            // infinite or NaN.
            canvas.drawText(CowboyMathUtil.num2percenage(-uperHalfHigh * .5f / preClose), width - DEFAULT_RIGHT_DISTANCE + 5, uperBottom -
                    upperLatitudeSpacing + DEFAULT_AXIS_TITLE_SIZE / 2, mPaintTitle);
            // The zero-change label sits at the panel midpoint, level with the dashed
            // previous-close line.
            canvas.drawText("0.00%", width - DEFAULT_RIGHT_DISTANCE + 5, DEFAULT_TOP_DISTANCE + (mUperChartHeight / 2) + (DEFAULT_AXIS_TITLE_SIZE /
                    2), mPaintTitle);//第三条
            canvas.drawText(CowboyMathUtil.num2percenage(uperHalfHigh * .5f / preClose), width - DEFAULT_RIGHT_DISTANCE + 5, uperBottom -
                    upperLatitudeSpacing * 3 + DEFAULT_AXIS_TITLE_SIZE / 2, mPaintTitle);

            canvas.drawText(CowboyMathUtil.num2percenage(uperHalfHigh / preClose), width - DEFAULT_RIGHT_DISTANCE + 5, DEFAULT_TOP_DISTANCE +
                    DEFAULT_AXIS_TITLE_SIZE / 2, mPaintTitle);
            //左侧的轴/左部轴标题
            Rect mRect = drawTect(2, (int) (uperBottom - DEFAULT_AXIS_TITLE_SIZE / 2), DEFAULT_LEFT_DISTANCE - 2, (int) (uperBottom +
                    DEFAULT_AXIS_TITLE_SIZE / 2), canvas);
            Paint.FontMetricsInt fontMetrics = mPaintTitle.getFontMetricsInt();
            // Baseline that centers the text vertically in mRect: the middle of the rect minus the
            // middle of the font's top-to-bottom extent.
            int baseline = (mRect.bottom + mRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            String uperMidDp = CowboyMathUtil.num2formate(uperMinDp, 2);  //最小值
            // Price labels are right-aligned against the left margin via targetX.
            canvas.drawText(uperMidDp, targetX(uperMidDp, mPaintTitle), baseline, mPaintTitle);

            mRect = drawTect(2, (int) (uperBottom - upperLatitudeSpacing - DEFAULT_AXIS_TITLE_SIZE / 2), DEFAULT_LEFT_DISTANCE - 2, (int) (uperBottom
                    - upperLatitudeSpacing + DEFAULT_AXIS_TITLE_SIZE / 2), canvas);
            baseline = (mRect.bottom + mRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            // The left price labels step by half of uperHalfHigh per latitude, mirroring the
            // percent labels on the right.
            uperMidDp = CowboyMathUtil.num2formate(preClose - uperHalfHigh * .5f, 2);
            canvas.drawText(uperMidDp, targetX(uperMidDp, mPaintTitle), baseline, mPaintTitle);


            //第三条
            mRect = drawTect(2, (int) (DEFAULT_TOP_DISTANCE + mUperChartHeight / 2 - DEFAULT_AXIS_TITLE_SIZE / 2), DEFAULT_LEFT_DISTANCE - 2, (int)
                    (DEFAULT_TOP_DISTANCE + mUperChartHeight / 2 + DEFAULT_AXIS_TITLE_SIZE / 2), canvas);
            baseline = (mRect.bottom + mRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            uperMidDp = CowboyMathUtil.num2formate(preClose, 2);
            canvas.drawText(uperMidDp, targetX(uperMidDp, mPaintTitle), baseline, mPaintTitle);

            mRect = drawTect(2, (int) (uperBottom - upperLatitudeSpacing * 3 - DEFAULT_AXIS_TITLE_SIZE / 2),
                    DEFAULT_LEFT_DISTANCE - 2, (int) (uperBottom - upperLatitudeSpacing * 3 + DEFAULT_AXIS_TITLE_SIZE / 2), canvas);
            baseline = (mRect.bottom + mRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            uperMidDp = CowboyMathUtil.num2formate(preClose + uperHalfHigh * .5f, 2);
            canvas.drawText(uperMidDp, targetX(uperMidDp, mPaintTitle), baseline, mPaintTitle);

            mRect = drawTect(2, DEFAULT_TOP_DISTANCE - DEFAULT_AXIS_TITLE_SIZE / 2, DEFAULT_LEFT_DISTANCE - 2, DEFAULT_TOP_DISTANCE +
                    DEFAULT_AXIS_TITLE_SIZE / 2, canvas);
            baseline = (mRect.bottom + mRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            uperMidDp = CowboyMathUtil.num2formate(highMaxDp, 2);  //最大值
            canvas.drawText(uperMidDp, targetX(uperMidDp, mPaintTitle), baseline, mPaintTitle);

            //底部成交量标题
            mRect = drawTect(2, getHeight() - DEFAULT_BOTTOM_DISTANCE - DEFAULT_AXIS_TITLE_SIZE, DEFAULT_LEFT_DISTANCE - 2,
                    getHeight() - DEFAULT_BOTTOM_DISTANCE, canvas);
            baseline = (mRect.bottom + mRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            String midStr = null;
            // Picks a unit for the volume scale: at least 100000000 uses num2Yi with 亿手, at least
            // 10000 uses num2Wan with 万手, and anything smaller is rounded up to a whole number
            // with 手.
            if (lowMaxDp >= 10000) {
                if (lowMaxDp >= 100000000) {
                    midStr = CowboyMathUtil.num2Yi(String.valueOf(lowMaxDp), 2);
                    canvas.drawText("亿手",  targetX("亿手", mPaintTitle), baseline, mPaintTitle);
                } else {
                    midStr = CowboyMathUtil.num2Wan(String.valueOf(lowMaxDp), 2);
                    canvas.drawText("万手",  targetX("万手", mPaintTitle), baseline, mPaintTitle);
                }
            } else {
                midStr = CowboyMathUtil.getStrByPrecisionUp(String.valueOf(lowMaxDp), 0);
                canvas.drawText("手",  targetX("手", mPaintTitle), baseline, mPaintTitle);
            }
            //成交量顶部轴标题
            mRect = drawTect(2, (int) (LOWER_CHART_TOP - DEFAULT_AXIS_TITLE_SIZE / 2), DEFAULT_LEFT_DISTANCE - 2, (int) (LOWER_CHART_TOP +
                    DEFAULT_AXIS_TITLE_SIZE / 2), canvas);
            baseline = (mRect.bottom + mRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            // The scaled maximum volume goes at the top of the volume panel and its unit at the
            // bottom.
            canvas.drawText(midStr, targetX(midStr, mPaintTitle), baseline, mPaintTitle);
        }else {
            // Without the outer margins, min and max prices are drawn inside the panel at its left
            // edge.
            canvas.drawText(CowboyMathUtil.num2formate(uperMinDp, 2), DEFAULT_LANDSCAPE_LEFT_DISTANCE + 2,
                    UPER_CHART_BOTTOM - 2, mPaintTitle);
            canvas.drawText(CowboyMathUtil.num2formate(highMaxDp, 2), DEFAULT_LANDSCAPE_LEFT_DISTANCE + 2, DEFAULT_TOP_DISTANCE +
                    DEFAULT_AXIS_TITLE_SIZE, mPaintTitle);
            //右侧百分比
            Rect mRect = drawTect(getWidth() - DEFAULT_LANDSCAPE_RIGHT_DISTANCE - DEFAULT_AXIS_TITLE_SIZE - 2, (int) (uperBottom -
                    DEFAULT_AXIS_TITLE_SIZE - 2), getWidth() - DEFAULT_LANDSCAPE_RIGHT_DISTANCE - 2, (int) uperBottom, canvas);
            Paint.FontMetricsInt fontMetrics = mPaintTitle.getFontMetricsInt();
            int baseline = (mRect.bottom + mRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            // The right-side percentage labels are right-aligned by targetX against the right
            // margin, on white patches at the panel's bottom and top.
            String uperMidDp = CowboyMathUtil.num2percenage(-uperHalfHigh / preClose);
            canvas.drawText(uperMidDp, targetX(uperMidDp, mPaintTitle), baseline, mPaintTitle);

            mRect = drawTect(getWidth() - DEFAULT_LANDSCAPE_RIGHT_DISTANCE - DEFAULT_AXIS_TITLE_SIZE - 2, DEFAULT_TOP_DISTANCE + 1,
                    getWidth() - DEFAULT_LANDSCAPE_RIGHT_DISTANCE - 2, DEFAULT_TOP_DISTANCE + DEFAULT_AXIS_TITLE_SIZE, canvas);
            baseline = (mRect.bottom + mRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            uperMidDp = CowboyMathUtil.num2percenage(uperHalfHigh / preClose);
            canvas.drawText(uperMidDp, targetX(uperMidDp, mPaintTitle), baseline, mPaintTitle);



            canvas.drawText(formatString(datesArray[0]), DEFAULT_LANDSCAPE_LEFT_DISTANCE + 2 + everyDaySpacing / 3, uperBottom +
                    DEFAULT_AXIS_TITLE_SIZE + UPER_SPACING, mPaintTitle);
            canvas.drawText(formatString(datesArray[1]), DEFAULT_LANDSCAPE_LEFT_DISTANCE + 2 + everyDaySpacing + everyDaySpacing / 3, uperBottom +
                    DEFAULT_AXIS_TITLE_SIZE + UPER_SPACING, mPaintTitle);
            canvas.drawText(formatString(datesArray[2]), DEFAULT_LANDSCAPE_LEFT_DISTANCE + 2 + everyDaySpacing * 2 + everyDaySpacing / 3,
                    uperBottom + DEFAULT_AXIS_TITLE_SIZE + UPER_SPACING, mPaintTitle);
            canvas.drawText(formatString(datesArray[3]), DEFAULT_LANDSCAPE_LEFT_DISTANCE + 2 + everyDaySpacing * 3 + everyDaySpacing / 3,
                    uperBottom + DEFAULT_AXIS_TITLE_SIZE + UPER_SPACING, mPaintTitle);
            canvas.drawText(formatString(datesArray[4]), DEFAULT_LANDSCAPE_LEFT_DISTANCE + 2 + everyDaySpacing * 4 + everyDaySpacing / 3,
                    uperBottom + DEFAULT_AXIS_TITLE_SIZE + UPER_SPACING, mPaintTitle);
        }
    }

    /**
     * Returns the x that right-aligns str so it ends 2 px left of the left margin when isLandscape
     * is true, or 2 px left of the right margin otherwise; a null string gives 0.
     */
    private int targetX(String str, Paint mPaintTitle) {
        int x = 0;
        if(str!=null){
            float strWidth = mPaintTitle.measureText(str);
            if(isLandscape){
                x = (int) (DEFAULT_LEFT_DISTANCE- strWidth - 2.0f);
            }else{
                x = (int) (getWidth() - DEFAULT_LANDSCAPE_RIGHT_DISTANCE - strWidth - 2.0f);
            }
        }
        return x;
    }

    //格式化 时间格式
    private String formatString(String MouthDate) {

        // Inserts a dash after the first two characters, so "0315" becomes "03-15"; null or empty
        // gives an empty string, and a one-character string makes insert throw.
        if (TextUtils.isEmpty(MouthDate)) {
            return "";
        }
        StringBuffer sb = new StringBuffer(MouthDate);
        sb.insert(2, '-');
        return sb.toString();
    }

    /**
     * Clears a patch to white so a label is not crossed by grid lines, and returns the rectangle
     * so the caller can center text in it.
     */
    private Rect drawTect(int left, int top, int right, int bottom, Canvas canvas) {
        Paint mPaint = new Paint();
        Rect mRect = new Rect(left, top, right, bottom);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(mRect, mPaint);
        return mRect;
    }

    /**
     * Draws the five day columns left to right; the order matters because prePrice carries from
     * the last point of one day to the first bar of the next.
     */
    private void drawLines(Canvas canvas) {
        drawDaysLines(firstTimesList, canvas, 0);
        drawDaysLines(secondTimesList, canvas, 1);
        drawDaysLines(thirdTimesList, canvas, 2);
        drawDaysLines(fourthTimesList, canvas, 3);
        drawDaysLines(fifthTimesList, canvas, 4);
    }

    /**
     * For one day column, walks up to DATA_MAX_COUNT points, joining each point to the previous
     * one with a blue price segment and a yellow average segment, and draws a volume bar per
     * point. The two branches differ only in the left margin and in the volume caption, which only
     * the isLandscape branch draws.
     */
    private void drawDaysLines(List<TimesEntity> kLineEntityList, Canvas canvas, int index) {

        Paint mPaintKLine = new Paint();
        mPaintKLine.setStrokeWidth(1);
        int size = kLineEntityList.size();
        //上部的数据线起点
        float startX = 0;
        float startAvgY = 80;
        float startNowY = 80;
        float stopAvgY = 0;
        float stopNowY = 0;

        if (isLandscape) {
            for (int i = 0; i < size; i++) {

                if (i >= DATA_MAX_COUNT) {
                    break;
                }

                // Price y is measured up from uperBottom by the distance above preClose -
                // uperHalfHigh, so that price sits at uperBottom and preClose + uperHalfHigh at
                // uperBottom - uperHeight.
                TimesEntity timesEntity = kLineEntityList.get(i);
                //上部图形 现在价格点位
                stopNowY = uperBottom - ((timesEntity.getNowPrice() + uperHalfHigh - preClose) * uperRate);
                //上部图形 均价线点位
                stopAvgY = (float) (uperBottom - ((timesEntity.getAvgPrice() + uperHalfHigh - preClose) * uperRate));
                // The first point has no predecessor, so segments start with the second; x is
                // offset by index + 1 px to sit right of the day's divider.
                if (i != 0) {
                    //上部分数据线
                    mPaintKLine.setStrokeWidth(2);
                    mPaintKLine.setColor(0xff3b97f2);
                    canvas.drawLine(DEFAULT_LEFT_DISTANCE + startX + everyDaySpacing * index + index + 1, startNowY, DEFAULT_LEFT_DISTANCE +
                            dataSpacing * i + everyDaySpacing * index + index + 1, stopNowY, mPaintKLine);
                    //均价数据线
                    mPaintKLine.setColor(0xffffba00);
                    canvas.drawLine(DEFAULT_LEFT_DISTANCE + startX + everyDaySpacing * index + index + 1, startAvgY, DEFAULT_LEFT_DISTANCE +
                            dataSpacing * i + everyDaySpacing * index + index + 1, stopAvgY, mPaintKLine);
                }

                // startX now holds this point's offset, used both for the bar below and as the
                // start of the next segment.
                startX = i * dataSpacing;
                startNowY = stopNowY;
                startAvgY = stopAvgY;
                // Volume is truncated to an int before scaling.
                int value = (int) (timesEntity.getVolume());//该点的成交量，int型
                mPaintKLine.setStrokeWidth(1);
                // Compared with the previous point's price, including the last point of the
                // previous day; ties count as up.
                if (timesEntity.getNowPrice() >= prePrice) {// 成交量 当前价格大于等于前一个价格，就显示红色，否则显示绿色
                    mPaintKLine.setColor(0xffff413f);
                } else {
                    mPaintKLine.setColor(0xff27bd6b);
                }
                prePrice = timesEntity.getNowPrice();
                // 绘制成交量柱
                canvas.drawRect(DEFAULT_LEFT_DISTANCE + startX + everyDaySpacing * index, lowerBottom - (value) * lowerRate, DEFAULT_LEFT_DISTANCE + startX + everyDaySpacing * index + dataSpacing - 1, lowerBottom, mPaintKLine);
                // Bars are dataSpacing - 1 px wide, leaving a 1 px gap between neighbours, and
                // this line redraws the bar's top edge.
                canvas.drawLine(DEFAULT_LEFT_DISTANCE + startX + everyDaySpacing * index, lowerBottom - (value) * lowerRate, DEFAULT_LEFT_DISTANCE + startX + everyDaySpacing * index + dataSpacing - 1, lowerBottom - (value) * lowerRate, mPaintKLine);
            }
            // Without the crosshair, the caption shows the last volume of the fifth column; if
            // fewer than five days are loaded this list holds whatever an earlier load left, and
            // the caption is skipped when it is empty.
            if (!showDetails && index == 4 && size > 0) {
                drawVolume(canvas, CowboyMathUtil.num2StockQuoDisplayStr(kLineEntityList.get(size - 1).getVolume(), 2));
            }
        }else {
            for (int i = 0; i < size; i++) {

                if (i >= DATA_MAX_COUNT) {
                    break;
                }

                TimesEntity timesEntity = kLineEntityList.get(i);
                //上部图形 现在价格点位
                stopNowY = uperBottom - ((timesEntity.getNowPrice() + uperHalfHigh - preClose) * uperRate);
                //上部图形 均价线点位
                stopAvgY = (float) (uperBottom - ((timesEntity.getAvgPrice() + uperHalfHigh - preClose) * uperRate));
                if (i != 0) {
                    //上部分数据线
                    mPaintKLine.setStrokeWidth(2);
                    mPaintKLine.setColor(0xff3b97f2);
                    canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE + startX + everyDaySpacing * index + index + 1, startNowY, DEFAULT_LANDSCAPE_LEFT_DISTANCE +
                            dataSpacing * i + everyDaySpacing * index + index + 1, stopNowY, mPaintKLine);
                    //均价数据线
                    mPaintKLine.setColor(0xffffba00);
                    canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE + startX + everyDaySpacing * index + index + 1, startAvgY, DEFAULT_LANDSCAPE_LEFT_DISTANCE +
                            dataSpacing * i + everyDaySpacing * index + index + 1, stopAvgY, mPaintKLine);
                }

                startX = i * dataSpacing;
                startNowY = stopNowY;
                startAvgY = stopAvgY;
                int value = (int) (timesEntity.getVolume());//该点的成交量，int型
                mPaintKLine.setStrokeWidth(1);
                if (timesEntity.getNowPrice() >= prePrice) {// 成交量 当前价格大于等于前一个价格，就显示红色，否则显示绿色
                    mPaintKLine.setColor(0xffff413f);
                } else {
                    mPaintKLine.setColor(0xff27bd6b);
                }
                prePrice = timesEntity.getNowPrice();
                // 绘制成交量柱
                canvas.drawRect(DEFAULT_LANDSCAPE_LEFT_DISTANCE + startX + everyDaySpacing * index, lowerBottom - (value) * lowerRate, DEFAULT_LANDSCAPE_LEFT_DISTANCE + startX + everyDaySpacing * index + dataSpacing - 1, lowerBottom, mPaintKLine);
                canvas.drawLine(DEFAULT_LANDSCAPE_LEFT_DISTANCE + startX + everyDaySpacing * index, lowerBottom - (value) * lowerRate, DEFAULT_LANDSCAPE_LEFT_DISTANCE + startX + everyDaySpacing * index + dataSpacing - 1, lowerBottom - (value) * lowerRate, mPaintKLine);
            }
        }
    }


    /**
     * Stores the touch point and crosshair flag and requests a redraw; hiding the crosshair also
     * asks the activity to hide its long-press layout, which needs mContext set to a
     * StockQuotaActivity.
     */
    public void setShowDetailInfo(float touchX, float touchY, boolean showDetails) {
        this.touchX = touchX;
        this.touchY = touchY;
        if(!showDetails){
            ((StockQuotaActivity)mContext).hideLongPressLayout();
        }
        this.showDetails = showDetails;
        postInvalidate();
    }


    /**
     * Rebuilds all day data from the given list and recomputes the axis ranges. It expects at most
     * five days, since datesArray has five slots. Each info string is trimmed and split on '|'
     * into nine columns, and a non-numeric column throws NumberFormatException out of this method.
     */
    public void setFiveTimesList(ArrayList<FiveDataModel> fiveTimesList){
        // Reset before rescanning so the new range comes only from this data; lowMaxDp is reset
        // below from the first point instead.
        uperHalfHigh = 0;
        if(fiveTimesList!=null && fiveTimesList.size()>0){
            this.fiveTimesDataList = fiveTimesList;
            fiveTimesListSize = fiveTimesList.size();
            for (int x=0 ; x<fiveTimesListSize; x++){
                datesArray[x] = fiveTimesList.get(x).getDate();
                ArrayList<String[]> infoList = new ArrayList<>();
                String[] infoArray = fiveTimesList.get(x).getInfos();
                // A day with no rows ends the load early: later days keep their old lists, the
                // ranges are not recomputed and no redraw is posted.
                if (infoArray != null && infoArray.length > 0) {
                    infoList.clear();
                    for (int y = 0; y < infoArray.length; y++) {
                        infoList.add(infoArray[y].trim().split("\\|"));
                    }
                }else {
                    //数据异常
                    return;
                }
                if (x == 0) {
                    // The first row of the first day gives preClose as column 1 minus column 2; it
                    // overrides any value from setPreClose, and later days are plotted against the
                    // same value.
                    preClose =  Float.parseFloat(infoList.get(0)[1]) - Float.parseFloat(infoList.get(0)[2]);
                    firstTimesList.clear();
                    firstTimesInfoMap.clear();
                    setTimesList(firstTimesList, infoList, x);
                } else if (x == 1) {
                    secondTimesList.clear();
                    secondTimesInfoMap.clear();
                    setTimesList(secondTimesList, infoList, x);
                } else if (x == 2) {
                    thirdTimesList.clear();
                    thirdTimesInfoMap.clear();
                    setTimesList(thirdTimesList, infoList, x);
                }else if (x == 3) {
                    fourthTimesList.clear();
                    forthTimesInfoMap.clear();
                    setTimesList(fourthTimesList, infoList, x);
                }else if (x == 4) {
                    fifthTimesList.clear();
                    fifthTimesInfoMap.clear();
                    setTimesList(fifthTimesList, infoList, x);
                }
            }
            // Seeds the scans with the first point of the first day; the price bounds seeded from
            // nowPrice are replaced by checkMaxDisplay whenever a list is non-empty.
            lowMaxDp = firstTimesList.get(0).getVolume();
            nowTimesPrice = firstTimesList.get(0).getNowPrice();
            highMaxDp = uperMinDp = nowPrice;
            // All five lists are scanned even if fewer days were loaded, so lists left from an
            // earlier load still widen the ranges.
            checkMaxDisplay(firstTimesList);
            checkMaxDisplay(secondTimesList);
            checkMaxDisplay(thirdTimesList);
            checkMaxDisplay(fourthTimesList);
            checkMaxDisplay(fifthTimesList);

            postInvalidate();
        }else {
            fiveTimesDataList = null;
            postInvalidate();
        }
    }


    /**
     * Parses one day's rows into TimesEntity objects, indexes them by time key in that day's map,
     * then calls getTimesInfo to append one entry per fiveVals slot to the day list.
     */
    private void setTimesList(List<TimesEntity> list, ArrayList<String[]> data, int x) {
        timesList.clear();
        for (int i = 0; i < data.size(); i++) {
            timesList.add(new TimesEntity(data.get(i)[0], Float.parseFloat(data.get(i)[1]), Float.parseFloat(data.get(i)[2]),
                    Float.parseFloat(data.get(i)[3]), Float.parseFloat(data.get(i)[4]), Double.parseDouble(data.get(i)[5]),
                    Double.parseDouble(data.get(i)[6]), Double.parseDouble(data.get(i)[7]), Double.parseDouble(data.get(i)[8])));
        }
        int size = timesList.size();
        if (size > 0) {
            // Gap filling starts from the day's first raw row, so slots before the first real row
            // copy it.
            preFenshiData = timesList.get(0);
        }
        for(int i = 0 ;i < size ; i++){
            setTimesInfoMap(timesList.get(i), x);
        }
        getTimesInfo(x);
    }

    /**
     * Widens uperHalfHigh to the largest absolute gap between a price and preClose, and lowMaxDp
     * to the largest volume, over the first DATA_MAX_COUNT points. It then sets the price range
     * symmetric about preClose: with preClose 10 and prices between 9.8 and 10.3, uperHalfHigh
     * becomes 0.3 and the range 9.7 to 10.3. Because the fields persist, each call can only widen
     * what earlier calls found.
     */
    private void checkMaxDisplay(List<TimesEntity> timesList) {
        int size = timesList.size();
        if (size > 0) {
            TimesEntity dayViewEntity;
            for (int i = 0; i < size; i++) {
                if (i >= DATA_MAX_COUNT) {
                    break;
                }

                dayViewEntity = timesList.get(i);
                if (dayViewEntity != null) {
                    //取出价格偏离的最大值 和 成交量的最大值
                    nowTimesPrice = dayViewEntity.getNowPrice();
                    float volume = dayViewEntity.getVolume();
                    uperHalfHigh = uperHalfHigh > Math.abs(nowTimesPrice - preClose) ? uperHalfHigh : Math.abs(nowTimesPrice - preClose);
                    lowMaxDp = lowMaxDp > volume  ? lowMaxDp : volume;
                }

            }
            // An empty list skips this, leaving the bounds from earlier calls.
            highMaxDp = preClose + uperHalfHigh;
            uperMinDp = preClose - uperHalfHigh;
        }
    }

    public float getPreClose() {
        return preClose;
    }

    /**
     * Also seeds prePrice, so the first volume bar drawn afterwards is coloured against this
     * close; a later setFiveTimesList replaces preClose.
     */
    public void setPreClose(float paramFloat) {
        this.preClose = paramFloat;
        this.prePrice = paramFloat;
    }

    /**
     * Keys the entry by its date parsed as an integer, so "0930" and "930" share key 930; a
     * non-numeric date throws NumberFormatException.
     */
    private void setTimesInfoMap(TimesEntity timesEntity , int x) {
        if (x == 0) {
            firstTimesInfoMap.put(Integer.parseInt(timesEntity.getDate()), timesEntity);
        } else if (x == 1) {
            secondTimesInfoMap.put(Integer.parseInt(timesEntity.getDate()), timesEntity);
        } else if (x == 2) {
            thirdTimesInfoMap.put(Integer.parseInt(timesEntity.getDate()), timesEntity);
        }else if (x == 3) {
            forthTimesInfoMap.put(Integer.parseInt(timesEntity.getDate()), timesEntity);
        }else if (x == 4) {
            fifthTimesInfoMap.put(Integer.parseInt(timesEntity.getDate()), timesEntity);
        }
    }

    /**
     * Builds day x's list in slot order from fiveVals. A slot with a raw entry uses it and makes
     * it the new fill source, and a missing slot gets a copy of the last fill source with its date
     * set to the slot key. When x is the latest loaded day, only slots up to serverTime are built,
     * so that day stops at the current time. For example, with rows only at 930 and 940, slot 935
     * repeats the 930 entry labelled 935.
     */
    private void getTimesInfo(int x){
        int size = fiveVals.length;
        if(x==0){
            for (int i = 0 ;i < size ; i++){
                // fiveTimesListSize != x + 1 means this day is not the latest one, so it gets all
                // fifty slots.
                if(fiveTimesListSize != 1 || fiveVals[i]<=serverTime){
                    TimesEntity entity = firstTimesInfoMap.get(fiveVals[i]);
                    if(entity == null){
                        entity = new TimesEntity(preFenshiData);
                        entity.setDate(String.valueOf(fiveVals[i]));
                    }else {
                        // A real entry becomes the source for any following gaps.
                        preFenshiData = firstTimesInfoMap.get(fiveVals[i]);
                    }
                    firstTimesList.add(entity);
                }
            }
        }else if(x==1){
            for (int i = 0 ;i < size ; i++){
                if(fiveTimesListSize != 2 || fiveVals[i]<=serverTime){
                    TimesEntity entity = secondTimesInfoMap.get(fiveVals[i]);
                    if(entity == null){
                        entity = new TimesEntity(preFenshiData);
                        entity.setDate(String.valueOf(fiveVals[i]));
                    }else {
                        preFenshiData = secondTimesInfoMap.get(fiveVals[i]);
                    }
                    secondTimesList.add(entity);
                }
            }
        }else if(x==2){
            for (int i = 0 ;i < size ; i++){
                if(fiveTimesListSize != 3 || fiveVals[i]<=serverTime){
                    TimesEntity entity = thirdTimesInfoMap.get(fiveVals[i]);
                    if(entity == null){
                        entity = new TimesEntity(preFenshiData);
                        entity.setDate(String.valueOf(fiveVals[i]));
                    }else {
                        preFenshiData = thirdTimesInfoMap.get(fiveVals[i]);
                    }
                    thirdTimesList.add(entity);
                }
            }
        }else if(x==3){
            for (int i = 0 ;i < size ; i++){
                if(fiveTimesListSize != 4 || fiveVals[i]<=serverTime){
                    TimesEntity entity = forthTimesInfoMap.get(fiveVals[i]);
                    if(entity == null){
                        entity = new TimesEntity(preFenshiData);
                        entity.setDate(String.valueOf(fiveVals[i]));
                    }else {
                        preFenshiData = forthTimesInfoMap.get(fiveVals[i]);
                    }
                    fourthTimesList.add(entity);
                }
            }
        }else if(x==4){
            for (int i = 0 ;i < size ; i++){
                if(fiveTimesListSize != 5 || fiveVals[i]<=serverTime){
                    TimesEntity entity = fifthTimesInfoMap.get(fiveVals[i]);
                    if(entity == null){
                        entity = new TimesEntity(preFenshiData);
                        entity.setDate(String.valueOf(fiveVals[i]));
                    }else {
                        preFenshiData = fifthTimesInfoMap.get(fiveVals[i]);
                    }
                    fifthTimesList.add(entity);
                }
            }
        }
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * Must be given the hosting StockQuotaActivity before details are shown or hidden, because
     * those paths cast it.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public int getServerTime() {
        return serverTime;
    }

    /**
     * Read only while setFiveTimesList builds the slots, so it must be set before that call to
     * limit the latest day.
     */
    public void setServerTime(int serverTime) {
        this.serverTime = serverTime;
    }


}
