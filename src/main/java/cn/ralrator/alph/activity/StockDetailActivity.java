/*
 * Shows one stock resource in detail. It reads the resource id and time from the starting Intent,
 * requests the detail with StockDetailAsyncTask, and fills in the text, image and a grid of stocks
 * when the reply reaches doMessage. The content text is run through BBCodeRule after being set,
 * and errors are reported as toasts rather than a placeholder.
 */
package cn.ralrator.alph.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.StockGridAdapter;
import cn.ralrator.alph.asynctask.StockDetailAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.customview.MyGridView;
import cn.ralrator.alph.model.StocksList;
import cn.ralrator.alph.response.StockDetailResponse;
import cn.ralrator.alph.utils.BBCodeRule;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class StockDetailActivity extends BaseActivity {
    private BBCodeRule bbCodeRule;
    /**
     * Overwritten in onCreate by the Intent extra; getStringExtra gives null when the extra is
     * absent, so in that case the empty default does not survive.
     */
    private String resourceId = "";//id
    /**
     * Shown as-is in the time label; it comes from the Intent, not from the server reply.
     */
    private String resourceTime = "";//时间
    private TextView tv_loading_result;
    private LinearLayout ll_loading_result;
    private ImageView iv_loading_result;
    private Activity mActivity;
    private StockGridAdapter mAdapter;
    private TextView tv_item_stock_time, tv_stock_detail_content, tv_stock_check_detail;
    private ImageView iv_stock_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_detail);
        mActivity = StockDetailActivity.this;
        resourceId = getIntent().getStringExtra("resourceId");
        resourceTime = getIntent().getStringExtra("resourceTime");
        // Created before the request starts, since setUIData uses it when the reply arrives.
        bbCodeRule = new BBCodeRule(StockDetailActivity.this);
        initView();
        getDataFromService();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.stock_detail);
        toolbar.setTitleTextColor(ContextCompat.getColor(StockDetailActivity.this, R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);
        tv_stock_check_detail = findViewById(R.id.tv_stock_check_detail);//查看详情
        // The "check detail" link is always hidden on this screen.
        tv_stock_check_detail.setVisibility(View.GONE);
        tv_item_stock_time = findViewById(R.id.tv_item_stock_time);//时间
        tv_stock_detail_content = findViewById(R.id.tv_stock_detail_content);//内容
        iv_stock_detail = findViewById(R.id.iv_stock_detail);//配图
        MyGridView gridView = findViewById(R.id.grid);
        mAdapter = new StockGridAdapter(mActivity);
        gridView.setAdapter(mAdapter);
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

    private void getDataFromService() {
        // The dialog is closed in doMessage, either on a reply without a status or on the detail
        // reply.
        showProgressDialog();
        StockDetailAsyncTask task = new StockDetailAsyncTask();
        // The id is set on the task before execute and is the only parameter it is given.
        task.setResourceId(resourceId);
        task.setHandler(handler);
        task.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        // A reply without a status is shown as a connection-error toast.
        if (status == null) {
            showToast(R.string.tip_connect_io_exception);
            dismissDialog();
            return;
        }
        if (msg.what == CowboyHandlerKey.STOCK_DETAIL_HANDLER_KEY) {//股票详情
            dismissDialog();
            StockDetailResponse response = bundle.getParcelable("response");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    setUIData(response);
                } else {
                    // On a non-success status, the server's statusInfo text is shown as a toast.
                    showToast(statusInfo);
                }
            }
        }
    }

    private void setUIData(StockDetailResponse response) {
        String content  = response.getContent();
        String imgUrl = response.getImgUrl();
        // A null content becomes an empty string.
        tv_stock_detail_content.setText(TextUtils.isEmpty(content) ? "" : content);
        // The matcher receives the view itself rather than a string, so it is called after
        // setText.
        bbCodeRule.BBCodeMatcher(tv_stock_detail_content);
        tv_item_stock_time.setText(resourceTime);
        // With no image URL, Glide is not called and the image view keeps whatever the layout
        // gives it.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(StockDetailActivity.this).load(imgUrl).into(iv_stock_detail);
        }
        List<StocksList> stocks = response.getStocks();
        // An empty or missing stock list leaves the grid adapter untouched.
        if (stocks != null && stocks.size() != 0) {
            mAdapter.setList(stocks);
        }
    }

}
