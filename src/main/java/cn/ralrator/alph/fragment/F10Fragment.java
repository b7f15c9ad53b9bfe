/*
 * Shows a stock's company-profile tab. Once setData supplies a code, it fires four background
 * requests, each handed the fragment's handler, and doMessage routes the replies by message key
 * into the financial, profile, shareholding, dividend, revenue and comparison views. setBasicData
 * and setInfoData turn response strings into display text and put "--" in place of empty values.
 * The two radio groups send new revenue or comparison requests, and the chosen revenue breakdown
 * is kept in type so refreshes and the revenue chart follow it. Header rows open detail
 * activities, and the business-description row animates between a three-line height and its full
 * height.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.CompanyIndexActivity;
import cn.ralrator.alph.activity.CompanyParActivity;
import cn.ralrator.alph.activity.CompanyResActivity;
import cn.ralrator.alph.adapter.BasicBonusAdapter;
import cn.ralrator.alph.adapter.CompareAdapter;
import cn.ralrator.alph.adapter.IncomeAdapter;
import cn.ralrator.alph.asynctask.CompanyBsasicAyncTask;
import cn.ralrator.alph.asynctask.CompanyInfocAyncTask;
import cn.ralrator.alph.asynctask.IncomeAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.stockview.RevenueCircle;
import cn.ralrator.alph.model.BasicBonusModel;
import cn.ralrator.alph.model.BasicPositionModel;
import cn.ralrator.alph.model.CompanyInfoModel;
import cn.ralrator.alph.model.CompanyModel;
import cn.ralrator.alph.response.CompanyBasicResponse;
import cn.ralrator.alph.response.CompanyInfoResponse;
import cn.ralrator.alph.response.IncomeResponse;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;

/**
 * Serves as the click listener and radio-check listener for its own views. Both RadioGroups share
 * onCheckedChanged, which tells them apart only by the id of the checked button.
 */
