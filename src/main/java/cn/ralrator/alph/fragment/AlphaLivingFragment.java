/*
 * Shows a vertical list of ViewsModel items for the current zoneId and productId, refreshed by
 * pull-down, by a five-second timer while the fragment is visible, and extended by scrolling to
 * the bottom. Each request goes through getDataFromService, which hands the paging bounds and the
 * fragment's handler to a new ViewsAyncTask. Replies arrive in doMessage and are split by msg.what
 * into a full reload, newer items to prepend, or older items to append. The fields down and up
 * hold the ids of the first and last items shown and act as the paging bounds. viewList is the one
 * backing list shared with the adapter.
 */
package cn.ralrator.alph.fragment;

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
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.customview.LoadingView;
import cn.ralrator.alph.customview.RecycleViewDivider;
import cn.ralrator.alph.model.ViewsModel;
import cn.ralrator.alph.response.ViewResponse;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播
 */
public class AlphaLivingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{
    private String TAG = getClass().getSimpleName();
    private String zoneId = "-9";//专区ID
    /**
     * Id of the last item in viewList, sent as the up bound when loading more; starts at "-9".
     */
    private String up = "-9";
    /**
     * Id of the first item in viewList, sent as the down bound by onRefresh; starts at "-9".
     */
    private String down = "-9";
    private String productId = "";//产品ID

    /**
     * Set true only after a reply suggests more items exist (more than 8 on a full load, any on
     * load-more); gates the scroll-triggered load.
     */
    private boolean canLoadMore = false;
    /**
     * Set when a load-more request is sent and cleared when its reply or failure arrives, so a
     * burst of scroll events sends one request.
     */
    private boolean isLoadingMore = false;
    /**
     * Recreated on each start because a cancelled java.util.Timer cannot be scheduled again.
     */
    private Timer timerTask;
    private RecyclerView recyclerView;
    private AlphaLivingAdapter mAdapter;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private LoadingView loadingView;
    /**
     * Copy of CowboySetting.VALID_ID taken in onCreateView; setUserVisibleHint compares the
     * current value against it.
     */
    private String cookie = "";
    /**
     * Banner shown when newer items arrive while the list is scrolled away from the top.
     */
    private RelativeLayout newMessageView;

    //无数据时的view
    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;
    private ImageView iv_loading_result;
    /**
     * Backing list handed to the adapter through setList; every reply branch mutates this same
     * instance.
     */
    private ArrayList<ViewsModel> viewList = new ArrayList<>();

