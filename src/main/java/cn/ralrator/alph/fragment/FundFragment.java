/*
 * Loads fund-flow data for one stock and fills three panels: a flow circle with inflow, outflow,
 * net inflow and four category rows; a four-bar deal-size histogram; and a per-date activity
 * histogram. onCreateView and refreshData call requestService. FundAsyncTask then posts to the
 * base handler, and doMessage stores the response in a field before setData reads it. Each panel
 * is hidden, or swapped for its no-data text, when its part of the response is missing. setData
 * must be given a stock code before the view is created, because onCreateView requests with the
 * current code, which starts out empty.
 */
package cn.ralrator.alph.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.WebViewActivity;
import cn.ralrator.alph.asynctask.FundAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.customview.stockview.FundFlowCircle;
import cn.ralrator.alph.customview.stockview.HistogramEntity;
import cn.ralrator.alph.customview.stockview.HistogramView;
import cn.ralrator.alph.model.FundDealModel;
import cn.ralrator.alph.model.FundFlowsModel;
import cn.ralrator.alph.model.FundIncreaseModel;
import cn.ralrator.alph.response.FundResponse;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.DateUtil;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;

@SuppressLint({ "NewApi", "InflateParams" })
public class FundFragment extends BaseFragment {

	private String stockCode="";
	private FundResponse response;
	private FundFlowCircle fund_flow_view;
	private TextView fund_flow_in;
	private TextView fund_flow_out;
	private TextView net_inflow;
	private HistogramView fourthhistogramView;
	private HistogramView fifthhistogramView;
	private TextView tv_nodata;
	private RelativeLayout ib_layout,is_layout,os_layout,ob_layout;
	private TextView ib_pct_view,is_pct_view,os_pct_view,ob_pct_view;
	private TextView ib_value_view,is_value_view,os_value_view,ob_value_view;
	private Context context;
	private String URL = "http://host.example/app/HU-286/ziJinJieDu.html";
	private TextView fund_flow_tv_nodata;
	private LinearLayout fund_flow_layout;
	// Only the stock code is kept. A new code does not trigger a request; call refreshData for
	// that.
	public void setData(String stockCodeModel, String industry, String concept) {
		this.stockCode=stockCodeModel;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}
	// Requests again only when a code is set, unlike onCreateView, which also requests with an
	// empty code.
	public void refreshData() {
		if(!TextUtils.isEmpty(stockCode)){
			requestService();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fund_fragment, container, false);
		initView(view);
		requestService();
		return view;
	}
	private void initView(View view) {
		ImageView fund_instruction = view.findViewById(R.id.fund_instruction);
		// Opens the explanation page in WebViewActivity with a fixed title.
		fund_instruction.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
		
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("url", URL);
				intent.putExtra("title","资金解读");
				context.startActivity(intent);
				
				
			}
		});
		fund_flow_view = view.findViewById(R.id.fund_flow_view);// 饼状图，资金流向
		fund_flow_in = view.findViewById(R.id.fund_flow_in);// 资金流向-流入
		fund_flow_out = view.findViewById(R.id.fund_flow_out);// 资金流向-流出
		net_inflow = view.findViewById(R.id.net_inflow);// 资金流向-净流入
		fourthhistogramView = (HistogramView) view
				.findViewById(R.id.four_histogram_view);// 第四个图--资金成交分布
		fifthhistogramView = (HistogramView) view
				.findViewById(R.id.five_histogram_view);// 第五个图--资金活跃度
		ib_layout=view.findViewById(R.id.ib_layout);
		is_layout=view.findViewById(R.id.is_layout);
		os_layout=view.findViewById(R.id.os_layout);
		ob_layout=view.findViewById(R.id.ob_layout);
		
		ib_pct_view=view.findViewById(R.id.ib_pct_view);
		is_pct_view=view.findViewById(R.id.is_pct_view);
		os_pct_view=view.findViewById(R.id.os_pct_view);
		ob_pct_view=view.findViewById(R.id.ob_pct_view);
		
		ib_value_view=view.findViewById(R.id.ib_value_view);
		is_value_view=view.findViewById(R.id.is_value_view);
		os_value_view=view.findViewById(R.id.os_value_view);
		ob_value_view=view.findViewById(R.id.ob_value_view);
		
		tv_nodata = view.findViewById(R.id.tv_nodata);
		fund_flow_tv_nodata = view.findViewById(R.id.fund_flow_tv_nodata);
		fund_flow_layout = view.findViewById(R.id.fund_flow_layout);
	}
	protected void doMessage(Message msg) {
		super.doMessage(msg);
		Bundle bundle = msg.getData();
		String status = bundle.getString("status");
		// A missing status is reported as a connection problem for every message key, before the
		// key is checked.
		if (status == null) {
			showToast(R.string.tip_connect_io_exception);
			return;
		}
		if (msg.what == CowboyHandlerKey.FUND_HANDLER_KEY) {
			// The response is stored even when the status is not success. It is drawn only on
			// success.
			response = bundle.getParcelable("response");
			if(response==null){
				return;
			}
			if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
				setData();
			}
		}

	}
	private void setData() {
		//资金流向
		FundFlowsModel fundFlows = response.getFundFlows();
		// When flow data is absent, only the circle is hidden and the no-data text is shown.
		if(fundFlows!=null){
			fund_flow_tv_nodata.setVisibility(View.GONE);
			fund_flow_view.setVisibility(View.VISIBLE);
			String zone_buy = fundFlows.getZuLiBuyVal();
			if (TextUtils.isEmpty(zone_buy)) {
				zone_buy = "0.00";
			}
			// The colour comes from a string match, so only the exact text "0.00" gets the neutral
			// colour. For example, "0" or "0.0" get the up colour.
			if ("0.00".equals(zone_buy)) {
				fund_flow_in.setTextColor(this.getResources().getColor(R.color.stock_balance));
			} else {
				fund_flow_in.setTextColor(this.getResources().getColor(R.color.stock_up));
			}
			fund_flow_in.setText(zone_buy);
			String zone_sell = fundFlows.getZuSellVal();
			if (TextUtils.isEmpty(zone_sell)) {
				zone_sell = "0.00";
			}

			if ("0.00".equals(zone_sell)) {
				fund_flow_out.setTextColor(this.getResources().getColor(R.color.stock_balance));
			} else {
				fund_flow_out.setTextColor(this.getResources().getColor(R.color.stock_down));
			}
			fund_flow_out.setText(zone_sell);
			String atz_buy = fundFlows.getZuNetBuy();// 净流入
			if (TextUtils.isEmpty(atz_buy)) {
				net_inflow.setTextColor(this.getResources().getColor(R.color.stock_balance));
				atz_buy = "0.00";
			} else {
				// The sign of the parsed net value picks the colour, e.g. "-12.5" gives the down
				// colour and "0" gives neutral. An empty value is shown as "0.00" in neutral.
				float netinflow = Float.parseFloat(atz_buy);
				if (netinflow > 0) {
					net_inflow.setTextColor(this.getResources().getColor(R.color.stock_up));
				} else if (netinflow < 0) {
					net_inflow.setTextColor(this.getResources().getColor(R.color.stock_down));
				} else {
					net_inflow.setTextColor(this.getResources().getColor(R.color.stock_balance));
				}
			}
			net_inflow.setText(atz_buy);
			FundFlowsModel fundflows=response.getFundFlows();
			if(fundflows == null){
				fund_flow_layout.setVisibility(View.GONE);
			} else{
				fund_flow_layout.setVisibility(View.VISIBLE);
				fund_flow_tv_nodata.setVisibility(View.GONE);
				fund_flow_view.setDataModel(fundflows);
				
				// Each of the four category rows is shown only when its percentage text is
				// non-empty. The row shows the value and the percentage with a "%" added.
				if(!TextUtils.isEmpty(fundflows.getZuLiBuyPct())){
					ib_layout.setVisibility(View.VISIBLE);
					ib_value_view.setText(fundflows.getZuLiBuyVal());
					ib_pct_view.setText(fundflows.getZuLiBuyPct()+"%");
				} else{
					ib_layout.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(fundflows.getYzBuyPct())){
					is_layout.setVisibility(View.VISIBLE);
					is_value_view.setText(fundflows.getYzBuyVal());
					is_pct_view.setText(fundflows.getYzBuyPct()+"%");
				} else{
					is_layout.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(fundflows.getYzSellPct())){
					os_layout.setVisibility(View.VISIBLE);
					os_value_view.setText(fundflows.getYzSellVal());
					os_pct_view.setText(fundflows.getYzSellPct()+"%");
				} else{
					os_layout.setVisibility(View.GONE);
				}
				if(!TextUtils.isEmpty(fundflows.getZuLiSellPct())){
					ob_layout.setVisibility(View.VISIBLE);
					ob_value_view.setText(fundflows.getZuSellVal());
					ob_pct_view.setText(fundflows.getZuLiSellPct()+"%");
				} else{
					ob_layout.setVisibility(View.GONE);
				}
				// When all four percentages are empty, the whole flow layout is hidden and the
				// no-data text shown, overriding the VISIBLE set just above.
				if(TextUtils.isEmpty(fundflows.getZuLiBuyPct()) && TextUtils.isEmpty(fundflows.getYzBuyPct()) && TextUtils.isEmpty(fundflows.getYzSellPct()) && TextUtils.isEmpty(fundflows.getZuLiSellPct())) {
					fund_flow_tv_nodata.setVisibility(View.VISIBLE);
					fund_flow_layout.setVisibility(View.GONE);
				}
			}
		} else{
			fund_flow_view.setVisibility(View.GONE);
			fund_flow_tv_nodata.setVisibility(View.VISIBLE);
		}
		//资金成交分布
		FundDealModel fundDealModel = response.getFundDeal();
		if (null != fundDealModel) {
			fourthhistogramView.setVisibility(View.VISIBLE);
			// Bars are added in fixed order from largest to smallest order size. Each value is
			// converted from its string with CowboyMathUtil.strToDouble.
			ArrayList<HistogramEntity> histogramEntities = new ArrayList<>();
			HistogramEntity b_pre = new HistogramEntity(
					CowboyMathUtil.strToDouble(fundDealModel.getHugValue()),
					"超大单");
			histogramEntities.add(b_pre);
			HistogramEntity o_pre = new HistogramEntity(
					CowboyMathUtil.strToDouble(fundDealModel.getBigValue()),
					"大单");
			histogramEntities.add(o_pre);
			HistogramEntity h_pre = new HistogramEntity(
					CowboyMathUtil.strToDouble(fundDealModel.getMidValue()),
					"中单");
			histogramEntities.add(h_pre);
			HistogramEntity t_pre = new HistogramEntity(
					CowboyMathUtil.strToDouble(fundDealModel.getSmlValue()),
					"小单");
			histogramEntities.add(t_pre);
			fourthhistogramView.setHistogramEntities(histogramEntities);
		} else {
			fourthhistogramView.setVisibility(View.GONE);
		}

		// 资金活跃度
		ArrayList<FundIncreaseModel> fundIncreaseModel = response.getFundIncrease();
		// One bar per entry in list order, with the fund change as height and the formatted date
		// as label. An empty or missing list shows the no-data text instead.
		if (!Utils.isListEmpty(fundIncreaseModel)) {
			tv_nodata.setVisibility(View.GONE);
			fifthhistogramView.setVisibility(View.VISIBLE);
			ArrayList<HistogramEntity> histogramEntities = new ArrayList<>();
			for (int i = 0; i < fundIncreaseModel.size(); i++) {
				HistogramEntity pre = new HistogramEntity(
						CowboyMathUtil.strToDouble(fundIncreaseModel.get(i).getChangeFund()),
						DateUtil.formatDate(fundIncreaseModel.get(i).getDate()));
				histogramEntities.add(pre);
			}
			fifthhistogramView.setHistogramEntities(histogramEntities);
		} else {
			fifthhistogramView.setVisibility(View.GONE);
			tv_nodata.setVisibility(View.VISIBLE);
		}

	}

	//请求网络
	private void requestService(){
		// The task reports back through the base handler, so the result is handled in doMessage.
		FundAsyncTask fundAT = new FundAsyncTask();
		fundAT.setStockCode(stockCode);
		fundAT.setHandler(handler);
		fundAT.execute();
	}
}
