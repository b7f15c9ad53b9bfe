/*
 * Shows a landscape candlestick chart for one stock and drives its data loading. A caller sets the
 * code, period and indicator, and updateDataAndUI starts one of several async tasks. Their replies
 * come back as handler messages to doMessage, which routes them by message key to parsers that
 * feed KChartsView. An action-less reply to dealWithStockAllDataResponse also fills the indicator
 * list, and the selection made there triggers a second request flagged by isIndexSwitching. The
 * chart calls back through ActionNote and OnLoadMoreKlineListener to toggle the zoom and move
 * buttons and to page in older or newer bars, and the host activity must implement both nested
 * listener interfaces.
 */
package cn.ralrator.alph.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.StockAnalysisIndexLandAdapter;
import cn.ralrator.alph.asynctask.AnalysisStockDataAsync;
import cn.ralrator.alph.asynctask.AnalysisStockIndexListAsync;
import cn.ralrator.alph.asynctask.StockKLineAsyncTask;
import cn.ralrator.alph.asynctask.StockMonthLineAsyncTask;
import cn.ralrator.alph.asynctask.StockWeekLineAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.customview.dialog.CustomContractWindow;
import cn.ralrator.alph.customview.dialog.CustomRightWindow;
import cn.ralrator.alph.customview.stockview.KChartsView;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.model.StockIndexModel;
import cn.ralrator.alph.response.StockQuoDayResponse;
import cn.ralrator.alph.response.StockQuoMonthResponse;
import cn.ralrator.alph.response.StockQuoWeekResponse;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.stockview.bean.KLineEntity;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the chart's ActionNote and load-more callbacks, plus the click listener shared by the
 * action bar, the lock overlay and the toggle label.
 */
