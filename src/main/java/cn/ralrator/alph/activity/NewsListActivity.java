/*
 * Shows a paged list of announcement items for one stock, using one of two endpoints depending on
 * whether the "title" extra equals the news title string. onCreate reads the extras, builds the
 * toolbar and RecyclerView, then requests the first page with an empty minId. The async task
 * replies through the handler to doMessage, which branches on the message key for a first page or
 * a further page. setInfoData fills allList and moves the minId cursor forward. The scroll
 * listener asks for the next page, guarded by the canLoadMore and isLoadingMore flags.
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
import cn.ralrator.alph.adapter.NewsAdapter;
import cn.ralrator.alph.asynctask.AnnounmentAyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.model.AnnounmentModel;
import cn.ralrator.alph.response.AnnounmentResponse;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity {
    private Activity mActivity;
    private NewsAdapter newsAdapter;
    /**
     * All items shown so far; cleared on a first-page reply, appended on later pages, and handed
     * to the adapter after each change.
     */
    private ArrayList<AnnounmentModel> allList = new ArrayList<>();
    private int lastVisibleItem;
    /**
     * The "title" extra; it sets the toolbar text, the endpoint and how the paging cursor is read
     * from the last item.
     */
    private String type;
    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;
    private ImageView iv_loading_result;
    /**
     * True only after a page of more than 10 items, so a short page ends paging.
     */
    private boolean canLoadMore = false;
    /**
     * Set when a further page is requested and cleared when its reply is handled, so only one such
     * request runs at a time.
     */
    private boolean isLoadingMore = false;
    /**
     * Paging cursor sent with each request; empty for the first page, then taken from the last
     * item received.
     */
    private String minId = "";
    private String stockInfo;
    private String stockCode = "";
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);

        mActivity = this;
        Intent intent = getIntent();
        type = intent.getStringExtra("title");
        stockInfo = intent.getStringExtra("stockInfo");
        stockCode = intent.getStringExtra("stockCode");
        initView();
        initRecyleView();
        // The url must be chosen before the first request below; initView above already needs type
        // and stockInfo, so the extras are read before it.
        if (getString(R.string.news_title).equals(type)) {
            url = "https://data.quotes.example/company/news";
        } else {
            url = "https://data.quotes.example/company/report";
        }
        // The dialog is dismissed in doMessage when any reply arrives.
        showProgressDialog();
        getDataFromService(minId);
    }


    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar_news);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(stockInfo + "-" + type);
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
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initRecyleView() {
        RecyclerView recyclerView = findViewById(R.id.recyleView_news);
        // Kept final because the scroll listener reads the last visible position from it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        newsAdapter = new NewsAdapter(mActivity);
        recyclerView.setAdapter(newsAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        newsAdapter.setOnItemClickListener(new NewsAdapter.OnClick() {
            @Override
            public void setOnItemClick(AnnounmentModel mlist) {

                // Only a non-null model opens the detail page, which gets the item's detail id
                // plus the same title and stock text.
                Intent intent = new Intent();
                if (mlist != null) {
                    intent.setClass(mActivity, NewsDetailActivity.class);
                    intent.putExtra("newsId", mlist.getDetailId());
                    intent.putExtra("title", type);
                    intent.putExtra("stockInfo", stockInfo);
                    startActivity(intent);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: with 25 items, the request fires when index 24 is visible; dy > 0
                // leaves out upward scrolls and callbacks with no vertical movement.
                if (lastVisibleItem == allList.size() - 1 && dy > 0) {
                    if (!isLoadingMore && canLoadMore) {
                        // Set before the request so further scroll events at the bottom don't
                        // start more tasks while this one is pending.
                        isLoadingMore = true;
                        //请求接口
                        getDataFromService(minId);

                    }
                }
            }
        });
    }

    /**
     * A new task is built for every call; the url and stockCode fields must already be set, as
     * onCreate arranges.
     */
    private void getDataFromService(String minId) {
        AnnounmentAyncTask announmentAyncTask = new AnnounmentAyncTask();
        announmentAyncTask.setStockCode(stockCode);
        announmentAyncTask.setUrl(url);
        announmentAyncTask.setMinId(minId);
        announmentAyncTask.setHandler(handler);
        announmentAyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        dismissDialog();

        Bundle extras = msg.getData();
        String responseStatus = extras.getString("status");
        String statusInfo = extras.getString("statusInfo");
        if (msg.what == CowboyHandlerKey.F10_ANNOUNMENT_HANDLER_KEY) {
            // A missing status is shown as a network failure and stops handling here.
            if (responseStatus == null) {
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.no_network);
                tv_loading_result.setText(getString(R.string.no_network));
                return;
            }
            AnnounmentResponse response = extras.getParcelable("response");
            if (response == null) {
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.load_failed);
                tv_loading_result.setText(getString(R.string.load_failed));
            } else {
                List<AnnounmentModel> mlist = response.getAnnounment();
                if (mlist == null || mlist.size() == 0) {
                    ll_loading_result.setVisibility(View.VISIBLE);
                    iv_loading_result.setImageResource(R.mipmap.no_data);
                    tv_loading_result.setText(getString(R.string.noData));
                } else {
                    // setInfoData is reached here only with a non-empty list, and then the result
                    // overlay is hidden.
                    setInfoData(msg.what, response);
                    ll_loading_result.setVisibility(View.GONE);
                }

            }
        } else if (msg.what == CowboyHandlerKey.F10_ANNOUNMENT_MORE_HANDLER_KEY) {
            if (responseStatus == null) {
                // Clearing the guard lets the next scroll to the bottom try again.
                isLoadingMore = false;
                showToast(R.string.tip_connect_io_exception);
            } else {
                AnnounmentResponse response = extras.getParcelable("response");
                if (response == null) {
                    return;
                }
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(responseStatus)) {
                    setInfoData(msg.what, response);
                } else {
                    isLoadingMore = false;
                    showToast(statusInfo);
                }
            }
        }

    }

    /**
     * The parameter named type is the message key; the activity's title is read as this.type.
     */
    private void setInfoData(int type, AnnounmentResponse response) {
        List<AnnounmentModel> list = response.getAnnounment();
        if (type == CowboyHandlerKey.F10_ANNOUNMENT_HANDLER_KEY) {
            // Clearing first means a repeated first-page reply replaces the list rather than
            // duplicating it.
            allList.clear();
            if (list != null && (list.size() != 0)) {
                if (getString(R.string.news_title).equals(this.type)) {
                    // News pages are paged by the item's minId, other pages by its detail id as
                    // text; either way the cursor comes from the last item.
                    minId = list.get(list.size() - 1).getMinId();
                } else {
                    minId = String.valueOf(list.get(list.size() - 1).getDetailId());
                }
                allList.addAll(list);
                newsAdapter.setList(allList, true);
            }
            // Example: a first page of 20 items sets canLoadMore and footer type 1; a page of 10
            // or fewer sets footer type 3 and ends paging.
            if (list.size() > 10) {
                canLoadMore = true;
                newsAdapter.setFootViewType(1);
            } else {
                newsAdapter.setFootViewType(3);
                canLoadMore = false;
            }
            newsAdapter.notifyDataSetChanged();
        } else if (type == CowboyHandlerKey.F10_ANNOUNMENT_MORE_HANDLER_KEY) {
            // An empty further page only switches the footer to type 2 and leaves minId and
            // allList as they were.
            if (list == null || list.size() <= 0) {
                newsAdapter.setFootViewType(2);
                newsAdapter.notifyDataSetChanged();
                return;
            }
            if (list != null && (list.size() != 0)) {
                if (getString(R.string.news_title).equals(this.type)) {
                    minId = list.get(list.size() - 1).getMinId();
                } else {
                    minId = String.valueOf(list.get(list.size() - 1).getDetailId());
                }
                allList.addAll(list);
                newsAdapter.setList(allList, true);
            }
            // A further page of more than 10 items keeps paging on; a shorter one sets footer type
            // 2 and stops it.
            if (list.size() > 10) {
                canLoadMore = true;
                newsAdapter.setFootViewType(1);
            } else {
                newsAdapter.setFootViewType(2);
                canLoadMore = false;
            }

            // Clears the guard set by the scroll listener so the next bottom scroll can request
            // again.
            isLoadingMore = false;
            newsAdapter.notifyDataSetChanged();
        }
    }

}
