/*
 * Provides stock search: a hot-stock grid while the query is empty, and a result list that is
 * refreshed as the user types. onCreate reads the tab index, search type and function id from the
 * intent, builds the views and requests the hot stocks. Every text change cancels the running
 * StockSearchAsyncTask and starts a new one. All tasks post to the shared handler, and doMessage
 * routes by msg.what to the hot-list, search-result or own-stock-list handler. searchType decides
 * whether the hot panel is shown and where a tapped stock leads. Following a stock needs a login
 * (non-empty CowboySetting.VALID_ID), and onResume reloads the user's own stocks so the adapter
 * can mark the followed ones.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.HotStockAdapter;
import cn.ralrator.alph.adapter.RvAdapterSearch;
import cn.ralrator.alph.asynctask.HotSearchAsyncTask;
import cn.ralrator.alph.asynctask.PersonStocksListAsyncTask;
import cn.ralrator.alph.asynctask.StockConcernAsyncTask;
import cn.ralrator.alph.asynctask.StockConcernCancelAsyncTask;
import cn.ralrator.alph.asynctask.StockSearchAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.model.PersonStock;
import cn.ralrator.alph.model.RankStockModel;
import cn.ralrator.alph.model.StocksList;
import cn.ralrator.alph.response.PersonalStockResponse;
import cn.ralrator.alph.response.StockIndividualResponse;
import cn.ralrator.alph.response.StockSearchResponse;
import cn.ralrator.alph.utils.JumpEnum;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * 搜索
 */
public class StockSearchActivity extends BaseActivity implements HotStockAdapter.OnItemClickListener{

