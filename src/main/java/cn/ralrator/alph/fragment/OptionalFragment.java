/*
 * Shows the signed-in user's list of chosen stocks in a pull-to-refresh list, and shows an add
 * prompt instead when the list is empty or nobody is signed in. A refresh first fetches the user's
 * stock list in a background task. Its reply builds a code string and two code groups, then
 * requests quotes at once, starts a repeating timer that requests them again, and fetches the
 * stocks that have alerts. Quote replies replace the adapter rows and are sorted again by the sort
 * mode held in the adapter, which the price and change headers cycle through. Stopping the
 * fragment, or calling refreshData(false), cancels the tasks and the timer.
 */
package cn.ralrator.alph.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.PersonStockEditActivity;
import cn.ralrator.alph.adapter.PersonStockAdapter;
import cn.ralrator.alph.asynctask.PersonStocksInfoAsyncTask;
import cn.ralrator.alph.asynctask.PersonStocksListAsyncTask;
import cn.ralrator.alph.asynctask.StockRemindAllAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.model.PersonStock;
import cn.ralrator.alph.model.StocksList;
import cn.ralrator.alph.response.PersonalStockResponse;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.response.StocksInfoResponse;
import cn.ralrator.alph.activity.SearchActivity;
import cn.ralrator.alph.activity.StockSingleDetailActivity;
import cn.ralrator.alph.utils.StockQuotationDefaultIndexComparator;
import cn.ralrator.alph.utils.StockQuotationPriceComparator;
import cn.ralrator.alph.utils.StockQuotationRoseComparator;
import cn.ralrator.alph.utils.StockSort;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

/**
 * 自选股
 */
