/*
 * Shows a paged article list for one column, whose id and toolbar title come from the launching
 * intent. getDataFromService starts a HomeMoreAsyncTask tagged with an action (default, refresh or
 * more) and a page number. Replies arrive in doMessage, which branches on msg.what for each
 * action. The fields pageNum, isLoading, isLoadMore and allList carry state across these calls,
 * and allList gathers every loaded page for the adapter. onCreate runs initView before the first
 * request, because doMessage needs its widgets. Pull-to-refresh starts again at page 1, and
 * stopping the scroll on the last row asks for the next page.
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
import cn.ralrator.alph.adapter.HomeArticleAdapter;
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

public class ArticleListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private String title;
    /**
     * True while a load-more request is pending. The scroll listener sets it and doMessage clears
     * it only for the more key, so repeated idle events at the bottom cannot request the same page
     * twice.
     */
    private boolean isLoading = false;
    /**
     * One-based page of the latest request. It goes up before a load-more request and back down
     * when that request fails, so the next attempt asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Compared with the size of each returned page: a page of 9 items turns on load-more, a page
     * of 8 does not.
     */
    private static final int defaultNum = 8;//超过该条数才显示加载更多
    private Activity mActivity;
    private String columnId = "";
    private SwipeRefreshLayout swipe_refresh_widget;
    private HomeArticleAdapter articleAdapter;//首页文章列表适配器
    private ScrollListViewCustomView lv_item_home;
    private View footer;
    private ProgressBar progressBar;
    private TextView loadmore_text;
    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;
    private ImageView iv_loading_result;
    /**
     * Gate read by the scroll listener. doMessage sets it from the size of each returned page and
     * turns it off when a load-more page comes back empty.
     */
    private boolean isLoadMore = false;//是否能上拉加载更多
    /**
     * Every page loaded so far, in order. The adapter is handed this same list after each
     * successful load, and a refresh clears it first.
     */
    private List<DataModel> allList = new ArrayList<>();//数据集合
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        mActivity = this;
        // If the extra is absent this becomes null instead of the "" default, and it is passed on
        // unchanged to the request and to CowboyAgent.
        columnId = getIntent().getStringExtra("columnId");
        title = getIntent().getStringExtra("title");
        // Must run before the first request so the refresh widget, list and result views exist
        // when doMessage handles the reply.
        initView();
        getDataFromService(CowboySetting.LOAD_DEFAULT, pageNum);//请求第一页服务器数据
    }

    /**
     * 初始化控件
     */
    private void initView() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置返回按钮的点击事件
                onBackPressed();
            }
        });
        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);
        swipe_refresh_widget = findViewById(R.id.swipe_refresh_widget);
        swipe_refresh_widget.setOnRefreshListener(this);
        swipe_refresh_widget.setColorSchemeResources(R.color.colorAccent);//设置下拉刷新滚动条的颜色
        // Spinner for the first load; doMessage stops it when any reply arrives.
        swipe_refresh_widget.setRefreshing(true);//首次加载动画
        //初始化底部加载更多布局Listview_footer
        footer = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);//获得脚布局
        footer.setBackgroundColor(Color.WHITE);
        progressBar = footer.findViewById(R.id.pull_to_refresh_load_progress);
        loadmore_text = footer.findViewById(R.id.pull_to_refresh_loadmore_text);
        lv_item_home = findViewById(R.id.lv_item_home);
        articleAdapter = new HomeArticleAdapter(this);
        lv_item_home.setAdapter(articleAdapter);
        lv_item_home.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {//滚动状态改变时调用
                // Fires only when scrolling has stopped, the last visible position is the last
                // index, loading more is allowed and no request is pending. For example, with 10
                // rows including the footer, the last visible position must be 9. The count
                // includes the footer when it is attached.
                if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE//当不滚动时
                        && view.getLastVisiblePosition() == (view.getCount() - 1)) &&//判断是否滚到最后一行
                        isLoadMore && !isLoading) {//判断是否能加载更多
                    // Set before the request starts, so another idle event that arrives before the
                    // reply does not pass the check.
                    isLoading = true;
                    pageNum++;
                    getDataFromService(CowboySetting.LOAD_MORE, pageNum);//请求第pageNum页服务器加载更多数据
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {//滚动时一直回调
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//友盟统计
        // Paired with pageOff in onPause, using the same page key and column id.
        CowboyAgent.pageOn(this, "PINGLUN_LIST", columnId, "", "1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        CowboyAgent.pageOff(this, "PINGLUN_LIST", columnId, "", "1");
    }

    /**
     * 加载第pageNum页数据
     */
    private void getDataFromService(String action, int pageNum) {
        // Each call starts a new task. The reply is read in doMessage through the handler passed
        // below, and the page number is sent as a decimal string.
        HomeMoreAsyncTask homeMoreAT = new HomeMoreAsyncTask();
        homeMoreAT.setUrl("https://api.example/api/index/more/article");
        homeMoreAT.setAction(action);
        homeMoreAT.setPageNum(pageNum + "");
        homeMoreAT.setColumnId(columnId);
        homeMoreAT.setHandler(handler);
        homeMoreAT.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        //请求数据回来，停掉刷新动画
        swipe_refresh_widget.setRefreshing(false);
        if (msg.what == CowboyHandlerKey.HOME_MORE_HANDLER_KEY) {
            // Cleared before the status checks so that a failed load-more still lets later scrolls
            // try again.
            isLoading = false;
        }
        // A null status means no usable reply. The first load shows the full-page no-network view,
        // a refresh shows only a toast, and load-more also undoes the page increment.
        if (status == null) {//没网/服务器出错
            if (msg.what == CowboyHandlerKey.HOME_DEFAULT_HANDLER_KEY) {
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.no_network);
                tv_loading_result.setText(getString(R.string.no_network));
            } else if (msg.what == CowboyHandlerKey.HOME_REFRESH_HANDLER_KEY) {
                showToast(R.string.tip_connect_io_exception);
            } else if (msg.what == CowboyHandlerKey.HOME_MORE_HANDLER_KEY) {
                pageNum--;
                showToast(R.string.tip_connect_io_exception);
            }
            return;
        }
        // First page: the items are appended and the empty-state view is hidden.
        if (msg.what == CowboyHandlerKey.HOME_DEFAULT_HANDLER_KEY) {
            HomeMoreDataResponse response = bundle.getParcelable("response");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    List<DataModel> dataList = response.getDatas();
                    if (dataList != null && dataList.size() != 0) {
                        allList.addAll(dataList);
                        articleAdapter.setList(allList);
                        ll_loading_result.setVisibility(View.GONE);
                        //判断底部加载更多布局是否加进去
                        if (dataList.size() > defaultNum) {
                            isLoadMore = true;
                            progressBar.setVisibility(View.VISIBLE);
                            loadmore_text.setText(getString(R.string.adding));
                            lv_item_home.addFooterView(footer);
                        } else {
                            isLoadMore = false;
                            lv_item_home.removeFooterView(footer);
                        }
                    } else {
                        ll_loading_result.setVisibility(View.VISIBLE);
                        iv_loading_result.setImageResource(R.mipmap.no_data);
                        tv_loading_result.setText(getString(R.string.noData));
                    }
                } else {
                    ll_loading_result.setVisibility(View.VISIBLE);
                    iv_loading_result.setImageResource(R.mipmap.load_failed);
                    tv_loading_result.setText(getString(R.string.load_failed));
                }
            }
        } else if (msg.what == CowboyHandlerKey.HOME_REFRESH_HANDLER_KEY) {
            HomeMoreDataResponse response = bundle.getParcelable("response");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    List<DataModel> dataList = response.getDatas();
                    if (dataList != null && dataList.size() != 0) {
                        // After clear, adding at index 0 gives the same result as appending.
                        allList.clear();
                        allList.addAll(0, dataList);
                        articleAdapter.setList(allList);
                        ll_loading_result.setVisibility(View.GONE);
                        //判断底部加载更多布局是否加进去
                        if (dataList.size() > defaultNum) {
                            isLoadMore = true;
                            progressBar.setVisibility(View.VISIBLE);
                            loadmore_text.setText(getString(R.string.adding));
                        } else {
                            isLoadMore = false;
                        }
                    }
                } else {
                    showToast(statusInfo);
                }
            }
        } else if (msg.what == CowboyHandlerKey.HOME_MORE_HANDLER_KEY) {
            HomeMoreDataResponse response = bundle.getParcelable("response");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    List<DataModel> dataList = response.getDatas();
                    if (dataList != null && dataList.size() != 0) {
                        allList.addAll(dataList);
                        articleAdapter.setList(allList);
                        ll_loading_result.setVisibility(View.GONE);
                        //判断底部加载更多布局是否加进去
                        if (dataList.size() > defaultNum) {
                            isLoadMore = true;
                            progressBar.setVisibility(View.VISIBLE);
                            loadmore_text.setText(getString(R.string.adding));
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        loadmore_text.setText(getString(R.string.tip_load_end_of_data));
                        isLoadMore = false;
                    }
                } else {
                    // Undoes the increment from the scroll listener, so a retry asks for the same
                    // page.
                    pageNum--;
                    showToast(statusInfo);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        //重新请求第一页服务器数据
        pageNum = 1;
        getDataFromService(CowboySetting.LOAD_REFRESH, pageNum);
    }
}
