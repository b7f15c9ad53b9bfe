/*
 * Shows a ranking list of stock branches fetched in the background, with a radio group switching
 * among four period choices. The view is built in onCreateView through findView, which wires the
 * list and then requests the default choice. Each request shows a progress dialog and starts a
 * HotMoneyRankAsyncTask bound to the base class handler. The result comes back as a Message to
 * doMessage, which switches between the list and a shared status panel showing no network or no
 * data. Taps on rows reach the adapter callbacks, which open detail screens with the tapped item's
 * name and code.
 */
package cn.ralrator.alph.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.IndividualDetailActivity;
import cn.ralrator.alph.activity.RankDetailActivity;
import cn.ralrator.alph.adapter.HotmoneyRankAdapter;
import cn.ralrator.alph.asynctask.HotMoneyRankAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.RecycleViewDivider;
import cn.ralrator.alph.model.RecentStockModel;
import cn.ralrator.alph.model.StockRankModel;
import cn.ralrator.alph.response.StockRankResponse;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HotmoneyRankFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, HotmoneyRankAdapter.CallBack {

    /**
     * The class's simple name is the page name for the analytics page start and end calls, so each
     * onResume is paired with an onPause under the same name.
     */
    private String TAG = getClass().getSimpleName();
    private LinearLayout ll_loading_result;
    private ImageView iv_loading_result;
    private TextView tv_loading_result;
    private RecyclerView recyclerView;
    private HotmoneyRankAdapter mAdapter;
    private RadioGroup rg_stock_select;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotrank_sotck, container, false);
        findView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void findView(View view) {
        ll_loading_result = view.findViewById(R.id.ll_loading_result);
        tv_loading_result = view.findViewById(R.id.tv_loading_result);
        iv_loading_result = view.findViewById(R.id.iv_loading_result);
        recyclerView = view.findViewById(R.id.lv_hotrank_stocks);
        rg_stock_select = view.findViewById(R.id.rg_stock_select);
        // The listener is attached before the first button is checked, so checking it may itself
        // go through onCheckedChanged.
        rg_stock_select.setOnCheckedChangeListener(this);
        RadioButton rb_stock_today = (RadioButton) rg_stock_select.getChildAt(0);
        rb_stock_today.setChecked(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        mAdapter = new HotmoneyRankAdapter(mActivity, this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 20, R.color.bg_color));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The initial load uses type "1", the same value the today button maps to in
        // onCheckedChanged.
        requestStocksInfo("1");
    }

    private void requestStocksInfo(String type) {
        // The dialog shown here is closed at the top of doMessage when the task's message arrives;
        // each call starts a new task rather than reusing one.
        showProgressDialog();
        HotMoneyRankAsyncTask hotMoneyRankAsyncTask = new HotMoneyRankAsyncTask();
        hotMoneyRankAsyncTask.setHandler(handler);
        hotMoneyRankAsyncTask.setType(type);
        hotMoneyRankAsyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // Dismissed for every message before any check, so the dialog is closed even when the
        // reply is then ignored.
        dismissDialog();
        Bundle data = msg.getData();
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        // A null status is treated as a network failure whatever msg.what is: the list is hidden
        // and the status panel shows the no-network image and text.
        if (status == null) {
            recyclerView.setVisibility(View.GONE);
            ll_loading_result.setVisibility(View.VISIBLE);
            iv_loading_result.setImageResource(R.mipmap.no_network);
            tv_loading_result.setText(getString(R.string.no_network));
            return;
        }
        if (msg.what == CowboyHandlerKey.STOCK_RANK_HANDLER_KEY) {
            StockRankResponse response = data.getParcelable("response");
            // When the status is not the success value, or the response is missing, nothing on
            // screen changes and the previous list or panel stays.
            if (null != response && CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                ArrayList<StockRankModel> branchList = response.getBranchList();
                // Null and empty branch lists both show the no-data panel; otherwise the adapter
                // gets the new list and the panel is hidden.
                if (null == branchList || branchList.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    ll_loading_result.setVisibility(View.VISIBLE);
                    iv_loading_result.setImageResource(R.mipmap.no_data);
                    tv_loading_result.setText(getString(R.string.noData));
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    mAdapter.setList(branchList);
                    ll_loading_result.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each radio id maps to the type string sent with the request: three to "3", five to "5",
        // ten to "10", today to "1"; any other id sends nothing.
        switch (checkedId) {
            case R.id.btn_stock_three:
                requestStocksInfo("3");
                break;
            case R.id.btn_stock_five:
                requestStocksInfo("5");
                break;
            case R.id.btn_stock_ten:
                requestStocksInfo("10");
                break;
            case R.id.btn_stock_today:
                requestStocksInfo("1");
                break;
        }
    }

    @Override
    public void sendResult(StockRankModel model) {
        Intent intent = new Intent(mActivity, RankDetailActivity.class);
        intent.putExtra("branchName", model.getBranchName());
        intent.putExtra("branchCode", model.getBranchCode());
        startActivity(intent);
    }

    @Override
    public void sendRecent(RecentStockModel model) {
        Intent intent = new Intent(mActivity, IndividualDetailActivity.class);
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, model.getStockName());
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, model.getStockCode());
        startActivity(intent);
    }
}
