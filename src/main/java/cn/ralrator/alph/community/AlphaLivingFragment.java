/*
 * Shows a product's alpha views in a pull-to-refresh list that pages by view id. down holds the
 * newest id and up holds the oldest, with "-9" meaning no cursor. Each load runs through
 * ViewsAyncTask, and doMessage picks a branch by the message code: full reload, newer items put at
 * the top, or older items added at the bottom. A Timer calls onRefresh every five seconds. It
 * starts when the fragment becomes visible or resumes while visible, and stops on pause or when
 * the fragment is hidden. A banner appears when new items arrive while the top row is not fully in
 * view.
 */
package cn.ralrator.alph.community;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.AlphaLivingAdapter;
import cn.ralrator.alph.asynctask.ViewsAyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.customview.RecycleViewDivider;
import cn.ralrator.alph.fragment.BaseFragment;
import cn.ralrator.alph.model.ViewsModel;
import cn.ralrator.alph.response.ViewResponse;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AlphaLivingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

	/**
	 * Page name passed to MobclickAgent; onResume and onPause use it as a start and end pair.
	 */
	private String TAG = getClass().getSimpleName();
	//alpha解盘列表views
	private SwipeRefreshLayout refreshLayout;
	private AlphaLivingAdapter mAdapter;
	private RecyclerView recyclerView;
	private RelativeLayout newMessageView;
	private LinearLayout ll_loading_result;//无加载结果
	private TextView tv_loading_result;
	private ImageView iv_loading_result;
	//views请求参数
	private String zoneId = "-9"; //首次进入加载最新一笔数据，zoneId传-9
	private String up = "-9" ;//上拉加载，以列表展示最后一笔数据的viewId为up
	/**
	 * Only ever taken from a successful reply, so it stays "-9" until the first non-empty reload,
	 * which makes onRefresh ask for a full reload rather than newer items.
	 */
	private String down = "-9";//下拉刷新，以列表第一笔数据的viewId为down
	//产品目录标识
	private String productId = "";
	//是否可加载更多标识
	private boolean canLoadMore = false;
	//是否在加载更多中
	private boolean isLoadingMore = false;
	//传给列表适配器的功能标识
	private String functionId = "";
	//用于当前产品下解盘数据的展示
	private ArrayList<ViewsModel> viewList = new ArrayList<ViewsModel>(); 
	/**
	 * Shared by the scroll listener and the newer-items branch to read which rows are visible.
	 */
	private LinearLayoutManager layoutManager;
	//列表定时刷新
	private Timer timerTask;
	//当前fragment可见标识
	private boolean isFragmentShow;

	/**
	 * The productId argument is stored for later requests and decides whether to refresh.
	 */
	public void setProductId(String zoneId, String productId, String functionId) {
		this.zoneId = zoneId;
		this.productId = productId;
		this.functionId = functionId;
		// onRefresh keeps the current down value, and that value decides whether the reply is
		// handled as a reload or as newer items.
		if (!TextUtils.isEmpty(productId)) {
			onRefresh();
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_alpha_living, container, false);
		initView(view);
		// The adapter is built once with functionId as it stands at this point, so a later
		// setProductId does not reach this adapter's functionId.
		initRecylerView(view);
		return view;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Stored so that loadOnResume restarts the timer only while the fragment is visible.
		this.isFragmentShow = isVisibleToUser;
		if (isVisibleToUser) {
			// 进入当前界面刷新一次数据
			onRefresh();
			// 开启定时刷新任务
			startTimerTask();
		}else  {
			// 取消定时刷新任务
			cancelTimerTask();
		}
	}
	
	/**
	 * 开启定时刷新
	 */
	private void startTimerTask() {
		// A cancelled Timer cannot be reused, so any running one is stopped and a new one is made;
		// this also keeps two timers from running at once.
		cancelTimerTask();
		timerTask = new Timer();
		// run() executes on the Timer's own thread, first after 5000 ms and then every 5000 ms.
		timerTask.schedule(new TimerTask() {
			@Override
			public void run() {
				onRefresh();
			}
		}, 5000, 5 * 1000);
	}

	/**
	 * 取消定时刷新
	 */
	private void cancelTimerTask() {
		// The reference is kept after cancel; startTimerTask replaces it with a new Timer.
		if(timerTask!=null){
			timerTask.cancel();			
		}
	}
	
	/**
	 * 初始化布局文件
	 * 
	 * @param view
	 */
	private void initView(View view) {
		dismissDialog();
		ll_loading_result = view.findViewById(R.id.error_msg_layout);
		tv_loading_result = view.findViewById(R.id.error_msg_text);
		iv_loading_result = view.findViewById(R.id.error_msg_icon);
	}
	
	/**
	 * 初始化RecyleView
	 * 
	 * @param view
	 */
	private void initRecylerView(View view) {
		refreshLayout = view.findViewById(R.id.living_swipe_refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.colorAccent);
		// The spinner shows until a list reply reaches doMessage, where each list branch and the
		// no-status path turn it off.
		refreshLayout.setRefreshing(true);
		refreshLayout.setOnRefreshListener(this);
		newMessageView = view.findViewById(R.id.new_message_alert_view);
		// Hidden until a newer-items reply arrives while the top row is not fully visible.
		newMessageView.setVisibility(View.GONE);
		newMessageView.setOnClickListener(this);
		recyclerView = view.findViewById(R.id.recyleView_living);
		layoutManager = new LinearLayoutManager(mContext);
		recyclerView.setLayoutManager(layoutManager);
		//设置RecyclerView的滚动方向
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setHasFixedSize(true);
		mAdapter = new AlphaLivingAdapter(mActivity,functionId);
		recyclerView.setAdapter(mAdapter);
		recyclerView.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 20, R.color.bg_color));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, 
					int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				//屏幕中最后一个可见的view
				int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
				//屏幕中最顶部的view,第一个
				int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
				// Reaching the top row means the newest items are on screen, so the banner is
				// dropped.
				if(firstVisibleItem == 0){
					newMessageView.setVisibility(View.GONE);
				}
				//滚动到列表底部且上拉 dy>0 时加载更多
				if ((lastVisibleItemPosition == viewList.size()-1)&& dy > 0 && !isLoadingMore && canLoadMore) {
					isLoadingMore = true;
					// The real up value together with "-9" for down makes ViewsAyncTask tag the
					// reply as OLDEST.
					getDataFromService(productId, zoneId, up,"-9");//上拉加载时，down=-9
				}
			}
		});
	}
	
	/**
	 * 从服务器获取异步数据，并更新界面
	 * 
	 * @param productId
	 * @param zoneId
	 */
	private void getDataFromService(String productId, String zoneId, String up, String down) {
		// A new task on each call, since an AsyncTask instance can be executed only once.
		ViewsAyncTask viewsAyncTask = new ViewsAyncTask();
		viewsAyncTask.setProductId(productId);
		viewsAyncTask.setZoneId(zoneId);
		viewsAyncTask.setUp(up);
		viewsAyncTask.setDown(down);
		viewsAyncTask.setHandler(handler);
		viewsAyncTask.execute();
	}
	
	@Override
	protected void doMessage(Message msg) {
		super.doMessage(msg);
		Bundle b = msg.getData();
		String status = b.getString("status");
		String statusInfo = b.getString("statusInfo");
		// A missing status means no response was built, as in the task's exception path; only a
		// load-more needs isLoadingMore cleared so that scrolling can try again.
		if (status == null) {
			if (msg.what == CowboyHandlerKey.OLDEST_VIEW_LIST_HANDLER_KEY) {
				isLoadingMore = false;
			}
			refreshLayout.setRefreshing(false);
			showToast(R.string.tip_connect_io_exception);
			dismissDialog();
			return;
		}
		// Full reload: the shown list is replaced, and both cursors come from the new first and
		// last items.
		if(msg.what == CowboyHandlerKey.VIEW_LIST_HANDLER_KEY){
			dismissDialog();
			refreshLayout.setRefreshing(false);
			ViewResponse viewResponse = b.getParcelable("viewResponse");
			if (viewResponse != null) {
					if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
						// This local viewList shadows the field; this.viewList is the list being
						// shown.
						ArrayList<ViewsModel> viewList = viewResponse.getViews();
						if(viewList == null || viewList.size() == 0){
							ll_loading_result.setVisibility(View.VISIBLE);
							iv_loading_result.setImageResource(R.mipmap.no_data);
							tv_loading_result.setText(mContext.getString(R.string.noData));						
						}else {
							ll_loading_result.setVisibility(View.GONE);
						}
                        
						// The shown list is cleared even when the reply is empty.
						this.viewList.clear();
						if(viewList != null && viewList.size() != 0){
							down = viewList.get(0).getViewId();
							up = viewList.get(viewList.size()-1).getViewId();
							this.viewList.addAll(viewList);
							mAdapter.setList(this.viewList);
						}
						
						// Example: 9 rows enable load-more with footer type 1, while 8 rows or
						// fewer disable it with footer type 3.
						if(viewList != null && viewList.size()>8){
							canLoadMore = true;
							mAdapter.setFootViewType(1);
						}else {
							mAdapter.setFootViewType(3);
							canLoadMore = false;
						}
						mAdapter.notifyDataSetChanged();
					}else{
							showToast(statusInfo);
						}
			}
		}else if(msg.what == CowboyHandlerKey.LATEST_VIEW_LIST_HANDLER_KEY){
			// Newer items: the reply carries rows after down, and they are merged in at the top.
			refreshLayout.setRefreshing(false);
			ViewResponse viewResponse = b.getParcelable("viewResponse");
			if (viewResponse != null) {
				if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
					ArrayList<ViewsModel> viewList = viewResponse.getViews();
					if(viewList != null && viewList.size() != 0){
		            	// The banner appears only when the list is scrolled away from its top row.
		            	if(layoutManager.findFirstCompletelyVisibleItemPosition() == 0){
	            			newMessageView.setVisibility(View.GONE);
		    			}else {
		    				newMessageView.setVisibility(View.VISIBLE);
		    			}
		            	// Iterates backwards so remove(i) does not shift the indexes still to be
		            	// checked; drops items whose viewId is not greater, compared as numbers,
		            	// than the current head, so duplicates from overlapping refreshes are
		            	// skipped.
		            	for (int i = viewList.size()-1; i >=0 ; i--) {
		            		  // With nothing shown there is no head to compare against, so every
		            		  // item is kept.
		            		  if(!Utils.isListEmpty(this.viewList)){
		            			  // Example: head "105" and reply ["107","106","105"]. At i=2,
		            			  // "105" compares as 0 and is dropped, while "106" and "107"
		            			  // stay, so down becomes "107" and two rows are put at the top.
		            			  if(compareViewId(this.viewList.get(0).getViewId(), viewList.get(i).getViewId())>=0){
			            			viewList.remove(i);
								}
		            		  }
						}
		                // down moves only if something new remains, so a reply made only of
		                // duplicates changes nothing.
		                if (!viewList.isEmpty()) {
		            		down = viewList.get(0).getViewId();
		                    this.viewList.addAll(0, viewList);
		                    mAdapter.setList(this.viewList);
						}
		            }
				}else{
					showToast(statusInfo);
				}
			}
		}else if(msg.what == CowboyHandlerKey.OLDEST_VIEW_LIST_HANDLER_KEY){
			// Older items: they are added at the bottom and up moves to the last new row.
			refreshLayout.setRefreshing(false);
			ViewResponse viewResponse = b.getParcelable("viewResponse");
			if (viewResponse != null) {
				if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
					ArrayList<ViewsModel> viewList = viewResponse.getViews();
					// An empty page switches the footer to type 2 and leaves canLoadMore as it
					// was.
					if(viewList == null || viewList.size() <=0 ){
						mAdapter.setFootViewType(2);
						mAdapter.notifyDataSetChanged();
		            }else {
		            	if (!Utils.isListEmpty(viewList)) {
		            		up = viewList.get(viewList.size()-1).getViewId();
		            		this.viewList.addAll(viewList);
		            		mAdapter.setList(this.viewList);
						}
		            	if(viewList.size() > 0){
		                	canLoadMore = true;
		                	mAdapter.setFootViewType(1);
		        		}else {
		        			mAdapter.setFootViewType(2);
		        			canLoadMore = false;
		        		}
						// Clearing this lets the scroll listener ask for the next page.
						isLoadingMore = false;
						mAdapter.notifyDataSetChanged();
		            }
				}else{
					// A failed status also clears the flag so that paging can be tried again.
					isLoadingMore = false;
					showToast(statusInfo);
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		// up is always "-9" here, so the reply is a full reload while down is still "-9" and a
		// newer-items merge after that.
		getDataFromService(productId, zoneId, "-9", down);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	protected void loadOnResume() {
		super.loadOnResume();
		// Restarts the timer that onPause cancelled, but only when the fragment is the visible
		// page.
		if (isFragmentShow) {
			// 进入当前界面开启定时刷新任务
			startTimerTask();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		// 取消定时刷新任务
		cancelTimerTask();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.new_message_alert_view:
			newMessageView.setVisibility(View.GONE);
			// New rows are put at the top, so position 0 shows them.
			recyclerView.scrollToPosition(0);
			break;
		default:
			break;
		}
	}


	// Numeric id strings: a longer id is the larger one, ids of one length compare as text.
	private static int compareViewId(String a, String b) {
		// Example: "99" against "100" returns -1 from the lengths, while plain string order would
		// put "99" after "100".
		if (a.length() != b.length())
			return a.length() - b.length();
		return a.compareTo(b);
	}
}
