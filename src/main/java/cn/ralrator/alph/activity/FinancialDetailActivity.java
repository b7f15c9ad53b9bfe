/*
 * Shows one stock's financial statements as a grid of per-period columns that can be dragged
 * sideways inside a vertical scroll view. onCreate reads the stock and the starting tab from the
 * Intent, wires the type tabs, period buttons and label column, then requests data. Each tap on a
 * tab or period button updates SelectType and qtr and sends a new request.
 * FinancialDetailAsynctask reports back through handler to doMessage, which passes a successful
 * FinanceResponse to setInfoData; that clears container and adds one column per period using the
 * builder for the current SelectType.
 */
package cn.ralrator.alph.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.FinancialDetailAsynctask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.CustomDataLinearLayout;
import cn.ralrator.alph.customview.CustomLinearLayout;
import cn.ralrator.alph.customview.MyScrollView;
import cn.ralrator.alph.model.FinanceAssetsModel;
import cn.ralrator.alph.model.FinanceCashModel;
import cn.ralrator.alph.model.FinanceIndexModel;
import cn.ralrator.alph.model.FinanceModel;
import cn.ralrator.alph.model.FinanceProfitModel;
import cn.ralrator.alph.response.FinanceResponse;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the click listener for all nine tab and period buttons; the back arrow uses its own
 * anonymous listener instead.
 */
