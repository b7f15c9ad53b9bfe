/*
 * Shows a stock's announcements in a vertically scrolling list and pages through them from the
 * server. onCreate reads the stock code and display name from the intent, builds the toolbar and
 * list, then sends the first request with an empty minId. Each request runs on an async task, and
 * its reply comes back through the shared handler to doMessage. doMessage branches on msg.what
 * into a first-page or a later-page path and passes good replies to setInfoData. setInfoData fills
 * allList, stores the last item's detail id as minId and sets canLoadMore, which the scroll
 * listener reads with isLoadingMore to decide when to request again.
 */
package cn.ralrator.alph.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.PostAdapter;
import cn.ralrator.alph.asynctask.AnnounmentAyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.model.AnnounmentModel;
import cn.ralrator.alph.response.AnnounmentResponse;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PostListActivity extends BaseActivity {
    /**
     * Holds this activity so the anonymous listeners below can use it as a Context.
     */
    private Activity mActivity;
    /**
     * These three views form one result panel. doMessage shows it with an icon and message for no
     * network, no data or a failed first load, and hides it after a non-empty first page.
     */
    private ImageView iv_loading_result;
    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;
    private PostAdapter postAdapter;
    //滚动中最后一个可见item的position
    private int lastVisibleItem;
    /**
     * Every item loaded so far, in arrival order. A first page clears it, each later page appends
     * to it, and the adapter is handed this same list.
     */
    private ArrayList<AnnounmentModel> allList = new ArrayList<>();
    //判断当前页可否加载更多
    private boolean canLoadMore = false;
    //正在加载过程中
    private boolean isLoadingMore = false;
    /**
     * Paging cursor sent with each request. It is empty for the first page, then holds the detail
     * id of the last item received, so a page ending at id 120 makes the next request carry "120".
     */
    private String minId = "";
    /**
     * Both come from intent extras. stockCode goes into every request, while stockInfo goes into
     * the toolbar title and onto the detail screen.
     */
    private String stockCode = "";
    private String stockInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        mActivity = this;

        Intent intent = getIntent();
        stockInfo = intent.getStringExtra("stockInfo");
        stockCode = intent.getStringExtra("stockCode");

        initView();
        initRecyleView();
        // The progress dialog opened here is closed by doMessage when the reply arrives, whatever
        // the outcome.
        showProgressDialog();
        // minId is still empty at this point, so this call asks for the first page.
        getDataFromService(minId);
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(stockInfo+"-公告");
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.text_color));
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
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to the analytics agent so time spent on this screen is
        // recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initRecyleView() {
        //为recycleview创建layoutmanager实例指示它的布局方式，这里是线性布局，垂直排布一列
        RecyclerView recyleView_news = findViewById(R.id.recyleView_news);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(mActivity);
        recyleView_news.setLayoutManager(layoutmanager);
        //线性的可垂直，可水平
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        // Fixed size spares the list a re-measure when its items change, and nested scrolling is
        // turned off for this list.
        recyleView_news.setHasFixedSize(true);
        recyleView_news.setNestedScrollingEnabled(false);
        //创建adapter
        postAdapter = new PostAdapter(mActivity);
        recyleView_news.setAdapter(postAdapter);
        //用默认的item动画，也可以不用
        recyleView_news.setItemAnimator(new DefaultItemAnimator());
        // Tapping a row opens the detail screen for that announcement, passing its detail id, a
        // fixed title string and the stock's display name.
        postAdapter.setOnClickItemListener(new PostAdapter.OnClickItemListener() {
            @Override
            public void onClictItem(AnnounmentModel model) {
                Intent intent =new Intent(mActivity,NewsDetailActivity.class);
                intent.putExtra("newsId",model.getDetailId());
                intent.putExtra("title", getString(R.string.placard));
                intent.putExtra("stockInfo",stockInfo);
                startActivity(intent);
            }
        });
        recyleView_news.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutmanager.findLastVisibleItemPosition();
                // The next page is requested only when all four hold: the last visible row is the
                // last loaded item, the user scrolls down (dy > 0), no request is running, and the
                // last page was full. For example, with 11 items loaded, reaching position 10
                // while scrolling down triggers a request.
                if (lastVisibleItem == allList.size() - 1 && dy > 0 && !isLoadingMore) {
                    if (canLoadMore) {
                        // Set before the request so that further scroll callbacks during the fetch
                        // send no duplicate requests.
                        isLoadingMore = true;
                        getDataFromService(minId);
                    }
                }
            }
        });
    }

    /**
     * Each call builds a new task with the current stock code and the given cursor, and the task
     * posts its result to the shared handler.
     */
    private void getDataFromService(String minId) {
        AnnounmentAyncTask task = new AnnounmentAyncTask();
        task.setStockCode(stockCode);
        task.setMinId(minId);
        task.setUrl("https://f10.quotes.example/company/announment");
        task.setHandler(handler);
        task.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // Every reply, of either kind and any outcome, closes the progress dialog first.
        dismissDialog();
        Bundle data = msg.getData();
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        if (msg.what == CowboyHandlerKey.F10_ANNOUNMENT_HANDLER_KEY) {
            // First-page outcomes: a null status means no network, an empty or missing list means
            // no data, and a non-success status means a failed load. A null response that has a
            // status leaves the panel unchanged.
            if (status == null) {
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.no_network);
                tv_loading_result.setText(getString(R.string.no_network));
            } else {
                AnnounmentResponse response = data.getParcelable("response");
                if (response != null) {
                    if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                        List<AnnounmentModel> list = response.getAnnounment();
                        if (list == null || list.size() == 0) {
                            ll_loading_result.setVisibility(View.VISIBLE);
                            iv_loading_result.setImageResource(R.mipmap.no_data);
                            tv_loading_result.setText(getString(R.string.noData));
                        } else {
                            setInfoData(msg.what, response);
                            ll_loading_result.setVisibility(View.GONE);
                        }
                    }else {
                        ll_loading_result.setVisibility(View.VISIBLE);
                        iv_loading_result.setImageResource(R.mipmap.load_failed);
                        tv_loading_result.setText(getString(R.string.load_failed));
                    }
                }
            }
        }else if (msg.what == CowboyHandlerKey.F10_ANNOUNMENT_MORE_HANDLER_KEY) {
            // Failures on later pages show a toast instead of the panel and clear isLoadingMore,
            // so the next scroll to the bottom can retry. A successful reply leaves the clearing
            // to setInfoData.
            if (status == null) {
                showToast(R.string.tip_connect_io_exception);
                isLoadingMore = false;
            } else {
                AnnounmentResponse response = data.getParcelable("response");
                if (response != null) {
                    if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                        setInfoData(msg.what, response);

                    } else {
                        showToast(statusInfo);
                        isLoadingMore = false;
                    }
                } else {
                    isLoadingMore = false;
                }
            }
        }
    }

    /**
     * @param flag
     *            请求数据类型标识
     * @param res
     */
    private void setInfoData(int flag, AnnounmentResponse res) {
        // Applies a successful reply. A page of more than ten items counts as full and allows
        // further loading: 11 items set canLoadMore and footer type 1. Ten or fewer turn loading
        // off and set footer type 3 after a first page, or 2 after a later page.
        List<AnnounmentModel> list = res.getAnnounment();
        // doMessage only reaches this branch with a non-empty list, so the size check below always
        // has a list to read.
        if (flag == CowboyHandlerKey.F10_ANNOUNMENT_HANDLER_KEY) {
            // A first page replaces everything already shown instead of appending to it.
            allList.clear();
            if (list != null && list.size() != 0) {
                minId = String.valueOf(list.get(list.size() - 1).getDetailId());

                allList.addAll(list);
                postAdapter.setList(allList, true);
            }

            if (list.size() > 10) {
                canLoadMore = true;
                postAdapter.setFootViewType(1);
            } else {
                postAdapter.setFootViewType(3);
                canLoadMore = false;

            }
            postAdapter.notifyDataSetChanged();
        } else if (flag == CowboyHandlerKey.F10_ANNOUNMENT_MORE_HANDLER_KEY) {
            if (list != null && list.size() > 0) {
                if (list != null && list.size() != 0) {
                    minId = String.valueOf(list.get(list.size() - 1).getDetailId());
                    allList.addAll(list);
                    postAdapter.setList(allList, true);
                }
                if (list.size() > 10) {
                    canLoadMore = true;
                    postAdapter.setFootViewType(1);
                } else {
                    postAdapter.setFootViewType(2);
                    canLoadMore = false;
                }
                // isLoadingMore is cleared here only when a non-empty page arrives; after an
                // empty page it stays true, so scrolling sends no more requests.
                isLoadingMore = false;
                postAdapter.notifyDataSetChanged();
            } else {
                // An empty later page sets footer type 2 but leaves canLoadMore and minId
                // unchanged.
                postAdapter.setFootViewType(2);
                postAdapter.notifyDataSetChanged();
            }
        }
    }
}
