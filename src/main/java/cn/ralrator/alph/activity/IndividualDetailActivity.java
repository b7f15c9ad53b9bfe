/*
 * Shows one stock's dragon-tiger list detail for a chosen listing date: the reasons, buy and sell
 * totals, net buy, and the buying and selling branches. Two requests work together. The date
 * request fills tradeDates for the date picker, and the detail request loads the data for
 * tradeDate. When the intent supplies a date, both start at once. When it does not, the detail
 * request waits until the date list arrives and then uses the first date. Picking a date in
 * CustomDateSelectWindow goes through sendSelect to selectDate, which updates tradeDate and
 * isThreeDay and requests the detail again.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.IndividualDetailItemAdapter;
import cn.ralrator.alph.asynctask.IndividualDateAsyncTask;
import cn.ralrator.alph.asynctask.IndividualDetailAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.CustomDateSelectWindow;
import cn.ralrator.alph.customview.ScrollListViewCustomView;
import cn.ralrator.alph.listener.OnSelectItemListener;
import cn.ralrator.alph.model.IndividualDetailModel;
import cn.ralrator.alph.model.RankStockModel;
import cn.ralrator.alph.response.StockIndividualDateResponse;
import cn.ralrator.alph.response.StockIndividualDetailResponse;
import cn.ralrator.alph.utils.CowboyMathUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 龙虎榜个股详情：某个上榜日的上榜原因、买卖合计与买入/卖出营业部
 */
public class IndividualDetailActivity extends LoadingResultActivity implements View.OnClickListener, OnSelectItemListener {

    private String stockCode;
    private String stockName;
    /**
     * The date now shown. While it is empty, the date reply is responsible for choosing a date and
     * starting the detail request.
     */
    private String tradeDate;
    /**
     * Sent to the server as "true" or "false" through String.valueOf.
     */
    private boolean isThreeDay;
    /**
     * Dates in the order the server gives them; index 0 is the default date. Stays null until a
     * date reply succeeds.
     */
    private ArrayList<RankStockModel> tradeDates;

