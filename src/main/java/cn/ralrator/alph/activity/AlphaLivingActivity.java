/*
 * Shows a live, pull-to-refresh list of view items for the product column whose id comes from the
 * intent extra "columnId". onCreate requests the product info. While the screen is resumed, a
 * Timer calls onRefresh every five seconds to fetch items newer than the `down` cursor, and
 * scrolling to the bottom fetches items older than the `up` cursor. Each request hands `handler`
 * to an async task, and doMessage, switched on msg.what, merges the reply into viewList, moves the
 * cursors and refreshes the adapter. The flags canLoadMore and isLoadingMore let the scroll
 * listener start just one older-page request at a time.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.AlphaLivingAdapter;
import cn.ralrator.alph.asynctask.AlphaProductInfoAsyncTask;
import cn.ralrator.alph.asynctask.ViewsAyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.customview.RecycleViewDivider;
import cn.ralrator.alph.model.ViewsModel;
import cn.ralrator.alph.responsewrapper.AlphaProductInfoResponse;
import cn.ralrator.alph.response.ViewResponse;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AlphaLivingActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private String TAG = this.getClass().getSimpleName();
    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;
    private ImageView iv_loading_result;

    private RecyclerView recyclerView;
    private AlphaLivingAdapter mAdapter;
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout newMessageView;
    private LinearLayoutManager layoutManager;

    /**
     * Sent with every product-info and list request; it becomes null if the intent lacks the
     * "columnId" extra.
     */
    private String productId = "";
    private Toolbar toolbar;

    private String productName;
    private String serviceDays;
    private String vipHotline;
    private String isFreeUser;
    private String productAdvise;
    private String pageBottomInfo;
    private String selectedTab;
    private String chatAuditType;

    /**
     * These are passed as they are until a successful list reply sets `down` to the first (newest)
     * shown id and `up` to the last (oldest) one; zoneId is never changed here.
     */
    private String zoneId = "-9";
    private String up = "-9";
    private String down = "-9";

    /**
     * canLoadMore is set from reply sizes in doMessage; isLoadingMore is raised by the scroll
     * listener and cleared when an older-page reply or its failure arrives.
     */
    private boolean canLoadMore = false;
    private boolean isLoadingMore = false;

    /**
     * Holds the shown items newest-first: new pages are inserted at index 0 and older pages are
     * appended, so index 0 carries the largest view id.
     */
    private ArrayList<ViewsModel> viewList = new ArrayList<>();

    private Timer timerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alpha_living);

        productId = getIntent().getStringExtra("columnId");
        // Must run before the product-info request, because that reply writes the title into
        // `toolbar`.
        findView();
        initRecylerView();
        asyncTaskProductBasicInfo(productId);
    }

    private void findView() {
        toolbar = findViewById(R.id.toolbar);
        initToolbar(toolbar);

        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);
    }

    private void initToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.inflateMenu(R.menu.alpha_product);
        toolbar.findViewById(R.id.action_alpha_operation).setVisibility(View.GONE);
        toolbar.setOnMenuItemClickListener(this);
    }

    private void initRecylerView() {
        refreshLayout = findViewById(R.id.living_swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        // The spinner stays on until the first list reply; that first list request comes from the
        // timer started in onResume, not from onCreate.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);

        newMessageView = findViewById(R.id.new_message_alert_view);
        newMessageView.setVisibility(View.GONE);
        newMessageView.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyleView_living);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        mAdapter = new AlphaLivingAdapter(this, "");
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 1, 20, getResources().getColor(R.color.bg_color)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Both positions are taken after each scroll so the banner and paging checks see
                // the current viewport.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int firstCompletelyPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

                // Once the top item is fully visible, the new-items banner has nothing left to
                // point at.
                if(firstCompletelyPosition == 0){
                    newMessageView.setVisibility(View.GONE);
                }

                // This fires only on a downward scroll that reaches the last list item; it asks
                // for items after `up` and passes "-9" in the `down` slot, the reverse of
                // onRefresh.
                if (lastVisibleItemPosition == viewList.size() - 1 && dy > 0 && !isLoadingMore && canLoadMore) {
                    isLoadingMore = true;
                    getDataFromService(productId, zoneId, up, "-9");
                }
            }
        });
    }

    private void startTimerTask(){
        // Cancelling first keeps a second onResume from leaving two timers polling at once.
        cancelTimerTask();

        timerTask = new Timer();
        // The task runs on the Timer's own thread, first after 10 ms and then every 5000 ms, each
        // time calling onRefresh.
        timerTask.schedule(new TimerTask() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 10, 5 * 1000);
    }

    private void cancelTimerTask(){
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_alpha_info) {
            Intent intent = new Intent(this, AlphaProductInfoActivity.class);
            intent.putExtra("service_day", serviceDays);
            intent.putExtra("hot_line", vipHotline);
            intent.putExtra("product_name", productName);
            intent.putExtra("bottom_info", pageBottomInfo);
            startActivity(intent);
        }
        // Returning false reports the click as not consumed, even when the info screen was
        // started.
        return false;
    }

    private void asyncTaskProductBasicInfo(String id) {
        // The reply returns through `handler` and is read in doMessage under ALPHA_PRODUCT_INFO.
        new AlphaProductInfoAsyncTask(handler, id, "https://api.example/api/product/info").execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle data = msg.getData();
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        // A reply without a status is handled as a connection failure, whatever request it
        // answers.
        if (null == status) {
            // The product-info request does not drive the spinner, so only list replies turn it
            // off.
            if (msg.what != CowboyHandlerKey.ALPHA_PRODUCT_INFO) {
                refreshLayout.setRefreshing(false);
            }
            // Clearing the flag lets the next scroll to the bottom retry the older page.
            if (msg.what == CowboyHandlerKey.OLDEST_VIEW_LIST_HANDLER_KEY) {
                isLoadingMore = false;
            }
            this.showToast(R.string.tip_connect_io_exception);
            return;
        }

        if (msg.what == CowboyHandlerKey.ALPHA_PRODUCT_INFO) {
            dealWithProductInfoResponse(data);
        } else if (msg.what == CowboyHandlerKey.VIEW_LIST_HANDLER_KEY) {
            refreshLayout.setRefreshing(false);
            ViewResponse response = data.getParcelable("viewResponse");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    ArrayList<ViewsModel> listResponse = response.getViews();
                    // A full list reply replaces the list rather than merging into it.
                    viewList.clear();
                    if (listResponse != null && listResponse.size() != 0) {
                        ll_loading_result.setVisibility(View.GONE);
                        // The cursors come from the ends of the reply: for ids 120…101, `down`
                        // becomes "120" and `up` becomes "101".
                        down = listResponse.get(0).getViewId();
                        up = listResponse.get(listResponse.size() - 1).getViewId();
                        this.viewList.addAll(listResponse);
                        mAdapter.setList(viewList);
                    } else {
                        ll_loading_result.setVisibility(View.VISIBLE);
                        iv_loading_result.setImageResource(R.mipmap.no_data);
                        tv_loading_result.setText(getString(R.string.noData));
                    }

                    // More than five items lets the scroll listener page further (footer type 1);
                    // five or fewer stop paging with footer type 3.
                    if (listResponse != null && listResponse.size() > 5) {
                        canLoadMore = true;
                        mAdapter.setFootViewType(1);
                    } else {
                        mAdapter.setFootViewType(3);
                        canLoadMore = false;
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    this.showToast(statusInfo);
                }
            }
        } else if (msg.what == CowboyHandlerKey.LATEST_VIEW_LIST_HANDLER_KEY) {
            refreshLayout.setRefreshing(false);
            ViewResponse response = data.getParcelable("viewResponse");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    ArrayList<ViewsModel> listResponse = response.getViews();
                    if (listResponse != null && listResponse.size() != 0) {

                        // If the user has scrolled away from the top, the banner offers a jump
                        // back instead of moving the list.
                        int firstCompletelyPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        if(firstCompletelyPosition == 0) {
                            newMessageView.setVisibility(View.GONE);
                        } else {
                            newMessageView.setVisibility(View.VISIBLE);
                        }
                        //去重
                        for(int i = listResponse.size() - 1; i >= 0; i--) {
                            if(!Utils.isListEmpty(viewList) && compareViewId(viewList.get(0).getViewId(), listResponse.get(i).getViewId()) >= 0) {
                                listResponse.remove(i);
                            }
                        }
                        // `down` moves only when something new survived; otherwise it keeps the
                        // current top id.
                        if(listResponse.size() > 0) {
                            down = listResponse.get(0).getViewId();
                            this.viewList.addAll(0, listResponse);
                            mAdapter.setList(viewList);
                        }

                    }

                } else {
                    this.showToast(statusInfo);
                }
            }
        } else if (msg.what == CowboyHandlerKey.OLDEST_VIEW_LIST_HANDLER_KEY) {
            refreshLayout.setRefreshing(false);
            ViewResponse response = data.getParcelable("viewResponse");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    ArrayList<ViewsModel> listResponse = response.getViews();
                    // An empty older page sets footer type 2 and returns early, before the flags
                    // below are touched.
                    if (listResponse == null || listResponse.size() <= 0) {
                        mAdapter.setFootViewType(2);
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    if (listResponse != null && listResponse.size() != 0) {
                        // Only `up` moves, to the oldest id just appended, so the next page
                        // continues from there.
                        up = listResponse.get(listResponse.size() - 1).getViewId();
                        this.viewList.addAll(listResponse);
                        mAdapter.setList(viewList);
                    }

                    if (listResponse.size() > 0) {
                        canLoadMore = true;
                        mAdapter.setFootViewType(1);
                    } else {
                        mAdapter.setFootViewType(2);
                        canLoadMore = false;
                    }
                    isLoadingMore = false;
                    mAdapter.notifyDataSetChanged();
                } else {
                    isLoadingMore = false;
                    this.showToast(statusInfo);
                }
            }
        }
    }


    private void dealWithProductInfoResponse(Bundle data) {
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        AlphaProductInfoResponse response = data.getParcelable("response");
        // The fields are set only on success; on failure they keep their earlier values, which are
        // still null before the first success, and the info screen gets those.
        if (response != null && CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
            productName = response.getProductName();
            serviceDays = response.getServiceDays();
            vipHotline = response.getVipHotline();
            isFreeUser = response.isFreeUser();
            productAdvise = response.getProductAdvise();
            pageBottomInfo = response.getPageBottomInfo();
            selectedTab = response.getSelectedTab();
            chatAuditType = response.getChatAuditType();
            // The empty title set in initToolbar stays when the name is empty or null.
            if (!TextUtils.isEmpty(productName)) {
                toolbar.setTitle(productName);
            }
        } else {
            this.showToast(statusInfo);
        }
    }

    /**
     * Each call builds a new task with the given cursors and `handler`; which msg.what the reply
     * uses is decided by the task.
     */
    private void getDataFromService(String productId, String zoneId, String up, String down) {
        ViewsAyncTask task = new ViewsAyncTask();
        task.setProductId(productId);
        task.setZoneId(zoneId);
        task.setUp(up);
        task.setDown(down);
        task.setHandler(handler);
        task.execute();
    }

    @Override
    public void onRefresh() {
        // Asks for items newer than `down` while passing "-9" for `up`; it is called both by the
        // swipe gesture and by the timer thread.
        getDataFromService(productId, zoneId, "-9", down);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Polling runs only while the screen is resumed; onPause cancels it, and onDestroy cancels
        // it once more.
        startTimerTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        cancelTimerTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimerTask();
    }

    @Override
    public void onClick(View v) {
        // Tapping the banner hides it and jumps to the newest item at index 0.
        if(v.getId() == R.id.new_message_alert_view) {
            newMessageView.setVisibility(View.GONE);
            recyclerView.scrollToPosition(0);
        }
    }

    // Numeric id strings: a longer id is the larger one, ids of one length compare as text.
    private static int compareViewId(String a, String b) {
        // With "99" and "100", the lengths 2 and 3 give -1, so "99" is smaller, while plain text
        // order would put "99" after "100".
        if (a.length() != b.length())
            return a.length() - b.length();
        return a.compareTo(b);
    }
}
