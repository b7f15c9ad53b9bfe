/*
 * Shows a paged list of stock records for the column id passed in the launching intent, adding
 * each page the server returns to allList and handing the whole list to the adapter. The first
 * page is requested from onCreate with LOAD_DEFAULT. Later pages are requested by the scroll
 * listener with LOAD_MORE when the user stops at the last item. Both kinds of reply arrive through
 * doMessage, which tells them apart by msg.what, and the isLoadMore flag keeps a load-more request
 * from starting while another is pending.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.IndustryStockAdapter;
import cn.ralrator.alph.asynctask.StockListAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.model.StockDataModel;
import cn.ralrator.alph.response.StockListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业股票池：按时间倒序的入选记录列表，分页加载
 */
public class IndustryStockActivity extends LoadingResultActivity {

    /**
     * Null when the intent has no "columnId" extra; it is sent unchanged with every page request.
     */
    private String columnId;
    /**
     * Page numbers start at 1. The value is raised before each load-more request and lowered again
     * when that request comes back with no status.
     */
    private int pageNum = 1;
    private List<StockDataModel> allList = new ArrayList<>();
    private RecyclerView rv_industry_stock;
    private IndustryStockAdapter mAdapter;
    /**
     * Cleared as soon as a load-more request is sent, so repeated idle scroll events cannot
     * request the same page twice. It stays false after an empty first page, so paging never
     * starts in that case.
     */
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_stock);
        Intent intent = getIntent();
        columnId = intent.getStringExtra("columnId");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(intent.getStringExtra("title"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        rv_industry_stock = findViewById(R.id.rv_industry_stock);
        initLoadingResult(rv_industry_stock);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_industry_stock.setLayoutManager(layoutManager);
        mAdapter = new IndustryStockAdapter(this);
        rv_industry_stock.setAdapter(mAdapter);
        rv_industry_stock.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // All three conditions must hold: scrolling has stopped, paging is allowed, and
                // the last adapter position is visible. For example, with 20 items, position 19
                // must be on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLoadMore
                        && layoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    isLoadMore = false;
                    // The page number goes up before the request, so the task asks for the next
                    // page, e.g. 1 becomes 2.
                    pageNum++;
                    getDataFromService(CowboySetting.LOAD_MORE);
                }
            }
        });

        showProgressDialog();
        getDataFromService(CowboySetting.LOAD_DEFAULT);
    }

    private void getDataFromService(String action) {
        StockListAsyncTask task = new StockListAsyncTask();
        task.setColumnId(columnId);
        // The task takes the page as a string, e.g. "2".
        task.setPageNum(String.valueOf(pageNum));
        task.setAction(action);
        task.setHandler(handler);
        task.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // This runs for every message, including load-more replies, which never opened a dialog.
        dismissDialog();
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        StockListResponse response = bundle.getParcelable("response");
        if (msg.what == CowboyHandlerKey.STOCK_LIST_HANDLER_KEY) {
            // A missing response or a non-success status replaces the list with the result panel.
            // showLoadFailed picks the no-network image when status is null.
            if (response == null || !CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                showLoadFailed(status);
            } else if (response.getDatas() == null || response.getDatas().isEmpty()) {
                showNoData();
            } else {
                showContent();
                // Pages are appended rather than replaced, so allList keeps every page loaded so
                // far.
                allList.addAll(response.getDatas());
                isLoadMore = true;
                // Footer type 1 is set once content exists, and type 2 is set when a later page
                // comes back empty; what each type draws is up to the adapter.
                mAdapter.setFootViewType(1);
                mAdapter.setList(allList);
            }
        } else if (msg.what == CowboyHandlerKey.HOME_MORE_HANDLER_KEY) {
            // A null status undoes the page increment and allows paging again, so the next scroll
            // retries the same page: if page 3 fails, pageNum goes back to 2 and the retry asks
            // for 3.
            if (status == null) {
                pageNum--;
                isLoadMore = true;
                showToast(R.string.tip_connect_io_exception);
            } else if (response != null && CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                // isLoadMore stays false after an empty page, so scrolling no longer sends
                // requests.
                if (response.getDatas() == null || response.getDatas().isEmpty()) {
                    mAdapter.setFootViewType(2);
                    mAdapter.notifyDataSetChanged();
                } else {
                    allList.addAll(response.getDatas());
                    isLoadMore = true;
                    mAdapter.setList(allList);
                }
            } else {
                // pageNum keeps its raised value and isLoadMore stays false here, so no further
                // pages are requested from this screen.
                showToast(bundle.getString("statusInfo"));
            }
        }
    }
}
