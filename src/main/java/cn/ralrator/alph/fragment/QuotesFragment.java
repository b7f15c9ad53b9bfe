/*
 * Builds a market-quotes screen: a strip of three indices with a K-line chart for the selected
 * one, a market temperature gauge, a rise/fall bar, an industry tree map, hot concept and industry
 * grids, a tool grid and a ranked stock list. refreshData(true) fires the index and market
 * requests and starts a timer that keeps re-requesting the indices; refreshData(false) cancels the
 * tasks and the timer. Every task reports back through the shared handler, and doMessage sends
 * each result to a dealWith method by message.what. The first index result after refreshData(true)
 * selects the tab at expIndex, which requests that index's K-line. Views are looked up in findView
 * from onCreateView, and the result handlers assume those fields are already set.
 */
package cn.ralrator.alph.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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

import cn.welravio.library.kline.bean.Stock;
import cn.welravio.library.kline.view.ThreeIndexView;
import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.AlphaActivity;
import cn.ralrator.alph.activity.GraphActivity;
import cn.ralrator.alph.activity.HotModuleListActivity;
import cn.ralrator.alph.activity.IncreaseStockActivity;
import cn.ralrator.alph.activity.LongListActivity;
import cn.ralrator.alph.activity.NewStockActivity;
import cn.ralrator.alph.activity.StockConditionActivity;
import cn.ralrator.alph.adapter.HotModuleAdapter;
import cn.ralrator.alph.adapter.QuotesAdapter;
import cn.ralrator.alph.adapter.StockGridHeaderAdapter;
import cn.ralrator.alph.asynctask.QueMarketAsyncTask;
import cn.ralrator.alph.asynctask.QuotesIndexAsyncTask;
import cn.ralrator.alph.asynctask.StockAnalysisAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.customview.BarChart;
import cn.ralrator.alph.customview.GridSpacingItemDecoration;
import cn.ralrator.alph.customview.MyGridView;
import cn.ralrator.alph.customview.RecycleViewDivider;
import cn.ralrator.alph.customview.stockview.DuoKongView;
import cn.ralrator.alph.customview.thermometer.ThermometerView;
import cn.ralrator.alph.customview.treemap.TreeMapModel;
import cn.ralrator.alph.customview.treemap.TreeMapView;
import cn.ralrator.alph.model.CategoryRankModel;
import cn.ralrator.alph.model.ConceptModel;
import cn.ralrator.alph.model.GraphBarPoint;
import cn.ralrator.alph.model.GraphModel;
import cn.ralrator.alph.model.KLinesModel;
import cn.ralrator.alph.model.PersonStock;
import cn.ralrator.alph.model.QuotesModel;
import cn.ralrator.alph.model.StockHeaderModel;
import cn.ralrator.alph.response.DuokongIndexResponse;
import cn.ralrator.alph.response.QuotationMarketResponse;
import cn.ralrator.alph.response.StocksInfoResponse;
import cn.ralrator.alph.statistics.ClickEnum;
import cn.ralrator.alph.utils.ACache;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.JumpEnum;
import cn.ralrator.alph.utils.Utils;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

/**
 * 行情页面
 */
