/*
 * Shows one stock's basic financial figures (per-share data, profit, balance sheet and cash flow)
 * in a tab. The caller sets the stock with setData, onCreateView binds the views and starts
 * FinancialAsynctask with the base class handler, and the result returns through doMessage. After
 * the base checks, setInfoData formats each value into its text view. Tapping one of the four
 * section rows opens FinancialDetailActivity with an index that picks the section, and refreshData
 * runs the fetch again for the current stock.
 */
package cn.ralrator.alph.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.FinancialDetailActivity;
import cn.ralrator.alph.asynctask.FinancialAsynctask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.model.FindBasicModel;
import cn.ralrator.alph.response.FinBasicResponse;
import cn.ralrator.alph.utils.CowboyMathUtil;

public class FinancialFragment extends BaseFragment implements View.OnClickListener {

    /**
     * stockCode starts empty, so the refreshData and onClick guards see empty until setData runs;
     * stockName stays null until then.
     */
    private String stockCode = "", stockName;

    private TextView epsP;
    private TextView bps;
    private TextView psCR;
    private TextView psUP;
    private TextView psNetVal;
    private TextView roea;
    private TextView operateIncome;
    private TextView operateProfit;
    private TextView netProfit;
    private TextView netProfitYOY;
    private TextView operateTotalIncomeYOY;
    private TextView totalAssets;
    private TextView totalDebt;
    private TextView totalOwnerEquity;
    private TextView operateNetCash;
    private TextView investNetCash;
    private TextView financNetCash;
    private RelativeLayout layout_financial_index;
    private RelativeLayout layout_financial_profit;
    private RelativeLayout layout_financial_negative;
    private RelativeLayout layout_financial_cash;
    private String stockCodeShow="";

    /**
     * Holds the last parcel received for the financial key, even when its status was not a
     * success.
     */
    private FinBasicResponse response = null;

