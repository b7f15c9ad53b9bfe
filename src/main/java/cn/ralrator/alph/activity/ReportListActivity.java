/*
 * Shows a paged list of reports for one column, whose id and title arrive as intent extras. Every
 * fetch goes through getDataFromService, which starts a HomeMoreAsyncTask with an action and a
 * page number and gives it the activity's handler. Replies reach doMessage, which branches on the
 * message key for the first load, a pull-to-refresh or a next page. The scroll listener and
 * doMessage share allList, pageNum, isLoading and isLoadMore: the listener reads them to decide
 * when to ask for more, and doMessage updates them from each reply. onResume and onPause report
 * the page to two analytics agents.
 */
package cn.ralrator.alph.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.HomeReportAdapter;
import cn.ralrator.alph.asynctask.HomeMoreAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.customview.ScrollListViewCustomView;
import cn.ralrator.alph.model.DataModel;
import cn.ralrator.alph.response.HomeMoreDataResponse;
import cn.ralrator.alph.statistics.CowboyAgent;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 研报列表页面
 */
public class ReportListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout swipe_refresh_widget;
    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;
    private ImageView iv_loading_result;
    private ScrollListViewCustomView lv_item_home;
    private HomeReportAdapter mAdapter;
    /**
     * Inflated once in initView with no parent, so it shows only after the first load attaches it;
     * its spinner and text then tell whether more pages follow.
     */
    private View footer;
    private Activity mActivity;
    /**
     * True from a scroll-triggered request until a load-more reply arrives, so reaching the bottom
     * again cannot start an overlapping request.
     */
    private boolean isLoading = false;
    /**
     * Page last requested; the first load and every refresh ask for page 1.
     */
    private int pageNum=1;
    /**
     * A page must hold more than this many items, not just this many, to turn paging on: 9 items
     * enable it, 8 do not.
     */
    private static final int defaultNum = 8;
    private String columnId = "";
    private String title;
    private ProgressBar progressBar;
    private TextView loadmore_text;
    /**
     * Set from the first load's and each refresh's page size and cleared by an empty next page;
     * the scroll listener fetches only while it is true.
     */
    private boolean isLoadMore = false;
    /**
     * Every item loaded so far, in page order; the same list object is handed to the adapter after
     * each change.
     */
    private List<DataModel> allList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        mActivity = this;
        // getStringExtra returns null for a missing extra, and that null replaces the empty
        // default of columnId.
        columnId = getIntent().getStringExtra("columnId");
        title = getIntent().getStringExtra("title");
        initView();
        // The first page is requested only after initView has found the views that doMessage
        // writes to.
        getDataFromService(CowboySetting.LOAD_DEFAULT,pageNum);
    }

    private void initView(){
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.back_dark_selector);
        mToolbar.setTitle(title);
        mToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.text_color));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ll_loading_result = this.findViewById(R.id.ll_loading_result);
        tv_loading_result = this.findViewById(R.id.tv_loading_result);
        iv_loading_result = this.findViewById(R.id.iv_loading_result);
        swipe_refresh_widget = findViewById(R.id.swipe_refresh_widget);
        swipe_refresh_widget.setOnRefreshListener(this);
        swipe_refresh_widget.setColorSchemeResources(R.color.colorAccent);
        footer = LayoutInflater.from(this).inflate(R.layout.listview_footer,null);
        footer.setBackgroundColor(Color.WHITE);
        progressBar = footer.findViewById(R.id.pull_to_refresh_load_progress);
        loadmore_text = footer.findViewById(R.id.pull_to_refresh_loadmore_text);
        lv_item_home = this.findViewById(R.id.lv_item_home);
        mAdapter = new HomeReportAdapter(this);
        lv_item_home.setAdapter(mAdapter);
        lv_item_home.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动停止且到达底部时加载下一页
                if (scrollState== SCROLL_STATE_IDLE&&view.getLastVisiblePosition()==view.getCount()-1 && isLoadMore && !isLoading) {
                    // getCount includes the footer once it is attached, so the bottom test is met
                    // when the footer scrolls into view. Setting the flag before the request makes
                    // later idle events do nothing until the reply.
                    isLoading = true;
                    // pageNum is advanced before the request, put back when it fails, and reset to
                    // 1 by onRefresh.
                    pageNum++;
                    getDataFromService(CowboySetting.LOAD_MORE,pageNum);

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Paired with pageOff in onPause under the same page name and column id, so each visible
        // period is reported as one on/off pair.
        CowboyAgent.pageOn(this, "PDF_LIST",columnId,"","1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        CowboyAgent.pageOff(this, "PDF_LIST",columnId,"","1");
    }

    private void getDataFromService(String action,int page) {
        HomeMoreAsyncTask asyncTask = new HomeMoreAsyncTask();
        asyncTask.setAction(action);
        asyncTask.setUrl("https://reports.example/api/index/more/report");
        // The page number goes out as a decimal string, so page 2 is sent as "2".
        asyncTask.setPageNum(page+"");
        asyncTask.setColumnId(columnId);
        asyncTask.setHandler(handler);
        asyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        // Every reply stops the pull-to-refresh spinner, whatever its kind or outcome.
        swipe_refresh_widget.setRefreshing(false);
        if (msg.what == CowboyHandlerKey.HOME_MORE_HANDLER_KEY) {
            // Only a load-more reply releases the scroll guard. It is released before the early
            // return, so a failed next page can be retried by scrolling to the bottom again.
            isLoading = false;
        }
        // A null status counts as a failed connection. The first load shows the no-network panel,
        // a refresh shows only a toast and keeps the current list, and a next page gives back its
        // page number.
        if(status == null ){
            if(msg.what == CowboyHandlerKey.HOME_DEFAULT_HANDLER_KEY){
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.no_network);
                tv_loading_result.setText(getString(R.string.no_network));
            }else if(msg.what == CowboyHandlerKey.HOME_REFRESH_HANDLER_KEY){
                showToast(R.string.tip_connect_io_exception);
            }else if(msg.what == CowboyHandlerKey.HOME_MORE_HANDLER_KEY){
                pageNum--;
                showToast(R.string.tip_connect_io_exception);
            }
            return;
        }
        // From here the status is present; a null response leaves the list and panels unchanged in
        // every branch.
        if (msg.what == CowboyHandlerKey.HOME_DEFAULT_HANDLER_KEY) {
            HomeMoreDataResponse result = bundle.getParcelable("response");
            if (result != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    List<DataModel> list = result.getDatas();
                    // An empty first page shows the no-data panel and leaves paging off.
                    if (list == null || list.size() == 0) {
                        ll_loading_result.setVisibility(View.VISIBLE);
                        iv_loading_result.setImageResource(R.mipmap.icon_no_order);
                        tv_loading_result.setText(getString(R.string.noData));
                    } else {
                        // allList starts empty on the first load, so after this it holds exactly
                        // page 1.
                        allList.addAll(list);
                        mAdapter.setList(allList);
                        ll_loading_result.setVisibility(View.GONE);
                        // With more than defaultNum items, the footer is attached with its spinner
                        // and loading text. Otherwise it is removed and scrolling never fetches.
                        if (list.size()>defaultNum) {
                            isLoadMore = true;
                            progressBar.setVisibility(View.VISIBLE);
                            loadmore_text.setText(getString(R.string.adding));
                            lv_item_home.addFooterView(footer);
                        }else {
                            isLoadMore = false;
                            lv_item_home.removeFooterView(footer);
                        }
                    }
                } else {
                    ll_loading_result.setVisibility(View.VISIBLE);
                    iv_loading_result.setImageResource(R.mipmap.load_failed);
                    tv_loading_result.setText(getString(R.string.load_failed));
                }
            }
        }else if (msg.what == CowboyHandlerKey.HOME_REFRESH_HANDLER_KEY) {
            HomeMoreDataResponse result = bundle.getParcelable("response");
            if (result != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    List<DataModel> list = result.getDatas();
                    if (list != null && list.size() != 0) {
                        // A successful, non-empty refresh replaces everything loaded so far with
                        // page 1. An empty one keeps the current list.
                        allList.clear();
                        allList.addAll(0,list);
                        mAdapter.setList(allList);
                        ll_loading_result.setVisibility(View.GONE);
                        // isLoadMore is recomputed from page 1 alone, so a refreshed list of 8 or
                        // fewer items stops further paging.
                        if (list.size()>defaultNum) {
                            isLoadMore = true;
                            progressBar.setVisibility(View.VISIBLE);
                            loadmore_text.setText(getString(R.string.adding));
                        }else {
                            isLoadMore = false;
                        }
                    }
                } else {
                    // Refresh failures show statusInfo from the reply, where a failed first load
                    // shows a fixed panel instead.
                    showToast(statusInfo);
                }
            }
        }else if(msg.what == CowboyHandlerKey.HOME_MORE_HANDLER_KEY){
            HomeMoreDataResponse result = bundle.getParcelable("response");
            if(result!=null){
                if(CowboyResponseStatus.SUCCESS_STATUS.equals(status)){
                    List<DataModel> moreList = result.getDatas();
                    if (moreList != null&&moreList.size()!=0) {
                        // Next pages are appended after what is already shown.
                        allList.addAll(moreList);
                        mAdapter.setList(allList);
                        ll_loading_result.setVisibility(View.GONE);
                        // A non-empty page of defaultNum items or fewer leaves isLoadMore as it
                        // was. The next scroll to the bottom then asks for the following page;
                        // only an empty page ends paging.
                        if(moreList.size()>defaultNum){
                            isLoadMore = true;
                            progressBar.setVisibility(View.VISIBLE);
                            loadmore_text.setText(getString(R.string.adding));
                        }
                    }else {
                        // At the end of the data, the footer stays attached but swaps its spinner
                        // for an end-of-list message, and the scroll listener stops fetching.
                        progressBar.setVisibility(View.GONE);
                        loadmore_text.setText(getString(R.string.tip_load_end_of_data));
                        isLoadMore = false;
                    }
                }else{
                    // A failure status also gives back the page number, so the same page is
                    // requested on the next try.
                    pageNum--;
                    showToast(statusInfo);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Paging restarts from the first page, and a non-empty reply replaces allList.
        pageNum = 1;
        getDataFromService(CowboySetting.LOAD_REFRESH,pageNum);
    }
}
