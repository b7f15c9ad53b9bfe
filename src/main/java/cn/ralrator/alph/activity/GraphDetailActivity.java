/*
 * Lists the stocks in one bucket of the up/down distribution, fetched page by page and sortable by
 * price or by change ratio. The bucket title and type come from the launching intent. onCreate
 * requests page 1 sorted by change ratio descending, and scrolling down to the footer requests
 * further pages. Each GraphDetailAsyncTask reply reaches doMessage under a first-page key or a
 * load-more key: a first page replaces the adapter list, and later pages are appended to allList.
 * Tapping a column header flips the sort, resets to page 1 and marks outstanding load-more replies
 * as stale so they are discarded.
 */
package cn.ralrator.alph.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.QuotesListAdapter;
import cn.ralrator.alph.asynctask.GraphDetailAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.model.GraphDetail;
import cn.ralrator.alph.model.SortModel;
import cn.ralrator.alph.model.StockListModel;
import cn.ralrator.alph.response.GraphDetailResponse;
import cn.ralrator.alph.utils.QuotesListDefaultIndexComparator;
import cn.ralrator.alph.utils.QuotesListPriceComparator;
import cn.ralrator.alph.utils.QuotesListRoseComparator;
import cn.ralrator.alph.utils.StockSort;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 涨跌分布股票类表
 */

