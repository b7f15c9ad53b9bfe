/*
 * Shows financial index tables for one stock, identified by the code and name in the launching
 * intent. onCreate sets the title, wires the radio group and builds the list, then requests index
 * type "1". Each radio change starts a new MainIndexAsyncTask with type "2", "1" or "3". Replies
 * arrive in doMessage through the shared handler. There, the response's by-date, by-quarter and
 * by-year series become up to three list entries of types 1, 2 and 3 for the adapter to show.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.MainIndexAdapter;
import cn.ralrator.alph.asynctask.MainIndexAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.RecycleViewDivider;
import cn.ralrator.alph.customview.stockview.ColumnEntity;
import cn.ralrator.alph.model.MainIndexModel;
import cn.ralrator.alph.response.MainIndexResponse;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 个股F10-公司指数Activity
 */
public class CompanyIndexActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	private String stockCode = "";
	/**
	 * Same value as stockCode; used only in the title text.
	 */
	private String stockCodeShow = "";
	private String stockName;
	private TextView titleView;
	private ImageView backView;

	private RadioGroup rg_company_index;
	private ArrayList<MainIndexModel> mainIndexList = new ArrayList<MainIndexModel>();
	private MainIndexAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_index);
		Intent intent = getIntent();
		stockCode = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE);
		stockCodeShow = stockCode;
		stockName = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME);
		initToolbar();
		initView();
		initRecyclerView();
		// Runs after initRecyclerView because doMessage uses the adapter; type "1" is the same
		// type the net-profit button requests.
		requestService("1");
	}

	private void initToolbar() {
		titleView = findViewById(R.id.tv_title);
		titleView.setText(stockName+"("+stockCodeShow+")-"+getString(R.string.f10_company_index));
		backView = findViewById(R.id.btn_back);
		backView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	//初始化指标列表
	private void initRecyclerView() {
		RecyclerView mRecyclerView = findViewById(R.id.main_index_recycler_view);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(layoutManager);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setHasFixedSize(true);///固定视图大小
		adapter = new MainIndexAdapter(CompanyIndexActivity.this);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.VERTICAL,20,R.color.bg_color));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
	}

	/**
	 * Each call starts a new task with the current stock code; doMessage replaces the whole list
	 * with the result.
	 */
	private void requestService(String indexType){
		showProgressDialog();
		MainIndexAsyncTask asyncTask = new MainIndexAsyncTask();
		asyncTask.setHandler(handler);
		asyncTask.setStockCode(stockCode);
		asyncTask.setIndexType(indexType);
		asyncTask.execute();
	}
	
	private void initView() {
		rg_company_index = findViewById(R.id.rg_company_index);
		rg_company_index.setOnCheckedChangeListener(this);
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

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finishActivity();
	}

	// 退出页面时处理
	private void finishActivity() {
		finish();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
		// Only these three buttons trigger a request; any other id is ignored.
		switch (checkedId){
			case R.id.rb_company_eps:
				requestService("2");
				break;
			case R.id.rb_company_netProfit:
				requestService("1");
				break;
			case R.id.rb_company_operationRevenue:
				requestService("3");
				break;
			default:
				break;
		}
	}

	@Override
	protected void doMessage(Message msg) {
		super.doMessage(msg);
		Bundle bundle = msg.getData();
		String status = bundle.getString("status");
		String statusInfo = bundle.getString("statusInfo");
		// When there is no status the request failed. The list is cleared and the adapter is
		// notified, so the old rows are removed.
		if (status == null) {
			dismissDialog();
			mainIndexList.clear();
			adapter.notifyDataSetChanged();
			return;
		}
		if (msg.what == CowboyHandlerKey.MAIN_INDEX_HANDLER_KEY) {
			// The dialog is dismissed only here or when the status is missing.
			dismissDialog();
			MainIndexResponse response = (bundle.getParcelable("response"));
			if (response != null) {
				if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
					// Clearing first means that switching index type never leaves rows from the
					// previous type behind.
					mainIndexList.clear();
					ArrayList<ColumnEntity> dateList = response.getByDate();
					// Only non-empty series are added, always in the order date, quarter, year.
					// Example: an empty by-date series with filled quarter and year series yields
					// two entries, of types 2 and 3.
					if (dateList != null && dateList.size() > 0) {
						MainIndexModel model = new MainIndexModel();
						model.setType(1);
						model.setIndexItem(dateList);
						mainIndexList.add(model);
					}
					ArrayList<ColumnEntity> qtrList = response.getByQtr();
					if (qtrList != null && qtrList.size() > 0) {
						MainIndexModel model = new MainIndexModel();
						model.setType(2);
						model.setIndexItem(qtrList);
						mainIndexList.add(model);
					}
					ArrayList<ColumnEntity> yearList = response.getByYear();
					if (yearList != null && yearList.size() > 0) {
						MainIndexModel model = new MainIndexModel();
						model.setType(3);
						model.setIndexItem(yearList);
						mainIndexList.add(model);
					}
					adapter.setMainIndexList(mainIndexList);
					adapter.notifyDataSetChanged();
				} else {// 其他
					showToast(statusInfo);
				}
			}
		}
	}
}
