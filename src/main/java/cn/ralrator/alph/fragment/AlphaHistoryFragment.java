/*
 * Shows a product's stock history in a pull-to-refresh list that pages in both directions by out
 * time. Each load runs an AlphaHistoryAsyncTask with the product id and at most one cursor. There
 * is no cursor for a full reload, the oldest row's out time when the list is scrolled to its end,
 * and the newest row's out time on pull-down. Results come back as handler messages to doMessage.
 * dealWithDownResponse then replaces, prepends or appends rows, depending on the message key and
 * the shared isPullDown flag. Tapping a row opens either a stock pool detail screen or a
 * single-stock screen.
 */
package cn.ralrator.alph.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.AlphaProductDetailActivity;
import cn.ralrator.alph.adapter.AlphaHistoryAdapter;
import cn.ralrator.alph.asynctask.AlphaHistoryAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.model.AlphaStockHistory;
import cn.ralrator.alph.response.AlphaHistoryStockResponse;
import cn.ralrator.alph.activity.StockSingleDetailActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AlphaHistoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Product whose history is loaded; it stays null until setProductId runs, and every request
     * passes it as is.
     */
    private String productId;
    private AlphaHistoryAdapter adapterHistory;
    private LinearLayout ll_loading_result;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Tells dealWithDownResponse whether a DOWN result holds newer rows to insert (true) or a
     * whole list to replace (false).
     */
    private boolean isPullDown;
    private String TAG = getClass().getSimpleName();

    /**
     * Only a non-empty type starts a full reload; otherwise the id is just kept for the next
     * visibility change or refresh.
     */
    public void setProductId(String productId, String type) {
        this.productId = productId;
        if(!TextUtils.isEmpty(type)) {
            asyncTaskHistory(productId, null, null);    //加载产品历史股票
            isPullDown = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alpha_history, container, false);
        initView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it reloads the whole list with no cursors and clears
        // pull-down mode, so the result replaces the rows.
        if(isVisibleToUser) {
            asyncTaskHistory(productId, null, null);
            isPullDown = false;
        }
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.srl_alpha_history);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        // The spinner starts on so the first load shows progress; dealWithDownResponse turns it
        // off when any response arrives.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(this);
        ll_loading_result = view.findViewById(R.id.ll_loading_result_item_alpha_history);
        initRecyclerView((RecyclerView) view.findViewById(R.id.rv_alpha_history));
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapterHistory = new AlphaHistoryAdapter(mContext);
        recyclerView.setAdapter(adapterHistory);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = ((LinearLayoutManager)recyclerView.getLayoutManager());
                int lastCompletePosition = layoutManager.findLastVisibleItemPosition();
                View itemView = layoutManager.findViewByPosition(lastCompletePosition);
                // Loads the next older page once the last visible row's bottom lines up with the
                // list's bottom, that is, the list is scrolled to its end. The adapter's loading
                // flag blocks a second request until a response clears it.
                if(itemView != null && itemView.getBottom() == recyclerView.getBottom() && !adapterHistory.isLoading()) {
                    String lastOutTime = adapterHistory.getModels().get(adapterHistory.getModels().size() - 1).getOutTime();
                    asyncTaskHistory(productId, lastOutTime, null);
                    adapterHistory.setLoading(true);
                }
            }
        });

        adapterHistory.setOnItemStockInfoClickListener(new AlphaHistoryAdapter
                .OnItemStockInfoClickListener() {
            @Override
            public void OnStockInfoClick(AlphaStockHistory stockInfo, int position) {
                // A position value of 2 from the adapter's listener opens the stock pool detail
                // for the row; any other value opens the single-stock screen.
                if(position == 2) {
                    startActStockDetail(stockInfo);
                } else {
                    startActStockInfo(stockInfo);
                }
            }
        });
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle data = msg.getData();
        if(msg.what == CowboyHandlerKey.ALPHA_HISTORY_STOCK_DOWN) {
            dealWithDownResponse(data, true);
        } else if(msg.what == CowboyHandlerKey.ALPHA_HISTORY_STOCK_UP) {
            dealWithDownResponse(data, false);
        }
    }

    private void asyncTaskHistory(String productId, String lastOutTime, String firstOutTime) {
        AlphaHistoryAsyncTask asyncTask = new AlphaHistoryAsyncTask(handler, productId, lastOutTime, firstOutTime);
        asyncTask.execute();
    }

    private void dealWithDownResponse(Bundle data, boolean isDown) {
        // Both progress flags are cleared before the status check, so a failed response never
        // leaves the list stuck loading or spinning.
        adapterHistory.setLoading(false);
        refreshLayout.setRefreshing(false);
        String statusInfo = data.getString("statusInfo");
        String status = data.getString("status");
        AlphaHistoryStockResponse response = data.getParcelable("response");
        // A missing response or any status other than SUCCESS_STATUS shows the status text and
        // leaves the rows untouched.
        if(response == null || !CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
            showToast(statusInfo);
            return;
        }
        ArrayList<AlphaStockHistory> stockHistoryList = response.getStockHistoryList();
        // A DOWN result after a pull-to-refresh prepends the newer rows. Any other DOWN result is
        // a full load: it replaces the rows, or shows the empty view when none came back. An UP
        // result appends an older page.
        if(isDown) {
            if(isPullDown) {
                adapterHistory.insertModels(stockHistoryList);
            } else {
                if(stockHistoryList == null || stockHistoryList.size() == 0) {
                    ll_loading_result.setVisibility(View.VISIBLE);
                } else {
                    ll_loading_result.setVisibility(View.GONE);
                    adapterHistory.setModels(stockHistoryList);
                }
            }
        } else {
            adapterHistory.appendModels(stockHistoryList);
        }
    }

    @Override
    public void onRefresh() {
        ArrayList<AlphaStockHistory> models = adapterHistory.getModels();
        // The first row holds the newest out time and is sent as the lower bound. An empty list
        // sends null, which makes the request identical to a full load, but the result is then
        // inserted rather than set.
        String latestOutTime = models.isEmpty() ? null : models.get(0).getOutTime();
        asyncTaskHistory(productId, null, latestOutTime);
        // dealWithDownResponse reads this flag when the DOWN result of this request is handled.
        isPullDown = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing is keyed by the simple class name and ended in onPause.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * Opens the single-stock screen with the row's code and name; a null row does nothing.
     */
    private void startActStockInfo(AlphaStockHistory stockInfo) {
        if(stockInfo == null) {
            return;
        }
        String stockCode = stockInfo.getStockCode();
        String stockName = stockInfo.getStockName();
        Intent intentActStockInfo = new Intent(mContext, StockSingleDetailActivity.class);
        intentActStockInfo.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
        intentActStockInfo.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
        startActivity(intentActStockInfo);
    }

    /**
     * Opens the product detail screen for the row's stock pool id; a null row does nothing.
     */
    private void startActStockDetail(AlphaStockHistory stockInfo) {
        if(stockInfo == null) {
            return;
        }
        String stockPoolId = stockInfo.getStockPoolId();
        Intent intent = new Intent(mContext, AlphaProductDetailActivity.class);
        intent.putExtra(CowboyTransDocument.STOCK_POOL_ID, stockPoolId);
        startActivity(intent);
    }
}
