/*
 * Shows a paged list of videos for one column, taking columnId and title from the launching
 * intent. The default load on create, pull-to-refresh and load-more all send a HomeMoreAsyncTask
 * with an action and a page number, and doMessage tells their replies apart by msg.what. Every
 * page is kept in allList, which is handed whole to the adapter. isLoadMore opens paging when a
 * page brings more than defaultNum items, isLoading blocks a second load-more while one is
 * pending, and pageNum is stepped back when a load-more fails so a later scroll asks for the same
 * page again.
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
import cn.ralrator.alph.adapter.HomeVideoAdapter;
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
 * 视频列表页
 */
public class VideoListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;
    private ImageView iv_loading_result;
    private ScrollListViewCustomView lv_item_home;
    private SwipeRefreshLayout swipe_refresh_widget;

    private ProgressBar progressBar;
    private TextView loadmore_text;
    private View footer;

    private Activity mActivity;

    private HomeVideoAdapter mAdapter;

    /**
     * The 1-based page last asked for; raised before each load-more, reset to 1 by refresh, and
     * lowered again when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * Page-size threshold: a page with more than 8 items opens paging, so 9 items open it and 8 or
     * fewer do not.
     */
    private static final int defaultNum = 8;

    private String columnId = "";
    private String title;

    /**
     * Whether scrolling to the last row may ask for the next page; set from the size of each
     * returned page and cleared when a load-more comes back empty.
     */
    private boolean isLoadMore  = false;

    /**
     * Set when a load-more is sent and cleared by any load-more reply, so repeated idle scroll
     * events at the bottom send only one request.
     */
    private boolean isLoading = false;

    /**
     * Holds every page loaded so far; refresh replaces it, while the default load and load-more
     * append to it.
     */
    private List<DataModel> allList = new ArrayList<>(); //所有数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);

        mActivity = this;
        columnId = getIntent().getStringExtra("columnId");
        title = getIntent().getStringExtra("title");
        initView();
        getDataFromService(CowboySetting.LOAD_DEFAULT,pageNum);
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

        swipe_refresh_widget = findViewById(R.id.swipe_refresh_widget);
        swipe_refresh_widget.setOnRefreshListener(this);
        swipe_refresh_widget.setColorSchemeResources(R.color.colorAccent);

        //底部带加载中的View
        footer = LayoutInflater.from(this).inflate(R.layout.listview_footer,null);
        footer.setBackgroundColor(Color.WHITE);
        progressBar = footer.findViewById(R.id.pull_to_refresh_load_progress);
        loadmore_text = footer.findViewById(R.id.pull_to_refresh_loadmore_text);
        lv_item_home = findViewById(R.id.lv_item_home);
        mAdapter = new HomeVideoAdapter(mActivity);
        // The footer is not attached here; the default load adds it only when the first page is
        // large enough to page.
        lv_item_home.setAdapter(mAdapter);

        lv_item_home.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //判断是否滑到最底部
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && isLoadMore && !isLoading) {
                    // Set before the request so that later idle events at the bottom cannot send a
                    // second page request. getCount includes the footer, so with 9 rows plus the
                    // footer the count is 10 and the trigger fires when index 9, the footer, is
                    // the last visible position.
                    isLoading = true;
                    pageNum ++ ;
                    getDataFromService(CowboySetting.LOAD_MORE, pageNum);
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Paired with pageOff in onPause, both sending the same page name and columnId.
        CowboyAgent.pageOn(this, "VIDEO_LIST",columnId,"", "1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        CowboyAgent.pageOff(this, "VIDEO_LIST",columnId,"", "1");
    }

    /**
     *  action: LOAD_DEFAULT 默认数据, LOAD_REFRESH 刷新数据, LOAD_MORE 加载更多的数据
     */
    private void getDataFromService(String action,int currentPageNo) {
        // The action and page number go to the task as strings; the reply reaches doMessage
        // through the shared handler.
        HomeMoreAsyncTask request = new HomeMoreAsyncTask();
        request.setAction(action);
        request.setUrl("https://api.example/api/index/more/video");
        request.setPageNum(currentPageNo+"");
        request.setColumnId(columnId);
        request.setHandler(handler);
        request.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        // Stops the pull-to-refresh spinner for every reply, whichever load it belongs to.
        swipe_refresh_widget.setRefreshing(false);
        // Cleared for every load-more reply, success or failure, so the next scroll to the bottom
        // can send a request again.
        if (msg.what == CowboyHandlerKey.HOME_MORE_HANDLER_KEY) {
            isLoading = false;
        }
        // With no status, the default load shows the full-screen no-network view, refresh only
        // shows a toast, and load-more also steps pageNum back so the failed page is asked for
        // again.
        if (status == null) {
            if (msg.what == CowboyHandlerKey.HOME_DEFAULT_HANDLER_KEY) {
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.no_network);
                tv_loading_result.setText(getString(R.string.no_network));
            } else if ((msg.what == CowboyHandlerKey.HOME_REFRESH_HANDLER_KEY)) {
                showToast(R.string.tip_connect_io_exception);
            } else if ((msg.what == CowboyHandlerKey.HOME_MORE_HANDLER_KEY)) {
                pageNum--;
                showToast(R.string.tip_connect_io_exception);
            }
            return;
        }
        if (msg.what == CowboyHandlerKey.HOME_DEFAULT_HANDLER_KEY) {
            HomeMoreDataResponse response = bundle.getParcelable("response");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    List<DataModel> list = response.getDatas();
                    // An empty first page shows the no-data view and returns before any footer is
                    // added.
                    if (list == null || list.size() == 0){
                        ll_loading_result.setVisibility(View.VISIBLE);
                        iv_loading_result.setImageResource(R.mipmap.icon_no_order);
                        tv_loading_result.setText(getString(R.string.noData));
                        return;
                    }
                    allList.addAll(list);
                    mAdapter.setList(allList);
                    ll_loading_result.setVisibility(View.GONE);
                    // The footer is added only here, after the first page arrives; a first page of
                    // 8 or fewer items closes paging and makes sure no footer is attached.
                    if(list.size() > defaultNum){
                        isLoadMore = true;
                        progressBar.setVisibility(View.VISIBLE);
                        loadmore_text.setText(getString(R.string.adding));
                        lv_item_home.addFooterView(footer);
                    }else{
                        isLoadMore = false;
                        lv_item_home.removeFooterView(footer);
                    }
                } else {
                    ll_loading_result.setVisibility(View.VISIBLE);
                    iv_loading_result.setImageResource(R.mipmap.load_failed);
                    tv_loading_result.setText(getString(R.string.load_failed));
                }
            }
        } else if ((msg.what == CowboyHandlerKey.HOME_REFRESH_HANDLER_KEY)) {// 刷新
            HomeMoreDataResponse response = bundle.getParcelable("response");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    List<DataModel> list = response.getDatas();
                    // An empty refresh returns without touching allList, so the current list stays
                    // on screen.
                    if (list == null || list.size() == 0)
                        return;

                    // A refresh replaces all loaded data with page 1. This branch resets
                    // isLoadMore but does not add or remove the footer.
                    allList.clear();
                    allList.addAll(0,list);
                    mAdapter.setList(allList);
                    ll_loading_result.setVisibility(View.GONE);
                    if(list.size() > defaultNum){
                        isLoadMore = true;
                        progressBar.setVisibility(View.VISIBLE);
                        loadmore_text.setText(getString(R.string.adding));
                    }else{
                        isLoadMore = false;
                    }
                } else {
                    showToast(statusInfo);
                }
            }
        } else if ((msg.what == CowboyHandlerKey.HOME_MORE_HANDLER_KEY)) {
            HomeMoreDataResponse response = bundle.getParcelable("response");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    List<DataModel> list = response.getDatas();
                    // An empty page ends paging: the footer spinner is hidden, the end-of-data
                    // text is shown and isLoadMore is cleared, while pageNum stays on that empty
                    // page.
                    if (list == null || list.size() == 0) {
                        progressBar.setVisibility(View.GONE);
                        loadmore_text.setText(getString(R.string.tip_load_end_of_data));
                        isLoadMore = false;
                        return;
                    }
                    //加载更多
                    allList.addAll(list);
                    mAdapter.setList(allList);
                    ll_loading_result.setVisibility(View.GONE);
                    // A page of more than 8 items keeps the footer in its loading state. A shorter
                    // page leaves isLoadMore unchanged, so the next scroll to the bottom asks for
                    // the following page, and paging ends when that page comes back empty.
                    if(list.size() > defaultNum){
                        isLoadMore = true;
                        progressBar.setVisibility(View.VISIBLE);
                        loadmore_text.setText(getString(R.string.adding));
                    }
                } else {
                    // Steps the page number back so the page that failed is the one asked for on
                    // the next scroll.
                    pageNum--;
                    showToast(statusInfo);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always starts again from page 1; isLoading is left unchanged.
        pageNum = 1;
        getDataFromService(CowboySetting.LOAD_REFRESH,pageNum);
    }

}
