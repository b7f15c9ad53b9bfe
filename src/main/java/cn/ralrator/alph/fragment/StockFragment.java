/*
 * Builds the stock tab screen: a grid of stock-picking tools, a list of index-product modules and
 * a three-index quote strip, all filled from server replies that reach doMessage through the base
 * fragment's handler. Visibility drives loading. setUserVisibleHint and loadOnResume start the
 * main data request, an index quote request and a repeating 5-second timer, and hiding or pausing
 * the page stops that timer. Each tick re-queries the indices and polls an intraday-movement
 * endpoint through Retrofit; its first result replaces the list module of type 4. Watchlist add or
 * remove taps in that module go through async tasks whose replies flip isStockConcerned and patch
 * the matching row through refreshUpData.
 */
package cn.ralrator.alph.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravio.library.kline.view.CBAlignTextView;
import cn.welravio.library.kline.view.ThreeIndexView;
import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.GraphActivity;
import cn.ralrator.alph.activity.IncreaseStockActivity;
import cn.ralrator.alph.activity.NewStockActivity;
import cn.ralrator.alph.activity.SelectionStockActivity;
import cn.ralrator.alph.activity.StockConditionActivity;
import cn.ralrator.alph.activity.StockProductActivity;
import cn.ralrator.alph.adapter.StockGridHeaderAdapter;
import cn.ralrator.alph.asynctask.QuotesIndexAsyncTask;
import cn.ralrator.alph.asynctask.StockAsyncTask;
import cn.ralrator.alph.asynctask.StockConcernAsyncTask;
import cn.ralrator.alph.asynctask.StockConcernCancelAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.customview.RecycleViewDivider;
import cn.ralrator.alph.customview.TelPopWindow;
import cn.ralrator.alph.https.CowboyHttpsClientUtil;
import cn.ralrator.alph.login.helper.RequestInterface;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.model.PersonStock;
import cn.ralrator.alph.model.StockHeaderModel;
import cn.ralrator.alph.model.StockIndexList;
import cn.ralrator.alph.model.StockIndexTool;
import cn.ralrator.alph.model.StocksList;
import cn.ralrator.alph.response.StockResponse;
import cn.ralrator.alph.response.StocksInfoResponse;
import cn.ralrator.alph.responsewrapper.TradingRiseResponseWrapper;
import cn.ralrator.alph.activity.SearchActivity;
import cn.ralrator.alph.statistics.ClickEnum;
import cn.ralrator.alph.statistics.ClickEnumCustom;
import cn.ralrator.alph.stockpicking.adapter.IndexProductAdapter;
import cn.ralrator.alph.stockview.activity.AnalysisStockActivity;
import cn.ralrator.alph.utils.ClickUitils;
import cn.ralrator.alph.utils.JumpEnum;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能：实现阿尔法Fragment
 */

