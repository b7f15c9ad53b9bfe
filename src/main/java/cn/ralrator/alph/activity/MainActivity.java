/*
 * Runs the app's main screen: a ViewPager of tab fragments kept in step with a FragmentTabHost,
 * plus startup work such as permission requests, privacy-policy consent, home ads, the version
 * check and the in-app upgrade download. onCreate builds the fragment list and then the tabs.
 * Async requests are given the inherited handler, and doMessage branches on msg.what to decide
 * between the privacy dialog, an ad popup and the upgrade dialog. The trader tab is optional. Its
 * flag is read from preferences at start and fetched again by requestTraderTab, which inserts or
 * removes that fragment at index 2 and rebuilds the tabs. Page-view statistics are paired
 * pageOff/pageOn calls keyed on currIndex and the trader flag.
 */
package cn.ralrator.alph.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.trader.TraderFragment;
import cn.ralrator.alph.adapter.MainTabFragmentAdapter;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.MainViewPager;
import cn.ralrator.alph.customview.dialog.PrivacyPolicyDialog;
import cn.ralrator.alph.customview.dialog.UpgradeDialog;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.firstpage.PrivacyResponse;
import cn.ralrator.alph.fragment.HomeFragment;
import cn.ralrator.alph.fragment.MineFragment;
import cn.ralrator.alph.fragment.PersonStockFragment;
import cn.ralrator.alph.fragment.StockFragment;
import cn.ralrator.alph.https.CowboyHttpsClientUtil;
import cn.ralrator.alph.login.helper.RequestInterface;
import cn.ralrator.alph.login.response.UserInfoResponse;
import cn.ralrator.alph.model.NotificationReceiverModel;
import cn.ralrator.alph.response.CheckNewVersionResponse;
import cn.ralrator.alph.response.HomeAdsResponse;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.statistics.ClickEnumCustom;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.ACache;
import cn.ralrator.alph.utils.AppInnerDownLoder;
import cn.ralrator.alph.utils.AsyncUtil;
import cn.ralrator.alph.utils.MobileUtils;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener, PrivacyPolicyDialog.OnConfirmListener {

    //Viewpager底部Tab相关
    private FragmentTabHost mTabHost;
    /**
     * Static field, assigned again in initView each time an activity instance is created.
     */
    private static MainViewPager mainViewPager;
    private MainTabFragmentAdapter mAdapterTab; //适配器
    //Tab图标及文字
    private int[] imageViewArray = new int[]{R.drawable.selector_tab_icon_one, R.drawable.selector_tab_icon_two, R.drawable.selector_tab_icon_three, R.drawable.selector_tab_icon_four};
    /**
     * Five-entry icon set used when the trader tab is shown. Index 2 is the trader icon, so every
     * later icon sits one place right, matching the order of mTabFragments.
     */
    private int[] mTabIconsArrayTrader = new int[]{R.drawable.selector_tab_icon_one, R.drawable.selector_tab_icon_two, R.drawable.selector_tab_trader, R.drawable.selector_tab_icon_three, R.drawable.selector_tab_icon_four};
    private String[] mTabTitlesArray = new String[]{"首页", "选股", "自选", "我的"};
    /**
     * Titles for the five-tab layout. Index i must describe mTabFragments.get(i) whenever
     * mIsShowTraderTab is true.
     */
    private String[] mTabTitlesArrayTrader = new String[]{"首页", "选股", "操盘", "自选", "我的"};
    /**
     * Overwritten in createFragments from preferences and in requestTraderTab from the server
     * reply. getTabItemView and pageOn/pageOff pick their arrays and index mapping from it.
     */
    private boolean mIsShowTraderTab = true;

    /**
     * Ordered pages behind both the pager adapter and the tabs: entry i is page i and tab i. Any
     * insert or removal must be followed by resetTab.
     */
    private List<Fragment> mTabFragments = new ArrayList<>();

    /**
     * A single instance is reused so requestTraderTab can add and remove the same object by
     * identity.
     */
    private TraderFragment mTraderFragment = TraderFragment.newInstance("", "");

    //当前Tab位置
    private int currIndex;

    //返回退出键处理以及新版本相关
    private int keyBackClickCount = 0;
    /**
     * Each getTabItemView call overwrites this, so it holds the red dot of the last tab inflated.
     * setUIData toggles it.
     */
    private ImageView iv_check_red_pic;
    private CheckNewVersionResponse checkNewVersionResponse;
    /**
     * Created in showUpdateDialog. doMessage rewrites its left button while the download reports
     * progress.
     */
    private UpgradeDialog.Builder builderUpdate;
    //升级是否强制处理
    private String mustUpdate;
    /**
     * Set from the upgrade button's click callback so doMessage can dismiss the dialog when a
     * download message arrives.
     */
    private DialogInterface mDialog;
    /**
     * True when CowboySetting.VALID_ID was empty at the last onPause. onResume compares it with
     * the current state so the trader flag is fetched again only when that emptiness changed.
     */
    private boolean mLoginState = CowboySetting.VALID_ID.isEmpty();

    /**
     * Non-null once the privacy dialog has been created. dispatchTouchEvent blocks touches while
     * it shows, and setUIData then skips the forced upgrade dialog.
     */
    private PrivacyPolicyDialog policyDialog;

    /**
     * 是否已经弹过升级对话框的标记
     */
    private final String SHOW_DIALOG = "1";
    /**
     * True only between onResume and onPause, so the privacy dialog is opened only while the
     * activity is visible.
     */
    private boolean isFront = false;
    private AppInnerDownLoder downLoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The permission request starts before any layout work. Its answer comes back in
        // onRequestPermissionsResult.
        checkPermission();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.colorc82b2c));
        CowboyAgent.appOn();
        downLoder = new AppInnerDownLoder(this);

        // Fragments must exist before initView, because the adapter and the tabs are both built
        // from mTabFragments.
        createFragments();
        initView();

        //已同意隐私政策后才请求广告和版本信息
        if (CowboySharedPreferences.getPreferences().getBoolean("showPrivacyDialog")) {
            AsyncUtil.INSTANCE.homeAds(handler);
            AsyncUtil.INSTANCE.asyncAppUpdateCheck(handler);
        }

        //App在活动中
        CowboySetting.isActive = true;
        // This bundle is present when the activity was started with a notice. Its
        // NotificationReceiverModel is handed to MobileUtils.startActivity along with its message
        // type.
        Bundle bundle = getIntent().getBundleExtra("launchBundle");
        if (bundle != null) {
            NotificationReceiverModel noticeObj = bundle.getParcelable("notice");
            MobileUtils.startActivity(this, noticeObj.getMsgType(), noticeObj);
        }
        // The IMEI is read only if it is not yet known. If permissions are still pending,
        // onRequestPermissionsResult reads it again once one is granted.
        if (TextUtils.isEmpty(CowboySetting.IMEI)) {
            CowboySetting.IMEI = MobileUtils.getIMEI(MainActivity.this);
        }
    }


    /**
     * Removes the support library's saved fragment state so that recreation builds fresh fragments
     * through createFragments. super is not called, so the base class saves nothing here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.remove("android:support:fragments");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        // Privacy text is requested on every resume until agreement is stored. The reply is
        // handled in the HOME_PRIVARY_SHOW_HANDLER_KEY branch of doMessage.
        if (!CowboySharedPreferences.getPreferences().getBoolean("showPrivacyDialog")) {
            AsyncUtil.INSTANCE.privaryShow(handler);
        }
        // Fetches the trader flag only when VALID_ID changed between empty and non-empty while the
        // activity was paused.
        if (mLoginState != CowboySetting.VALID_ID.isEmpty()) {
            requestTraderTab();
        }
        MobclickAgent.onResume(this); // 统计时长
        // Opens the statistics page for the current tab. onPause closes it again with pageOff.
        pageOn();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
        mLoginState = CowboySetting.VALID_ID.isEmpty();
        MobclickAgent.onPause(this);
        pageOff();
    }

    /**
     * Builds pages in tab order: home, stock, the optional trader tab at index 2, personal stocks,
     * then mine. The flag is the value requestTraderTab last stored.
     */
    private void createFragments() {
        mIsShowTraderTab = CowboySharedPreferences.getPreferences().getBoolean("showTraderTab");
        // 设置fragment视图内容
        HomeFragment mHomeFragment = new HomeFragment();
        mTabFragments.add(mHomeFragment);
        StockFragment mStockFragment = new StockFragment();
        mTabFragments.add(mStockFragment);
        if (mIsShowTraderTab) {
            mTabFragments.add(mTraderFragment);
        }
        PersonStockFragment mMyStockFragment = new PersonStockFragment();
        mTabFragments.add(mMyStockFragment);
        MineFragment mMineFragment = new MineFragment();
        mTabFragments.add(mMineFragment);
    }

    /**
     * The pager and the tab host share R.id.pager. onPageSelected and onTabChanged forward each
     * change to the other so they stay in step.
     */
    private void initView() {
        mAdapterTab = new MainTabFragmentAdapter(getSupportFragmentManager(), mTabFragments);
        mainViewPager = findViewById(R.id.pager);
        mainViewPager.addOnPageChangeListener(this);
        mainViewPager.setAdapter(mAdapterTab);

        //设置tabHost
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.pager);
        mTabHost.setOnTabChangedListener(this);
        resetTab();
    }


    /**
     * 重置tab
     */
    private void resetTab() {

        // Rebuilds every tab from mTabFragments and moves the selection so the user stays on the
        // same page after the trader tab at index 2 is added or removed.
        int currentTab = mTabHost.getCurrentTab();
        // Compared with the old tab count before clearAllTabs, to tell whether a fragment was just
        // inserted or removed.
        boolean isAdding = mTabFragments.size() > mTabHost.getTabWidget().getTabCount();
        boolean isSubstracting = mTabFragments.size() < mTabHost.getTabWidget().getTabCount();

        if (mainViewPager.getAdapter() != null) {
            mainViewPager.getAdapter().notifyDataSetChanged();
        }
        mTabHost.setCurrentTab(0);
        mTabHost.clearAllTabs();

        for (int i = 0; i < mTabFragments.size(); i++) {
            // Tags use the "android:switcher:<id>:<position>" form built by makeFragmentName, the
            // same naming FragmentPagerAdapter uses for its pages.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(makeFragmentName(R.id.pager, i))
                    .setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, mTabFragments.get(i).getClass(), null);
        }

        mTabHost.getTabWidget().setDividerDrawable(null);

        // Keeps every page alive off screen, so switching tabs does not recreate fragments.
        mainViewPager.setOffscreenPageLimit(mTabFragments.size());
        // When the count is unchanged, neither branch runs and tab 0 stays selected from the reset
        // above.
        if (isAdding) {
            // Example: with four tabs and tab 2 (personal stocks) selected, inserting the trader
            // tab at 2 pushes that page to index 3, so the selection becomes 3. Tabs 0 and 1 keep
            // their index.
            mTabHost.setCurrentTab(currentTab > 1 ? currentTab + 1 : currentTab);
        } else if (isSubstracting) {
            // On removal, tabs after the trader tab shift left by one. If the trader tab itself
            // (index 2) was selected, the selection falls back to home.
            if (currentTab > 2) {
                mTabHost.setCurrentTab(currentTab - 1);
            } else if (currentTab == 2) {
                mTabHost.setCurrentTab(0);
            } else {
                mTabHost.setCurrentTab(currentTab);
            }
        }
    }


    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabItemView(int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.tabwidget, null);

        ImageView imageView = view.findViewById(R.id.tab_imageview);
        TextView textView = view.findViewById(R.id.tab_textview);
        // index must fit the chosen array: five entries when the trader tab is shown, four
        // otherwise.
        imageView.setBackgroundResource(mIsShowTraderTab ? mTabIconsArrayTrader[index] : imageViewArray[index]);
        textView.setText(mIsShowTraderTab ? mTabTitlesArrayTrader[index] : mTabTitlesArray[index]);

        // 新版本提醒小红点
        iv_check_red_pic = view.findViewById(R.id.iv_check_red_pic);

        return view;
    }

    /**
     * 按钮切换
     */
    @Override
    public void onPageSelected(int position) {
        // Closes the statistics page for the old index before currIndex changes, then opens the
        // one for the new page.
        pageOff();
        currIndex = position;
        pageOn();
        TabWidget widget = mTabHost.getTabWidget();
        int oldFocusability = widget.getDescendantFocusability();
        // Children of the tab widget are kept from taking focus while the tab is switched, and the
        // previous setting is restored right after.
        widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mTabHost.setCurrentTab(position);
        widget.setDescendantFocusability(oldFocusability);

        // Only the home and stock-picking pages send a click statistic here.
        if (position == 0) {
            HclStatistics(ClickEnumCustom.MAIN_PAGE, null, null);
        } else if (position == 1) {
            HclStatistics(ClickEnumCustom.STOCKPICK, null, null);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabChanged(String s) {
        // Mirrors a tab selection onto the pager. The pager's onPageSelected then sets the same
        // tab index again, which TabHost ignores, so the loop ends.
        mainViewPager.setCurrentItem(mTabHost.getCurrentTab());
        // Every selection of the home tab fetches the trader flag again.
        if (mTabHost.getCurrentTab() == 0) {
            requestTraderTab();
        }
    }

    /**
     * Example: id 2 gives "android:switcher:" followed by the view id, then ":2".
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // Every reply carries its result in the message bundle. status is read once here, though
        // only some branches use it.
        Bundle data = msg.getData();
        String status = data.getString("status");
        if (msg.what == CowboyHandlerKey.GET_APP_VERSION) {
            //获取App版本信息
            if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                checkNewVersionResponse = data.getParcelable("checkNewVersionResponse");
                if (checkNewVersionResponse != null) {
                    setUIData(checkNewVersionResponse);
                }
            }
        } else if (msg.what == CowboyHandlerKey.LOAD_SUCCESS_HANDLER_KEY) {
            // arg1 holds the download percentage, shown on the upgrade button, for example 42 as
            // "42%" in the formatted string.
            int progress = msg.arg1;
            builderUpdate.setLeftButtonText(getString(R.string.my_setting_version_update_progress, progress + "%"));
        } else if (msg.what == CowboyHandlerKey.LOAD_FINISH_HANDLER_KEY) {
            // 下载发生错误
            if ("1".equals(mustUpdate)) {
                builderUpdate.setLeftButtonClick(false);
            } else {
                mDialog.dismiss();
            }
        } else if (msg.what == CowboyHandlerKey.LOAD_FAILED_HANDLER_KEY) {
            // 下载完成
            mDialog.dismiss();
            // Dismisses the dialog, then ends the whole process.
            Runtime.getRuntime().exit(0);
        } else if (msg.what == CowboyHandlerKey.HOME_ADS_HANDLER_KEY) {
            dealWithAdsResponse(data);
        } else if (msg.what == CowboyHandlerKey.REQUEST_UNKNOW_HANDLER_KEY) {
            // Opens the unknown-sources settings page. Its result comes back in onActivityResult
            // with request code 372.
            toInstallPermissionSettingIntent();
        } else if (msg.what == CowboyHandlerKey.HOME_PRIVARY_SHOW_HANDLER_KEY) {
            PrivacyResponse response = data.getParcelable("response");
            if (response == null) {
                return;
            }
            // The dialog is shown only when agreement is not yet stored and the activity is in
            // front. Otherwise the version check is started instead.
            if (!CowboySharedPreferences.getPreferences().getBoolean("showPrivacyDialog") && isFront) {
                policyDialog = new PrivacyPolicyDialog(this, this);
                policyDialog.setWindowData(response.getPrivacyTitle(), response.getPrivacyContent());
                LinearLayout containerLayout = findViewById(R.id.main_layout);
                policyDialog.showWindow(containerLayout);
            } else {
                AsyncUtil.INSTANCE.asyncAppUpdateCheck(handler);
            }
        } else if (msg.what == CowboyHandlerKey.HOME_PRIVARY_HANDLER_KEY) {
            Response submitResponse = data.getParcelable("response");
            if (submitResponse == null) {
                return;
            }
            // Agreement is stored only on a success status. From then on onCreate requests ads and
            // version info, and onResume stops asking for privacy text.
            if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                CowboySharedPreferences.getPreferences().putBoolean("showPrivacyDialog", true);
            }

        }
    }

    /**
     * Both popups need show "1". showType "IMG" opens PopPicActivity, and "HTM" opens PopWebView
     * with the size, URL, scaling and close-button extras. Any other value shows nothing.
     */
    private void dealWithAdsResponse(Bundle data) {
        String status = data.getString("status");
        HomeAdsResponse response = (HomeAdsResponse) data.getSerializable("response");
        if (CowboyResponseStatus.SUCCESS_STATUS.equals(status) && response != null) {
            String show = response.getShow();
            String showType = response.getShowType();
            if ("1".equals(show) && "IMG".equals(showType)) {
                showPopPicActivity(response);
            } else if ("1".equals(show) && "HTM".equals(response.getShowType())) {
                Intent intent = new Intent(this, PopWebView.class);
                intent.putExtra(CowboyTransDocument.TRANS_POP_ACTIVITY_WIDTH, response.getWidth());
                intent.putExtra(CowboyTransDocument.TRANS_POP_ACTIVITY_HEIGHT, response.getHeight());
                intent.putExtra("url", response.getAlertUrl());
                intent.putExtra(CowboyTransDocument.TRANS_POP_ACTIVITY_SCALING_RATIO, response.getShowWidthPrecent());
                intent.putExtra(CowboyTransDocument.TRANS_POP_ACTIVITY_SHOW_CLOSE, response.getShowCloseBtn());
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the privacy dialog shows, every touch reaching this activity's window is dropped
        // by returning false without dispatching it.
        if (policyDialog != null) {
            if (policyDialog.isShowing()) {
                return false;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    private void setUIData(CheckNewVersionResponse checkNewVersionResponse) {
        // hasUpdate "1" shows the red dot and sets CowboySetting.isUpdate. The dialog opens here
        // only when mustUpdate is also "1" and no privacy dialog has been created.
        String hasUpdate = checkNewVersionResponse.getHasUpdate();// 存在新版本
        mustUpdate = checkNewVersionResponse.getMustUpdate();// 强制更新
        if ("1".equals(hasUpdate)) {
            iv_check_red_pic.setVisibility(View.VISIBLE);
            CowboySetting.isUpdate = true;
            // 强制更新
            if ("1".equals(mustUpdate)) {
                if (policyDialog == null) {
                    showUpdateDialog();
                }

            }

        } else {
            CowboySetting.isUpdate = false;
            iv_check_red_pic.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the URL, version and prompt from checkNewVersionResponse, so it must run after
     * doMessage has stored that response.
     */
    public void showUpdateDialog() {
        // 构造对话框
        final String downLoadUrl = checkNewVersionResponse.getDownloadUrl();
        final String version = checkNewVersionResponse.getVersion();
        builderUpdate = new UpgradeDialog.Builder(MainActivity.this);
        builderUpdate.setTitle(R.string.my_setting_version_update_title);
        builderUpdate.isClose(mustUpdate);
        // 升级提示文案由后台提供
        builderUpdate.setMessage(checkNewVersionResponse.getUpgradePrompt());
        builderUpdate.setLeftButtonText(getString(R.string.my_setting_version_confirm_update));
        builderUpdate.setLeftButtonOnClickListener((dialog, which) -> {
            CowboySetting.isUpdate = false;
            // The dialog handle is kept so that later download messages can dismiss it.
            mDialog = dialog;
            if (canDownloadState()) {
                // The file name is "hui" plus the version, so version 2.1 gives "hui2.1". Progress
                // reaches doMessage through the handler.
                downLoder.downLoadApk(downLoadUrl, "hui" + version);
                downLoder.setOnProgress(handler);
            }
        });

        builderUpdate.setRightButtonOnClickListener((dialog, which) -> {
            dialog.dismiss();
            downLoder.downLoadNotification();
        });
        builderUpdate.create().show();
    }

    /**
     * 检查是否可以下载
     *
     * @return 系统下载管理器未被禁用时返回true
     */
    private boolean canDownloadState() {
        try {
            // Asks the package manager for the download provider's enabled state. Any of the three
            // disabled states blocks the download, and so does an exception, such as when no
            // package of that name exists.
            int state = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 双击返回键退出应用
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only back-key down events are consumed here. Every other key goes to the default
        // dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The first press shows a hint and starts a 3000 ms timer that resets the count. A
            // second press within that window finishes the activity. Further presses in the window
            // match no case but are still consumed.
            switch (keyBackClickCount++) {
                case 0:
                    showToast(R.string.pressAgainExit);
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            keyBackClickCount = 0;
                        }
                    }, 3000);
                    break;
                case 1:
                    CowboySetting.isActive = false;
                    finish();
                    break;
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Maps currIndex to a statistics page name. Positions after 1 shift by one when the trader tab
     * is shown, and the trader tab itself records nothing. For the personal stocks page,
     * CowboySetting.STOCK_INDEX 0 and 1 give different names.
     */
    private void pageOn() {
        if (currIndex == 0) {
            CowboyAgent.pageOn(this, "MAIN_PAGE", "", "", "1");
        } else if (currIndex == 1) {
            CowboyAgent.pageOn(this, "STOCKS_PAGE", "", "", "1");
        } else if ((!mIsShowTraderTab && currIndex == 2)
                || (mIsShowTraderTab && currIndex == 3)) {
            if (CowboySetting.STOCK_INDEX == 0) {
                CowboyAgent.pageOn(this, "MY_STOCKS_PAGE", "", "", "1");
            } else if (CowboySetting.STOCK_INDEX == 1) {
                CowboyAgent.pageOn(this, "HANG_QING", "", "", "1");
            }
        } else if ((!mIsShowTraderTab && currIndex == 3)
                || (mIsShowTraderTab && currIndex == 4)) {
            CowboyAgent.pageOn(this, "MY_PAGE", "", "", "1");
        }
    }

    /**
     * Uses the same mapping as pageOn. The two must stay in step, or a page is opened without
     * being closed.
     */
    private void pageOff() {
        if (currIndex == 0) {
            CowboyAgent.pageOff(this, "MAIN_PAGE", "", "", "1");
        } else if (currIndex == 1) {
            CowboyAgent.pageOff(this, "STOCKS_PAGE", "", "", "1");
        } else if ((!mIsShowTraderTab && currIndex == 2)
                || (mIsShowTraderTab && currIndex == 3)) {
            if (CowboySetting.STOCK_INDEX == 0) {
                CowboyAgent.pageOff(this, "MY_STOCKS_PAGE", "", "", "1");
            } else if (CowboySetting.STOCK_INDEX == 1) {
                CowboyAgent.pageOff(this, "HANG_QING", "", "", "1");
            }
        } else if ((!mIsShowTraderTab && currIndex == 3)
                || (mIsShowTraderTab && currIndex == 4)) {
            CowboyAgent.pageOff(this, "MY_PAGE", "", "", "1");
        }
    }

    private void showPopPicActivity(HomeAdsResponse response) {
        // Most values go into a bundle, but the close-button flag is put straight on the intent.
        // putExtras then merges the bundle into the same extras.
        Intent intent = new Intent(this, PopPicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(CowboyTransDocument.TRANS_POP_ACTIVITY_WIDTH, response.getWidth());
        bundle.putString(CowboyTransDocument.TRANS_POP_ACTIVITY_HEIGHT, response.getHeight());
        bundle.putString("url", response.getAlertUrl());
        bundle.putString(CowboyTransDocument.TRANS_POP_ACTIVITY_SCALING_RATIO, response.getShowWidthPrecent());
        bundle.putString(CowboyTransDocument.TAG_REDIRECT_TYPE, response.getRedirectType());
        bundle.putString(CowboyTransDocument.TAG_ACTIVITY_ID, response.getActivityId());
        bundle.putSerializable(CowboyTransDocument.METHOD_INFO, response.getRedirectInfo());
        intent.putExtra(CowboyTransDocument.TRANS_POP_ACTIVITY_SHOW_CLOSE, response.getShowCloseBtn());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //-------------------------申请权限--------------------------------------

    private String[] permissions = { // 需要申请的权限数组
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Rebuilt by checkPermission with the entries not yet granted.
     */
    private List<String> mPermissionList = new ArrayList<>(); // 还需要申请的权限列表

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is the one checkPermission uses.
        if (requestCode == 1) {
            for (int i = 0; i < grantResults.length; i++) {
                // 判断是否被允许
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // Every granted entry re-reads the IMEI, so this can run several times for one
                    // result.
                    CowboySetting.IMEI = MobileUtils.getIMEI(MainActivity.this);
                } else {
                    // 判断是否勾选了不再询问
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        showToast("权限未申请");
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 检查权限
     */
    @SuppressLint("HardwareIds")
    private void checkPermission() {
        // Cleared first so repeated calls do not collect duplicates.
        mPermissionList.clear();
        //判断哪些权限未授予
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        /*
         * 判断是否为空
         */
        if (mPermissionList.size() != 0) {
            //请求权限方法
            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            // Only missing permissions are requested. When all are already granted, no request is
            // made.
            ActivityCompat.requestPermissions(MainActivity.this, permissions, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 372 is the code toInstallPermissionSettingIntent uses. On RESULT_OK the loader's
        // setInstallPermission is called.
        if (resultCode == RESULT_OK && requestCode == 372) {
            downLoder.setInstallPermission();
        }
    }

    /**
     * 跳转到开启允许安装未知应用设置页面
     */
    private void toInstallPermissionSettingIntent() {
        // The package URI makes the settings page open on this app's own entry.
        Uri packageURI = Uri.parse("package:" + this.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 372);
    }

    // 获取用户基本信息
    private void requestTraderTab() {
        // Fetches basic user info asynchronously. A reply without a body, or a failure, changes
        // nothing.
        RequestInterface requestInterface = CowboyHttpsClientUtil.getRetrofit("https://service.example/api/")
                .create(RequestInterface.class);
        Call<UserInfoResponse> kv = requestInterface.basicInfo();
        kv.enqueue(new retrofit2.Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, retrofit2.Response<UserInfoResponse> response) {
                UserInfoResponse body = response.body();
                if (body != null) {
                    // HomeFragment and the login screens read this reply from the cache.
                    ACache.get(MainActivity.this).put("basicInfo", new Gson().toJson(body));
                    // The server flag replaces the local one and is stored, so createFragments
                    // uses it on the next launch. It is set before resetTab so getTabItemView
                    // picks the array that matches the new fragment count.
                    mIsShowTraderTab = body.getResponse().isShowTradarTab();
                    CowboySharedPreferences.getPreferences().putBoolean("showTraderTab",
                            mIsShowTraderTab);
                    if (mIsShowTraderTab) {
                        // An adapter count equal to the five-entry title array means the trader
                        // tab is already present. Removal uses the same test in reverse, so
                        // repeated replies with the same flag do nothing.
                        if (mAdapterTab.getCount() != mTabTitlesArrayTrader.length) {
                            mTabFragments.add(2, mTraderFragment);
                            resetTab();
                        }
                    } else {
                        if (mAdapterTab.getCount() == mTabTitlesArrayTrader.length) {
                            mTabFragments.remove(mTraderFragment);
                            resetTab();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void probationCancel() {
        // Declining the privacy policy closes the activity.
        finish();
    }

    @Override
    public void probationConfirm() {
        // Agreeing submits the choice with the handler. The agreement flag is stored only when
        // doMessage sees a successful reply.
        AsyncUtil.INSTANCE.privarySubmit(handler);
    }

}
