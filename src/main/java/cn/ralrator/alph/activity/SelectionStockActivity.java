/*
 * Loads the list of stock pools once at start, then builds one SelectionBaseFragment page and one
 * tab per pool, with each tab labelled by its pool name. The toolbar history button opens a
 * SelectionHistoryFragment for the current pool in an overlay frame, and back closes that overlay
 * before leaving the screen. Fragments report, per pool type, whether the history button may be
 * used. The activity stores these reports in btnEnables and applies them when the page changes or
 * when a report is for the visible pool. The history button is made visible only after the pages
 * exist.
 */
package cn.ralrator.alph.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.AlphaProductPagerAdapter;
import cn.ralrator.alph.asynctask.SelectionStockInitAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.fragment.SelectionBaseFragment;
import cn.ralrator.alph.fragment.SelectionHistoryFragment;
import cn.ralrator.alph.response.SelectionPool;
import cn.ralrator.alph.response.SelectionStockInitResponse;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选股票池：每个股池一页，标题栏"历史记录"打开当前股池的历史入选
 */
public class SelectionStockActivity extends BaseActivity implements SelectionBaseFragment.OnBtnClickableListener,
        SelectionHistoryFragment.OnSendTitleListener {

    private Toolbar toolbar;
    private TextView tv_selection_history;
    private TabLayout tab_selection_pool;
    private ViewPager vp_selection_pool;
    private FrameLayout fl_selection_history;
    private LinearLayout ll_loading_result;
    private ImageView iv_loading_result;
    private TextView tv_loading_result;
    /**
     * Null until a successful init reply arrives. It is indexed by pager position, so page i
     * belongs to poolInfo.get(i).
     */
    private List<SelectionPool> poolInfo;
    /**
     * 股池扫描动画期间历史按钮不可点，按股池类型记录
     */
    private SparseBooleanArray btnEnables = new SparseBooleanArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_stock);
        initView();
        // The dialog is dismissed in doMessage when the init reply arrives.
        showProgressDialog();
        SelectionStockInitAsyncTask task = new SelectionStockInitAsyncTask();
        task.setHandler(handler);
        task.execute();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.selection_stock_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        tv_selection_history = findViewById(R.id.tv_selection_history);
        tv_selection_history.setOnClickListener(v -> showHistory());
        tab_selection_pool = findViewById(R.id.tab_selection_pool);
        vp_selection_pool = findViewById(R.id.vp_selection_pool);
        vp_selection_pool.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Looks up the newly selected pool's type and applies its stored state; pool types
                // not yet reported count as enabled.
                tv_selection_history.setEnabled(btnEnables.get(poolInfo.get(position).getPoolType(), true));
            }
        });
        fl_selection_history = findViewById(R.id.fl_selection_history);
        ll_loading_result = findViewById(R.id.ll_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
    }

    private void initPools(String tradeDate) {
        List<Fragment> fragments = new ArrayList<>();
        for (SelectionPool pool : poolInfo) {
            // A null trade date is passed as an empty string.
            fragments.add(SelectionBaseFragment.Companion.getInstance(pool, tradeDate == null ? "" : tradeDate, false));
        }
        vp_selection_pool.setAdapter(new AlphaProductPagerAdapter(getSupportFragmentManager(), fragments));
        // The tabs are created from the adapter here, so their texts are set afterwards, in pool
        // order.
        tab_selection_pool.setupWithViewPager(vp_selection_pool);
        for (int i = 0; i < poolInfo.size(); i++) {
            tab_selection_pool.getTabAt(i).setText(poolInfo.get(i).getPoolName());
        }
        tv_selection_history.setVisibility(View.VISIBLE);
    }

    private void showHistory() {
        // The current pager position picks the pool, so the history shown always matches the
        // visible page.
        SelectionPool pool = poolInfo.get(vp_selection_pool.getCurrentItem());
        SelectionHistoryFragment fragment = SelectionHistoryFragment.Companion.getInstance(String.valueOf(pool.getPoolType()));
        // 不在ViewPager中，需手动标记可见，才会触发首次加载
        fragment.setUserVisibleHint(true);
        // replace swaps out any history fragment already in the frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_selection_history, fragment).commit();
        fl_selection_history.setVisibility(View.VISIBLE);
        tv_selection_history.setVisibility(View.GONE);
        // While the overlay is shown, OnSendTitle may later replace this title.
        toolbar.setTitle(pool.getPoolName());
    }

    @Override
    public void onBackPressed() {
        // While the overlay is open, back removes the history fragment and restores the pool view
        // instead of finishing the activity.
        if (fl_selection_history.getVisibility() == View.VISIBLE) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_selection_history);
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            fl_selection_history.setVisibility(View.GONE);
            tv_selection_history.setVisibility(View.VISIBLE);
            toolbar.setTitle(R.string.selection_stock_title);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onBtnClickable(int poolType, boolean enable) {
        // The state is stored even for a pool that is not on screen, so it takes effect when that
        // pool's page is selected.
        btnEnables.put(poolType, enable);
        // Only a report for the visible pool changes the button. For example, if pool type 3
        // reports false while the pool with type 1 is showing, the value is stored and the button
        // stays as it is. poolInfo is non-null here because the fragments exist only after
        // initPools.
        if (poolInfo.get(vp_selection_pool.getCurrentItem()).getPoolType() == poolType) {
            tv_selection_history.setEnabled(enable);
        }
    }

    @Override
    public void OnSendTitle(@NonNull String title) {
        // Titles sent while the overlay is hidden are ignored, so the main title stays in place.
        if (fl_selection_history.getVisibility() == View.VISIBLE) {
            toolbar.setTitle(title);
        }
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // Other messages are handled only by the base class.
        if (msg.what != CowboyHandlerKey.SELECTION_STOCK_POOL_INIT_HANDLER_KEY) {
            return;
        }
        dismissDialog();
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        SelectionStockInitResponse response = bundle.getParcelable("response");
        // Exactly one branch runs: a null status means no network; a missing response or a
        // non-success status means load failure; an empty pool list means no data. In the first
        // three cases the pager stays without pages.
        if (status == null) {
            showLoadingResult(R.mipmap.no_network, getString(R.string.no_network));
        } else if (response == null || !CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
            showLoadingResult(R.mipmap.load_failed, getString(R.string.load_failed));
        } else if (response.getPoolInfo() == null || response.getPoolInfo().isEmpty()) {
            showLoadingResult(R.mipmap.no_data, getString(R.string.noData));
        } else {
            // poolInfo is stored before initPools, which reads it.
            poolInfo = response.getPoolInfo();
            ll_loading_result.setVisibility(View.GONE);
            initPools(response.getTradeDate());
        }
    }

    /**
     * Only shows the panel; the pager is never hidden, since it has no pages in these cases.
     */
    private void showLoadingResult(int imgRes, String text) {
        ll_loading_result.setVisibility(View.VISIBLE);
        iv_loading_result.setImageResource(imgRes);
        tv_loading_result.setText(text);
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
}