public class QuotesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Class simple name, used as the page name for the paired MobclickAgent onPageStart and
     * onPageEnd calls.
     */
    private String TAG = getClass().getSimpleName();

    private View root;

    /**
     * Index currently selected. Only setBtnColor assigns it, and the chart-button click reads it;
     * until the first selection it is null and that click does nothing.
     */
    private Stock stock;

    /**
     * Each request method replaces its field with a fresh task, and cancelTask cancels and nulls
     * whichever is still live.
     */
    private QuotesIndexAsyncTask asyncTask;
    private QueMarketAsyncTask marketAsyncTask;
    private StockAnalysisAsyncTask task;

    /**
     * Last index response received, kept so that onStop can write it to the cache.
     */
    private StocksInfoResponse stocksInfoResponse;
    /**
     * Three index codes joined by '|' and sent as one code string to QuotesIndexAsyncTask.
     */
    private final String STOCK_INDEX = "zs000001|zs399001|zs399006";
    /**
     * Only refreshData assigns this, resetting it to STOCK_INDEX. Pull-to-refresh and the polling
     * timer both send it.
     */
    private String stockCodeLink = STOCK_INDEX;

    /**
     * Non-null only while polling runs. startStocksTimer cancels any earlier timer before creating
     * one, so timers never stack.
     */
    private Timer timerStocks;
    private SwipeRefreshLayout swipeRefreshLayout;
    //上证、深证、创业板3组指数
    private ThreeIndexView mThreeIndexView;
    //行情页面指数
    private QuotesAdapter quotesAdapter;
    private Gson gson;
    private ACache mCache;

    private TextView tv_empty_concept, tv_empty_industry;

    private TextView tv_change_up, tv_change_down;

    private View view_change_down, view_change_up, view_change_center;

    private TreeMapView treeMapView;
    /**
     * Reused between responses: cleared, refilled and sorted on each industry result.
     */
    private ArrayList<TreeMapModel> treeMapModels = new ArrayList<>();

    /**
     * Tab indicators in the order tab01, tab02, tab03. Position i matches the index position
     * passed to setBtnColor and stored in expIndex.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private DuoKongView duoKongView;

    private HotModuleAdapter hotAdapter, conceptAdapter;

    private StockGridHeaderAdapter gridAdapter;

    private TextView tvHigh;
    private ProgressBar kLineProgressBar;
    private TextView tvLow;
    private TextView tvValue;
    private TextView tvVolume;
    private TextView tvFallNum;
    private TextView tvRasieNum;
    private FrameLayout mFlCenterQuotesFragment;
    private BarChart barChart;
    private ThermometerView thermometerView;
    private TextView thermometerValue;

    /**
     * True after refreshData(true), and also at first. The next index result then auto-selects the
     * tab at expIndex and loads its K-line; later poll results only update the strip.
     */
    private boolean isloading = true;
    private MyGridView gv_hot, gv_concepts;

    private List<Stock> mThreeIndexStocks = new ArrayList<>();
    /**
     * Selected tab position. It survives refreshes, so auto-selection reopens the same tab. It
     * defaults to 0 and must be below the number of stocks in the index result.
     */
    private int expIndex = 0;

    /**
     * Creates the cache and Gson here, before any view exists, because cacheData in onStop depends
     * on both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCache = ACache.get(mContext);
        gson = new Gson();
    }

    /**
     * 开启或者关闭轮训
     *
     * @param isVisibleToUser
     */
    public void refreshData(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isloading = true;
            stockCodeLink = STOCK_INDEX;
            requestStocksInfo(stockCodeLink);
            requestMarket();
            startStocksTimer();
        } else {
            cancelTask();
            cancelStocksTimer();
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findView wires every field that the result handlers in doMessage later use.
        root = inflater.inflate(R.layout.fragment_quote_sotck, container, false);
        findView();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops polling but leaves running tasks alone, then stores the last index response.
        stopTimer();
        cacheData();
    }

    /**
     * Looks up every section's views and wires their click targets and adapters. onCreateView
     * calls it each time the view is inflated.
     */
    private void findView() {
        // 刷新
        swipeRefreshLayout = root.findViewById(R.id.swipe_layout_stock);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        //3组指数
        initRecyclerViewStockIndex();
        //自选列表
        initRecyclerViewMyStock();
        // 概念行业
        tv_empty_concept = root.findViewById(R.id.tv_empty_concept);
        tv_empty_industry = root.findViewById(R.id.tv_empty_industry);

        mFlCenterQuotesFragment = root.findViewById(R.id.flCenterQuoteStockFragment);
        //涨跌幅统计
        RelativeLayout rl_quotes_change = root.findViewById(R.id.rl_quotes_change);
        rl_quotes_change.setOnClickListener(this);

        RelativeLayout rl_quotes_hot = root.findViewById(R.id.rl_quotes_hot);
        rl_quotes_hot.setOnClickListener(this);

        RelativeLayout rl_quotes_concept = root.findViewById(R.id.rl_quotes_concept);
        rl_quotes_concept.setOnClickListener(this);

        gv_hot = root.findViewById(R.id.gv_hot);
        hotAdapter = new HotModuleAdapter(mActivity);
        gv_hot.setAdapter(hotAdapter);

        gv_concepts = root.findViewById(R.id.gv_concepts);
        conceptAdapter = new HotModuleAdapter(mActivity);
        gv_concepts.setAdapter(conceptAdapter);

        RelativeLayout rl_home_alpha = root.findViewById(R.id.rl_home_alpha);
        rl_home_alpha.setOnClickListener(this);
        //各个行业的涨跌幅
        treeMapView = root.findViewById(R.id.tree_map_view);
        treeMapView.setContext(mContext);
        treeMapView.setStock(false);
        //指数切换按钮
        imageViews.clear();
        ImageView tab01 = root.findViewById(R.id.btn_index_tab01);
        imageViews.add(tab01);
        ImageView tab02 = root.findViewById(R.id.btn_index_tab02);
        imageViews.add(tab02);
        ImageView tab03 = root.findViewById(R.id.btn_index_tab03);
        imageViews.add(tab03);
        LinearLayout ll_btn_chart = root.findViewById(R.id.ll_btn_chart);
        // Opens the detail page of the index chosen in setBtnColor.
        ll_btn_chart.setOnClickListener(this);

        initBarChart();
        initMarket();
        //多空
        initDuoKongChart();
        //工具
        initToolInfo();
    }

    private void initToolInfo() {
        gridAdapter = new StockGridHeaderAdapter(new ArrayList<>());
        // Only clicks on a child with id stock_header are handled. The item at that position is
        // cast to StockHeaderModel and routed by its type.
        gridAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.stock_header:
                    skipActivity((StockHeaderModel) adapter.getData().get(position));
                    break;
            }

        });
        RecyclerView mRecyclerView = root.findViewById(R.id.recyclerView);
        // The decoration's span count of 4 and 12dp spacing match the 4-column layout manager
        // below.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, Utils.dip2px(12), true));
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(gridAdapter);
    }

    private void initDuoKongChart() {
        duoKongView = root.findViewById(R.id.duoKongView);
        duoKongView.init();
        // Stays hidden until the first K-line result arrives; the progress bar below is shown
        // while that request runs.
        duoKongView.setVisibility(View.GONE);
        kLineProgressBar = root.findViewById(R.id.k_line_progress_view);

        //k线数值
        tvHigh = root.findViewById(R.id.tv_high);
        tvLow = root.findViewById(R.id.tv_low);
        tvValue = root.findViewById(R.id.tv_value);
        tvVolume = root.findViewById(R.id.tv_volume);

        tvFallNum = root.findViewById(R.id.tv_fall);
        tvRasieNum = root.findViewById(R.id.tv_rasie);
    }

    private void initMarket() {
        //市场温度
        thermometerView = root.findViewById(R.id.thermometerView);
        thermometerValue = root.findViewById(R.id.thermometer_view);
    }

    private void initBarChart() {
        view_change_up = root.findViewById(R.id.view_change_up);
        view_change_center = root.findViewById(R.id.view_change_center);
        view_change_down = root.findViewById(R.id.view_change_down);

        tv_change_up = root.findViewById(R.id.tv_change_up);
        tv_change_down = root.findViewById(R.id.tv_change_down);
        barChart = root.findViewById(R.id.bar_chart);

    }

    private void initRecyclerViewStockIndex() {
        mThreeIndexView = root.findViewById(R.id.threeIndexQuoteFragment);
        // Tapping an index tile shows the K-line progress bar and selects it. setBtnColor then
        // highlights the tab and requests the K-line.
        mThreeIndexView.setOnIndexItemClickListener((stock1, position) -> {
            kLineProgressBar.setVisibility(View.VISIBLE);
            setBtnColor(stock1, position);
        });

    }

    private void initRecyclerViewMyStock() {
        quotesAdapter = new QuotesAdapter(mContext);
        // Every item opens the same analysis page; only the model's type changes between items.
        quotesAdapter.setOnItemClickListener((model) -> {

            //个人精选【新股】点击事件
            JumpEnum.INSTANCE.goStockAnalysisActivity(null, "10", "https://f10.example/quotation/stock/various/ranking/v2", model.getType());

        });

        RecyclerView mRcyPersonStock = root.findViewById(R.id.rvPersonStockQuoteFragment);
        mRcyPersonStock.setLayoutManager(new LinearLayoutManager(mContext));
        mRcyPersonStock.setNestedScrollingEnabled(false);
        mRcyPersonStock.setHasFixedSize(true);
        mRcyPersonStock.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, Utils.dip2px(8), R.color.bg_color, false, 0, 0));
        mRcyPersonStock.setItemAnimator(new DefaultItemAnimator());
        mRcyPersonStock.setAdapter(quotesAdapter);

    }

    /**
     * A new task is created on every selection. The earlier task reference is overwritten without
     * being cancelled, and the result comes back through handler.
     */
    private void requestStockKLine(String code) {
        task = new StockAnalysisAsyncTask();
        task.setHandler(handler);
        task.setStockCode(code);
        task.execute();
    }

    /**
     * Called from the UI and also from the Timer thread in startStocksTimer.
     */
    private void requestStocksInfo(String code) {
        asyncTask = new QuotesIndexAsyncTask(handler, code);
        asyncTask.execute();

    }

    /**
     * 请求相应接口
     */
    private void requestMarket() {
        // The progress dialog opened here is dismissed in doMessage when the market message
        // arrives.
        showProgressDialog();
        marketAsyncTask = new QueMarketAsyncTask();
        marketAsyncTask.setHandler(handler);
        marketAsyncTask.execute();
    }

    /**
     * Cancels each of the three tasks with interruption and nulls it, skipping tasks already
     * cancelled.
     */
    private void cancelTask() {
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
            task = null;
        }

        if (asyncTask != null && !asyncTask.isCancelled()) {
            asyncTask.cancel(true);
            asyncTask = null;
        }

        if (marketAsyncTask != null && !marketAsyncTask.isCancelled()) {
            marketAsyncTask.cancel(true);
            marketAsyncTask = null;
        }

    }

    @Override
    protected void doMessage(Message message) {
        super.doMessage(message);
        Bundle data = message.getData();
        if (message.what == CowboyHandlerKey.PERSON_STOCK_INDEX_RESULT) {//3个指数
            dealWithStockIndexInfo(data);
        } else if (message.what == CowboyHandlerKey.STOCK_QUETATION_MARKET_HANDLER_KEY) {
            //行情页面统计
            dismissDialog();
            dealWithMarket(data);
        } else if (message.what == CowboyHandlerKey.DUOKONG_INDEX_HANDLER_KEY) {
            dealWithDuokongStockList(data);
        }
    }

    /**
     * A null status counts as a connection failure: the chart area is revealed, the progress bar
     * hidden and a tip shown. Otherwise the labels are updated from the response. The chart is
     * redrawn only when the K-line list is non-empty, so an empty list leaves the previous chart
     * in place.
     */
    private void dealWithDuokongStockList(Bundle data) {
        String code = data.getString("status");
        if (code == null) {
            duoKongView.setVisibility(View.VISIBLE);
            kLineProgressBar.setVisibility(View.GONE);
            Toast.makeText(mContext, R.string.tip_connect_io_exception, Toast.LENGTH_SHORT).show();
            return;
        }
        duoKongView.setVisibility(View.VISIBLE);
        kLineProgressBar.setVisibility(View.GONE);
        DuokongIndexResponse res = data.getParcelable("response");
        if (res != null) {
            setStockValue(res);

            String hasRight = res.getHasRight();
            ArrayList<KLinesModel> kLines = res.getkLines();

            if (kLines == null || kLines.size() == 0) {
                return;
            }

            duoKongView.setDateList(hasRight, kLines);
            duoKongView.postInvalidate();
        }
    }

    /**
     * 计算指数数值文字颜色
     *
     * @param res
     */
    private void setStockValue(DuokongIndexResponse res) {
        // Fills the K-line labels, showing "--" for any empty field. High and low are rounded up
        // to 2 decimals. The value and volume labels are styled from character 3, and the rise and
        // fall counts from character 2.
        String preClose = res.getClose();
        String high = res.gethHigh();
        String low = res.getlLow();
        String fallNum = res.getFallNum();
        String rasieNum = res.getRasieNum();
        String totalTrad = res.getValue();
        String totalVol = res.getVolume();

        tvHigh.setText(mActivity.getString(R.string.hHigh, TextUtils.isEmpty(high) ? "--" : CowboyMathUtil.getStrByPrecisionUp(high, 2)));
        tvLow.setText(mActivity.getString(R.string.lLow, TextUtils.isEmpty(low) ? "--" : CowboyMathUtil.getStrByPrecisionUp(low, 2)));
        tvValue.setText(mActivity.getString(R.string.value, TextUtils.isEmpty(totalTrad) ? "--" : CowboyMathUtil.numToDisplay(Double.parseDouble(totalTrad), 0)));

        setTextStyle(tvValue, 3, mActivity.getResources().getColor(R.color.color1666666));

        tvVolume.setText(mActivity.getString(R.string.volume, TextUtils.isEmpty(totalVol) ? "--" : CowboyMathUtil.numToYi(Double.parseDouble(totalVol), 2)));

        setTextStyle(tvVolume, 3, mActivity.getResources().getColor(R.color.color1666666));

        tvFallNum.setText(mActivity.getString(R.string.fallNum, TextUtils.isEmpty(fallNum) ? "--" : fallNum));
        setTextStyle(tvFallNum, 2, mActivity.getResources().getColor(R.color.stock_down));

        tvRasieNum.setText(mActivity.getString(R.string.rasieNum, TextUtils.isEmpty(rasieNum) ? "--" : rasieNum));
        setTextStyle(tvRasieNum, 2, mActivity.getResources().getColor(R.color.stock_up));

        // Only high and low are coloured against the previous close, and only when preClose, high
        // and low are all present.
        if (!TextUtils.isEmpty(preClose) && !TextUtils.isEmpty(high) && !TextUtils.isEmpty(low)) {
            // Example: preClose 3000, high 3050 and low 2990 give the high the stock_up colour and
            // the low stock_down. A value equal to the close also takes stock_up.
            double close = Double.parseDouble(preClose);
            double hHigh = Double.parseDouble(high);
            double lLow = Double.parseDouble(low);

            setTextStyle(tvHigh, 2, hHigh >= close ? mActivity.getResources().getColor(R.color.stock_up) : mActivity.getResources().getColor(R.color.stock_down));
            setTextStyle(tvLow, 2, lLow >= close ? mActivity.getResources().getColor(R.color.stock_up) : mActivity.getResources().getColor(R.color.stock_down));
        }
    }

    /**
     * Reads the text already set, so it must be called after setText. It applies the colour and a
     * 12dp size from start to the end of the text, and start must not exceed the text length.
     * Example: a 10-character text with start 2 styles characters 2 through 9.
     */
    private void setTextStyle(TextView textView, int start, int color) {
        String content = textView.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
        builder.setSpan(redSpan, start, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan dipSpan = new AbsoluteSizeSpan(Utils.dip2px(12));
        builder.setSpan(dipSpan, start, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * Stops the pull-to-refresh spinner first, whether or not a response arrived.
     */
    private void dealWithStockIndexInfo(Bundle data) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        stocksInfoResponse = data.getParcelable("response");
        if (stocksInfoResponse != null) {
            // When the response is not allowed, polling stops, but this result is still shown.
            if (!stocksInfoResponse.getAllowed()) {
                cancelStocksTimer();
            }
            if (stocksInfoResponse.getInfos() != null && !stocksInfoResponse.getInfos().isEmpty()) {
                final ArrayList<PersonStock> personStockList = stocksInfoResponse.getInfos();
                if (personStockList != null && personStockList.size() != 0) {

                    // Rebuilds the three-index list in response order, so list position i lines up
                    // with tab i.
                    mThreeIndexStocks.clear();
                    for (PersonStock p : personStockList
                    ) {
                        Stock stock = new Stock(p.getStockCode(), p.getStockName(), p.getCurrentPrice(), p.getPxChg(), p.getPxChgRatio());
                        mThreeIndexStocks.add(stock);
                    }
                    mThreeIndexView.setData(mThreeIndexStocks);
                    if (isloading) {
                        // Runs once per refreshData(true). expIndex must be within the list,
                        // otherwise get throws.
                        setBtnColor(mThreeIndexStocks.get(expIndex), expIndex);
                        isloading = false;
                    }

                }
                if (!stocksInfoResponse.getAllowed()) {
                    cancelStocksTimer();
                }
            }
        }
    }


    /**
     * 概念行业
     *
     * @param conceptList  概念
     * @param industryList 行业
     */
    private void dealWithHotQuotesStockList(ArrayList<ConceptModel> conceptList, ArrayList<ConceptModel> industryList) {

        if (conceptList != null && conceptList.size() != 0) {
            tv_empty_concept.setVisibility(View.GONE);
            gv_concepts.setVisibility(View.VISIBLE);
            conceptAdapter.setList(conceptList, true);
        } else {
            tv_empty_concept.setVisibility(View.VISIBLE);
            gv_concepts.setVisibility(View.GONE);
        }
        if (industryList != null && industryList.size() != 0) {
            tv_empty_industry.setVisibility(View.GONE);
            gv_hot.setVisibility(View.VISIBLE);
            hotAdapter.setList(industryList, false);
        } else {
            tv_empty_industry.setVisibility(View.VISIBLE);
            gv_hot.setVisibility(View.GONE);
        }
    }


    /**
     * 各个行业的涨跌幅
     */
    private void dealWithCategoryStockList(ArrayList<CategoryRankModel> list) {
        if (Utils.isListEmpty(list)) {
            return;
        }

        treeMapModels.clear();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Copies name, id, total net inflow and average change ratio into models in list
            // order. The TreeMapModel.flowSort comparator then reorders them before they reach the
            // view.
            TreeMapModel model = new TreeMapModel(list.get(i).getIndustryName(), list.get(i).getIndustryId(), list.get(i).getTotalNetInflow(), list.get(i).getAvgPxChgRatio());
            treeMapModels.add(i, model);
        }
        Collections.sort(treeMapModels, TreeMapModel.flowSort);
        //修改样式
        treeMapView.setFundType("1", "0", "1", "10");
        treeMapView.setTreeMaps(treeMapModels);
    }

    /**
     * 处理接口返回数据
     */
    private void dealWithMarket(Bundle bundle) {
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        QuotationMarketResponse response = bundle.getParcelable("response");
        if (response != null) {
            if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                if (response.getTemperature() != null) {
                    int temp = response.getTemperature().getTemperature();

                    thermometerView.setThermometer(response.getTemperature().getTemperature());
                    // A temperature of 50 or more takes the first colour and anything below takes
                    // the second; for example, 50 gives the first and 49 the second.
                    thermometerValue.setTextColor(Color.parseColor((temp >= 50) ? "#E94B4B" : "#65BA5F"));
                    thermometerValue.setText(response.getTemperature().getTemperature() + "%");
                }

                // The central sections are updated only while their container is visible. The
                // ranked list below is updated whether or not it is visible.
                if (mFlCenterQuotesFragment.getVisibility() == View.VISIBLE) {
                    //工具
                    gridAdapter.setNewData(response.getToolInfo());
                    //涨跌幅统计
                    setGraphData(response.getGraphList());
                    //行业数据
                    dealWithCategoryStockList(response.getCategoryRank());
                    //概念行业
                    dealWithHotQuotesStockList(response.getHotModuleConcept(), response.getHotModuleIndustry());
                }
                // 策略池等
                dealWithMyStockList(response.getRankList());

            } else {
                showToast(statusInfo);
            }
        } else {
            showToast(getString(R.string.tip_connect_io_exception));
        }
    }

    /**
     * 涨跌幅统计
     *
     * @param model
     */
    private void setGraphData(GraphModel model) {
        if (model != null) {
            String fallTotal = model.getFallTotal();
            String raisTotal = model.getRaisTotal();
            String fallRation = model.getFallRation();
            String raisRatio = model.getRaisRatio();

            double riases = 0;
            if (!TextUtils.isEmpty(raisTotal) && !TextUtils.isEmpty(raisRatio)) {
                riases = Double.parseDouble(raisRatio);
                //涨
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, Float.parseFloat(raisRatio));

                //格式化数值
                String format = CowboyMathUtil.num2formate2(Double.parseDouble(raisRatio), 2);
                tv_change_up.setText(mActivity.getString(R.string.stock_rais, raisTotal, format) + "%");
                view_change_up.setLayoutParams(params1);


            }
            double fallions = 0;
            if (!TextUtils.isEmpty(fallTotal) && !TextUtils.isEmpty(fallRation)) {
                fallions = Double.parseDouble(fallRation);

                //跌
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, Float.parseFloat(fallRation));

                //格式化数值
                String format = CowboyMathUtil.num2formate2(Double.parseDouble(fallRation), 2);
                tv_change_down.setText(mActivity.getString(R.string.stock_fall, fallTotal, format) + "%");
                view_change_down.setLayoutParams(params2);

                //平
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.MATCH_PARENT, (float) (100 - (riases + fallions)));
                view_change_center.setLayoutParams(params3);
            }

            List<GraphBarPoint> pos = model.getPoList();
            if (pos != null && pos.size() != 0) {
                barChart.setList(pos);
            }


        }

    }

    /**
     * 个人精选股票列表接口
     */
    private void dealWithMyStockList(ArrayList<QuotesModel> dragonTigerList) {
        if (dragonTigerList != null && dragonTigerList.size() != 0) {
            quotesAdapter.setList(dragonTigerList);
        }

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        requestStocksInfo(stockCodeLink);
        requestMarket();
    }

    /**
     * 开启轮询3组指数
     */
    private void startStocksTimer() {
        // The timer runs on its own thread. Its first run comes one polling period after start, so
        // refreshData sends the immediate request separately.
        cancelStocksTimer();
        // 开始轮训
        timerStocks = new Timer();
        timerStocks.schedule(new TimerTask() {
            @Override
            public void run() {
                requestStocksInfo(stockCodeLink);
            }
        }, CowboySetting.POLLING_PERIOD_TIME, CowboySetting.POLLING_PERIOD_TIME);
    }

    /**
     * 关闭轮询3组指数
     */
    private void cancelStocksTimer() {
        if (timerStocks != null) {
            timerStocks.cancel();
            timerStocks = null;
        }
    }

    /**
     * 缓存数据
     */
    private void cacheData() {
        // 缓存三组指数
        if (stocksInfoResponse != null) {
            mCache.put("stockCodeLink", gson.toJson(stocksInfoResponse));
        }
    }

    /**
     * 关闭轮询
     */
    private void stopTimer() {
        cancelStocksTimer();
    }

    /**
     * 事件
     */
    @Override
    public void onClick(View v) {

        // One Intent is shared by every branch. The hot and concept rows open the same list
        // activity and differ only in the "type" extra.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_quotes_change:// 涨跌分析
                intent.setClass(mActivity, GraphActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_quotes_hot:// 热门行业、概念
                intent.setClass(mActivity, HotModuleListActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.rl_quotes_concept:// 热门行业、概念
                intent.setClass(mActivity, HotModuleListActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.rl_home_alpha:
                intent.setClass(mActivity, AlphaActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_btn_chart:
                if (stock != null) {
                    JumpEnum.INSTANCE.goStockSingleDetailAct(stock.getStockCode(), stock.getStockName());
                }
                break;
            default:
                break;

        }

    }

    /**
     * 修改指数显示ui
     */
    private void setBtnColor(Stock stock, int index) {
        if (stock != null) {

            this.expIndex = index;
            for (int i = 0; i < imageViews.size(); i++) {
                if (expIndex == i) {
                    this.stock = stock;
                    imageViews.get(i).setBackgroundColor(mActivity.getResources().getColor(R.color.colorcd413a));
                    requestStockKLine(stock.getStockCode());
                } else {
                    imageViews.get(i).setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                }

            }

        }
    }

    /**
     * 跳转函数
     *
     * @param model 方格模型
     */
    private void skipActivity(StockHeaderModel model) {
        String type = model.getType();
        if (type != null) {
            Intent intent = new Intent();
            //跳转
            switch (type) {
                case "2"://新股
                    //友盟统计 新股点击
                    MobclickAgent.onEvent(mActivity, ClickEnum.quote_page_new.getId());
                    intent.setClass(mActivity, NewStockActivity.class);
                    startActivity(intent);

                    break;
                case "8"://编排条件选股
                    //友盟统计 编排条件选股
                    MobclickAgent.onEvent(mActivity, ClickEnum.quote_page_condition.getId());
                    intent.setClass(mActivity, StockConditionActivity.class);
                    startActivity(intent);

                    break;
                case "3"://牛股龙榜
                    //友盟统计 牛股龙榜点击
                    MobclickAgent.onEvent(mActivity, ClickEnum.quote_page_long_list.getId());
                    intent.setClass(mActivity, LongListActivity.class);
                    startActivity(intent);

                    break;
                case "7"://涨停龙头
                    //友盟统计 涨停龙头点击
                    MobclickAgent.onEvent(mActivity, ClickEnum.quote_page_increase.getId());
                    intent.setClass(mActivity, IncreaseStockActivity.class);
                    startActivity(intent);

                    break;
                default:

                    break;
            }

        }

    }

}
