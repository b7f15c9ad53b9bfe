/*
 * Pages through hot concept or hot industry sectors, chosen by the "type" intent extra and sorted
 * by change ratio. Each request is a new HotModuleAsyncTask carrying the current pageNum and
 * sortModel. First-page replies come back as HOT_QUOTES_HANDLER_KEY and later pages as
 * HOT_QUOTES_MORE_HANDLER_KEY. Pages build up in allList, and the isLoadMore flag gates the scroll
 * listener so only one next-page request runs at a time. Tapping the sort header flips the order
 * and starts again from page one.
 */
package cn.ralrator.alph.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.HotModuleListAdapter;
import cn.ralrator.alph.asynctask.HotModuleAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.model.ConceptModel;
import cn.ralrator.alph.model.SortModel;
import cn.ralrator.alph.response.ConceptResponse;
import cn.ralrator.alph.utils.StockSort;

import java.util.ArrayList;

/**
 * 热门概念（type "1"）/热门行业（type "2"）板块列表，按涨跌幅排序并分页加载
 */
public class HotModuleListActivity extends LoadingResultActivity {

    private String type;
    /**
     * Page numbers start at 1. The number is raised before a next-page request and lowered back if
     * that request hits a network error.
     */
    private int pageNum = 1;
    private SortModel sortModel;
    /**
     * Holds every page received so far; the whole list goes to the adapter after each page.
     */
    private ArrayList<ConceptModel> allList = new ArrayList<>();
    private HotModuleListAdapter mAdapter;
    private ListView lv_hot_module;
    private View footer;
    private ProgressBar progressBar;
    private TextView loadmore_text;
    /**
     * True only after a page has been appended. It is cleared when a request starts, so repeated
     * idle scrolls cannot send duplicate requests.
     */
    private boolean isLoadMore = false;
    private TextView tv_module_radio_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_module_list);
        type = getIntent().getStringExtra("type");
        sortModel = new SortModel();
        // The price sort is left empty so only the change ratio orders the list; starting with
        // "desc" matches the ROSE_DOWN state set on the adapter below.
        sortModel.setPriceSort("");
        sortModel.setPxChgRatioSort("desc");
        initView();
        showProgressDialog();
        getDataFromService();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle("1".equals(type) ? R.string.hot_module_concept : R.string.hot_module_industry);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());


        // Inflated once and reused. It is added under the list after each first-page load and
        // removed when the sort is toggled.
        footer = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
        progressBar = footer.findViewById(R.id.pull_to_refresh_load_progress);
        loadmore_text = footer.findViewById(R.id.pull_to_refresh_loadmore_text);

        lv_hot_module = findViewById(R.id.lv_hot_module);
        initLoadingResult(lv_hot_module);
        mAdapter = new HotModuleListAdapter(this, type);
        lv_hot_module.setAdapter(mAdapter);
        mAdapter.setStockSort(StockSort.ROSE_DOWN);
        lv_hot_module.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires when scrolling stops with the last row visible. getCount includes the
                // footer, so with 20 rows and the footer the count is 21 and the footer at
                // position 20 must be visible.
                if (scrollState == SCROLL_STATE_IDLE && isLoadMore
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    isLoadMore = false;
                    pageNum++;
                    getDataFromService();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        tv_module_radio_title = findViewById(R.id.tv_module_radio_title);
        setRadioDrawableRight();
        // 涨跌幅排序：降序与升序切换，重新从第一页请求
        tv_module_radio_title.setOnClickListener(v -> {
            // For example, while sorted ROSE_DOWN a tap switches the adapter to ROSE_UP and the
            // request to "asc"; the next tap switches back.
            boolean isDown = mAdapter.getStockSort() == StockSort.ROSE_DOWN;
            mAdapter.setStockSort(isDown ? StockSort.ROSE_UP : StockSort.ROSE_DOWN);
            sortModel.setPxChgRatioSort(isDown ? "asc" : "desc");
            setRadioDrawableRight();
            pageNum = 1;
            // The old rows and the footer are dropped before reloading because the first-page
            // branch appends to allList and adds the footer again.
            allList.clear();
            lv_hot_module.removeFooterView(footer);
            showProgressDialog();
            getDataFromService();
        });
    }

    private void setRadioDrawableRight() {
        Drawable drawable = ContextCompat.getDrawable(this, mAdapter.getStockSort() == StockSort.ROSE_UP
                ? R.mipmap.stock_sort_up : R.mipmap.stock_sort_down);
        tv_module_radio_title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    private void getDataFromService() {
        HotModuleAsyncTask asyncTask = new HotModuleAsyncTask();
        asyncTask.setType(type);
        asyncTask.setPageNum(String.valueOf(pageNum));
        asyncTask.setSortModel(sortModel);
        asyncTask.setHandler(handler);
        asyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        dismissDialog();
        Bundle data = msg.getData();
        String status = data.getString("status");
        ConceptResponse response = data.getParcelable("response");
        if (msg.what == CowboyHandlerKey.HOT_QUOTES_HANDLER_KEY) {
            // A missing status counts as a failure on the first page, unlike the next-page branch,
            // which treats it as a network error.
            if (response == null || !CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                showLoadFailed(status);
            } else if (response.getHotModule() == null || response.getHotModule().isEmpty()) {
                showNoData();
            } else {
                showContent();
                allList.addAll(response.getHotModule());
                // Resets the footer to its loading look, in case an earlier load ended with the
                // end-of-data text.
                progressBar.setVisibility(View.VISIBLE);
                loadmore_text.setText(R.string.adding);
                lv_hot_module.addFooterView(footer);
                mAdapter.setList(allList);
                isLoadMore = true;
            }
        } else if (msg.what == CowboyHandlerKey.HOT_QUOTES_MORE_HANDLER_KEY) {
            // On a network error the page number goes back and isLoadMore is set again, so
            // scrolling to the bottom retries the same page.
            if (status == null) {
                pageNum--;
                isLoadMore = true;
                showToast(R.string.tip_connect_io_exception);
            } else if (response != null && CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                ArrayList<ConceptModel> list = response.getHotModule();
                // An empty page ends paging: isLoadMore stays false and the footer shows the
                // end-of-data text.
                if (list == null || list.isEmpty()) {
                    progressBar.setVisibility(View.GONE);
                    loadmore_text.setText(R.string.tip_load_end_of_data);
                } else {
                    allList.addAll(list);
                    mAdapter.setList(allList);
                    isLoadMore = true;
                }
            } else {
                // A server error leaves isLoadMore false, so no further pages are requested on
                // this screen until the sort is toggled.
                showToast(data.getString("statusInfo"));
            }
        }
    }
}
