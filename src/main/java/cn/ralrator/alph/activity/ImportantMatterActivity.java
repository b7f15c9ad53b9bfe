/*
 * Shows a stock's important-matter timeline and loads older entries as the user scrolls. Paging
 * uses a cursor: the first request sends an empty minTime, and each later one sends the markTime
 * of the last loaded item. Two flags work together: isLoadMore says more pages may exist, and
 * isLoadingMore blocks a second request while one is running. PlacardAdapter runs in detail mode
 * and also draws the footer, whose type setFooter sets.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.PlacardAdapter;
import cn.ralrator.alph.asynctask.ImportMatterAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.model.ImportMatterModel;
import cn.ralrator.alph.response.ImportMatterResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * F10 公告-重要事项（大事提醒时间轴），以最后一条的markTime分页
 */
public class ImportantMatterActivity extends LoadingResultActivity {

    private String stockCode;
    private String stockName;
    private RecyclerView rv_important_matter;
    private PlacardAdapter mAdapter;
    private List<ImportMatterModel> allList = new ArrayList<>();
    private boolean isLoadMore = false;
    private boolean isLoadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_important_matter);
        Intent intent = getIntent();
        // The code is read with the literal key "stockCode" while the name uses a constant, so
        // callers must supply both keys.
        stockCode = intent.getStringExtra("stockCode");
        stockName = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME);
        initView();
        showProgressDialog();
        getDataFromService("");
    }

    private void initView() {
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(stockName + "-" + getString(R.string.important_matter_title));
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        rv_important_matter = findViewById(R.id.rv_important_matter);
        initLoadingResult(rv_important_matter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_important_matter.setLayoutManager(layoutManager);
        mAdapter = new PlacardAdapter(this);
        mAdapter.setDetail(true);
        rv_important_matter.setAdapter(mAdapter);
        rv_important_matter.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLoadMore && !isLoadingMore
                        && layoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    isLoadingMore = true;
                    // allList is not empty here because isLoadMore only becomes true after a first
                    // page has been appended.
                    getDataFromService(allList.get(allList.size() - 1).getMarkTime());
                }
            }
        });
    }

    /**
     * minTime为空时请求第一页，否则为加载更多
     */
    private void getDataFromService(String minTime) {
        ImportMatterAsyncTask task = new ImportMatterAsyncTask();
        task.setStockCode(stockCode);
        task.setMinTime(minTime);
        task.setHandler(handler);
        task.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        dismissDialog();
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        ImportMatterResponse response = bundle.getParcelable("response");
        if (msg.what == CowboyHandlerKey.F10_IMPORT_MATTER_HANDLER_KEY) {
            // A missing status counts as a failure on the first page.
            if (response == null || !CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                showLoadFailed(status);
            } else if (response.getImportMatter() == null || response.getImportMatter().isEmpty()) {
                showNoData();
            } else {
                showContent();
                allList.addAll(response.getImportMatter());
                setFooter(true);
                mAdapter.setList(allList);
            }
        } else if (msg.what == CowboyHandlerKey.F10_IMPORT_MATTER_MORE_HANDLER_KEY) {
            // Cleared first in every branch so a failed request can be retried by scrolling again;
            // isLoadMore is left unchanged on failure.
            isLoadingMore = false;
            if (status == null) {
                showToast(R.string.tip_connect_io_exception);
            } else if (response == null || !CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                showToast(bundle.getString("statusInfo"));
            } else if (response.getImportMatter() == null || response.getImportMatter().isEmpty()) {
                // The list itself does not change, so notifyDataSetChanged is needed to redraw the
                // footer as its end type.
                setFooter(false);
                mAdapter.notifyDataSetChanged();
            } else {
                allList.addAll(response.getImportMatter());
                mAdapter.setList(allList);
            }
        }
    }

    /**
     * true gives footer type 1 and allows scroll loading; false gives type 2 and stops further
     * requests.
     */
    private void setFooter(boolean hasMore) {
        isLoadMore = hasMore;
        mAdapter.setFootViewType(hasMore ? 1 : 2);
    }
}