    private ScrollView sv_individual_detail;
    private TextView tv_individual_date;
    private TextView tv_individual_reason;
    private TextView tv_individual_buy_total;
    private TextView tv_individual_sell_total;
    private TextView tv_individual_pure_buy;
    private IndividualDetailItemAdapter buyAdapter;
    private IndividualDetailItemAdapter sellAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_individual_detail);
        Intent intent = getIntent();
        stockCode = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE);
        stockName = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME);
        tradeDate = intent.getStringExtra("selectDate");
        isThreeDay = intent.getBooleanExtra("isThreeDay", false);
        initView();
        // The dialog is dismissed by the detail reply, or by the date reply only when no date is
        // chosen and loading cannot go on.
        showProgressDialog();
        // 未指定上榜日时（如从搜索进入），取到上榜日期列表后再请求第一个日期的详情
        getDateFromService();
        if (!TextUtils.isEmpty(tradeDate)) {
            getDetailFromService();
        }
    }

    private void initView() {
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(stockName + "(" + stockCode + ")");
        findViewById(R.id.btn_back).setOnClickListener(this);

        sv_individual_detail = findViewById(R.id.sv_individual_detail);
        initLoadingResult(sv_individual_detail);
        tv_individual_date = findViewById(R.id.tv_individual_date);
        tv_individual_date.setOnClickListener(this);
        // May be null or empty at first; selectDate fills it in once a date is known.
        tv_individual_date.setText(tradeDate);
        tv_individual_reason = findViewById(R.id.tv_individual_reason);
        tv_individual_buy_total = findViewById(R.id.tv_individual_buy_total);
        tv_individual_sell_total = findViewById(R.id.tv_individual_sell_total);
        tv_individual_pure_buy = findViewById(R.id.tv_individual_pure_buy);

        ScrollListViewCustomView lv_individual_buy = findViewById(R.id.lv_individual_buy);
        buyAdapter = new IndividualDetailItemAdapter(this);
        lv_individual_buy.setAdapter(buyAdapter);
        ScrollListViewCustomView lv_individual_sell = findViewById(R.id.lv_individual_sell);
        sellAdapter = new IndividualDetailItemAdapter(this);
        lv_individual_sell.setAdapter(sellAdapter);
    }

    private void getDateFromService() {
        IndividualDateAsyncTask task = new IndividualDateAsyncTask();
        task.setStockCode(stockCode);
        task.setHandler(handler);
        task.execute();
    }

    private void getDetailFromService() {
        IndividualDetailAsyncTask task = new IndividualDetailAsyncTask();
        task.setStockCode(stockCode);
        task.setTradeDate(tradeDate);
        task.setIsThreeDay(String.valueOf(isThreeDay));
        task.setHandler(handler);
        task.execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.tv_individual_date) {
            // The picker cannot open until the date list has loaded.
            if (tradeDates == null || tradeDates.isEmpty()) {
                return;
            }
            List<String> dates = new ArrayList<>();
            int index = 0;
            // Finds the current date so the picker opens on it. For a list of three dates where
            // the second matches, index is 1; with no match it stays 0.
            for (int i = 0; i < tradeDates.size(); i++) {
                dates.add(tradeDates.get(i).getTradeDate());
                if (tradeDates.get(i).getTradeDate().equals(tradeDate)) {
                    index = i;
                }
            }
            CustomDateSelectWindow dateSelectWindow = new CustomDateSelectWindow(this, this);
            dateSelectWindow.setWindowData(dates, index, 0);
            dateSelectWindow.showWindow(v);
        }
    }

    @Override
    public void sendSelect(int type, String result, int index) {
        // The result text is not used; the index picks the whole model so that its isThreeDay
        // value comes along with the date.
        showProgressDialog();
        selectDate(index);
    }

    private void selectDate(int index) {
        // index must be within tradeDates, which holds because the picker was built from this same
        // list.
        RankStockModel model = tradeDates.get(index);
        tradeDate = model.getTradeDate();
        isThreeDay = model.isThreeDay();
        tv_individual_date.setText(tradeDate);
        getDetailFromService();
    }

    @Override
    public void sendIndex(List<String> indexs) {
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        if (msg.what == CowboyHandlerKey.STOCK_INDIVIDUAL_DATE_HANDLER_KEY) {
            StockIndividualDateResponse response = bundle.getParcelable("response");
            // When the intent gave a date, this reply only stores the list, and a failure is
            // ignored because the detail request shows its own state.
            if (response != null && CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                tradeDates = response.getTradeDates();
                if (TextUtils.isEmpty(tradeDate)) {
                    if (tradeDates != null && !tradeDates.isEmpty()) {
                        // selectDate sets tradeDate, so the dialog stays open for the detail
                        // request that it starts.
                        selectDate(0);
                    } else {
                        dismissDialog();
                        showNoData();
                    }
                }
            } else if (TextUtils.isEmpty(tradeDate)) {
                dismissDialog();
                showLoadFailed(status);
            }
        } else if (msg.what == CowboyHandlerKey.STOCK_INDIVIDUAL_DETAIL_HANDLER_KEY) {
            // Dismissed on every detail reply, whatever its outcome.
            dismissDialog();
            StockIndividualDetailResponse response = bundle.getParcelable("response");
            if (response == null || !CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                showLoadFailed(status);
            } else if (response.getStock() == null) {
                showNoData();
            } else {
                showContent();
                setDetailData(response.getStock());
            }
        }
    }

    private void setDetailData(IndividualDetailModel model) {
        List<String> reasons = model.getShowReasons();
        // Reasons are joined one per line, so ["A","B"] shows as "A\nB"; a null or empty list
        // shows "--".
        tv_individual_reason.setText(reasons == null || reasons.isEmpty() ? "--" : TextUtils.join("\n", reasons));
        tv_individual_buy_total.setText(formatValue(model.getTotalBuyValue()));
        tv_individual_sell_total.setText(formatValue(model.getTotalSellValue()));
        tv_individual_pure_buy.setText(formatValue(model.getPureBuyValue()));
        buyAdapter.setList(model.getBuyBranchList());
        sellAdapter.setList(model.getSaleBranchList());
    }

    private String formatValue(String value) {
        // An empty value shows "--"; anything else goes through num2StockQuoDisplayStr with 2 as
        // its second argument.
        return TextUtils.isEmpty(value) ? "--" : CowboyMathUtil.num2StockQuoDisplayStr(value, 2);
    }
}
