package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.IndustryStockAdapter;
import cn.ralrator.alph.asynctask.StockListAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.model.StockDataModel;
import cn.ralrator.alph.response.StockListResponse;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业股票池：按时间倒序的入选记录列表，分页加载
 */
public class IndustryStockActivity extends BaseActivity {

    private String columnId;
    private int pageNum = 1;
    private List<StockDataModel> allList = new ArrayList<>();
    private RecyclerView rv_industry_stock;
    private IndustryStockAdapter mAdapter;
    private LinearLayout ll_loading_result;
    private ImageView iv_loading_result;
    private TextView tv_loading_result;
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_stock);
        Intent intent = getIntent();
        columnId = intent.getStringExtra("columnId");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(intent.getStringExtra("title"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        ll_loading_result = (LinearLayout) findViewById(R.id.ll_loading_result);
        iv_loading_result = (ImageView) findViewById(R.id.iv_loading_result);
        tv_loading_result = (TextView) findViewById(R.id.tv_loading_result);
        rv_industry_stock = (RecyclerView) findViewById(R.id.rv_industry_stock);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_industry_stock.setLayoutManager(layoutManager);
        mAdapter = new IndustryStockAdapter(this);
        rv_industry_stock.setAdapter(mAdapter);
        rv_industry_stock.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLoadMore
                        && layoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    isLoadMore = false;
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
        task.setPageNum(String.valueOf(pageNum));
        task.setAction(action);
        task.setHandler(handler);
        task.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        dismissDialog();
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        StockListResponse response = bundle.getParcelable("response");
        if (msg.what == CowboyHandlerKey.STOCK_LIST_HANDLER_KEY) {
            if (status == null) {
                showLoadingResult(R.mipmap.no_network, getString(R.string.no_network));
            } else if (response == null || !"10000".equals(status)) {
                showLoadingResult(R.mipmap.load_failed, getString(R.string.load_failed));
            } else if (response.getDatas() == null || response.getDatas().isEmpty()) {
                showLoadingResult(R.mipmap.no_data, getString(R.string.noData));
            } else {
                ll_loading_result.setVisibility(View.GONE);
                rv_industry_stock.setVisibility(View.VISIBLE);
                allList.addAll(response.getDatas());
                isLoadMore = true;
                mAdapter.setFootViewType(1);
                mAdapter.setList(allList);
            }
        } else if (msg.what == CowboyHandlerKey.HOME_MORE_HANDLER_KEY) {
            if (status == null) {
                pageNum--;
                isLoadMore = true;
                showToast(R.string.tip_connect_io_exception);
            } else if (response != null && "10000".equals(status)) {
                if (response.getDatas() == null || response.getDatas().isEmpty()) {
                    mAdapter.setFootViewType(2);
                    mAdapter.notifyDataSetChanged();
                } else {
                    allList.addAll(response.getDatas());
                    isLoadMore = true;
                    mAdapter.setList(allList);
                }
            } else {
                showToast(bundle.getString("statusInfo"));
            }
        }
    }

    private void showLoadingResult(int imgRes, String text) {
        rv_industry_stock.setVisibility(View.GONE);
        ll_loading_result.setVisibility(View.VISIBLE);
        iv_loading_result.setImageResource(imgRes);
        tv_loading_result.setText(text);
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
}
