/*
 * Shows one stock pick from a stock pool: a name and code header, a grid of stock figures and a
 * list of follow views loaded page by page. onCreate reads the pool id from the intent, shows a
 * progress dialog and requests the first page; replies arrive in doMessage, which tells the first
 * page from later pages by msg.what. The cursor up, the growing allList and the flags canLoadMore
 * and isLoadingMore are shared by doMessage and the scroll listener, which asks for the next page
 * at the bottom of the scroll view. Tapping the header or detail text opens
 * StockSingleDetailActivity once a reply has given both name and code.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.StockPoolFollowAdapter;
import cn.ralrator.alph.adapter.StockPoolInfoAdapter;
import cn.ralrator.alph.asynctask.StockPoolDetailAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.MyGridView;
import cn.ralrator.alph.model.StockDetailInfo;
import cn.ralrator.alph.model.StockViewsModel;
import cn.ralrator.alph.response.StockPoolDetailResponse;
import cn.ralrator.alph.activity.StockSingleDetailActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * @Description: 产品主页-阿尔法产品-个股详情
 */
public class AlphaProductDetailActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;

    /**
     * Read once from the intent; every request, first or later, sends it.
     */
    private String stockPoolId; // 阿尔法版产品推荐ID
    private String stockName;   // 股票简称
    private String stockCode;   // 股票代码

    private TextView tvStonckInfo;    // 股票简称 + 股票代码
    private TextView tvStockDetail;
    private TextView tvStockFollow;   // 跟随评分
    private MyGridView gvStockInfo;   // 股票数据
    private RecyclerView recyclerView;

    private LinearLayout ll_loading_result; // 异常情况下页面
    private TextView tv_loading_result;
    private ImageView iv_loading_result;

    private LinearLayout ll_content;        // 正常显示的页面

    /**
     * Every follow view received so far, in arrival order; each page is appended and the whole
     * list is handed to followAdapter again.
     */
    private ArrayList<StockViewsModel> allList = new ArrayList<>();
    /**
     * Paging cursor sent with each request: it starts at "-9" and after each non-empty page
     * becomes the stock view id of that page's last item.
     */
    private String up = "-9";

    private StockPoolInfoAdapter infoAdapter; // 股票数据的适配器
    private StockPoolFollowAdapter followAdapter;

    private boolean canLoadMore = false; // 默认不能加载更多
    private boolean isLoadingMore = false; // 正在加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alpha_product_detail);

        stockPoolId = getIntent().getStringExtra(CowboyTransDocument.STOCK_POOL_ID);

        initView();
        showProgressDialog();
        // The dialog shown here is dismissed in doMessage.
        getDataFromService(up);
    }

    /**
     * 初始化页面
     */
    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.stock_detail);
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);

        tvStonckInfo = findViewById(R.id.tv_stock_info_alpha_history);
        tvStonckInfo.setOnClickListener(this);
        tvStockDetail = findViewById(R.id.tv_stock_info_alpha_detail);// 查看个股详情
        tvStockDetail.setOnClickListener(this);
        tvStockFollow = findViewById(R.id.tv_stock_info_alpha_follow);
        gvStockInfo = findViewById(R.id.gv_stock_detail);
        ll_content = findViewById(R.id.ll_content);

        infoAdapter = new StockPoolInfoAdapter(this);
        gvStockInfo.setAdapter(infoAdapter);
        initRecyleView();
        NestedScrollView sc = findViewById(R.id.nsv);
        if(sc != null){
            sc.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Fires only at the very bottom, where scrollY equals the child's height minus the
                // scroll view's height, e.g. 2400 - 1800 = 600. isLoadingMore is set before the
                // request so further scroll events at the bottom do not send it again.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoadingMore) {
                    if (canLoadMore) { // 自动加载
                        isLoadingMore = true;
                        getDataFromService(up);
                    }
                }
            });
        }

    }

    private void initRecyleView() {
        recyclerView = findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off the list moves with the outer NestedScrollView, whose listener
        // drives loading more.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        followAdapter = new StockPoolFollowAdapter(this);
        recyclerView.setAdapter(followAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_stock_info_alpha_detail:
            case R.id.tv_stock_info_alpha_history:
                // Name and code are set by setUIData after the first successful reply; before that
                // a tap does nothing.
                if (!TextUtils.isEmpty(stockName) && !TextUtils.isEmpty(stockCode)) {
                    Intent _intent = new Intent(this, StockSingleDetailActivity.class);
                    _intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
                    _intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
                    startActivity(_intent);
                }
                break;
        }
    }

    /**
     * 网络请求获取数据
     * @param up 获取此Id之前的数据
     */
    private void getDataFromService(String up) {
        // Each call builds a new task with the cursor passed in; doMessage handles the reply.
        StockPoolDetailAsyncTask task = new StockPoolDetailAsyncTask();
        task.setStockPoolId(stockPoolId);
        task.setUp(up);
        task.setHandler(handler);
        task.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // Dismissed for every message, first page or later.
        dismissDialog();
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");

        // A null status is taken as no reply: the first page shows the no-network view, while a
        // later page clears isLoadingMore so scrolling can retry and shows a toast.
        if (status == null) {
            if(msg.what == CowboyHandlerKey.STOCK_POOL_DEFAULT_HANDLER_KEY) {
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.no_network);
                tv_loading_result.setText(getString(R.string.no_network));
            } else if(msg.what == CowboyHandlerKey.STOCK_POOL_UP_HANDLER_KEY) {
                isLoadingMore = false;
                showToast(R.string.tip_connect_io_exception);
            }
            return;
        }

        if(msg.what == CowboyHandlerKey.STOCK_POOL_DEFAULT_HANDLER_KEY){
            StockPoolDetailResponse response = bundle.getParcelable("response");
            // A missing response on the first page leaves the screen as it is.
            if (response == null) {
                return;
            }
            if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                ll_content.setVisibility(View.VISIBLE);
                setUIData(response);

                ArrayList<StockViewsModel> followList = response.getViews();
                // An empty first page does not make the follow caption and list visible and leaves
                // the cursor unchanged.
                if (followList != null && followList.size() != 0) {
                    ll_loading_result.setVisibility(View.GONE);
                    tvStockFollow.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    up = followList.get(followList.size() - 1).getStockViewId();  //  页面上的最后一个Id
                    allList.addAll(followList);
                    followAdapter.setList(allList);
                }

                // 如果多于5条数据，则显示加载更多，执行滚动往下加载，否则不加载
                if (followList != null && followList.size() > 5) {
                    // A first page of 6 items allows loading more with footer type 1; exactly 5
                    // items sets footer type 3 and stops loading.
                    canLoadMore = true;
                    followAdapter.setFootViewType(1);
                } else {
                    followAdapter.setFootViewType(3);
                    canLoadMore = false;
                }
                followAdapter.notifyDataSetChanged();
            } else {
                // A non-success status on the first page shows the load-failed view.
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.load_failed);
                tv_loading_result.setText(getString(R.string.load_failed));
            }
        }else if(msg.what == CowboyHandlerKey.STOCK_POOL_UP_HANDLER_KEY){
            StockPoolDetailResponse response = bundle.getParcelable("response");
            if (response == null) {
                return;
            }
            if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                ArrayList<StockViewsModel> followList = response.getViews();
                // An empty later page sets footer type 2 and returns at once, leaving up,
                // canLoadMore and isLoadingMore as they were.
                if(followList == null || followList.size() <= 0){
                    followAdapter.setFootViewType(2);
                    followAdapter.notifyDataSetChanged();
                    return;
                }

                if (followList != null && followList.size() != 0) {
                    // Same cursor step as on the first page: the last item's stock view id becomes
                    // up.
                    up = followList.get(followList.size() - 1).getStockViewId();
                    allList.addAll(followList);
                    followAdapter.setList(allList);
                }
                // 有新数据时可继续往下加载，否则不加载
                if (followList != null && followList.size() > 0) {
                    // Any non-empty later page allows another load whatever its size, unlike the
                    // first page's more-than-5 rule.
                    canLoadMore = true;
                    followAdapter.setFootViewType(1);
                } else {
                    followAdapter.setFootViewType(2);
                    canLoadMore = false;
                }
                // Cleared only after the list and cursor are updated, so the next bottom scroll
                // sends the new cursor.
                isLoadingMore = false;
                followAdapter.notifyDataSetChanged();

            } else {
                // On a non-success status isLoadingMore is cleared, so scrolling can start
                // another load.
                isLoadingMore = false;
                showToast(statusInfo);
            }
        }
    }

    /**
     * 更新UI界面
     *
     * @param res 传过来的数据
     */
    private void setUIData(StockPoolDetailResponse res) {
        stockName = res.getStockName();
        stockCode = res.getStockCode();
        // See formatTitleText for how empty name or code is shown.
        tvStonckInfo.setText(formatTitleText(stockName, stockCode));

        String viewCaption = res.getViewCaption();
        tvStockFollow.setText(TextUtils.isEmpty(viewCaption) ? "" : viewCaption);

        ArrayList<StockDetailInfo> list = res.getStockDetailInfo();
        // An empty or missing figure list leaves the grid adapter's previous list in place.
        if (list != null && list.size() != 0) {

            infoAdapter.setList(list);
        }

    }

    // 拼接股票简称和代码，代码部分缩小显示
    private SpannableString formatTitleText(String stockName, String stockCode) {
        // "Alpha" and "000001" give "Alpha 000001"; the span runs from 5 to 12, so the space and
        // code are drawn at 0.8 size. With only one of the two that one is shown plain, and with
        // neither the header reads "--".
        if (!TextUtils.isEmpty(stockName) && !TextUtils.isEmpty(stockCode)) {
            int strLen = stockName.length();
            SpannableString spannableString = new SpannableString(stockName + " " + stockCode);
            int totalLen = spannableString.length();
            spannableString.setSpan(new RelativeSizeSpan(0.8f), strLen, totalLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else if (TextUtils.isEmpty(stockName) && !TextUtils.isEmpty(stockCode)) {
            return new SpannableString(stockCode);
        } else if (!TextUtils.isEmpty(stockName) && TextUtils.isEmpty(stockCode)) {
            return new SpannableString(stockName);
        } else {
            return new SpannableString("--");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent is told of each resume and pause, so its session tracking follows this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
