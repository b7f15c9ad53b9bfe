/*
 * Drives a stock detail page made of a price header, an intraday chart child fragment, two score
 * panels with index shortcut buttons, seven switchable F10 child tabs, and a bottom bar for
 * following the stock and setting reminders. Async tasks post their replies to the shared handler,
 * and doMessage routes each reply by msg.what to a dealWith method that updates fields and views.
 * While the page is loaded, a Timer requests the price snapshot again every polling period, and
 * the visibility and lifecycle callbacks start and stop it. A code starting with "zs" is treated
 * as an index: the F10 tabs, the ll_stock_single block and the average-price views are hidden, and
 * the header does not collapse. The host context must implement all seven listener interfaces
 * declared here, because onAttach casts it to each one.
 */
package cn.ralrator.alph.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.StockBaseActivity;
import cn.ralrator.alph.activity.StockQuotaActivity;
import cn.ralrator.alph.activity.StockRemindActivity;
import cn.ralrator.alph.adapter.HomeAdapter;
import cn.ralrator.alph.adapter.StockInfoPopAdapter;
import cn.ralrator.alph.asynctask.SelectionStockRankAsyncTask;
import cn.ralrator.alph.asynctask.SnapshotAsyncTask;
import cn.ralrator.alph.asynctask.StockConcernAsyncTask;
import cn.ralrator.alph.asynctask.StockConcernCancelAsyncTask;
import cn.ralrator.alph.asynctask.StockQuoSnapshotAsyncTask;
import cn.ralrator.alph.asynctask.StockRemindDeleteAsyncTask;
import cn.ralrator.alph.asynctask.StockSingleAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.constant.StockQuotationBasicInfoType;
import cn.ralrator.alph.customview.AppBarStateChangeListener;
import cn.ralrator.alph.customview.autotextview.AutofitTextView;
import cn.ralrator.alph.model.BaseActiveModel;
import cn.ralrator.alph.model.CompanyRes;
import cn.ralrator.alph.model.MinuteHotKeys;
import cn.ralrator.alph.response.BaseGradeResponse;
import cn.ralrator.alph.response.SnapshotResponse;
import cn.ralrator.alph.response.StockCommentsResponse;
import cn.ralrator.alph.response.StockQuoSnapshotResponse;
import cn.ralrator.alph.statistics.ClickEnum;
import cn.ralrator.alph.utils.ClickUitils;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 股票详情首页
 */
public class StockSingleFragment extends BaseFragment implements View.OnClickListener, SmallTimeFragment.OnSmallTmesDetailListener, SmallTimeFragment.OnRefreshListener {

    /**
     * Bundle keys for the stock code and name; newInstance stores them and onCreate reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set when lazyOnceLoad or loadOnVisible triggers a load, so that onResume does not repeat it.
     * onStop and onDestroy clear it, so the next resume on tab 0 reloads everything.
     */
    private boolean isLoaded = false;

    private String stockCode;
    private String stockName;
    /**
     * Set when the user confirms the add prompt dialog, so that a successful follow continues
     * straight to the reminder page.
     */
    private boolean isAddStock;
    /**
     * Stock code with the "zs" index prefix removed, handed to the child tabs; for example
     * "zs000300" becomes "000300".
     */
    private String stockCodeShow;
    /**
     * Derived from the code prefix, and then overwritten by the snapshot response's isZsStock flag
     * on every price poll.
     */
    private boolean isStockIndex;

    private View root;
    private TextView btn_index_desc;
    /**
     * Latest price, change and change rate strings, kept for the toolbar callback and the reminder
     * page extras. The change strings are blank after a suspension, not-listed or delisting
     * snapshot.
     */
    private String stockCurrentPrice;
    private String stockFluctuateRate;
    private String stockFluctuate;
    private View vConcernStock;
    private RelativeLayout ll_stock_single;
    private LinearLayout ll_stock_detail_base;
    private TextView tv_stock_detail_base;
    private TextView tv_stock_detail_base_rank;
    private TextView tv_stock_detail_active;
    private TextView tv_stock_detail_active_rank;

    /**
     * Follow state reported by the server. It decides between add and cancel in
     * clickStockConcernView and gates the reminder page.
     */
    private boolean isStockConcerned;

    /**
     * Index into mFragmentsF10 of the tab now shown. It starts at 0 because the news tab is the
     * one added first.
     */
    private int mCurrentF10Tab = 0;
    private RadioGroup rgF10Tab;
    private FrameLayout flF10TabsContent;

    /**
     * Value passed to OnTimesViewClick when the chart is tapped. setTabIndex stores its argument
     * minus two, so this stays -2 until it is called.
     */
    private int tabIndex = -2;

    //F10 fragment
    private NewsFragment newsFragment;//新闻
    private HandicapFragment handicapFragment;//五档行情
    private PlacardFragment placardFragment; //异动速递
    private F10Fragment f10Fragment; //F10
    private NewsFragment paperFragment;//报刊
    private FundFragment fundFragment; //资金
    private FinancialFragment financialFragment; //财务

    /**
     * Tab fragments in radio button order: position i in rgF10Tab selects mFragmentsF10[i], and
     * setUpDateFragment uses the same numbering.
     */
    private Fragment mFragmentsF10[];

    private LinearLayout ll_head_info;

    // header
    private LinearLayout llStockInfoHead;
    private LinearLayout llIndexContainer;
    private ImageView btn_open;
    private CheckBox cbStockConcern;
    private AutofitTextView stockPriceView;
    private AutofitTextView stockFluctuateView;
    private AutofitTextView stockFluctuateRateView;
    private AutofitTextView stockOpenView;
    private AutofitTextView stockCloseView;
    private AutofitTextView stockMaxView;
    private AutofitTextView stockMinView;
    private AutofitTextView turnVolumeView;
    private AutofitTextView turnoverRateView;
    private LinearLayout llStockMinAvg;
    private TextView tvStockMinAvg;
    private LinearLayout llStockMinDetail;
    private TextView tvStockMinTime;
    private TextView tvStockMinPrice;
    private TextView tvStockMinRate;
    private TextView tvStockMinAvgPrice;
    private TextView tvStockMinVolume;
    private TextView tvStockMinAvgName;

    private AppBarLayout appBarLayout;
    private SmallTimeFragment fragmentTimes;

    /**
     * Polling timer for the price snapshot. It is null whenever no polling runs, and
     * timerPageAsyncStart relies on that to avoid starting a second timer.
     */
    private Timer timerStock;

    private StockInfoPopAdapter adapterPopStockInfo;
    private PopupWindow popStockInfo;
    private AlertDialog dialogStockInfo;

    /**
     * Raw field array from the last snapshot response, which setStockHeadInfo reads by position.
     */
    private String[] stockSnapShotArray;

    private OnAppbarStateChangeListener mOnAppbarStateChangeListener;
    private OnStockConcernStateChangeListener mOnStockConcernStateChangeListener;
    private OnStockInfoResponseListener mOnStockInfoResponseListener;
    private OnClickTimesListener mOnClickTimesListener;
    private OnChangeIndexTypeListener mOnChangeIndexTypeListener;
    private OnStockRefreshListener mOnStockRefreshListener;

    /**
     * Login id captured when the view was created; onResume compares it with the current id to
     * detect a login change.
     */
    private String cookie = "";

