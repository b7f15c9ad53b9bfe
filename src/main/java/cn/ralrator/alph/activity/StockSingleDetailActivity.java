/*
 * Shows one stock in a two-page pager, with a StockSingleFragment on page 0 and a
 * StockSingleDetailFragment on page 1, under a toolbar holding a title, a subtitle and
 * previous/next arrows that move through an optional stock list. getIntentData fills the stock
 * fields and mCurStockIndex from the intent, in onCreate and again in onNewIntent. The arrows and
 * onActivityResult move mCurStockIndex, and updateStockInfo pushes the new code into both
 * fragments. The fragments report price change text, appbar collapse, follow state, clicks and
 * refresh requests back through the listener interfaces. A click on the chart area opens
 * StockQuotaActivity for a result, and the returned index, tab type and index status bring the
 * list position and pager page back in line.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.MyFragmentAdapter;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.fragment.StockSingleDetailFragment;
import cn.ralrator.alph.fragment.StockSingleFragment;
import cn.ralrator.alph.model.MinuteHotKeys;
import cn.ralrator.alph.model.StocksList;
import cn.ralrator.alph.statistics.ClickEnum;
import cn.ralrator.alph.stockview.view.KLineViewPager;
import cn.ralrator.alph.utils.ClickUitils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class StockSingleDetailActivity extends BaseActivity implements View.OnClickListener,
        StockSingleFragment.OnUpdateStockSingleToolbarListener, StockSingleFragment.OnAppbarStateChangeListener,
        StockSingleDetailFragment.OnUpdateSingleDetailToolbarListener, StockSingleFragment.OnStockConcernStateChangeListener,
        StockSingleFragment.OnClickTimesListener, StockSingleFragment.OnStockInfoResponseListener, StockSingleFragment.OnChangeIndexTypeListener,
        StockSingleFragment.OnStockRefreshListener, StockSingleDetailFragment.OnStockDetailRefreshListener {
    /**
     * Request code used when clickKlineLayout starts StockQuotaActivity; onActivityResult acts
     * only on results that carry it.
     */
    public static final int REQUEST_CODE = 1;
    private StockSingleFragment fragmentStock;
    private StockSingleDetailFragment fragmentStockDetail;
    private String stockName;
    private String stockCode;
    private String stockCodeShow;
    private boolean isZsStock;
    /**
     * Last follow state reported by StockSingleFragment; onBackPressed returns it as the
     * "concerned" extra.
     */
    private boolean isStockConcerned; // 主页关注还是取消关注
    private TextView tvTitle;
    private TextView tvSubTitle;
    /**
     * Default change text for the collapsed subtitle; it is used until a fragment reports values,
     * and again whenever a report is empty.
     */
    private String mStockFluctuate = "+0.00";
    private String mStockFluctuateRate = "+0.00%";
    private RadioButton rbIndicatorOne, rbIndicatorTwo;
    private KLineViewPager viewPager;
    private ArrayList<StocksList> stockCodeList;
    /**
     * Position of stockCode inside stockCodeList. It stays -1 when there is no list or the code is
     * not found, which keeps the previous arrow disabled.
     */
    private int mCurStockIndex = -1;
    private ImageView ivStockPre;
    private ImageView ivStockNext;
    /**
     * Set by OnTimesViewClick or by a StockQuotaActivity result, and sent back out when the quota
     * page is opened.
     */
    private int tabIndex = -1;
    private int position;
    private String indexStatus = "";
    private String tabType = "";
    private String mCurrIndexType;
    private String[] indexParam;
    private ImageView btnStockHui;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_single_detail);
        // Must run before initView, because initToolbar and initViewPager read the name, code,
        // position and list it sets.
        getIntentData();
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntentData reads the new extras instead of those that
        // first created the activity.
        setIntent(intent);
        getIntentData();
        /*
         * 更新数据
         * */
        // viewpager
        viewPager.setCurrentItem(position);
        // toolbar
        tvTitle.setText(stockName);
        tvSubTitle.setText(stockCodeShow);
        // fragment
        if (fragmentStock != null) {
            // The existing fragments are pointed at the new code instead of building a new
            // adapter.
            fragmentStock.setStockCode(stockCode, stockName);
        }

        if (fragmentStockDetail != null) {
            fragmentStockDetail.setStockCode(stockCode);
        }
        // 上一只下一只
        boolean isOnlyOneStock = (stockCodeList == null || stockCodeList.size() < 2);
        // 隐藏箭头
        ivStockPre.setVisibility(isOnlyOneStock ? View.INVISIBLE : View.VISIBLE);
        ivStockNext.setVisibility(isOnlyOneStock ? View.INVISIBLE : View.VISIBLE);
        // Recomputes both arrows for the new index; for example, with a list of 3 and index 1,
        // both arrows are enabled.
        confirmStockPreEnable();
        confirmStockNextEnable();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        stockName = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME);
        stockCode = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE);
        // The display code starts as the raw code and is stripped below for index codes, so
        // "zs000001" shows as "000001".
        stockCodeShow = stockCode;
        position = intent.getIntExtra(CowboyTransDocument.TRANS_ELEMENT_POSITION, 0);
        indexParam = intent.getStringArrayExtra(CowboyTransDocument.INDEX_PARAM);
        // 针对以zs开头的指数
        isZsStock = false;
        if (!TextUtils.isEmpty(stockCodeShow) && stockCodeShow.startsWith("zs")) {
            isZsStock = true;
            stockCodeShow = stockCodeShow.replace("zs", "");
        }
        if (intent.getExtras() != null) {
            // Runs after stockCode is read, because checkStockCodeIndex compares each list entry
            // against it.
            stockCodeList = intent.getExtras().getParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES);
            checkStockCodeIndex(stockCodeList);
        }
    }

    private void initView() {
        initToolbar();
        initViewPager();
    }

    private void initToolbar() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        tvTitle = findViewById(R.id.title);
        tvTitle.setText(stockName);
        tvSubTitle = findViewById(R.id.subTittle);
        tvSubTitle.setText(stockCodeShow);
        ivStockPre = findViewById(R.id.btn_stock_back);
        ivStockPre.setOnClickListener(this);
        ivStockNext = findViewById(R.id.btn_stock_next);
        ivStockNext.setOnClickListener(this);
        // 列表不足两只时隐藏上一只/下一只箭头
        boolean isOnlyOneStock = (stockCodeList == null || stockCodeList.size() < 2);
        // 隐藏箭头
        ivStockPre.setVisibility(isOnlyOneStock ? View.INVISIBLE : View.VISIBLE);
        ivStockNext.setVisibility(isOnlyOneStock ? View.INVISIBLE : View.VISIBLE);
        // 当前为第一只时上一只不可点击
        boolean isFirstDisen = (mCurStockIndex <= 0);
        // The selected state drives how the arrow looks, while clickable decides whether taps
        // reach onClick.
        ivStockPre.setSelected(!isFirstDisen);
        ivStockPre.setClickable(!isFirstDisen);
        // 当前为最后一只时下一只不可点击
        boolean isLastDisen = (!isOnlyOneStock && mCurStockIndex == stockCodeList.size() - 1);
        ivStockNext.setSelected(!isLastDisen);
        ivStockNext.setClickable(!isLastDisen);
        btnStockHui = findViewById(R.id.btnStockHui);
        btnStockHui.setOnClickListener(this);
    }

    private void initViewPager() {
        rbIndicatorOne = findViewById(R.id.rbStockOne);
        rbIndicatorTwo = findViewById(R.id.rbStockTwo);
        viewPager = findViewById(R.id.vpStockInfo);
        fragmentStock = StockSingleFragment.newInstance(stockCode, stockName);
        fragmentStockDetail = StockSingleDetailFragment.Companion.newInstance(stockCode, indexParam);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // The order of this list fixes the pages: 0 is the stock page and 1 is the detail page.
        // onPageSelected and onActivityResult both rely on these numbers.
        fragmentList.add(fragmentStock);
        fragmentList.add(fragmentStockDetail);
        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(this.getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(myFragmentAdapter);
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the two radio indicators in step with the page reached by swiping.
                rbIndicatorOne.setChecked(position == 0);
                rbIndicatorTwo.setChecked(position == 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_stock_back:
                // Steps only when ClickUitils.isFastClick() returns true. Moving back always
                // leaves a stock after the current one, so next is re-enabled. For example, index
                // 1 becomes 0, and then previous turns off.
                if (ClickUitils.isFastClick()) {
                    // 下一只恢复可点击
                    ivStockNext.setSelected(true);
                    ivStockNext.setClickable(true);
                    mCurStockIndex--;
                    confirmStockPreEnable();
                    updateStockInfo(stockCodeList.get(mCurStockIndex));
                }
                break;
            case R.id.btn_stock_next:
                if (ClickUitils.isFastClick()) {
                    ivStockPre.setSelected(true);
                    ivStockPre.setClickable(true);
                    // For example, with a list of 3, index 1 becomes 2 and confirmStockNextEnable
                    // turns the next arrow off.
                    mCurStockIndex++;
                    confirmStockNextEnable();
                    updateStockInfo(stockCodeList.get(mCurStockIndex));
                }
                break;

            case R.id.btnStockHui:
                // Logs the analytics event before opening StockProductActivity.
                MobclickAgent.onEvent(this, ClickEnum.stock_detail_hui.getId());
                Intent intent = new Intent(StockSingleDetailActivity.this, StockProductActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 上一只是否可点击
     */
    private void confirmStockPreEnable() {
        // False at index 0 and at -1.
        boolean enable = mCurStockIndex > 0;
        ivStockPre.setSelected(enable);
        ivStockPre.setClickable(enable);
    }

    /**
     * 下一只是否可点击
     */
    private void confirmStockNextEnable() {
        // A null or empty list disables next. At index -1 with a list of 3, -1 < 2 holds, so next
        // is enabled.
        boolean enable = stockCodeList != null && !stockCodeList.isEmpty()
                && mCurStockIndex < (stockCodeList.size() - 1);
        ivStockNext.setSelected(enable);
        ivStockNext.setClickable(enable);
    }

    /**
     * 检查集合中股票index
     */
    private void checkStockCodeIndex(ArrayList<StocksList> stocks) {
        if (stocks == null || stocks.isEmpty()) return;
        int size = stocks.size();
        // The first matching code wins. If nothing matches, mCurStockIndex keeps its earlier
        // value.
        for (int i = 0; i < size; i++) {
            StocksList s = stocks.get(i);
            String code = s.getStockCode();
            // stockCode must be non-null here whenever the list is non-empty.
            if (stockCode.equals(code)) {
                mCurStockIndex = i;
                break;
            }
        }
    }

    /**
     * 切换上下只股票
     */
    private void updateStockInfo(StocksList stocksList) {
        if (stocksList == null) {
            return;
        }
        stockName = stocksList.getStockName();
        stockCode = stocksList.getStockCode();
        // Same "zs" handling as getIntentData, applied to the newly chosen stock.
        stockCodeShow = stockCode;
        // toolbar
        tvTitle.setText(stockName);
        // 支持指数
        isZsStock = false;
        if (stockCode.startsWith("zs")) {
            isZsStock = true;
            stockCodeShow = stockCodeShow.replace("zs", "");
        }
        tvSubTitle.setText(stockCodeShow);
        // fragment
        if (fragmentStock != null) {
            fragmentStock.setStockCode(stockCode, stockName);
        }
        if (fragmentStockDetail != null) {
            fragmentStockDetail.setStockCode(stockCode);
        }
    }

    @Override
    public void OnDateUpdate(String fluctuate, String fluctuateRate) {
        // Both fragments' callbacks write these same two fields, so the latest report from either
        // page is what the collapsed subtitle shows.
        mStockFluctuate = TextUtils.isEmpty(fluctuate) ? "+0.00" : fluctuate;
        mStockFluctuateRate = TextUtils.isEmpty(fluctuateRate) ? "+0.00%" : fluctuateRate;
    }

    @Override
    public void OnAppbarCollapsed(boolean isCollapsed) {
        if (isCollapsed) {
            // A collapsed appbar shows change and rate separated by two tabs, such as
            // "+1.20\t\t+0.85%". Expanding it restores the display code.
            String newFluctuateInfo = mStockFluctuate + "\t\t" + mStockFluctuateRate;
            tvSubTitle.setText(newFluctuateInfo);
        } else {
            tvSubTitle.setText(stockCodeShow);
        }
    }

    @Override
    public void onDateUpdateSingleDetail(String fluctuate, String fluctuateRate) {
        mStockFluctuate = TextUtils.isEmpty(fluctuate) ? "+0.00" : fluctuate;
        mStockFluctuateRate = TextUtils.isEmpty(fluctuateRate) ? "+0.00%" : fluctuateRate;
    }

    @Override
    public void OnStockConcernStateChanged(boolean isStockConcerned) {
        this.isStockConcerned = isStockConcerned;
    }


    @Override
    public void onBackPressed() {
        // When CowboySetting.isActive is true, the follow state goes back to the caller as
        // RESULT_OK. Otherwise MainActivity is started and this activity finishes.
        if(CowboySetting.isActive){
            Intent intent = new Intent();
            intent.putExtra("concerned", isStockConcerned);
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        }else{
            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
            this.finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // An index of -1 means no move. The arrows are recomputed before updateStockInfo loads
            // the stock at the new index.
            int index = data.getIntExtra("index", -1);
            if (index != -1 && mCurStockIndex != index) {
                mCurStockIndex = index;
                confirmStockPreEnable();
                confirmStockNextEnable();
                if (stockCodeList != null)
                    updateStockInfo(stockCodeList.get(mCurStockIndex));
            }
            indexStatus = data.getStringExtra(CowboyTransDocument.STOCK_KLINE_INDEX_STATUS);
            tabIndex = data.getIntExtra(CowboyTransDocument.STOCK_KLINE_TAB_INDEX, -1);
            tabType = data.getStringExtra(CowboyTransDocument.STOCK_TAB_INIT);
            int itemIndex;
            // "stockTime" and "stockTime5" select page 0; any other tab type selects page 1.
            switch (tabType) {
                case "stockTime":
                case "stockTime5":
                    itemIndex = 0;
                    break;
                default:
                    itemIndex = 1;
                    break;
            }
            // The indicators are set directly here too, alongside the page change.
            rbIndicatorOne.setChecked(itemIndex != 1);
            rbIndicatorTwo.setChecked(itemIndex == 1);
            viewPager.setCurrentItem(itemIndex, true);
            fragmentStockDetail.setTabIndex(indexStatus, null);
            // Only values below 2, including the -1 default, are forwarded to the stock page.
            if (tabIndex < 2) {
                fragmentStock.setTabIndex(tabIndex);
            }
        }
    }

    // 点击分时/K线区域时跳转行情页
    @Override
    public void OnTimesViewClick(int tabIndex) {
        this.tabIndex = tabIndex;
        clickKlineLayout();
    }

    private void clickKlineLayout() {
        // The flag is set before StockQuotaActivity starts.
        CowboySetting.isShowDetail = true;
        Intent intent = new Intent(this, StockQuotaActivity.class);
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_WHETHER_ZS, isZsStock);
        intent.putExtra(CowboyTransDocument.STOCK_KLINE_TAB_INDEX, tabIndex);
        intent.putExtra(CowboyTransDocument.STOCK_KLINE_INDEX_STATUS, indexStatus);
        intent.putExtra(CowboyTransDocument.STOCK_KLINE_INDEX_POSITION, mCurrIndexType);
        // 股票列表传过去
        Bundle b = new Bundle();
        // The same list goes to the quota page, so the "index" it returns refers to positions in
        // stockCodeList.
        b.putParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES, stockCodeList);
        intent.putExtras(b);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onStockNameGet(String stockName) {
        // Empty names are ignored. The tvTitle check covers a callback that arrives before
        // initToolbar has run.
        if (!TextUtils.isEmpty(stockName) && tvTitle != null) {
            tvTitle.setText(stockName);
        }
    }

    @Override
    public void onChangeIndexType(MinuteHotKeys minuteHotKeysItem) {
        // 切到第二页
        viewPager.setCurrentItem(1, true);
        // Remembers the chosen K-line type, then hands the item to the detail page with an empty
        // status.
        tabType = minuteHotKeysItem.getKlineType();
        fragmentStockDetail.setTabIndex("", minuteHotKeysItem);
    }

    @Override
    public void onStockRefresh() {
        // A refresh on the stock page refreshes the detail page, and onStockDetailRefresh does the
        // reverse. Each callback refreshes only the other fragment.
        if (fragmentStockDetail != null) {
            fragmentStockDetail.refreshData();
        }
    }

    @Override
    public void onStockDetailRefresh() {
        if (fragmentStock != null) {
            fragmentStock.refreshData();
        }
    }
}
