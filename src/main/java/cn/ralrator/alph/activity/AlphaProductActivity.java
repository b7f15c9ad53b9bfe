/*
 * Shows a product page with two swipeable fragments, a stock pool and a history list, and keeps
 * the pager in step with a row of radio buttons. onCreate reads the column id and page type from
 * the intent, builds the toolbar, radio row and pager, jumps to the requested page, then starts an
 * async request for product info. The reply reaches doMessage, which fills the toolbar title, tab
 * labels, menu extras and the default tab. setCurrentPage is static and works on static pager and
 * fragment fields, so it only works after findView has run; onNewIntent reuses it to switch page
 * in place.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.AlphaProductPagerAdapter;
import cn.ralrator.alph.asynctask.AlphaOperationActivity;
import cn.ralrator.alph.asynctask.AlphaProductInfoAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.fragment.AlphaHistoryFragment;
import cn.ralrator.alph.fragment.AlphaStockFragment;
import cn.ralrator.alph.model.AlphaTabModel;
import cn.ralrator.alph.responsewrapper.AlphaProductInfoResponse;
import cn.jpush.android.api.JPluginPlatformInterface;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * @Description: 阿尔法版产品主页
 */
public class AlphaProductActivity extends BaseActivity
		implements Toolbar.OnMenuItemClickListener, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

	private final String TAG = getClass().getSimpleName();

	/**
	 * Intent extra keys read in onCreate and onNewIntent; pageType must parse as a decimal integer
	 * once setCurrentPage gets past its empty checks.
	 */
	public static final String TAG_PRODUCT_ID = "columnId";
	public static final String TAG_PAGE_TYPE = "pageType";

	private Toolbar toolbar;
	/**
	 * Null until a successful product info reply sets it, so initToolbar first sets a null title.
	 */
	private String title;

	private RadioGroup rgTitle;
	/**
	 * Child view ids of rgTitle in layout order; index i here is pager page i, which is how
	 * onCheckedChanged maps a button to a page.
	 */
	private int[] radioButtonsId;

	/**
	 * Static so the static setCurrentPage can reach them; each onCreate replaces them with this
	 * instance's pager and fragments.
	 */
	private static ViewPager viewPager;
	private static AlphaStockFragment fragmentStockPool;
	private static AlphaHistoryFragment fragmentHistory;
	private AlphaProductPagerAdapter pagerAdapter;

	private String columnId;

	private String pageType;

	/**
	 * Set from the product info reply; while it is empty the operation menu item does nothing.
	 */
	private String operateDiscipline;

	/**
	 * Null until the product info reply succeeds; until then the info menu item opens its screen
	 * without extras.
	 */
	private AlphaProductInfoResponse productInfo;

	/**
	 * Default page from the server, used only when the intent gave no page type.
	 */
	private String selectedTab;

	private JPluginPlatformInterface pHuaweiPushInterface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alpha_product);
		// Push plugin interface that receives this activity's start, stop and activity results
		// with request code 10001.
		pHuaweiPushInterface = new JPluginPlatformInterface(getApplicationContext());
		Intent intent = getIntent();
		pageType = intent.getStringExtra(TAG_PAGE_TYPE);
		columnId = intent.getStringExtra(TAG_PRODUCT_ID);

		findView();
		// Runs before the info request so an explicit page type from the intent takes effect at
		// once.
		setCurrentPage(columnId, pageType);
		asyncTaskProductBasicInfo(columnId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		pageType = intent.getStringExtra(TAG_PAGE_TYPE);
		columnId = intent.getStringExtra(TAG_PRODUCT_ID);
		// Switches page in place; product info is not requested again, so title and tabs keep the
		// values from the earlier reply.
		setCurrentPage(columnId, pageType);
	}

	/**
	 * 绑定id
	 */
	private void findView() {
		toolbar = findViewById(R.id.toolbar);
		initToolbar(toolbar);
		View ivMessageCount = findViewById(R.id.ivMsgCountLine);
		ivMessageCount.setVisibility(View.GONE);

		rgTitle = findViewById(R.id.rg_title_alpha_product);
		rgTitle.setOnCheckedChangeListener(this);
		initRadioButtonIds(rgTitle);

		viewPager = findViewById(R.id.vp_alpha_product);
		viewPager.addOnPageChangeListener(this);
		// Both fragments get the column id with an empty page type here; setCurrentPage later
		// passes the page type to the one it shows.
		initViewPager(viewPager);
	}

	private void initToolbar(Toolbar toolbar) {
		toolbar.setTitle(title);
		toolbar.setNavigationIcon(R.drawable.back_dark_selector);
		toolbar.setNavigationOnClickListener(view -> onBackPressed());
		toolbar.inflateMenu(R.menu.alpha_product);
		toolbar.setOnMenuItemClickListener(this);
	}

	private void initRadioButtonIds(RadioGroup rgTitle) {
		int rgCount = rgTitle.getChildCount();
		radioButtonsId = new int[rgCount];
		for (int i = 0; i < rgCount; i++) {
			radioButtonsId[i] = rgTitle.getChildAt(i).getId();
		}
	}

	private void initViewPager(ViewPager viewPager) {
		fragmentStockPool = new AlphaStockFragment();
		fragmentStockPool.setProductId(columnId, "");
		fragmentHistory = new AlphaHistoryFragment();
		fragmentHistory.setProductId(columnId, "");
		ArrayList<Fragment> listFragments = new ArrayList<>();
		// List order fixes the page indexes: 0 is the stock pool and 1 the history, matching the
		// checks in setCurrentPage.
		listFragments.add(fragmentStockPool);
		listFragments.add(fragmentHistory);
		pagerAdapter = new AlphaProductPagerAdapter(getSupportFragmentManager(), listFragments);
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_alpha_info:
				Intent infoIntent = new Intent(this, AlphaProductInfoActivity.class);
				// The extras come from the product info response, once it has arrived.
				if (productInfo != null) {
					infoIntent.putExtra("service_day", productInfo.getServiceDays());
					infoIntent.putExtra("hot_line", productInfo.getVipHotline());
					infoIntent.putExtra("product_name", productInfo.getProductName());
					infoIntent.putExtra("bottom_info", productInfo.getPageBottomInfo());
				}
				startActivity(infoIntent);
				break;
			case R.id.action_alpha_operation:
				if (!TextUtils.isEmpty(operateDiscipline)) {
					Intent operationIntent = new Intent(this, AlphaOperationActivity.class);
					operationIntent.putExtra("product_advise", operateDiscipline);
					startActivity(operationIntent);
				}
				break;
			default:
				break;
		}
		return false;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
		// Linear search over the button ids; checking the second button finds index 1 and shows
		// the history page.
		for (int i = 0; i < radioButtonsId.length; i++) {
			if (checkedId == radioButtonsId[i]) {
				viewPager.setCurrentItem(i);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// ViewPager滑动时，收起键盘
		View view = getWindow().peekDecorView();
		if (view != null) {
			// peekDecorView returns null before the window's decor exists, so the check avoids
			// asking for a window token that is not there.
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Keeps the radio row in step when the user swipes; the page index is used as the child index,
	 * so the row must hold one radio button per page, in page order.
	 */
	@Override
	public void onPageSelected(int position) {
		((RadioButton) rgTitle.getChildAt(position)).setChecked(true);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void doMessage(Message msg) {
		super.doMessage(msg);
		// 根据key判断返回的请求，交给对应方法处理
		Bundle bundle = msg.getData();
		// Only the product info key is handled here; other messages go only to the base class.
		if (msg.what == CowboyHandlerKey.ALPHA_PRODUCT_INFO) {
			dealWithProductInfoResponse(bundle);
		}
	}

	/**
	 * 获取产品基本信息
	 *
	 * @param pid 产品ID
	 */
	private void asyncTaskProductBasicInfo(String pid) {
		// doMessage handles the reply under ALPHA_PRODUCT_INFO.
		AlphaProductInfoAsyncTask asyncTask = new AlphaProductInfoAsyncTask(handler, pid, "https://service.example/api/product/advance/info");
		asyncTask.execute();
	}

	/**
	 * 处理产品基本信息的返回结果
	 */
	private void dealWithProductInfoResponse(Bundle bundle) {
		String status = bundle.getString("status");
		String statusInfo = bundle.getString("statusInfo");
		AlphaProductInfoResponse response = bundle.getParcelable("response");

		// Needs both a non-null response and the success status; otherwise statusInfo is shown as
		// a toast and no field changes.
		if (response != null && CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
			productInfo = response;
			title = response.getColumnName();
			operateDiscipline = response.getOperateDiscipline();
			selectedTab = response.getSelectedTab();
			if (!TextUtils.isEmpty(title))
				toolbar.setTitle(title);

			// The intent's page type wins: with pageType empty and selectedTab "1" the history
			// page opens, while pageType "0" keeps the stock pool.
			setCurrentPage(columnId, TextUtils.isEmpty(pageType) ? selectedTab : pageType);

			ArrayList<AlphaTabModel> tabList = response.getTabs();
			// Labels change only when exactly two tabs come back, one per radio button; an empty
			// tab title keeps the layout's label.
			if (tabList != null && tabList.size() == 2) {
				for (int i = 0; i < 2; i++) {
					String tabName = tabList.get(i).getTitle();
					if (!TextUtils.isEmpty(tabName))
						((RadioButton) rgTitle.getChildAt(i)).setText(tabName);
				}
				pagerAdapter.notifyDataSetChanged();
			}
		} else {
			showToast(statusInfo);
		}
	}

	/**
	 * 外部切换页面
	 */
	public static void setCurrentPage(String columnId, String pageType) {

		// Returns without any change when either value is empty.
		if (TextUtils.isEmpty(pageType)) {
			return;
		}
		if (TextUtils.isEmpty(columnId)) {
			return;
		}

		int pageNum;
		// Only 0 and 1 move the pager: "1" shows the history page and hands the history fragment
		// the column id with page type "1", while "2" neither moves the pager nor updates a
		// fragment.
		pageNum = Integer.parseInt(pageType);
		if (pageNum > -1 && pageNum < 2) {
			viewPager.setCurrentItem(pageNum);

		}

		if (pageNum == 0) {
			fragmentStockPool.setProductId(columnId, pageType);
		} else if (pageNum == 1) {
			fragmentHistory.setProductId(columnId, pageType);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 10001 goes to the push plugin; other results get just the base class
		// call above.
		if (requestCode == 10001) {
			pHuaweiPushInterface.onActivityResult(this, requestCode, resultCode, data);
			return;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		pHuaweiPushInterface.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		pHuaweiPushInterface.onStop(this);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// When CowboySetting.isActive is false, MainActivity is started before this screen
		// finishes, so going back leads there.
		if (!CowboySetting.isActive) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}
}
