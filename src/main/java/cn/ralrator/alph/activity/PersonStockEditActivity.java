/*
 * Lets the user select, delete and reorder followed stocks. onResume reloads the list with
 * PersonStocksListAsyncTask. The list, cancel-follow and reminder-delete results all arrive in
 * doMessage keyed by msg.what, each carrying status, statusInfo and sometimes a parcelable
 * "response" in the message Bundle. Selection and the set of codes to delete live in
 * PersonStockEditAdapter. The activity sends the delete set as one comma-joined string, and after
 * a successful reply removes those rows and deletes their reminders. On back it saves the new
 * order if rows were moved.
 */
package cn.ralrator.alph.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.PersonStockEditAdapter;
import cn.ralrator.alph.asynctask.PersonStockSaveOrderAsyncTask;
import cn.ralrator.alph.asynctask.PersonStocksListAsyncTask;
import cn.ralrator.alph.asynctask.StockConcernCancelAsyncTask;
import cn.ralrator.alph.asynctask.StockRemindDeleteAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.listener.OnDragListener;
import cn.ralrator.alph.listener.SimpleItemTouchHelperCallback;
import cn.ralrator.alph.model.PersonStock;
import cn.ralrator.alph.response.PersonalStockResponse;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PersonStockEditActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Intent extra key for a list index to preselect; -1 means no preselection.
	 */
	public final static String TAG_SELECTED_POSITION = "position";
	private PersonStockEditAdapter adapter;
	private TextView tvSelectedAll;
	/**
	 * Used once: after the first list load that preselects, it is reset to -1 so reloads in later
	 * onResume calls do not select it again.
	 */
	private int positionSelected = -1;
	private TextView tvDelete;
	/**
	 * False while a delete request is outstanding; onBackPressed then skips saving the order.
	 */
	private boolean isBackEnable = Boolean.TRUE;
	/**
	 * Collects every code sent for deletion, so the reminder-delete task can be given the same
	 * codes as a list.
	 */
	private List<String> stockCodes = new ArrayList<String>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_stock_edit);
		setIntentValue();
		findView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloaded on every resume, not only on create, so returning from another screen shows the
		// current list.
		asyncTaskMyStockList();
		showProgressDialog();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void setIntentValue(){
		positionSelected = getIntent().getIntExtra(TAG_SELECTED_POSITION, -1);
	}
	
	private void findView() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		initToolbar(toolbar);
		tvSelectedAll = findViewById(R.id.tv_selected_all_edit);
		tvSelectedAll.setOnClickListener(this);
		tvDelete = findViewById(R.id.tv_delete_edit);
		tvDelete.setOnClickListener(this);
		// Delete starts enabled only when a position was passed, because that stock will be
		// preselected; doMessage enables it again after any response.
		tvDelete.setEnabled(positionSelected >= 0 ? true : false);
		RecyclerView recyclerView = findViewById(R.id.rv_person_stock_edit);
		initRecyclerView(recyclerView);
	}
	
	private void initToolbar(Toolbar toolbar) {
		toolbar.setTitle(R.string.edit);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.back_dark_selector);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
	private void initRecyclerView(RecyclerView recyclerView) {
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setHasFixedSize(true);
		adapter = new PersonStockEditAdapter(this);
		recyclerView.setAdapter(adapter);
		// Dragging is started explicitly: the adapter's drag listener below hands the row's
		// ViewHolder to this helper.
		SimpleItemTouchHelperCallback simpleItemTouchHelperCallback = new SimpleItemTouchHelperCallback(adapter, false, false);
		final ItemTouchHelper helper = new ItemTouchHelper(simpleItemTouchHelperCallback);
		helper.attachToRecyclerView(recyclerView);
		
		adapter.setListener(new PersonStockEditAdapter.OnPersonStockEditItemClickListener() {
			@Override
			public void OnItemClick(View v, int position) {
				// After each row toggle the select-all label is recomputed from the adapter, so
				// selecting the last unselected row switches it to the cancel text.
				adapter.setOnItemClick(position);
				tvSelectedAll.setText(adapter.isSelectedAll() ? R.string.select_all_cancel : R.string.select_all);
			}
		});
		adapter.setDragListener(new OnDragListener() {
			@Override
			public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
				helper.startDrag(viewHolder);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.tv_selected_all_edit:
				clickSelectAllTextView(v);
				break;
			case R.id.tv_delete_edit:
				clickDeleteTextView();
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void doMessage(Message msg) {
		super.doMessage(msg);
		// Every message dismisses the dialog and enables delete again, whichever task sent it.
		dismissDialog();
		tvDelete.setEnabled(true);
		Bundle bundle = msg.getData();

		if (msg.what == CowboyHandlerKey.PERSON_STOCK_LIST) {
			dealWithStockList(bundle);
		}else if (msg.what == CowboyHandlerKey.STOCK_CANCEL_CONCERN) {
			dealWithDeleteStockResponse(bundle);
		}else if (msg.what == CowboyHandlerKey.STOCK_REMIND_DELETE_HANDLER_KEY) {
			dealWithDeleteStockRemindResponse(bundle);
		}
	}

	
	private void dealWithStockList(Bundle bundle) {
		String status = bundle.getString("status");
		String statusInfo = bundle.getString("statusInfo");
		
		if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status)) {
			PersonalStockResponse personalStockResponse= bundle.getParcelable("response");
			if (personalStockResponse != null) {
				ArrayList<PersonStock> personalStocks = personalStockResponse.getMyStockList();
				// Preselection needs the index in range; for example, position 2 needs at least 3
				// stocks. The stock is marked selected and its code added to the delete set before
				// setStocks. With exactly one stock everything is then selected, so the label and
				// select-all state switch too. A null or empty list closes the screen.
				if (this.positionSelected >= 0 && null != personalStocks && personalStocks.size() > positionSelected) {
					//预先选中传入位置的股票
					PersonStock stock = personalStocks.get(positionSelected);
					stock.setSelected(true);
					adapter.getStockDeletes().add(stock.getStockCode());
					positionSelected = -1;
					adapter.setStocks(personalStocks);
					tvSelectedAll.setText(personalStocks.size() == 1 ? R.string.select_all_cancel : R.string.select_all);
					if (personalStocks.size() == 1) {
						adapter.setSelectedAll(true);
					}
				}else if (null != personalStocks && !personalStocks.isEmpty()) {
					adapter.setStocks(personalStocks);
				}else {
					onBackPressed();
				}
			}else{
				this.showToast(statusInfo);
			}
		}else{
			this.showToast(statusInfo);
		}
	}
	
	private void asyncTaskMyStockList(){
		new PersonStocksListAsyncTask(this.handler).execute();
	}
	
	private void delListStock(String stockCodes){
		new StockConcernCancelAsyncTask(this.handler,stockCodes).execute();
	}
	
	@Override
	public void onBackPressed() {
		// The superclass handles back first; the order is then saved only if no delete is pending
		// and the adapter reports a move.
		super.onBackPressed();
		if (isBackEnable) {
			//保存排序
			if (adapter.isItemMove()) {
				saveStocksOrder();
			}
		}
	}
	
	private void clickSelectAllTextView(View v){
		//选择全部
		adapter.setSelectedAll(!adapter.isSelectedAll());
		String textString = getResources().getString((adapter.isSelectedAll() ? R.string.select_all_cancel : R.string.select_all));
		((TextView)v).setText(textString);
	}
	
	private void clickDeleteTextView(){
		//取消关注
		if (adapter.getStockDeletes().isEmpty()) {
			this.showToast("所选股票不能为空");
		}else{
			String stockCodes = "";
			for (String stockCode : adapter.getStockDeletes()) {
				stockCodes += stockCode + ",";
				this.stockCodes.add(stockCode);
			}
			delListStock(stockCodes);
			showProgressDialog();
			tvDelete.setEnabled(false);
			isBackEnable = Boolean.FALSE;
		}
	}
	
	private void dealWithDeleteStockResponse(Bundle bundle) {
		// Back saving is allowed again whatever the outcome. On success the adapter drops the
		// deleted rows, an emptied list closes the screen, and reminders are still deleted for the
		// same codes; statusInfo is shown in both cases.
		isBackEnable = Boolean.TRUE;
		String status = bundle.getString("status");
		String statusInfo = bundle.getString("statusInfo");
		if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status)) {
			adapter.dealWithDeleteStocks();
			if (adapter.getStocks().isEmpty()) {
				onBackPressed();
			}
			//删除股票提醒
			deleteStockRemind();
		}
		this.showToast(statusInfo);
	}
	
	private void deleteStockRemind(){
		StockRemindDeleteAsyncTask asyncTask = new StockRemindDeleteAsyncTask();
		asyncTask.setHandler(handler);
		asyncTask.setStockCodes(stockCodes);
		asyncTask.execute();
	}
	
	private void dealWithDeleteStockRemindResponse(Bundle bundle) {
		isBackEnable = Boolean.TRUE;
	}
	
	private void saveStocksOrder(){
		// Codes are taken in the adapter's current, possibly dragged, order; nothing is sent when
		// the list is empty.
		ArrayList<String> stockCodes = new ArrayList<>();
		for (PersonStock stock : adapter.getStocks()) {
			stockCodes.add(stock.getStockCode());
		}
		if (stockCodes.isEmpty()) {
			return;
		}
		asyncTaskSaveStocksOrder(stockCodes);
	}

	private void asyncTaskSaveStocksOrder(ArrayList<String> stockCodes) {
		new PersonStockSaveOrderAsyncTask(this, handler, stockCodes).execute();
	}
}
