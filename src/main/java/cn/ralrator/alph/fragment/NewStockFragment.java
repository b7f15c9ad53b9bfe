/*
 * Shows a list of new-stock entries for one type under a header row built from a set of column
 * labels. getInstance stores the type and labels as arguments, and onCreate reads them back.
 * onCreateView builds the header and list and starts the first load. The async task replies
 * through the handler into doMessage, which shows either the list or a result panel for no network
 * or no data. Visibility changes report page-on or page-off to analytics and reload once the views
 * exist, and tapping a row opens a purchase detail screen for that row's stock code.
 */
package cn.ralrator.alph.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.BaseActivity;
import cn.ralrator.alph.activity.PurchaseDetailActivity;
import cn.ralrator.alph.adapter.NewStockAdapter;
import cn.ralrator.alph.asynctask.NewStockAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.model.NewStockModel;
import cn.ralrator.alph.response.NewStockResponse;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;

public class NewStockFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private LayoutInflater mInflater;
	private BaseActivity mActivity;
	private ListView stock_lv;
	private NewStockAdapter mAdapter;
	private LinearLayout ll_header;
	private LinearLayout ll_loading_result;
	private TextView tv_loading_result;
	private ImageView iv_loading_result;
	private String[] strs;
	private String type;
	/**
	 * Type and labels travel in the arguments bundle rather than in fields, so a fragment the
	 * system re-creates can still read them in onCreate.
	 */
	public static NewStockFragment getInstance(String type, String[] str){
		NewStockFragment fragment = new NewStockFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type",type);
		bundle.putStringArray("strs", str);
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The host must be a BaseActivity or this cast throws, and getArguments is non-null only
		// when the fragment was built through getInstance.
		mActivity = (BaseActivity) getActivity();
		mInflater = LayoutInflater.from(mActivity);
		Bundle bundle = getArguments();
         type = bundle.getString("type");
		strs = bundle.getStringArray("strs");

	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_new_stock, container, false);
		initView(view);
		getDataFromService();
		return view;
	}

	/**
	 * Clearing the header first means a re-created view does not stack a second set of labels on
	 * the old ones.
	 */
	private void initView(View view) {
		ll_header = view.findViewById(R.id.ll_header);
		if(ll_header != null)
			ll_header.removeAllViews();
		for(int i = 0; i < strs.length; i++) {
			TextView tv_head = new TextView(mActivity);
			LinearLayout.LayoutParams layoutParams;
			// Column 2 is narrower and indented: with four labels the weights are 1.5, 1.5, 0.8
			// and 1.5, so column 2 gets 0.8/5.3 of the row after its 10dp margin.
			if(i == 2){
				 layoutParams = new LinearLayout.LayoutParams
						(0,
								Utils.dip2px(36),
								0.8f);
				layoutParams.setMargins(Utils.dip2px(10),0,0,0);
			}else {
				 layoutParams = new LinearLayout.LayoutParams
						(0,
								Utils.dip2px(36),
								1.5f);
				layoutParams.setMargins(0,0,0,0);
			}
			tv_head.setLayoutParams(layoutParams);
			
			// Columns 2 and 3 are right-aligned and the others left-aligned.
			if(i == 2 || i == 3){
				tv_head.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			}else {
				tv_head.setGravity(Gravity.CENTER_VERTICAL);
			}
			tv_head.setTextColor(Color.parseColor("#666666"));
			tv_head.setTextSize(12);
			tv_head.setText(strs[i]);
			ll_header.addView(tv_head);
		}
		stock_lv = view.findViewById(R.id.stock_lv);
		// The adapter gets the same type that is sent with the request.
		mAdapter = new NewStockAdapter(mActivity, type);
		stock_lv.setAdapter(mAdapter);
		stock_lv.setOnItemClickListener(this);
		ll_loading_result = view.findViewById(R.id.ll_loading_result);
		tv_loading_result = view.findViewById(R.id.tv_loading_result);
		iv_loading_result = view.findViewById(R.id.iv_loading_result);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser) {
			pageOn(type);
			// This can run before onCreateView; the load is then left to onCreateView, so handler
			// replies never reach doMessage before the views exist.
			if(stock_lv != null)
				getDataFromService();
		}else{
			pageOff(type);

		}
	}

	/**
	 * Rows with no model are ignored, and otherwise only the stock code is passed on.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NewStockModel model = (NewStockModel) parent.getItemAtPosition(position);
		if(model != null){
			String stockCode = model.getStockCode();
			Intent intent = new Intent(mActivity, PurchaseDetailActivity.class);
			intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
			mActivity.startActivity(intent);
		}
	}
	/**
	 * A new task is built on each call because an AsyncTask instance can be executed only once,
	 * and its result arrives later in doMessage through handler.
	 */
	private void getDataFromService() {
		NewStockAsyncTask newStockAsyncTask = new NewStockAsyncTask();
		newStockAsyncTask.setType(type);
		newStockAsyncTask.setHandler(handler);
		newStockAsyncTask.execute();
	}

	/**
	 * A null status is treated as a network failure. A failure status or a missing response leaves
	 * the views as they were.
	 */
	@Override
	protected void doMessage(Message msg) {
		super.doMessage(msg);
		Bundle bundle = msg.getData();
		String status = bundle.getString("status");
		String statusInfo = bundle.getString("statusInfo");
		if(status == null){
			stock_lv.setVisibility(View.GONE);
			ll_header.setVisibility(View.GONE);
			ll_loading_result.setVisibility(View.VISIBLE);
			iv_loading_result.setImageResource(R.mipmap.no_network);
			tv_loading_result.setText(getString(R.string.no_network));
		}else{
			if(msg.what == CowboyHandlerKey.NEW_STOCK_HANDLER_KEY) {
				NewStockResponse response = bundle.getParcelable("response");
				if(response != null){
					if(CowboyResponseStatus.SUCCESS_STATUS.equals(status)){
						ArrayList<NewStockModel> list = response.getIpoData();
						// An empty or absent list hides both list and header and shows the no-data
						// panel.
						if(list == null || list.size() == 0){
							stock_lv.setVisibility(View.GONE);
							ll_header.setVisibility(View.GONE);
							ll_loading_result.setVisibility(View.VISIBLE);
							iv_loading_result.setImageResource(R.mipmap.no_data);
							tv_loading_result.setText(getString(R.string.noData));
						}else{
							// The header is shown again because an earlier failed or empty reply
							// may have hidden it.
							stock_lv.setVisibility(View.VISIBLE);
							mAdapter.setList(list);
							ll_loading_result.setVisibility(View.GONE);
							ll_header.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
			
	}
	/**
	 * Types "1", "2" and "3" map to three analytics page names, and any other type reports
	 * nothing. pageOff below follows the same mapping.
	 */
	private void pageOn(String type) {
		if("1".equals(type)) {
			CowboyAgent.pageOn(mActivity, "IPO_HOME", "", "", "1");
		}else if("2".equals(type)){
			CowboyAgent.pageOn(mActivity, "IPO_LUCK_NUM", "", "", "1");
		}else if("3".equals(type)){
			CowboyAgent.pageOn(mActivity, "IPO_WAITING", "", "", "1");
		}
	} private void pageOff(String type) {
		if("1".equals(type)) {
			CowboyAgent.pageOff(mActivity, "IPO_HOME", "", "", "1");
		}else if("2".equals(type)){
			CowboyAgent.pageOff(mActivity, "IPO_LUCK_NUM", "", "", "1");
		}else if("3".equals(type)){
			CowboyAgent.pageOff(mActivity, "IPO_WAITING", "", "", "1");
		}
	}
}
