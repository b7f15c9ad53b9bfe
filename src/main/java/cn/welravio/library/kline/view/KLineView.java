/*
 * Stacks a KChartView and a TimesView in one FrameLayout and routes all touch input through a
 * single GestureDetector, because onInterceptTouchEvent claims every event. setKLineData and
 * setTimeData parse delimited rows into the charts' own types, and chart callbacks are forwarded
 * to the listeners the host sets. A long press enters detail mode, which blocks panning and moves
 * the crosshair with the finger. Detail mode ends on release or cancel, which restores the tab
 * bar.
 */
package cn.welravio.library.kline.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.ralrator.alph.customview.stockview.TimesEntity;
import cn.ralrator.alph.customview.stockview.TimesView;
import cn.ralrator.alph.stockview.bean.KLineCurrentEntity;
import cn.ralrator.alph.stockview.response.Response;
import cn.ralrator.alph.stockview.view.KChartView;
import cn.ralrator.alph.utils.Utils;
import cn.welravio.library.kline.bean.IndexModel;
import cn.welravio.library.kline.bean.KLineDataResponse;
import cn.welravio.library.kline.bean.KLineInfoResponse;
import cn.welravio.library.kline.bean.TimesModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分时与K线合一的图表：分时用 TimesView 绘制，K线用 KChartView 绘制，由 showTimes 切换。
 * 横向拖动K线平移（到头时回调加载更早数据），长按显示十字线并回调所选点，
 * 点击顶部标题区回调当前主图指标的说明链接。
 */
public class KLineView extends FrameLayout {

    /**
     * These are the values of the action argument of setKLineData. Any other value, including
     * null, replaces the data in full.
     */
    private static final String LOAD_NEW = "1";
    private static final String LOAD_MORE = "2";
    private final KChartView kChartView;
    private final TimesView timesView;
    private final GestureDetector gestureDetector;
    /**
     * Taps at or above this y, 20dp in pixels, count as taps on the title area.
     */
    private final int titleHeight = Utils.dip2px(20);
    private boolean showTimes;
    private boolean showDetail;
    /**
     * Holds horizontal drag distance not yet turned into a chart step. It is reset on each down so
     * one drag never carries into the next.
     */
    private float scrollRemainder;
    private String latestDate;
    private Map<String, KLineInfoResponse.IndexInfo> indexInfo;
    private String primaryIndex;
    private OnShowInfoListener onShowInfoListener;
    private OnTabShowListener onTabShowListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnIndexInfoClickListener onIndexInfoClickListener;

    public KLineView(Context context) {
        this(context, null);
    }