public class StockFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Mirrors the last value passed to setUserVisibleHint; loadOnResume reloads only while it is
     * true.
     */
    private boolean isFragmentShow;
    private CBAlignTextView tvStockTabDesc;
    private StockGridHeaderAdapter gridAdapter; //顶部方格适配器

    /**
     * Set by setUIData from each successful main reply and searched by refreshUpData; while it is
     * null or empty, refreshUpData returns without doing anything.
     */
    private ArrayList<StockIndexTool> stockIndexToolList;//适配器数据集合
    private IndexProductAdapter indexProductAdapter;//指数产品适配器

    //自选股相关变量
    private boolean isStockConcerned;        //是否关注
    /**
     * Null whenever polling is stopped, because cancelStocksTimer clears it after cancelling;
     * startStocksTimer relies on that to cancel first and never keep two timers.
     */
    private Timer timerStocks;//定时器
    /**
     * Code of the stock whose watchlist state is being toggled. It is stored before the request
     * and read back in setStockConcern when the reply arrives, so only the most recent toggle is
     * tracked.
     */
    private String stockCode = "";

    /**
     * 声明网络请求：阿尔法页面
     */
    private StockAsyncTask stockAsyncTask;

    private NestedScrollView nsvStock;  //阿尔法滚动容器

    // 上证指数，深证指数，创业板指数
    private ThreeIndexView mThreeIndexView;
    /**
     * One reused buffer of index quotes; dealWithStockInfoShang clears and refills it on each
     * non-empty reply, then hands it to mThreeIndexView.
     */
    private List<cn.welravio.library.kline.bean.Stock> mThreeModels = new ArrayList<>();

    /**
     * Reused by getStockCodeList: each call clears and refills this same list instead of creating
     * a new one.
     */
    private ArrayList<StocksList> stockCodeList = new ArrayList<>();

    /**
     * Simple class name, used as the page name for the paired onPageStart and onPageEnd calls.
     */
    private String TAG = this.getClass().getSimpleName();

    /**
     * 功能：初始化
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_tab_stock, container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * 功能：友盟统计
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * 功能：友盟统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        //切换Fragment更新数据状态修改
        cancelTask();
        // Stopping the timer here keeps its background thread from issuing requests while the page
        // is paused; loadOnResume restarts it if the page is still visible.
        cancelStocksTimer();
    }

    /**
     * 功能：界面是否显示
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isFragmentShow = isVisibleToUser;
        // Becoming visible triggers a full reload plus the timer. Repeated calls do not stack
        // timers because startStocksTimer cancels the old one first.
        if (isFragmentShow) {
            getStockData();   //加载阿尔法数据
            asyncTaskThreeStocks();  //加载上证指数数据
            startStocksTimer();  //开启自选股定时器
        } else {
            // Hiding only stops polling; a main request already in flight is left running.
            cancelStocksTimer();
        }
    }

    /**
     * 功能：恢复显示时加载数据
     */
    @Override
    protected void loadOnResume() {
        super.loadOnResume();
        // Reloads only if the page was last reported visible, and records 1 in
        // CowboySetting.TAB_INDEX before starting the timer and the two requests.
        if (isFragmentShow) {
            //更改顶部tab位置
            CowboySetting.TAB_INDEX = 1;
            //开启自选股定时器
            startStocksTimer();
            //加载数据
            getStockData();//加载阿尔法数据
            asyncTaskThreeStocks();//加载上证指数数据
        }
    }

    /*初始化界面控件*/
    private void initView(View rootView) {
        ImageView ivTel = rootView.findViewById(R.id.iv_toolbar_tel);  //左侧4个品字
        Button toolbar_btn_right = rootView.findViewById(R.id.toolbar_btn_right);

        // The left toolbar icon and the right toolbar button are hidden by default in the layout's
        // toolbar and are shown here for this tab.
        ivTel.setVisibility(View.VISIBLE);
        ivTel.setOnClickListener(this);
        toolbar_btn_right.setVisibility(View.VISIBLE);
        toolbar_btn_right.setOnClickListener(this);

        ImageView btnSearch = rootView.findViewById(R.id.btnSearch);
        btnSearch.setVisibility(View.VISIBLE);

        btnSearch.setOnClickListener(this);
        TextView tvTitle = rootView.findViewById(R.id.tv_title_toolbar_center);
        tvTitle.setText(R.string.tab_alpha);
        tvTitle.setTextColor(mActivity.getResources().getColor(R.color.white));

        //AlignTextView支持两端对齐的virew
        tvStockTabDesc = rootView.findViewById(R.id.tvStockTabDesc);

        nsvStock = rootView.findViewById(R.id.nsvStock);

        //1.阿尔法界面的选股模块
        gridAdapter = new StockGridHeaderAdapter(new ArrayList<>());
        // Header tool clicks: while CowboySetting.VALID_ID is empty (treated as not logged in),
        // every tool opens the login screen. Otherwise the tapped StockHeaderModel goes to
        // skipActivity, which dispatches on its type string.
        gridAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.stock_header:
                    if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                        //点击跳转登录页面
                        openAct(LoginActivity.class);
                    } else {
                        //判断否已经登录
                        StockHeaderModel item = (StockHeaderModel) baseQuickAdapter.getData().get(position);
                        //跳转页面
                        skipActivity(item);
                    }
                    break;
            }
        });

        //RecyclerView设置GridLayoutManager的布局显示
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        //5列显示选股模块里面
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
        recyclerView.setHasFixedSize(true);  //如果Item高度都是一样的，那么可以设置这个属性为true，这样在平滑滚动的时候能够提升其性能。
        // Turning off nested scrolling lets the outer NestedScrollView scroll both lists as one
        // page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(gridAdapter);  //选股模块里面网格适配器

        //2、指数产品列表
        RecyclerView rvStock = rootView.findViewById(R.id.rvStock);  //rvStock
        rvStock.setLayoutManager(new LinearLayoutManager(mActivity));  //LinearLayoutManager的方式显示
        rvStock.setHasFixedSize(true);
        rvStock.setNestedScrollingEnabled(false); //禁止滑动
        // With no item animator, the frequent setData and notifyDataSetChanged refreshes from the
        // timer redraw without change animations.
        rvStock.setItemAnimator(null);

        int addPix = Utils.dip2px(8);
        // Adds a white 8 dp divider between index-product modules; addPix is the dp value
        // converted to pixels.
        rvStock.addItemDecoration(new RecycleViewDivider(mActivity, 1, addPix, R.color.white));

        // Row callback from the adapter: type is the module kind, stockIndexLists the module's
        // rows, concerned the row's watchlist flag. Types 1 and 3 map to skip type "1" and type 2
        // maps to "2". For example, type 3 gives "1" and also records the intelligent-selection
        // statistic.
        indexProductAdapter = new IndexProductAdapter(new ArrayList<>(), (type, stockIndexTool, stockIndexLists, concerned) -> {
            String skipType = "";
            switch (type) {
                case 1:
                case 2:
                case 3:
                    skipType = type == 1 || type == 3 ? "1" : "2";
                    if (type == 1) {
                        MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_empty_stockName.getId());
                    } else if (type == 2) {
                        MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_tpe_stockName.getId());
                    } else {
                        MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_list_wisdom_stockName.getId());
                        HclStatistics(ClickEnumCustom.QUANTIFY_INTELLIGENT_SELECTION_SHARE_NAME, null, null);
                    }
                    // The whole module's rows are converted to name and code pairs so the detail
                    // screen receives the tapped stock's sibling stocks as well.
                    JumpEnum.INSTANCE.go2StockInfo(stockIndexTool.getStockCode(), stockIndexTool.getStockName(), skipType, getStockCodeList(stockIndexLists), "", "");
                    break;
                case 4:   //盘中异动
                    //断是否为自选时处理
                    if (Utils.isListEmpty(stockIndexLists)) {
                        isStockConcerned = concerned == 1;
                        stockCode = stockIndexTool.getStockCode();
                        MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_list_up_optional.getId());
                        clickStockConcernView(stockIndexTool.getStockCode(), stockIndexTool.getStockName());
                    } else {
                        MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_up_stockName.getId());
                        // A row tap in the intraday-movement module always uses skip type "1" and
                        // passes "0" as the fifth argument, unlike types 1 to 3, which pass "".
                        JumpEnum.INSTANCE.go2StockInfo(stockIndexTool.getStockCode(), stockIndexTool.getStockName(), "1", getStockCodeList(stockIndexLists), "0", "");
                        HclStatistics(ClickEnumCustom.QUANTIFY_INTRADAY_SOARING_SHARE_NAME, null, null);
                    }
                    break;
            }
        });
        indexProductAdapter.setViewTypeLayout();
        rvStock.setAdapter(indexProductAdapter);

        // Module title clicks are routed by modelType. Types 1 and 2 open the candlestick screen
        // with "1" or "2", type 3 opens intelligent selection, and every other type does nothing.
        // All three types require login.
        indexProductAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.cslItemTitle:  //4个模块标题
                    StockIndexTool item = (StockIndexTool) baseQuickAdapter.getData().get(position);
                    int modelType = item.getModelType();  //模块类型：不同类型判断跳转页面
                    String skipType;
                    switch (modelType) {
                        case 1://今日空头
                        case 2://短期波段
                            skipType = modelType == 1 ? "1" : "2";
                            if (modelType == 1) {
                                MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_list_empty.getId());
                                HclStatistics(ClickEnumCustom.QUANTIFY_MORE_HOLLOW_HEAD, null, null);
                            } else {
                                MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_list_tpe.getId());
                                HclStatistics(ClickEnumCustom.QUANTIFY_TPE_HEAD, null, null);
                            }
                            //判断否已经登录
                            if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                                //点击跳转登录页面
                                openAct(LoginActivity.class);
                            } else {
                                // Reached only when logged in; the statistics above are recorded
                                // whether or not the user is logged in.
                                JumpEnum.INSTANCE.go2StockCandleStickAct(skipType);
                            }
                            break;
                        case 3://智能选股
                            //点击事件统计
                            MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_list_wisdom_selection.getId());
                            //判断否已经登录
                            if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                                //点击跳转登录页面
                                openLoginAct();
                            } else {
                                //跳转智能选股页面
                                openAct(SelectionStockActivity.class);
                                // This statistic is recorded only for logged-in users, after the
                                // selection screen is opened.
                                HclStatistics(ClickEnumCustom.QUANTIFY_INTELLIGENT_SELECTION_MORE, null, null);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
            }
        });
        //3、大盘指数板块
        mThreeIndexView = rootView.findViewById(R.id.threeIndexStockStockFragment);
        //精选指数点击事件
        mThreeIndexView.setOnIndexItemClickListener((stock, pos) -> {
            String indexCode = stock.getStockCode();
            // Only these three literal codes, the same ones requested in asyncTaskThreeStocks,
            // record statistics; any other code still navigates.
            if ("zs000001".equals(indexCode)) {
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_index_shang.getId());
                HclStatistics(ClickEnumCustom.QUANTIFY_SH, null, null);
            } else if ("zs399001".equals(indexCode)) {
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_index_shen.getId());
                HclStatistics(ClickEnumCustom.QUANTIFY_SZ, null, null);
            } else if ("zs399006".equals(indexCode)) {
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_index_chuang.getId());
                HclStatistics(ClickEnumCustom.QUANTIFY_CARVE, null, null);
            }
            // Index jumps pass a null code list and an empty skip type, unlike the product-list
            // rows.
            JumpEnum.INSTANCE.go2StockInfo(stock.getStockCode(), stock.getStockName(), "", null, "", "");
        });

    }

    /**
     * 功能：点击不同地方，跳转对应的页面
     */
    private void skipActivity(StockHeaderModel item) {
        // Models with no type are ignored, since the switch below would otherwise throw on a null
        // string.
        if (item == null || item.getType() == null) {
            return;
        }
        // One Intent serves whichever branch runs; each branch sets its own target class. Types
        // not listed below, such as "3", "10" or "11", open nothing.
        Intent intent = new Intent();
        switch (item.getType()) {
            case "4":  //慧
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_hui.getId());
                intent.setClass(mActivity, StockProductActivity.class);
                startActivity(intent);
                HclStatistics(ClickEnumCustom.STOCKPICK_LIVE_ROOM, null, null);
                break;
            case "5":   //价值
                // Types "5" and "6" open the same analysis screen and differ only in the type
                // argument ("8" or "7") and the URL constant.
                JumpEnum.INSTANCE.goStockAnalysisActivity(null, "8", CowboySetting.STOCK_ANALYSIS_VALUE_URL, "1");
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_value.getId());
                HclStatistics(ClickEnumCustom.STOCKPICK_VALUE_ANALYSIS, null, null);
                break;
            case "6":  //股腿
                JumpEnum.INSTANCE.goStockAnalysisActivity(null, "7", CowboySetting.STOCK_ANALYSIS_URL, "1");
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_femoral.getId());
                HclStatistics(ClickEnumCustom.STOCKPICK_FEOMRAL_ANALYSIS, null, null);
                break;
            case "7": //增长
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_icon_increase.getId());
                intent.setClass(mActivity, IncreaseStockActivity.class);
                startActivity(intent);

                HclStatistics(ClickEnumCustom.QUANTIFY_INCREASE, null, null);
                break;
            case "8":  //高空
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_icon_condition.getId());
                intent.setClass(mActivity, StockConditionActivity.class);
                startActivity(intent);

                HclStatistics(ClickEnumCustom.QUANTIFY_TERM, null, null);
                break;
            case "9":  //图谱
                intent.setClass(mActivity, GraphActivity.class);
                startActivity(intent);
                break;
            case "12": //个股分析
                intent.setClass(mActivity, AnalysisStockActivity.class);
                startActivity(intent);
                break;
            case "13":  //空头
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_icon_empty.getId());
                // Types "13" and "14" require login and open the candlestick screen with "1" or
                // "2", the same values used for list modules of type 1 and 2.
                if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                    go2Login();
                } else {
                    JumpEnum.INSTANCE.go2StockCandleStickAct("1");
                    HclStatistics(ClickEnumCustom.QUANTIFY_MORE_HOLLOW, null, null);
                }
                break;
            case "14":  //品字型
                if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                    go2Login();
                } else {
                    JumpEnum.INSTANCE.go2StockCandleStickAct("2");

                    HclStatistics(ClickEnumCustom.QUANTIFY_TPE, null, null);
                }
                break;
            case "1":  //智能选股
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_wisdom_selection.getId());
                //判断否已经登录
                if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                    //点击跳转登录页面
                    intent.setClass(mActivity, LoginActivity.class);
                    // The login screen is opened with a plain startActivity, so onActivityResult
                    // is not driven from this path.
                    startActivity(intent);
                } else {
                    intent.setClass(mActivity, SelectionStockActivity.class);
                    startActivity(intent);

                    HclStatistics(ClickEnumCustom.STOCKPICK_INTELLIGENT_SELECTION, null, null);
                }
                break;
            case "2":   //新股
                intent.setClass(mActivity, NewStockActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 功能：向服务器发起请求，获取阿尔法数据
     */
    private void getStockData() {
        // The dialog is dismissed at the start of doMessage for any message, including index and
        // watchlist replies, not only this task's reply.
        showProgressDialog();
        // Each call replaces the reference, so cancelTask can only cancel the most recent task.
        stockAsyncTask = new StockAsyncTask();
        stockAsyncTask.setHandler(handler);
        stockAsyncTask.execute();
    }

    /**
     * 功能：向服务器发起请求，获取大盘数据
     */
    private void asyncTaskThreeStocks() {
        // 查询上证、深证、创业板指数
        new QuotesIndexAsyncTask(handler, "zs000001|zs399001|zs399006").execute();
    }

    /*取消网络请求任务*/
    private void cancelTask() {
        if (stockAsyncTask != null && !stockAsyncTask.isCancelled()) {
            // cancel(true) also interrupts the running background work; clearing the field keeps a
            // second call from acting on a finished task.
            stockAsyncTask.cancel(true);
            stockAsyncTask = null;
        }

    }

    /**
     * 功能：数据返回后的处理
     */
    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // The dialog is dismissed before the type check, so even an unhandled message code closes
        // it.
        dismissDialog();
        Bundle data = msg.getData();

        if (msg.what == CowboyHandlerKey.STOCK_HANDLER_KEY) {
            //1、阿尔法界面
            dealWithStockResponse(data);
        } else if (msg.what == CowboyHandlerKey.PERSON_STOCK_INDEX_RESULT) {
            //1、精选指数数据
            dealWithStockInfoShang(data);
        } else if (msg.what == CowboyHandlerKey.STOCK_ADD_CONCERN) {
            //2、添加自选
            dealWithStockConcernResponse(data);
        } else if (msg.what == CowboyHandlerKey.STOCK_CANCEL_CONCERN) {
            //3、取消自选
            dealWithStockCancelConcernResponse(data);
        }
    }

    /**
     * 功能：处理自选股响应
     */
    private void dealWithStockConcernResponse(Bundle data) {
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        showToast(statusInfo);
        // The status code decides the outcome; statusInfo is shown as a toast for success and
        // failure alike.
        if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status)) {
            isStockConcerned = true;
            // Pushes the new flag into the module list so the button redraws without a full
            // reload.
            setStockConcern();
        }
    }

    /**
     * 功能：处理取消自选股响应
     */
    private void dealWithStockCancelConcernResponse(Bundle data) {
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        showToast(statusInfo);
        // On success the flag becomes false; on failure the row keeps its old state and only the
        // toast appears.
        if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status)) {
            isStockConcerned = false;
            setStockConcern();
        }
    }

    /**
     * 功能：设置自选相关状态
     */
    private void setStockConcern() {
        // Maps the flag to 1 or 0 and passes a null tool, which selects the in-place row patch in
        // refreshUpData.
        if (isStockConcerned) {
            refreshUpData(null, 1, stockCode);
        } else {
            refreshUpData(null, 0, stockCode);
        }
    }

    /**
     * 功能：处理阿尔法响应
     */
    private void dealWithStockResponse(Bundle data) {
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");

        // A null status means no reply was parsed, so a connection-error message is shown instead
        // of statusInfo.
        if (status == null) {
            showToast(R.string.tip_connect_io_exception);
            return;
        }

        StockResponse stockResponse = data.getParcelable("response");  //根据key拿到value
        // A null response is ignored silently even when the status is success, and the scroll
        // container stays as it was.
        if (stockResponse != null) {
            if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                //显示整个界面
                nsvStock.setVisibility(View.VISIBLE);

                // The scroll container is made visible only after the first successful reply.
                setUIData(stockResponse);
            } else {
                showToast(statusInfo);
            }
        }
    }

    /**
     * 功能：处理大盘响应数据：精选指数数据
     */
    private void dealWithStockInfoShang(Bundle data) {
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        // Success here is compared with CELL_SUCCESS_STATUS, while dealWithStockResponse compares
        // with SUCCESS_STATUS.
        if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status)) {
            StocksInfoResponse stocksInfoResponse = data.getParcelable("response");
            if (stocksInfoResponse != null) {
                // When the server reports access is not allowed, polling stops, but the quotes in
                // this reply are still shown.
                if (!stocksInfoResponse.getAllowed()) {  //不允许的时候
                    //关闭自选股定时器
                    cancelStocksTimer();
                }
                ArrayList<PersonStock> result = stocksInfoResponse.getInfos();
                // An empty result returns before clearing, so the strip keeps the last quotes it
                // showed.
                if (result == null || result.isEmpty()) {
                    return;
                }

                mThreeModels.clear();
                for (PersonStock personStock : result) {
                    // Null entries are skipped, so the strip may show fewer than three items.
                    if (personStock != null) {
                        mThreeModels.add(new cn.welravio.library.kline.bean.Stock(personStock.getStockCode(), personStock.getStockName(),
                                personStock.getCurrentPrice(), personStock.getPxChg(), personStock.getPxChgRatio()));
                    }
                }
                mThreeIndexView.setData(mThreeModels);
            }
        } else {
            //关闭自选股定时器
            cancelStocksTimer();
            // Any non-success status also stops polling; it restarts only on the next visibility,
            // resume or successful login.
            showToast(statusInfo);
        }
    }

    /**
     * 功能：设置UI数据
     */
    private void setUIData(StockResponse stockResponse) {

        // The text view is reset before new text is set, so the old declaration text is cleared
        // first.
        tvStockTabDesc.reset();
        tvStockTabDesc.setText(stockResponse.getDeclare());

        //选股
        ArrayList<StockHeaderModel> result = stockResponse.getToolInfo();
        // Replaces the header grid contents with the server's tool list.
        gridAdapter.setNewData(result);
        //产品：指数
        stockIndexToolList = stockResponse.getResult();
        // The same list object is kept in stockIndexToolList for later lookups by refreshUpData.
        indexProductAdapter.setNewData(stockIndexToolList);
        // A not-allowed reply stops polling but still shows the data.
        if (!stockResponse.getAllowed()) {
            cancelStocksTimer();
        }

    }

    /**
     * 功能：重写阿尔法界面点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_tel:
                //点击左侧4个品字友盟统计
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_phone.getId());
                // The popup comes from a shared instance bound to mActivity and is anchored to the
                // tapped icon.
                TelPopWindow.getInstance(mActivity).showDialog(view);
                break;
            case R.id.toolbar_btn_right:
                // Opens a fixed web page; the third argument is a comma string and the others are
                // empty.
                JumpEnum.INSTANCE.goWebViewAct("https://act.stockapp.example/2020/06/hu3201/", "", ",", "");
                break;
            case R.id.btnSearch:
                //顶部发现右侧搜索点击
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_page_search.getId());
                //跳转搜索页面
                startActivity(new Intent(mActivity, SearchActivity.class));

                HclStatistics(ClickEnumCustom.STOCKPICK_SEARCH, null, null);
                break;
            default:
                break;

        }
    }

    /**
     * 功能：自选股定时器
     */
    private void startStocksTimer() {
        // Cancelling first makes this method safe to call repeatedly, for example from
        // setUserVisibleHint followed by loadOnResume.
        cancelStocksTimer();
        timerStocks = new Timer();
        // run() executes on the Timer's own background thread, first after 5000 ms and then every
        // 5000 ms, until cancelStocksTimer is called.
        timerStocks.schedule(new TimerTask() {

            @Override
            public void run() {
                //查询上证、深证、创业板指数
                asyncTaskThreeStocks();
                //异动
                getPollingfInfo();
            }
        }, 5000L, 5000L);
    }

    /*关闭自选股定时器*/
    private void cancelStocksTimer() {
        // Timer.cancel discards any scheduled runs; the null lets startStocksTimer and later
        // checks see polling as stopped.
        if (timerStocks != null) {
            timerStocks.cancel();
            timerStocks = null;
        }
    }

    /**
     * 功能：请求 持仓异动
     */
    private void getPollingfInfo() {
        // A Retrofit service is built on every poll; the call runs asynchronously through enqueue.
        RequestInterface retrofit = CowboyHttpsClientUtil.getRetrofit("https://ha.stockapp.example/api/").create(RequestInterface.class);
        final Call<TradingRiseResponseWrapper> tradingRiseResponseCall = retrofit.tradingRise();
        tradingRiseResponseCall.enqueue(new Callback<TradingRiseResponseWrapper>() {
            @Override
            public void onResponse(Call<TradingRiseResponseWrapper> call, Response<TradingRiseResponseWrapper> response) {
                // body() is null for unsuccessful HTTP responses, which are ignored until the next
                // tick.
                TradingRiseResponseWrapper wrapper = response.body();

                if (wrapper == null) {
                    return;
                }

                if (CowboyResponseStatus.SUCCESS_STATUS.equals(wrapper.getResponse().getResponseStatus().getStatus())) {
                    // allowed == 0 stops polling from inside the callback. Ticks already running
                    // may still finish.
                    if (wrapper.getResponse().getAllowed() == 0) {
                        //取消定时器
                        cancelStocksTimer();
                        return;
                    }
                    ArrayList<StockIndexTool> result = wrapper.getResponse().getResult();
                    if (!Utils.isListEmpty(result)) {
                        // Only the first returned module is used; it is passed as the tool with 0
                        // and "", which selects the replace branch of refreshUpData.
                        StockIndexTool tool = result.get(0);
                        refreshUpData(tool, 0, "");
                    }
                }
            }

            // Failures are ignored; the next timer tick simply polls again.
            @Override
            public void onFailure(Call<TradingRiseResponseWrapper> call, Throwable t) {
            }
        });
    }

    /**
     * 功能：异动——更新数据
     */
    private void refreshUpData(StockIndexTool tool, int concercned, String stockCode) {
        //空集合返回
        if (Utils.isListEmpty(stockIndexToolList)) {
            // Nothing can be patched before the first successful main reply has filled the list.
            return;
        }

        int size = stockIndexToolList.size();
        for (int i = 0; i < size; i++) {
            final StockIndexTool toolParent = stockIndexToolList.get(i);
            // Only modules of type 4 (intraday movement) are touched, and every such module in the
            // list is updated.
            if (4 == toolParent.getModelType()) { //盘中异动
                ArrayList<StockIndexList> stockList = stockIndexToolList.get(i).getStockList();
                // A null tool means a watchlist reply: rows whose code equals stockCode get the
                // new flag. For example, after a stock is added, refreshUpData(null, 1, code)
                // marks that row as concerned. A non-null tool from polling replaces the whole
                // module at index i instead.
                if (tool == null && !Utils.isListEmpty(stockList)) {
                    int size1 = stockList.size();
                    for (int j = 0; j < size1; j++) {
                        StockIndexList stockIndexList = stockList.get(j);
                        // stockCode must be non-null here; setStockConcern passes the field, which
                        // starts as "".
                        if (stockCode.equals(stockIndexList.getStockCode())) {
                            stockIndexList.setConcerned(concercned);
                            stockList.set(j, stockIndexList);
                            toolParent.setStockList(stockList);
                        }
                    }
                    indexProductAdapter.setData(i, toolParent);
                } else {
                    indexProductAdapter.setData(i, tool);
                }
                // The full list is redrawn once for each matching module.
                indexProductAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 功能：处理从登录界面跳转之后的逻辑处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result reloads the main data and restarts polling. Index quotes are not
        // requested here and refresh on the first timer tick.
        if (resultCode == Activity.RESULT_OK) {

            //重新加载数据
            getStockData();
            startStocksTimer();
        }
    }

    /**
     * 功能：异动自选股点击
     */
    private void clickStockConcernView(String stockCode, String stockName) {
        // The request is sent only when ClickUitils.isFastClick() returns true; otherwise the tap
        // is dropped.
        if (ClickUitils.isFastClick()) {
            if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                go2Login();
            } else {
                // The direction comes from the concerned flag stored by the adapter callback just
                // before this call.
                if (isStockConcerned) {
                    asyncCancelConcernStock(stockCode);  //取消自选
                } else {
                    asyncConcernStock(stockCode, stockName);  //添加自选
                }
            }
        }
    }

    /*取消自选*/
    private void asyncCancelConcernStock(String stockCode) {
        // The task reports through handler, and doMessage's cancel branch updates the flag and the
        // row.
        new StockConcernCancelAsyncTask(handler, stockCode).execute();
    }

    /*添加自选*/
    private void asyncConcernStock(String stockCode, String stockName) {
        // The task reports through handler, and doMessage's add branch marks the row once the
        // status is success.
        new StockConcernAsyncTask(handler, stockCode, stockName).execute();
    }

    /**
     * 功能：获取（股票名称、股票代码）集合
     */
    private ArrayList<StocksList> getStockCodeList(ArrayList<StockIndexList> stockIndexLists) {
        // The shared buffer is cleared first, so only the pairs from this call are returned.
        stockCodeList.clear();
        for (int i = 0; i < stockIndexLists.size(); i++) {
            StockIndexList stockIndexList = stockIndexLists.get(i);
            StocksList stocksList = new StocksList();
            stocksList.setStockName(stockIndexList.getStockName());
            stocksList.setStockCode(stockIndexList.getStockCode());
            stockCodeList.add(stocksList);
        }
        return stockCodeList;
    }
}
