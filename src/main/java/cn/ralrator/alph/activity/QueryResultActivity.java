/*
 * Shows stock screening results for the conditions passed in the "select" extra. Each condition is
 * drawn as a chip, and the results form a table: a fixed name column plus one RecyclerView column
 * built at runtime for each remaining title. onCreate requests page 1 through QueryAsyncTask, and
 * doMessage receives the reply on the handler and passes it to setInfoData. setInfoData appends
 * rows to leftList and, through setValue and typeValue, to every column list; pageNum decides
 * whether setValue creates the columns or appends to them. Scrolling the outer view to its bottom
 * requests the next page while isLoadMore is set, and tapping a row opens the stock detail screen
 * with the whole loaded list.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.LeftAdapter;
import cn.ralrator.alph.adapter.RightAdapter;
import cn.ralrator.alph.asynctask.QueryAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.CustScrollView;
import cn.ralrator.alph.customview.FlowLayout;
import cn.ralrator.alph.listener.OnClickItemListener;
import cn.ralrator.alph.model.QueryResult;
import cn.ralrator.alph.model.SelectResultModel;
import cn.ralrator.alph.model.StocksList;
import cn.ralrator.alph.response.QueryResultResponse;
import cn.ralrator.alph.activity.StockSingleDetailActivity;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 【功能说明】智能选股---查询结果
 */
public class QueryResultActivity extends BaseActivity {
	private Toolbar toolbar;
	private HorizontalScrollView horizontalScrollView;
	private ImageView arrow_right;
	private TextView tv_query_size,tv_query_time,loadmore_text;
	private RecyclerView recyleView_left;
	private LeftAdapter leftAdapter;
	/**
	 * Set only when the last page held more than defaultNum rows; the bottom-scroll listener
	 * checks it before asking for another page.
	 */
	private boolean isLoadMore = false;
	/**
	 * Current page, starting at 1 and incremented before each load-more request, so setInfoData
	 * and setValue see the page being delivered and treat only page 1 as the initial build.
	 */
	private int pageNum = 1;
	/**
	 * Row-count threshold for assuming more pages exist: with pageSize 10, a page of 9 or 10 rows
	 * keeps loading enabled, while 8 or fewer on the first query marks the end of data.
	 */
	private final static int defaultNum = 8;
	private int pageSize = 10;
	
	private FlowLayout flowLayout;
	private LinearLayout ll_view_add,ll_load_more;
	private CustScrollView nsv;
	private ProgressBar progressBar;

	/**
	 * Column headers: index 0 is the stock name, index 1 the latest price, and index 2 onward one
	 * per selected condition in the order of select.
	 */
	private List<String> titles = new ArrayList<String>();
	/**
	 * Rows of the name column; once page 1 has results, index 0 holds a header model named
	 * titles.get(0), and each stock row stores its name as field name and its code as option.
	 */
	private List<SelectResultModel> leftList = new ArrayList<SelectResultModel>();
	/**
	 * One value list per column after the name column, kept at index i - 1 for title index i so
	 * later pages can append to it.
	 */
	private List<List<SelectResultModel>> allValues = new ArrayList<List<SelectResultModel>>();
	/**
	 * Adapters paired with allValues by the same i - 1 index.
	 */
	private List<RightAdapter> rightApapters = new ArrayList<RightAdapter>();
	private RelativeLayout rl_query_size,ll_list;
	/**
	 * Conditions from the launching intent, also sent unchanged as the query conditions on every
	 * page request.
	 */
	private List<SelectResultModel> select;
	