    /**
     * zoneId and productId are both stored here; a non-empty productId also starts a refresh.
     */
    public void setProductId(String zoneId, String productId) {
        this.zoneId = zoneId;
        this.productId = productId;
        // An empty productId only stores the ids; the next refresh or timer tick uses them.
        if (!TextUtils.isEmpty(productId)) {
            onRefresh();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_alpha_living, container, false);
        // Captured when the view is built, so setUserVisibleHint can tell whether VALID_ID has
        // changed since.
        cookie = CowboySetting.VALID_ID;
        initView(rootView);
        initRecylerView(rootView);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Refetches at once only when VALID_ID no longer equals the captured copy; otherwise
            // the timer ticks keep the list current.
            if (!CowboySetting.VALID_ID.equals(cookie)) {
                onRefresh();
            }
            startTimerTask();
        } else {
            cancelTimerTask();
        }
    }
    private void startTimerTask() {
        // Cancelling first keeps at most one polling timer per fragment. The task first fires 5000
        // ms after start and then every 5000 ms, calling onRefresh on the Timer's own thread.
        cancelTimerTask();
        timerTask = new Timer();
        timerTask.schedule(new TimerTask() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 5 * 1000, 5 * 1000);
    }

    private void cancelTimerTask() {
        if(timerTask != null) {
            timerTask.cancel();
        }
    }


    /***************************************************
     * 方法名称：initView<br>
     * 功能描述：初始化View
     ***************************************************/
    private void initView(View rootView) {
        loadingView = rootView.findViewById(R.id.loadingView);
        loadingView.setVisibility(View.GONE);

        //无数据的view
        ll_loading_result = rootView.findViewById(R.id.ll_loading_result);
        tv_loading_result = rootView.findViewById(R.id.tv_loading_result);
        iv_loading_result = rootView.findViewById(R.id.iv_loading_result);
    }

    /***************************************************
     * 方法名称：initRecylerView<br>
     * 功能描述：init加载列表
     ***************************************************/
    private void initRecylerView(View rootView) {
        //swiperefresh要刷新的动画
        refreshLayout = rootView.findViewById(R.id.living_swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        // The spinner stays on until a reply arrives; each reply branch in doMessage turns it off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);

        //new Message的提示框
        newMessageView = (RelativeLayout) rootView.findViewById(R.id.new_message_alert_view);
        newMessageView.setVisibility(View.GONE);
        newMessageView.setOnClickListener(this);

        //recylcerview
        recyclerView = rootView.findViewById(R.id.recyleView_living);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        mAdapter = new AlphaLivingAdapter(mActivity);
        recyclerView.setAdapter(mAdapter);
        //分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.bg_color)));
        //策略列表项更新的动画,与item移除的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //recylerview的滑动事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断是否滑动到底了
                int pastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Reaching the very top hides the new-items banner.
                if(firstVisibleItem == 0){
                    newMessageView.setVisibility(View.GONE);
                }
                //滑动到底了，开始加载更多
                if(pastVisibleItem == viewList.size() - 1){
                    if (dy > 0) {
                        if(!isLoadingMore && canLoadMore) {
                            isLoadingMore = true;
                            getDataFromService(productId, zoneId, up, "-9");
                        }
                    }
                }
            }
        });

    }

    private void getDataFromService(String productId, String zoneId, String up, String down) {
        // Each call builds a new task with the four values copied in at call time, so later
        // changes to up or down do not alter a request already sent.
        ViewsAyncTask viewsAyncTask = new ViewsAyncTask();
        viewsAyncTask.setProductId(productId);
        viewsAyncTask.setZoneId(zoneId);
        viewsAyncTask.setUp(up);
        viewsAyncTask.setDown(down);
        viewsAyncTask.setHandler(handler);
        viewsAyncTask.execute();
    }

    /***************************************************
     * 方法名称：doMessage<br>
     * 功能描述：处理消息
     * 参数描述：@param msg
     ***************************************************/
    @Override
    protected void doMessage(Message msg) {
        // status and statusInfo come from the message Bundle; a null status is treated as a
        // connection failure for any message type.
        super.doMessage(msg);
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        if (status == null) {
            // Only a failed load-more clears isLoadingMore, so the next scroll can retry.
            if (msg.what == CowboyHandlerKey.OLDEST_VIEW_LIST_HANDLER_KEY) {
                isLoadingMore = false;
            }
            refreshLayout.setRefreshing(false);
            showToast(R.string.tip_connect_io_exception);
            loadingView.setVisibility(View.GONE);
            return;
        }
        // A full reload replaces viewList. For example, a reply whose first item has id "50" and
        // last has id "41" gives down = "50" and up = "41".
        if (msg.what == CowboyHandlerKey.VIEW_LIST_HANDLER_KEY) {
            loadingView.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            ViewResponse viewResponse = bundle.getParcelable("viewResponse");
            if (viewResponse == null) return;
            if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                ArrayList<ViewsModel> list = viewResponse.getViews();
                // Cleared before the empty check, so an empty reply leaves viewList empty and
                // shows the no-data view.
                viewList.clear();
                //数据为空的时候
                if (list == null || list.size() == 0) {
                    ll_loading_result.setVisibility(View.VISIBLE);
                    iv_loading_result.setImageResource(R.mipmap.no_data);
                    tv_loading_result.setText(mContext.getString(R.string.noData));
                } else {
                    ll_loading_result.setVisibility(View.GONE);
                    down = list.get(0).getViewId();
                    up = list.get(list.size() - 1).getViewId();
                    viewList.addAll(list);
                    mAdapter.setList(viewList);
                }
                //判断是否可以加载更多
                if(list != null && list.size() > 8) {
                    canLoadMore = true;
                    mAdapter.setFootViewType(1);
                } else {
                    mAdapter.setFootViewType(3);
                    canLoadMore = false;
                }
                mAdapter.notifyDataSetChanged();
            } else {
                showToast(statusInfo);
                // A non-success status on a full reload also stops polling.
                cancelTimerTask();
            }
        } else if (msg.what == CowboyHandlerKey.LATEST_VIEW_LIST_HANDLER_KEY) {
            refreshLayout.setRefreshing(false);
            ViewResponse viewResponse = bundle.getParcelable("viewResponse");
            if (viewResponse == null) return;
            if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                ArrayList<ViewsModel> list = viewResponse.getViews();
                if (list == null || list.size() == 0) return;
                //判断第一条是否完全显示，如果完全显示，表示在最顶部，就不显示出来了，如果没有显示出来，意味着不能在最顶部，就需要显示yindao
                int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                if(firstVisibleItem == 0) {
                    newMessageView.setVisibility(View.GONE);
                } else {
                    newMessageView.setVisibility(View.VISIBLE);
                }
                //去重
                for (int i = (list.size() -1); i>=0; i--) {
                    if (!Utils.isListEmpty(viewList) && (viewList.get(0).getViewId().compareTo(list.get(i).getViewId()) >= 0)) {
                        list.remove(i);
                    }
                }
                if (list.isEmpty()) return;
                // Only down moves here; up still marks the end of the list.
                down = list.get(0).getViewId();
                // New items go in at index 0, ahead of the existing ones.
                viewList.addAll(0, list);
                mAdapter.setList(viewList);
            } else {
                showToast(statusInfo);
            }
        } else if (msg.what ==CowboyHandlerKey.OLDEST_VIEW_LIST_HANDLER_KEY) {
            refreshLayout.setRefreshing(false);
            ViewResponse viewResponse = bundle.getParcelable("viewResponse");
            if (viewResponse == null) return;
            if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                ArrayList<ViewsModel> list = viewResponse.getViews();
                // An empty page sets footer type 2 and returns without touching the list.
                if (list == null || list.size() <= 0) {
                    mAdapter.setFootViewType(2);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                if (!Utils.isListEmpty(list)) {
                    // up moves to the last appended item, so the next load-more continues from
                    // there.
                    up = list.get(list.size() - 1).getViewId();
                    viewList.addAll(list);
                    mAdapter.setList(viewList);
                }
                //判断是否可以加载更多
                if(list.size() > 0) {
                    canLoadMore = true;
                    mAdapter.setFootViewType(1);
                } else {
                    mAdapter.setFootViewType(2);
                    canLoadMore = false;
                }
                isLoadingMore = false;
                mAdapter.notifyDataSetChanged();
            } else {
                // A failed load-more clears the flag so scrolling can retry.
                isLoadingMore = false;
                showToast(statusInfo);
            }
        }
    }


    @Override
    public void onRefresh() {
        // Sends "-9" as up and the current first item's id as down; before any data arrives, down
        // is still "-9".
        getDataFromService(productId, zoneId, "-9", down);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        // Stops polling while paused.
        cancelTimerTask();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_message_alert_view:
                newMessageView.setVisibility(View.GONE);
                // Hides the banner and jumps to position 0, where newer items are prepended.
                recyclerView.scrollToPosition(0);
                break;
        }
    }
}
