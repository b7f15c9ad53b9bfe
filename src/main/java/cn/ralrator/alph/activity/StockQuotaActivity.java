/*
 * Runs a full-screen quote screen for one stock code. It has a header of snapshot fields, a row of
 * chart tabs backed by eight fixed fragment slots, and previous/next arrows that step through a
 * list passed in the launching intent. onCreate reads the intent, binds views and fragments, then
 * loads the tab configuration from the local cache, or else through a background task; onResume
 * requests the quote snapshot and the rank data. Every background reply arrives at the one
 * handler, and doMessage routes it by message key to the matching dealWith method. A successful
 * snapshot starts a repeating timer that re-requests the snapshot while the screen is resumed, and
 * onPause, onStop and onDestroy cancel it. On back, the list position, chart slot, index settings
 * and tab type go back to the caller as the activity result.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravio.library.kline.bean.TabModel;
import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.SelectionStockRankAsyncTask;
import cn.ralrator.alph.asynctask.StockQuoSnapshotAsyncTask;
import cn.ralrator.alph.asynctask.StockTabInitAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.constant.StockQuotationBasicInfoType;
import cn.ralrator.alph.customview.CustomKLineWindow;
import cn.ralrator.alph.customview.autotextview.AutofitTextView;
import cn.ralrator.alph.customview.stockview.StockInfoTabView;
import cn.ralrator.alph.fragment.FiveTimesFragment;
import cn.ralrator.alph.fragment.KChartsFragment;
import cn.ralrator.alph.fragment.TimesFragment;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.model.BaseActiveModel;
import cn.ralrator.alph.model.StocksList;
import cn.ralrator.alph.response.BaseGradeResponse;
import cn.ralrator.alph.response.StockQuoSnapshotResponse;
import cn.ralrator.alph.response.StockTabInitResponse;
import cn.ralrator.alph.responsewrapper.StockTabInitResponseWrapper;
import cn.ralrator.alph.utils.ACache;
import cn.ralrator.alph.utils.ClickUitils;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.Utils;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the chart fragment callbacks for closing and index changes, and the popup listener
 * for period choice and dismissal, so those components report back to this screen.
 */
public class StockQuotaActivity extends FragmentActivity implements View.OnClickListener, KChartsFragment.OnActionMenuCloseClickListener, KChartsFragment.OnLandIndexPosChangeListener, CustomKLineWindow.OnDismissListener {

    /**
     * Last tab configuration received from the cache or the network; switchStock reapplies it when
     * the stock changes, and it stays null until one arrives.
     */
    private StockTabInitResponse response;
    private AutofitTextView stockCloseView;
    private AutofitTextView stockMaxView;
    private AutofitTextView stockMinView;
    private AutofitTextView stockOpenView;
    private AutofitTextView stockTurnVolumeView;
    private AutofitTextView turnoverRateView;
    /**
     * Code of the stock on screen; switchStock replaces it, and every request and fragment reads
     * it, with a leading "zs" marking an index code.
     */
    private String stockCode;
    private String stockName;
    /**
     * Last formatted price written to the header; each branch of setStockHeadInfo sets it.
     */
    String stockCurrentPrice = "";
    private AutofitTextView stockPriceView;
    private AutofitTextView stockFluctuateRateView;
    private ACache mCache;
    String stockFluctuate = "";
    String stockFluctuateRate = "";
    private StockInfoTabView stockInfoTabView;
    private CustomKLineWindow customKLineWindow;
    private TextView btnStockMin;
    /**
     * Fields of the latest snapshot, which setStockHeadInfo reads by position, so the order the
     * response gives them in must stay fixed.
     */
    private String[] stockSnapShotArray;
    private TextView stockTitleView;
    private TextView stockCodeView;
    private AutofitTextView stockFluctuateView;
    private LinearLayout stockInfoLayout;
    private TextView currentPriceView;
    private TextView currentSwingView;
    private TextView avgPriceView;
    private TextView stockInfoTimeView;
    private TextView turnVolumeView;
    private LinearLayout kLineStockInfoLayout;
    private TextView openView;
    private TextView closeView;
    private TextView highView;
    private TextView lowView;
    private TextView swingView;
    private TextView kLineDateView;

    /**
     * True when the code starts with "zs"; it picks which tab lists and rank panels apply, and the
     * snapshot reply can overwrite it.
     */
    public boolean isZsStock;

    /**
     * Tab lists from the configuration: the shows feed the tab strip, the hides feed the minute
     * popup. setStockTabInfo fills the stock and exp pairs from the same response lists.
     */
    private ArrayList<TabModel> stockHorizontalKlinehides;
    private ArrayList<TabModel> stockHorizontalKlineShows;
    private ArrayList<TabModel> expHorizontalKlinehides;
    private ArrayList<TabModel> expHorizontalKlineShows;

    private ImageView btnBack;
    private ImageView btnNext;
    private RelativeLayout rlBack;
    private RelativeLayout rlNext;

    /**
     * Codes the arrows step through; mCurStockIndex points into it.
     */
    private ArrayList<StocksList> stockCodeList;


    /**
     * Polling timer for the snapshot; it is null when not running, and timerStockHeadInfoStart
     * relies on that so it never makes a second timer.
     */
    private Timer timerStockHeadInfo;

    /**
     * True between onResume and onPause; a snapshot reply starts polling only while it is set.
     */
    private boolean mResumed;

    /**
     * Eight chart slots in a fixed order: 0 intraday, 1 five-day, 2 default K-line, 3 week, 4
     * month, then 5 to 7 the 15, 30 and 60 minute K-lines. tabIndex indexes into it.
     */
    private Fragment[] mFragments;

