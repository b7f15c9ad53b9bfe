/*
 * Shows the detail of one private placement record for a stock, using the stock name, stock code
 * and record id passed in the launching intent. onCreate reads those extras and builds the views
 * and both lists once. onResume starts IncreaseDetailAsyncTask with the activity's handler every
 * time the screen comes to the foreground, and doMessage handles the reply. Depending on the
 * reply, doMessage shows a no-network, no-data or load-failed page, or calls setUIData to fill the
 * text fields, the announcement list and the lock-up object list and chart. Tapping an
 * announcement opens NewsDetailActivity, and the toolbar's right icon opens
 * StockSingleDetailActivity.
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
import cn.ralrator.alph.adapter.PostAdapter;
import cn.ralrator.alph.asynctask.IncreaseDetailAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.stockview.RevenueCircle;
import cn.ralrator.alph.model.AnnounmentModel;
import cn.ralrator.alph.model.IncreaseDetailModel;
import cn.ralrator.alph.model.StkLockObjList;
import cn.ralrator.alph.response.IncreaseDetailResponse;
import cn.ralrator.alph.activity.StockSingleDetailActivity;
import cn.ralrator.alph.utils.CowboyMathUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class IncreaseDetailActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView tv_net_cap, tv_net_cap_unit, tv_increase_price, tv_increase_price_unit, tv_increase_item_price, tv_convert_rate,
                tv_increase_item_rate, tv_increase_cash, tv_increase_shares, tv_increase_cash_rate, tv_increase_cash_use, tv_increase_total;

    private TextView tv_nodata, tv_loading_result;

    private ImageView iv_loading_result;

    private LinearLayout content, ll_loading_result, revenue_layout;
    private TextView tv_increase_rate, tv_increase_csrcInDU, tv_increase_priBiz, tv_increase_obj, tv_increase_item_total, tv_circle_nodata;
    private RevenueCircle revenueCircle;
    private RecyclerView fund_recycler_view;
    private IncreaseRankAdapter incomeAdapter;
    private RecyclerView recyclerView;
    private PostAdapter postAdapter;



    private ImageView iv_stock_play;
    /**
     * Both start as empty strings, but onCreate overwrites them with the intent extras, which are
     * null when the launcher did not put them; the title, onClick and the news intent all read
     * these two.
     */
    private String stockName = "", stockCode = "";

    /**
     * getData sends this with the stock code to IncreaseDetailAsyncTask to select which placement
     * record is loaded.
     */
    private String recordId = "";
    private String actEndDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_increase_detail);

        // The extras must be read before initView, because the toolbar title is formatted from
        // stockName.
        Intent intent = getIntent();
        stockName = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME);
        stockCode = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE);
        recordId =  intent.getStringExtra(CowboyTransDocument.INCREASE_RECORDID);
        actEndDate = intent.getStringExtra(CowboyTransDocument.INCREASE_ENDDATE);

        initView();
        //公告
        initRecyleView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Loading here rather than in onCreate fetches the detail again each time the activity
        // resumes, for example after returning from a news or stock detail screen.
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initView() {

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(getString(R.string.increase_plan_detail, stockName));
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
        setSupportActionBar(toolbar);
        // The navigation arrow behaves exactly like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Despite the id, this is an image view, and it is the only view that registers this
        // activity as click listener, so onClick handles only this tap.
        iv_stock_play = findViewById(R.id.tv_stock_play);
        iv_stock_play.setVisibility(View.VISIBLE);
        iv_stock_play.setImageResource(R.mipmap.lhb_market);
        iv_stock_play.setOnClickListener(this);

        tv_net_cap = findViewById(R.id.tv_net_cap);
        tv_net_cap_unit = findViewById(R.id.tv_net_cap_unit);
        tv_increase_price = findViewById(R.id.tv_increase_price);
        tv_increase_price_unit = findViewById(R.id.tv_increase_price_unit);
        tv_convert_rate = findViewById(R.id.tv_convert_rate);
        tv_increase_item_total = findViewById(R.id.tv_increase_item_total);
        // These three captions are set in code from string resources rather than taken from the
        // layout text.
        tv_increase_item_total.setText(R.string.increase_lasted_price);
        tv_increase_item_price = findViewById(R.id.tv_increase_item_price);
        tv_increase_item_price.setText(R.string.increase_current_price);
        tv_increase_item_rate = findViewById(R.id.tv_increase_item_rate);
        tv_increase_item_rate.setText(R.string.increase_rate);
        tv_increase_cash = findViewById(R.id.tv_increase_cash);
        tv_increase_shares = findViewById(R.id.tv_increase_shares);
        tv_increase_cash_rate = findViewById(R.id.tv_increase_cash_rate);
        tv_increase_cash_use = findViewById(R.id.tv_increase_cash_use);
        tv_increase_total = findViewById(R.id.tv_increase_total);
        tv_increase_rate = findViewById(R.id.tv_increase_rate);
        tv_increase_csrcInDU = findViewById(R.id.tv_increase_csrcInDU);
        tv_increase_priBiz = findViewById(R.id.tv_increase_priBiz);
        tv_increase_cash_use = findViewById(R.id.tv_increase_cash_use);
        tv_increase_obj = findViewById(R.id.tv_increase_obj);
        tv_increase_obj.setText(R.string.increase_detail_obj);

        tv_nodata = findViewById(R.id.tv_nodata);
        tv_circle_nodata = findViewById(R.id.tv_circle_nodata);
        revenue_layout = findViewById(R.id.revenue_layout);
        fund_recycler_view = findViewById(R.id.fund_recycler_view);
        revenueCircle = findViewById(R.id.revenue_view);
        // The lock-up object list is vertical, does not scroll on its own inside the outer scroll
        // view, and is filled through incomeAdapter in setUIData.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        fund_recycler_view.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Fixed size tells RecyclerView that adapter changes never change the view's own size, so
        // updates can skip a full relayout of the parent.
        fund_recycler_view.setHasFixedSize(true);
        //解决ScrollView RecyclerView 嵌套 错过触摸 源
        fund_recycler_view.setNestedScrollingEnabled(false);
        fund_recycler_view.setItemAnimator(new DefaultItemAnimator());
        incomeAdapter = new IncreaseRankAdapter(this);
        fund_recycler_view.setAdapter(incomeAdapter);

        content = findViewById(R.id.content);
        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);
    }

    private void initRecyleView() {
        // Announcement list, set up the same way as fund_recycler_view; setUIData fills it from
        // the model's announcement list.
        recyclerView = findViewById(R.id.post_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        //解决ScrollView RecyclerView 嵌套 错过触摸 源
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        postAdapter = new PostAdapter(this);
        recyclerView.setAdapter(postAdapter);

        postAdapter.setOnClickItemListener(new PostAdapter.OnClickItemListener() {
            @Override
            public void onClictItem(AnnounmentModel announmentModel) {
                // For stockName "A" and stockCode "000001" this gives "A(000001)"; if an extra was
                // missing, Java string concatenation puts "null" in its place.
                String stockInfo = stockName + "(" + stockCode + ")";
                Intent intent = new Intent(IncreaseDetailActivity.this, NewsDetailActivity.class);
                // The news screen gets the announcement's detail id, a fixed placard title and the
                // stock label built above.
                intent.putExtra("newsId", announmentModel.getDetailId());
                intent.putExtra("title", getString(R.string.placard));
                intent.putExtra("stockInfo", stockInfo);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Without both name and code there is no stock to open, so the tap is ignored.
        if (TextUtils.isEmpty(stockName) || TextUtils.isEmpty(stockCode)) {
            return;
        }
        String code = stockCode;
        String name = stockName;

        Intent intent = new Intent(this, StockSingleDetailActivity.class);
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, code);
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, name);
        startActivity(intent);
    }

    private void getData(){

        // The dialog shown here is closed at the start of doMessage, whatever reply arrives.
        showProgressDialog();
        IncreaseDetailAsyncTask appIncreaseDetailAsyncTask = new IncreaseDetailAsyncTask();
        appIncreaseDetailAsyncTask.setRecordId(recordId);
        appIncreaseDetailAsyncTask.setStockCode(stockCode);
        // doMessage expects the reply as a message whose what is
        // CONDITION_INCREASE_DETAIL_HANDLER_KEY, with a bundle holding status, statusInfo and a
        // parcelable response.
        appIncreaseDetailAsyncTask.setHandler(handler);
        appIncreaseDetailAsyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);

        // Dismissing before any checks closes the progress dialog for every reply, including
        // failures and unrelated messages.
        dismissDialog();
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        // A missing status is treated as a network failure: the content is hidden and the
        // no-network image and text are shown instead.
        if (status == null) {
            content.setVisibility(View.GONE);
            ll_loading_result.setVisibility(View.VISIBLE);
            iv_loading_result.setImageResource(R.mipmap.no_network);
            tv_loading_result.setText(getString(R.string.no_network));
        } else {
            // Messages with any other what only close the dialog and change nothing else.
            if (msg.what == CowboyHandlerKey.CONDITION_INCREASE_DETAIL_HANDLER_KEY) {
                IncreaseDetailResponse response = bundle.getParcelable("response");
                // A null response leaves every view as it was, so neither the content nor a result
                // page is switched.
                if(null != response) {
                    // Content is shown only for SUCCESS_STATUS together with a non-null
                    // stkDetailVo; success without a model shows the no-data page, and any other
                    // status shows the load-failed page.
                    if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                        IncreaseDetailModel stkDetailVo = response.getStkDetailVo();
                        if (null != stkDetailVo) {
                            // setUIData runs before content is made visible, so the fields are
                            // already filled when it appears.
                            setUIData(stkDetailVo);

                            content.setVisibility(View.VISIBLE);
                            ll_loading_result.setVisibility(View.GONE);
                        } else {
                            content.setVisibility(View.GONE);
                            ll_loading_result.setVisibility(View.VISIBLE);
                            iv_loading_result.setImageResource(R.mipmap.no_data);
                            tv_loading_result.setText(getString(R.string.noData));
                        }
                    }else {
                        content.setVisibility(View.GONE);
                        ll_loading_result.setVisibility(View.VISIBLE);
                        iv_loading_result.setImageResource(R.mipmap.load_failed);
                        tv_loading_result.setText(getString(R.string.load_failed));
                    }

                }
            }
        }
    }

    /**
     * Fills every field from the model. Each null or empty string becomes "--" instead of being
     * formatted, and numeric strings go through CowboyMathUtil with two decimals.
     */
    private void setUIData(IncreaseDetailModel increaseDetailModel) {
        // The latest price value and its unit are split across two views, both computed from the
        // same string.
        tv_net_cap.setText(TextUtils.isEmpty(increaseDetailModel.getLatestPrice()) ? "--" : CowboyMathUtil.num2NetCap(increaseDetailModel.getLatestPrice(), 2));
        tv_net_cap_unit.setText(TextUtils.isEmpty(increaseDetailModel.getLatestPrice()) ? "--" : CowboyMathUtil.getPriceUint(increaseDetailModel.getLatestPrice()));
        tv_increase_price.setText(TextUtils.isEmpty(increaseDetailModel.getPrice()) ? "--" : CowboyMathUtil.num2StockQuoDisplayStr(increaseDetailModel.getPrice(), 2));
        tv_increase_price_unit.setText(CowboyMathUtil.getPriceUint(TextUtils.isEmpty(increaseDetailModel.getPrice()) ? "--" : increaseDetailModel.getPrice()));

        // The sign of the rate picks the colour. "-3.5" parses below zero and gets stock_down,
        // while "0" or "2.1" gets stock_up. Then num2Rate formats the text.
        if(!TextUtils.isEmpty(increaseDetailModel.getPriceIncreaseRate())){
            if(Float.parseFloat(increaseDetailModel.getPriceIncreaseRate()) < 0){
                tv_convert_rate.setTextColor(getResources().getColor(R.color.stock_down));
            }else{
                tv_convert_rate.setTextColor(getResources().getColor(R.color.stock_up));
            }
            tv_convert_rate.setText(CowboyMathUtil.num2Rate(increaseDetailModel.getPriceIncreaseRate(), 2));
        }else{
            tv_convert_rate.setText("--");
        }

        String raiseFunds = increaseDetailModel.getRaiseFunds();
        String issCeil = increaseDetailModel.getIssCeil();
        String raiseFundsRatio = increaseDetailModel.getRaiseFundsRatio();
        String proportionOfTotalCapital = increaseDetailModel.getProportionOfTotalCapital();
        String convertRate = increaseDetailModel.getConvertRate();
        String industryName = increaseDetailModel.getIndustryName();
        String priBiz = increaseDetailModel.getPriBiz();
        String raiseInfo = increaseDetailModel.getRaiseInfo();


        // Amounts are shown as the formatted number plus the unit from getNetCapUnit, followed by
        // 元 for funds and 股 for the share ceiling. The three ratios go through num2Rate instead.
        tv_increase_cash.setText(TextUtils.isEmpty(raiseFunds) ? "--" : CowboyMathUtil.num2NetCap(raiseFunds, 2) + CowboyMathUtil.getNetCapUnit(raiseFunds) + "元");
        tv_increase_shares.setText(TextUtils.isEmpty(issCeil) ? "--" : CowboyMathUtil.num2NetCap(issCeil, 2) + CowboyMathUtil.getNetCapUnit(issCeil) + "股");
        tv_increase_cash_rate.setText(TextUtils.isEmpty(raiseFundsRatio) ? "--" : CowboyMathUtil.num2Rate(raiseFundsRatio, 2));
        tv_increase_rate.setText(TextUtils.isEmpty(convertRate) ? "--" : CowboyMathUtil.num2Rate(convertRate, 2));
        tv_increase_total.setText(TextUtils.isEmpty(proportionOfTotalCapital) ? "--" : CowboyMathUtil.num2Rate(proportionOfTotalCapital, 2));
        // Industry, main business and fund-use text are shown as received, and only replaced by
        // "--" when empty.
        tv_increase_csrcInDU.setText(TextUtils.isEmpty(industryName) ? "--" : industryName) ;
        tv_increase_priBiz.setText(TextUtils.isEmpty(priBiz) ? "--" : priBiz);
        tv_increase_cash_use.setText(TextUtils.isEmpty(raiseInfo) ? "--" : raiseInfo);

        List<AnnounmentModel> list = increaseDetailModel.getAnnounmceList();
        // A null list and an empty list both show the no-data text and hide the recycler view; the
        // adapter is not cleared, so an earlier list stays in it but hidden.
        if(null != list && list.size() != 0){
            tv_nodata.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            postAdapter.setList(list, false);
        }else{
            tv_nodata.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // The same lock-up list feeds both the adapter rows and the RevenueCircle chart; both take
        // an ArrayList, so the model's list must be one at runtime for the casts to succeed.
        List<StkLockObjList> stkLockObjList = increaseDetailModel.getStkLockObjList();
        if(null != stkLockObjList && stkLockObjList.size() != 0){
            tv_circle_nodata.setVisibility(View.GONE);
            revenue_layout.setVisibility(View.VISIBLE);
            incomeAdapter.setList((ArrayList<StkLockObjList>) stkLockObjList);
            revenueCircle.setIncreaseList((ArrayList<StkLockObjList>) stkLockObjList);
        }else{
            tv_circle_nodata.setVisibility(View.VISIBLE);
            revenue_layout.setVisibility(View.GONE);
        }
    }

}