public class OptionalFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used as the page name in the analytics start and end calls, so both calls report the same
     * class name.
     */
    private String TAG = getClass().getSimpleName();
    private View root;
    private PersonStocksListAsyncTask asyncTask;
    private PersonStocksInfoAsyncTask infoAsyncTask;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PersonStockAdapter adapterMyStock;
    /**
     * A Timer cannot be scheduled again once cancelled, so startStocksTimer creates a new one each
     * time.
     */
    private Timer timerStocks;
    private ConstraintLayout layoutMyStock;
    private TextView layoutAdd, tvPriceTitle, tvRadioTitle;
    private Drawable[] drawablesStockSort;
    private String stockCodeLink = "";//所有股票的代码的串联所组成的link
    private ArrayList<StocksList> stockCodeList = new ArrayList<>();//除大盘指数外的股票代码

    private ArrayList<StocksList> indexStockCodeList = new ArrayList<>();// 大盘指数的股票代码

    /**
     * Receives HANDLER_HAS_EDIT or HANDLER_NO_EDIT, depending on whether a user is signed in and
     * has stocks. It is dereferenced without a null check, so setHandler must be called before
     * refreshData(true) or dealWithMyStockList runs.
     */
    private Handler personHandler;

    public void setHandler(Handler handler) {
        this.personHandler = handler;
    }

    /**
     * true starts a load when a user is signed in, and otherwise shows the add prompt. false only
     * stops the spinner, the running tasks and the polling timer, and leaves the shown views as
     * they are.
     */
    public void refreshData(boolean refresh) {
        if (refresh) {
            // A non-empty VALID_ID is taken as signed in here and everywhere else in this class.
            if (!TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                personHandler.sendEmptyMessage(CowboyHandlerKey.HANDLER_HAS_EDIT);
                setPersonStockShowView();
            } else {
                //未登录，发送handler id:120
                personHandler.sendEmptyMessage(CowboyHandlerKey.HANDLER_NO_EDIT);
                if (null != swipeRefreshLayout) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (null != layoutAdd) {
                    layoutAdd.setVisibility(View.VISIBLE);
                }
                if (null != layoutMyStock) {
                    layoutMyStock.setVisibility(View.GONE);
                }
            }
        } else {
            if (null != swipeRefreshLayout) {
                swipeRefreshLayout.setRefreshing(false);
            }
            cancelTask();// 把个人股票列表查询结束
            cancelStocksTimer();// 把行情查询timer关闭
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The sort icons are created once per view. The setters index them 0 for up, 1 for down
        // and 2 for unsorted.
        root = inflater.inflate(R.layout.fragment_option_sotck, container, false);
        drawablesStockSort = new Drawable[]{ContextCompat.getDrawable(mContext, R.mipmap.stock_sort_up), ContextCompat.getDrawable(mContext, R.mipmap.stock_sort_down), ContextCompat.getDrawable(mContext, R.mipmap.stock_sort_default)};
        findView();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onStop() {
        // Polling and pending requests stop whenever the fragment is no longer visible.
        // loadOnVisible restarts them through refreshData(true).
        super.onStop();
        cancelTask();// 把个人股票列表查询结束
        cancelStocksTimer();// 把行情查询timer关闭
    }

    @Override
    protected void loadOnVisible() {
        super.loadOnVisible();
        refreshData(true);
    }

    /**
     * 开启定时任务-用于自选股行情查询
     */
    private void startStocksTimer() {
        // Cancels any earlier timer first, so repeated list replies never leave two timers polling
        // at once.
        cancelStocksTimer();
        timerStocks = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // Runs on the Timer's own thread and reads stockCodeLink at each tick, so it uses
                // the newest list built by dealWithMyStockList.
                requestStocksInfo(stockCodeLink);
            }
        };
        // The first run waits one full POLLING_PERIOD_TIME in milliseconds, because
        // dealWithMyStockList already requests quotes at once. Runs then repeat every period.
        timerStocks.schedule(task, CowboySetting.POLLING_PERIOD_TIME, CowboySetting.POLLING_PERIOD_TIME);
    }

    /**
     * 行情查询结束
     */
    private void cancelStocksTimer() {
        if (null != timerStocks) {
            // Calling cancel on a Timer that is already cancelled has no effect, so leaving the
            // field non-null is harmless.
            timerStocks.cancel();
        }
    }

    private void findView() {
        swipeRefreshLayout = root.findViewById(R.id.swipe_layout_stock);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(false);// 设置是否显示正在刷新的标识
        //设置刷新图标的颜色变化
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        //自选股列表recycleView
        initRecyclerViewMyStock(root.findViewById(R.id.rv_person_stock));
        //添加自选股
        layoutAdd = root.findViewById(R.id.layout_add_person_stock);
        layoutAdd.setVisibility(View.VISIBLE);
        layoutAdd.setOnClickListener(this);
        //自选股列表
        layoutMyStock = root.findViewById(R.id.layout_my_stock);
        // The list stays hidden until a non-empty stock list arrives, and the add prompt shows by
        // default.
        layoutMyStock.setVisibility(View.INVISIBLE);

        //-----自选股标题栏-----
        //价格
        tvPriceTitle = root.findViewById(R.id.tv_stock_price_title);
        tvPriceTitle.setOnClickListener(this);
        //涨幅
        tvRadioTitle = root.findViewById(R.id.tv_stock_radio_title);
        tvRadioTitle.setOnClickListener(this);
    }

    /**
     * 初始化RecyclerView-自选股列表
     */
    private void initRecyclerViewMyStock(RecyclerView rvPersonStock) {
        adapterMyStock = new PersonStockAdapter(mContext);
        adapterMyStock.setListener(new PersonStockAdapter.OnPersonStockClickListener() {
            @Override
            public void OnItemClick(View view, PersonStock stock) {
                startActStockInfo(stock);
            }

            @Override
            public void OnItemLongClick(View view, int position) {
                // Only the row position is passed on. The edit screen gets it as the "position"
                // extra.
                startActStockEdit(position);
            }
        });
        rvPersonStock.setLayoutManager(new LinearLayoutManager(mContext));
        rvPersonStock.setAdapter(adapterMyStock);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_search_person_stock) {
            clickLayoutAddStock();
        }
        // Returning false reports the click as not consumed.
        return false;
    }

    /**
     * 查询自选股行情
     */
    private void requestStocksInfo(String stockCodeLink) {
        // Each call replaces the field, so cancelTask can only cancel the most recent quote
        // request.
        infoAsyncTask = new PersonStocksInfoAsyncTask(handler, stockCodeLink);
        infoAsyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // Any reply, even one with an unknown code, ends the pull-to-refresh spinner.
        swipeRefreshLayout.setRefreshing(false);
        Bundle bundle = msg.getData();
        if (msg.what == CowboyHandlerKey.PERSON_STOCK_LIST_RESULT) {
            //行情返回
            dealWithStockIndexInfo(bundle);
        } else if (msg.what == CowboyHandlerKey.PERSON_STOCK_LIST) {
            //自选股列表返回
            dealWithMyStockList(bundle);
        } else if (msg.what == CowboyHandlerKey.STOCK_REMIND_ALL_HANDLER_KEY) {
            //自选股预警列表返回
            dealWithAllRemindStocks(bundle);
        }

    }

    /**
     * 处理取出的行情信息
     */
    private void dealWithStockIndexInfo(Bundle bundle) {
        StocksInfoResponse response = bundle.getParcelable("response");
        if (null != response) {
            // When the server reports that quotes are not allowed, polling stops, but any quotes
            // in this reply are still shown.
            if (!response.getAllowed()) {
                cancelStocksTimer();
            }

            if (null != response.getInfos() && !response.getInfos().isEmpty()) {
                ArrayList<PersonStock> stocksLists = response.getInfos();
                if (null != stocksLists && stocksLists.size() != 0) {
                    // New quotes replace the rows in the server's order, so the current sort mode
                    // is applied again at once.
                    adapterMyStock.setModels(stocksLists);
                    sortStockQuotationInfo(adapterMyStock.getModels());// 为个人行情添加排序功能
                }
                if (!response.getAllowed()) {
                    cancelStocksTimer();
                }
            }
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 记录个人自选股
     */
    private void dealWithMyStockList(Bundle bundle) {
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        // Only CELL_SUCCESS_STATUS is acted on. For any other status the views stay as they were
        // and only the spinner stops.
        if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status)) {
            PersonalStockResponse response = bundle.getParcelable("response");
            if (null != response) {
                ArrayList<PersonStock> stocksLists = response.getMyStockList();
                if (null != stocksLists && !stocksLists.isEmpty()) {
                    //股票列表显示
                    layoutMyStock.setVisibility(View.VISIBLE);
                    layoutAdd.setVisibility(View.GONE);

                    // All three code collections are rebuilt from scratch, so stocks removed since
                    // the last load disappear from quotes and from detail navigation.
                    stockCodeLink = "";
                    stockCodeList.clear();
                    indexStockCodeList.clear();
                    StocksList stockCode;
                    for (PersonStock stockRank : stocksLists) {
                        stockCode = new StocksList();
                        stockCode.setStockCode(stockRank.getStockCode());
                        stockCode.setStockName(stockRank.getStockName());
                        // Codes with the "zs" prefix go to the index group and all others to the
                        // stock group. The detail screen later gets only the group of the tapped
                        // stock.
                        if (stockRank.getStockCode().startsWith("zs")) {
                            indexStockCodeList.add(stockCode);
                        } else {
                            stockCodeList.add(stockCode);
                        }
                        if (!TextUtils.isEmpty(stockRank.getStockCode())) {
                            // Each non-empty code is followed by "|". For example, codes "zs1" and
                            // "600000" give "zs1|600000|".
                            stockCodeLink = stockCodeLink + stockRank.getStockCode() + "|";
                        }
                    }

                    // Quotes are requested at once, the timer then keeps them fresh, and the alert
                    // list is fetched alongside them.
                    requestStocksInfo(stockCodeLink); //获取最新的股票信息
                    startStocksTimer(); //开启定时更新的定时器
                    getAllRemindStocks();//获取预警信息
                } else {
                    //发送handler id:120，显示添加自选股
                    personHandler.sendEmptyMessage(CowboyHandlerKey.HANDLER_NO_EDIT);
                    layoutAdd.setVisibility(View.VISIBLE);
                    layoutMyStock.setVisibility(View.GONE);
                    adapterMyStock.clearModels();
                }
            }
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 处理设置过预警的股票代码列表
     */
    private void dealWithAllRemindStocks(Bundle bundle) {
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        Response response = bundle.getParcelable("response");
        // Alerts are checked against SUCCESS_STATUS, which is a different constant from the one
        // the stock list reply uses. On failure the adapter keeps its previous alert codes.
        if (CowboyResponseStatus.SUCCESS_STATUS.equals(status) && response != null) {
            List<String> remindList = response.getStockCodes();
            adapterMyStock.setMyRemind(remindList);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_add_person_stock) {//添加自选股按钮
            clickLayoutAddStock();
        } else if (id == R.id.tv_stock_price_title) {//自选股标题---最新价
            onStockPriceTitleClick();
            // Both header icons are refreshed after either click, because picking one column's
            // sort puts the other column back to the unsorted icon.
            setPriceDrawableRight();
            setRadioDrawableRight();
        } else if (id == R.id.tv_stock_radio_title) {//自选股标题---涨幅
            onStockRadioTitleClick();
            setPriceDrawableRight();
            setRadioDrawableRight();
        }
    }

    private void clickLayoutAddStock() {
        //未登录跳转登录，已登录跳转搜索
        Intent intent = new Intent(mActivity, (TextUtils.isEmpty(CowboySetting.VALID_ID)) ? LoginActivity.class : SearchActivity.class);
        startActivity(intent);
    }

    /**
     * 设置显示的界面
     */
    private void setPersonStockShowView() {
        if (!TextUtils.isEmpty(CowboySetting.VALID_ID)) {
            if (null != swipeRefreshLayout) {
                // While the spinner is showing, a list request is taken to be in progress, so no
                // second one is started.
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                    asyncTaskMyStockList();
                }
            }
        } else {
            // The list is made INVISIBLE here but GONE in refreshData, so the two paths hide it in
            // different ways.
            if (null != layoutAdd && null != layoutMyStock) {
                layoutAdd.setVisibility(View.VISIBLE);
                layoutMyStock.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 取已登录用户关注的股票
     */
    private void asyncTaskMyStockList() {
        asyncTask = new PersonStocksListAsyncTask(handler);
        asyncTask.execute();
    }

    /**
     * 把所有请求数据的任务关闭
     */
    private void cancelTask() {
        // cancel(true) may interrupt a running task. The fields are cleared so a later call does
        // not cancel them again. The alert task is a local variable and is not cancelled here.
        if (null != asyncTask && !asyncTask.isCancelled()) {
            asyncTask.cancel(true);
            asyncTask = null;
        }
        if (null != infoAsyncTask && !infoAsyncTask.isCancelled()) {
            infoAsyncTask.cancel(true);
            infoAsyncTask = null;
        }
    }

    /**
     * 用户下拉刷新的时候调用
     */
    @Override
    public void onRefresh() {
        // The layout already shows the spinner when the user pulls. A signed-out user only needs
        // it hidden again.
        if (!TextUtils.isEmpty(CowboySetting.VALID_ID)) {
            asyncTaskMyStockList();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 排序
     */
    private void onStockPriceTitleClick() {
        // Price clicks cycle PRICE_DOWN, then PRICE_UP, then DEFAULT. Any other mode, including a
        // change sort, starts again at PRICE_DOWN.
        StockSort stockSort = adapterMyStock.getStockSort();
        if (stockSort == StockSort.PRICE_DOWN) {
            adapterMyStock.setStockSort(StockSort.PRICE_UP);
        } else if (stockSort == StockSort.PRICE_UP) {
            adapterMyStock.setStockSort(StockSort.DEFAULT);
        } else {
            adapterMyStock.setStockSort(StockSort.PRICE_DOWN);
        }
        sortStockQuotationInfo(adapterMyStock.getModels());
    }

    private void onStockRadioTitleClick() {
        // Change clicks use the same cycle as price clicks, with ROSE_DOWN, then ROSE_UP, then
        // DEFAULT. Any non-change mode starts at ROSE_DOWN.
        StockSort stockSort = adapterMyStock.getStockSort();
        if (stockSort == StockSort.ROSE_DOWN) {
            adapterMyStock.setStockSort(StockSort.ROSE_UP);
        } else if (stockSort == StockSort.ROSE_UP) {
            adapterMyStock.setStockSort(StockSort.DEFAULT);
        } else {
            adapterMyStock.setStockSort(StockSort.ROSE_DOWN);
        }
        sortStockQuotationInfo(adapterMyStock.getModels());
    }

    private void setPriceDrawableRight() {
        int drawablePosition;
        StockSort stockSort = adapterMyStock.getStockSort();
        // For example, after PRICE_DOWN the price header gets icon 1 (down). The change header
        // gets icon 2, because the mode is not a change sort.
        if (stockSort == StockSort.PRICE_UP)
            drawablePosition = 0;
        else if (stockSort == StockSort.PRICE_DOWN)
            drawablePosition = 1;
        else
            drawablePosition = 2;
        tvPriceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablesStockSort[drawablePosition], null);
    }

    private void setRadioDrawableRight() {
        int drawablePosition;
        StockSort stockSort = adapterMyStock.getStockSort();
        if (stockSort == StockSort.ROSE_UP)
            drawablePosition = 0;
        else if (stockSort == StockSort.ROSE_DOWN)
            drawablePosition = 1;
        else
            drawablePosition = 2;
        tvRadioTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablesStockSort[drawablePosition], null);
    }

    /**
     * 自定义comparator 按股票价格或涨跌幅高低进行排序
     */
    private void sortStockQuotationInfo(ArrayList<PersonStock> models) {
        // An empty list is returned before anything is sorted, so the adapter is not reset with
        // it.
        if (models.isEmpty())
            return;
        StockSort sort = adapterMyStock.getStockSort();
        if (sort == StockSort.PRICE_UP) {
            // Argument 1 is used for the UP modes and 2 for the DOWN modes, here and for the
            // change comparator.
            Collections.sort(models, new StockQuotationPriceComparator(1));
        } else if (sort == StockSort.PRICE_DOWN) {
            Collections.sort(models, new StockQuotationPriceComparator(2));
        } else if (sort == StockSort.ROSE_UP) {
            Collections.sort(models, new StockQuotationRoseComparator(1));
        } else if (sort == StockSort.ROSE_DOWN) {
            Collections.sort(models, new StockQuotationRoseComparator(2));
        } else if (sort == StockSort.DEFAULT) {
            // The map links each stock code to its original position, stored as text. Each matched
            // row gets that number before sorting, and rows with no entry keep their previous
            // defaultIndex. If the map is null, the rows keep their current order.
            HashMap<String, String> map = adapterMyStock.getMapDefaultIndex();
            if (map != null) {
                for (PersonStock p : models) {
                    if (p != null && p.getStockCode() != null && map.get(p.getStockCode()) != null)
                        p.setDefaultIndex(Integer.parseInt(map.get(p.getStockCode())));
                }
                Collections.sort(models, new StockQuotationDefaultIndexComparator());
            }
        }
        // The sorted list is set back on the adapter so the rows display the new order.
        adapterMyStock.setModels(models);
    }

    /**
     * 跳转个股详细界面
     */
    private void startActStockInfo(PersonStock stock) {
        if (null == stock) {
            return;
        }
        String stockCode = stock.getStockCode();
        String stockName = stock.getStockName();

        Intent stockInfo = new Intent(mContext, StockSingleDetailActivity.class);
        stockInfo.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
        stockInfo.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
        Bundle bundle = new Bundle();
        // Only the group that matches the tapped stock is passed, so index entries and ordinary
        // stocks are never mixed on the detail screen.
        if (stockCode.startsWith("zs")) {
            bundle.putParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES, indexStockCodeList);
        } else {
            bundle.putParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES, stockCodeList);
        }

        stockInfo.putExtras(bundle);
        startActivity(stockInfo);
    }

    /**
     * 跳到自选股编辑页
     */
    private void startActStockEdit(int position) {
        // A long press does nothing when there are no rows, whether or not a user is signed in.
        if (adapterMyStock.getModels().isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
            startActivity(new Intent(mActivity, LoginActivity.class));
        } else {
            Intent intent = new Intent(mActivity, PersonStockEditActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    private void getAllRemindStocks() {
        // This task is held only in a local variable, so cancelTask cannot stop it. Its reply
        // arrives as STOCK_REMIND_ALL_HANDLER_KEY.
        StockRemindAllAsyncTask allAsyncTask = new StockRemindAllAsyncTask();
        allAsyncTask.setHandler(handler);
        allAsyncTask.execute();
    }


}
