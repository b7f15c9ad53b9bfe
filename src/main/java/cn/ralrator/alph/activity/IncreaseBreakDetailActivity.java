/*
 * Shows the detail screen for one stock's share unlock and additional-issue record. onCreate reads
 * the stock name, code, record id and end date from the launching intent, builds the views, then
 * starts an IncreaseBreakDetailAsyncTask with the record id, end date and the activity's handler.
 * Its result comes back through doMessage, which shows either the content panel or a
 * loading-result panel (no network, no data, load failed). On success, setUIData fills the text
 * fields, the holder list and the circle chart from the same model. The toolbar icon opens the
 * single-stock detail screen for this stock.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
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
import cn.ralrator.alph.adapter.IncreaseRankAdapter;
import cn.ralrator.alph.asynctask.IncreaseBreakDetailAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.stockview.RevenueCircle;
import cn.ralrator.alph.model.IncreaseDetailModel;
import cn.ralrator.alph.model.StkLockObjList;
import cn.ralrator.alph.response.IncreaseDetailResponse;
import cn.ralrator.alph.activity.StockSingleDetailActivity;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.DateUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Titile: 股票解禁增发详情页
 */
public class IncreaseBreakDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These four defaults are replaced in onCreate; getStringExtra returns null when an extra is
     * absent, so they may end up null rather than empty.
     */
    private String stockName = "";
    private String stockCode = "";
    private String recordId = "";
    private String actEndDate = "";
    private Toolbar toolbar;
    private ImageView iv_stock_play;//跳转个股详情
    private TextView tv_net_cap;//实际解禁市值
    private TextView tv_net_cap_unit;//实际解禁市值单位
    private TextView tv_increase_price;//解禁市值占比
    private TextView tv_increase_price_unit;//当前股价单位
    private TextView tv_convert_rate;//转换比例
    private TextView tv_increase_unlock_date;//解禁日期
    private TextView tv_increase_cash_use;//资金用途
    private TextView tv_increase_lock_date;//几个月
    private TextView tv_increase_unlock_num;//解禁股数
    /**
     * Shown in place of revenue_layout when the record has no holder list.
     */
    private TextView tv_circle_nodata;
    /**
     * Loading-result panel: doMessage shows it and hides content when the request fails or returns
     * no data.
     */
    private LinearLayout ll_loading_result;
    private LinearLayout content;
    private TextView tv_loading_result;
    private ImageView iv_loading_result;

    /**
     * The list and revenueCircle below are both fed the same holder list in setUIData.
     */
    private RecyclerView fund_recycler_view;
    private IncreaseRankAdapter incomeAdapter;
    private LinearLayout revenue_layout;
    private RevenueCircle revenueCircle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_increase_break_detail);
        Intent intent = getIntent();
        stockName = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME);
        stockCode = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE);
        recordId = intent.getStringExtra(CowboyTransDocument.INCREASE_RECORDID);
        actEndDate = intent.getStringExtra(CowboyTransDocument.INCREASE_ENDDATE);
        // initView runs before getData so every view exists before the task's result reaches
        // doMessage.
        initView();
        getData();
    }

    private void initView() {
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        // stockName must already be read from the intent, because it fills the title's format
        // argument.
        toolbar.setTitle(getString(R.string.increase_out_detail, stockName));
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        iv_stock_play = findViewById(R.id.toolbar_stock_play);
        iv_stock_play.setVisibility(View.VISIBLE);
        iv_stock_play.setImageResource(R.mipmap.lhb_market);
        // This activity is the click listener for this icon only, so onClick does not check which
        // view was clicked.
        iv_stock_play.setOnClickListener(this);
        tv_net_cap = findViewById(R.id.tv_net_cap);
        tv_net_cap_unit = findViewById(R.id.tv_net_cap_unit);
        tv_increase_price = findViewById(R.id.tv_increase_price);
        tv_increase_price_unit = findViewById(R.id.tv_increase_price_unit);
        tv_convert_rate = findViewById(R.id.tv_convert_rate);
        tv_increase_unlock_date = findViewById(R.id.tv_increase_unlock_date);
        tv_increase_unlock_num = findViewById(R.id.tv_increase_unlock_num);
        tv_increase_lock_date = findViewById(R.id.tv_increase_lock_date);
        tv_increase_cash_use = findViewById(R.id.tv_increase_cash_use);
        tv_circle_nodata = findViewById(R.id.tv_circle_nodata);
        revenue_layout = findViewById(R.id.revenue_layout);
        fund_recycler_view = findViewById(R.id.fund_recycler_view);
        revenueCircle = findViewById(R.id.revenue_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        fund_recycler_view.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fund_recycler_view.setHasFixedSize(true);
        // Nested scrolling is turned off so the list does not take part in nested scrolling with a
        // parent view.
        fund_recycler_view.setNestedScrollingEnabled(false);
        fund_recycler_view.setItemAnimator(new DefaultItemAnimator());
        incomeAdapter = new IncreaseRankAdapter(this);
        fund_recycler_view.setAdapter(incomeAdapter);

        content = findViewById(R.id.content);
        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);
    }

    @Override
    public void onClick(View v) {
        // Both name and code are needed by the stock detail screen; TextUtils.isEmpty also covers
        // the null values left when the extras were missing.
        if (!TextUtils.isEmpty(stockName) && !TextUtils.isEmpty(stockCode)) {
            String stockCodeparam = stockCode;
            String stockNameparam = stockName;
            Intent intent = new Intent(IncreaseBreakDetailActivity.this, StockSingleDetailActivity.class);
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCodeparam);
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockNameparam);
            startActivity(intent);
        }
    }

    private void getData() {
        // The progress dialog stays up until the next message reaches doMessage, which dismisses
        // it first.
        showProgressDialog();
        IncreaseBreakDetailAsyncTask detailAsyncTask = new IncreaseBreakDetailAsyncTask();
        detailAsyncTask.setRecordId(recordId);
        detailAsyncTask.setActEndDate(actEndDate);
        // The task reports back through this handler, which ends in doMessage.
        detailAsyncTask.setHandler(handler);
        detailAsyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // The dialog is dismissed for every message, before any check on its status or what code.
        dismissDialog();
        Bundle extras = msg.getData();
        String status = extras.getString("status");
        String statusInfo = extras.getString("statusInfo");
        // A bundle with no status is treated as a network failure; this is checked before
        // msg.what, so it applies to any message.
        if (status == null) {
            content.setVisibility(View.GONE);
            ll_loading_result.setVisibility(View.VISIBLE);
            iv_loading_result.setImageResource(R.mipmap.no_network);
            tv_loading_result.setText(getString(R.string.no_network));
            return;
        }
        // Messages with other what codes only dismiss the dialog and change nothing else.
        if (msg.what == CowboyHandlerKey.CONDITION_INCREASE_BREAK_DETAIL_HANDLER_KEY) {
            IncreaseDetailResponse increaseDetailResponse = extras.getParcelable("response");
            // With a null response no panel is switched, so the views keep their current
            // visibility.
            if (increaseDetailResponse != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    IncreaseDetailModel increaseDetail = increaseDetailResponse.getStkIssDtlVo();
                    // A success status with no detail model shows the no-data panel instead of an
                    // empty page.
                    if (increaseDetail != null) {
                        setUIData(increaseDetail);
                        content.setVisibility(View.VISIBLE);
                        ll_loading_result.setVisibility(View.GONE);
                    } else {
                        content.setVisibility(View.GONE);
                        ll_loading_result.setVisibility(View.VISIBLE);
                        iv_loading_result.setImageResource(R.mipmap.no_data);
                        tv_loading_result.setText(getString(R.string.noData));
                    }
                } else {
                    // Any status other than success shows the load-failed panel.
                    content.setVisibility(View.GONE);
                    ll_loading_result.setVisibility(View.VISIBLE);
                    iv_loading_result.setImageResource(R.mipmap.load_failed);
                    tv_loading_result.setText(getString(R.string.load_failed));
                }
            }
        }
    }

    private void setUIData(IncreaseDetailModel increaseDetail) {
        // Amount and unit are derived separately from the same fund string, and both fall back to
        // "--" when it is empty.
        tv_net_cap.setText(TextUtils.isEmpty(increaseDetail.getActLockFund()) ? "--" : CowboyMathUtil.num2NetCap(increaseDetail.getActLockFund(), 2));
        tv_net_cap_unit.setText(TextUtils.isEmpty(increaseDetail.getActLockFund()) ? "--" : CowboyMathUtil.getNetCapUnit(increaseDetail.getActLockFund()));
        // The ratio is formatted to 2 decimal places and given a "%" suffix, e.g. a formatted
        // "12.34" shows as "12.34%".
        tv_increase_price.setText(TextUtils.isEmpty(increaseDetail.getLockFundRatio()) ? "--" : (CowboyMathUtil.num2StockQuoDisplayStr(increaseDetail.getLockFundRatio(), 2)) + "%");
        tv_increase_price_unit.setVisibility(View.GONE);
        tv_increase_price_unit.setText(CowboyMathUtil.getPriceUint(TextUtils.isEmpty(increaseDetail.getLockFundRatio()) ? "--" : increaseDetail.getLockFundRatio()));
        // The rate must be a numeric string: Float.parseFloat throws NumberFormatException on
        // other non-empty text.
        if (!TextUtils.isEmpty(increaseDetail.getIssuedRate())) {
            // A negative rate such as "-3.5" gets the stock_down colour; zero or positive gets
            // stock_up.
            if (Float.parseFloat(increaseDetail.getIssuedRate()) < 0) {
                tv_convert_rate.setTextColor(getResources().getColor(R.color.stock_down));
            } else {
                tv_convert_rate.setTextColor(getResources().getColor(R.color.stock_up));
            }
            tv_convert_rate.setText(CowboyMathUtil.num2Rate(increaseDetail.getIssuedRate(), 2));
        } else {
            tv_convert_rate.setText("--");
        }
        String unLockTime = increaseDetail.getActEndDate();
        String cashFlag = increaseDetail.getRaiseInfo();
        String lockMouth = increaseDetail.getLockPeriod();
        String unLockNum = increaseDetail.getActLockVol();
        // Each field below shows "--" when its value is null or empty.
        tv_increase_unlock_date.setText(TextUtils.isEmpty(unLockTime) ? "--" : DateUtil.showTime(unLockTime));
        tv_increase_cash_use.setText(TextUtils.isEmpty(cashFlag) ? "--" : cashFlag);
        // The lock period is a count of months, so "12" shows as "12个月".
        tv_increase_lock_date.setText(TextUtils.isEmpty(lockMouth) ? "--" : lockMouth + "个月");
        // The share count is scaled like the fund amount, then its magnitude unit and "股" are
        // appended.
        tv_increase_unlock_num.setText(!TextUtils.isEmpty(unLockNum) ? CowboyMathUtil.num2NetCap(unLockNum, 2) + CowboyMathUtil.getNetCapUnit(unLockNum) + "股" : "--");
        List<StkLockObjList> stkLockObjList = increaseDetail.getStkLockObjList();

        // A null or empty holder list hides the list and chart and shows the no-data text.
        if (stkLockObjList == null || stkLockObjList.size() == 0) {
            tv_circle_nodata.setVisibility(View.VISIBLE);
            revenue_layout.setVisibility(View.GONE);
        } else {
            tv_circle_nodata.setVisibility(View.GONE);
            revenue_layout.setVisibility(View.VISIBLE);
            // The cast requires the model to hold an ArrayList at runtime, otherwise it throws
            // ClassCastException; the adapter and the chart share this one list instance.
            incomeAdapter.setList((ArrayList<StkLockObjList>) stkLockObjList);
            revenueCircle.setIncreaseList((ArrayList<StkLockObjList>) stkLockObjList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics tracks the page session; this call must be paired with
        // MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
