/*
 * Shows a paged list of history trade dates for the type passed in the intent, and opens a detail
 * screen when a date is tapped. onCreate reads "title" and "type", builds the toolbar and list,
 * shows a progress dialog and requests page 1. Each request runs in a new
 * StockMixedHistoryAyncTask, whose result comes back through the handler to doMessage, which
 * branches on msg.what into a first-page case and a "more" case. A scroll listener requests the
 * next page when the last item is visible while scrolling down. pageNum, canLoadMore,
 * isLoadingMore and allList are shared between the listener and doMessage.
 */
package cn.ralrator.alph.activity;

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
import cn.ralrator.alph.adapter.StockMixedHisAdapter;
import cn.ralrator.alph.asynctask.StockMixedHistoryAyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.model.DateList;
import cn.ralrator.alph.response.QueryHistoryResponse;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史数据列表
 */
public class StockMixedHisActivity extends BaseActivity {
    /**
     * Both come from intent extras: title labels the toolbar, and type goes into every request and
     * is forwarded to the detail screen.
     */
    private String title = "";
    private String type = "";
    /**
     * One-based page counter; the first request always asks for page 1.
     */
    private int pageNum = 1;
    private RecyclerView recyclerView;
    private StockMixedHisAdapter mixedHisAdapter;
    private static final int DEFAULT_ITEM_NUM = 10;//每页十条
    private boolean canLoadMore = false;//是否可以加载更多
    /**
     * Guards against firing a second page request while one is in flight; cleared when a
     * non-empty "more" page arrives or a "more" request fails.
     */
    private boolean isLoadingMore = false;
    /**
     * Collects every page received so far; the adapter is handed this same list after each page,
     * and the scroll listener compares its size with the last visible position.
     */
    private List<DateList> allList = new ArrayList<>();
    //加载结果
    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;
    private ImageView iv_loading_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_mixed_his);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        initView();
        initRecyleView();
        // The dialog shown here is dismissed by the first message doMessage handles, whatever its
        // outcome.
        showProgressDialog();
        getDataFromService(pageNum);
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);//NavigationIcon要放在前面
        toolbar.setTitle(title);// 标题的文字需在setSupportActionBar之前，不然会无效
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //加载结果
        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);
    }

    private void initRecyleView() {
        recyclerView = findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);// 设置垂直
        recyclerView.setHasFixedSize(true);// improve performance if you know that changes in content do not change the layout size of the RecyclerView
        recyclerView.setItemAnimator( new DefaultItemAnimator() );// 设置默认动画
        //设置adapter
        mixedHisAdapter = new StockMixedHisAdapter(this);
        recyclerView.setAdapter(mixedHisAdapter);

        // The tapped row's trade date is used both as the detail screen's title and as its
        // "tradeDate" extra, and the list's type is passed along unchanged.
        mixedHisAdapter.setListener(new StockMixedHisAdapter.OnClickDateItem() {
            @Override
            public void sendDate(DateList date) {
                Intent intent = new Intent(StockMixedHisActivity.this, StockMixedDetailActivity.class);
                intent.putExtra("title", date.getTradeDate());
                intent.putExtra("type", type);
                intent.putExtra("tradeDate", date.getTradeDate());
                startActivity(intent);
            }
        });
        // RecyclerView  滚动侦听器
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断滑动的方向和显示最后一项
                if (layoutManager.findLastVisibleItemPosition() == allList.size()-1 && dy > 0 && !isLoadingMore &&canLoadMore) {
                    isLoadingMore = true;
                    // The page counter grows before the request. A failed "more" response rolls
                    // it back, so the same page is retried.
                    pageNum ++;
                    getDataFromService(pageNum);
                }
            }
        });
    }
    /**
     * A new task is built per call because an AsyncTask instance can be executed only once; the
     * page goes over as a string.
     */
    private void getDataFromService(int page) {
        StockMixedHistoryAyncTask asyncTask = new StockMixedHistoryAyncTask();
        asyncTask.setPageNum(String.valueOf(page));
        asyncTask.setType(type);
        asyncTask.setHandler(handler);
        asyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // Dismissed on every message, including "more" pages, where the dialog is usually not
        // showing.
        dismissDialog();
        Bundle data = msg.getData();
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        // A missing status counts as a connection failure: the first page swaps the list for the
        // no-network panel, while a later page only shows a toast and rolls the page back.
        if(status == null){
            if(msg.what == CowboyHandlerKey.STOCK_MIXED_HISTORY_LIST_HANDLER_KEY ){
                recyclerView.setVisibility(View.GONE);
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.no_network);
                tv_loading_result.setText(getString(R.string.no_network));
            }else if(msg.what == CowboyHandlerKey.STOCK_MIXED_HISTORY_LIST_MORE_HANDLER_KEY){
                showToast(R.string.tip_connect_io_exception);
                isLoadingMore = false;
                pageNum--;
            }
            return;
        }
        if(msg.what == CowboyHandlerKey.STOCK_MIXED_HISTORY_LIST_HANDLER_KEY ){
            QueryHistoryResponse historyResponse = data.getParcelable("response");
            // If the response is null, nothing changes apart from the dismissed dialog.
            if(historyResponse != null){
                if(CowboyResponseStatus.SUCCESS_STATUS.equals(status)){
                    ArrayList<DateList> list = historyResponse.getDateList();
                    // An empty first page replaces the list with the no-data panel instead of an
                    // empty list.
                    if (list != null && list.size() != 0) {
                        allList.addAll(list);
                        mixedHisAdapter.setList(allList);
                    }else{
                        recyclerView.setVisibility(View.GONE);
                        ll_loading_result.setVisibility(View.VISIBLE);
                        iv_loading_result.setImageResource(R.mipmap.no_data);
                        tv_loading_result.setText(getString(R.string.noData));
                    }
                    // More pages are allowed only when the first page has at least
                    // DEFAULT_ITEM_NUM items. A shorter page turns paging off.
                    if (list != null && list.size() >= DEFAULT_ITEM_NUM) {
                        canLoadMore = true;
                        mixedHisAdapter.setFootViewType(1);
                    } else {
                        mixedHisAdapter.setFootViewType(3);
                        canLoadMore = false;
                    }
                    mixedHisAdapter.notifyDataSetChanged();
                }else{
                    recyclerView.setVisibility(View.GONE);
                    ll_loading_result.setVisibility(View.VISIBLE);
                    iv_loading_result.setImageResource(R.mipmap.load_failed);
                    tv_loading_result.setText(getString(R.string.load_failed));
                }
            }
        }else if(msg.what == CowboyHandlerKey.STOCK_MIXED_HISTORY_LIST_MORE_HANDLER_KEY){
            QueryHistoryResponse historyResponse = data.getParcelable("response");
            if(historyResponse != null){
                if(CowboyResponseStatus.SUCCESS_STATUS.equals(status)){
                    ArrayList<DateList> list = historyResponse.getDateList();
                    // An empty later page sets footer type 2 and returns early, leaving
                    // isLoadingMore set, so the scroll listener sends no more requests after it.
                    if(list == null || list.size() <= 0){
                        mixedHisAdapter.setFootViewType(2);
                        mixedHisAdapter.notifyDataSetChanged();
                        return;
                    }
                    if (list != null && list.size() != 0) {
                        allList.addAll(list);
                        mixedHisAdapter.setList(allList);
                    }
                    if (list != null && list.size() > 0) {
                        canLoadMore = true;
                        mixedHisAdapter.setFootViewType(1);
                    } else {
                        mixedHisAdapter.setFootViewType(2);
                        canLoadMore = false;
                    }
                    // Clearing the flag lets the next scroll to the bottom request page pageNum +
                    // 1.
                    isLoadingMore = false;
                    mixedHisAdapter.notifyDataSetChanged();
                }else{
                    // A server error on a later page shows the message and rolls the page back
                    // so a later scroll can retry it.
                    showToast(statusInfo);
                    isLoadingMore = false;
                    pageNum--;
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //页面跳转统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //页面跳转统计
        MobclickAgent.onPause(this);
    }
}