public class F10Fragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RelativeLayout  layout_f10_index;
    private RelativeLayout layout_f10_resource;
    private RelativeLayout layout_f10_partner;

    // 股票代码
    private String stockCode = "";
    /**
     * Used only as an extra when launching detail screens; it stays null until setData is called.
     */
    private String stockName;

    private TextView tv_company_open;
    private LinearLayout ll_company_open;
    private ImageView iv_company_open;
    /**
     * Flipped at the start of every isOpen call and never reset by setInfoData, so it tracks only
     * the toggles.
     */
    private boolean  isExpand;//默认收缩
    /**
     * The collapsed description height is this many lines times the line height. The expand
     * control shows only when the text needs more lines than this.
     */
    private int maxDescripLine = 3;                                                                 //默认的行数

    // 最新报告期
    private TextView tv_company_report;
    private TextView tv_company_per;    // 市盈率(动)
    private TextView  tv_company_eps;    // 每股收益
    private TextView tv_company_operationRevenue;                                                   // 营业收入
    private TextView  tv_company_netProfit; // 净利润
    private TextView tv_company_pbr;                                                                // 市净率(静)
    private TextView tv_company_earningNaps;                                                        // 每股净资产
    private TextView tv_company_RevenuePctInyear;   // 营业收入同比增长
    private TextView tv_company_netProfitPctInyear; // 净利润同比增长
    // 公司概况数据
    private TextView  tv_company_companyName;  // 公司名
    private TextView tv_company_listDate;   // 上市日期
    private TextView tv_company_provience;  // 地区
    private TextView  tv_company_csrcInDU; // 证监会行业
    private TextView tv_company_priBiz; // 主营业务
    // 股本数据
    private TextView tv_company_generalCapital; // 总股本
    private TextView  tv_company_outStandingCapital;    // 流通股本
    private TextView  tv_company_totalShareholders;     // 股东户数
    private TextView tv_company_majorHolder;            // 第一大股东
    private TextView tv_company_proportionOfShareholder;// 第一大股东持股比例
    // 为空占位
    private TextView tv_revenue_nodata;                 // 占位,获取数据为空时显示

    // 主营收入
    private LinearLayout revenue_layout;

    private RadioGroup rg_f10_income;
    private RadioGroup  rg_compare;

    private RevenueCircle revenueCircle;

    private TextView tv_hold_num;       // 持股机构数
    private TextView  tv_hold_num_all;  // 持股机构持股数
    private TextView tv_last_hold_num;  // 持股机构改变
    private TextView  tv_hold_perfect;  // 持股机构占比
    private TextView basic_position_subtitle_view;

    private ArrayList<BasicBonusModel>  basicBonus;
    private TextView tv_bonus_nodata;   // 基础分红为空时显示

    private RecyclerView recyclerView;
    private RecyclerView fund_recycler_view;
    private RecyclerView compare_recycler_view;
    private IncomeAdapter incomeAdapter;
    private CompareAdapter  compareAdapter;
    private BasicBonusAdapter basicBonusAdapter;
    private TextView income_subtitle_view;
    private TextView compare_subtitle_view;

    /**
     * Besides choosing the request, it is passed to revenueCircle.setNumList with each revenue
     * reply, and refreshData re-requests with it.
     */
    private String type = "1";//1主营行业，2主营产品，3地区
    /**
     * Stored from the latest reply even when its status is not success; only success replies are
     * rendered.
     */
    private CompanyBasicResponse  basicResponse = null;
    private CompanyInfoResponse infoResponse = null;

    /**
     * Only stores the values. Loading starts in initView if the code is already set, or later
     * through refreshData; calling this after the view exists does not reload anything by itself.
     */
    public void setData(String stockCode, String stockName) {
        this.stockCode = stockCode;
        this.stockName = stockName;
    }

    /**
     *  刷新数据
     */
    public void refreshData() {

        // With the default empty code nothing is requested, so calling this before setData does
        // nothing.
        if (!TextUtils.isEmpty(stockCode)) {
            getBasicData();
            getInfoData();
            incomeService(type, 1);                                                                 // 主营收入
            // Always sends the same comparison request the rb_income button makes, whichever
            // comparison button is currently checked.
            incomeService("1", 2);                                                          // 每股收益
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here because the fragment machinery attaches the returned view itself.
        View view = inflater.inflate(R.layout.f10_tab_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view){

        layout_f10_index = view.findViewById(R.id.layout_f10_index);
        layout_f10_resource = view.findViewById(R.id.layout_f10_resource);
        layout_f10_partner = view.findViewById(R.id.layout_f10_partner);

        layout_f10_index.setOnClickListener(this);
        layout_f10_resource.setOnClickListener(this);
        layout_f10_partner.setOnClickListener(this);

        tv_company_report = view.findViewById(R.id.tv_company_report);
        tv_company_per = view.findViewById(R.id.tv_company_per);
        tv_company_eps = view.findViewById(R.id.tv_company_eps);
        tv_company_operationRevenue = view.findViewById(R.id.tv_company_operationRevenue);
        tv_company_netProfit = view.findViewById(R.id.tv_company_netProfit);
        tv_company_pbr = view.findViewById(R.id.tv_company_pbr);
        tv_company_earningNaps = view.findViewById(R.id.tv_company_earningNaps);
        tv_company_RevenuePctInyear = view.findViewById(R.id.tv_company_RevenuePctInyear);
        tv_company_netProfitPctInyear = view.findViewById(R.id.tv_company_netProfitPctInyear);
        tv_company_companyName = view.findViewById(R.id.tv_company_companyName);
        tv_company_listDate = view.findViewById(R.id.tv_company_listDate);
        tv_company_provience = view.findViewById(R.id.tv_company_provience);
        tv_company_csrcInDU = view.findViewById(R.id.tv_company_csrcInDU);
        tv_company_priBiz = view.findViewById(R.id.tv_company_priBiz);
        tv_company_generalCapital = view.findViewById(R.id.tv_company_generalCapital);
        tv_company_outStandingCapital = view.findViewById(R.id.tv_company_outStandingCapital);
        tv_company_totalShareholders = view.findViewById(R.id.tv_company_totalShareholders);
        tv_company_majorHolder = view.findViewById(R.id.tv_company_majorHolder);
        tv_company_proportionOfShareholder = view.findViewById(R.id.tv_company_proportionOfShareholder);
        ll_company_open = view.findViewById(R.id.ll_company_open);
        ll_company_open.setOnClickListener(this);
        tv_company_open = view.findViewById(R.id.tv_company_open);
        iv_company_open = view.findViewById(R.id.iv_company_open);

        tv_revenue_nodata = view.findViewById(R.id.tv_revenue_nodata);
        revenue_layout = view.findViewById(R.id.revenue_layout);
        rg_f10_income = view.findViewById(R.id.rg_f10_income);
        rg_f10_income.setOnCheckedChangeListener(this);
        rg_compare = view.findViewById(R.id.rg_compare);
        rg_compare.setOnCheckedChangeListener(this);
        revenueCircle = view.findViewById(R.id.revenue_view);
        // Requests are fired partway through view binding. Their results come back later through
        // doMessage, which uses the views and adapters bound below.
        if (!TextUtils.isEmpty(stockCode)) {
            getBasicData();
            getInfoData();
            incomeService(type, 1);   //主营收入
            incomeService("1", 2);    // 每股收益
        }
        basic_position_subtitle_view = view.findViewById(R.id.basic_position_subtitle_view);

        tv_hold_num = view.findViewById(R.id.tv_hold_num);
        tv_hold_num_all = view.findViewById(R.id.tv_hold_num_all);
        tv_last_hold_num = view.findViewById(R.id.tv_last_hold_num);
        tv_hold_perfect = view.findViewById(R.id.tv_hold_perfect);

        recyclerView = view.findViewById(R.id.basic_bonus_recycler_view);
        // Each list gets its own vertical LinearLayoutManager. Nested scrolling is turned off so
        // that scrolling is left to the enclosing page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        basicBonusAdapter = new BasicBonusAdapter(mActivity);
        recyclerView.setAdapter(basicBonusAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Income list, filled by doMessage from revenue replies whether or not the data is empty.
        fund_recycler_view = view.findViewById(R.id.fund_recycler_view);
        LinearLayoutManager linearLayoutManager_fund = new LinearLayoutManager(mActivity);
        fund_recycler_view.setLayoutManager(linearLayoutManager_fund);
        linearLayoutManager_fund.setOrientation(LinearLayoutManager.VERTICAL);
        fund_recycler_view.setHasFixedSize(true);
        fund_recycler_view.setNestedScrollingEnabled(false);
        fund_recycler_view.setItemAnimator(new DefaultItemAnimator());
        incomeAdapter = new IncomeAdapter(mActivity);
        fund_recycler_view.setAdapter(incomeAdapter);


        // Comparison list, filled only from comparison replies.
        compare_recycler_view = view.findViewById(R.id.compare_recycler_view);
        LinearLayoutManager linearLayoutManager_compare = new LinearLayoutManager(mActivity);
        compare_recycler_view.setLayoutManager(linearLayoutManager_compare);
        linearLayoutManager_compare.setOrientation(LinearLayoutManager.VERTICAL);
        compare_recycler_view.setHasFixedSize(true);
        compare_recycler_view.setNestedScrollingEnabled(false);
        compare_recycler_view.setItemAnimator(new DefaultItemAnimator());
        compareAdapter = new CompareAdapter(mActivity);
        compare_recycler_view.setAdapter(compareAdapter);

        income_subtitle_view = view.findViewById(R.id.income_subtitle_view);
        compare_subtitle_view = view.findViewById(R.id.compare_subtitle_view);

        tv_bonus_nodata = view.findViewById(R.id.tv_bonus_nodata);
    }

    @Override
    public void onClick(View v) {
        // One Intent per click. The three header rows each open a detail activity carrying the
        // same stock code and name extras.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.layout_f10_index:
                // Only the index entry requires both code and name to be non-empty; the resource
                // and partner entries launch even with an empty code or a null name.
                if(!TextUtils.isEmpty(stockCode) && !TextUtils.isEmpty(stockName)) {
                    intent.setClass(mActivity, CompanyIndexActivity.class);
                    intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
                    intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
                    startActivity(intent);
                }
                break;

            case R.id.layout_f10_resource:
                intent.setClass(mActivity, CompanyResActivity.class);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
                startActivity(intent);
                break;

            case R.id.layout_f10_partner:
                intent.setClass(mActivity, CompanyParActivity.class);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
                startActivity(intent);
                break;

            case R.id.ll_company_open:
                isOpen();
                break;

            default:
                break;

        }
    }

    /**
     * Toggles the description between collapsed and full height with a 350 ms height animation and
     * a matching 180-degree arrow rotation. The label switches between 收起 and 展开.
     */
    private void isOpen() {
        //切换展开/收起状态
            isExpand = !isExpand;
            //进行动画
            tv_company_priBiz.clearAnimation();
            // Starts from the view's current height rather than from a fixed collapsed or expanded
            // value.
            final int startValue = tv_company_priBiz.getHeight();   //起始状态高度
            // endValue is the change in height, not the target height.
            int endValue = 0;
            // Expand example: line height 40 px, 7 lines, collapsed at 120 px gives endValue
            // 40*7-120 = 160, so the height grows from 120 to 280.
            if (isExpand) {
                //展开的高度
                endValue = tv_company_priBiz.getLineHeight() * tv_company_priBiz.getLineCount() - startValue;
                //旋转动画
                RotateAnimation anim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(350);
                // setFillAfter keeps the arrow in its rotated pose after the animation ends;
                // without it the arrow would snap back.
                anim.setFillAfter(true);
                iv_company_open.startAnimation(anim);

                tv_company_open.setText("收起");
            } else {
                //收起高度
                endValue = maxDescripLine * tv_company_priBiz.getLineHeight() - startValue;
                //旋转动画
                RotateAnimation anim = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(350);
                anim.setFillAfter(true);
                iv_company_open.startAnimation(anim);

                tv_company_open.setText("展开");
            }
            // Collapse example: from 280 px with three 40 px lines, the change is 3*40-280 = -160.
            // It is copied into a final local so the anonymous Animation can read it.
            final int finalEndValue = endValue;
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    //根据起始高度和高度差设置TextView当前应该显示的高度
                    int maValue = (int) (startValue + finalEndValue * interpolatedTime);
                    // Halfway through the expand example the height is 120 + 160*0.5 = 200; the
                    // int cast drops any fraction.
                    tv_company_priBiz.setHeight(maValue);
                }
            };
            animation.setDuration(350);
            tv_company_priBiz.startAnimation(animation);


    }

    /**
     * 获取财报、股本、持股机构及分红数据 服务请求
     */
    private void getBasicData() {
        // A new task is built for every call because an AsyncTask instance can be executed only
        // once. The reply reaches doMessage through the handler.
        CompanyBsasicAyncTask task = new CompanyBsasicAyncTask();
        task.setStockCode(stockCode);
        task.setHandler(handler);
        task.execute();
    }

    /**
     * 获取公司概况数据
     */
    private void getInfoData() {
        // Same pattern as getBasicData: a fresh task per call, with the reply delivered to
        // doMessage.
        CompanyInfocAyncTask task = new CompanyInfocAyncTask();
        task.setStockCode(stockCode);
        task.setHandler(handler);
        task.execute();
    }

    /**
     * 获取网络请求回来的数据
     *
     * @param msg
     */
    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");                             // 请求状态
        bundle.getString("statusInfo");                                         // 提示语句
        // A message without a status string is ignored entirely, whatever its key.
        if (status == null) {
            return;
        }

        // Basic and info replies are drawn only when the response exists and the status equals
        // SUCCESS_STATUS. The two income-style branches below only check that the response is
        // present.
        if (msg.what == CowboyHandlerKey.F10_COMPANY_BASIC_HANDLER_KEY){ // 获取财报、股本、持股机构及分红数据
            basicResponse = bundle.getParcelable("response");
            if(null != basicResponse && CowboyResponseStatus.SUCCESS_STATUS.equals(status))
                setBasicData(basicResponse);

        }else if(msg.what == CowboyHandlerKey.F10_COMPANY_INFO_HANDLER_KEY){ // 获取公司概况数据

            infoResponse = bundle.getParcelable("response");
            if (null != infoResponse && CowboyResponseStatus.SUCCESS_STATUS.equals(status))
                setInfoData(infoResponse);
        }else if(msg.what == CowboyHandlerKey.INCOME_HANDLER_KEY){ // 获取收入和每股收益数据
            IncomeResponse response = bundle.getParcelable("response");
            if(null != response){
                // Empty data hides the chart and shows the placeholder instead; the list adapter
                // below still receives the data either way.
                if (!Utils.isListEmpty(response.getData())){
                    tv_revenue_nodata.setVisibility(View.GONE);
                    revenue_layout.setVisibility(View.VISIBLE);
                    // The chart is given the current type field, the latest radio selection,
                    // together with the data.
                    revenueCircle.setNumList(response.getData(),type);

                }else{
                    revenue_layout.setVisibility(View.GONE);
                    tv_revenue_nodata.setVisibility(View.VISIBLE);
                }
                incomeAdapter.setList(response.getData());
                income_subtitle_view.setVisibility(TextUtils.isEmpty(response.getSubTitle()) ? View.GONE : View.VISIBLE);
                income_subtitle_view.setText("(" + response.getSubTitle()+")");
                // Net result: a non-empty subtitle shows as "(subtitle)" and an empty one hides
                // the view with GONE. The comparison subtitle below uses INVISIBLE instead, so it
                // keeps its space.
                if(!TextUtils.isEmpty(response.getSubTitle())) {
                    income_subtitle_view.setVisibility(View.VISIBLE);
                    income_subtitle_view.setText("("+response.getSubTitle()+")");
                } else {
                    income_subtitle_view.setVisibility(View.GONE);
                }
            }


        }else if(msg.what == CowboyHandlerKey.COMPARE_HANDLER_KEY){
            IncomeResponse response = bundle.getParcelable("response");
            if(null != response){
                // The adapter is updated before the subtitle, and it is updated even when the data
                // list is empty.
                compareAdapter.setList(response.getData());
                if(!TextUtils.isEmpty(response.getSubTitle())) {
                    compare_subtitle_view.setVisibility(View.VISIBLE);
                    compare_subtitle_view.setText("(" + response.getSubTitle() + ")");
                } else {
                    compare_subtitle_view.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    /**
     * Fills the company profile, writing "--" for each empty field. Nothing changes if the
     * response has no company info.
     */
    private  void setInfoData(CompanyInfoResponse response){

        CompanyInfoModel companyInfo = response.getCompanyInfo();
        if (null != companyInfo) {
            String companyName = companyInfo.getCompanyName();
            String listDate = companyInfo.getListDate();
            String provience = companyInfo.getProvience();
            String city = companyInfo.getCity();
            String csrcInDU = companyInfo.getCsrcInDU();
            String priBiz = "--";
            if (!TextUtils.isEmpty(companyInfo.getPriBiz())) {
                // The pattern is a single space, so only plain spaces are stripped: "A B C"
                // becomes "ABC", while tabs and line breaks stay.
                priBiz = companyInfo.getPriBiz().replaceAll(" ", "");
            }
            tv_company_companyName.setText(TextUtils.isEmpty(companyName) ? "--" : companyName);
            tv_company_listDate.setText(TextUtils.isEmpty(listDate) ? "--" : listDate);
            // The region shows as "province-city" only when both parts are non-empty; otherwise it
            // shows "--".
            if (!TextUtils.isEmpty(provience) && !TextUtils.isEmpty(city)) {
                tv_company_provience.setText(provience + "-" + city);
            } else {
                tv_company_provience.setText("--");
            }
            tv_company_csrcInDU.setText(TextUtils.isEmpty(csrcInDU) ? "--" : csrcInDU);
            tv_company_priBiz.setText(TextUtils.isEmpty(priBiz) ? "--" : priBiz);
            //设置为默认行数的高度
            tv_company_priBiz.setHeight(maxDescripLine * tv_company_priBiz.getLineHeight());

            // The line count depends on layout, which follows setText. Posting defers the check to
            // a later turn of the UI thread, after the new text has been laid out, so getLineCount
            // reflects it.
            tv_company_priBiz.post(new Runnable() {
                @Override
                public void run() {
                    // With maxDescripLine at 3, text wrapping to 3 lines hides the expand control
                    // and text wrapping to 4 lines shows it.
                    if (tv_company_priBiz.getLineCount() > maxDescripLine) {
                        ll_company_open.setVisibility(View.VISIBLE);
                    } else {
                        ll_company_open.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Renders three independent sections from one reply: financials and capital from getData,
     * institutional holdings from getBasicPosition, and dividends from getBasicBonus. A null
     * section leaves its views untouched.
     */
    private void  setBasicData(CompanyBasicResponse basicResponse){

        CompanyModel companyModel = basicResponse.getData();
        if (null != companyModel){
            String byYearQtr = companyModel.getByYearQtr();
            String per = companyModel.getPer();
            String pbr = companyModel.getPbr();
            String eps = companyModel.getEps();
            String earningNaps = companyModel.getEarningNaps();
            String operationRevenue = companyModel.getOperationRevenue();
            String revenuePctInyear = companyModel.getRevenuePctInyear();
            String netProfit = companyModel.getNetProfit();
            String netProfitPctInyear = companyModel.getNetProfitPctInyear();
            // The report-period figures are written only when the period label is present;
            // otherwise those views keep whatever they showed before.
            if (!TextUtils.isEmpty(byYearQtr)) {
                tv_company_report.setText("(" + byYearQtr + ")");
                // Ratios get two decimals and no unit, per-share values gain 元, and growth rates
                // gain %. Revenue and profit go through stringNumToDisplay instead.
                tv_company_per.setText(TextUtils.isEmpty(per) ? "--" : CowboyMathUtil.stringNum2formate(per,2));
                tv_company_pbr.setText(TextUtils.isEmpty(pbr) ? "--" : CowboyMathUtil.stringNum2formate(pbr,2));
                tv_company_eps.setText(TextUtils.isEmpty(eps) ? "--" : CowboyMathUtil.stringNum2formate(eps,2) + "元");
                tv_company_earningNaps.setText(TextUtils.isEmpty(earningNaps) ? "--" : CowboyMathUtil.stringNum2formate(earningNaps,2) + "元");
                tv_company_operationRevenue.setText(TextUtils.isEmpty(operationRevenue) ? "--" : CowboyMathUtil.stringNumToDisplay(operationRevenue,2));
                tv_company_RevenuePctInyear.setText(TextUtils.isEmpty(revenuePctInyear) ? "--" : CowboyMathUtil.stringNum2formate(revenuePctInyear,2) + "%");
                tv_company_netProfit.setText(TextUtils.isEmpty(netProfit) ? "--" : CowboyMathUtil.stringNumToDisplay(netProfit,2));
                tv_company_netProfitPctInyear.setText(TextUtils.isEmpty(netProfitPctInyear) ? "--" : CowboyMathUtil.stringNum2formate(netProfitPctInyear, 2) + "%");
            }


            // The capital and shareholder lines are written whether or not a report period was
            // present.
            String generalCapital =  companyModel.getGeneralCapital();
            String outStandingCapital = companyModel.getOutStandingCapital();
            String totalShareholders = companyModel.getTotalShareholders();
            String majorHolder = companyModel.getMajorHolder();
            String proportionOfShareholder = companyModel.getProportionOfShareholder();
            String pctQuarterHolder = companyModel.getPctQuarterHolder();
            // Both capital figures are suffixed with 股 after stringNumToDisplay.
            tv_company_generalCapital.setText(TextUtils.isEmpty(generalCapital) ? "--" : CowboyMathUtil.stringNumToDisplay(generalCapital,2) + "股");
            tv_company_outStandingCapital.setText(TextUtils.isEmpty(outStandingCapital) ? "--" : CowboyMathUtil.stringNumToDisplay(outStandingCapital, 2) + "股");
            // The holder count is only guarded by totalShareholders being empty; pctQuarterHolder
            // shows "--" when empty and is otherwise parsed as a double, so a non-numeric value
            // there throws while building this text.
            tv_company_totalShareholders.setText(TextUtils.isEmpty(totalShareholders) ? "--" : CowboyMathUtil.stringNumToDisplay(totalShareholders, 2) + "户" + "(较上期增长" + (TextUtils.isEmpty(pctQuarterHolder) ? "--" : CowboyMathUtil.num2percent(Double.parseDouble(pctQuarterHolder)) + "%") + ")");
            tv_company_majorHolder.setText(TextUtils.isEmpty(majorHolder) ? "--" :majorHolder);
            tv_company_proportionOfShareholder.setText(TextUtils.isEmpty(proportionOfShareholder) ? "--" :CowboyMathUtil.stringNum2formate(proportionOfShareholder,2) + "%");
        }

        BasicPositionModel basicPositionModel = basicResponse.getBasicPosition();
        if(null != basicPositionModel){
            String hldOrgNum = basicPositionModel.getHldOrgNum();
            String hldFlNumEnd = basicPositionModel.getHldFlNumEnd();
            String lastHldFlNum = basicPositionModel.getLastHldFlNum();
            String hldFlPctEnd = basicPositionModel.getHldFlPctEnd();
            String yearQtr = basicPositionModel.getYearQtr();

            // The holdings subtitle is hidden, not set to "--", when the period is empty.
            if(TextUtils.isEmpty(yearQtr)){
                basic_position_subtitle_view.setVisibility(View.GONE);
            }else{
                basic_position_subtitle_view.setVisibility(View.VISIBLE);
                basic_position_subtitle_view.setText("(" + yearQtr + ")");
            }
            tv_hold_num.setText(TextUtils.isEmpty(hldOrgNum) ? "--" : hldOrgNum + "家");
            tv_hold_num_all.setText(TextUtils.isEmpty(hldFlNumEnd) ? "--" : CowboyMathUtil.stringNumToDisplay(hldFlNumEnd, 2) + "股");
            // The sign decides the prefix: "1200" gets "+" in front of its displayed form, while
            // "0" or "-300" get no prefix added.
            if (TextUtils.isEmpty(lastHldFlNum)) {
                tv_last_hold_num.setText("--");
            } else {
                if (Double.parseDouble(lastHldFlNum) > 0) {
                    tv_last_hold_num.setText(TextUtils.isEmpty(lastHldFlNum) ? "--" : "+" + CowboyMathUtil.stringNumToDisplay(lastHldFlNum, 2) + "股");
                } else {
                    tv_last_hold_num.setText(TextUtils.isEmpty(lastHldFlNum) ? "--" : CowboyMathUtil.stringNumToDisplay(lastHldFlNum, 2) + "股");
                }

            }
            // Formatted to two decimals with a % sign, or "--" when empty.
            tv_hold_perfect.setText(!TextUtils.isEmpty(hldFlPctEnd) ?  CowboyMathUtil.stringNum2formate(hldFlPctEnd,2)+ "%" : "--");
        }

        // The list is kept in a field and passed to the adapter after a header row is inserted.
        basicBonus = basicResponse.getBasicBonus();
        if(!Utils.isListEmpty(basicBonus)){
            tv_bonus_nodata.setVisibility(View.GONE);
            // A synthetic first row with the column titles (year, scheme, ex-rights date) is
            // inserted at index 0 of the returned list itself, so the adapter shows it as the
            // table header. With a null or empty list no header is added, the placeholder shows
            // instead, and the adapter is given no new list.
            BasicBonusModel basicBonusModel = new BasicBonusModel();//头部数据
            basicBonusModel.setYear("年度");
            basicBonusModel.setBonusScheme("方案");
            basicBonusModel.setExDiviDate("除权日");
            basicBonus.add(0,basicBonusModel);
            basicBonusAdapter.setList(basicBonus);
        }else{
            tv_bonus_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     *  请求收入服务
     */
    private void incomeService(String type,int serverType) {
        // A fresh task is built for every call, since an AsyncTask runs only once. The parameter
        // type shadows the field, so this method never changes the stored selection.
        IncomeAsyncTask task = new IncomeAsyncTask();
        task.setStockCode(stockCode);
        task.setType(type);     //设置主营行业或者主营产品
        task.setServiceType(serverType);        //1表示主营收入，2表示每股收益
        task.setHandler(handler);
        task.execute();
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkId) {
        // Buttons from rg_f10_income update type before requesting, so later refreshes and the
        // chart follow the selection. Buttons from rg_compare only send a request.
        switch (checkId) {
            case R.id.rb_industry:  //行业
                type = "1";
                incomeService(type, 1);
                break;
            case R.id.rb_product:  //产品
                type = "2";
                // Passes the literal "2", which equals the type just stored.
                incomeService("2", 1);
                break;
            case R.id.rb_area:   //地区
                type = "3";
                incomeService("3", 1);
                break;
            // The comparison buttons map to sub-types "1", "2" and "3" under serviceType 2 and
            // leave type unchanged.
            case R.id.rb_income:
                incomeService("1",2);
                break;
            case R.id.rb_net_profit:
                incomeService("2",2);
                break;
            case R.id.rb_every_net:
                incomeService("3",2);
                break;
        }
    }

}