    public KLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        kChartView = new KChartView(context);
        timesView = new TimesView(context);
        addView(kChartView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(timesView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        timesView.setVisibility(GONE);

        // Bar details from the chart pass through unchanged, and are dropped when no listener is
        // set.
        kChartView.setOnShowDetailListener(entity -> {
            if (onShowInfoListener != null) onShowInfoListener.onKLineInfoListener(entity);
        });
        kChartView.setOnLoadMoreKlineListener(new KChartView.OnLoadMoreKlineListener() {
            @Override
            public void onLoadMore(String lastTradeDate) {
                if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore(lastTradeDate);
            }

            @Override
            public void onLoadNewData(String firstTradeDate) {
            }
        });
        timesView.setOnSendDetailListener(new TimesView.OnSendDetailListener() {
            @Override
            public void onSendDetail(float price, float rate, String volume, String avgPrice, String time, float lastClose) {
                if (onShowInfoListener == null) return;
                // Wraps the intraday point in a KLineCurrentEntity tagged "Times", with the change
                // computed as price minus last close (10.5 against 10.0 gives 0.5). The remaining
                // bar fields are zero, null or empty.
                onShowInfoListener.onTimeInfoListener(new KLineCurrentEntity("Times", time, null, null, price,
                        0, 0, 0, 0, rate, null, 0, volume, price - lastClose, lastClose, null,
                        null, null, null, null, ""));
            }

            @Override
            public void onSendAvg(String avgPrice, float lastClose) {
            }

            @Override
            public void onHideDetail() {
            }
        });

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // onDown's true becomes onTouchEvent's result for the down event, which keeps the
                // rest of the gesture coming to this view.
                scrollRemainder = 0;
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                showDetail = true;
                // Stops parents from taking over the gesture while the crosshair follows the
                // finger. This is released again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Hides the tab bar only; the two nulls leave both chart visibilities as they are.
                if (onTabShowListener != null) onTabShowListener.showTab(GONE, null, null);
                showDetailAt(e.getX(), e.getY());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Intraday mode never pans, and panning is off while the crosshair is shown.
                if (showTimes || showDetail) return false;
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollRemainder += distanceX;
                float step = Utils.dip2px(6);
                // Each step's worth of drag moves the chart once, and the leftover carries into
                // the next call. With a 6px step, distances of 4 and then 5 give one move with 3
                // left over.
                while (Math.abs(scrollRemainder) >= step) {
                    // distanceX is the previous x minus the current x, so dragging the finger
                    // rightward gives a negative value and calls setLeftMove.
                    if (scrollRemainder < 0) kChartView.setLeftMove(); else kChartView.setRightMove();
                    scrollRemainder -= Math.signum(scrollRemainder) * step;
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Looks up the link for the current primary index. A missing key or a null info
                // gives no callback.
                if (e.getY() <= titleHeight && onIndexInfoClickListener != null && indexInfo != null) {
                    KLineInfoResponse.IndexInfo info = indexInfo.get(primaryIndex);
                    if (info != null) onIndexInfoClickListener.onClick(info.getPromotionUrl(), info.getWebTitle());
                }
                return true;
            }
        });
    }

    private void showDetailAt(float x, float y) {
        if (showTimes) {
            timesView.setShowDetailInfo(x, y, true);
        } else {
            kChartView.setShowDetailInfo(x, y, true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepts, so neither chart gets touches directly and all input goes through
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // While in detail mode, each move repositions the crosshair on the chart chosen by
        // showTimes.
        if (action == MotionEvent.ACTION_MOVE && showDetail) {
            showDetailAt(event.getX(), event.getY());
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && showDetail) {
            showDetail = false;
            timesView.setShowDetailInfo(0, 0, false);
            kChartView.setShowDetailInfo(0, 0, false);
            getParent().requestDisallowInterceptTouchEvent(false);
            // Shows the tab bar again and passes GONE for both chart slots to the host.
            if (onTabShowListener != null) onTabShowListener.showTab(VISIBLE, GONE, GONE);
        }
        // The gesture stays consumed while in detail mode even when the detector reports nothing.
        return handled || showDetail;
    }

    public boolean getShowTimes() {
        return showTimes;
    }

    /**
     * Also sets both views' visibility, which overrides any earlier setIndexViewShow.
     */
    public void setShowTimes(boolean showTimes) {
        this.showTimes = showTimes;
        timesView.setVisibility(showTimes ? VISIBLE : GONE);
        kChartView.setVisibility(showTimes ? GONE : VISIBLE);
    }

    /**
     * 最新一根K线的日期，轮询时从这里接着取新数据
     */
    public String getLatestDate() {
        return latestDate;
    }

    /**
     * @param kLineVisibility  K线图
     * @param timesVisibility  分时图
     * @param volumeVisibility 成交量（两种图都自带，只随所在图显示）
     * @param firstIndex       第一副图指标（本视图不含副图，取值只记录）
     * @param secondIndex      第二副图指标
     */
    public void setIndexViewShow(int kLineVisibility, int timesVisibility, int volumeVisibility, int firstIndex, int secondIndex) {
        // Sets each view's visibility directly without changing showTimes, so gestures and the
        // crosshair still follow the earlier mode.
        kChartView.setVisibility(kLineVisibility);
        timesView.setVisibility(timesVisibility);
    }

    /**
     * After this, getLatestDate returns null until new K-line data arrives.
     */
    public void cleanKLineData() {
        latestDate = null;
        kChartView.clearListData();
        timesView.setTimesList(new ArrayList<>());
    }

    /**
     * K线基本信息：主图指标及各指标的说明链接
     */
    public void setKLineInfo(KLineInfoResponse.Data kLineInfo) {
        // A null reply keeps the previous index info, and a null klineInfo clears primaryIndex.
        if (kLineInfo == null) return;
        indexInfo = kLineInfo.getIndexInfo();
        primaryIndex = kLineInfo.getKlineInfo() == null ? null : kLineInfo.getKlineInfo().getPrimaryIndexSelected();
    }

    /**
     * K线数据按最新在前排列，每行"日期|昨收|开|高|低|收|量|额|MA5|MA10|MA30|换手"
     *
     * @param action null 为首次加载，"1" 为更新的数据（接在右侧），"2" 为更早的数据（接在左侧）
     */
    public void setKLineData(KLineDataResponse.Data data, String action, String kLineType) {
        if (data == null) return;
        // A null row list becomes empty, so the chart still receives a response.
        List<String> kline = data.getKline() == null ? new ArrayList<>() : data.getKline();
        List<String> dates = new ArrayList<>();
        for (String row : kline) {
            // The date is the text before the first '|'. A row with no '|' gives the whole row.
            dates.add(row.split("\\|")[0]);
        }
        Response response = new Response(null, dates, kline, null, null, null, null, null, 0,
                null, kLineType, null, null, null, null, null);
        kChartView.setKlineType(kLineType);
        if (LOAD_MORE.equals(action)) {
            kChartView.insertDataLeft(response);
        } else if (LOAD_NEW.equals(action)) {
            kChartView.insertDataRight(response);
        } else {
            kChartView.setStockQuoDayResponse(response, false);
        }
        // Read after the insert, so latestDate reflects the right edge of the merged data.
        latestDate = kChartView.getTradeDateRight();
    }

    /**
     * 分时数据：昨收 preClose，stockMinLine 每行"时间|价格|涨跌|涨跌幅|量|额|总量|总额|均价"
     */
    public void setTimeData(TimesModel timesModel, IndexModel indexModel, int indexVisibility) {
        List<TimesEntity> list = new ArrayList<>();
        if (timesModel != null) {
            // An empty previous close becomes 0. Other text goes to parseFloat, which throws if it
            // is not numeric.
            float preClose = TextUtils.isEmpty(timesModel.getPreClose()) ? 0 : Float.parseFloat(timesModel.getPreClose());
            timesView.setPreClose(preClose);
            if (timesModel.getStockMinLine() != null) {
                for (String row : timesModel.getStockMinLine()) {
                    String[] f = row.trim().split("\\|");
                    // Rows with fewer than nine fields are skipped. Each remaining field is parsed
                    // in order, and one bad number throws before setTimesList, so the whole update
                    // is abandoned.
                    if (f.length < 9) continue;
                    list.add(new TimesEntity(f[0], Float.parseFloat(f[1]), Float.parseFloat(f[2]), Float.parseFloat(f[3]),
                            Float.parseFloat(f[4]), Double.parseDouble(f[5]), Double.parseDouble(f[6]),
                            Double.parseDouble(f[7]), Double.parseDouble(f[8])));
                }
            }
        }
        // A null model still sends an empty list, which clears the intraday chart.
        timesView.setTimesList(list);
    }

    public void setOnShowInfoListener(OnShowInfoListener onShowInfoListener) {
        this.onShowInfoListener = onShowInfoListener;
    }

    public void setOnTabShowListener(OnTabShowListener onTabShowListener) {
        this.onTabShowListener = onTabShowListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnIndexInfoClickListener(OnIndexInfoClickListener onIndexInfoClickListener) {
        this.onIndexInfoClickListener = onIndexInfoClickListener;
    }

    public interface OnShowInfoListener {
        void onKLineInfoListener(KLineCurrentEntity kLineCurrentEntity);

        void onTimeInfoListener(KLineCurrentEntity kLineCurrentEntity);
    }

    public interface OnTabShowListener {
        /**
         * 参数为 null 的视图保持原样
         */
        void showTab(Integer tabVisibility, Integer kLineVisibility, Integer timeVisibility);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(String date);
    }

    public interface OnIndexInfoClickListener {
        void onClick(String url, String webTitle);
    }
}
