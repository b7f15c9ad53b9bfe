/*
 * Shows details for one branch, named and coded by the launching intent: a title with the branch
 * name and two scrolling lists filled from a single request. The async task gets the handler and
 * branch code, and its reply arrives in doMessage. There the progress dialog closes, then either
 * the detail container or a status panel for no network, no data or load failure is shown. The
 * back button finishes the activity.
 */
package cn.ralrator.alph.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.RankHistoryAdapter;
import cn.ralrator.alph.adapter.RankOnListAdapter;
import cn.ralrator.alph.asynctask.HotMoneyRankDetailAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.customview.ScrollListViewCustomView;
import cn.ralrator.alph.model.RankDetailModel;
import cn.ralrator.alph.model.RankHistoryModel;
import cn.ralrator.alph.model.RankStockModel;
import cn.ralrator.alph.response.StockRankDetailResponse;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RankDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private ImageView backView;
    private String branchName;
    /**
     * The code is sent with the request; the name is only used as the title.
     */
    private String branchCode;
    private RankOnListAdapter onListAdapter;
    private RankHistoryAdapter historyAdapter;
    private ScrollListViewCustomView lv_rank_stock,lv_history_stock;
    private CoordinatorLayout cl_rank_detail;
    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;
    private ImageView iv_loading_result;
    private NestedScrollView nsv;
    private LinearLayout ll_rank_detail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_detail);
        branchName = getIntent().getStringExtra("branchName");
        branchCode = getIntent().getStringExtra("branchCode");
        // Views and adapters are created before the request so doMessage can fill them whenever
        // the reply arrives.
        initView();
        getDataFromService();
    }

    private void initView(){
        titleView = findViewById(R.id.tv_title);
        titleView.setText(branchName);
        backView = findViewById(R.id.btn_back);
        backView.setOnClickListener(this);
        cl_rank_detail = findViewById(R.id.cl_rank_detail);
        //加载数据
        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);
        nsv = findViewById(R.id.nsv_rank_stock);
        ll_rank_detail = findViewById(R.id.ll_rank_detail);
        lv_rank_stock= findViewById(R.id.lv_rank_stock);
        lv_history_stock= findViewById(R.id.lv_history_stock);
        onListAdapter = new RankOnListAdapter(this);
        lv_rank_stock.setAdapter(onListAdapter);
        historyAdapter = new RankHistoryAdapter(this);
        lv_history_stock.setAdapter(historyAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, so any click here ends the activity.
        finish();
    }


    private void getDataFromService() {
        showProgressDialog();
        // Handler and branch code are set before execute, since the task reads them when it runs.
        HotMoneyRankDetailAsyncTask task = new HotMoneyRankDetailAsyncTask();
        task.setHandler(handler);
        task.setBranchCode(branchCode);
        task.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // The dialog is dismissed for every message, before the status or message key is checked.
        dismissDialog();
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        // A missing status means the request never got a reply, so the no-network panel replaces
        // the detail container.
        if(status==null){
            cl_rank_detail.setVisibility(View.GONE);
            ll_loading_result.setVisibility(View.VISIBLE);
            iv_loading_result.setImageResource(R.mipmap.no_network);
            tv_loading_result.setText(getString(R.string.no_network));
            return;
        }
        // Messages with other keys are ignored after the dialog closes, and a null response also
        // changes nothing.
        if (msg.what == CowboyHandlerKey.STOCK_RANK_DETAIL_HANDLER_KEY) {
            StockRankDetailResponse response = bundle.getParcelable("response");
            if(response!=null){
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                   RankDetailModel rankDetailModel = response.getBranch();
                    // A successful reply without a branch model is shown as no data.
                    if(rankDetailModel!=null){
                        ll_loading_result.setVisibility(View.GONE);
                        cl_rank_detail.setVisibility(View.VISIBLE);
                        setDataList(rankDetailModel);
                    }else{
                        cl_rank_detail.setVisibility(View.GONE);
                        ll_loading_result.setVisibility(View.VISIBLE);
                        iv_loading_result.setImageResource(R.mipmap.no_data);
                        tv_loading_result.setText(getString(R.string.noData));
                    }
                }else{
                    // Any status other than success shows the load-failed panel.
                    cl_rank_detail.setVisibility(View.GONE);
                    ll_loading_result.setVisibility(View.VISIBLE);
                    iv_loading_result.setImageResource(R.mipmap.load_failed);
                    tv_loading_result.setText(getString(R.string.load_failed));
                }
            }
        }
    }

    private void setDataList(RankDetailModel rankDetailModel){
        List<RankHistoryModel> historys = rankDetailModel.getHistory();
        List<RankStockModel> stocks = rankDetailModel.getStocks();
        // Null or empty lists skip the adapter call, so each adapter keeps whatever it already
        // held.
        if(historys!=null&&historys.size()!=0){
            onListAdapter.setList(historys);
        }
        if(stocks!=null&&stocks.size()!=0){
            historyAdapter.setList(stocks);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent sees when this page is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