    /**
     * Index type handed to the K-line fragments. OnLandIndexPosChanged updates it, switchStock
     * clears it when moving between an index and a stock, and it is returned on back.
     */
    private String mIndexType;

    /**
     * Created with the activity on the main thread, so replies posted by the background tasks are
     * handled there and may touch views.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            doMessage(msg);
        }
    };

    private TextView tv_stock_detail_base;
    private TextView tv_stock_detail_base_rank;
    private TextView tv_stock_detail_active;
    private TextView tv_stock_detail_active_rank;
    private LinearLayout rl_stock_detail_base;
    private LinearLayout rl_stock_detail_active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.stock_quota_layout);
        // Built before initView because the tab listener set there pushes lists into this popup.
        customKLineWindow = new CustomKLineWindow(this, this);
        mCache = ACache.get(this);
        // Must run before initView, since arrow state, titles and fragment codes depend on the
        // code, list and index read here.
        getIntentData();
        initView();
        // The cache check picks the source of the tab configuration: read parses it at once, while
        // the network path fills it later through doMessage.
        if (isHasCache()) {
            read();
        } else {
            //如果本地没有存找股票类型配置信息就从网络获取
            getStockTabData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before the requests so that their replies are allowed to start polling.
        mResumed = true;
        // Both requests start at once on every resume; polling begins only later, when the
        // snapshot reply arrives and mResumed is still true.
        asyncStockHeadInfo();
        asyncStockIndexRank();
        CowboySetting.isShowDetail = true;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
        // Since mResumed is already false, a reply landing after the pause cancels the timer
        // instead of restarting it.
        timerStockHeadInfoCancel();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels again; this does nothing when the timer is already null.
        timerStockHeadInfoCancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same cancel as onStop, in case the timer was restarted in between.
        timerStockHeadInfoCancel();
    }

    /**
     * mCurStockIndex is the position of stockCode in stockCodeList, or -1 when absent or when
     * there is no list. tabIndex is the visible slot in mFragments, and selectIndex is the marked
     * entry of the minute popup, -1 for none.
     */
    private int mCurStockIndex = -1;
    private String tabType = "";
    private int tabIndex = -1;
    private String indexStatus = "";
    private int selectIndex = -1;