    /**
     * Must be called before onCreateView, because that method fetches with whatever stockCode is
     * set; a later change needs refreshData to take effect.
     */
    public void setData(String stockCode,String stockName,String stockCodeShow) {
        this.stockCode = stockCode;
        this.stockName=stockName;
        this.stockCodeShow=stockCodeShow;
    }
    //供外部调用刷新页面数据
    public void refreshData(){
        // An empty code triggers no request.
        if(!TextUtils.isEmpty(stockCode)){
            getInfoData(stockCode);
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the fragment manager.
        View view = inflater.inflate(R.layout.financial_tab_layout, container, false);
        initView(view);
        // The fetch starts on every view creation rather than through the lazy hooks, so a
        // re-created view fetches again.
        getInfoData(stockCode);
        return view;
    }

    private void initView(View view) {
        layout_financial_index = view.findViewById(R.id.layout_financial_index);
        // All four section rows share this fragment as their click listener; onClick tells them
        // apart by id.
        layout_financial_index.setOnClickListener(this);
        layout_financial_profit = view.findViewById(R.id.layout_financial_profit);
        layout_financial_profit.setOnClickListener(this);
        layout_financial_negative = view.findViewById(R.id.layout_financial_negative);
        layout_financial_negative.setOnClickListener(this);
        layout_financial_cash = view.findViewById(R.id.layout_financial_cash);
        layout_financial_cash.setOnClickListener(this);

        epsP = view.findViewById(R.id.tv_company_epsP);
        bps = view.findViewById(R.id.tv_company_bps);
        psCR = view.findViewById(R.id.tv_company_psCR);
        psUP = view.findViewById(R.id.tv_company_psUP);
        psNetVal = view.findViewById(R.id.tv_company_psNetVal);
        roea = view.findViewById(R.id.tv_company_roea);
        operateIncome = view.findViewById(R.id.tv_company_operateIncome);
        operateProfit = view.findViewById(R.id.tv_company_operateProfit);
        netProfit = view.findViewById(R.id.tv_company_netProfit);
        netProfitYOY = view.findViewById(R.id.tv_company_netProfitYOY);
        operateTotalIncomeYOY = view.findViewById(R.id.tv_company_operateTotalIncomeYOY);
        totalAssets = view.findViewById(R.id.tv_company_totalAssets);
        totalDebt = view.findViewById(R.id.tv_company_totalDebt);
        totalOwnerEquity = view.findViewById(R.id.tv_company_totalOwnerEquity);
        operateNetCash = view.findViewById(R.id.tv_company_operateNetCash);
        investNetCash = view.findViewById(R.id.tv_company_investNetCash);
        financNetCash = view.findViewById(R.id.tv_company_financNetCash);
    }

    @Override
    public void onClick(View v) {
        // Both code and name must be set, since both are passed to the detail screen.
        if(TextUtils.isEmpty(stockCode)||TextUtils.isEmpty(stockName)){
            return;
        }
        Intent intent = new Intent(mActivity, FinancialDetailActivity.class);
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE,stockCode);
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME,stockName);
        // Index row maps to 0, profit to 1, negative to 2; any other id, including the cash row,
        // maps to 3.
        if(v.getId()==R.id.layout_financial_index){
            intent.putExtra("index",0);
        }else if(v.getId()==R.id.layout_financial_profit){
            intent.putExtra("index",1);
        }else if(v.getId()==R.id.layout_financial_negative){
            intent.putExtra("index",2);
        }else {
            intent.putExtra("index",3);
        }
        startActivity(intent);
    }

    /**处理handler的response数据消息*/
    @Override
    protected void doMessage(Message msg) {
        // Calling super first means the forced-logout statuses are handled before this fragment's
        // own processing.
        super.doMessage(msg);
        Bundle data = msg.getData();
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        // A null status is treated as a connection failure and returns before msg.what is checked,
        // so it applies to every message this handler receives.
        if (status == null) {
            showToast(R.string.tip_connect_io_exception);
            return;
        }
        // Messages with other keys get only the base handling above.
        if (msg.what == CowboyHandlerKey.F10_FINANCIAL_HANDLER_KEY) {
            response = data.getParcelable("response");
            // A missing response shows nothing and gives no toast.
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    setInfoData(response);
                } else {
                    // The server's statusInfo text is shown as is.
                    showToast(statusInfo);
                }
            }
        }
    }

    /**
     * For each field, an empty value shows "--"; otherwise numDisplay formats it with 2 decimals.
     * Return on equity and the two year-on-year ratios use getStrByPrecisionUp with 2 digits plus
     * a "%" suffix, and an empty ratio shows only "--" without "%".
     */
    private void setInfoData(FinBasicResponse response) {
        FindBasicModel findBasic = response.getFindBasic();
        // If there is no basic model, the views keep whatever text they had before.
        if (findBasic != null) {
            epsP.setText(TextUtils.isEmpty(findBasic.getEpsP()) ? "--" : CowboyMathUtil.numDisplay(findBasic.getEpsP(),2));
            bps.setText(TextUtils.isEmpty(findBasic.getBps()) ? "--" : CowboyMathUtil.numDisplay(findBasic.getBps(),2));
            psCR.setText(TextUtils.isEmpty(findBasic.getPsCR()) ? "--" : CowboyMathUtil.numDisplay(findBasic.getPsCR(),2));
            psUP.setText(TextUtils.isEmpty(findBasic.getPsUP()) ? "--" : CowboyMathUtil.numDisplay(findBasic.getPsUP(),2));
            psNetVal.setText(TextUtils.isEmpty(findBasic.getPsNetVal()) ? "--" : CowboyMathUtil.numDisplay(findBasic.getPsNetVal(),2));
            roea.setText(TextUtils.isEmpty(findBasic.getRoea()) ? "--" : CowboyMathUtil.getStrByPrecisionUp(findBasic.getRoea(), 2) + "%");
            operateIncome.setText(TextUtils.isEmpty(findBasic.getOperateIncome()) ? "--" : CowboyMathUtil.numDisplay(findBasic.getOperateIncome(), 2));
            operateProfit.setText(TextUtils.isEmpty(findBasic.getOperateProfit()) ? "--" : CowboyMathUtil.numDisplay(findBasic.getOperateProfit(), 2));
            netProfit.setText(TextUtils.isEmpty(findBasic.getNetProfit()) ? "--" : CowboyMathUtil.numDisplay(findBasic.getNetProfit(), 2));
            netProfitYOY.setText(TextUtils.isEmpty(findBasic.getNetProfitYOY()) ? "--" : (CowboyMathUtil.getStrByPrecisionUp(findBasic.getNetProfitYOY(), 2)) + "%");
            operateTotalIncomeYOY.setText(TextUtils.isEmpty(findBasic.getOperateTotalIncomeYOY()) ? "--" : (CowboyMathUtil.getStrByPrecisionUp(findBasic.getOperateTotalIncomeYOY(), 2)) + "%");
            totalAssets.setText(TextUtils.isEmpty(findBasic.getTotalAssets()) ? "--" : CowboyMathUtil.numDisplay(findBasic.getTotalAssets(),2));
            totalDebt.setText(TextUtils.isEmpty(findBasic.getTotalDebt()) ? "--" : CowboyMathUtil.numDisplay(findBasic.getTotalDebt(), 2));
            totalOwnerEquity.setText(TextUtils.isEmpty(findBasic.getTotalOwnerEquity()) ? "--" : CowboyMathUtil.numDisplay(findBasic.getTotalOwnerEquity(), 2));
            operateNetCash.setText(TextUtils.isEmpty(findBasic.getOperateNetCash()) ? "--" :CowboyMathUtil.numDisplay(findBasic.getOperateNetCash(),2));
            investNetCash.setText(TextUtils.isEmpty(findBasic.getInvestNetCash()) ? "--" : CowboyMathUtil.numDisplay(findBasic.getInvestNetCash(), 2));
            financNetCash.setText(TextUtils.isEmpty(findBasic.getFinancNetCash()) ? "--" : CowboyMathUtil.numDisplay(findBasic.getFinancNetCash(), 2));
        }
    }

    /**
     * Each call creates a new task that posts to the shared handler; overlapping calls are not
     * cancelled, and each result is applied as it arrives.
     */
    private void getInfoData(String stockCode) {
        FinancialAsynctask financialAsynctask = new FinancialAsynctask();
        financialAsynctask.setStockCode(stockCode);
        financialAsynctask.setHandler(handler);
        financialAsynctask.execute();
    }
}