public class GraphDetailActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;

    private ImageView iv_loading_result;
    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;

    private ConstraintLayout cl_title_person_stock;
    private TextView tv_stock_price_title;
    private TextView tv_stock_radio_title;
    private TextView loadmore_text;
    private ListView recyclerView;
    private View footer;

    private ProgressBar progressBar;
    private QuotesListAdapter mAdapter;

    private Drawable[] drawablesStockSort;

    private String title = "";
    private String type = "";
    /**
     * A page with more than 8 stocks is taken to mean that more may follow; a first page of 8 or
     * fewer turns paging off.
     */
    private static final int defaultNum = 8;
    /**
     * Current page, starting at 1. It is incremented before each load-more request and decremented
     * when that request fails, so the next scroll retries the same page.
     */
    private int pageNum = 1;
    /**
     * Each sort key holds "asc", "desc" or "". After a header click only one of the two is
     * non-empty, and both are copied into sortModel before every first-page request.
     */
    private String priceSort = "";
    private String pxChgRatioSort = "desc";
    /**
     * Every stock received since the last sort change, in arrival order. Load-more replies append
     * here, and the adapter is then given the whole list.
     */
    private List<StockListModel> allList = new ArrayList<>();

    /**
     * True while the scroll listener may request another page; it is set from the size of the
     * pages received.
     */
    private boolean isLoadMore = false;

    /**
     * Load-more requests sent and not yet answered.
     */
    private int pendingMoreCount = 0;

    /**
     * Outstanding load-more answers that belong to a sort order no longer shown.
     */
    private int staleMoreCount = 0;

    /**
     * Passed to every request task; header clicks overwrite its fields before the next first-page
     * request.
     */
    private SortModel sortModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes);
        mActivity = this;
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        // Seeded with a change-ratio sort of "desc" and no price sort, matching the ROSE_DOWN sort
        // set on the adapter in initRecyleView.
        sortModel = new SortModel();
        sortModel.setPriceSort(priceSort);
        sortModel.setPxChgRatioSort(pxChgRatioSort);
        initView();
        initRecyleView();
        // doMessage dismisses this dialog on every reply.
        showProgressDialog();
        getDataFromService(pageNum, sortModel);
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(ContextCompat.getColor(this,R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);
        cl_title_person_stock = findViewById(R.id.cl_title_person_stock);
        tv_stock_price_title = findViewById(R.id.tv_stock_price_title);
        tv_stock_price_title.setOnClickListener(this);
        tv_stock_radio_title = findViewById(R.id.tv_stock_radio_title);
        tv_stock_radio_title.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initRecyleView() {
        // Indexed by the icon setters below: 0 for ascending, 1 for descending and 2 for the
        // neutral icon of a column that is not sorted.
        drawablesStockSort = new Drawable[]{ContextCompat.getDrawable(this, R.mipmap.stock_sort_up)
                , ContextCompat.getDrawable(this, R.mipmap.stock_sort_down)
                , ContextCompat.getDrawable(this, R.mipmap.stock_sort_default)};
        // Inflated once and reused. It is attached when a first page has more than 8 stocks and
        // detached on every header click.
        footer = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
        footer.setBackgroundColor(Color.WHITE);
        progressBar = footer.findViewById(R.id.pull_to_refresh_load_progress);
        loadmore_text = footer.findViewById(R.id.pull_to_refresh_loadmore_text);
        recyclerView = findViewById(R.id.lv_quotes_list);
        mAdapter = new QuotesListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Must agree with the initial change-ratio sort of "desc" so that the header icon matches
        // the order the server returns.
        mAdapter.stockSort = StockSort.ROSE_DOWN;
        setRadioDrawableRight();
        //上拉加载
        recyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling has stopped (state 0 is idle), the last row is visible
                // and paging is still allowed; when the footer is attached, the last row is the
                // footer. Each such stop sends one request, so several can be outstanding at once.
                if (scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1 && isLoadMore) {
                            pageNum++;
                            pendingMoreCount++;
                            getDataFromService(pageNum, sortModel);
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_stock_price_title:
                onStockPriceTitleClick();
                // Load-more replies still in flight were requested under the old sort, so they are
                // marked to be dropped. Example: if two are pending when the header is tapped,
                // staleMoreCount becomes 2 and doMessage discards the next two load-more replies.
                staleMoreCount = pendingMoreCount;
                setPriceDrawableRight();
                setRadioDrawableRight();
                // Paging restarts at page 1 with an empty allList. The footer is detached and
                // comes back only if the new first page is long enough.
                pageNum = 1;
                allList.clear();
                recyclerView.removeFooterView(footer);
                sortModel.setPriceSort(priceSort);
                sortModel.setPxChgRatioSort(pxChgRatioSort);
                getDataFromService(pageNum, sortModel);
                recyclerView.smoothScrollToPosition(0);
            break;
            case R.id.tv_stock_radio_title:
                onStockRadioTitleClick();
                // Same reset as for the price header.
                staleMoreCount = pendingMoreCount;
                setPriceDrawableRight();
                setRadioDrawableRight();
                pageNum = 1;
                allList.clear();
                recyclerView.removeFooterView(footer);
                sortModel.setPriceSort(priceSort);
                sortModel.setPxChgRatioSort(pxChgRatioSort);
                getDataFromService(pageNum, sortModel);
                recyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    /**
     * Cycles the price sort: descending becomes ascending, ascending becomes descending, and any
     * other state, such as a change-ratio sort, starts at descending. The change-ratio key is
     * cleared so the request carries only one sort key.
     */
    private void onStockPriceTitleClick() {
        StockSort stockSort = mAdapter.getStockSort();
        if (stockSort == StockSort.PRICE_DOWN) {
            mAdapter.setStockSort(StockSort.PRICE_UP);
            priceSort = "asc";
        } else if (stockSort == StockSort.PRICE_UP) {
            mAdapter.setStockSort(StockSort.PRICE_DOWN);
            priceSort = "desc";
        } else {
            mAdapter.setStockSort(StockSort.PRICE_DOWN);
            priceSort = "desc";
        }
        pxChgRatioSort = "";
    }

    /**
     * Works like onStockPriceTitleClick but for the change-ratio column, and clears the price key
     * instead.
     */
    private void onStockRadioTitleClick() {
        StockSort stockSort = mAdapter.getStockSort();
        if (stockSort == StockSort.ROSE_DOWN) {
            mAdapter.setStockSort(StockSort.ROSE_UP);
            pxChgRatioSort = "asc";
        } else if (stockSort == StockSort.ROSE_UP) {
            mAdapter.setStockSort(StockSort.ROSE_DOWN);
            pxChgRatioSort = "desc";
        } else {
            mAdapter.setStockSort(StockSort.ROSE_DOWN);
            pxChgRatioSort = "desc";
        }
        priceSort = "";
    }

    /**
     * Both icon setters run after every header click, so the column that lost the sort falls
     * through to index 2 and shows the neutral icon.
     */
    private void setPriceDrawableRight() {
        StockSort stockSort = mAdapter.getStockSort();
        int position;
        if (stockSort == StockSort.PRICE_UP) {
            position = 0;
        } else if (stockSort == StockSort.PRICE_DOWN) {
            position = 1;
        } else {
            position = 2;
        }
        tv_stock_price_title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablesStockSort[position], null);
    }

    private void setRadioDrawableRight() {
        StockSort stockSort = mAdapter.getStockSort();
        int position;
        if (stockSort == StockSort.ROSE_UP) {
            position = 0;
        } else if (stockSort == StockSort.ROSE_DOWN) {
            position = 1;
        } else {
            position = 2;
        }
        tv_stock_radio_title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablesStockSort[position], null);
    }


    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        dismissDialog();
        // Every load-more reply lowers the in-flight count first, even one that is then discarded.
        // While staleMoreCount is positive, the reply is dropped before its data is read.
        if (msg.what == CowboyHandlerKey.GRAPH_DETAIL_MORE_HANDLER_KEY) {
            pendingMoreCount--;
            if (staleMoreCount > 0) {
                staleMoreCount--;
                return;
            }
        }
        Bundle data = msg.getData();
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        // A missing status means the request got no usable answer. For the first page, the list is
        // replaced by the no-network panel. For a load-more request, a toast is shown and pageNum
        // steps back: if page 3 fails, pageNum returns to 2 and the next idle scroll asks for page
        // 3 again.
        if (status == null) {
            if (msg.what == CowboyHandlerKey.GRAPH_DETAIL_HANDLER_KEY) {
                cl_title_person_stock.setVisibility(View.GONE);
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.no_network);
                tv_loading_result.setText(getString(R.string.no_network));
            } else if (msg.what == CowboyHandlerKey.GRAPH_DETAIL_MORE_HANDLER_KEY) {
                showToast(R.string.tip_connect_io_exception);
                pageNum--;
            }
            return;
        }
        if (msg.what == CowboyHandlerKey.GRAPH_DETAIL_HANDLER_KEY) {
            GraphDetailResponse response = data.getParcelable("response");
            if (response != null && CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                GraphDetail detailList = response.getDetailList();
                if (detailList != null) {
                    List<StockListModel> stockList = detailList.getStockList();
                    if (stockList == null || stockList.size() == 0) {
                        cl_title_person_stock.setVisibility(View.GONE);
                        ll_loading_result.setVisibility(View.VISIBLE);
                        iv_loading_result.setImageResource(R.mipmap.no_data);
                        tv_loading_result.setText(getString(R.string.noData));
                    } else {
                        // allList is empty at this point after onCreate or a header click, so
                        // afterwards it holds exactly the first page; the adapter itself is given
                        // stockList.
                        allList.addAll(stockList);
                        mAdapter.setValue("0", "0");
                        mAdapter.setList(stockList);
                        ll_loading_result.setVisibility(View.GONE);
                        cl_title_person_stock.setVisibility(View.VISIBLE);
                        // Example: a first page of 20 stocks turns paging on and shows the footer
                        // with its spinner, while a first page of 8 turns paging off and removes
                        // the footer.
                        if(stockList.size() > defaultNum) {
                            isLoadMore = true;
                            progressBar.setVisibility(View.VISIBLE);
                            loadmore_text.setText(getString(R.string.adding));
                            recyclerView.addFooterView(footer);
                        }else {
                            isLoadMore = false;
                            recyclerView.removeFooterView(footer);
                        }
                    }
                } else {
                    cl_title_person_stock.setVisibility(View.GONE);
                    ll_loading_result.setVisibility(View.VISIBLE);
                    iv_loading_result.setImageResource(R.mipmap.load_failed);
                    tv_loading_result.setText(getString(R.string.load_failed));
                }
            }
        }else if(msg.what == CowboyHandlerKey.GRAPH_DETAIL_MORE_HANDLER_KEY) {
            GraphDetailResponse response = data.getParcelable("response");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    GraphDetail detailList = response.getDetailList();
                    if (detailList != null) {
                        List<StockListModel> stockList = detailList.getStockList();
                        // An empty page ends paging: the spinner is hidden, the footer text
                        // switches to the end-of-data message and the scroll listener stops
                        // requesting.
                        if (stockList == null || stockList.size() == 0) {
                            progressBar.setVisibility(View.GONE);
                            loadmore_text.setText(getString(R.string.tip_load_end_of_data));
                            isLoadMore = false;
                        } else {
                            // The adapter gets the whole accumulated list so that earlier pages
                            // stay visible.
                            allList.addAll(stockList);
                            mAdapter.setList(allList);
                            ll_loading_result.setVisibility(View.GONE);
                            // A non-empty page of 8 or fewer leaves isLoadMore as it was, so
                            // scrolling keeps requesting pages until one comes back empty.
                            if(stockList.size() > defaultNum) {
                                isLoadMore = true;
                                progressBar.setVisibility(View.VISIBLE);
                                loadmore_text.setText(getString(R.string.adding));
                            }
                        }
                    }
                } else {
                    // A server error shows its status text and rolls pageNum back, the same as a
                    // network failure.
                    showToast(statusInfo);
                    pageNum--;
                }
            }
        }
    }

    /**
     * pageNum is sent as a string, and type is the distribution type from the intent. A new task
     * is created on each call because an AsyncTask runs only once.
     */
    private void getDataFromService(int pageNum, SortModel sortModel) {
        GraphDetailAsyncTask asyncTask = new GraphDetailAsyncTask();
        asyncTask.setPageNum(String.valueOf(pageNum));
        asyncTask.setType(type);
        asyncTask.setSortModel(sortModel);
        asyncTask.setHandler(handler);
        asyncTask.execute();
    }


    private void sortStockQuotationInfo(List<StockListModel> stockQuotationInfos) {
        if (!stockQuotationInfos.isEmpty()) {
            StockSort stockSort = mAdapter.getStockSort();
            if (stockSort == StockSort.PRICE_UP) {
                Collections.sort(stockQuotationInfos, new QuotesListPriceComparator(1));
            } else if (stockSort == StockSort.PRICE_DOWN) {
                Collections.sort(stockQuotationInfos, new QuotesListPriceComparator(2));
            } else if (stockSort == StockSort.ROSE_UP) {
                Collections.sort(stockQuotationInfos, new QuotesListRoseComparator(1));
            } else if (stockSort == StockSort.ROSE_DOWN) {
                Collections.sort(stockQuotationInfos, new QuotesListRoseComparator(2));
            } else if (stockSort == StockSort.DEFAULT) {
                HashMap<String, String> mapDefaultIndex = mAdapter.getMapDefaultIndex();
                for (StockListModel stockQuotationInfo : stockQuotationInfos) {
                    stockQuotationInfo.setDefaultIndex(Integer.parseInt(mapDefaultIndex.get(stockQuotationInfo.getStockCode())));
                }
                Collections.sort(stockQuotationInfos, new QuotesListDefaultIndexComparator());
            }
            mAdapter.setList(stockQuotationInfos);
        }
    }
}