    @Override
    public void onBackPressed() {
        // Only slot 2's fragment is asked for its index status; for other slots the value from the
        // intent or from earlier is sent back.
        if (tabIndex == 2) {
            KChartsFragment fragment = (KChartsFragment) mFragments[2];
            indexStatus = fragment.getIndexStatus();
        }
        // The result carries the list position, slot, index status, index type and last tab type,
        // so the caller can restore the same view.
        Intent intent = new Intent();
        intent.putExtra("index", mCurStockIndex);
        intent.putExtra(CowboyTransDocument.STOCK_KLINE_TAB_INDEX, tabIndex);
        intent.putExtra(CowboyTransDocument.STOCK_KLINE_INDEX_STATUS, indexStatus);
        intent.putExtra(CowboyTransDocument.STOCK_KLINE_INDEX_POSITION, mIndexType);
        intent.putExtra(CowboyTransDocument.STOCK_TAB_INIT, tabType);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        stockCode = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE);
        stockName = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME);
        // Any non-empty code starting with "zs" counts as an index; a null or empty code does not.
        isZsStock = !TextUtils.isEmpty(stockCode) && stockCode.startsWith("zs");
        // Kept raw here; initStockInfoTabs converts it to a slot.
        tabIndex = intent.getIntExtra(CowboyTransDocument.STOCK_KLINE_TAB_INDEX, -1);
        indexStatus = intent.getStringExtra(CowboyTransDocument.STOCK_KLINE_INDEX_STATUS);
        mIndexType = intent.getStringExtra(CowboyTransDocument.STOCK_KLINE_INDEX_POSITION);
        // The list is read and the current position searched only when the intent has extras.
        if (intent.getExtras() != null) {
            stockCodeList = intent.getExtras().getParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES);
            checkStockCodeIndex(stockCodeList);
        }
    }

    /**
     * Sets mCurStockIndex to the first entry whose code equals stockCode, e.g. B in [A, B, C]
     * gives 1. With no match it keeps -1, so initStockInfo matches neither list end and leaves
     * both arrows enabled.
     */
    private void checkStockCodeIndex(ArrayList<StocksList> stocksList) {
        if (stocksList == null || stocksList.isEmpty())
            return;
        int len = stocksList.size();
        for (int i = 0; i < len; i++) {
            String stockCodeTemp = stocksList.get(i).getStockCode();
            if (stockCode.equals(stockCodeTemp)) {
                mCurStockIndex = i;
                return;
            }

        }
    }

    private void initView() {
        initStockInfo();
        initFragments();
        initStockInfoTabs();
        findViewById(R.id.close_stock_view_bt).setOnClickListener(this);
    }

    /**
     * Binds the header, arrows and long-press panels and sets the starting arrow and panel state.
     */
    private void initStockInfo() {
        rlBack = findViewById(R.id.rl_stock_back);
        rlBack.setOnClickListener(this);
        btnBack = findViewById(R.id.btn_stock_back);
        btnBack.setSelected(true);
        rlNext = findViewById(R.id.rl_stock_next);
        rlNext.setOnClickListener(this);
        btnNext = findViewById(R.id.btn_stock_next);
        btnNext.setSelected(true);
        // Stepping needs at least two stocks; with fewer, both arrows are hidden.
        if (stockCodeList == null || stockCodeList.size() < 2) {

            btnBack.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);

        } else {
            btnBack.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            // At either end of the list the matching arrow is shown unselected and its area stops
            // taking clicks; e.g. index 0 of three entries disables back only.
            if (mCurStockIndex == 0) {
                btnBack.setSelected(false);
                rlBack.setClickable(false);
            }
            if (mCurStockIndex == stockCodeList.size() - 1) {
                btnNext.setSelected(false);
                rlNext.setClickable(false);
            }
        }
        stockTitleView = findViewById(R.id.stock_name_view);
        stockTitleView.setText(stockName);
        stockCodeView = findViewById(R.id.stock_code_view);
        stockCodeView.setText(stockCode);
        stockPriceView = findViewById(R.id.stock_price_view);
        stockFluctuateView = findViewById(R.id.stock_fluctuate_view);
        stockFluctuateRateView = findViewById(R.id.stock_fluctuate_rate_view);
        stockOpenView = findViewById(R.id.amount_open_view);
        stockCloseView = findViewById(R.id.amount_close_view);
        stockMaxView = findViewById(R.id.amount_max_view);
        stockMinView = findViewById(R.id.amount_min_view);
        stockTurnVolumeView = findViewById(R.id.stock_turn_volume_amount_view);
        turnoverRateView = findViewById(R.id.turnover_rate_view);
        ImageView imgExplain = findViewById(R.id.explain_view);
        imgExplain.setVisibility(View.GONE);
        stockInfoLayout = findViewById(R.id.stock_info_layout);
        currentPriceView = findViewById(R.id.current_price_view);
        currentSwingView = findViewById(R.id.time_swing_view);
        avgPriceView = findViewById(R.id.avg_price_view);
        turnVolumeView = findViewById(R.id.stock_turn_volume_view);
        stockInfoTimeView = findViewById(R.id.stock_info_time_view);
        kLineStockInfoLayout = findViewById(R.id.k_line_stock_info_layout);
        openView = findViewById(R.id.stock_open_price_view);
        highView = findViewById(R.id.high_price_view);
        lowView = findViewById(R.id.low_price_view);
        closeView = findViewById(R.id.stock_close_price_view);
        swingView = findViewById(R.id.swing_view);
        kLineDateView = findViewById(R.id.k_line_time_view);

        rl_stock_detail_base = findViewById(R.id.rl_stock_detail_base);
        rl_stock_detail_base.setOnClickListener(this);
        rl_stock_detail_active = findViewById(R.id.rl_stock_detail_active);
        rl_stock_detail_active.setOnClickListener(this);

        tv_stock_detail_base = findViewById(R.id.tv_stock_detail_base);
        tv_stock_detail_base_rank = findViewById(R.id.tv_stock_detail_base_rank);
        tv_stock_detail_active = findViewById(R.id.tv_stock_detail_active);
        tv_stock_detail_active_rank = findViewById(R.id.tv_stock_detail_active_rank);

        // Rank panels start invisible; dealWithStockIndexRankResponse shows them for non-index
        // codes.
        rl_stock_detail_base.setVisibility(isZsStock ? View.INVISIBLE : View.INVISIBLE);

        rl_stock_detail_active.setVisibility(isZsStock ? View.INVISIBLE : View.INVISIBLE);
    }

    /**
     * Binds the slots declared in the layout. The array order must match the indices used by
     * switchKLineFragment, updateFragmentsStockCode and onBackPressed.
     */
    private void initFragments() {
        mFragments = new Fragment[8];
        mFragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_times);
        mFragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_five_times);
        mFragments[2] = getSupportFragmentManager().findFragmentById(R.id.fragment_k_line);
        mFragments[3] = getSupportFragmentManager().findFragmentById(R.id.fragment_week_line);
        mFragments[4] = getSupportFragmentManager().findFragmentById(R.id.fragment_month_line);
        mFragments[5] = getSupportFragmentManager().findFragmentById(R.id.fragment_k_line_fifteen);
        mFragments[6] = getSupportFragmentManager().findFragmentById(R.id.fragment_k_line_thirty);
        mFragments[7] = getSupportFragmentManager().findFragmentById(R.id.fragment_k_line_sixty);
        // Codes and periods reach the fragments before any slot is shown.
        updateFragmentsStockCode();
        // Only slot 0 is hidden here; switchKLineFragment later hides every slot but the chosen
        // one.
        getSupportFragmentManager().beginTransaction().hide(mFragments[0]).commit();
    }

    /**
     * Slots 0 and 1 get the code, slot 2 only the index type, and slots 5 to 7 the code with their
     * fixed minute period; slots 2 to 4 receive the code when switchKLineFragment selects them.
     */
    private void updateFragmentsStockCode() {
        ((TimesFragment) mFragments[0]).setStockCode(stockCode);
        ((FiveTimesFragment) mFragments[1]).setStockCode(stockCode);
        ((KChartsFragment) mFragments[2]).setCurrentIndexType(mIndexType);
        KChartsFragment fragment = (KChartsFragment) mFragments[5];
        fragment.setCurrentIndexType(mIndexType);
        fragment.setStockCodeAndType(stockCode, "Min15", isZsStock, indexStatus);
        fragment = (KChartsFragment) mFragments[6];
        fragment.setCurrentIndexType(mIndexType);
        fragment.setStockCodeAndType(stockCode, "Min30", isZsStock, indexStatus);
        fragment = (KChartsFragment) mFragments[7];
        fragment.setCurrentIndexType(mIndexType);
        fragment.setStockCodeAndType(stockCode, "Min60", isZsStock, indexStatus);
    }

    /**
     * Wires the tab strip and the minute button, then turns the incoming tab index into a slot.
     */
    private void initStockInfoTabs() {
        btnStockMin = findViewById(R.id.btnStockMin);
        btnStockMin.setOnClickListener(this);
        stockInfoTabView = findViewById(R.id.stockTabLandscape);
        stockInfoTabView.setOnTabChangeListener(new StockInfoTabView.onTabChangeListener() {

            @Override
            public void OnTabChanged(boolean isKLine, String type) {
                // A main K-line tab clears any minute choice: the button goes back to its default
                // label, and the popup gets the hide list for the current stock kind again with -1
                // as the selected index.
                if (isKLine) {
                    selectIndex = -1;
                    btnStockMin.setText("分钟");
                    btnStockMin.setSelected(false);
                    if (isZsStock) {
                        if (!Utils.isListEmpty(expHorizontalKlinehides)) {
                            customKLineWindow.setWindowData(expHorizontalKlinehides, selectIndex);
                        }
                    } else {
                        if (!Utils.isListEmpty(stockHorizontalKlinehides)) {
                            customKLineWindow.setWindowData(stockHorizontalKlinehides, selectIndex);
                        }
                    }
                }
                // Runs for both kinds of tab: the type is kept for the back result and then mapped
                // to a slot.
                tabType = type;
                switchKLineFragment(true, type);
            }
        });
        // The caller's index skips the two intraday slots, so 0 becomes slot 2 and 1 becomes slot
        // 3, while -1 or no extra means slot 0.
        if (tabIndex >= 0) {
            tabIndex += 2;
        } else {
            tabIndex = 0;
        }
    }

    /**
     * Shows the slot of the period (see initFragments) and hides the others. The K-line slots get
     * the stock and period; the intraday and five-day slots already have the code.
     */
    private void switchKLineFragment(boolean isKLine, String type) {
        // Any type not listed below maps to slot 2.
        switch (type) {
            case "stockTime":
                tabIndex = 0;
                break;
            case "stockTime5":
                tabIndex = 1;
                break;
            case "Week":
                tabIndex = 3;
                break;
            case "Month":
                tabIndex = 4;
                break;
            case "Min15":
                tabIndex = 5;
                break;
            case "Min30":
                tabIndex = 6;
                break;
            case "Min60":
                tabIndex = 7;
                break;
            default:
                tabIndex = 2;
                break;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            transaction.hide(fragment);
        }
        // All are hidden first, so the one shown below is told it became visible and loads.
        transaction.commitNow();
        // Only slots 2 and up hold K-line fragments, and the type string is passed to them as
        // their period.
        if (tabIndex >= 2) {
            ((KChartsFragment) mFragments[tabIndex]).setStockCodeAndType(stockCode, type, isZsStock, indexStatus);
        }
        getSupportFragmentManager().beginTransaction().show(mFragments[tabIndex]).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnStockMin:
                // The arrow icon points up while the popup is open; onDismiss sets it back.
                btnStockMin.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_stock_up, 0);
                customKLineWindow.showWindow(v);
                break;


            case R.id.close_stock_view_bt:
                onBackPressed();
                break;
            case R.id.rl_stock_detail_base: {
                // An empty VALID_ID sends the user to the login screen instead of the detail page.
                if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    this.startActivity(intent);
                } else {
                    Intent intent = new Intent(this, StockBaseActivity.class);
                    // Pool type 0 is sent for the base panel and 1 for the active panel below;
                    // otherwise the two branches are the same.
                    intent.putExtra(CowboyTransDocument.SELECTION_HISTORY_POOLTYPE, 0);
                    intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
                    intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
                    startActivity(intent);
                }

            }
            break;
            case R.id.rl_stock_detail_active: {
                if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    this.startActivity(intent);
                } else {
                    Intent intent = new Intent(this, StockBaseActivity.class);
                    intent.putExtra(CowboyTransDocument.SELECTION_HISTORY_POOLTYPE, 1);
                    intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
                    intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
                    startActivity(intent);
                }
            }
            break;
            case R.id.rl_stock_back:
                clickPreStockView();
                break;
            case R.id.rl_stock_next:
                clickNextStockView();
                break;
        }
    }

    /**
     * Moves one stock back. The next arrow is always re-enabled, and the back arrow is disabled on
     * reaching index 0. The change is applied only when isFastClick returns true and the index is
     * above 0.
     */
    private void clickPreStockView() {
        if (ClickUitils.isFastClick() && mCurStockIndex > 0) {
            mCurStockIndex--;
            btnNext.setSelected(true);
            rlNext.setClickable(true);
            if (mCurStockIndex > 0) {
                btnBack.setSelected(true);
                rlBack.setClickable(true);
            } else if (mCurStockIndex == 0) {
                btnBack.setSelected(false);
                rlBack.setClickable(false);
            }
            // Reloads title, header, ranks and fragments for the new position.
            switchStock(stockCodeList);
        }
    }

    /**
     * Moves one stock forward when isFastClick returns true. The index is raised before the list
     * is checked, and back is always re-enabled. Next is disabled on reaching the last entry, e.g.
     * index 2 of a three-item list; with no list nothing is reloaded.
     */
    private void clickNextStockView() {
        if (ClickUitils.isFastClick()) {
            mCurStockIndex++;
            btnBack.setSelected(true);
            rlBack.setClickable(true);
            if (stockCodeList != null) {
                if (mCurStockIndex < stockCodeList.size() - 1) {
                    btnNext.setSelected(true);
                    rlNext.setClickable(true);
                } else if (mCurStockIndex == stockCodeList.size() - 1) {
                    btnNext.setSelected(false);
                    rlNext.setClickable(false);
                }
                // switchStock returns early if the index has passed the end of the list.
                switchStock(stockCodeList);
            }
        }
    }

    /**
     * Loads the entry at mCurStockIndex: title and code first, then the stock kind, the tab
     * configuration, new snapshot and rank requests, and the fragment codes. It returns without
     * change for a null or empty list, or for an index past the end.
     */
    private void switchStock(ArrayList<StocksList> stocksList) {
        if (stocksList == null || stocksList.isEmpty() || mCurStockIndex >= stocksList.size()) {
            return;
        }
        stockName = stocksList.get(mCurStockIndex).getStockName();
        stockCode = stocksList.get(mCurStockIndex).getStockCode();
        stockTitleView.setText(stockName);
        stockCodeView.setText(stockCode);
        boolean isZsTemp = !TextUtils.isEmpty(stockCode) && stockCode.startsWith("zs");
        // When moving between an index and a stock, the index type no longer applies, so it is
        // cleared before the fragments receive it.
        if (isZsTemp != isZsStock) {
            mIndexType = null;
        }
        isZsStock = isZsTemp;
        // Rank panels stay hidden until the rank reply for the new code arrives.
        rl_stock_detail_base.setVisibility(isZsStock ? View.INVISIBLE : View.INVISIBLE);
        rl_stock_detail_active.setVisibility(isZsStock ? View.INVISIBLE : View.INVISIBLE);
        // Reapplies the stored configuration so the tab lists match the new kind; with none loaded
        // yet, nothing happens.
        setStockTabInfo(response);
        // A running timer keeps polling and picks up the new code at its next run, since the
        // request reads the field each time.
        asyncStockHeadInfo();
        asyncStockIndexRank();
        updateFragmentsStockCode();
    }


    /**
     * Fills the intraday long-press panel. Price and change are colored by the sign of timeSwing,
     * e.g. -0.5 keeps the initial color and shows the formatted value with its own minus sign and
     * %. The average price is compared with close, with 0 treated as neutral. avgPrice must parse
     * as a float, or parseFloat throws NumberFormatException.
     */
    public void showStockInfo(float current, float timeSwing, String avgPrice, String turnVolume, String stockTime, float close) {
        stockInfoLayout.setVisibility(View.VISIBLE);
        int priceColor = 0xFF27BD6B;
        String swing;
        if (timeSwing > 0) {
            swing = "+" + CowboyMathUtil.num2formate(timeSwing, 2) + "%";
            priceColor = 0xFFFF413F;
        } else if (timeSwing < 0) {
            swing = CowboyMathUtil.num2formate(timeSwing, 2) + "%";
        } else {
            swing = "0.00%";
            priceColor = 0xFF666666;
        }
        currentPriceView.setTextColor(priceColor);
        currentSwingView.setTextColor(priceColor);
        currentPriceView.setText(CowboyMathUtil.num2formate2(current, 2));
        currentSwingView.setText(swing);
        int color;
        if (Float.parseFloat(avgPrice) > close) {
            color = 0xFFFF413F;
        } else if (Float.parseFloat(avgPrice) == close || Float.parseFloat(avgPrice) == 0.0f) {
            color = 0xFF666666;
        } else {
            color = 0xFF27BD6B;
        }
        avgPriceView.setTextColor(color);
        avgPriceView.setText(avgPrice);
        turnVolumeView.setTextColor(0xffffffff);
        // Volume is shown with the 手 suffix in a fixed text color.
        turnVolumeView.setText(turnVolume + "手");
        stockInfoTimeView.setText(stockTime);
    }

    /**
     * Fills the K-line long-press panel: checkColor colors open, high, low and close against
     * previousClose, and the sign of swing colors the swing.
     */
    public void showKLineStockInfo(double open, double high, double low, double close, double swing, double previousClose, String date) {
        kLineStockInfoLayout.setVisibility(View.VISIBLE);
        openView.setTextColor(checkColor(open, previousClose));
        openView.setText(CowboyMathUtil.num2formate2(open, 2));
        highView.setTextColor(checkColor(high, previousClose));
        highView.setText(CowboyMathUtil.num2formate2(high, 2));
        lowView.setTextColor(checkColor(low, previousClose));
        lowView.setText(CowboyMathUtil.num2formate2(low, 2));
        closeView.setTextColor(checkColor(close, previousClose));
        String swingText;
        // num2percenage supplies the percent text; only positive values get an explicit plus, and
        // zero shows a fixed 0.00%.
        if (swing > 0) {
            swingText = "+" + CowboyMathUtil.num2percenage(swing);
            swingView.setTextColor(0xFFFF413F);
        } else if (swing == 0) {
            swingView.setTextColor(0xFF666666);
            swingText = "0.00%";
        } else {
            swingText = CowboyMathUtil.num2percenage(swing);
            swingView.setTextColor(0xFF27BD6B);
        }
        closeView.setText(CowboyMathUtil.num2formate2(close, 2));
        swingView.setText(swingText);
        // Expects date as yyyyMMdd. The first dash goes after four characters; that shifts the
        // rest by one, so index 7 puts the second dash after the original sixth character, giving
        // yyyy-MM-dd. A null date, or one shorter than six characters, throws.
        StringBuffer buffer = new StringBuffer(date);
        buffer.insert(4, '-');
        buffer.insert(7, '-');
        kLineDateView.setText(buffer);
    }


    /**
     * Hides both long-press panels; INVISIBLE keeps their space, so the layout does not shift.
     */
    public void hideLongPressLayout() {
        stockInfoLayout.setVisibility(View.INVISIBLE);
        kLineStockInfoLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 异步获取股票类型数据
     */
    private void getStockTabData() {
        // Its reply reaches doMessage through handler.
        StockTabInitAsyncTask asyncTask = new StockTabInitAsyncTask(this, handler);
        asyncTask.execute();
    }

    /**
     * 处理请求结果的返回
     *
     * @param msg
     */
    protected void doMessage(Message msg) {
        // Each reply carries status, statusInfo and a parcelable response in its data Bundle;
        // messages with any other key are ignored.
        Bundle data = msg.getData();
        if (msg.what == CowboyHandlerKey.STOCK_QUOTATION_SNAPSHORT_HANDLER_KEY) {
            dealWithStockHeadResponse(data);
        } else if (msg.what == CowboyHandlerKey.SELECTION_STOCK_INDEX_RANK_HANDLER_KEY) {
            dealWithStockIndexRankResponse(data);
        } else if (msg.what == CowboyHandlerKey.STOCK_TAB_INIT_HANDLER_KEY) {
            dealWithStockTabInitResponse(data);
        }
    }

    /**
     * 股票类型数据返回结果处理
     *
     * @param data
     */
    private void dealWithStockTabInitResponse(Bundle data) {
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        // A missing status drops the reply entirely.
        if (status == null) {
            return;
        }
        if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
            // Kept in the field as well, so switchStock can reapply it later.
            response = data.getParcelable("response");
            if (response != null) {
                setStockTabInfo(response);
            }
        }
    }

    /**
     * Once a successful non-null reply arrives, shows the two rank panels for non-index codes
     * only, then fills each one whose part is present. On failure the panels keep their state,
     * which after switchStock is invisible.
     */
    private void dealWithStockIndexRankResponse(Bundle data) {
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
            BaseGradeResponse stockBaseActiveResponseWrapper = data.getParcelable("response");
            if (stockBaseActiveResponseWrapper != null) {
                rl_stock_detail_base.setVisibility(isZsStock ? View.INVISIBLE : View.VISIBLE);
                rl_stock_detail_active.setVisibility(isZsStock ? View.INVISIBLE : View.VISIBLE);
                BaseActiveModel base = stockBaseActiveResponseWrapper.getBasic();
                BaseActiveModel active = stockBaseActiveResponseWrapper.getActivity();
                if (base != null) {
                    String typeName = base.getTypeName();
                    String grade = base.getGrade();
                    base.getScore();
                    tv_stock_detail_base.setText(typeName);
                    tv_stock_detail_base_rank.setText(grade);
                }
                if (active != null) {
                    String typeName = active.getTypeName();
                    String grade = active.getGrade();
                    active.getScore();
                    tv_stock_detail_active.setText(typeName);
                    tv_stock_detail_active_rank.setText(grade);
                }
            }
        }
    }

    /**
     * 处理股票head请求结果
     *
     * @param data
     */
    private void dealWithStockHeadResponse(Bundle data) {
        String statusCodeStockQuoteSnapshort = data.getString("status");
        String statusMessageStockQuoteSnapshort = data.getString("statusInfo");
        // The snapshot reply is checked against CELL_SUCCESS_STATUS, a different constant from the
        // other replies.
        if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(statusCodeStockQuoteSnapshort)) {
            StockQuoSnapshotResponse stockQuoSnapshotResponse = data.getParcelable("response");
            if (stockQuoSnapshotResponse != null) {
                // Polls only when the reply allows it and the screen is resumed; otherwise any
                // timer is stopped, so a reply after onPause cannot restart it.
                if (stockQuoSnapshotResponse.isAllowed() && mResumed) {
                    timerStockHeadInfoStart();
                } else {
                    timerStockHeadInfoCancel();
                }
                stockSnapShotArray = stockQuoSnapshotResponse.getStockSnapShotArray();
                // The reply's index flag replaces the one derived from the code, and it controls
                // the turnover field below.
                isZsStock = stockQuoSnapshotResponse.isZsStock();
                setStockHeadInfo(stockQuoSnapshotResponse);
            }
        }
    }

    /**
     * 根据返回结果更新Head View 的数据
     *
     * @param stockQuoSnapshotResponse
     */
    private void setStockHeadInfo(StockQuoSnapshotResponse stockQuoSnapshotResponse) {

        int stockColor;
        // Every view is reset first, so fields the chosen branch does not set show the default
        // value, e.g. turnover for index codes, or every field when the array is too short.
        resetStockHeadTextView();
        // Suspended, not listed and delisted codes show the previous close in the neutral color,
        // the status description in place of the rate, and -- for change and close.
        if (stockQuoSnapshotResponse != null && stockQuoSnapshotResponse.getTradingStatusType() == StockQuotationBasicInfoType.SUSPENSION) {
            stockColor = ContextCompat.getColor(this, R.color.stock_balance);
            stockCurrentPrice = CowboyMathUtil.getStrByPrecisionUp(stockQuoSnapshotResponse.getPreClose(), 2);
            stockFluctuateView.setTextColor(stockColor);
            stockFluctuateView.setText("--");
            stockFluctuateRateView.setTextColor(stockColor);
            stockFluctuateRateView.setText(StockQuotationBasicInfoType.SUSPENSION.getDescription());
            stockPriceView.setTextColor(stockColor);
            stockPriceView.setText(stockQuoSnapshotResponse.getPreClose());
            setresetView(stockPriceView);
            stockCloseView.setText("--");
        } else if (stockQuoSnapshotResponse != null && stockQuoSnapshotResponse.getTradingStatusType() == StockQuotationBasicInfoType.NOT_LISTED) {
            stockColor = ContextCompat.getColor(this, R.color.stock_balance);
            stockCurrentPrice = CowboyMathUtil.getStrByPrecisionUp(stockQuoSnapshotResponse.getPreClose(), 2);
            stockFluctuateView.setTextColor(stockColor);
            stockFluctuateView.setText("--");
            stockFluctuateRateView.setTextColor(stockColor);
            stockFluctuateRateView.setText(StockQuotationBasicInfoType.NOT_LISTED.getDescription());
            stockPriceView.setTextColor(stockColor);
            stockPriceView.setText(stockQuoSnapshotResponse.getPreClose());
            setresetView(stockPriceView);
            stockCloseView.setText("--");
        } else if (stockQuoSnapshotResponse != null && stockQuoSnapshotResponse.getTradingStatusType() == StockQuotationBasicInfoType.DELISTING) {
            stockColor = ContextCompat.getColor(this, R.color.stock_balance);
            stockCurrentPrice = CowboyMathUtil.getStrByPrecisionUp(stockQuoSnapshotResponse.getPreClose(), 2);
            stockFluctuateView.setTextColor(stockColor);
            stockFluctuateView.setText("--");
            stockFluctuateRateView.setTextColor(stockColor);
            stockFluctuateRateView.setText(StockQuotationBasicInfoType.DELISTING.getDescription());
            stockPriceView.setTextColor(stockColor);
            stockPriceView.setTextColor(stockColor);
            stockPriceView.setText(stockQuoSnapshotResponse.getPreClose());
            setresetView(stockPriceView);
            stockCloseView.setText("--");
        } else if (stockSnapShotArray != null && stockSnapShotArray.length >= 14) {
            stockColor = ContextCompat.getColor(this, R.color.stock_up);
            // The sign of element 11 picks the color and whether a plus is prefixed; e.g. 0.35
            // puts + before both texts and uses stock_up.
            if (Float.parseFloat(stockSnapShotArray[11]) > 0) {
                stockColor = ContextCompat.getColor(this, R.color.stock_up);
                stockFluctuate = "+" + CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[11], 2);
                stockFluctuateRate = "+" + CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[12], 2) + "%";
            } else if (Float.parseFloat(stockSnapShotArray[11]) < 0) {
                stockColor = ContextCompat.getColor(this, R.color.stock_down);
                stockFluctuate = CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[11], 2);
                stockFluctuateRate = CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[12], 2) + "%";
            } else if (Float.parseFloat(stockSnapShotArray[11]) == 0) {
                stockColor = ContextCompat.getColor(this, R.color.stock_balance);
                stockFluctuate = CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[11], 2);
                stockFluctuateRate = CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[12], 2) + "%";
            }
            stockFluctuateView.setText(stockFluctuate);
            stockFluctuateRateView.setText(stockFluctuateRate);

            stockCurrentPrice = CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[6], 2);
            stockPriceView.setText(stockCurrentPrice);
            setresetView(stockPriceView);
            // A single space in the last element means no value, shown as --.
            if (!" ".equals(stockSnapShotArray[stockSnapShotArray.length - 1])) {
                stockCloseView.setText(CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[stockSnapShotArray.length - 1], 2));
            } else {
                stockCloseView.setText("--");
            }
            stockOpenView.setText(CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[3], 2));
            stockMaxView.setText(CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[4], 2));
            stockMinView.setText(CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[5], 2));
            stockTurnVolumeView.setText(CowboyMathUtil.num2StockQuoDisplayStr(stockSnapShotArray[9], 2));
            stockFluctuateView.setTextColor(stockColor);
            stockFluctuateRateView.setTextColor(stockColor);
            stockPriceView.setTextColor(stockColor);
            stockOpenView.setTextColor(checkColor(Double.parseDouble(stockSnapShotArray[3]), Double.parseDouble(stockSnapShotArray[2])));
            stockMaxView.setTextColor(checkColor(Double.parseDouble(stockSnapShotArray[4]), Double.parseDouble(stockSnapShotArray[2])));
            stockMinView.setTextColor(checkColor(Double.parseDouble(stockSnapShotArray[5]), Double.parseDouble(stockSnapShotArray[2])));

            // Turnover is shown only for non-index codes.
            if (!isZsStock) {
                String turnoverRate = CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[14], 2) + "%";
                turnoverRateView.setText(turnoverRate);
            }

        }
    }

    /**
     * Posting defers the check until the view has laid out the new text, when getLineCount is
     * valid; text that wraps is shrunk to size 20, in sp for this overload.
     */
    private void setresetView(final TextView tv) {
        tv.post(new Runnable() {
            @Override
            public void run() {
                if (tv.getLineCount() > 1) {
                    tv.setTextSize(20);
                }
            }
        });
    }

    /**
     * 重置Head组件的view的默认显示值 和默认颜色
     */
    private void resetStockHeadTextView() {
        // Close, volume and turnover in the header keep their text colors; only their text is
        // reset.
        int stockColor = ContextCompat.getColor(this, R.color.black);
        stockPriceView.setText(R.string.default_value);
        stockPriceView.setTextColor(stockColor);
        stockFluctuateView.setText(R.string.default_value);
        stockFluctuateView.setTextColor(stockColor);
        stockFluctuateRateView.setText(R.string.default_value);
        stockFluctuateRateView.setTextColor(stockColor);
        stockOpenView.setText(R.string.default_value);
        stockOpenView.setTextColor(stockColor);
        stockCloseView.setText(R.string.default_value);
        stockMaxView.setText(R.string.default_value);
        stockMaxView.setTextColor(stockColor);
        stockMinView.setText(R.string.default_value);
        stockMinView.setTextColor(stockColor);
        turnVolumeView.setText(R.string.default_value);
        turnVolumeView.setTextColor(stockColor);
        stockTurnVolumeView.setText(R.string.default_value);
        turnoverRateView.setText(R.string.default_value);
    }

    /**
     * 开启定时器
     */
    private void timerStockHeadInfoStart() {
        // The null guard keeps a single timer however many successful replies arrive. The first
        // run comes one POLLING_PERIOD_TIME after start and then repeats at that period.
        if (timerStockHeadInfo == null) {
            timerStockHeadInfo = new Timer();
            timerStockHeadInfo.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer's own thread; the reply still comes back through handler.
                    asyncStockHeadInfo();
                }
            }, CowboySetting.POLLING_PERIOD_TIME, CowboySetting.POLLING_PERIOD_TIME);
        }
    }

    /**
     * 关闭定时器
     */
    private void timerStockHeadInfoCancel() {
        if (timerStockHeadInfo != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared and start
            // builds a new one.
            timerStockHeadInfo.cancel();
            timerStockHeadInfo = null;
        }
    }

    /**
     * 异步获取Head数据请求
     */
    private void asyncStockHeadInfo() {
        // Reads stockCode at call time, so after switchStock both the immediate call and later
        // timer runs ask for the new code.
        StockQuoSnapshotAsyncTask asyncTask = new StockQuoSnapshotAsyncTask(stockCode, handler);
        asyncTask.execute();
    }

    private void asyncStockIndexRank() {
        // Sent with the current stockCode; its reply shows and fills the two rank panels.
        SelectionStockRankAsyncTask asyncTask = new SelectionStockRankAsyncTask();
        asyncTask.setHandler(handler);
        asyncTask.setStockCode(stockCode);
        asyncTask.execute();
    }

    /**
     * Closing the chart fragment's action menu leaves the screen the same way as back, so the
     * result is returned.
     */
    @Override
    public void OnActionMenuCloseClick() {
        onBackPressed();
    }

    /**
     * Stores the index type the chart picked, so switchStock and onBackPressed pass it on.
     */
    @Override
    public void OnLandIndexPosChanged(String mIndexType) {
        this.mIndexType = mIndexType;
    }

    /**
     * Handles a minute period chosen in the popup: the index is kept for the next setWindowData
     * call, the button shows the title, and the tab strip is asked to select the chosen type.
     */
    @Override
    public void sendResult(String titleName, int selectIndex, TabModel model) {
        this.selectIndex = selectIndex;
        btnStockMin.setText(titleName);
        btnStockMin.setSelected(true);
        stockInfoTabView.setSelectedTab(true, model.getType());
    }

    /**
     * Restores the down arrow that was swapped when the popup opened.
     */
    @Override
    public void onDismiss() {
        btnStockMin.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_stock_down, 0);
    }

    /**
     * Parses the cached configuration JSON with Gson and applies it; a missing string, or a null
     * wrapper or response, leaves the tab state as it was.
     */
    public void read() {
        String stockTabInitStr = mCache.getAsString(CowboyTransDocument.STOCK_TAB_INIT);
        if (stockTabInitStr != null) {
            Gson gson = new Gson();
            StockTabInitResponseWrapper wrapper = gson.fromJson(stockTabInitStr, StockTabInitResponseWrapper.class);
            if (wrapper != null) {
                response = wrapper.getResponse();
                if (response != null) {
                    setStockTabInfo(response);
                }
            }
        }
    }

    /**
     * Applies the tab configuration. The strip shows only when its list has entries, and then
     * preselects the first one; the minute button shows only when the popup list has entries. Null
     * input changes nothing.
     */
    private void setStockTabInfo(StockTabInitResponse response) {
        if (response == null)
            return;
        // Both kinds take the same lists, so the isZsStock branches below read identical data.
        stockHorizontalKlineShows = expHorizontalKlineShows = response.getHorizontalKlineShows();
        stockHorizontalKlinehides = expHorizontalKlinehides = response.getHorizontalKlinehides();

        if (isZsStock) {
            //判断获取是否显示
            stockInfoTabView.setVisibility(Utils.isListEmpty(expHorizontalKlineShows) ? View.GONE : View.VISIBLE);
            btnStockMin.setVisibility(Utils.isListEmpty(expHorizontalKlinehides) ? View.GONE : View.VISIBLE);


            if (!Utils.isListEmpty(expHorizontalKlineShows)) {
                stockInfoTabView.setmTitles(expHorizontalKlineShows);
                stockInfoTabView.setSelectedTab(true, expHorizontalKlineShows.get(0).getType());
            }
            if (!Utils.isListEmpty(expHorizontalKlinehides)) {
                customKLineWindow.setWindowData(expHorizontalKlinehides, selectIndex);
            }

        } else {
            //判断获取是否显示
            stockInfoTabView.setVisibility(Utils.isListEmpty(stockHorizontalKlineShows) ? View.GONE : View.VISIBLE);
            btnStockMin.setVisibility(Utils.isListEmpty(stockHorizontalKlinehides) ? View.GONE : View.VISIBLE);


            if (!Utils.isListEmpty(stockHorizontalKlineShows)) {
                stockInfoTabView.setmTitles(stockHorizontalKlineShows);
                stockInfoTabView.setSelectedTab(true, stockHorizontalKlineShows.get(0).getType());
            }
            if (!Utils.isListEmpty(stockHorizontalKlinehides)) {
                customKLineWindow.setWindowData(stockHorizontalKlinehides, selectIndex);
            }

        }


    }

    /**
     * Checks the same cache key that read uses, here parsed as a JSON object.
     */
    private boolean isHasCache() {
        return mCache.getAsJSONObject(CowboyTransDocument.STOCK_TAB_INIT) != null;
    }

    /**
     * Empty body, so this persistable save callback writes nothing.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
    }

    /**
     * Static color rule shared by the header and both long-press panels: above preClose returns
     * 0xFFFF413F, below returns 0xFF27BD6B, and equal keeps 0xff000000. Example: open 10.5 against
     * a previous close of 10.2 returns 0xFFFF413F.
     */
    public static int checkColor(double source, double preClose) {

        int color = 0xff000000;

        if (source > preClose) {
            color = 0xFFFF413F;
        } else if (source < preClose) {
            color = 0xFF27BD6B;
        }
        return color;
    }
}
