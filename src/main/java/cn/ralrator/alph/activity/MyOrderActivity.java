/*
 * Loads the order list through MyOrderAsyncTask each time the screen resumes and shows it in a
 * RecyclerView, or swaps in a shared result panel with an image and text for no network, no orders
 * or a failed load. The task is given the inherited handler, and doMessage reads the status and
 * the parcelable response from the message bundle to decide which view is visible. Row taps arrive
 * as an order plus an action string and become an Intent for a web page, a payment detail screen
 * or an extra payment info screen. Lifecycle callbacks are also forwarded to analytics and to a
 * JPluginPlatformInterface instance.
 */
package cn.ralrator.alph.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.MyOrderAdapter;
import cn.ralrator.alph.asynctask.MyOrderAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.model.MyOrder;
import cn.ralrator.alph.response.MyOrderResponse;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.jpush.android.api.JPluginPlatformInterface;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 我的订单
 *
 */
public class MyOrderActivity extends BaseActivity {

    /**
     * Kept so the item-click lambda can name this activity as the Intent source.
     */
    private Activity mActivity;
    private ImageView iv_loading_result;
    private TextView tv_loading_result;
    private RecyclerView recyclerView;
    private LinearLayout ll_loading_result;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Created in onCreate and then given onStart, onStop and matching onActivityResult calls, so
     * it must exist before the first onStart.
     */
    private JPluginPlatformInterface pHuaweiPushInterface;
    private SwipeRefreshLayout stock_refresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        pHuaweiPushInterface = new JPluginPlatformInterface(getApplicationContext());

        mActivity = this;
        initView();
        initRecyleView();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.nav_toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector); // “<”箭头
        toolbar.setTitle(R.string.myorder);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed()); //Toolbar 的 “<”返回键

        stock_refresh = findViewById(R.id.stock_refresh);
        // Pull-to-refresh is switched off and its spinner cleared; the list is reloaded from
        // onResume instead.
        stock_refresh.setEnabled(false);
        stock_refresh.setRefreshing(false);

        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // pageOn here and pageOff in onPause use the same arguments, so the two events pair up for
        // this page.
        CowboyAgent.pageOn(this,"MY_ORDERS","0","","1");
        // Fetching here rather than in onCreate reloads the list each time the user comes back,
        // for example after paying or viewing a contract.
        getDataFromService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        CowboyAgent.pageOff(this,"MY_ORDERS","0","","1");
    }

    private void initRecyleView() {
        recyclerView = findViewById(R.id.recyleView_myorder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);

        myOrderAdapter = new MyOrderAdapter(this);
        recyclerView.setAdapter(myOrderAdapter);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);

        // The adapter reports the tapped order and an action string; a null order, an empty action
        // or any action other than the three handled starts nothing.
        myOrderAdapter.setOnItemClickListener((order, type) -> {
            Intent intent = new Intent();
            if (order == null || TextUtils.isEmpty(type)) {
                return;
            }
            if (type.equals("contract")) {
                intent.setClass(mActivity, WebViewActivity.class);
                intent.putExtra("url", order.getContractUrl());
                // The contract page gets an empty title plus a statistics tag and the order id for
                // tracking.
                intent.putExtra("title", "");
                intent.putExtra("statistics", "CONTRACT");
                intent.putExtra("statistics_id", order.getOrderId());
            } else if (type.equals("pay")) {
                intent.setClass(mActivity, PayDatailActivity.class);
                intent.putExtra("orderId", order.getOrderId());
            } else if (type.equals("payMoreInfo")){
                intent.setClass(mActivity, PayMoreInfoActivity.class);
                intent.putExtra("title", "签署合同");
                intent.putExtra("orderId", order.getOrderId());
            }else {
                return;
            }
            startActivity(intent);
        });
    }

    private void getDataFromService() {
        // The dialog opened here is closed at the start of doMessage, whatever the result.
        showProgressDialog();
        MyOrderAsyncTask myOrderAsyncTask = new MyOrderAsyncTask();
        myOrderAsyncTask.setHandler(handler);
        myOrderAsyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        dismissDialog();
        Bundle b = msg.getData();
        String status = b.getString("status");
        String statusInfo = b.getString("statusInfo");
        // A missing status is treated as a network failure before msg.what is checked, so it
        // applies to any message.
        if (status == null) {
            recyclerView.setVisibility(View.GONE);
            ll_loading_result.setVisibility(View.VISIBLE);
            iv_loading_result.setImageResource(R.mipmap.no_network);
            tv_loading_result.setText(getString(R.string.no_network));
            return;
        }
        if (msg.what == CowboyHandlerKey.USER_MYORDER_LIST) {
            MyOrderResponse myOrderResponse = b.getParcelable("myOrderResponse");
            // A null response leaves the views as they were, apart from the dismissed dialog.
            if (myOrderResponse != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    ArrayList<MyOrder> orders = myOrderResponse.getOrders();
                    // A successful call with a null or empty list shows the no-orders panel
                    // instead of an empty RecyclerView.
                    if (orders == null || orders.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        ll_loading_result.setVisibility(View.VISIBLE);
                        iv_loading_result.setImageResource(R.mipmap.icon_no_order);
                        tv_loading_result.setText(getString(R.string.noOrders));
                        return;
                    }
                    // Hiding the result panel here matters when an earlier load left it showing.
                    myOrderAdapter.setList(orders);
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_loading_result.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    ll_loading_result.setVisibility(View.VISIBLE);
                    iv_loading_result.setImageResource(R.mipmap.load_failed);
                    tv_loading_result.setText(getString(R.string.load_failed));
                }
            }

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 is passed on to the plugin; other results stop at the base
        // class.
        if(requestCode == 10001){
            pHuaweiPushInterface.onActivityResult(this,requestCode,resultCode,data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        pHuaweiPushInterface.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        pHuaweiPushInterface.onStop(this);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When CowboySetting.isActive is false, MainActivity is started before this screen
        // finishes.
        if (!CowboySetting.isActive) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