	/**
	 * Reused by getStockCodeList, which clears and refills it on every call.
	 */
	private ArrayList<StocksList> stockCodeList = new ArrayList<StocksList>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		//获取启动传入参数
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null){
			// Stays null when the intent carries no extras.
			select = bundle.getParcelableArrayList("select");
		}

		initView();
		initRecyleView();

		showProgressDialog();
		getDataFromService(pageNum);
	}

	private void initView(){
		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.query_result);
		toolbar.setNavigationIcon(R.drawable.back_dark_selector);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		rl_query_size = findViewById(R.id.rl_query_size);
		tv_query_size = findViewById(R.id.tv_query_size);
		tv_query_time = findViewById(R.id.tv_query_time);
		ll_list = findViewById(R.id.ll_list);
		nsv = findViewById(R.id.nsv);
		arrow_right = findViewById(R.id.arrow_right);
		horizontalScrollView = findViewById(R.id.horizontalScrollView);
		ll_view_add = findViewById(R.id.ll_view_add);
		flowLayout = findViewById(R.id.flowlayout);

		if (select == null || select.size() == 0) {

		}else {
			// Each condition becomes a one-line, 38dp-high chip in the flow layout showing its
			// field name and chosen option separated by two tabs.
			for (int i = 0 ; i<select.size();i++){
				int height = Utils.dip2px(38);
				ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
				layoutParams.setMargins(Utils.dip2px(5), 0, 0, 0);
				TextView textView = new TextView(this);
				textView.setPadding(Utils.dip2px(15f),0,Utils.dip2px(15f),0);
				textView.setTextColor(Color.parseColor("#cd413a"));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
				textView.setText(select.get(i).getFieldName() +"\t\t" + select.get(i).getOption());
				textView.setGravity(Gravity.CENTER_VERTICAL);
				textView.setLines(1);

				textView.setBackgroundResource(R.drawable.shape_cb_bg_select);

				flowLayout.addView(textView,layoutParams);

			}
		}

		ll_load_more = findViewById(R.id.ll_load_more);
		progressBar = findViewById(R.id.pull_to_refresh_load_progress);
		loadmore_text = findViewById(R.id.pull_to_refresh_loadmore_text);

		// The first two headers are fixed, so a query with two conditions gives four titles: name,
		// price, then the two condition field names.
		titles.add("股票名称");
		titles.add("最新价");
		for (SelectResultModel model : select) {
			titles.add(model.getFieldName());
		}
		
		// With more than four titles the columns are taken to overflow the horizontal scroller, so
		// the right arrow hints at hidden columns.
		if (titles.size() > 4) {
			arrow_right.setVisibility(View.VISIBLE);
		} else {
			arrow_right.setVisibility(View.GONE);
		}
		
		// View.OnScrollChangeListener exists only from API 23, so on older devices the arrow keeps
		// the visibility set above.
		if (Build.VERSION.SDK_INT >= 23) {
			horizontalScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
				@Override
				public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					// The maximum scroll is content width minus viewport width; the arrow hides
					// only when scrollX equals it exactly, and shows at the start or in between
					// when there are more than three titles.
					int scrollViewWidth= horizontalScrollView.getChildAt(0).getMeasuredWidth()- horizontalScrollView.getMeasuredWidth();//滚动最大距离
					if (horizontalScrollView.getScrollX() == 0 && titles.size() >3) {
						arrow_right.setVisibility(View.VISIBLE);
					} else if (horizontalScrollView.getScrollX() == scrollViewWidth) {
						arrow_right.setVisibility(View.GONE);
					}else if(titles.size() > 3){
						arrow_right.setVisibility(View.VISIBLE);
					}
				}
			});
		}


		nsv.smoothScrollTo(0,20);

		// The next page is requested only when scrollY equals the child's height minus the
		// viewport height, which means exactly at the bottom, and only while isLoadMore is set.
		nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				//滑到底部时加载下一页
				if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
					if (isLoadMore){
						pageNum = pageNum + 1;
						getDataFromService(pageNum);
					}
				}

			}
		});
	}
    
    private void initRecyleView(){
		recyleView_left = findViewById(R.id.recyleView_left);
		LinearLayoutManager layoutManager = new LinearLayoutManager(QueryResultActivity.this);
        recyleView_left.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyleView_left.setHasFixedSize(true);
		recyleView_left.setNestedScrollingEnabled(false);
        recyleView_left.setItemAnimator(new DefaultItemAnimator());
		leftAdapter = new LeftAdapter(this);
		recyleView_left.setAdapter(leftAdapter);
		leftAdapter.setOnClikListener(new OnClickItemListener() {

			@Override
			public void onClickItem(int... index) {
				// Position 0 of the name column is the header row inserted on page 1, so tapping
				// it does nothing.
				if (index[0] == 0) {
					
				}else {
					if (leftList == null || leftList.size() == 0) {
						
					}else {
						// The tapped position indexes leftList directly, which matches the adapter
						// because the adapter was given leftList itself, header at index 0
						// included.
						SelectResultModel model = leftList.get(index[0]);
						
						Intent intent = new Intent(QueryResultActivity.this,StockSingleDetailActivity.class);
						intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, model.getOption());
			        	intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, model.getFieldName());
			        	Bundle bundle = new Bundle();
			        	// The detail screen also receives every loaded stock except the header,
			        	// built from leftList.
			        	bundle.putParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES,getStockCodeList(leftList)); //股票列表
			        	intent.putExtras(bundle);
			        	startActivity(intent);
					}
				}
			}
		});
    }
	
	
	/**
	 * Each call starts a new QueryAsyncTask for the given page with the fixed page size and the
	 * same conditions; the result arrives later as a handler message processed by doMessage.
	 */
	private void getDataFromService(int pageNum){
		QueryAsyncTask qat = new QueryAsyncTask();
		qat.setPageNum(String.valueOf(pageNum));
		qat.setPageSize(String.valueOf(pageSize));
		qat.setConditions(select);
		qat.setHandler(handler);
		qat.execute();
	}
	
	@Override
	protected void doMessage(Message msg) {
		super.doMessage(msg);
		// The progress dialog is dismissed for every message, whether it carries a result or an
		// error.
		dismissDialog();
		Bundle bundle = msg.getData();
		String status = bundle.getString("status");
		String statusInfo = bundle.getString("statusInfo");

		// A missing status counts as a connection failure. Otherwise a non-success status shows
		// statusInfo and a null response is ignored silently; both query keys follow the same path
		// and differ only in the key passed to setInfoData.
		if (status == null) {
			showToast(R.string.tip_connect_io_exception);
		} else if (msg.what == CowboyHandlerKey.CONDITION_QUERY_HANDLER_KEY) {
			QueryResultResponse response = bundle.getParcelable("response");
			if (response == null) {

			} else {
				if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
					setInfoData(response,msg.what);
				} else {
					showToast(statusInfo);
				}
			}

		}else if (msg.what == CowboyHandlerKey.CONDITION_QUERY_MORE_HANDLER_KEY) {
			QueryResultResponse response = bundle.getParcelable("response");
			if (response == null) {

			} else {
				if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
					setInfoData(response,msg.what);
				} else {
					showToast(statusInfo);
				}
			}
		}
	}
	
	/**
	 * The load-more footer is shown on every reply. On page 1, a non-zero total shows the count
	 * and update time and puts the header row at leftList index 0, while a zero total hides the
	 * table and shows the no-stock text.
	 */
	private void setInfoData(QueryResultResponse response,int handler_key){
		int totalSize = response.getTotalSize();
		String updateDate = response.getUpdateDate();
		ll_load_more.setVisibility(View.VISIBLE);
		if (pageNum == 1) {
			if (totalSize != 0) {
				ll_list.setVisibility(View.VISIBLE);
				rl_query_size.setVisibility(View.VISIBLE);
				tv_query_size.setText("选出股票数：" + totalSize);
				tv_query_time.setText("更新时间：" + updateDate);
				SelectResultModel model = new SelectResultModel();
				model.setFieldName(titles.get(0));
				leftList.add(0, model);
			} else {
				ll_list.setVisibility(View.GONE);
				rl_query_size.setVisibility(View.GONE);
				progressBar.setVisibility(ProgressBar.GONE);
				loadmore_text.setText(getString(R.string.noStock));
			}
		}
		List<QueryResult> results = response.getResults();
		// For the first query, a page with more than defaultNum rows enables loading more and any
		// other non-empty page shows end of data; an empty page shows the no-stock text.
		if (handler_key == CowboyHandlerKey.CONDITION_QUERY_HANDLER_KEY) {
			if (results != null && results.size() != 0) {
				for (QueryResult re : results) {
					SelectResultModel model2 = new SelectResultModel();
					model2.setFieldName(re.getStockName());
					model2.setOption(re.getStockCode());
					leftList.add(model2);
					leftAdapter.setList(leftList);
				}
				setValue(results);
				if (results != null && results.size() > defaultNum) {
					isLoadMore = true;
					progressBar.setVisibility(View.VISIBLE);
					loadmore_text.setText(getString(R.string.adding));
				}else {
					progressBar.setVisibility(ProgressBar.GONE);
					loadmore_text.setText(getString(R.string.tip_load_end_of_data));
					isLoadMore = false;
				}
			} else {
				progressBar.setVisibility(ProgressBar.GONE);
				loadmore_text.setText(getString(R.string.noStock));
			}
		}else if (handler_key == CowboyHandlerKey.CONDITION_QUERY_MORE_HANDLER_KEY) {
			if (results != null && results.size() != 0) {
				for (QueryResult re : results) {
					SelectResultModel model2 = new SelectResultModel();
					model2.setFieldName(re.getStockName());
					model2.setOption(re.getStockCode());
					leftList.add(model2);
					leftAdapter.setList(leftList);
				}
				setValue(results);
				if (results != null && results.size() > defaultNum) {
					isLoadMore = true;
					progressBar.setVisibility(View.VISIBLE);
					loadmore_text.setText(getString(R.string.adding));
				}
			} else {
				progressBar.setVisibility(ProgressBar.GONE);
				loadmore_text.setText(getString(R.string.tip_load_end_of_data));
				isLoadMore = false;
			}
		}
		
	}
	
	private void setValue(List<QueryResult> results){

			// Builds or extends one column for each title after the name, so title index i maps to
			// column list i - 1; for example, four titles give columns 1 to 3.
			for (int i = 1; i < titles.size(); i++) {

				// On page 1 each column is created as a 100dp-wide vertical RecyclerView added to
				// ll_view_add, with nested scrolling off so the outer scroll view handles
				// scrolling and paging.
				if (pageNum == 1) {
					List<SelectResultModel> list1 = new ArrayList<SelectResultModel>();
					RecyclerView recyclerView = new RecyclerView(this);
					int width = 100;
					int height = LinearLayout.LayoutParams.WRAP_CONTENT;
					recyclerView.setLayoutParams(new LinearLayout.LayoutParams(Utils.dip2px(width),height));
					recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

					LinearLayoutManager layoutManager = new LinearLayoutManager(this);
					recyclerView.setLayoutManager(layoutManager);
					layoutManager.setOrientation(OrientationHelper.VERTICAL);
					recyclerView.setHasFixedSize(true);
					recyclerView.setNestedScrollingEnabled(false);
					recyclerView.setItemAnimator(new DefaultItemAnimator());
					RightAdapter rightAdapter = new RightAdapter(this, i, titles);
					recyclerView.setAdapter(rightAdapter);
					{
						// Clicks in any value column resolve through leftList exactly as in the
						// name column, so a tap anywhere on a row opens that stock.
						rightAdapter.setOnClikListener(new OnClickItemListener() {

							@Override
							public void onClickItem(int... index) {
								if (index[0] == 0) {

								} else {
									if (leftList == null || leftList.size() == 0) {

									} else {
										SelectResultModel model = leftList.get(index[0]);

										Intent intent = new Intent(QueryResultActivity.this, StockSingleDetailActivity.class);
										intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, model.getOption());
										intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, model.getFieldName());
										Bundle bundle = new Bundle();
										bundle.putParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES, getStockCodeList(leftList)); //股票列表
										intent.putExtras(bundle);
										startActivity(intent);
									}
								}
							}
						});
					}
					typeValue(results, i, list1);
					rightAdapter.setList(list1, i);
					ll_view_add.addView(recyclerView);
					// Stored at i - 1 so later pages can find this column's list and adapter
					// again.
					allValues.add(i - 1, list1);
					rightApapters.add(i - 1, rightAdapter);
				} else { //同步加载更多数据

					// Later pages append to the existing list and refresh the existing adapter
					// instead of adding new views.
					List<SelectResultModel> list1 = allValues.get(i - 1);
					RightAdapter rightAdapter = rightApapters.get(i - 1);
					typeValue(results, i, list1);
					rightAdapter.setList(list1, 0);
				}
			}
	}
	
	private void typeValue(List<QueryResult> results,int i,List<SelectResultModel> list1){
		// Column 1 takes each result's price as field name and its change as option; a column i of
		// 2 or more takes values.get(i - 2), so column 2 shows the first condition's value and
		// column 3 the second, matching titles.
		if (i == 1) {
			for (QueryResult queryResult : results) {  //遍历结果的大list
				SelectResultModel item = new SelectResultModel();
				item.setFieldName(queryResult.getStockPrice().getPrice());
				item.setOption(queryResult.getStockPrice().getChange());
				list1.add(item);
			}
		}else {
			for (int j = 0; j < results.size(); j++) {
				SelectResultModel item = new SelectResultModel();
				item.setFieldName(results.get(j).getValues().get(i-2));
				list1.add(item);
			}
		}
	}
    
    /**
     * Builds the list passed to the detail screen, starting at index 1 to skip the header row;
     * callers pass leftList, and the entries are read from leftList.
     */
    private ArrayList<StocksList> getStockCodeList(List<SelectResultModel> list){
        // The returned list is this shared field, cleared and refilled on each call.
        stockCodeList.clear();
        for (int i = 1; i < list.size(); i++) {
            SelectResultModel model = leftList.get(i);
            StocksList stocksList = new StocksList();
            stocksList.setStockName(model.getFieldName());
            stocksList.setStockCode(model.getOption());
            stockCodeList.add(stocksList);
        }
        
        return stockCodeList;
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with the onPause call so the Umeng analytics agent can track this page's session.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
