/*
 * Drives a stock search screen: each change to the search text starts a background search, and its
 * reply comes through the shared handler to doMessage, which fills the list adapter. On creation a
 * second task loads the user's followed stocks so the adapter can mark them. Tapping a result
 * opens the detail screen and remembers the tapped position, so the follow state that screen
 * returns can be written back to the same row. Toggling a row's follow box updates the adapter's
 * followed set and then starts a follow or unfollow task; without a login ID it opens the login
 * screen instead and reverts the box.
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.RvAdapterSearch;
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
import cn.ralrator.alph.response.PersonalStockResponse;
import cn.ralrator.alph.response.StockSearchResponse;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * 股票查询
 */
public class SearchActivity extends BaseActivity {
    private RvAdapterSearch adapter;
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult to
     * recognise the detail screen's reply.
     */
    private static final int CODE_STOCK_INFO = 1;//跳转到详情页面

    /**
     * 记录搜索结果点击的item的position，以便跳转之后更新
     */
    private int positionItemClick = 0;
    /**
     * Holds only the most recent search task; cancelSearchRequest sets it back to null, so a
     * second cancel does nothing.
     */
    private StockSearchAsyncTask searchTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        // The followed-stock list is requested after initView because its reply is applied to the
        // adapter that initRecyclerView creates.
        asyncTaskMyStockList();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar_search);
        initToolbar(toolbar);
        initSearchView((SearchView) findViewById(R.id.search_view));
        initRecyclerView((RecyclerView) findViewById(R.id.rv_search));
    }

    private void initToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.inflateMenu(R.menu.search_act);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 输入框默认为字母状态
     *
     * @param searchView
     */
    private void initSearchView(SearchView searchView) {
        //去掉searchView的底部下划线
        transparentSearchViewUnderline(searchView);
        // Plain text input class, matching the letter-mode note above; the query is upper-cased
        // later in onQueryTextChange.
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the field expanded rather than collapsed to an icon, so the user can type straight
        // away.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the widget's default handling; searches are
                // driven only by text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {
                    // Clearing the text empties the list right away, with no request; the method
                    // then returns false. A search still running is cancelled, so its reply cannot
                    // refill the list.
                    cancelSearchRequest();
                    adapter.setStocks(null);
                } else {
                    // For example, typing "pf" sends "PF", so the search task always receives
                    // upper-case text.
                    String keyword = newText.toUpperCase();
                    // Every text change starts a new search task and cancels the previous one, so
                    // only the latest query's results are shown.
                    searchStockRequest(keyword);
                    // True marks the change as handled here.
                    return true;
                }
                return false;
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RvAdapterSearch(this, 0);
        recyclerView.setAdapter(adapter);
        adapter.setOnSearchClickListener(new RvAdapterSearch.OnSearchClickListener() {
            @Override
            public void OnSearchItemClickListener(View view, PersonStock stock, int position) {
                // Saved before leaving so onActivityResult can update this row; each tap
                // overwrites it.
                positionItemClick = position;
                //跳转到单只股票详情页面
                startActStockInfo(stock);
            }

            @Override
            public void OnToggleButtonClick(CheckBox ctb, PersonStock stock, int position) {
                // An empty VALID_ID is treated as not logged in.
                if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                    hideInputMethod();
                    startActivity(new Intent(SearchActivity.this, LoginActivity.class));
                    //登录后不记住状态
                    ctb.setChecked(!ctb.isChecked());
                    return;
                }
                // isChecked already holds the new state: true follows the stock, false unfollows
                // it.
                clickConcernStockBtn(ctb.isChecked(), stock, position);
            }
        });
    }

    private void hideInputMethod() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown explicitly.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
            //得到的getCurrentFocus()有可能为null
        }
    }

    @Override
    protected void doMessage(Message msg) {
        // The base class sees the message first; codes other than these two are not handled in
        // this override.
        super.doMessage(msg);
        Bundle data = msg.getData();
        if (msg.what == CowboyHandlerKey.PERSON_STOCK_LIST) {
            dealWithMyStockList(data);
        }else if (msg.what == CowboyHandlerKey.SEARCH_STOCK_RESULT) {
            dealWithSearchResult(data);
        }
    }

    private void asyncTaskMyStockList() {
        new PersonStocksListAsyncTask(handler).execute();
    }

    private void searchStockRequest(String keyword) {
        // The previous search is cancelled before the new one starts, so at most one search task
        // is tracked.
        cancelSearchRequest();
        searchTask = new StockSearchAsyncTask(handler, keyword);
        searchTask.execute();
    }

    private void cancelSearchRequest() {
        if (searchTask != null) {
            // Passing true allows the running background work to be interrupted.
            searchTask.cancel(true);
            searchTask = null;
        }
    }

    /**
     * 处理股票查询的结果
     * @param data
     */
    private void dealWithSearchResult(Bundle data) {
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        StockSearchResponse stockSearchResponse = data.getParcelable("response");
        // Unlike the followed-list reply, status is not checked: a missing response empties the
        // list, and a present one replaces both the rows and the code list later passed to the
        // detail screen.
        if (null == stockSearchResponse) {
            adapter.setStocks(null);
        } else {
            ArrayList<PersonStock> stocks = stockSearchResponse.getStockList();
            adapter.setStocks(stocks);
            adapter.setStockCodeList(stocks);
        }
    }

    /**
     * 去掉searchView底部线
     *
     * @param searchView
     */
    private void transparentSearchViewUnderline(SearchView searchView) {
        try {
            if (searchView != null) {
                Class<?> argClass = searchView.getClass();
                // mSearchPlate is read by reflection from the view's own class; any failure, such
                // as the field not existing or being null, is caught and printed, and the default
                // underline stays.
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                ownField.setAccessible(true);
                View mView = (View) ownField.get(searchView);
                mView.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startActStockInfo(PersonStock stock) {
        String stockCode = stock.getStockCode();
        String stockName = stock.getStockName();
        Intent intent = new Intent(this, StockSingleDetailActivity.class);
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
        Bundle bundle = new Bundle();
        // The adapter's code list, filled from the latest search results, is sent along with the
        // chosen stock's code and name.
        bundle.putParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES, adapter.getStockCodeList());
        intent.putExtras(bundle);
        startActivityForResult(intent, CODE_STOCK_INFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result changes a row; any other result leaves the list as it is. The
        // "concerned" extra defaults to false when absent.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_STOCK_INFO) {
                boolean concernedStock = data.getBooleanExtra("concerned", false);
                adapter.setStockByPosition(positionItemClick, concernedStock);
            }
        }
    }

    private void clickConcernStockBtn(boolean toggle, PersonStock stock, int position) {
        // The adapter's followed set is updated before the request starts, so the row shows the
        // choice without waiting for the server reply.
        adapter.operationMyStockHashSet(stock.getStockCode(), toggle, position);
        if (toggle) {
            concernStock(stock.getStockCode(), stock.getStockName());
        } else {
            cancelConcernStock(stock.getStockCode());
        }
    }

    private void cancelConcernStock(String stockCode) {
        // Started without being kept, so it cannot be cancelled from here; its reply goes to the
        // shared handler.
        new StockConcernCancelAsyncTask(handler, stockCode).execute();
    }

    /**
     * 关注股票
     *
     * @param stockCode
     * @param stockName 股票名称
     */
    private void concernStock(String stockCode, String stockName) {
        // Like the unfollow task, it is started and not kept; the name is sent together with the
        // code.
        new StockConcernAsyncTask(handler, stockCode, stockName).execute();
    }

    private void dealWithMyStockList(Bundle data) {
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        PersonalStockResponse personalStockResponse = data.getParcelable("response");
        // Only a success status with a response updates the followed set; an empty or missing list
        // leaves the adapter's previous set in place.
        if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status) && null != personalStockResponse) {
            ArrayList<PersonStock> myStocks = personalStockResponse.getMyStockList();
            //有可能myStocks长度为0
            if (null != myStocks && !myStocks.isEmpty()) {
                // Codes go into a set, so duplicates collapse and each row can be checked by its
                // code.
                HashSet<String> stockHastSet = new HashSet<String>();
                for (PersonStock myStock : myStocks) {
                    stockHastSet.add(myStock.getStockCode());
                }
                adapter.setStockCodeMy(stockHastSet);
            }
        }
    }


    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics library can track this screen's visible
        // time.
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