    public StockSingleFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps code and name in the fragment arguments, so the values survive when the system
     * re-creates the fragment.
     */
    public static StockSingleFragment newInstance(String stockCode, String stockName) {
        StockSingleFragment fragment = new StockSingleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, stockCode);
        args.putString(ARG_PARAM2, stockName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            stockCode = getArguments().getString(ARG_PARAM1);
            stockName = getArguments().getString(ARG_PARAM2);
            // Only a leading "zs" marks an index. With null arguments, none of these fields is
            // set.
            if (!TextUtils.isEmpty(stockCode) && stockCode.startsWith("zs")) {
                stockCodeShow = stockCode.replace("zs", "");
                isStockIndex = true;
            } else {
                stockCodeShow = stockCode;
                isStockIndex = false;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is caught and replaced by one ClassCastException that lists the
            // required listeners, so the host must implement all seven interfaces.
            mOnUpdateStockSingleToolbarListener = (OnUpdateStockSingleToolbarListener) context;
            mOnAppbarStateChangeListener = (OnAppbarStateChangeListener) context;
            mOnStockConcernStateChangeListener = (OnStockConcernStateChangeListener) context;
            mOnClickTimesListener = (OnClickTimesListener) context;
            mOnStockInfoResponseListener = (OnStockInfoResponseListener) context;
            mOnChangeIndexTypeListener = (OnChangeIndexTypeListener) context;
            mOnStockRefreshListener = (OnStockRefreshListener) context;
        } catch (Exception e) {
            throw new ClassCastException("StockSingleDetailActivity must implements OnUpdateStockSingleToolbarListener, OnAppbarStateChangeListener, OnStockConcernStateChangeListener, OnStockInfoResponseListener ,mOnClickTimesListener and OnChangeIndexTypeListener");
        }
    }

