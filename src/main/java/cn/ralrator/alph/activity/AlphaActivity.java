/*
 * Shows a tree map of net money flow, either for sector categories or for the stocks of one
 * industry, depending on the launch intent's isStock flag. onCreate reads the intent, builds the
 * views and a single shared CustomAlphaWindow, then calls requestService. Each of four filter tabs
 * opens that window and records which tab opened it in type; sendResult maps the chosen row to a
 * request parameter and requests again. Results come back as handler messages to doMessage, which
 * turns the response rows into sorted TreeMapModel entries for TreeMapView. Every request and
 * refresh reads the shared fields fundType, flowType, selectNum and dayNum.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.CategoryRankAsyncTask;
import cn.ralrator.alph.asynctask.StockRankAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.customview.dialog.CustomAlphaWindow;
import cn.ralrator.alph.customview.treemap.TreeMapModel;
import cn.ralrator.alph.customview.treemap.TreeMapView;
import cn.ralrator.alph.model.CategoryRankModel;
import cn.ralrator.alph.model.RankModel;
import cn.ralrator.alph.response.CategoryRankResponse;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.ActivityUtils;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AlphaActivity extends BaseActivity implements View.OnClickListener,
		CustomAlphaWindow.OnDismissListener{

	//个股类型（true）还是板块类型（false）
	private boolean isStock;
	private String title;
	//标签类型
	private String type = "";

	public static final String FLOW_TYPE01 = "1";
	public static final String FLOW_TYPE02 = "2";

	private static final String FUND_TYPE01 = "1";
	private static final String FUND_TYPE02 = "2";
	private static final String FUND_TYPE04 = "4";

	private static final String DAY_NUM = "0";
	private static final String DAY_NUM3 = "3";
	private static final String DAY_NUM5 = "5";

	private static final String SELECT_NUM10 = "10";
	private static final String SELECT_NUM30 = "30";
	private static final String SELECT_NUM50 = "50";

	//标签数据
	private List<String> alphaTypes01,alphaTypes02,alphaTypes03,alphaTypes04;

	//标签类型
	private int index01 = 0;
	private int index02 = 0;
	private int index03 = 0;
	private int index04 = 0;

	//类别排名model列表
	private ArrayList<TreeMapModel> treeMapModels = new ArrayList<>();
	//标签切换util
	private CustomAlphaWindow customAlphaWindow;
	//刷新动画
	private ImageView iv_stock_play;
	private Animation rotate;

	private String fundType = FUND_TYPE01;
	private String flowType = FLOW_TYPE01;
	private String selectNum = SELECT_NUM10;
	private String dayNum = DAY_NUM;

	private TextView tv_alpha_type01,tv_alpha_type02,tv_alpha_type03,tv_alpha_type04;
	private ImageView iv_alpha_type01,iv_alpha_type02,iv_alpha_type03,iv_alpha_type04;
	private TreeMapView treeMapView;
	private TextView noDataView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alpha);
		//获取是否为个股数据
		Intent intent = getIntent();
		// Defaults to the sector-category mode when the extra is absent.
		isStock = intent.getBooleanExtra("isStock",false);
		title = intent.getStringExtra("title");
		initView();
		if(isStock){
			// The third constructor argument is 3 in stock mode and 4 otherwise, matching the
			// third tab being hidden in stock mode by initView.
			customAlphaWindow = new CustomAlphaWindow(this,this,3);
		}else{
			customAlphaWindow = new CustomAlphaWindow(this,this,4);
		}
		// Runs after initView, so the request uses the filter values it read from the intent.
		requestService();
	}

	private void initView() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.back_dark_selector);
		if (TextUtils.isEmpty(title)){
			toolbar.setTitle(R.string.alpha);
		} else {
			toolbar.setTitle(title);
		}
		toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
		setSupportActionBar(toolbar);
		//返回键监听
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		//更新按钮
		iv_stock_play = findViewById(R.id.iv_user_new_or_modify);
		iv_stock_play.setImageResource(R.drawable.krefresh02_selector);
		iv_stock_play.setVisibility(View.VISIBLE);
		iv_stock_play.setOnClickListener(this);
		//刷新动画设置
		rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
		if (rotate != null) {
			iv_stock_play.startAnimation(rotate);
		} else {
			iv_stock_play.setAnimation(rotate);
			iv_stock_play.startAnimation(rotate);
		}
		iv_stock_play.clearAnimation();

		//说明按钮
		ImageView imageView = findViewById(R.id.iv_chat_new_or_modify);
		imageView.setImageResource(R.mipmap.icon_new_stock);
		imageView.setVisibility(View.VISIBLE);
		imageView.setOnClickListener(this);
		//初始化标签控件
		LinearLayout ll_alpha_type01 = findViewById(R.id.ll_alpha_type01);
		ll_alpha_type01.setOnClickListener(this);
		LinearLayout ll_alpha_type02 = findViewById(R.id.ll_alpha_type02);
		ll_alpha_type02.setOnClickListener(this);
		LinearLayout ll_alpha_type03 = findViewById(R.id.ll_alpha_type03);
		ll_alpha_type03.setOnClickListener(this);
		// A missing or empty flowType extra falls back to FLOW_TYPE01, so flowType is non-empty
		// from here on.
		flowType = getIntent().getStringExtra("flowType");
		if(TextUtils.isEmpty(flowType)){
			flowType = FLOW_TYPE01;
		}
		if(isStock){
			// In stock mode the filter values and tab positions come from the launcher; other
			// modes keep the field defaults.
			fundType = getIntent().getStringExtra("fundType");
			dayNum = getIntent().getStringExtra("dayNum");
			selectNum = getIntent().getStringExtra("selectNum");
			index01 = getIntent().getIntExtra("tabDay",0);
			index02 = getIntent().getIntExtra("tabFlow",0);
			index03 = getIntent().getIntExtra("tabFund",0);
			index04 = getIntent().getIntExtra("tabSelect",0);
			ll_alpha_type03.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
		} else {
			ll_alpha_type03.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.VISIBLE);
		}
		// index02 is recomputed from flowType, so whatever tabFlow supplied is replaced: "1" gives
		// 0, any other value gives 1.
		index02 = FLOW_TYPE01.equals(flowType)?0:1;
		LinearLayout ll_alpha_type04 = findViewById(R.id.ll_alpha_type04);
		ll_alpha_type04.setOnClickListener(this);
		//初始化标签数据数组
		tv_alpha_type01 = findViewById(R.id.tv_alpha_type01);
		tv_alpha_type02 = findViewById(R.id.tv_alpha_type02);
		tv_alpha_type03 = findViewById(R.id.tv_alpha_type03);
		tv_alpha_type04 = findViewById(R.id.tv_alpha_type04);
		iv_alpha_type01 = findViewById(R.id.iv_alpha_type01);
		iv_alpha_type02 = findViewById(R.id.iv_alpha_type02);
		iv_alpha_type03 = findViewById(R.id.iv_alpha_type03);
		iv_alpha_type04 = findViewById(R.id.iv_alpha_type04);
		alphaTypes01 = Arrays.asList(getResources().getStringArray(R.array.alphaType01));
		// Each tab index must lie within its resource array, otherwise get throws on launch.
		tv_alpha_type01.setText(alphaTypes01.get(index01));
		alphaTypes02 = Arrays.asList(getResources().getStringArray(R.array.alphaType02));
		tv_alpha_type02.setText(alphaTypes02.get(index02));
		alphaTypes03 = Arrays.asList(getResources().getStringArray(R.array.alphaType03));
		tv_alpha_type03.setText(alphaTypes03.get(index03));
		alphaTypes04 = Arrays.asList(getResources().getStringArray(R.array.alphaType04));
		tv_alpha_type04.setText(alphaTypes04.get(index04));
		//初始化TreeMapView
		treeMapView = findViewById(R.id.tree_map_view);
		treeMapView.setContext(this);
		treeMapView.setStock(isStock);
		// The tree map heading follows flowType, the same rule sendResult applies when the flow
		// tab changes.
		treeMapView.setTitle(FLOW_TYPE01.equals(flowType)?"累计净流入":"累计净流出");
		noDataView = findViewById(R.id.nodata_view);
		noDataView.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Paired with pageOff in onStop under the same page key and arguments.
		CowboyAgent.pageOn(this, "PLATE_SCAN", "", "", "1");
	}

	@Override
	protected void onStop() {
		super.onStop();
		CowboyAgent.pageOff(this, "PLATE_SCAN", "", "", "1");
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// Starts the spinner and requests again with the current filters.
			case R.id.iv_user_new_or_modify:
				if(rotate != null){
					iv_stock_play.startAnimation(rotate);
				}else{
					iv_stock_play.setAnimation(rotate);
					iv_stock_play.startAnimation(rotate);
				}
				requestService();
				break;
			case R.id.iv_chat_new_or_modify:
				//说明界面
				ActivityUtils.skipActivity(this,"https://help.example/app/hui/2017/HU-1110/shiShiLiangHuaShuoMing.html","","","");
				break;
			case R.id.ll_alpha_type01:
				// type records which tab opened the window; sendResult and onDismiss read it to
				// know which tab to update.
				type = "0";
				// Tapping the tab whose arrow is already selected closes the window; any other tab
				// first closes whatever is open, selects only its own arrow, then refills the
				// shared window with its list and current index anchored at the tapped view.
				if(iv_alpha_type01.isSelected()){
					iv_alpha_type01.setSelected(false);
					customAlphaWindow.dismissWindow();
				}else{
					customAlphaWindow.dismissWindow();
					iv_alpha_type01.setSelected(true);
					iv_alpha_type02.setSelected(false);
					iv_alpha_type03.setSelected(false);
					iv_alpha_type04.setSelected(false);
					customAlphaWindow.setWindowData(alphaTypes01,index01);
					customAlphaWindow.showWindow(v);
				}
				break;
			case R.id.ll_alpha_type02:
				type = "1";
				if(iv_alpha_type02.isSelected()){
					iv_alpha_type02.setSelected(false);
					customAlphaWindow.dismissWindow();
				}else{
					customAlphaWindow.dismissWindow();
					iv_alpha_type01.setSelected(false);
					iv_alpha_type02.setSelected(true);
					iv_alpha_type03.setSelected(false);
					iv_alpha_type04.setSelected(false);
					customAlphaWindow.setWindowData(alphaTypes02,index02);
					customAlphaWindow.showWindow(v);
				}
				break;
			case R.id.ll_alpha_type03:
				type = "2";
				if(iv_alpha_type03.isSelected()){
					iv_alpha_type03.setSelected(false);
					customAlphaWindow.dismissWindow();
				}else{
					customAlphaWindow.dismissWindow();
					iv_alpha_type01.setSelected(false);
					iv_alpha_type02.setSelected(false);
					iv_alpha_type03.setSelected(true);
					iv_alpha_type04.setSelected(false);
					customAlphaWindow.setWindowData(alphaTypes03,index03);
					customAlphaWindow.showWindow(v);
				}
				break;
			case R.id.ll_alpha_type04:
				type = "3";
				if(iv_alpha_type04.isSelected()){
					iv_alpha_type04.setSelected(false);
					customAlphaWindow.dismissWindow();
				}else{
					customAlphaWindow.dismissWindow();
					iv_alpha_type01.setSelected(false);
					iv_alpha_type02.setSelected(false);
					iv_alpha_type03.setSelected(false);
					iv_alpha_type04.setSelected(true);
					customAlphaWindow.setWindowData(alphaTypes04,index04);
					customAlphaWindow.showWindow(v);
				}
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void doMessage(Message msg) {
		super.doMessage(msg);
		Bundle bundle = msg.getData();
		// A null status is treated as a connection failure, shown as a toast, and nothing else is
		// checked.
		String status = bundle.getString("status");
		String statusInfo = bundle.getString("statusInfo");
		if (status == null) {
			showToast(R.string.tip_connect_io_exception);
			return;
		}
		if (msg.what == CowboyHandlerKey.CATEGORY_RANK_HANDLER_KEY) {
			CategoryRankResponse categoryRankResponse = bundle.getParcelable("response");
			// A missing response body is dropped silently, leaving the current map on screen.
			if (categoryRankResponse == null) {
				return;
			}
			if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
				ArrayList<CategoryRankModel> rankModels = categoryRankResponse.getCategoryRank();
				// An empty or null list swaps the map for the no-data view instead of drawing an
				// empty map.
				if (Utils.isListEmpty(rankModels)) {
					treeMapView.setVisibility(View.GONE);
					noDataView.setVisibility(View.VISIBLE);
				} else {
					treeMapView.setVisibility(View.VISIBLE);
					noDataView.setVisibility(View.GONE);
					// Cleared first, so add(i, ...) in the loop always inserts at the end and the
					// list holds only this response.
					treeMapModels.clear();
					double flow = 0.00;
					for (int i = 0, len = rankModels.size(); i < len; i++) {
						// The value shown depends on flowType: with FLOW_TYPE02 each tile uses
						// total net outflow, otherwise total net inflow.
						flow = FLOW_TYPE02.equals(flowType) ? rankModels.get(i).getTotalNetOutflow() : rankModels.get(i).getTotalNetInflow();
						TreeMapModel treeMapModel = new TreeMapModel(rankModels.get(i).getIndustryName(), rankModels.get(i).getIndustryId(), flow, rankModels.get(i).getAvgPxChgRatio());
						treeMapModels.add(i, treeMapModel);
					}
					Collections.sort(treeMapModels, TreeMapModel.flowSort);
					//  提供 设置 资金类型(fundtype)， 累计天数 (dateNum)、流入还是流出(flowType)、选股的股票根数（selectNum）的方法
					treeMapView.setFundType(fundType, dayNum, flowType, selectNum);
					treeMapView.setTabType(index01, index02, index03, index04);
					treeMapView.setTreeMaps(treeMapModels);
				}
			} else {
				showToast(statusInfo);
			}
		}else if (msg.what == CowboyHandlerKey.STOCK_CATEGORY_RANK_HANDLER_KEY) {
			CategoryRankResponse stockRankResponse = bundle.getParcelable("response");
			if (stockRankResponse == null) {
				return;
			}
			if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
				ArrayList<RankModel> stockRankModels = stockRankResponse.getStockRank();
				if (Utils.isListEmpty(stockRankModels)) {
					treeMapView.setVisibility(View.GONE);
					noDataView.setVisibility(View.VISIBLE);
				} else {
					treeMapView.setVisibility(View.VISIBLE);
					noDataView.setVisibility(View.GONE);
					treeMapModels.clear();
					double flow = 0.00;
					for (int i = 0, len = stockRankModels.size(); i < len; i++) {
						// Same inflow/outflow choice as the category path, using the per-stock
						// fields.
						flow = FLOW_TYPE02.equals(flowType) ? stockRankModels.get(i).getNetOutflow() : stockRankModels.get(i).getNetInflow();
						TreeMapModel treeMapModel = new TreeMapModel(stockRankModels.get(i).getStockName(), stockRankModels.get(i).getStockCode(), flow, stockRankModels.get(i).getPxChgRatio());
						treeMapModels.add(i, treeMapModel);
					}
					Collections.sort(treeMapModels, TreeMapModel.flowSort);
					treeMapView.setTreeMaps(treeMapModels);
				}
			} else {
				showToast(statusInfo);
			}
		}
	}

	@Override
	public void sendResult(String text,int index) {
		// Stays -1 if type was never set by a tab click, in which case no tab changes but a
		// request is still sent.
		int position = -1;
		switch(type){
			case "0":
				position = 0;
				break;
			case "1":
				position = 1;
				break;
			case "2":
				position = 2;
				break;
			case "3":
				position = 3;
				break;
		}
		switch(position){
			case 0:
				tv_alpha_type01.setText(text);
				index01 = index;
				// Example: the first tab with index 1 sets dayNum to DAY_NUM3; an index outside 0
				// to 2 updates the label and index01 but keeps the previous dayNum.
				switch(index){
					case 0:
						dayNum = DAY_NUM;
						break;
					case 1:
						dayNum = DAY_NUM3;
						break;
					case 2:
						dayNum = DAY_NUM5;
						break;
				}
				break;
			case 1:
				tv_alpha_type02.setText(text);
				index02 = index;
				switch(index){
					case 0:
						// Changes the heading at once, before the new data arrives.
						treeMapView.setTitle("累计净流入");
						flowType = FLOW_TYPE01;
						break;
					case 1:
						treeMapView.setTitle("累计净流出");
						flowType = FLOW_TYPE02;
						break;
				}
				break;
			case 2:
				tv_alpha_type03.setText(text);
				index03 = index;
				switch(index){
					case 0:
						fundType = FUND_TYPE01;
						break;
					case 1:
						fundType = FUND_TYPE02;
						break;
					case 2:
						fundType = FUND_TYPE04;
						break;
				}
				break;
			case 3:
				tv_alpha_type04.setText(text);
				index04 = index;
				switch(index){
					case 0:
						selectNum = SELECT_NUM10;
						break;
					case 1:
						selectNum = SELECT_NUM30;
						break;
					case 2:
						selectNum = SELECT_NUM50;
						break;
				}
				break;
		}
		// Every selection triggers a new request, even if the chosen row equals the current one.
		requestService();
	}

	@Override
	public void onDismiss() {
		// Only the arrow of the tab that last opened the window is deselected, using the same
		// type-to-position mapping as sendResult.
		int position = -1;
		switch(type){
			case "0":
				position = 0;
				break;
			case "1":
				position = 1;
				break;
			case "2":
				position = 2;
				break;
			case "3":
				position = 3;
				break;
		}
		switch(position){
			case 0:
				iv_alpha_type01.setSelected(false);
				break;
			case 1:
				iv_alpha_type02.setSelected(false);
				break;
			case 2:
				iv_alpha_type03.setSelected(false);
				break;
			case 3:
				iv_alpha_type04.setSelected(false);
				break;
		}
	}

	private void getCategoryRank(String fundType,String flowType,String selectNum,String dayNum) {
		// A new task is built for each request because an AsyncTask instance can run only once;
		// its results are posted to handler.
		CategoryRankAsyncTask categoryRankAsyncTask = new CategoryRankAsyncTask();
		categoryRankAsyncTask.setHandler(handler);
		categoryRankAsyncTask.setFundType(fundType);
		categoryRankAsyncTask.setFlowType(flowType);
		categoryRankAsyncTask.setSelectNum(selectNum);
		categoryRankAsyncTask.setDayNum(dayNum);
		categoryRankAsyncTask.execute();
	}

	/**
	 * Same as getCategoryRank, with industryId added to restrict the ranking to one industry.
	 */
	private void getStockRank(String fundType,String flowType,String selectNum,String dayNum,String industryId) {
		StockRankAsyncTask stockRankAsyncTask = new StockRankAsyncTask();
		stockRankAsyncTask.setHandler(handler);
		stockRankAsyncTask.setFundType(fundType);
		stockRankAsyncTask.setFlowType(flowType);
		stockRankAsyncTask.setSelectNum(selectNum);
		stockRankAsyncTask.setDayNum(dayNum);
		stockRankAsyncTask.setIndustryId(industryId);
		stockRankAsyncTask.execute();
	}

	/**
	 * 按当前筛选条件请求个股或板块排名
	 */
	private void requestService() {
		// industryId is read from the launch intent on each request, so it stays fixed for the
		// life of the activity while the other filters change.
		if(isStock){
			Intent intent = getIntent();
			String industryId = intent.getStringExtra ("industryId");
			getStockRank(fundType,flowType,selectNum,dayNum,industryId);
		}else{
			getCategoryRank(fundType,flowType,selectNum,dayNum);
		}
	}
}
