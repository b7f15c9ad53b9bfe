/*
 * Fetches intraday five-level quote data for one stock code and draws it in a FiveTimesView. A
 * fetch starts from setStockCode when the fragment is visible, from lazyOnceLoad, or from
 * loadOnVisible; StockFiveTimesAsyncTask posts its result to the base fragment's handler, which
 * reaches doMessage and then dealWithFiveTimesResponse. Touches on the chart are sorted into
 * single tap, double tap, long press and drag with delayed Runnables on mBaseHandler. All touch
 * fields are shared by these Runnables and the touch listener, so they are only read and written
 * on the main thread.
 */
package cn.ralrator.alph.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.StockFiveTimesAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.customview.stockview.FiveTimesView;
import cn.ralrator.alph.model.FiveDataModel;
import cn.ralrator.alph.response.StockQuoFiveResponse;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FiveTimesFragment extends BaseFragment {
	private String TAG = this.getClass().getSimpleName();
	private FiveTimesView mFiveTimesView;
	private String stockCode;
	private ProgressBar fiveProgressBar;
	ArrayList<FiveDataModel> fiveDataList = new ArrayList<FiveDataModel>();

	/**
	 * An empty code is ignored and keeps the previous one. A new code is fetched at once only
	 * while the fragment is visible; otherwise it waits for the next visibility load.
	 */
	public void setStockCode(String stockCode) {
		if(!TextUtils.isEmpty(stockCode)){
			this.stockCode=stockCode;
			if(isFragmentVisible){//可见状态，加载网络数据
				asyncStockFiveTimes();
				if(fiveProgressBar!=null){//视图尚未初始化时为空
					fiveProgressBar.setVisibility(View.VISIBLE);
				}
			}
		}	
	}
	private long mFirstClick;
	private long mSecondClick;
	/**
	 * 双击与长按的处理
	 */
	private boolean isDoubleClick = false;
	// 用户按下的时间
	private long mLastDownTime;
	//用户抬起来的时间
	private long mLastUpTime;
	private int mDownX;
	private int mDownY;
	private int mMoveX;
	private int mMoveY;
	private int mUpX;
	private int mUpY;
	// 判断是否为长按
	private int MAX_LONG_PRESS_TIME = 350;
	/**
	 * Delay before a pending single tap fires; a second press inside this window cancels it and
	 * may become a double tap.
	 */
	private int MAX_SINGLE_CLICK_TIME = 50;
	/**
	 * Pixel tolerance on each axis within which a press still counts as a tap.
	 */
	private int MAX_MOVE_FOR_CLICK = 50;
	//点击的次数
	private int mClickcount;
	private boolean isLongClick= false;
	private Handler mBaseHandler = new Handler();
	/* 处理长按 */
	private Runnable mLongPressTask = new Runnable() {
		@Override
		public void run() {
			mFiveTimesView.setShowDetailInfo(mDownX, mDownY, true);
			mClickcount = 0;
			isLongClick=true;
		}
	};
	/* 处理单击 */
	private Runnable mSingleClickTask=new Runnable() {		
		@Override
		public void run() {
			mClickcount = 0;
			mFiveTimesView.setShowDetailInfo(mDownX, mDownY, false);
		}
	};
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.five_timesview_layout, container, false);
		initView(view);
		return view;
	}
	public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
	@Override
	protected void lazyOnceLoad() {
		super.lazyOnceLoad();
		asyncStockFiveTimes();
	}
	@Override
	protected void loadOnVisible() {
		super.loadOnVisible();
		asyncStockFiveTimes();
		if(fiveProgressBar!=null){
			fiveProgressBar.setVisibility(View.VISIBLE);
		}
	}
	@SuppressLint("ClickableViewAccessibility")
	private void initView(View view) {
		mFiveTimesView = view.findViewById(R.id.five_timesview);
		mFiveTimesView.setLandscape(true);
		mFiveTimesView.setmContext(mContext);
		mFiveTimesView.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mLastDownTime = System.currentTimeMillis();
					mDownX = (int) event.getX();
					mDownY = (int) event.getY();
					// Press count for double-tap detection; it is reset by a double tap, a slow
					// press, a drag, or either task running.
					mClickcount++;
					if(mSingleClickTask!=null){
						mBaseHandler.removeCallbacks(mSingleClickTask);
					}
					if (!isDoubleClick) {
						mBaseHandler.postDelayed(mLongPressTask,MAX_LONG_PRESS_TIME);
					}
					if (1 == mClickcount) {// 第一次点击
						mFirstClick = System.currentTimeMillis();
					} else if (mClickcount == 2) {// 第二次点击
						mSecondClick = System.currentTimeMillis();
						// Example: a first press at t=0 and a second at t=300 ms gives 300 <= 350,
						// so this is a double tap and both pending tasks are dropped. The view is
						// not updated for a double tap.
						if (mSecondClick - mFirstClick <=MAX_LONG_PRESS_TIME) {
							isDoubleClick = true;// 说明是双击
							mClickcount = 0;
							mFirstClick = 0;
							mSecondClick = 0;
							mBaseHandler.removeCallbacks(mSingleClickTask);
							mBaseHandler.removeCallbacks(mLongPressTask);
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					isLongClick = false;
					//当手指离开屏幕的时候，改为false
					mLastUpTime = System.currentTimeMillis();
					mUpX = (int) event.getX();
					mUpY = (int) event.getY();
					// A lift within 50 px of the press on both axes and within 350 ms of it is a
					// tap. Example: press at (100,200), lift at (110,205) after 120 ms posts the
					// single-tap task.
					if(Math.abs(mUpX - mDownX) <= MAX_MOVE_FOR_CLICK && Math.abs(mUpY - mDownY) <= MAX_MOVE_FOR_CLICK){
						if(mLastUpTime - mLastDownTime <= MAX_LONG_PRESS_TIME){
							mBaseHandler.removeCallbacks(mLongPressTask);
							if(!isDoubleClick){
								//短时间内松开，是单击
								mBaseHandler.postDelayed(mSingleClickTask, MAX_SINGLE_CLICK_TIME);
							}
						}else{
							//超时，有可能是长按
							mClickcount = 0;
						}
					}else{
						mClickcount = 0;
					}
					//手指抬起时清空标志
					if(isDoubleClick){
						isDoubleClick = false;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					mMoveX = (int) event.getX();
					mMoveY = (int) event.getY();
					if(Math.abs(mMoveX - mDownX) >MAX_MOVE_FOR_CLICK && Math.abs(mMoveY - mDownY) > MAX_MOVE_FOR_CLICK){
						//超过许可范围移除任务
						mBaseHandler.removeCallbacks(mLongPressTask);
						mBaseHandler.removeCallbacks(mSingleClickTask);
						isDoubleClick=false;
						mClickcount = 0;
					}
					// The overlay follows the finger only when both axes moved at least 5 px, and
					// only after the long press has fired.
					if(Math.abs(mMoveX - mDownX) < 5 || Math.abs(mMoveY - mDownY) < 5 ){
						;
					}else {
						isDoubleClick = false;
						mClickcount = 0;
						if(isLongClick){
							mFiveTimesView.setShowDetailInfo(mMoveX, mMoveY, true);
						}
					}
					break;
				}
				// All events are consumed, so the view gets no click or scroll handling of its
				// own.
				return true;
			}
		});
		fiveProgressBar=view.findViewById(R.id.five_progress_view);
		fiveProgressBar.setVisibility(View.VISIBLE);	
		ImageView iv_zoom=view.findViewById(R.id.iv_zoom);
		iv_zoom.setVisibility(View.GONE);
	}
	protected void doMessage(Message msg) {
		super.doMessage(msg);
		Bundle bundle = msg.getData();
		// The progress bar is hidden for any message, including failures, before the key is
		// checked.
		fiveProgressBar.setVisibility(View.INVISIBLE);
		if (msg.what == CowboyHandlerKey.STOCK_QUOTATION_FIVE_TIMES_HANDLER_KEY) {//五档盘口分时接口
			dealWithFiveTimesResponse(bundle);
		}
	}
	private void dealWithFiveTimesResponse(Bundle bundle) {
		String status = bundle.getString("status");
		bundle.getString("statusInfo");
		// Responses with any other status leave the chart unchanged.
		if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status)) {
			StockQuoFiveResponse response = bundle
					.getParcelable("response");
			if (null != response) {
				if(response.getServerTime() != null) {
					// Colons are stripped and the rest is parsed as an integer, e.g. "14:35"
					// becomes 1435. A missing time falls back to 1500.
					mFiveTimesView.setServerTime(Integer.parseInt(response.getServerTime().replace(":","")));
				} else {
					mFiveTimesView.setServerTime(1500);
				}
				fiveDataList = response.getFiveData();
				mFiveTimesView.setFiveTimesList(fiveDataList);
			}
		}
	}
	private void asyncStockFiveTimes(){
		// The task gets the base handler, so its result comes back through doMessage.
		StockFiveTimesAsyncTask stockFiveTimesAsyncTask=new StockFiveTimesAsyncTask(stockCode,handler);
		stockFiveTimesAsyncTask.execute();
	}
}