public class KChartsFragment extends BaseFragment implements View.OnClickListener ,
        KChartsView.ActionNote,KChartsView.OnLoadMoreKlineListener{
    /**
     * Simple class name, used as the analytics page name on resume and pause.
     */
    private String TAG = getClass().getSimpleName();
    private View root;
    private KChartsView mkChartView;
    private String stockCode;
    private String mCurrIndexType;
    /**
     * Period key read by updateDataAndUI: "Day", "Week" and "Month" have their own tasks, and any
     * other value, including this initial empty string, goes to the indicator data request.
     */
    private String klineType = "";
    private boolean isZsStock;
    private TextView tv_stock_Kline;
    private RelativeLayout tv_stock_Kline_lock;
    /**
     * Set when a new stock arrives while the fragment is hidden; lazyOnceLoad or loadOnVisible
     * then clears the chart, reloads and resets it.
     */
    private boolean isStockChanged = false;
    /**
     * Last label read from the K-line/long-short toggle; overwritten by getIndexStatus and by
     * clicks on that toggle.
     */
    private String indexStatus = "";
    private ArrayList<StockIndexModel> expIndexs = new ArrayList<>();//多空指标
    private ArrayList<StockIndexModel> stockIndexs = new ArrayList<>();//技术指标
    private FrameLayout flStockIndex;
    private StockAnalysisIndexLandAdapter adapterStockIndexLand;
    private ProgressBar kLineProgressBar;
    /**
     * This and the permission fields below are copied from the chart's right listener and replayed
     * when the lock overlay is clicked.
     */
    private int hasRight;
    private String url;
    /**
     * Snapshot of CowboySetting.VALID_ID taken in onCreateView; onResume compares against it to
     * detect a change.
     */
    private String cookie = "";
    private CustomRightWindow customRightWindow;
    private String webTitle = "";
    private CustomContractWindow customContractWindow;
    private String contractUrl = "";
    private String protocolUrl = "";
    // True while a reply to an indicator switch is awaited, so it is not taken for a first load.
    private boolean isIndexSwitching = false;

    /**
     * Only stores the type; the next request and getPositionInIndexList read it when the indicator
     * list is rebuilt.
     */
    public void setCurrentIndexType(String currentType) {
        this.mCurrIndexType = currentType;
    }

    /**
     * 设置当前K线数据
     */
    public void setStockCodeAndType(String code,String klineType,boolean isZsStock, String indexStatus) {
        // An empty or null code is ignored entirely, so the period, index flag and buttons stay as
        // they were. Otherwise the chart reloads now if visible, or later when it becomes visible.
        if(!TextUtils.isEmpty(code)){
            this.stockCode = code;
            this.klineType = klineType;
            this.isZsStock = isZsStock;
            this.indexStatus = indexStatus;
            if (isFragmentVisible) {
                mkChartView.clearListData();
                updateDataAndUI();
            } else {
                isStockChanged = true;
            }
            // The left and right move buttons lose their selected state so limits from the
            // previous stock don't carry over.
            resetBtn();
        }
    }
    /**
     * Action-bar buttons whose selected and enabled states track the chart's zoom and move limits
     * through sendNote and setEnabled.
     */
    private ImageView open,left,right, zoomOut,zoomIn;
    private LinearLayout actions;
    private void resetBtn() {
        // Null checks are needed because this can run before initActionBarView has found the
        // buttons.
        if (left!=null){
            left.setSelected(false);
        }
        if (right!=null){
            right.setSelected(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_kcharts,container,false);
        // Captured here so the first onResume finds the same value and does not start a second
        // load.
        cookie = CowboySetting.VALID_ID;
        customRightWindow = new CustomRightWindow(mActivity,"");
        customContractWindow = new CustomContractWindow(mActivity);
        // When the contract window reports an update, the chart reloads with the current stock and
        // period without clearing its data first.
        customContractWindow.setUpdateListener(() -> updateDataAndUI());
        initView();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        // Reloads only when VALID_ID differs from the value captured at view creation; cookie is
        // not updated here, so each later resume reloads again while they differ.
        if (!cookie.equals(CowboySetting.VALID_ID)) {
            mkChartView.clearListData();
            updateDataAndUI();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * 适配ViewPager只加载一次数据
     */
    @Override
    protected void lazyOnceLoad() {
        super.lazyOnceLoad();
        // Same reload as loadOnVisible; the flag is cleared afterwards so a repeat call does
        // nothing until the stock changes again.
        if (isStockChanged) {
            mkChartView.clearListData();
            updateDataAndUI();
            isStockChanged = false;
        }
    }

    /**
     * 适配每次显示都加载一次数据
     */
    @Override
    protected void loadOnVisible() {
        super.loadOnVisible();
        if (isStockChanged) {
            mkChartView.clearListData();
            updateDataAndUI();
            isStockChanged = false;
        }
    }

    /**
     * Day, week and month come from stock/day, stock/week and stock/month; the minute periods
     * from the indicator data request, with the remembered indicator.
     */
    private void updateDataAndUI() {
        // The progress bar is hidden again at the end of doMessage, after any message.
        kLineProgressBar.setVisibility(View.VISIBLE);
        mkChartView.setmKlineType(klineType);
        // Cleared so the next action-less reply counts as a first load and rebuilds the indicator
        // list.
        isIndexSwitching = false;
        switch (klineType) {
            case "Day":
                new StockKLineAsyncTask(stockCode, handler, "").execute();
                break;
            case "Week":
                new StockWeekLineAsyncTask(stockCode, handler, "").execute();
                break;
            case "Month":
                new StockMonthLineAsyncTask(stockCode, handler, "").execute();
                break;
            default:
                // Minute periods request with empty dates and a null action, which the reply
                // handler treats as a full load with the remembered indicator.
                asyncStockData(klineType, mCurrIndexType, "", "", null);
                break;
        }
    }

    public String getIndexStatus() {
        // Reads the toggle label so callers get the on-screen state rather than the last stored
        // value.
        indexStatus = tv_stock_Kline.getText().toString().trim();
        return indexStatus;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts must succeed; a host missing either interface makes the catch throw
        // ClassCastException and fail the attach.
        try {
            mOnActionMenuCloseClickListener = (OnActionMenuCloseClickListener) context;
            mOnLandIndexPosChangeListener = (OnLandIndexPosChangeListener) context;
        } catch (Exception e) {
            throw new ClassCastException("StockQuotaActivity must implements OnActionMenuCloseClickListener and OnLandIndexPosChangeListener");
        }
    }
    private void initView() {
        initKChartView();
        flStockIndex = root.findViewById(R.id.flStockIndex);
        kLineProgressBar = root.findViewById(R.id.k_line_progress_view);

        initActionBarView();
        // Creates the adapter that clickStockIndexList reads, so it exists before any chart tap
        // can reach that method.
        initStockIndexList();
    }
    private void initKChartView() {
        mkChartView = root.findViewById(R.id.my_charts_view);
        mkChartView.setLandscape(true);
        mkChartView.setmContext(mContext);
        mkChartView.setActionNote(this);
        // Uses klineType as set so far. updateDataAndUI passes a later type on before each load.
        mkChartView.setmKlineType(klineType);
        mkChartView.setmOnLoadMoreKlineListener(this);
        // Chart taps pass a position straight into clickStockIndexList, which returns early while
        // the adapter list is empty.
        mkChartView.setOnChartClickListener(this::clickStockIndexList);
        mkChartView.setOnPermissionIconClickListener((url, actionUrl, hasRight, webTitle, contractUrl, protocolUrl) -> {
            // With no action URL a web page titled webTitle opens; otherwise the icon goes through
            // the same permission check as the lock overlay.
            if (TextUtils.isEmpty(actionUrl)) { //跳H5
                openH5Act(url, webTitle);
            } else {
                skipActivity(url, hasRight, webTitle, contractUrl, protocolUrl);
            }
        });
        // Each permission update is stored for the lock click; hasRight 1 hides the lock overlay
        // and any other value shows it.
        mkChartView.setRightListner((hasRight, url, webTitle, contractUrl, protocolUrl) -> {
            this.hasRight = hasRight;
            this.url = url;
            this.webTitle = webTitle;
            this.contractUrl = contractUrl;
            this.protocolUrl = protocolUrl;
            tv_stock_Kline_lock.setVisibility(hasRight == 1 ? View.GONE : View.VISIBLE);
        });
        tv_stock_Kline_lock = ((RelativeLayout) root.findViewById(R.id.tv_stock_Kline_lock));
        tv_stock_Kline_lock.setOnClickListener(this);

        tv_stock_Kline = ((TextView) root.findViewById(R.id.tv_stock_Kline));
        tv_stock_Kline.setOnClickListener(this);
    }
    private void initActionBarView() {
        open = root.findViewById(R.id.iv_stock_kcharts_open);
        open.setOnClickListener(this);
        // Starts selected with the action bar shown; onClick and the landscape action message keep
        // the selected flag and the bar's visibility in step.
        open.setSelected(true);

        actions = root.findViewById(R.id.ll_stock_kcharts_action);
        zoomOut = root.findViewById(R.id.iv_stock_kcharts_zoomout);
        zoomOut.setOnClickListener(this);
        zoomIn = root.findViewById(R.id.iv_stock_kcharts_zoomin);
        zoomIn.setOnClickListener(this);
        left = root.findViewById(R.id.iv_stock_kcharts_left);
        left.setOnClickListener(this);
        right = root.findViewById(R.id.iv_stock_kcharts_right);
        right.setOnClickListener(this);
        ImageView close = root.findViewById(R.id.iv_stock_kcharts_close);
        close.setOnClickListener(this);
    }
    /**
     * 初始化横屏指标列表
     */
    private void initStockIndexList() {
        ((LinearLayout) root.findViewById(R.id.weight_layout_out_view)).setVisibility(View.VISIBLE);
        // Starts empty; changeStockIndexs fills it after the first action-less data reply.
        adapterStockIndexLand = new StockAnalysisIndexLandAdapter(new ArrayList<>());
        adapterStockIndexLand.setOnItemClickListener((adapter, itemView, position) -> clickStockIndexList(position));
        RecyclerView rvStockIndex = root.findViewById(R.id.rvStockIndexLandscape);
        rvStockIndex.setHasFixedSize(true);
        rvStockIndex.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Snaps list scrolling so an item settles at the center.
        new LinearSnapHelper().attachToRecyclerView(rvStockIndex);
        rvStockIndex.setAdapter(adapterStockIndexLand);
    }
    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle bundle = msg.getData();
        // HANDLER_STOCK_DATA_LANDSCAPE and the day K-line key share one parser; week and month
        // each have separate first-load and load-more keys.
        if (msg.what == CowboyHandlerKey.HANDLER_STOCK_DATA_LANDSCAPE || msg.what == CowboyHandlerKey.STOCK_QUOTATION_K_LINE_HANDLER_KEY) {
            dealWithStockAllDataResponse(bundle);
        }else if(msg.what == CowboyHandlerKey.STOCK_QUOTATION_WEEK_LINE_HANDLER_KEY){
            dealWithKlineWeekResponse(bundle);
        }else if(msg.what == CowboyHandlerKey.STOCK_QUOTATION_MONTH_LINE_HANDLER_KEY){
            dealWithKlineMonthResponse(bundle);
        }else if(msg.what == CowboyHandlerKey.STOCK_QUOTATION_WEEK_LINE_MORE_HANDLER_KEY){
            dealWithKlineWeekMoreResponse(bundle);
        }else if(msg.what == CowboyHandlerKey.STOCK_QUOTATION_MONTH_LINE_MORE_HANDLER_KEY){
            dealWithKlineMonthMoreResponse(bundle);
        }else if(msg.what == CowboyHandlerKey.STOCK_LANDSCAPE_ACTION_HANDLER_KEY){
            // Collapses the action bar the same way a click on the selected open button does.
            actions.setVisibility(View.GONE);
            open.setSelected(false);
        }
        // Runs for every message, whether or not a branch matched.
        kLineProgressBar.setVisibility(View.INVISIBLE);
    }
    private void dealWithKlineWeekResponse(Bundle bundle) {
        // Week rows arrive as string arrays of at least twelve entries: index 0 is kept as the
        // date string, 1 to 10 are parsed as doubles, and 11 is passed as is. A non-numeric entry
        // throws NumberFormatException and aborts the whole reply. Only CELL_SUCCESS_STATUS is
        // handled; any other status leaves the chart untouched.
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status)){
            StockQuoWeekResponse stockQuoDayResponse = bundle.getParcelable("response");
            if(stockQuoDayResponse != null) {
                ArrayList<String[]> kline = stockQuoDayResponse.getKDateArray();
                List<KLineEntity> datas = new ArrayList<KLineEntity>();
                if (null != kline && !kline.isEmpty()) {
                    int size = kline.size();
                    for (int i = 0; i < size; i++) {
                        datas.add(new KLineEntity(kline.get(i)[0],
                                Double.valueOf(Double.parseDouble(kline.get(i)[1])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[2])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[3])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[4])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[5])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[6])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[7])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[8])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[9])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[10])),
                                kline.get(i)[11]
                        ));
                    }
                    // The last row's first field becomes the chart's date.
                    mkChartView.setDate(kline.get(size-1)[0]);
                }
                // Replaces the chart data even when the list is empty, in which case setDate was
                // skipped.
                mkChartView.setDateList(datas);
                mkChartView.postInvalidate();
            }
        }
    }
    private void dealWithKlineMonthResponse(Bundle bundle) {
        // Parses rows exactly like dealWithKlineWeekResponse; only the date handed to setDate
        // differs.
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status)){
            StockQuoMonthResponse stockQuoDayResponse = bundle.getParcelable("response");
            if(stockQuoDayResponse != null) {
                ArrayList<String[]> kline = stockQuoDayResponse.getKDateArray();
                List<KLineEntity> datas = new ArrayList<KLineEntity>();
                if (null != kline && !kline.isEmpty()) {
                    int size = kline.size();
                    for (int i = 0; i < size; i++) {
                        datas.add(new KLineEntity(kline.get(i)[0],
                                Double.valueOf(Double.parseDouble(kline.get(i)[1])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[2])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[3])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[4])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[5])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[6])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[7])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[8])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[9])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[10])),
                                kline.get(i)[11]
                        ));
                    }
                    // Only the first six characters of the last row's date are kept, so an
                    // eight-character value loses its last two; a value shorter than six throws
                    // StringIndexOutOfBoundsException.
                    mkChartView.setDate(kline.get(size-1)[0].substring(0,6));
                }
                mkChartView.setDateList(datas);
                mkChartView.postInvalidate();
            }
        }
    }
    private void dealWithKlineWeekMoreResponse(Bundle bundle) {
        // Parses exactly like dealWithKlineWeekResponse but hands the rows to setAddDateList
        // instead of setDateList.
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status)){
            StockQuoWeekResponse stockQuoDayResponse = bundle.getParcelable("response");
            if(stockQuoDayResponse != null) {
                ArrayList<String[]> kline = stockQuoDayResponse.getKDateArray();
                List<KLineEntity> datas = new ArrayList<KLineEntity>();
                if (null != kline && !kline.isEmpty()) {
                    int size = kline.size();
                    for (int i = 0; i < size; i++) {
                        datas.add(new KLineEntity(kline.get(i)[0],
                                Double.valueOf(Double.parseDouble(kline.get(i)[1])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[2])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[3])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[4])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[5])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[6])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[7])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[8])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[9])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[10])),
                                kline.get(i)[11]
                        ));
                    }
                    mkChartView.setDate(kline.get(size-1)[0]);
                }
                mkChartView.setAddDateList(datas);
                mkChartView.postInvalidate();
            }
        }
    }
    private void dealWithKlineMonthMoreResponse(Bundle bundle) {
        // Same parsing and six-character date as the month first load, then setAddDateList instead
        // of setDateList.
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status)){
            StockQuoMonthResponse stockQuoDayResponse = bundle.getParcelable("response");
            if(stockQuoDayResponse != null) {
                ArrayList<String[]> kline = stockQuoDayResponse.getKDateArray();
                List<KLineEntity> datas = new ArrayList<KLineEntity>();
                if (null != kline && !kline.isEmpty()) {
                    int size = kline.size();
                    for (int i = 0; i < size; i++) {
                        datas.add(new KLineEntity(kline.get(i)[0],
                                Double.valueOf(Double.parseDouble(kline.get(i)[1])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[2])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[3])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[4])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[5])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[6])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[7])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[8])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[9])),
                                Double.valueOf(Double.parseDouble(kline.get(i)[10])),
                                kline.get(i)[11]
                        ));
                    }
                    mkChartView.setDate(kline.get(size-1)[0].substring(0,6));
                }
                mkChartView.setAddDateList(datas);
                mkChartView.postInvalidate();
            }
        }
    }

    /**
     * 添加指标列表
     *
     * @param stockQuoDayResponse
     */
    private void dealWithStockIndexListResponse(StockQuoDayResponse stockQuoDayResponse) {
        // Both lists get identical contents, middle types first, then bottom types; for example
        // two middle and three bottom types give five entries in each. They are cleared first so
        // repeated first loads don't accumulate entries.
        ArrayList<StockIndexModel> middleIndexTypes = stockQuoDayResponse.getMiddleIndexTypes();
        ArrayList<StockIndexModel> bottomIndexTypes = stockQuoDayResponse.getBottomIndexTypes();

        expIndexs.clear();
        stockIndexs.clear();

        if (!Utils.isListEmpty(middleIndexTypes)) {
            expIndexs.addAll(middleIndexTypes);
            stockIndexs.addAll(middleIndexTypes);
        }
        if (!Utils.isListEmpty(bottomIndexTypes)) {
            expIndexs.addAll(bottomIndexTypes);
            stockIndexs.addAll(bottomIndexTypes);
        }

        //选择展示指标列表
        changeStockIndexs();
    }

    /**
     * 选择展示指标列表
     *
     */
    private void changeStockIndexs() {
        // Index stocks use expIndexs and others use stockIndexs. If the chosen list is empty
        // nothing is selected and no second request is made; otherwise the remembered type is
        // reselected, which issues the switch request.
        if (isZsStock) {
            if (!expIndexs.isEmpty()) {//多空指标
                adapterStockIndexLand.setNewData(expIndexs);
                mkChartView.setStockIndexList(expIndexs);
                clickStockIndexList(getPositionInIndexList(expIndexs));
            }
        } else {
            if (!stockIndexs.isEmpty()) {//技术指标
                adapterStockIndexLand.setNewData(stockIndexs);
                mkChartView.setStockIndexList(stockIndexs);
                clickStockIndexList(getPositionInIndexList(stockIndexs));
            }
        }
    }

    /**
     * 获取indexType在列表中的位置
     *
     * @param indexes
     * @return
     */
    private int getPositionInIndexList(List<StockIndexModel> indexes) {
        // Falls back to position 0 when the type is empty, the list is empty or nothing matches;
        // for example types [A, B, C] with current B give 1, and with Z give 0. On duplicates the
        // first match wins.
        int result = 0;
        if (!TextUtils.isEmpty(mCurrIndexType)
                && indexes != null && !indexes.isEmpty()) {
            int size = indexes.size();
            for (int i = 0; i < size; i++) {
                if (mCurrIndexType.equals(indexes.get(i).getType())) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }


    private void dealWithStockAllDataResponse(Bundle bundle) {
        String status = bundle.getString("status");
        String action = bundle.getString("stockIndexAction");
        String statusInfo = bundle.getString("statusInfo");
        if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)){
            StockQuoDayResponse stockQuoDayResponse = bundle.getParcelable("response");
            if(stockQuoDayResponse != null) {
                // Formatted before any branch hands it to the chart.
                stockQuoDayResponse.formatKlineData();
                // With no action, this is the first load unless it answers an indicator switch. It
                // sets the data and also rebuilds the indicator list, which in turn selects an
                // indicator and requests again.
                if (TextUtils.isEmpty(action) && isIndexSwitching) {
                    // This is the reply to the request made by clickStockIndexList, so only the
                    // data is set: the list is not rebuilt and no further request follows.
                    isIndexSwitching = false;
                    mkChartView.setStockQuoDayResponse(stockQuoDayResponse, isZsStock);
                } else if (TextUtils.isEmpty(action)) {//初始化
                    mkChartView.setStockQuoDayResponse(stockQuoDayResponse, isZsStock);
                    dealWithStockIndexListResponse(stockQuoDayResponse);
                } else {
                    // Action "1" comes from OnLoadNewData and "2" from OnLoadMore; any other
                    // non-empty value replaces the data.
                    switch (action) {
                        case "1"://更新最新数据
                            mkChartView.insertDataRight(stockQuoDayResponse);
                            break;
                        case "2"://加载更多
                            mkChartView.appendDataLeft(stockQuoDayResponse);
                            break;
                        default://全量更新
                            mkChartView.setStockQuoDayResponse(stockQuoDayResponse, isZsStock);
                            break;
                    }
                }
            }
        }else{
            // A failed status passes null to the chart and leaves isIndexSwitching unchanged, so a
            // pending switch still applies to the next action-less reply.
            mkChartView.setStockQuoDayResponse(null, isZsStock);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
                case R.id.iv_stock_kcharts_open:
                    if(open.isSelected()){
                        open.setSelected(false);
                        actions.setVisibility(View.GONE);
                    }else{
                        open.setSelected(true);
                        actions.setVisibility(View.VISIBLE);
                    }
                    break;
                // Zooming in re-enables zoom out, which sendNote disables at its limit.
                case R.id.iv_stock_kcharts_zoomin:
                    mkChartView.setZoomIn();
                    zoomOut.setSelected(false);
                    zoomOut.setEnabled(true);
                    break;
                // Zooming out re-enables zoom in and the right move button.
                case R.id.iv_stock_kcharts_zoomout:
                    mkChartView.setZoomOut();
                    zoomIn.setSelected(false);
                    zoomIn.setEnabled(true);
                    right.setEnabled(true);
                    break;
                // Each move re-enables the button for the opposite direction.
                case R.id.iv_stock_kcharts_right:
                    mkChartView.setRightMove();
                    left.setSelected(false);
                    left.setEnabled(true);
                    break;
                case R.id.iv_stock_kcharts_left:
                    mkChartView.setLeftMove();
                    right.setSelected(false);
                    right.setEnabled(true);
                    break;
            case R.id.tv_stock_Kline:
                // When the label reads index_kline, setDuoKong(false) is called and the label
                // becomes index_duokong; the reverse calls setDuoKong(true). A label matching
                // neither string does nothing.
                indexStatus = tv_stock_Kline.getText().toString().trim();
                if (getString(R.string.index_kline).equals(indexStatus)) {
                    tv_stock_Kline.setText(R.string.index_duokong);
                    mkChartView.setDuoKong(false);
                    CowboyAgent.eventClick("INDEX_PREDICTION_RESTORE","","CLICK","","1");
                } else if (getString(R.string.index_duokong).equals(indexStatus)) {
                    tv_stock_Kline.setText(R.string.index_kline);
                    mkChartView.setDuoKong(true);
                    CowboyAgent.eventClick("INDEX_PREDICTION","","CLICK","","1");
                }
                break;
            case R.id.tv_stock_Kline_lock:
                CowboyAgent.eventClick("UP_OR_DOWN_SIGN","","CLICK","","1");
                // Uses the permission fields last stored by the chart's right listener; before any
                // arrive, hasRight is 0 and the strings keep their initial values.
                skipActivity(url, hasRight, webTitle, contractUrl, protocolUrl);
                break;
            case R.id.iv_stock_kcharts_close:
                // Closing is left to the host activity.
                if (mOnActionMenuCloseClickListener != null) {
                    mOnActionMenuCloseClickListener.OnActionMenuCloseClick();
                }
                break;
        }
    }

    @Override
    public void sendNote(int note, boolean isEnable, int viewid) {
        // note is a string resource id. viewid 1 to 4 map to zoom out, zoom in, left and right;
        // the matching button takes isEnable as its selected state and is disabled, except left,
        // whose enabled state follows isEnable.
        Toast.makeText(mContext,note,Toast.LENGTH_SHORT).show();
        switch (viewid) {
            case 1:
                zoomOut.setSelected(isEnable);
                zoomOut.setEnabled(false);
                break;
            case 2:
                zoomIn.setSelected(isEnable);
                zoomIn.setEnabled(false);
                break;
            case 3:
                left.setSelected(isEnable);
                left.setEnabled(isEnable);
                break;
            case 4:
                right.setSelected(isEnable);
                right.setEnabled(false);
                break;
        }
    }
    @Override
    public void setEnabled(boolean isEnable, int viewid) {
        // Counterpart of sendNote with the same viewid mapping: sets the selected state and
        // re-enables the button, and viewid 2 also re-enables the right button. Other ids are
        // ignored.
        switch (viewid) {
            case 1:
                zoomOut.setSelected(isEnable);
                zoomOut.setEnabled(true);
                break;
            case 2:
                zoomIn.setSelected(isEnable);
                zoomIn.setEnabled(true);
                right.setEnabled(true);
                break;
            case 3:
                left.setSelected(isEnable);
                left.setEnabled(true);
                break;
            case 4:
                right.setSelected(isEnable);
                right.setEnabled(true);
                break;
        }
    }
    @Override
    public void OnLoadMore(String indexType,String dateLeft,String klineType) {
        // Older bars: action "2" sends the reply to appendDataLeft. The parameter order here is
        // index, date, period, unlike OnLoadNewData.
        asyncKlineData(klineType,indexType,dateLeft,null,"2");//KLine
    }
    @Override
    public void OnLoadNewData(String klineType,String indexType,String dateLeft) {
        // Newer bars: action "1" sends the reply to insertDataRight.
        asyncKlineData(klineType,indexType,dateLeft,null,"1");//KLine
    }
    /**
     * 获取K线数据
     *
     * @param dateLeft  时间戳-往前
     * @param dateRight 时间戳-往后
     * @param action    1 插入最新数据 2 插入旧数据 空 全量更新
     */
    private void asyncKlineData(String klineType,String indexType, String dateLeft, String dateRight, String action) {
        // Both load callbacks pass null for dateRight.
        asyncStockData(klineType,indexType, dateLeft, dateRight, action);
    }
    /**
     * Implemented by the host activity and called when the action bar's close button is pressed.
     */
    public interface OnActionMenuCloseClickListener {
        void OnActionMenuCloseClick();
    }

    private OnActionMenuCloseClickListener mOnActionMenuCloseClickListener;

    private OnLandIndexPosChangeListener mOnLandIndexPosChangeListener;

    /**
     * Implemented by the host activity and told the indicator type each time clickStockIndexList
     * selects one.
     */
    public interface OnLandIndexPosChangeListener {
        void OnLandIndexPosChanged(String indexType);
    }
    private void skipActivity(String url, int hasRight, String webTitle, String contractUrl, String protocolUrl) {
        Intent intent = new Intent();
        // With a non-empty VALID_ID, hasRight 0 shows the rights window with title and URL, 2
        // shows the contract window, and any other value does nothing. An empty VALID_ID opens
        // LoginActivity instead.
        if (!TextUtils.isEmpty(CowboySetting.VALID_ID)) {
            switch (hasRight){
                case 0://不具备权限
                    customRightWindow.setWindowData(webTitle,url);
                    customRightWindow.showWindow(root);
                    break;
                case 2://购买未签署
                    customContractWindow.setWindowData(contractUrl,protocolUrl);
                    customContractWindow.showWindow(root);
                    break;
            }
        } else {
            intent.setClass(mActivity, LoginActivity.class);
            startActivity(intent);
        }
    }
    /**
     * 切换指标列表
     *
     * @param position
     */
    private void clickStockIndexList(int position) {
        // Guards taps that arrive before the list is filled; callers must pass a position within
        // the list.
        if (adapterStockIndexLand.getData().isEmpty()) {
            return;
        }

        String type = adapterStockIndexLand.getData().get(position).getType();

        if (mOnLandIndexPosChangeListener != null) {
            // The host learns the new type before the chart is reloaded.
            mOnLandIndexPosChangeListener.OnLandIndexPosChanged(type);
        }

        adapterStockIndexLand.notifyDataSetChanged();
        adapterStockIndexLand.setCurrentPosition(position);

        mkChartView.setChartType(type);
        mkChartView.setPositionNext(position);
        // Remembered so that later full loads and list rebuilds reselect this type.
        mCurrIndexType = type;
        //重新请求数据
        isIndexSwitching = true;
        // The flag makes the action-less reply set the data only, so the rebuilt list does not
        // select and request again in a loop. The chart's current left and right trade dates are
        // sent with the request.
        asyncStockData(klineType,type,mkChartView.getTradeDateLeft(),mkChartView.getTradeDateRight(),null);
    }
    /**
     * 请求指标列表
     */
    private void asyncStockIndexList() {
        new AnalysisStockIndexListAsync(handler).execute();
    }

    /**
     * 重新发起请求，获取数据
     *
     * @param indexType 指标类型
     * @param action    1 插入最新数据 2 插入旧数据 空 全量更新
     */
    private void asyncStockData(String klineType,String indexType, String dateLeft, String dateRight, String action) {
        // Every indicator-data request goes through here with the current stockCode, and its reply
        // is posted to handler for doMessage.
        new AnalysisStockDataAsync(handler, stockCode, klineType, indexType, "", "", dateLeft, dateRight, action).execute();
    }
}