public class FinancialDetailActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Label column beside the data columns. It is rebuilt with the label list of the chosen
	 * statement whenever a type tab is tapped, and it is handed handler as well.
	 */
	private CustomLinearLayout ll_financial_item;

	private String stockName;
	/**
	 * The empty default is overwritten in onCreate by the Intent extra, which is null when that
	 * extra is absent; the value is sent with every request.
	 */
	private String stockCode = "";
	/**
	 * Copy of stockCode that is used only in the title text.
	 */
	private String stockCodeShow = "";

	// 1=基本指标，2=利润表，3=资产负债表，4=现金流量表
	private int SelectType = 0;
	/**
	 * Report period sent with each request and shown in the empty-data message. A null value,
	 * taken from qtrs[0], stands for the latest report, and qtr is reset to it whenever a type tab
	 * is tapped.
	 */
	private String qtr = "";
	/**
	 * Indexed in the same order as allReports. Slot 0 is null for the latest-period button, and
	 * slots 1 to 4 belong to the year, middle, first and third buttons, so onClick can use a
	 * button's position directly as the index.
	 */
	private String qtrs[] = { null, "年报", "中报", "一季报", "三季报", };

	/**
	 * 标题、返回键
	 */
	private TextView titleView;
	/**
	 * Back arrow in the title bar; its click goes through onBackPressed.
	 */
	private ImageView backView;
	/**
	 * Outer vertical scroller; its touch listener coordinates it with horizontalScrollView during
	 * sideways drags.
	 */
	private ScrollView verticalScroll;

	private TextView tv_financial_report_index;
	private TextView tv_financial_report_profit;
	private TextView tv_financial_report_negative;
	private TextView tv_financial_report_cash;
	private TextView tv_financial_report_lasted;
	private TextView tv_financial_report_year;
	private TextView tv_financial_report_middle;
	private TextView tv_financial_report_first;
	private TextView tv_financial_report_third;
	/**
	 * Statement type tabs in the order index, profit, balance sheet, cash. Position i matches
	 * SelectType i + 1 and the index passed to the label column.
	 */
	private TextView[] allTypes;
	/**
	 * Period buttons; position i matches qtrs[i] and the which argument of setCheck(1, which).
	 */
	private TextView[] allReports;

	/**
	 * Row label lists loaded from resources, one per statement type. The label column receives the
	 * list that belongs to the current type.
	 */
	private List<String> financeIndex;
	private List<String> financeProfits;
	private List<String> financeAssets;
	private List<String> financeCash;

	// 数据展示
	private MyScrollView horizontalScrollView;
	/**
	 * Holds the data columns. setInfoData empties it before every render, so it only ever shows
	 * the latest response.
	 */
	private LinearLayout container;

	/**
	 * Starting tab taken from the Intent, normally 0 to 3. Any other value selects no tab and
	 * builds no label column. It also leaves SelectType outside 1..4, so setInfoData draws
	 * nothing.
	 */
	private int index;
	/**
	 * Set in initView to a quarter of the display width and used as the width of each data column;
	 * a 1080 px display gives 270 px columns.
	 */
	private int width = 0;
	/**
	 * Half the display width, for example 540 px on a 1080 px display, used as the width of the
	 * empty-data message.
	 */
	private int tv_width = 0;

	// 用来行数那自动适应的行数
	private int lineCount15 = 0;
	private int lineCount16 = 0;
	private int lineCount19 = 0;
	private int lineCount21 = 0;
	private int lineCount41 = 0;
	private int lineCount44 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initToolbar and initView look up their views.
		setContentView(R.layout.activity_financial_detail);

		Intent intent = getIntent();

		// The extras are read before initToolbar runs because the title is built from stockName
		// and stockCodeShow. A missing name appears as the text null in the title.
		stockCode = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE);
		stockCodeShow = stockCode;
		stockName = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME);
		index = intent.getIntExtra("index", 0);

		// SelectType is 1-based while the tabs are 0-based, so index 2 becomes SelectType 3. Both
		// the first request and setInfoData use this value.
		SelectType = index + 1;

		initToolbar();
		// initView must run before any response is handled, because setInfoData relies on
		// container and width, which are set there.
		initView();

		// The first request always asks for the latest period, matching the highlight that
		// setCheck(0, index) puts on the first period button.
		qtr = qtrs[0];
		getDataFromService(index + 1, qtr);

	}

	/**
	 * 初始化标题栏
	 */
	private void initToolbar() {
		titleView = findViewById(R.id.tv_title);
		// The title joins name, code and a fixed suffix, for example name X and code Y give X(Y)
		// followed by the suffix.
		titleView.setText(stockName + "(" + stockCodeShow + ")-财报详情");

		backView = findViewById(R.id.btn_back);
		// The back arrow calls onBackPressed so that it closes the screen the same way as the
		// system back key.
		backView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Looks up and wires every view, loads the label arrays, sets up the drag coordination and the
	 * label column for the starting tab, then measures the display. It must run after
	 * setContentView.
	 */
	private void initView() {
		tv_financial_report_index = findViewById(R.id.tv_financial_report_index);
		tv_financial_report_index.setOnClickListener(this);
		tv_financial_report_profit = findViewById(R.id.tv_financial_report_profit);
		tv_financial_report_profit.setOnClickListener(this);
		tv_financial_report_negative = findViewById(R.id.tv_financial_report_negative);
		tv_financial_report_negative.setOnClickListener(this);
		tv_financial_report_cash = findViewById(R.id.tv_financial_report_cash);
		tv_financial_report_cash.setOnClickListener(this);
		// setCheck relies on this array order, and it matches the order of the type cases in
		// onClick.
		allTypes = new TextView[] { tv_financial_report_index,
				tv_financial_report_profit, tv_financial_report_negative,
				tv_financial_report_cash };

		// The id spelled repot is also the one onClick switches on, so the layout, this lookup and
		// that case must be kept in step.
		tv_financial_report_lasted = findViewById(R.id.tv_financial_repot_lasted);
		tv_financial_report_lasted.setOnClickListener(this);
		tv_financial_report_year = findViewById(R.id.tv_financial_report_year);
		tv_financial_report_year.setOnClickListener(this);
		tv_financial_report_middle = findViewById(R.id.tv_financial_report_middle);
		tv_financial_report_middle.setOnClickListener(this);
		tv_financial_report_first = findViewById(R.id.tv_financial_report_first);
		tv_financial_report_first.setOnClickListener(this);
		tv_financial_report_third = findViewById(R.id.tv_financial_report_third);
		tv_financial_report_third.setOnClickListener(this);
		// The order lasted, year, middle, first, third is what lets qtrs and setCheck share one
		// index.
		allReports = new TextView[] { tv_financial_report_lasted,
				tv_financial_report_year, tv_financial_report_middle,
				tv_financial_report_first, tv_financial_report_third };

		// Highlights the starting type tab and resets the period row so that only its first button
		// is highlighted.
		setCheck(0, index);

		// Arrays.asList returns fixed-size lists backed by the resource arrays, so any add or
		// remove on them throws UnsupportedOperationException.
		financeIndex = Arrays.asList(getResources().getStringArray(
				R.array.financeIndex));
		financeProfits = Arrays.asList(getResources().getStringArray(
				R.array.financeProfit));
		financeAssets = Arrays.asList(getResources().getStringArray(
				R.array.financeAssets));
		financeCash = Arrays.asList(getResources().getStringArray(
				R.array.financeCash));

		// 数据展示
		horizontalScrollView = findViewById(R.id.horizontal_scroll);
		horizontalScrollView.setHorizontalScrollBarEnabled(true);
		container = findViewById(R.id.container);

		verticalScroll = findViewById(R.id.vertical_scroll);
		// Watches touches on the vertical scroller without consuming them: returning false lets
		// the scroller still handle every event.
		verticalScroll.setOnTouchListener(new View.OnTouchListener() {

			// X position of the last ACTION_DOWN, kept in the listener across the events of one
			// gesture.
			float oldX = 0;

			public boolean onTouch(View view, MotionEvent event) {

				int action = event.getAction();

				if (action == MotionEvent.ACTION_DOWN) {
					oldX = event.getX();
				}
				if (action == MotionEvent.ACTION_MOVE) {
					float newX = event.getX();
					// A drift of more than 60 px from the down position counts as a sideways drag.
					// horizontalScrollView is then disabled, and the vertical scroller asks its
					// parents not to intercept the rest of the gesture. For example, a down at
					// x=100 followed by a move to x=170 crosses the threshold, while a move to
					// x=150 does not.
					if (Math.abs(newX - oldX) > 60) {
						horizontalScrollView.setEnabled(false);
						verticalScroll.requestDisallowInterceptTouchEvent(true);
					}
				}
				// Lifting the finger undoes both changes, so the next gesture starts from the
				// normal state.
				if (action == MotionEvent.ACTION_UP) {
					verticalScroll.requestDisallowInterceptTouchEvent(false);
					horizontalScrollView.setEnabled(true);
				}
				return false;
			}

		});

		ll_financial_item = findViewById(R.id.ll_financial_item);
		// Builds the label column for the starting tab with the same lists that onClick uses; an
		// index outside 0..3 leaves it unbuilt.
		switch (index) {
		case 0:
			ll_financial_item.onCreateView(index, handler, financeIndex);
			break;
		case 1:
			ll_financial_item.onCreateView(index, handler, financeProfits);
			break;
		case 2:
			ll_financial_item.onCreateView(index, handler, financeAssets);
			break;
		case 3:
			ll_financial_item.onCreateView(index, handler, financeCash);
			break;

		default:
			break;
		}

		// getWidth on the default display gives the screen width in pixels, which is then split
		// into the column width and the empty-message width.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		// tv_width must be taken before width is divided, because both are derived from the full
		// display width held in width at this point.
		tv_width = width / 2;
		width = width / 4;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports resume and pause to the analytics agent; these calls stay paired across onResume
		// and onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish is called after the default back handling; finishActivity only wraps finish.
		finishActivity();
	}

	/**
	 * 结束当前界面
	 */
	private void finishActivity() {

		finish();

	}

	@Override
	public void onClick(View v) {

		// Updates qtr, SelectType and the highlighting for the tapped button, then falls through
		// to a single request. Period buttons keep the current type, while type buttons reset the
		// period to latest and rebuild the label column.
		switch (v.getId()) {
		// Period buttons: the qtrs index and the setCheck position are the same number, from 0 for
		// latest to 4.
		case R.id.tv_financial_repot_lasted:
			qtr = qtrs[0];
			setCheck(1, 0);
			break;
		case R.id.tv_financial_report_year:
			qtr = qtrs[1];
			setCheck(1, 1);
			break;
		case R.id.tv_financial_report_middle:
			qtr = qtrs[2];
			setCheck(1, 2);
			break;
		case R.id.tv_financial_report_first:
			qtr = qtrs[3];
			setCheck(1, 3);
			break;
		case R.id.tv_financial_report_third:
			qtr = qtrs[4];
			setCheck(1, 4);
			break;
		case R.id.tv_financial_report_index:
			// Type tabs: SelectType holds the 1-based statement number, while setCheck and the
			// label column take the 0-based position; for example, the cash tab sets 4 and passes
			// 3.
			SelectType = 1;
			setCheck(0, 0);
			qtr = qtrs[0];
			// Rebuilding the label column here keeps its rows matched to the statement that the
			// next response will draw.
			ll_financial_item.onCreateView(0, handler, financeIndex);
			break;
		case R.id.tv_financial_report_profit:
			SelectType = 2;
			setCheck(0, 1);
			qtr = qtrs[0];
			ll_financial_item.onCreateView(1, handler, financeProfits);
			break;
		case R.id.tv_financial_report_negative:
			SelectType = 3;
			setCheck(0, 2);
			qtr = qtrs[0];
			ll_financial_item.onCreateView(2, handler, financeAssets);
			break;
		case R.id.tv_financial_report_cash:
			SelectType = 4;
			setCheck(0, 3);
			qtr = qtrs[0];
			ll_financial_item.onCreateView(3, handler, financeCash);
			break;

		default:
			break;
		}

		// Reached after every click, so a tap on the button that is already selected still sends a
		// fresh request.
		getDataFromService(SelectType, qtr);

	}

	/**
	 * Group 0 selects the type tab at which and moves the period highlight back to the first
	 * button; group 1 only moves the period highlight to which. Other group values change nothing.
	 * A which outside the array leaves every tab unselected, or every period button white.
	 */
	private void setCheck(int group, int which) {
		if (0 == group) {
			for (int i = 0; i < allTypes.length; i++) {
				if (which == i) {
					allTypes[which].setSelected(true);
				} else {
					allTypes[i].setSelected(false);
				}
			}
			for (int i = 0; i < allReports.length; i++) {
				// The period row is reset together with the type because every type tap also
				// resets qtr to the latest period.
				if (0 == i) {
					allReports[i].setBackgroundResource(R.drawable.shape_blue);
				} else {
					allReports[i].setBackgroundResource(R.drawable.shape_white);
				}
			}
		} else if (1 == group) {
			for (int i = 0; i < allReports.length; i++) {
				if (which == i) {
					allReports[which]
							.setBackgroundResource(R.drawable.shape_blue);
				} else {
					allReports[i].setBackgroundResource(R.drawable.shape_white);
				}
			}
		}
	}

	/**
	 * 调用服务端接口服务
	 */
	private void getDataFromService(int finType, String qtr) {

		// A progress dialog is shown before each request and is dismissed in doMessage when the
		// result message arrives. A fresh task object is built on every call.
		showProgressDialog();
		FinancialDetailAsynctask financialDetailAsynctask = new FinancialDetailAsynctask();
		financialDetailAsynctask.setStockCode(stockCode);
		// finType goes out as a decimal string, so 3 becomes "3"; qtr is passed unchanged and is
		// null for the latest period. The parameter shadows the field but holds the same value at
		// both call sites.
		financialDetailAsynctask.setFinType(finType + "");
		financialDetailAsynctask.setQtr(qtr);
		// Results come back as messages on handler and are handled in doMessage under
		// F10_FINANCIAL_DETAIL_HANDLER_KEY.
		financialDetailAsynctask.setHandler(handler);

		financialDetailAsynctask.execute();
	}

	@Override
	protected void doMessage(Message reqMsg) {
		super.doMessage(reqMsg);
		// Dispatches on reqMsg.what. The financial key renders the request result or reports its
		// failure, and each of the six SEND_VALUE keys stores one line count.
		switch (reqMsg.what) {
		case CowboyHandlerKey.F10_FINANCIAL_DETAIL_HANDLER_KEY:
			// The dialog is dismissed first, so it closes on every outcome, including a missing
			// response.
			dismissDialog();
			Bundle bundle15 = reqMsg.getData();
			String status2 = bundle15.getString("status");
			String statusInfo2 = bundle15.getString("statusInfo");
			// A null status is shown as a connection error. A non-null status with no parcelable
			// response shows nothing at all.
			if (null == status2) {
				showToast(R.string.tip_connect_io_exception);
			} else {
				FinanceResponse response = (FinanceResponse) bundle15
						.getParcelable("response");
				if (reqMsg.what == CowboyHandlerKey.F10_FINANCIAL_DETAIL_HANDLER_KEY && response != null) {
					// Rendering needs both a response and the success status; any other status
					// shows statusInfo as a toast.
					if (CowboyResponseStatus.SUCCESS_STATUS.equals(status2)) {
						// setInfoData draws according to SelectType at the moment the message
						// arrives, not the type the request was sent for.
						setInfoData(response);
					} else {
						showToast(statusInfo2);
					}

				}

			}
			break;
		case CowboyHandlerKey.SEND_VALUE15_HANDLER_KEY:
			// Each line count is unboxed from reqMsg.obj, so obj must be an Integer. The count
			// only takes effect the next time resetCashData builds columns; rows built earlier
			// keep the value that was stored then, which is 0 at start.
			lineCount15 = (Integer) reqMsg.obj;
			break;
		case CowboyHandlerKey.SEND_VALUE16_HANDLER_KEY:
			lineCount16 = (Integer) reqMsg.obj;
			break;
		case CowboyHandlerKey.SEND_VALUE19_HANDLER_KEY:
			lineCount19 = (Integer) reqMsg.obj;
			break;
		case CowboyHandlerKey.SEND_VALUE21_HANDLER_KEY:
			lineCount21 = (Integer) reqMsg.obj;
			break;
		case CowboyHandlerKey.SEND_VALUE41_HANDLER_KEY:
			lineCount41 = (Integer) reqMsg.obj;
			break;
		case CowboyHandlerKey.SEND_VALUE44_HANDLER_KEY:
			lineCount44 = (Integer) reqMsg.obj;
			break;
		}
	}

	/**
	 * Picks the list for the current SelectType and replaces the whole grid with it. A SelectType
	 * outside 1..4 leaves the grid empty after clearing.
	 */
	private void setInfoData(FinanceResponse response) {

		// Scrolling back to the start first means that a new statement or period always opens at
		// its first column.
		horizontalScrollView.smoothScrollTo(0, 0);
		if (null != container) {
			// Every previous column or empty message is removed, so a response never adds to an
			// older one.
			container.removeAllViews();
		}
		// Only the list that matches SelectType is read from the response; the others stay null.
		List<FinanceIndexModel> list0 = null;
		ArrayList<FinanceProfitModel> list1 = null;
		ArrayList<FinanceAssetsModel> list2 = null;
		ArrayList<FinanceCashModel> list3 = null;
		switch (SelectType) {
		case 1:
			list0 = response.getData();
			// A list with at least one model is drawn. A null or empty list falls back to
			// setEmptyView, whose text depends on the current qtr.
			if (null != list0 && 0 != list0.size()) {
				resetIndexData(list0);
			} else {
				setEmptyView();
			}
			break;
		case 2:
			list1 = response.getProfits();
			if (null != list1 && 0 != list1.size()) {
				resetProfitsData(list1);
			} else {
				setEmptyView();
			}
			break;
		case 3:
			list2 = response.getAssets();
			if (null != list2 && 0 != list2.size()) {
				resetAssetsData(list2);
			} else {
				setEmptyView();
			}
			break;
		case 4:
			list3 = response.getCash();
			if (null != list3 && 0 != list3.size()) {
				resetCashData(list3);
			} else {
				setEmptyView();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Adds a single message view, half the screen wide and as tall as the container, in place of
	 * the columns.
	 */
	private void setEmptyView() {
		TextView tv = new TextView(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(tv_width, ViewGroup.LayoutParams.MATCH_PARENT);
		tv.setLayoutParams(lp);
		tv.setTextSize(15);
		tv.setPadding(0, Utils.dip2px(20), 0, 0);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		// With qtr null, meaning the latest period, the generic no-data string is shown. Otherwise
		// the period label is appended, for example qtr 中报 gives 该公司没有披露中报.
		if (null == qtr) {
			tv.setText(getString(R.string.noData));
		} else {
			tv.setText("该公司没有披露" + qtr);
		}
		// It is added to the container that setInfoData has just emptied, so it is the only child.
		container.addView(tv);
	}

	/**
	 * 基本指标
	 */
	private void resetIndexData(List<FinanceIndexModel> list) {

		// Builds one column per model in list order, so the first model becomes the leftmost
		// column. Each column holds exactly 21 cells, and a cell's position is its row: adding or
		// removing a branch shifts every later row down or up.
		int l = list.size();

		for (int i = 0; i < l; i++) {

			FinanceIndexModel model = list.get(i);

			List<FinanceModel> listData = new ArrayList<FinanceModel>();
			// 21:0-第一列，1-20:指标
			for (int j = 0; j < 21; j++) {

				FinanceModel valueModel = new FinanceModel();

				// Cell 0 joins year and qtr with no separator. Type-1 cells with empty text sit at
				// positions 1, 5, 11, 16 and 18; every other cell is type 0.
				if (j == 0) {
					valueModel.setType(0);
					valueModel.setText(model.getYear() + model.getQtr());
					listData.add(valueModel);

				} else if (j == 1) {
					valueModel.setType(1);
					valueModel.setText("");
					listData.add(valueModel);
				} else if (j == 2) {
					// Positions 2 to 4 and 6 to 10 go through numDisplay with 2 places. From
					// position 12 on, values go through getStrUp with 2 places and get a unit
					// appended: % for most positions and 次 for position 15.
					valueModel.setType(0);
					valueModel
							.setText(CowboyMathUtil.numDisplay(model.getIncJ(),
									2));
					listData.add(valueModel);
				} else if (j == 3) {
					valueModel.setType(0);
					valueModel
							.setText(CowboyMathUtil.numDisplay(model.getIncI(),
									2));
					listData.add(valueModel);
				} else if (j == 4) {
					valueModel.setType(0);
					valueModel
							.setText(CowboyMathUtil.numDisplay(model.getIncB(),
									2));
					listData.add(valueModel);
				} else if (j == 5) {
					valueModel.setType(1);
					valueModel.setText("");
					listData.add(valueModel);
				} else if (j == 6) {
					valueModel.setType(0);
					valueModel
							.setText(CowboyMathUtil.numDisplay(model.getEpsP(),
									2));
					listData.add(valueModel);
				} else if (j == 7) {
					valueModel.setType(0);
					valueModel
							.setText(CowboyMathUtil.numDisplay(model.getBps(),
									2));
					listData.add(valueModel);
				} else if (j == 8) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getPsCR(), 2));
					listData.add(valueModel);
				} else if (j == 9) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getPsUP(), 2));
					listData.add(valueModel);
				} else if (j == 10) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getPsNetVal(), 2));
					listData.add(valueModel);
				} else if (j == 11) {
					valueModel.setType(1);
					valueModel.setText("");
					listData.add(valueModel);
				} else if (j == 12) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.getStrUp(
							model.getRoea(), 2) + "%");
					listData.add(valueModel);
				} else if (j == 13) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.getStrUp(
							model.getRoed(), 2) + "%");
					listData.add(valueModel);
				} else if (j == 14) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.getStrUp(
							model.getSelRint(), 2) + "%");
					listData.add(valueModel);
				} else if (j == 15) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.getStrUp(
							model.getOpeStci(), 2)
							+ "次");
					listData.add(valueModel);
				} else if (j == 16) {
					valueModel.setType(1);
					valueModel.setText("");
					listData.add(valueModel);
				} else if (j == 17) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.getStrUp(
							model.getCapLab(), 2) + "%");
					listData.add(valueModel);
				} else if (j == 18) {
					valueModel.setType(1);
					valueModel.setText("");
					listData.add(valueModel);
				} else if (j == 19) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.getStrUp(
							model.getRisMnp(), 2) + "%");
					listData.add(valueModel);
				} else if (j == 20) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.getStrUp(
							model.getRisTr(), 2) + "%");
					listData.add(valueModel);
				}
			}
			// Each column is a vertical CustomDataLinearLayout, a quarter of the screen wide and
			// as tall as its parent, filled from listData.
			CustomDataLinearLayout tempLinearLayout = new CustomDataLinearLayout(
					this);
			LayoutParams lp = new LayoutParams(width,
					LayoutParams.MATCH_PARENT);
			tempLinearLayout.setLayoutParams(lp);
			tempLinearLayout.setOrientation(LinearLayout.VERTICAL);
			tempLinearLayout.onCreateView(listData);
			container.addView(tempLinearLayout);
		}

	}

	/**
	 * 利润表
	 */
	private void resetProfitsData(List<FinanceProfitModel> list) {

		// Uses the same column scheme as resetIndexData with 28 cells per model. Only position 21
		// is a type-1 blank, and every value goes through numDisplay with 2 places.
		int l1 = list.size();

		for (int i = 0; i < l1; i++) {

			FinanceProfitModel model = list.get(i);

			List<FinanceModel> listData = new ArrayList<FinanceModel>();
			// 28:0-第一列，1-27:收入、成本
			for (int j = 0; j < 28; j++) {

				FinanceModel valueModel = new FinanceModel();

				if (j == 0) {
					valueModel.setType(0);
					valueModel.setText(model.getYear() + model.getQtr());
					listData.add(valueModel);
				} else if (j == 1) {
					valueModel.setType(0);
					// Positions 1, 3, 13, 16, 18, 24 and 25 are also flagged with setProfit(true),
					// and the flag travels with the FinanceModel into the column view.
					valueModel.setProfit(true);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getTotalOperatingIncome(), 2));
					listData.add(valueModel);
				} else if (j == 2) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getOperatingIncome(), 2));
					listData.add(valueModel);
				} else if (j == 3) {
					valueModel.setType(0);
					valueModel.setProfit(true);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getTotalOperatingCosts(), 2));
					listData.add(valueModel);
				} else if (j == 4) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getLessOperatingCosts(), 2));
					listData.add(valueModel);
				} else if (j == 5) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getTaxAndSurcharges(), 2));
					listData.add(valueModel);
				} else if (j == 6) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getSalesExpense(), 2));
					listData.add(valueModel);
				} else if (j == 7) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getManagementCosts(), 2));
					listData.add(valueModel);
				} else if (j == 8) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getFinancialExpenses(), 2));
					listData.add(valueModel);
				} else if (j == 9) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getLossOfAssets(), 2));
					listData.add(valueModel);
				} else if (j == 10) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getPlusChangeValue(), 2));
					listData.add(valueModel);
				} else if (j == 11) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getInvestmentIncome(), 2));
					listData.add(valueModel);
				} else if (j == 12) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getGainsAndLosses(), 2));
					listData.add(valueModel);
				} else if (j == 13) {
					valueModel.setType(0);
					valueModel.setProfit(true);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getOperatingProfit(), 2));
					listData.add(valueModel);
				} else if (j == 14) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getNonOperatingIncome(), 2));
					listData.add(valueModel);
				} else if (j == 15) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getOperatingExpenses(), 2));
					listData.add(valueModel);
				} else if (j == 16) {
					valueModel.setType(0);
					valueModel.setProfit(true);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getTotalProfit(), 2));
					listData.add(valueModel);
				} else if (j == 17) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getIncomeTax(), 2));
					listData.add(valueModel);
				} else if (j == 18) {
					valueModel.setType(0);
					valueModel.setProfit(true);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getNetProfit(), 2));
					listData.add(valueModel);
				} else if (j == 19) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getProfitParentOwner(), 2));
					listData.add(valueModel);
				} else if (j == 20) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getMinorityGainsLosses(), 2));
					listData.add(valueModel);
				} else if (j == 21) {
					valueModel.setType(1);
					valueModel.setText("");
					listData.add(valueModel);
				} else if (j == 22) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getPerShareEarning(), 2));
					listData.add(valueModel);
				} else if (j == 23) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getPerShareDilutedEarning(), 2));
					listData.add(valueModel);
				} else if (j == 24) {
					valueModel.setType(0);
					valueModel.setProfit(true);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getOtherComprehensiveIncome(), 2));
					listData.add(valueModel);
				} else if (j == 25) {
					valueModel.setType(0);
					valueModel.setProfit(true);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getTotalComprehensiveIncome(), 2));
					listData.add(valueModel);
				} else if (j == 26) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getParentTotalIncome(), 2));
					listData.add(valueModel);
				} else if (j == 27) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getMinShareholdersTotal(), 2));
					listData.add(valueModel);
				}
			}
			// Like the other builders, each column is appended to container in list order, with
			// the first model leftmost.
			CustomDataLinearLayout tempLinearLayout = new CustomDataLinearLayout(
					this);
			LayoutParams lp = new LayoutParams(width,
					LayoutParams.MATCH_PARENT);
			tempLinearLayout.setLayoutParams(lp);
			tempLinearLayout.setOrientation(LinearLayout.VERTICAL);
			tempLinearLayout.onCreateView(listData);
			container.addView(tempLinearLayout);
		}

	}

	/**
	 * 资产负债表
	 */
	private void resetAssetsData(List<FinanceAssetsModel> list) {

		// Builds 59 cells per model. Cell 0 is the period, and type-1 blanks sit at positions 1,
		// 13, 28, 41 and 50. All other positions hold numDisplay values with 2 places, forming the
		// runs 2-12, 14-27, 29-40, 42-49 and 51-58.
		int l2 = list.size();

		for (int i = 0; i < l2; i++) {

			FinanceAssetsModel model = list.get(i);

			List<FinanceModel> listData = new ArrayList<FinanceModel>();
			// 59:0-第一列，1-58:资产、负债
			for (int j = 0; j < 59; j++) {

				FinanceModel valueModel = new FinanceModel();

				if (j == 0) {
					valueModel.setType(0);
					valueModel.setText(model.getYear() + model.getQtr());
					listData.add(valueModel);
				} else if (j == 1) {
					valueModel.setType(1);
					valueModel.setText("");
					listData.add(valueModel);
				} else if (j == 2) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getMoneyFunds(), 2));
					listData.add(valueModel);
				} else if (j == 3) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getTransactionalAssets(), 2));
					listData.add(valueModel);
				} else if (j == 4) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getBillReceivable(), 2));
					listData.add(valueModel);
				} else if (j == 5) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getNetReceivables(), 2));
					listData.add(valueModel);
				} else if (j == 6) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getPrepayments(), 2));
					listData.add(valueModel);
				} else if (j == 7) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getInterestReceivable(), 2));
					listData.add(valueModel);
				} else if (j == 8) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getDividendReceivable(), 2));
					listData.add(valueModel);
				} else if (j == 9) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getOtherAccounts(), 2));
					listData.add(valueModel);
				} else if (j == 10) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getNetInventory(), 2));
					listData.add(valueModel);
				} else if (j == 11) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getNonCurrentAssets(), 2));
					listData.add(valueModel);
				} else if (j == 12) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getTotalCurrentAssets(), 2));
					listData.add(valueModel);
				} else if (j == 13) {
					valueModel.setType(1);
					valueModel.setText("");
					listData.add(valueModel);
				} else if (j == 14) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getFinancialAssets(), 2));
					listData.add(valueModel);
				}else if(j==15){
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getMaturityInvestments(),2));
					listData.add(valueModel);
				}else if(j==16){
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getLongTermReceivables(), 2));
					listData.add(valueModel);
				}else if(j == 17){
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getEquityInvestment(), 2));
					listData.add(valueModel);
				}else if (j == 18) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getRealEstate(), 2));
					listData.add(valueModel);
				} else if (j == 19) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getNetfixedAssets(), 2));
					listData.add(valueModel);
				} else if (j == 20) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getConstructinProgress(), 2));
					listData.add(valueModel);
				} else if (j == 21) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getIntangibleAssets(), 2));
					listData.add(valueModel);
				} else if (j == 22) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getDevelopmentExpenditure(), 2));
					listData.add(valueModel);
				} else if (j == 23) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getGoodWill(), 2));
					listData.add(valueModel);
				} else if (j == 24) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getPrepaidExpenses(), 2));
					listData.add(valueModel);
				} else if (j == 25) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getDeferredTaxAssets(), 2));
					listData.add(valueModel);
				} else if (j == 26) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getNonAssetsSum(), 2));
					listData.add(valueModel);
				} else if (j == 27) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getTotalAssets(), 2));
					listData.add(valueModel);
				} else if (j == 28) {
					valueModel.setType(1);
					valueModel.setText("");
					listData.add(valueModel);
				} else if (j == 29) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getShortTermLoan(), 2));
					listData.add(valueModel);
				} else if (j == 30) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getTradingLiabilities(), 2));
					listData.add(valueModel);
				} else if (j == 31) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getBillsPayable(), 2));
					listData.add(valueModel);
				} else if (j == 32) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getAccountsReceivable(), 2));
					listData.add(valueModel);
				} else if (j == 33) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getAdvanceReceipts(), 2));
					listData.add(valueModel);
				} else if (j == 34) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getPayableToEmployees(), 2));
					listData.add(valueModel);
				} else if (j == 35) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getTaxesPayable(), 2));
					listData.add(valueModel);
				} else if (j == 36) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getInterestPayable(), 2));
					listData.add(valueModel);
				} else if (j == 37) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getDividendPayable(), 2));
					listData.add(valueModel);
				} else if (j == 38) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getOtherPayables(), 2));
					listData.add(valueModel);
				} else if (j == 39) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getNotCurrentLiabilities(), 2));
					listData.add(valueModel);
				} else if (j == 40) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getCurrentLiabilitySum(), 2));
					listData.add(valueModel);
				} else if (j == 41) {
					valueModel.setType(1);
					valueModel.setText("");
					listData.add(valueModel);
				} else if (j == 42) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getLongTermLoan(), 2));
					listData.add(valueModel);
				} else if (j == 43) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getBondsPayable(), 2));
					listData.add(valueModel);
				} else if (j == 44) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getLongTermPayables(), 2));
					listData.add(valueModel);
				} else if (j == 45) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getSpecialPayables(), 2));
					listData.add(valueModel);
				} else if (j == 46) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getExpectedLiabilities(), 2));
					listData.add(valueModel);
				} else if (j == 47) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getIncomeTaxLiabilities(), 2));
					listData.add(valueModel);
				} else if (j == 48) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getNonCurrentLiabilitySum(), 2));
					listData.add(valueModel);
				} else if (j == 49) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getTotalLiabilities(), 2));
					listData.add(valueModel);
				} else if (j == 50) {
					valueModel.setType(1);
					valueModel.setText("");
					listData.add(valueModel);
				} else if (j == 51) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getShareCapital(), 2));
					listData.add(valueModel);
				} else if (j == 52) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getCapitalReserveFund(), 2));
					listData.add(valueModel);
				} else if (j == 53) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getSurplusReserve(), 2));
					listData.add(valueModel);
				} else if (j == 54) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getUndistributedProfit(), 2));
					listData.add(valueModel);
				} else if (j == 55) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getEquityOfParentCompany(), 2));
					listData.add(valueModel);
				} else if (j == 56) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getMinorityInterests(), 2));
					listData.add(valueModel);
				} else if (j == 57) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getOwnersEquity(), 2));
					listData.add(valueModel);
				} else if (j == 58) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getLiabilitiesOwnersEquity(), 2));
					listData.add(valueModel);
				}
			}
			// Four columns of this quarter-screen width together span the full display width.
			CustomDataLinearLayout tempLinearLayout = new CustomDataLinearLayout(
					this);
			LayoutParams lp = new LayoutParams(width,
					LayoutParams.MATCH_PARENT);
			tempLinearLayout.setLayoutParams(lp);
			tempLinearLayout.setOrientation(LinearLayout.VERTICAL);
			tempLinearLayout.onCreateView(listData);
			container.addView(tempLinearLayout);
		}

	}

	/**
	 * 现金流量表
	 */
	private void resetCashData(List<FinanceCashModel> list) {

		// Builds 60 cells per model, with type-1 blanks at positions 1, 12, 25 and 38. Positions
		// 15, 16, 19, 21, 41 and 44 also carry the line count that doMessage stored for the
		// matching SEND_VALUE key: the last count received, or 0 if none has arrived yet.
		int l3 = list.size();

		for (int i = 0; i < l3; i++) {

			FinanceCashModel model = list.get(i);

			List<FinanceModel> listData = new ArrayList<FinanceModel>();
			// 60:0-第一列，1-59:现金流量
			for (int j = 0; j < 60; j++) {

				FinanceModel valueModel = new FinanceModel();

				if (j == 0) {
					valueModel.setType(0);
					valueModel.setText(model.getYear() + model.getQtr());
					listData.add(valueModel);
				} else if (j == 1) {
					valueModel.setType(1);
					valueModel.setText("");
					listData.add(valueModel);
				} else if(j==2){
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(model.getSalesProvideCash(), 2));
					listData.add(valueModel);
				}else if(j==3){
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(model.getTaxRefund(), 2));
					listData.add(valueModel);
				}else if(j==4){
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(model.getRelateOperateCash(), 2));
					listData.add(valueModel);
				}else if(j==5){
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(model.getOperateInflowCash(), 2));
					listData.add(valueModel);
				} else if (j == 6) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getGoodsLaborCash(), 2));
					listData.add(valueModel);
				} else if (j == 7) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getEmployeesCash(), 2));
					listData.add(valueModel);
				} else if (j == 8) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getPayTaxes(), 2));
					listData.add(valueModel);
				} else if (j == 9) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getOperateActiveCash(), 2));
					listData.add(valueModel);
				} else if (j == 10) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getOperateOutflow(), 2));
					listData.add(valueModel);
				} else if (j == 11) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getOperateNetCash(), 2));
					listData.add(valueModel);
				} else if (j == 12) {
					valueModel.setType(1);
					valueModel.setText("");
					listData.add(valueModel);
				}else if(j == 13){
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(model.getBackInvestCash(), 2));
					listData.add(valueModel);
				}else if(j==14){
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(model.getReceiveInvestCash(), 2));
					listData.add(valueModel);
				} else if (j == 15) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getFilNetCash(), 2));
					// setLineCount passes lineCount15 along with the cell; rows without such a
					// call leave the line count unset.
					valueModel.setLineCount(lineCount15);
					listData.add(valueModel);
				} else if (j == 16) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getSubsidiaryNetCash(), 2));
					valueModel.setLineCount(lineCount16);
					listData.add(valueModel);
				} else if (j == 17) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getOtherActiveCash(), 2));
					listData.add(valueModel);
				} else if (j == 18) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getInvestInflowCash(), 2));
					listData.add(valueModel);
				} else if (j == 19) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getFilPayCash(), 2));
					// Position 19 takes lineCount19 in the same way, so it reflects only the
					// messages handled before this build.
					valueModel.setLineCount(lineCount19);
					listData.add(valueModel);
				} else if (j == 20) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getInvestPayCash(), 2));
					listData.add(valueModel);
				} else if (j == 21) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getSubsidiaryPayNetCash(), 2));
					valueModel.setLineCount(lineCount21);
					listData.add(valueModel);
				} else if (j == 22) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getOtherInvestPayCash(), 2));
					listData.add(valueModel);
				} else if (j == 23) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getInvestActiveInflowCash(), 2));
					listData.add(valueModel);
				} else if (j == 24) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getInvestActiveNetCash(), 2));
					listData.add(valueModel);
				} else if (j == 25) {
					valueModel.setType(1);
					valueModel.setText("");
					listData.add(valueModel);
				} else if (j == 26) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getLoanCash(), 2));
					listData.add(valueModel);
				} else if (j == 27) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getFinanceCash(), 2));
					listData.add(valueModel);
				} else if (j == 28) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getFinanceInflowCash(), 2));
					listData.add(valueModel);
				} else if (j == 29) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getPayDeptCash(), 2));
					listData.add(valueModel);
				} else if (j == 30) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getPayDPICash(), 2));
					listData.add(valueModel);
				} else if (j == 31) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getPayOtherCash(), 2));
					listData.add(valueModel);
				} else if (j == 32) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getPayOtherFinCash(), 2));
					listData.add(valueModel);
				} else if (j == 33) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getFinanceNetCash(), 2));
					listData.add(valueModel);
				} else if (j == 34) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getRateEffectCash(), 2));
					listData.add(valueModel);
				} else if (j == 35) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getEquivalentNetCash(), 2));
					listData.add(valueModel);
				} else if (j == 36) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getBeginBalance(), 2));
					listData.add(valueModel);
				} else if (j == 37) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getEndBalance(), 2));
					listData.add(valueModel);
				} else if (j == 38) {
					valueModel.setType(1);
					valueModel.setText("");
					listData.add(valueModel);
				}else if(j == 39){
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(model.getNetProfit(), 2));
					listData.add(valueModel);
				}else if(j==40){
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(model.getImpairmentAssets(), 2));
					listData.add(valueModel);
				}else if (j == 41) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getFixDepreciation(), 2));
					// Positions 41 and 44 are the two line-count rows in the second half of the
					// column; they use lineCount41 and lineCount44.
					valueModel.setLineCount(lineCount41);
					listData.add(valueModel);
				} else if (j == 42) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getIntangibleAmortisation(), 2));
					listData.add(valueModel);
				} else if (j == 43) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getLongAmortisation(), 2));
					listData.add(valueModel);
				} else if (j == 44) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getFidLessIncome(), 2));
					valueModel.setLineCount(lineCount44);
					listData.add(valueModel);
				} else if (j == 45) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getFixLosses(), 2));
					listData.add(valueModel);
				} else if (j == 46) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getFairValueLosses(), 2));
					listData.add(valueModel);
				} else if (j == 47) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(model.getFinancialExpenses(),
									2));
					listData.add(valueModel);
				} else if (j == 48) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getInvestmentLoss(), 2));
					listData.add(valueModel);
				} else if(j == 49){
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(model.getTaxDecrease(), 2));
					listData.add(valueModel);
				}else if (j == 50) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getTaxIncrease(), 2));
					listData.add(valueModel);
				} else if(j == 51){
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(model.getInventorDecrease(), 2));
					listData.add(valueModel);
				}else if (j==52) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(model.getReceiveDecrease(), 2));
					listData.add(valueModel);
				}else if(j==53){
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(model.getReceiveIncrease(), 2));
					listData.add(valueModel);
				}else if (j == 54) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getIndOperateNetCash(), 2));
					listData.add(valueModel);
				} else if (j == 55) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getEndMoneyBalance(), 2));
					listData.add(valueModel);
				} else if (j == 56) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getBeginMoneyBalance(), 2));
					listData.add(valueModel);
				} else if (j == 57) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getMonyeEndBalance(), 2));
					listData.add(valueModel);
				} else if (j == 58) {
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(
							model.getMonyeBeginBalance(), 2));
					listData.add(valueModel);
				} else if(j==59){
					valueModel.setType(0);
					valueModel.setText(CowboyMathUtil.numDisplay(model.getEquivalentNetCash2(), 2));
					listData.add(valueModel);
				}
			}

			CustomDataLinearLayout tempLinearLayout = new CustomDataLinearLayout(
					this);
			LayoutParams lp = new LayoutParams(width,
					LayoutParams.MATCH_PARENT);
			tempLinearLayout.setLayoutParams(lp);
			tempLinearLayout.setOrientation(LinearLayout.VERTICAL);

			// onCreateView receives the full 60-cell list at once; the column is added to
			// container only after it has been filled.
			tempLinearLayout.onCreateView(listData);

			container.addView(tempLinearLayout);
		}

	}

}
