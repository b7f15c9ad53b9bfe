/*
 * Shows an intraday minute chart for one stock code, with a five-level quote panel and a lock
 * overlay whose state comes from the server. A load starts from setStockCode, loadSmallTimesData,
 * the contract window's update callback or the polling timer, and runs StockQuoMinAsyncTask. The
 * task's result comes back through the handler to doMessage, which passes it to the chart,
 * quote-panel and lock handlers. Polling runs only while the last response has isAllowed set and
 * the fragment is visible, and it stops on any failed response. Touch input goes through a
 * GestureDetector: a long press shows the chart's detail crosshair, moves drag it and lifting the
 * finger ends it.
 */
package cn.ralrator.alph.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravio.library.kline.view.PankouView;
import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.StockQuoMinAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.customview.dialog.CustomContractWindow;
import cn.ralrator.alph.customview.dialog.CustomRightWindow;
import cn.ralrator.alph.customview.stockview.TimesEntity;
import cn.ralrator.alph.customview.stockview.TimesView;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.model.SafelineModel;
import cn.ralrator.alph.response.StockQuoMinResponse;
import cn.ralrator.alph.response.StockQuoMinVResponse;
import cn.ralrator.alph.response.StockSafeResponse;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.stockview.view.MyLinearLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SmallTimeFragment extends BaseFragment implements View.OnClickListener, TimesView.OnSendDetailListener, GestureDetector.OnGestureListener {

	/**
	 * Coordinates of the last long press, reused to hide the detail at the same point after a tap
	 * or a code change.
	 */
	private int mDownX;

	private int mDownY;

	private TimesView mTimesView;

	private MyLinearLayout myLinearLayout;

	/**
	 * Set by onLongPress and cleared on ACTION_UP; while it is true, the touch listener consumes
	 * every event instead of passing it to the detector.
	 */
	private boolean isLongClick = false;

	private OnTimesViewClickListener mOnTimesViewClickListener;

	private View view;

	private ProgressBar timeProgressBar;

	private boolean isStockIndex;

	private Timer timerStock;

	private OnSmallTmesDetailListener detailListener;

	private CustomRightWindow customRightWindow;

	private CustomContractWindow customContractWindow;

	private GestureDetector detector;
	
	private RelativeLayout sellLayout01, sellLayout02, sellLayout03, sellLayout04, sellLayout05;
	
	private RelativeLayout buyLayout01, buyLayout02, buyLayout03, buyLayout04, buyLayout05;

	private TextView[] quotaName = new TextView[10];

	private TextView[] quotaPrice = new TextView[10];

	private TextView[] quotaVolume = new TextView[10];
	
	private RelativeLayout tv_stock_times_lock;
	
	private TextView tv_stock_Kline_lock;
	private String url;
	private String webTitle = "";
	private String contractUrl = "";
	private String protocolUrl = "";
	/**
	 * Server-provided lock state: 1 hides the lock overlay, 2 opens the contract window and 0
	 * opens the right window; see skipActivity.
	 */
	private int hasRight;
	
	private ImageView btnStockFullScreen;
	
	private OnRefreshListener onRefreshListener;

	private PankouView pankouLayout;

	private String stockCode;
	
	/**
	 * Page name reported to MobclickAgent in onResume and onPause.
	 */
	private String TAG = getClass().getSimpleName();
	
	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * mTimesView must already exist, so call this only after onCreateView has run. An empty or
	 * null code is ignored and keeps the previous code, and any open detail is hidden. Data loads
	 * at once only when the fragment is visible.
	 */
	public void setStockCode(String stockCode2) {
		if(!TextUtils.isEmpty(stockCode2)){
			stockCode = stockCode2;
			/** 判断是否为指数 */
			isStockIndex = stockCode.startsWith("zs");
			mTimesView.setShowDetailInfo(mDownX, mDownY, false);
			if (isFragmentVisible) {
				loadSmallTimesData();
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getContext();
		// The detector gets its events from the layout's touch listener in initView and calls back
		// into the OnGestureListener methods of this class.
		detector = new GestureDetector(mContext, this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.small_fragment_times, container, false);
		customRightWindow = new CustomRightWindow(mActivity, "");
		customContractWindow =new CustomContractWindow(mActivity);
		// After the contract window reports an update, reload the chart and let the host refresh
		// its own views.
		customContractWindow.setUpdateListener(() -> {
			asyncStockQuoMin();
			if (onRefreshListener != null) {
				onRefreshListener.onRefresh();
			}
		});
		initView(view);
		return view;
	}

	public void loadSmallTimesData() {
		asyncStockQuoMin();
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
	}

	/**
	 * Public entry for the host to stop polling, for example when the fragment is hidden.
	 */
	public void cancelTimer() {
		timerStockCancel();
	}
	
	@SuppressLint("ClickableViewAccessibility")
	private void initView(View view) {
		btnStockFullScreen = view.findViewById(R.id.btnStockFullScreen);
		btnStockFullScreen.setOnClickListener(this);

		mTimesView = view.findViewById(R.id.my_fenshi_view);
		mTimesView.setLandscape(false);
		mTimesView.setOnSendDetailListener(this);
		myLinearLayout = view.findViewById(R.id.time_vertical_layout);
		// Move events update the crosshair only after a long press has set isLongClick. ACTION_UP
		// ends the long press and lets the parent intercept touches again.
		myLinearLayout.setOnTouchListener((v12, event) -> {
			switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isLongClick) {
                        mMoveX = (int) event.getX();
                        mMoveY = (int) event.getY();
                        mTimesView.setShowDetailInfo(mMoveX, mMoveY, true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isLongClick = false;
                    mTimesView.setLongClick(false);
                    myLinearLayout.setForbidParentClick(false);//up事件抬起，恢复父类可以拦截事件
                    break;
			}

			// Once a long press is active, the event is consumed before the detector sees it, so
			// the parent cannot take the gesture as a scroll.
			if (isLongClick) {
				return true;
			}
			return detector.onTouchEvent(event);
		});

		pankouLayout = view.findViewById(R.id.quota_pankou_layout);
		pankouLayout.setVisibility(View.GONE);

		timeProgressBar = view.findViewById(R.id.fenshi_progress_view);
        tv_stock_times_lock = view.findViewById(R.id.tv_stock_times_lock);
        tv_stock_Kline_lock = view.findViewById(R.id.tv_stock_Kline_lock);
        // Logs the click, then routes to login or to the right or contract window based on the
        // stored hasRight and URLs.
        tv_stock_times_lock.setOnClickListener(v1 -> {
        	CowboyAgent.eventClick("SAFETY_AREA", "", "CLICK", "", "1");
            skipActivity(url, hasRight, webTitle, contractUrl, protocolUrl);
        });
        
	}

	@Override
	protected void doMessage(Message msg) {
		super.doMessage(msg);
		// The progress bar is hidden for every message, whatever its type or status.
		timeProgressBar.setVisibility(View.INVISIBLE);
		Bundle bundle = msg.getData();
		if (msg.what == CowboyHandlerKey.STOCK_QUOTATION_MIN_HANDLER_KEY) {
			dealWithQuoMinResponse(bundle);
		}
	}

	/**
	 * Last prices parsed from a response. The chart handler writes preClose, and so does the
	 * quote-panel handler, from the same response.
	 */
	public float preClose;
	public float lowLimitPx;
	public float highLimitPx;
	
	/**
	 * Each quote line is trimmed and split on "|": " a|b|c " gives {"a","b","c"}. The rows go to
	 * the panel with the previous close. A null quote array leaves the panel unchanged.
	 */
	private void dealWithPankouResponse(StockQuoMinResponse response) {
		if (response != null) {
			// 前收盘
			if (response.getPreClose() != null) {
				preClose = Float.parseFloat(response.getPreClose());
			}
			String[] quote = response.getQuote();
			if (quote != null) {
				ArrayList<String[]> paramList = new ArrayList<>();
				for (String str2 : quote) {
					paramList.add(str2.trim().split("\\|"));
				}
				pankouLayout.setData(paramList, preClose);
			}
		}
	}

	/**
	 * On success, index codes hide both the quote panel and the lock overlay and skip their
	 * handlers; only the chart is updated. On failure, the status text is shown and polling stops
	 * until a later successful load restarts it.
	 */
	private void dealWithQuoMinResponse(Bundle bundle) {

		String status = bundle.getString("status");
		String statusInfo = bundle.getString("statusInfo");
		if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
			/** 指数没有五档行情 */
			pankouLayout.setVisibility(isStockIndex ? View.GONE : View.VISIBLE);
			StockQuoMinVResponse vResponse = bundle.getParcelable("response");
			StockSafeResponse safeResponse = vResponse.getSafeline();
			StockQuoMinResponse quoMinResponse = vResponse.getMinQuoteDate();
			setQuoMinResponse(quoMinResponse);

            tv_stock_times_lock.setVisibility(isStockIndex ? View.GONE : View.VISIBLE);
			if(!isStockIndex){
				dealWithPankouResponse(quoMinResponse);
				dealWithSafelineResponse(safeResponse);
			}
		} else {
			showToast(statusInfo);
			timerStockCancel();
		}
	}


	/**
	 * Starts or stops polling from the response's isAllowed flag before updating the chart, so a
	 * response outside the allowed window also stops the timer.
	 */
	private void setQuoMinResponse(StockQuoMinResponse response) {
		if (response != null) {
			// 判断是否为交易时间，控制是否更新分时图
			boolean allowed = response.isAllowed();
			if(allowed && isFragmentVisible){
				timerStockStart();
			}else{
				timerStockCancel();
			}
			
			// 前收盘
			if (response.getPreClose() != null) {
				preClose = Float.parseFloat(response.getPreClose());
				mTimesView.setPreClose(preClose);
			}

			// 涨停价
			if (response.getHighLimitPx() != null) {
				highLimitPx = Float.parseFloat(response.getHighLimitPx());
				mTimesView.setHighLimitPx(highLimitPx);
			}
			
			// 跌停价
			if (response.getLowLimitPx() != null) {
				lowLimitPx = Float.parseFloat(response.getLowLimitPx());
				mTimesView.setLowLimitPx(lowLimitPx);
			}
			
			// 服务器时间
			if (response.getServerTime() != null) {
				// All colons are removed before parsing, so "14:05" becomes 1405.
				mTimesView.setServerTime(Integer.parseInt(response.getServerTime().replace(":", "")));
			}

			// 分时数据集合
			ArrayList<String[]> dataList = response.getDataList();
			List<TimesEntity> list = new ArrayList<>();
			// With a null dataList the chart still gets an empty list and clears. Each row needs
			// at least nine fields, and a non-numeric field throws NumberFormatException.
			if (dataList != null) {
				int size = dataList.size();
				for (int i = 0; i < size; i++) {
					list.add(new TimesEntity(dataList.get(i)[0], // 时间
							Float.parseFloat(dataList.get(i)[1]), // 最新价
							Float.parseFloat(dataList.get(i)[2]), // 均价
							Float.parseFloat(dataList.get(i)[3]), // 每分钟总手
							Float.parseFloat(dataList.get(i)[4]), // 每分钟手数 
							Double.parseDouble(dataList.get(i)[5]), // 昨日收盘价
							Double.parseDouble(dataList.get(i)[6]), // 昨结算（期货和期权使用）
							Double.parseDouble(dataList.get(i)[7]), // 持仓量（期货和期权使用）
							Double.parseDouble(dataList.get(i)[8])));// 成交额
				}
			}
			mTimesView.setTimesList(list);
		}
	}

	/**
	 * The overlay hides only when hasRight is 1. The K-line badge shows the unlocked background
	 * and contract icon only when hasRight is 2, and the lock style otherwise. The URLs and title
	 * are kept for skipActivity.
	 */
	private void dealWithSafelineResponse(StockSafeResponse response) {
		if(response != null){
			hasRight = response.getHasRight();
			url = response.getUrl();
			this.webTitle = response.getWebTitle();
			this.contractUrl = response.getContractUrl();
			this.protocolUrl = response.getProtocolUrl();
			tv_stock_times_lock.setVisibility(hasRight == 1 ? View.GONE : View.VISIBLE);
			tv_stock_Kline_lock.setBackgroundResource(hasRight == 2 ? R.drawable.shape_unlock_bg : R.drawable.shape_lock_bg);
			tv_stock_Kline_lock.setCompoundDrawablesWithIntrinsicBounds(hasRight == 2 ? R.mipmap.index_contract : R.mipmap.index_lock, 0, 0, 0);

			// 安全线
			SafelineModel safeLine = response.getSafeLine();
			mTimesView.setSafeLineData(safeLine);
		}
		
	}

	/**
	 * A new task is created for each load, because an AsyncTask instance can execute only once.
	 * The result arrives through the handler to doMessage.
	 */
	private void asyncStockQuoMin() {
		new StockQuoMinAsyncTask(stockCode,handler).execute();
	}

	private void timerStockStart() {
		// The null check stops repeated successful responses from stacking timers. The first poll
		// runs one interval after scheduling and then repeats at that interval.
		if(timerStock == null){
			timerStock = new Timer();
			timerStock.schedule(new TimerTask() {
				@Override
				public void run() {
					loadSmallTimesData();
				}
			}, CowboySetting.POLLING_FENSHI_TIME, CowboySetting.POLLING_FENSHI_TIME);
		}
	}
	
	private void timerStockCancel() {
		// Setting the field to null lets timerStockStart create a new Timer later, because a
		// cancelled Timer cannot be scheduled again.
		if(timerStock != null){
			timerStock.cancel();
			timerStock = null;
		}
	}
	
	private void skipActivity(String url, int hasRight, String webTitle, String contractUrl, String protocolUrl) {
		Intent intent = new Intent();
		// An empty VALID_ID sends the user to login. Otherwise hasRight 0 and 2 open their
		// windows, and any other value does nothing.
		if (CowboySetting.VALID_ID == null || TextUtils.isEmpty(CowboySetting.VALID_ID)) {
			intent.setClass(mActivity, LoginActivity.class);
			this.startActivity(intent);
		} else {
			if (hasRight == 0) {
				customRightWindow.setWindowData(webTitle, url);
				customRightWindow.showWindow(view);
			} else if (hasRight == 2){
				//合约
                customContractWindow.setWindowData(contractUrl, protocolUrl);
                customContractWindow.showWindow(view);
			}
		}
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops polling so no further loads start after the fragment is destroyed.
		timerStockCancel();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnStockFullScreen:
			if(mOnTimesViewClickListener != null){
				mOnTimesViewClickListener.onTimesViewClick();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Forwards the chart's average-price callback to the host listener, if one is set.
	 */
	@Override
	public void onSendAvg(String time, float avg) {
		if(detailListener != null){
			detailListener.onSmallDetailAvg(time, avg);
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Saves the press point, shows the detail there, marks the long press and stops the parent
		// from intercepting until ACTION_UP.
		mDownX = (int) e.getX();
		mDownY = (int) e.getY();
		mTimesView.setShowDetailInfo(mDownX, mDownY,true);
		isLongClick = true;
		mTimesView.setLongClick(true);
		myLinearLayout.setForbidParentClick(true);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A tap hides the detail at the last long-press point and gives touch control back to the
		// parent.
		mTimesView.setShowDetailInfo(mDownX, mDownY,false);
		mTimesView.setLongClick(false);
		myLinearLayout.setForbidParentClick(false); //false父控件可以拦截事件
		return false;
	}

	public void setmOnTimesViewClickListener(OnTimesViewClickListener mOnTimesViewClickListener) {
		this.mOnTimesViewClickListener = mOnTimesViewClickListener;
	}

	private int mMoveX;

	private int mMoveY;

	public interface OnTimesViewClickListener {
		void onTimesViewClick();
	}
	
	@Override
	public void onSendDetail(float openPrice, float highPrice, String time, String newPrice, String rise, float tradingVolume) {
		if(detailListener != null){
			detailListener.onSmallDetail(openPrice, highPrice, time, newPrice, rise, tradingVolume);
		}
	}

	public void setOnSmallTmesDetailListener(SmallTimeFragment.OnSmallTmesDetailListener listener) {
		this.detailListener = listener;
	}
	
	public void setOnRefreshListener(OnRefreshListener onRefreshListener){
		this.onRefreshListener = onRefreshListener;
	}
	public interface OnSmallTmesDetailListener {

		void onSmallDetail(float openPrice, float highPrice, String time, String newPrice, String rise, float tradingVolume);

		void onSmallDetailAvg(String time, float avg);
		
		void onSmallDetailHide();
	}
	
	public interface OnRefreshListener{
		void onRefresh();
	}
	
	@Override
	public void onHideDetail() {
		if(detailListener != null){
			detailListener.onSmallDetailHide();
		}
	}
}