    /**
     * Inflates the page and lets initView find every view; the requests themselves are issued from
     * onResume and the load hooks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_stock_single, container, false);
        cookie = CowboySetting.VALID_ID;
        initView();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the shared detail tab index is 0 and nothing has loaded since the last
        // stop. If the login id has changed, an extra rank request runs before setRequest.
        if (CowboySetting.TAB_STOCK_DETAIL == 0 && !isLoaded) {
            if (!CowboySetting.VALID_ID.equals(cookie)) {
                asyncStockIndexRank();
            }
            setRequest();
        }
    }

    @Override
    protected void lazyOnceLoad() {
        super.lazyOnceLoad();
        // Marks this detail tab as current in the shared setting, which onResume checks.
        CowboySetting.TAB_STOCK_DETAIL = 0;
        setRequest();
        isLoaded = true;
    }

    @Override
    protected void loadOnVisible() {
        super.loadOnVisible();
        // Runs the same steps as lazyOnceLoad each time the page becomes visible again.
        CowboySetting.TAB_STOCK_DETAIL = 0;
        setRequest();
        isLoaded = true;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Stops the snapshot polling and the chart's own timer while the page is hidden;
        // loadOnVisible restarts both through setRequest.
        timerPageAsyncCancel();
        if (fragmentTimes != null)
            fragmentTimes.cancelTimer();
    }
    /**
     * Reloads only the chart and the rank data, since the price snapshot keeps coming from the
     * polling timer.
     */
    public void refreshData() {
        if (fragmentTimes != null) {
            fragmentTimes.loadSmallTimesData();
        }
        asyncStockIndexRank();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops polling and clears isLoaded, so the next onResume can request everything again.
        timerPageAsyncCancel();
        fragmentTimes.cancelTimer();
        isLoaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != popStockInfo)
            popStockInfo = null;
        timerPageAsyncCancel();
        fragmentTimes.cancelTimer();
        isLoaded = false;
    }

    /**
     * Fires the base info, rank and chart requests and starts snapshot polling. The timer's zero
     * delay makes the first snapshot request run at once.
     */
    private void setRequest() {
        asyncStockBaseInfo();
        asyncStockIndexRank();
        timerPageAsyncStart();
        if (fragmentTimes != null) {
            fragmentTimes.loadSmallTimesData();
        }
    }

    public void setTabIndex(int tabIndex) {
        // Example: setTabIndex(3) stores 1, which a chart tap then passes to OnTimesViewClick.
        this.tabIndex = tabIndex - 2;
    }

    /**
     * Order matters: the header views and F10 tabs must exist before initAppbar changes their
     * visibility.
     */
    private void initView() {
        CowboySetting.isShowDetail = true;

        initStockInfoHead();


        // The chart fragment is declared in the layout, so it is looked up instead of created, and
        // the code after this assumes it was found.
        fragmentTimes = (SmallTimeFragment) getChildFragmentManager().findFragmentById(R.id.fragmentTimesStockSingle);
        // Chart taps are forwarded to the host together with the stored tabIndex.
        fragmentTimes.setmOnTimesViewClickListener(() -> {
            if (null != mOnClickTimesListener) {
                mOnClickTimesListener.OnTimesViewClick(tabIndex);
            }
        });
        fragmentTimes.setOnSmallTmesDetailListener(this);
        fragmentTimes.setOnRefreshListener(this);
        // The chart fetches its own data for this code when loadSmallTimesData is called from
        // setRequest or refreshData.
        fragmentTimes.setStockCode(stockCode);
        getChildFragmentManager().beginTransaction().hide(fragmentTimes).show(fragmentTimes).commit();

        initF10Tab();

        // appbar and tab button
        appBarLayout = root.findViewById(R.id.appbarStockSingle);
        ll_head_info = root.findViewById(R.id.ll_head_info);

        initBtmBar();

        // Runs last because it touches views found by initStockInfoHead, initF10Tab and the
        // ll_head_info lookup above.
        initAppbar();
    }

    /**
     * The layout is chosen from the code prefix, not from isStockIndex, which snapshot replies can
     * change.
     */
    private void initAppbar() {
        if (!stockCode.startsWith("zs")) {
            // A stock shows the tabs, the popup arrow and a clickable header. SCROLL with
            // EXIT_UNTIL_COLLAPSED lets the header scroll away until the collapsed bar remains.
            rgF10Tab.setVisibility(View.VISIBLE);
            flF10TabsContent.setVisibility(View.VISIBLE);
            btn_open.setVisibility(View.VISIBLE);
            llStockInfoHead.setClickable(true);
            ll_stock_single.setVisibility(View.VISIBLE);
            // Registers the listener so the host hears when the app bar reaches or leaves the
            // collapsed state.
            appBarLayout.addOnOffsetChangedListener(listener);
            llStockMinAvg.setVisibility(View.VISIBLE);
            tvStockMinAvgName.setVisibility(View.VISIBLE);
            tvStockMinAvgPrice.setVisibility(View.VISIBLE);
            ((AppBarLayout.LayoutParams) ll_head_info.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                                                                                                | AppBarLayout
                    .LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            // An index gets no tabs, no arrow and no header click. Scroll flags of 0 pin the
            // header, so the app bar never collapses.
            rgF10Tab.setVisibility(View.GONE);
            flF10TabsContent.setVisibility(View.GONE);
            btn_open.setVisibility(View.GONE);
            llStockInfoHead.setClickable(false);
            ll_stock_single.setVisibility(View.GONE);
            llStockMinAvg.setVisibility(View.GONE);
            tvStockMinAvgName.setVisibility(View.GONE);
            tvStockMinAvgPrice.setVisibility(View.GONE);
            // no scroll flags
            ((AppBarLayout.LayoutParams) ll_head_info.getLayoutParams()).setScrollFlags(0);
        }
    }

    /**
     * Looks up the header views and sizes the two shortcut panels. It must run before any snapshot
     * reply arrives, because those replies write into these views.
     */
    private void initStockInfoHead() {
        llStockInfoHead = root.findViewById(R.id.llStockInfoHead);
        llStockInfoHead.setOnClickListener(this);
        btn_open = root.findViewById(R.id.btn_open);
        flF10TabsContent = root.findViewById(R.id.flF10TabsContent);
        stockPriceView = root.findViewById(R.id.stock_price);
        stockFluctuateView = root.findViewById(R.id.stock_fluctuate_price);
        stockFluctuateRateView = root.findViewById(R.id.stock_amplitude);
        stockOpenView = root.findViewById(R.id.open_price_view);
        stockCloseView = root.findViewById(R.id.close_price_view);
        stockMaxView = root.findViewById(R.id.max_price_view);
        stockMinView = root.findViewById(R.id.min_price_view);
        turnVolumeView = root.findViewById(R.id.turn_volume_view);
        turnoverRateView = root.findViewById(R.id.turnover_rate_view);

        ll_stock_detail_base = root.findViewById(R.id.ll_stock_detail_base);
        RelativeLayout rl_stock_detail_base = root.findViewById(R.id.rl_stock_detail_base);
        // Both shortcut panels get a fixed width of 160dp, and the second gets a 20dp left margin,
        // so together they span 160 + 20 + 160 = 340dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(160), ViewGroup.LayoutParams
                .MATCH_PARENT);
        rl_stock_detail_base.setLayoutParams(params);
        rl_stock_detail_base.setOnClickListener(this);
        RelativeLayout rl_stock_detail_active = root.findViewById(R.id.rl_stock_detail_active);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(Utils.dip2px(160), ViewGroup.LayoutParams
                .MATCH_PARENT);
        rl_stock_detail_active.setLayoutParams(params2);
        HomeAdapter.setMargins(rl_stock_detail_active, Utils.dip2px(20), 0, 0, 0);
        rl_stock_detail_active.setOnClickListener(this);
        tv_stock_detail_base = root.findViewById(R.id.tv_stock_detail_base);
        tv_stock_detail_base_rank = root.findViewById(R.id.tv_stock_detail_base_rank);
        tv_stock_detail_active = root.findViewById(R.id.tv_stock_detail_active);
        tv_stock_detail_active_rank = root.findViewById(R.id.tv_stock_detail_active_rank);
        ll_stock_detail_base.setVisibility(isStockIndex ? View.GONE : View.GONE);

        ll_stock_single = root.findViewById(R.id.ll_stock_single);
        // The ll_stock_single block and the average-price views are shown only for stocks;
        // initAppbar repeats most of these choices after a code change.
        ll_stock_single.setVisibility(isStockIndex ? View.GONE : View.VISIBLE);

        llIndexContainer = root.findViewById(R.id.llIndexContainer);
        btn_index_desc = root.findViewById(R.id.btn_index_desc);
        btn_index_desc.setOnClickListener(this);

        llStockMinAvg = root.findViewById(R.id.llStockMinAvg);
        llStockMinAvg.setVisibility(isStockIndex ? View.GONE : View.VISIBLE);
        tvStockMinAvg = root.findViewById(R.id.tvStockMinAvg);
        tvStockMinAvg.setVisibility(isStockIndex ? View.GONE : View.VISIBLE);

        // Long-press detail row, filled and shown by showStockInfo and hidden by
        // hideLongPressLayout.
        llStockMinDetail = root.findViewById(R.id.llStockMinDetail);
        tvStockMinTime = root.findViewById(R.id.tvStockMinTime);
        tvStockMinPrice = root.findViewById(R.id.tvStockMinPrice);
        tvStockMinRate = root.findViewById(R.id.tvStockMinRate);
        tvStockMinAvgName = root.findViewById(R.id.tvStockMinAvgName);
        tvStockMinAvgPrice = root.findViewById(R.id.tvStockMinAvgPrice);
        tvStockMinAvgName.setVisibility(isStockIndex ? View.GONE : View.VISIBLE);
        tvStockMinAvgPrice.setVisibility(isStockIndex ? View.GONE : View.VISIBLE);
        tvStockMinVolume = root.findViewById(R.id.tvStockMinVolume);

    }

    /**
     * Builds all seven tab fragments up front but adds only the first one. The others are added
     * when first selected.
     */
    private void initF10Tab() {
        rgF10Tab = root.findViewById(R.id.rg_statck_info);
        ((RadioButton) rgF10Tab.getChildAt(0)).setChecked(true);  //默认第一个选中
        final StockSingleFragment fragment = this;
        // Maps the checked id to the child's position, so the buttons must stay in the order of
        // mFragmentsF10.
        rgF10Tab.setOnCheckedChangeListener((group, checkedId) -> {
            int len = group.getChildCount();
            for (int i = 0; i < len; i++) {
                if (group.getChildAt(i).getId() == checkedId) {
                    fragment.setF10SelectedIndex(i);
                    return;
                }
            }
        });

        // Each tab receives the code before it is added. News and paper share a class and differ
        // only by the title string.
        newsFragment = new NewsFragment();
        newsFragment.setData(stockCode, stockName, stockCodeShow, getString(R.string.news_title));
        handicapFragment = new HandicapFragment();
        handicapFragment.setData(stockCode, stockName);
        placardFragment = new PlacardFragment();
        placardFragment.setData(stockCode, stockName, stockCodeShow);
        f10Fragment = new F10Fragment();
        f10Fragment.setData(stockCode, stockName);
        paperFragment = new NewsFragment();
        paperFragment.setData(stockCode, stockName, stockCodeShow, getString(R.string.paper));
        fundFragment = new FundFragment();
        fundFragment.setData(stockCode, stockName, stockCodeShow);
        financialFragment = new FinancialFragment();
        financialFragment.setData(stockCode, stockName, stockCodeShow);

        mFragmentsF10 = new Fragment[]{
                newsFragment,
                handicapFragment,
                placardFragment,
                fundFragment,
                f10Fragment,
                paperFragment,
                financialFragment
        };

        getChildFragmentManager().beginTransaction()
                .add(R.id.flF10TabsContent, newsFragment)
                .commit();
        // With mCurrentF10Tab already 0, this call returns at once; the transaction above is what
        // shows the news tab.
        setF10SelectedIndex(0);
    }

    private void initBtmBar() {

        cbStockConcern = root.findViewById(R.id.cbStockConcern);
        final StockSingleFragment fragment = this;
        // Keeps the checkbox label matched to its checked state, which the concern reply handlers
        // set from code.
        cbStockConcern.setOnCheckedChangeListener((buttonView, isChecked) -> fragment.cbStockConcern.setText(isChecked ? R.string.deleStock : R.string
                .addStock));

        // The reminder and follow buttons are both routed through onClick.
        root.findViewById(R.id.vStockSetReminder).setOnClickListener(this);
        vConcernStock = root.findViewById(R.id.vStockConcern);
        vConcernStock.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Fixed ids are handled case by case; any other view is treated as an index shortcut
        // button carrying its MinuteHotKeys in the tag.
        int id = view.getId();
        switch (id) {
            case R.id.llStockInfoHead:
                clickStockInfoHead();
                break;
            case R.id.rl_stock_detail_base:
                // Records an analytics click event before the login check, so clicks by logged-out
                // users are counted too.
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_detail_shortcut_value.getId());
                // An empty login id means no user is signed in, so the login page opens instead of
                // the detail page.
                if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                    go2Login();
                    return;
                }
                Intent intent = new Intent(mActivity, StockBaseActivity.class);
                // Pool type 0 opens StockBaseActivity for the base panel; the active panel below
                // passes 1.
                intent.putExtra(CowboyTransDocument.SELECTION_HISTORY_POOLTYPE, 0);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
                startActivity(intent);
                break;
            case R.id.rl_stock_detail_active:
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_detail_shortcut_femoral.getId());
                if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                    go2Login();
                    return;
                }
                Intent intent2 = new Intent(mActivity, StockBaseActivity.class);
                intent2.putExtra(CowboyTransDocument.SELECTION_HISTORY_POOLTYPE, 1);
                intent2.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
                intent2.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
                startActivity(intent2);
                break;
            case R.id.vStockConcern:
                clickStockConcernView();
                break;
            case R.id.vStockSetReminder:
                clickSetStockRemind();
                break;
            case R.id.btn_index_desc:
                // Opens the index description web page and passes the button's own text along with
                // it.
                openH5Act("https://mact.9666.cn/app/hui/2018/tszb/index.html?tab=zijinjingliuru", btn_index_desc
                        .getText().toString());
                break;
            default:
                // Shortcut buttons built by setIndexQuickEnter carry their key as the tag;
                // untagged views are ignored.
                MinuteHotKeys hotKeys = (MinuteHotKeys) view.getTag();
                if (null == hotKeys) {
                    return;
                }
                setKlineIndex(hotKeys);
                break;
        }
    }

    private void setKlineIndex(MinuteHotKeys hotKeys) {
        // Hands the chosen key to the host activity, which switches its chart index type.
        mOnChangeIndexTypeListener.onChangeIndexType(hotKeys);
    }

    /**
     * Each reply is matched by its what code. Replies for add and cancel first re-enable the
     * follow button.
     */
    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // The replies read here carry status, statusInfo and a parcelable response in this bundle.
        Bundle bundle = msg.getData();
        if (msg.what == CowboyHandlerKey.STOCK_QUOTATION_SNAPSHORT_HANDLER_KEY) {//行情快照
            dealWithStockHeadResponse(bundle);
        } else if (msg.what == CowboyHandlerKey.SNAPSHOT_HANDLER_KEY) {//点击pop的股票详情数据
            dealWithPopupWindowResponse(bundle);
        } else if (msg.what == CowboyHandlerKey.STOCK_SINGLE_DETAIL_HANDLER_KEY) {//股票基础信息，是否是自选股等
            dealWithStockBaseInfo(bundle);
        } else if (msg.what == CowboyHandlerKey.STOCK_ADD_CONCERN) {//添加自选股
            // Re-enables the follow button that clickStockConcernView disabled, whatever the
            // outcome, so a failed request does not leave it locked.
            vConcernStock.setClickable(true);
            dealWithStockConcernResponse(bundle);
        } else if (msg.what == CowboyHandlerKey.STOCK_CANCEL_CONCERN) {//取消自选股
            vConcernStock.setClickable(true);
            dealWithStockCancelConcernResponse(bundle);
        } else if (msg.what == CowboyHandlerKey.SELECTION_STOCK_INDEX_RANK_HANDLER_KEY) {//宝典排名
            dealWithStockIndexRankResponse(bundle);
        }
    }
    /**
     * Sends the snapshot request first. The popup appears only when that reply reaches
     * dealWithPopupWindowResponse.
     */
    private void clickStockInfoHead() {
        //弹出浮层的数据
        asyncPopData();
        // The popup and its adapter are built once and reused on later clicks.
        if (popStockInfo == null) {
            // 获取自定义布局文件popup_promote_stockinfo.xml的视图
            View popupView = LayoutInflater.from(this.getContext()).inflate(R.layout.popup_promote_stockinfo, null);
            popStockInfo = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT);
            popStockInfo.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The activity window is dimmed each time the popup is shown; dismissPopStockInfo
            // restores full opacity.
            popStockInfo.setAnimationStyle(R.style.AnimWindowChangeFade);
            // Touches outside the popup can close it. The dismiss button goes through
            // dismissPopStockInfo, which also restores the window alpha.
            popStockInfo.setOutsideTouchable(true);
            final StockSingleFragment fragment = this;
            popupView.findViewById(R.id.dismiss).setOnClickListener(v -> fragment.dismissPopStockInfo());

            // setPopupWindowData fills this adapter, so the adapter must exist before a snapshot
            // reply is handled.
            adapterPopStockInfo = new StockInfoPopAdapter(getContext());
            ((GridView) popupView.findViewById(R.id.lv_pop_stockinfo)).setAdapter(adapterPopStockInfo);
        }
    }
    private void setBackgroundAlpha(float alpha) {
        // Dims or restores the whole activity window: 0.5 while the popup shows, 1.0 after it
        // closes.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }
    private void dismissPopStockInfo() {
        // Alpha is restored only when the popup is showing, so a second call does nothing.
        if (popStockInfo != null && popStockInfo.isShowing()) {
            setBackgroundAlpha(1.0f);
            popStockInfo.dismiss();
        }
    }
    /**
     * Renders the polled price snapshot and forwards the change values to the toolbar.
     */
    private void dealWithStockHeadResponse(Bundle bundle) {
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        // This reply counts as a success on CELL_SUCCESS_STATUS, while the rank and popup replies
        // check SUCCESS_STATUS.
        if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status)) {//请求成功
            StockQuoSnapshotResponse stockQuoSnapshotResponse = bundle.getParcelable("response");
            if (null != stockQuoSnapshotResponse) {
                // A response that is not allowed stops polling, but its data is still shown below.
                if (!stockQuoSnapshotResponse.isAllowed()) {
                    timerPageAsyncCancel();
                }

                stockSnapShotArray = stockQuoSnapshotResponse.getStockSnapShotArray();
                // The index flag follows the server, so the turnover rule in setStockHeadInfo uses
                // this value.
                isStockIndex = stockQuoSnapshotResponse.isZsStock();
                // Must run before the toolbar callback, because it sets stockFluctuate and
                // stockFluctuateRate, which the callback sends.
                setStockHeadInfo(stockQuoSnapshotResponse);
                if (null != mOnUpdateStockSingleToolbarListener)
                    mOnUpdateStockSingleToolbarListener.OnDateUpdate(stockFluctuate, stockFluctuateRate);
            }
        } else {
            // Any failure shows the message and stops polling until the next setRequest or
            // setStockCode.
            showToast(statusInfo);
            timerPageAsyncCancel();
        }
    }
    /**
     * Fills the two score panels and rebuilds the index shortcut buttons from a successful rank
     * reply.
     */
    private void dealWithStockIndexRankResponse(Bundle bundle) {
        String status = bundle.getString("status");
        if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {//成功
            BaseGradeResponse resp = bundle.getParcelable("response");
            if (null != resp) {
                ll_stock_detail_base.setVisibility(isStockIndex ? View.GONE : View.GONE);
                BaseActiveModel basic = resp.getBasic();
                BaseActiveModel active = resp.getActivity();
                ArrayList<MinuteHotKeys> hotKeys = resp.getMinuteHotKeys();
                if (null != basic) {
                    String typeName = basic.getTypeName();
                    String grade = basic.getGrade();
                    String score = basic.getScore();
                    // Panel titles show the first two characters of the type name; the rank line
                    // formats score, then grade, into the stock_detail_base string.
                    tv_stock_detail_base.setText(typeName.substring(0, 2));
                    tv_stock_detail_base_rank.setText(mActivity.getString(R.string.stock_detail_base, score, grade));
                }
                if (null != active) {
                    String typeName = active.getTypeName();
                    String grade = active.getGrade();
                    String score = active.getScore();
                    tv_stock_detail_active.setText(typeName.substring(0, 2));
                    tv_stock_detail_active_rank.setText(mActivity.getString(R.string.stock_detail_base, score, grade));
                }

                // When Utils.isListEmpty reports no keys, the existing shortcut buttons stay as
                // they are.
                if (!Utils.isListEmpty(hotKeys)) {
                    setIndexQuickEnter(hotKeys);
                }
            }
        }
    }
    private void setIndexQuickEnter(ArrayList<MinuteHotKeys> hotKeys) {
        // Clears the old buttons so that a repeated reply does not duplicate them.
        llIndexContainer.removeAllViews();
        for (int i = 0; i < hotKeys.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The first button gets only an 8dp right margin; later buttons get 8dp on both sides,
            // so neighbours sit 8 + 8 = 16dp apart.
            if (i != 0) {
                layoutParams.setMargins(Utils.dip2px(8), 0, Utils.dip2px(8), 0);
            } else {
                layoutParams.setMargins(0, 0, Utils.dip2px(8), 0);
            }

            TextView tv = new TextView(mActivity);
            tv.setPadding(Utils.dip2px(5), 0, Utils.dip2px(5), 0);
            tv.setTextColor(getColorByRes(R.color.color1666666));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setText(hotKeys.get(i).getTypeName());
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setLines(1);
            tv.setBackgroundResource(R.drawable.btn_bg_stroke_grey);
            // The default branch of onClick reads this tag to find the key.
            tv.setTag(hotKeys.get(i));
            tv.setOnClickListener(this);

            llIndexContainer.addView(tv, layoutParams);
        }
    }
    /**
     * Chooses between three non-trading layouts and the normal field layout, based on the response
     * status and the array length.
     */
    private void setStockHeadInfo(StockQuoSnapshotResponse stockHead) {

        // Every header field is reset first, so any field a branch below does not set shows the
        // default text.
        resetText();
        // Suspension, not listed and delisting each show the previous close as the price, "--" for
        // change and close, and the status description in the rate view.
        if (stockHead != null && stockHead.getTradingStatusType() == StockQuotationBasicInfoType.SUSPENSION) {
            //停牌
            int stock_down = getColorByRes(R.color.black);
            stockCurrentPrice = CowboyMathUtil.getStrByPrecisionUp(stockHead.getPreClose(), 2);
            // These blank strings reach the toolbar callback and the reminder page.
            stockFluctuateRate = "";
            stockFluctuate = "";
            stockFluctuateView.setTextColor(stock_down);
            stockFluctuateView.setText("--");
            stockFluctuateRateView.setTextColor(stock_down);
            stockFluctuateRateView.setText(StockQuotationBasicInfoType.SUSPENSION.getDescription());

            stockPriceView.setTextColor(stock_down);
            stockPriceView.setText(stockHead.getPreClose());
            resetTextViewSize(stockPriceView);
            stockCloseView.setText("--");
        } else if (stockHead != null && stockHead.getTradingStatusType() == StockQuotationBasicInfoType.NOT_LISTED) {
            //未上市
            int stock_down = getColorByRes(R.color.black);
            stockCurrentPrice = CowboyMathUtil.getStrByPrecisionUp(stockHead.getPreClose(), 2);
            stockFluctuateRate = "";
            stockFluctuate = "";

            stockFluctuateView.setTextColor(stock_down);
            stockFluctuateView.setText("--");
            stockFluctuateRateView.setTextColor(stock_down);
            stockFluctuateRateView.setText(StockQuotationBasicInfoType.NOT_LISTED.getDescription());

            stockPriceView.setTextColor(stock_down);
            stockPriceView.setText(stockHead.getPreClose());
            resetTextViewSize(stockPriceView);
            stockCloseView.setText("--");
        } else if (stockHead != null && stockHead.getTradingStatusType() == StockQuotationBasicInfoType.DELISTING) {
            //退市
            int stock_down = getColorByRes(R.color.black);
            stockCurrentPrice = CowboyMathUtil.getStrByPrecisionUp(stockHead.getPreClose(), 2);
            stockFluctuateRate = "";
            stockFluctuate = "";

            stockFluctuateView.setTextColor(stock_down);
            stockFluctuateView.setText("--");
            stockFluctuateRateView.setTextColor(stock_down);
            stockFluctuateRateView.setText(StockQuotationBasicInfoType.DELISTING.getDescription());

            stockPriceView.setTextColor(stock_down);
            stockPriceView.setTextColor(stock_down);
            stockPriceView.setText(stockHead.getPreClose());
            resetTextViewSize(stockPriceView);
            stockCloseView.setText("--");
        } else if (stockSnapShotArray != null && stockSnapShotArray.length >= 14) {
            int colorUp = getColorByRes(R.color.stock_up);
            // The sign of field 11 picks the colour and the prefix: a positive value uses stock_up
            // and a leading "+" on both change and rate, a negative value uses stock_down with no
            // prefix, and zero uses black.
            if (Float.parseFloat(stockSnapShotArray[11]) > 0) {//涨
                colorUp = getColorByRes(R.color.stock_up);

                stockFluctuate = "+" + CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[11], 2);
                stockFluctuateRate = "+" + CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[12], 2) + "%";
            } else if (Float.parseFloat(stockSnapShotArray[11]) < 0) {//跌
                colorUp = getColorByRes(R.color.stock_down);

                stockFluctuate = CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[11], 2);
                stockFluctuateRate = CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[12], 2) + "%";
            } else if (Float.parseFloat(stockSnapShotArray[11]) == 0) {//平
                colorUp = getColorByRes(R.color.black);

                stockFluctuate = CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[11], 2);
                stockFluctuateRate = CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[12], 2) + "%";
            }
            stockFluctuateView.setText(stockFluctuate);
            stockFluctuateRateView.setText(stockFluctuateRate);
            // Field 6 is shown as the current price and kept for the reminder page.
            stockCurrentPrice = CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[6], 2);
            stockPriceView.setText(stockCurrentPrice);
            resetTextViewSize(stockPriceView);

            //非空判断
            if (!" ".equals(stockSnapShotArray[8])) {
                // A single space in field 8 is treated as missing, and the view shows "--"
                // instead.
                stockCloseView.setText(CowboyMathUtil.numToDisplay(Double.parseDouble(stockSnapShotArray[8]), 2));
            } else {
                stockCloseView.setText("--");
            }
            stockOpenView.setText(CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[3], 2));
            stockMaxView.setText(CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[4], 2));
            stockMinView.setText(CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[5], 2));
            turnVolumeView.setText(CowboyMathUtil.num2StockQuoDisplayStr(stockSnapShotArray[9], 2));

            //设置上涨下跌平的颜色；开高低
            stockCloseView.setTextColor(getColorByRes(R.color.black));
            stockFluctuateView.setTextColor(colorUp);
            stockFluctuateRateView.setTextColor(colorUp);
            stockPriceView.setTextColor(colorUp);
            // Open, high and low are each coloured by StockQuotaActivity.checkColor against field
            // 2 as the base.
            stockOpenView.setTextColor(StockQuotaActivity.checkColor(Double.parseDouble(stockSnapShotArray[3]), Double
                    .parseDouble(stockSnapShotArray[2])));
            stockMaxView.setTextColor(StockQuotaActivity.checkColor(Double.parseDouble(stockSnapShotArray[4]), Double
                    .parseDouble(stockSnapShotArray[2])));
            stockMinView.setTextColor(StockQuotaActivity.checkColor(Double.parseDouble(stockSnapShotArray[5]), Double
                    .parseDouble(stockSnapShotArray[2])));
            // Otherwise the turnover view keeps the default text set by resetText.
            if (!isStockIndex && stockSnapShotArray.length > 14) {
                // Index 14 is read only for non-index codes, and only when the array has that entry.
                String turnoverRate = CowboyMathUtil.getStrByPrecisionUp(stockSnapShotArray[14], 2) + "%";
                turnoverRateView.setText(turnoverRate);
            }
        }
    }
    /**
     * Black default text on every header field, so a stale value never survives a snapshot that
     * does not set it.
     */
    private void resetText() {
        int color = getColorByRes(R.color.black);
        stockPriceView.setText(R.string.default_value);
        stockPriceView.setTextColor(color);
        stockFluctuateView.setText(R.string.default_value);
        stockFluctuateView.setTextColor(color);
        stockFluctuateRateView.setText(R.string.default_value);
        stockFluctuateRateView.setTextColor(color);
        stockOpenView.setText(R.string.default_value);
        stockOpenView.setTextColor(color);
        stockCloseView.setText(R.string.default_value);
        stockCloseView.setTextColor(color);
        stockMaxView.setText(R.string.default_value);
        stockMaxView.setTextColor(color);
        stockMinView.setText(R.string.default_value);
        stockMinView.setTextColor(color);
        turnVolumeView.setText(R.string.default_value);
        turnVolumeView.setTextColor(color);
        turnoverRateView.setText(R.string.default_value);
        turnoverRateView.setTextColor(color);
        stockPriceView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the popup and shows it if it is not already on screen. A missing body or a failed
     * status only shows the status message.
     */
    private void dealWithPopupWindowResponse(Bundle bundle) {
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        // The popup is shown only if it has been built and is not yet visible; the window is
        // dimmed first.
        if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {//获取快照成功
            SnapshotResponse snapshotResponse = bundle.getParcelable("response");
            if (null != snapshotResponse) {
                setPopupWindowData(snapshotResponse);
                if (null != popStockInfo) {
                    if (!popStockInfo.isShowing()) {
                        setBackgroundAlpha(0.5f);
                        popStockInfo.showAtLocation(root, Gravity.CENTER, 0, 0);
                    }
                }
            } else {
                showToast(statusInfo);
            }
        } else {
            showToast(statusInfo);
        }
    }
    private void setPopupWindowData(SnapshotResponse snapshot) {
        // Keys come from the snapshot string array, and entry i is paired with a fixed getter
        // below, so the array order must match these branches. Entries past index 19 get a key but
        // no value.
        String[] stockHeadInfoKey = mActivity.getResources().getStringArray(R.array.snapshot);

        List<CompanyRes> data = new ArrayList<>();
        for (int i = 0; i < stockHeadInfoKey.length; i++) {
            CompanyRes companyRes = new CompanyRes();
            companyRes.setKey(stockHeadInfoKey[i]);
            if (i == 0) {//最高
                // Every value falls back to "--" on an empty string. Prices, volume, amount and
                // share figures go through numToDisplay; ratios go through num2percent, some with
                // a "%" suffix.
                companyRes.setValue(TextUtils.isEmpty(snapshot.getHighPx()) ? "--" : CowboyMathUtil.numToDisplay(Double
                        .parseDouble(snapshot.getHighPx()), 2));
            } else if (i == 1) {//今开
                companyRes.setValue(TextUtils.isEmpty(snapshot.getOpenPx()) ? "--" : CowboyMathUtil.numToDisplay(Double
                        .parseDouble(snapshot.getOpenPx()), 2));
            } else if (i == 2) {//最低
                companyRes.setValue(TextUtils.isEmpty(snapshot.getLowPx()) ? "--" : CowboyMathUtil.numToDisplay(Double
                        .parseDouble(snapshot.getLowPx()), 2));
            } else if (i == 3) {//昨收
                companyRes.setValue(TextUtils.isEmpty(snapshot.getPreClosePx()) ? "--" : CowboyMathUtil.numToDisplay
                        (Double.parseDouble(snapshot.getPreClosePx()), 2));
            } else if (i == 4) {//涨停
                companyRes.setValue(TextUtils.isEmpty(snapshot.getHighLimitPx()) ? "--" : CowboyMathUtil.numToDisplay
                        (Double.parseDouble(snapshot.getHighLimitPx()), 2));
            } else if (i == 5) {//成交量
                companyRes.setValue(TextUtils.isEmpty(snapshot.getLlVolume()) ? "--" : CowboyMathUtil.numToDisplay
                        (Double.parseDouble(snapshot.getLlVolume()), 2));
            } else if (i == 6) {//跌停
                companyRes.setValue(TextUtils.isEmpty(snapshot.getLowLimitPx()) ? "--" : CowboyMathUtil.numToDisplay
                        (Double.parseDouble(snapshot.getLowLimitPx()), 2));
            } else if (i == 7) {//成交额
                companyRes.setValue(TextUtils.isEmpty(snapshot.getLlValue()) ? "--" : CowboyMathUtil.numToDisplay
                        (Double.parseDouble(snapshot.getLlValue()), 2));
            } else if (i == 8) {//换手
                companyRes.setValue(TextUtils.isEmpty(snapshot.getTurnOver()) ? "--" : CowboyMathUtil.num2percent(Double
                        .parseDouble(snapshot.getTurnOver())) + "%");
            } else if (i == 9) {//市盈(动)
                companyRes.setValue(TextUtils.isEmpty(snapshot.getPe()) ? "--" : CowboyMathUtil.num2percent(Double
                        .parseDouble(snapshot.getPe())));
            } else if (i == 10) {//振幅
                companyRes.setValue(TextUtils.isEmpty(snapshot.getPxAmplitude()) ? "--" : CowboyMathUtil
                        .num2percent(Double.parseDouble(snapshot.getPxAmplitude())) + "%");
            } else if (i == 11) {//市净
                companyRes.setValue(TextUtils.isEmpty(snapshot.getPb()) ? "--" : CowboyMathUtil.num2percent(Double
                        .parseDouble(snapshot.getPb())));
            } else if (i == 12) {//量比
                companyRes.setValue(TextUtils.isEmpty(snapshot.getLiangBi()) ? "--" : CowboyMathUtil.num2percent(Double
                        .parseDouble(snapshot.getLiangBi())));
            } else if (i == 13) {//内盘
                // Inner and outer volume are shown as received, followed by the unit 手.
                companyRes.setValue(TextUtils.isEmpty(snapshot.getInnerDisk()) ? "--" : snapshot.getInnerDisk() + "手");
            } else if (i == 14) {//委比
                companyRes.setValue(TextUtils.isEmpty(snapshot.getWeiBi()) ? "--" : CowboyMathUtil.num2percent(Double
                        .parseDouble(snapshot.getWeiBi())) + "%");
            } else if (i == 15) {//外盘
                companyRes.setValue(TextUtils.isEmpty(snapshot.getOuterDisk()) ? "--" : snapshot.getOuterDisk() + "手");
            } else if (i == 16) {//总股本
                companyRes.setValue(TextUtils.isEmpty(snapshot.getLlTotalShare()) ? "--" : CowboyMathUtil
                        .numToDisplay(Double.parseDouble(snapshot.getLlTotalShare()), 2));
            } else if (i == 17) {//总市值
                companyRes.setValue(TextUtils.isEmpty(snapshot.getLlTotalValue()) ? "--" : CowboyMathUtil
                        .numToDisplay(Double.parseDouble(snapshot.getLlTotalValue()), 2));
            } else if (i == 18) {//流通股
                companyRes.setValue(TextUtils.isEmpty(snapshot.getLlPFShare()) ? "--" : CowboyMathUtil.numToDisplay
                        (Double.parseDouble(snapshot.getLlPFShare()), 2));
            } else if (i == 19) {//流通市值
                companyRes.setValue(TextUtils.isEmpty(snapshot.getLlFlowValue()) ? "--" : CowboyMathUtil
                        .numToDisplay(Double.parseDouble(snapshot.getLlFlowValue()), 2));
            }
            data.add(companyRes);
        }
        // The adapter receives the previous close string along with the rows.
        adapterPopStockInfo.setList(data, snapshot.getPreClosePx());
    }

    // shrink the text when it wraps to more than one line
    private void resetTextViewSize(TextView textView) {
        // Posted so the line count is read after layout, when it reflects the real wrapping.
        // setTextSize(float) uses sp units, so wrapped text becomes 20sp.
        textView.post(() -> {
            if (textView.getLineCount() > 1) {
                textView.setTextSize(20.0f);
            }
        });
    }

    private void asyncPopData() {
        // A new task is created per request, and its reply arrives at doMessage through handler.
        SnapshotAsyncTask pop = new SnapshotAsyncTask();
        pop.setHandler(handler);
        pop.setSecurityID(stockCode);
        pop.execute();
    }
    private void asyncStockHeadInfo() {
        // Called from the timer's own thread on each poll; the reply is handled as the quotation
        // snapshot.
        StockQuoSnapshotAsyncTask stockQuoSnapshotAsyncTask = new StockQuoSnapshotAsyncTask(stockCode, handler);
        stockQuoSnapshotAsyncTask.execute();
    }
    /**
     * Rank requests come from setRequest, refreshData, onRefresh, setStockCode and onResume after
     * a login change.
     */
    private void asyncStockIndexRank() {
        SelectionStockRankAsyncTask selectionStockRankAsyncTask = new SelectionStockRankAsyncTask();
        selectionStockRankAsyncTask.setHandler(handler);
        selectionStockRankAsyncTask.setStockCode(stockCode);
        selectionStockRankAsyncTask.execute();
    }

    private void timerPageAsyncStart() {
        // The null guard lets setRequest and setStockCode both call this without stacking timers.
        // A delay of 0 polls at once, then every POLLING_PERIOD_TIME milliseconds.
        if (null == timerStock) {
            timerStock = new Timer();
            timerStock.schedule(new TimerTask() {
                @Override
                public void run() {
                    asyncStockHeadInfo();
                }
            }, 0, CowboySetting.POLLING_PERIOD_TIME);
        }
    }
    private void timerPageAsyncCancel() {
        if (timerStock != null) {
            // A cancelled Timer cannot schedule again, so the field is cleared and the next start
            // builds a new one.
            timerStock.cancel();
            timerStock = null;
        }
    }

    // interfaces =======================================================================================


    /**
     * setting stock quota info
     *
     * @param stockCode
     * @param stockName
     */
    public void setStockCode(String stockCode, String stockName) {
        // An empty code is ignored and the current stock stays.
        if (TextUtils.isEmpty(stockCode))
            return;
        this.stockCode = stockCode;
        this.stockName = stockName;
        // Recomputes the index flag and the bare code the same way onCreate does.
        this.isStockIndex = stockCode.startsWith("zs");
        this.stockCodeShow = isStockIndex ? stockCode.replace("zs", "") : stockCode;

        if (ll_stock_detail_base != null)
            ll_stock_detail_base.setVisibility(isStockIndex ? View.GONE : View.GONE);
        if (fragmentTimes != null)
            fragmentTimes.setStockCode(stockCode);
        // Child tabs and the header layout follow the new code. Base info, which carries the
        // follow state, is fetched only for stocks, while polling and rank run for both.
        updateF10FragmentStock();

        initAppbar();
        if (!isStockIndex) {

            asyncStockBaseInfo();

        }
        timerPageAsyncStart();
        asyncStockIndexRank();

    }

    private void updateF10FragmentStock() {
        // Index codes leave the hidden tabs untouched. For stocks, every tab gets the new code and
        // only the visible one reloads.
        if (!isStockIndex) {
            newsFragment.setData(stockCode, stockName, stockCodeShow, getString(R.string.news_title));
            handicapFragment.setData(stockCode, stockName);
            placardFragment.setData(stockCode, stockName, stockCodeShow);
            f10Fragment.setData(stockCode, stockName);
            paperFragment.setData(stockCode, stockName, stockCodeShow, getString(R.string.paper));
            fundFragment.setData(stockCode, stockName, stockCodeShow);
            financialFragment.setData(stockCode, stockName, stockCodeShow);

            setUpDateFragment(mCurrentF10Tab);
        }
    }

    private void setF10SelectedIndex(int index) {
        // Selecting the tab that is already current does nothing.
        if (this.mCurrentF10Tab == index)
            return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Tabs are hidden, not removed, so each keeps its state. A tab shown for the first time is
        // only added; one already added gets refreshData before it is shown.
        transaction.hide(mFragmentsF10[this.mCurrentF10Tab]);
        if (!mFragmentsF10[index].isAdded()) {
            transaction.add(R.id.flF10TabsContent, mFragmentsF10[index]).show(mFragmentsF10[index]);
        } else {
            setUpDateFragment(index);
            transaction.show(mFragmentsF10[index]);
        }
        transaction.commit();
        // Updated after the commit, so the next switch hides this tab.
        this.mCurrentF10Tab = index;
    }
    private void setUpDateFragment(int pos){
        // Positions follow mFragmentsF10; any other value is ignored.
        switch (pos) {
            case 0:
                newsFragment.refreshData();
                break;
            case 1:
                handicapFragment.refreshData();
                break;
            case 2:
                placardFragment.refreshData();
                break;
            case 3:
                fundFragment.refreshData();
                break;
            case 4:
                f10Fragment.refreshData();
                break;
            case 5:
                paperFragment.refreshData();
                break;
            case 6:
                financialFragment.refreshData();
                break;
            default:
                break;
        }
    }
    @Override
    public void onSmallDetailAvg(String price, float lastClose) {
        // Callbacks from the chart fragment: average price updates, long-press details, and hiding
        // those details.
        setStockAvg(price, lastClose);
    }
    @Override
    public void onSmallDetail(float s, float rate, String v, String s1, String s2, float lastClose) {
        showStockInfo(s, rate, v, s1, s2, lastClose);
    }
    @Override
    public void onSmallDetailHide() {
        hideLongPressLayout();
    }
    @Override
    public void onRefresh() {
        // A refresh from the chart reloads the rank data and asks the host to refresh as well.
        asyncStockIndexRank();
        mOnStockRefreshListener.onStockRefresh();
    }
    // interfaces =======================================================================================

    // ==================================================================================================
    // for stock latest price
    public interface OnUpdateStockSingleToolbarListener {
        /**
         * update stock fluctuation
         * @param rate
         * @param percent
         */
        void OnDateUpdate(String rate, String percent);
    }
    /**
     * Set in onAttach; it receives the change and the change rate after each snapshot.
     */
    private OnUpdateStockSingleToolbarListener mOnUpdateStockSingleToolbarListener;

    // interfaces =======================================================================================
    // for stock info on appbar scrolled
    public interface OnAppbarStateChangeListener {
        /**
         * on appbar scrolled status changed
         * @param state
         */
        void OnAppbarCollapsed(boolean state);
    }
    /**
     * Registered on the app bar only for stocks. It reports true once the bar reaches the
     * collapsed state and false for any other state.
     */
    private AppBarStateChangeListener listener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            if (null != mOnAppbarStateChangeListener)
                mOnAppbarStateChangeListener.OnAppbarCollapsed(state == State.COLLAPSED);
        }
    };

    // interfaces =======================================================================================
    // for stock info on binding
    public interface OnStockConcernStateChangeListener {
        void OnStockConcernStateChanged(boolean concerned);
    }

    public interface OnStockInfoResponseListener {
        /**
         * 获取股票名称
         * @param stockName
         */
        void onStockNameGet(String stockName);
    }

    public interface OnClickTimesListener {
        /**
         * on times view clicked
         */
        void OnTimesViewClick(int tabIndex);
    }

    public interface OnChangeIndexTypeListener{
        void onChangeIndexType(MinuteHotKeys hotKeys);
    }

    public interface OnStockRefreshListener {
        void onStockRefresh();
    }

    private void clickSetStockRemind() {
        // Requires a login, then a followed stock. An unfollowed stock gets the prompt dialog
        // offering to add it first.
        if (TextUtils.isEmpty(CowboySetting.VALID_ID)) { // not logged in
            openLoginAct();
            return;
        }
        if (isStockConcerned) {
            Intent intent = new Intent(mContext, StockRemindActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
            bundle.putString(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);

            // Passes the latest header values, including the rate view's visible text, which for a
            // suspended stock is the status description.
            bundle.putString(CowboyTransDocument.STOCK_CURRENT_PRICE, stockCurrentPrice);
            bundle.putString(CowboyTransDocument.STOCK_FLUCTUATE, stockFluctuate);
            bundle.putString(CowboyTransDocument.STOCK_FLUCTUATE_RATE, stockFluctuateRate);
            bundle.putString(CowboyTransDocument.STOCK_FLUCTUATE_RATE_TEXT, stockFluctuateRateView.getText()
                    .toString().trim());
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            showPromptDialog();
        }
    }

    private void asyncStockBaseInfo() {
        // The reply is handled in dealWithStockBaseInfo, which sets the follow state.
        StockSingleAsyncTask task = new StockSingleAsyncTask(handler, stockCode);
        task.execute();
    }

    /**
     * Only a CELL_SUCCESS_STATUS reply with a body changes anything; failures pass silently.
     */
    private void dealWithStockBaseInfo(Bundle bundle) {
        String status = bundle.getString("status");
        if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status)) {//请求成功
            StockCommentsResponse response = bundle.getParcelable("response");
            if (null != response) {
                // The host receives the name from the server, and the follow state goes to both
                // the host and the checkbox, whose listener updates its label.
                if (null != mOnStockInfoResponseListener)
                    mOnStockInfoResponseListener.onStockNameGet(response.getStockName());
                isStockConcerned = response.isConcerned();
                mOnStockConcernStateChangeListener.OnStockConcernStateChanged(isStockConcerned);
                cbStockConcern.setChecked(isStockConcerned);
            }
        }
    }
    private void clickStockConcernView() {//添加股票关注
        // Proceeds only when ClickUitils.isFastClick returns true.
        if (ClickUitils.isFastClick()) {
            if (TextUtils.isEmpty(CowboySetting.VALID_ID)) { // not logged in
                openLoginAct();
                return;
            }
            if (isStockConcerned)
                asyncCancelConcernStock();
            else
                asyncConcernStock();
            // Stays disabled until doMessage receives the add or cancel reply, which blocks a
            // second request while one is in flight.
            vConcernStock.setClickable(false);
        }
    }
    /**
     * A cancel needs only the code; a follow request also carries the name.
     */
    private void asyncCancelConcernStock() {
        StockConcernCancelAsyncTask asyncTask = new StockConcernCancelAsyncTask(handler, stockCode);
        asyncTask.execute();
    }
    private void asyncConcernStock() {
        StockConcernAsyncTask asyncTask = new StockConcernAsyncTask(handler, stockCode, stockName);
        asyncTask.execute();
    }
    private void dealWithStockConcernResponse(Bundle bundle) {
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");

        // The status message is shown on success and failure alike.
        showToast(statusInfo);
        if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status)) {//添加自选股成功
            mOnStockConcernStateChangeListener.OnStockConcernStateChanged(true);
            isStockConcerned = true;
            cbStockConcern.setChecked(true);
            // isAddStock is set by the prompt dialog, so a follow made from there continues to the
            // reminder page.
            if (isAddStock){
                clickSetStockRemind();
            }
        }
    }
    private void dealWithStockCancelConcernResponse(Bundle bundle) {
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");

        showToast(statusInfo);
        if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status)) {//取消自选股成功
            mOnStockConcernStateChangeListener.OnStockConcernStateChanged(false);
            isStockConcerned = false;
            cbStockConcern.setChecked(false);

            // After unfollowing, the reminders for this code are deleted too.
            ArrayList<String> concernedStocks = new ArrayList<>();
            concernedStocks.add(stockCode);
            cancelStockRemind(concernedStocks);
        }
    }
    private void cancelStockRemind(ArrayList<String> concernedStocks) {
        StockRemindDeleteAsyncTask deleteAsyncTask = new StockRemindDeleteAsyncTask(handler, concernedStocks);
        deleteAsyncTask.execute();
    }
    private void showPromptDialog() {
        // Built once and reused. Cancel only dismisses; Confirm sends the follow request and marks
        // isAddStock first.
        if (dialogStockInfo == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View dialogContent = LayoutInflater.from(mContext).inflate(R.layout.item_stock_prompt_pop, null);
            final StockSingleFragment fragment = this;
            dialogContent.findViewById(R.id.btnCancel).setOnClickListener(v -> fragment.dialogStockInfo.dismiss());

            dialogContent.findViewById(R.id.btnSub).setOnClickListener(v -> {
                fragment.asyncConcernStock();
                fragment.isAddStock = true;
                fragment.dialogStockInfo.dismiss();
            });
            builder.setView(dialogContent);
            dialogStockInfo = builder.create();
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            if (dialogStockInfo.getWindow() != null)
                dialogStockInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            //let dialog cancelable
            dialogStockInfo.setCanceledOnTouchOutside(true);
        }
        dialogStockInfo.show();
    }
    // interfaces =======================================================================================

    public void setStockAvg(String avgPrice,float lastClosePrice){
        // Empty input is ignored. Otherwise the average is compared with the previous close: above
        // it takes the first colour constant, equal or exactly 0 the second, below it the third;
        // for example "10.50" against 10.20 takes the first.
        if (TextUtils.isEmpty(avgPrice)) return;
        int color = 0;
        if (Float.parseFloat(avgPrice) > lastClosePrice) {
            color = 0xffff413f;
        } else if (Float.parseFloat(avgPrice) == lastClosePrice
                || Float.parseFloat(avgPrice) == 0) {
            color = 0xff666666;
        } else {
            color = 0xff27bd6b;
        }

        tvStockMinAvg.setTextColor(color);
        // Shown through num2formate2 with two decimal places.
        tvStockMinAvg.setText(CowboyMathUtil.num2formate2(Float.parseFloat(avgPrice), 2));
    }
    /**
     * Fills the long-press row from the chart's values and makes it visible.
     */
    public void showStockInfo(float price, float rate, String vol, String avgPrice, String time, float lastClosePrice) {
        llStockMinDetail.setVisibility(View.VISIBLE);

        String rateStr;
        int rateColor = 0;
        // The sign of the rate picks colour and text: 1.5 gives "+" before the formatted value and
        // "%", -1.5 gets no plus sign, and exactly 0 shows the fixed "0.00%".
        if (rate > 0f) {
            rateStr = "+" + CowboyMathUtil.num2formate(rate, 2) + "%";
            rateColor = 0xffff413f;
        } else if(rate < 0f){
            rateStr = CowboyMathUtil.num2formate(rate, 2) + "%";
            rateColor = 0xff27bd6b;
        }else{
            rateStr = "0.00%";
            rateColor = 0xff666666;
        }
        tvStockMinPrice.setTextColor(rateColor);
        tvStockMinRate.setTextColor(rateColor);
        tvStockMinPrice.setText(CowboyMathUtil.num2formate2(price,2));
        tvStockMinRate.setText(rateStr);

        int color = 0;
        // Same colour rule for the average as in setStockAvg, but here the average text is shown
        // as given, and avgPrice must parse as a float.
        if (Float.parseFloat(avgPrice) > lastClosePrice) {
            color = 0xffff413f;
        } else if (Float.parseFloat(avgPrice) == lastClosePrice
                || Float.parseFloat(avgPrice) == 0) {
            color = 0xff666666;
        } else {
            color = 0xff27bd6b;
        }
        tvStockMinAvgPrice.setTextColor(color);
        tvStockMinAvgPrice.setText(avgPrice);
        // Volume is shown as received, followed by the unit 手.
        tvStockMinVolume.setText(String.format("%s手",vol));
        tvStockMinTime.setText(time);
    }

    public void hideLongPressLayout() {
        // INVISIBLE keeps the row's space, so the layout does not shift when a long press ends.
        llStockMinDetail.setVisibility(View.INVISIBLE);
    }
}