    private RvAdapterSearch adapter;
    private GridView gv_hot_search;
    private HotStockAdapter hotStockAdapter;
    private RecyclerView recyclerView;
    private LinearLayout ll_hot_search;
    /**
     * Parsed from the STOCK_TAB_INDEX string extra and forwarded as SELECTION_HISTORY_POOLTYPE; it
     * stays 0 when the extra is missing or empty.
     */
    private int tabIndex;
    /**
     * Row of the last tapped search result; onActivityResult updates that row's follow state.
     */
    private int positionItemClick = 0;
    private static final int CODE_STOCK_INFO = 1;// 股票详情
    /**
     * Empty or null opens the plain detail screen; "1", "2" and "3" choose other targets in
     * startActStockInfo, and "1" or "3" also hide the hot panel.
     */
    private String searchType = "";
    private String functionId = "";
    private ArrayList<StocksList> stockCodeList = new ArrayList<>();
    /**
     * Holds the search task currently running, so the next keystroke or a cleared query can cancel
     * it.
     */
    private StockSearchAsyncTask stockSearchTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_search);

        Intent intent = getIntent();
        String index = intent.getStringExtra(CowboyTransDocument.STOCK_TAB_INDEX);
        if (!TextUtils.isEmpty(index)) {
            // A non-empty value must be numeric, because Integer.parseInt throws
            // NumberFormatException otherwise.
            tabIndex = Integer.parseInt(index);
        }
        searchType = intent.getStringExtra(CowboyTransDocument.STOCK_SEARCH_TYPE);
        functionId = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_FUNCTION_ID);

        initView();
        // Hot stocks are requested whatever the search type; for types "1" and "3" the panel that
        // shows them is only hidden.
        asyncTaskHotStock();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar_search);
        initToolbar(toolbar);

        SearchView searchView = findViewById(R.id.search_view);
        if (searchView != null) {
            // search_src_text is the id of the support SearchView's inner text field; this sets
            // its text size to 14sp.
            EditText editText = searchView.findViewById(R.id.search_src_text);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        initSearchView(searchView);

        ll_hot_search = findViewById(R.id.ll_hot_search);

        gv_hot_search = findViewById(R.id.gv_hot_search);

        hotStockAdapter = new HotStockAdapter(this, this);
        gv_hot_search.setAdapter(hotStockAdapter);

        recyclerView = findViewById(R.id.stock_recyclerView);
        initRecyclerView(recyclerView);
        if ("1".equals(searchType) || "3".equals(searchType)) {  //1 表示是单股查询，3 是查询影子领航买入数据
            ll_hot_search.setVisibility(View.GONE);
        } else {
            ll_hot_search.setVisibility(View.VISIBLE);
        }
    }

    private void initToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);    // 标题的文字需在setSupportActionBar之前，不然会无效
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.inflateMenu(R.menu.search_act);     // 加载menu文件到布局
        toolbar.setNavigationOnClickListener((v) -> onBackPressed());
    }

    private void initSearchView(SearchView searchView) {
        transparentSearchViewUnderline(searchView);  // 将searchView下划线变透明
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);   // 将输入法选成普通键盘
        searchView.setIconifiedByDefault(false);    //  设置展开后图标的样式,这里只有两种,一种图标在搜索框外,一种在搜索框内
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {    // 如果输入内容为空,将热门搜索显示，隐藏搜索结果
                    recyclerView.setVisibility(View.GONE);
                    ll_hot_search.setVisibility(View.VISIBLE);
                    // An empty query cancels the pending search task and clears the adapter, so
                    // the hot panel replaces stale results.
                    cancelSearchRequest();
                    adapter.setStocks(null);
                    return false;
                } else {
                    // Every keystroke starts a new search task with the uppercased text and
                    // cancels the previous one, so only the latest query's results are shown.
                    searchStockRequest((newText.toUpperCase()));  //根据关键字查询
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;// 点击搜索按钮时的回调
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);   //true 不影响recylerview尺寸变化
        recyclerView.setLayoutManager(new LinearLayoutManager(this));   //线性
        adapter = new RvAdapterSearch(this, 8);
        recyclerView.setAdapter(adapter);
        adapter.setOnSearchClickListener(new RvAdapterSearch.OnSearchClickListener() {
            @Override
            public void OnSearchItemClickListener(View view, PersonStock personStock, int position) {
                positionItemClick = position;
                ArrayList<StocksList> arrayList;
                // Codes containing "zs" take the adapter's zs code list, and all others take its
                // full stock list; that list is passed on to the next screen.
                if (personStock.getStockCode().contains("zs")) {
                    arrayList = adapter.getZsStockCodeList();
                } else {
                    arrayList = adapter.getStockList();
                }
                startActStockInfo(personStock, arrayList);
            }

            @Override
            public void OnToggleButtonClick(CheckBox checkBox, PersonStock personStock, int position) {
                // Without a login, the keyboard is hidden, the login screen opens, and the
                // checkbox is set back, because the tap has already toggled it.
                if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                    hideInputMethod();
                    startActivity(new Intent(StockSearchActivity.this, LoginActivity.class));
                    checkBox.setChecked(!checkBox.isChecked());
                    return;
                }
                clickConcernStockBtn(checkBox.isChecked(), personStock, position);
            }
        });
    }

    private void hideInputMethod() {
        // 点击登录的时候，下面把输入法隐藏
        try {
            InputMethodManager manager= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // If no view has focus, getCurrentFocus() returns null and the resulting
            // NullPointerException is caught, so nothing happens.
            manager.hideSoftInputFromWindow(StockSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (NullPointerException e){

        }
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle data = msg.getData();
        if (msg.what == CowboyHandlerKey.PERSON_STOCK_LIST) {
           dealWithMyStockList(data);
        } else if (msg.what == CowboyHandlerKey.SEARCH_STOCK_RESULT) {
            // The result list is made visible for every search response, including failed ones.
            recyclerView.setVisibility(View.VISIBLE);
            dealWithSearchResult(data);
        } else if (msg.what == CowboyHandlerKey.STOCK_SEARCH_HANDLER_KEY) {
            dealWithHotSearchResult(data);
        }
    }

    private void dealWithHotSearchResult(Bundle data) {
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        // A non-success status, a null response or an empty list leaves the hot grid unchanged,
        // with no message to the user.
        if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
            StockIndividualResponse response = data.getParcelable("response");
            if (response != null) {

                ArrayList<RankStockModel> list = response.getStocks();
                if (list == null || list.size() == 0) {
                    return;
                }
                // searchType is passed with the list for the adapter's own use.
                hotStockAdapter.setList(list, searchType);
            }
        }
    }

    private void asyncTaskHotStock() {
        HotSearchAsyncTask asyncTask = new HotSearchAsyncTask();
        asyncTask.setHandler(handler);
        asyncTask.execute();
    }

    private void asyncTaskMyStockList() {
        PersonStocksListAsyncTask personStocksListAsyncTask = new PersonStocksListAsyncTask(handler);
        personStocksListAsyncTask.execute();
    }

    private void searchStockRequest(String key) {
        // The previous task is cancelled first, so at most one search task is tracked at a time.
        cancelSearchRequest();
        stockSearchTask = new StockSearchAsyncTask(handler, key);
        stockSearchTask.execute();
    }

    private void cancelSearchRequest() {
        if (stockSearchTask != null) {
            stockSearchTask.cancel(true);
            stockSearchTask = null;
        }
    }

    private void  dealWithSearchResult(Bundle data) {
        ll_hot_search.setVisibility(View.GONE);
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        StockSearchResponse stockList = data.getParcelable("response");
        // Only whether a response is present is checked here; a null response clears the list and
        // shows statusInfo, and status is not examined.
        if (stockList == null) {
            adapter.setStocks(null);
            showToast(statusInfo);
            return;
        }
        ArrayList<PersonStock> stockLists = stockList.getStockList();
        adapter.setStocks(stockLists);
    }

    /**
     * 反射 将searchView下划线变透明
     */
    private void transparentSearchViewUnderline(SearchView searchView) {
        if (searchView != null) {
            try {
                // getDeclaredField looks only at the exact runtime class of the view, so if it
                // lacks mSearchPlate the exception is printed and the underline keeps its default
                // look.
                Class<?> argClass = searchView.getClass();
                // mSearchPlate是 SearchView的属性名
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                ownField.setAccessible(true);
                View mView = (View) ownField.get(searchView);
                mView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转Act
     */
    private void startActStockInfo(PersonStock personStock, ArrayList<StocksList> stocksLists) {
        String StockCode = personStock.getStockCode();
        String StockName = personStock.getStockName();

        // Codes containing "zs" go to JumpEnum whatever the search type, with a null function id.
        if (StockCode.contains("zs")) {
            JumpEnum.INSTANCE.go2StockInfo(StockCode, StockName, null, stocksLists, "", "");
        } else {
            // Other codes branch on searchType; a value not listed below opens nothing.
            if (TextUtils.isEmpty(searchType)) {
                Intent intent = new Intent(this, IndividualDetailActivity.class);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, StockName);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, StockCode);
                startActivity(intent);
            } else if("2".equals(searchType)) {     //搜索 选股点击 进入到股池下的
                // Type "2" needs a login before it opens the pool screen with the current tab
                // index.
                if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                    hideInputMethod();
                    startActivity(new Intent(StockSearchActivity.this, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(this, StockBaseActivity.class);
                intent.putExtra(CowboyTransDocument.SELECTION_HISTORY_POOLTYPE, tabIndex);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, StockCode);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, StockName);
                startActivity(intent);
            } else if ("1".equals(searchType)) {   //进入 个股详情
                JumpEnum.INSTANCE.go2StockInfo(StockCode, StockName, functionId, stocksLists, "", "");
            } else if ("3".equals(searchType)) {     //跳转 影子领航 仓位 个股详情
                JumpEnum.INSTANCE.goPositionStockDetailAct(StockCode, StockName, stocksLists, false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 is Activity.RESULT_OK; the returned "concerned" flag, defaulting to
        // false, is written to the row saved in positionItemClick.
        if (resultCode == -1 && requestCode == CODE_STOCK_INFO) {
            boolean concerned = data.getBooleanExtra("concerned", false);
            adapter.setStockByPosition(positionItemClick, concerned);
        }
    }

    /**
     * 关注或取消关注自选股
     */
    private void clickConcernStockBtn(boolean checked, PersonStock personStock, int position) {
        // The adapter's followed set is updated before the request is sent, so the row shows the
        // new state straight away.
        adapter.operationMyStockHashSet(personStock.getStockCode(), checked, position);
        if (checked) {
            concernStock(personStock.getStockCode(), personStock.getStockName());
        } else {
            cancelConcernStock(personStock.getStockCode());
        }
    }

    /**
     * 取消关注自选股接口
     */
    private void cancelConcernStock(String stockCode) {
        StockConcernCancelAsyncTask task = new StockConcernCancelAsyncTask(handler, stockCode);
        task.execute();
    }
    /**
     * 关注自选股接口
     */
    private void concernStock(String stockCode, String stockName) {
        StockConcernAsyncTask task = new StockConcernAsyncTask(handler, stockCode, stockName);
        task.execute();
    }

    /**
     * 自选股list处理
     */
    private void dealWithMyStockList(Bundle data) {
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        PersonalStockResponse personalStockResponse = data.getParcelable("response");
        // This response is checked against CELL_SUCCESS_STATUS, not SUCCESS_STATUS as the other
        // handlers use.
        if (!CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status)) {
            return;
        }
        if (personalStockResponse == null) {
            return;
        }
        ArrayList<PersonStock> personStocks = personalStockResponse.getMyStockList();
        if (personStocks == null || personStocks.isEmpty()) {
            return;
        }
        // Only the codes are kept, in a set, so that duplicates collapse and the adapter can test
        // each row by membership.
        HashSet<String> stockHashSet = new HashSet<>();
        for (PersonStock stock : personStocks) {
            stockHashSet.add(stock.getStockCode());
        }
        adapter.setStockCodeMy(stockHashSet);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //页面跳转统计
        MobclickAgent.onResume(this);
        // The list is reloaded on every resume while logged in, so coming back from the login
        // screen refreshes the follow marks.
        if (!TextUtils.isEmpty(CowboySetting.VALID_ID)) {
            asyncTaskMyStockList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //页面跳转统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void sendResult(RankStockModel searchStockModel) {
        String stockName = searchStockModel.getStockName();
        String stockCode = searchStockModel.getStockCode();
        if (TextUtils.isEmpty(searchType)) {
            Intent intent = new Intent(this, IndividualDetailActivity.class);
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
            startActivity(intent);
        } else {
            if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                hideInputMethod();
                startActivity(new Intent(StockSearchActivity.this, LoginActivity.class));
                return;
            }
            Intent intent = new Intent(this, StockBaseActivity.class);
            intent.putExtra(CowboyTransDocument.SELECTION_HISTORY_POOLTYPE, tabIndex);
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
            startActivity(intent);
        }
    }

    /**
     * Clears and refills the shared stockCodeList field, so every call returns the same list
     * object with only the latest contents; for example, two PersonStock entries yield two
     * StocksList items copying each name and code.
     */
    private ArrayList<StocksList> getStockCodeList(ArrayList<PersonStock> myStockList) {
        stockCodeList.clear();
        for (int i = 0; i < myStockList.size(); i++) {
            StocksList stocksList = new StocksList();
            PersonStock stock = myStockList.get(i);
            stocksList.setStockName(stock.getStockName());
            stocksList.setStockCode(stock.getStockCode());
            stockCodeList.add(stocksList);
        }
        return stockCodeList;
    }


}
