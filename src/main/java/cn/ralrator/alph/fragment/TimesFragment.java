/*
 * Shows an intraday minute chart for one stock code, with an order-book panel and an access-lock
 * overlay used only for non-index codes. A load starts from setStockCode or the visibility
 * callbacks, goes through loadTimesData to a StockQuoMinAsyncTask, and the reply is handled in
 * doMessage. That reply updates the chart and, for non-index codes, the safeline and order book.
 * While the server allows it and the fragment is visible, a Timer repeats the request. The timer
 * is stopped on failure, when the fragment is hidden, and on destroy. A touch listener shares
 * counters and timestamps with two posted runnables to tell taps, double taps and long presses
 * apart.
 */
package cn.ralrator.alph.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import cn.ralrator.alph.utils.CowboyMathUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimesFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Used as the page name for the paired MobclickAgent start and end calls in onResume and
     * onPause.
     */
    private String TAG = getClass().getSimpleName();
    private View root;
    private TimesView mTimesView;
    private RelativeLayout layout;
    private boolean isStockIndex;
    private String stockCode;
    private PankouView pankouLayout;
    /**
     * Reused for every order-book response: it is cleared and refilled, then handed to
     * pankouLayout.
     */
    private ArrayList<String[]> buyList = new ArrayList<>();
    /**
     * Indexed by setPankouData: slots 0–4 are the sell levels and 5–9 are the buy levels.
     */
    private TextView[] quotaName = new TextView[10];
    private TextView[] quotaPrice = new TextView[10];
    private TextView[] quotaVolume = new TextView[10];
    private RelativeLayout buyLayout01, buyLayout02, buyLayout03, buyLayout04, buyLayout05;
    private RelativeLayout sellLayout01, sellLayout02, sellLayout03, sellLayout04, sellLayout05;
    /**
     * Parsed from each minute response; preClose is also the colour threshold for order-book
     * prices.
     */
    public float preClose, highLimitPx, lowLimitPx;
    ArrayList<String[]> dataList = new ArrayList<>();
    private Timer timerStock;
    private ProgressBar timeProgressBar;

    private boolean isDoubleClick = false;
    /**
     * 350 ms is both the long-press delay and the longest gap between two downs that still counts
     * as a double tap.
     */
    private int MAX_LONG_PRESS_TIME = 350;
    /**
     * Delay before the single-tap runnable fires, so a following down can still cancel it.
     */
    private int MAX_SINGLE_CLICK_TIME = 50;
    /**
     * Pixel tolerance per axis within which a touch still counts as a tap.
     */
    private int MAX_MOVE_FOR_CLICK = 50;
    /**
     * Counts downs in the current tap sequence; each runnable, a double tap or a movement resets
     * it to 0.
     */
    private int mClickcount;
    private long mFirstClick, mSecondClick, mLastDownTime, mLastUpTime;

    private int mDownX, mDownY, mMoveX, mMoveY, mUpX, mUpY;

    /**
     * isLongClick is set by the long-press runnable so that ACTION_MOVE drags the detail point;
     * ACTION_UP clears it.
     */
    private boolean showDetail = false, isLongClick = false;
    private Handler mBaseHandler = new Handler();

    /**
     * Filled from the safeline: 1 hides the lock overlay, 0 opens the rights window and 2 opens
     * the contract window in skipActivity.
     */
    private int hasRight;
    private String url;
    private RelativeLayout tv_stock_times_lock;
    private CustomRightWindow customRightWindow;
    private CustomContractWindow customContractWindow;
    private String webTitle = "", contractUrl = "", protocolUrl = "";

    /**
     * Empty codes are ignored. A "zs" prefix marks an index, which hides the order book.
     * pankouLayout can still be null before onCreateView, and initPankouLayout applies the same
     * rule later. The data reloads at once only when visible; otherwise the next visibility
     * callback loads it.
     */
    public void setStockCode(String stockCode) {
        if (TextUtils.isEmpty(stockCode)) { return; }
        this.stockCode = stockCode;
        isStockIndex = stockCode.startsWith("zs");
        if (pankouLayout != null) {
            pankouLayout.setVisibility(isStockIndex ? View.GONE : View.VISIBLE);
        }
        if (isFragmentVisible) {
            loadTimesData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_times, container, false);

        customRightWindow = new CustomRightWindow(mActivity, "");
        customContractWindow = new CustomContractWindow(mActivity);
        // Once the contract window reports an update, the data is fetched again so the lock state
        // and safeline refresh.
        customContractWindow.setUpdateListener(() -> asyncStockQuotaMin());

        initView();
        return root;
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

    @Override
    protected void lazyOnceLoad() {
        super.lazyOnceLoad();
        // Shows the spinner before loading; doMessage hides it when any message arrives.
        timeProgressBar.setVisibility(View.VISIBLE);
        loadTimesData();
    }

    @Override
    protected void loadOnVisible() {
        super.loadOnVisible();
        timeProgressBar.setVisibility(View.VISIBLE);
        loadTimesData();
    }

    private void loadTimesData() {
        asyncStockQuotaMin();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Stops polling while hidden; the next successful response restarts it through
        // setQuoMinResponse.
        timerStockCancel();
    }

    private void initView() {
        mTimesView = root.findViewById(R.id.my_fenshi_view);
        mTimesView.setLandscape(true);
        mTimesView.setmContext(mContext);
        // Consumes every event by returning true. Down schedules a long press, up decides whether
        // the touch was a tap, and move cancels gestures or drags the detail point.
        mTimesView.setOnTouchListener((v, event) -> {
            long duration;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastDownTime = System.currentTimeMillis();
                    mDownX = (int) event.getX();
                    mDownY = (int) event.getY();
                    ++mClickcount;
                    // A pending single tap is cancelled so this down can turn the sequence into a
                    // double tap; the long press is scheduled only outside a double tap.
                    if (mSingleClickTask != null) mBaseHandler.removeCallbacks(mSingleClickTask);
                    if (!isDoubleClick) {
                        mBaseHandler.postDelayed(mLongPressTask, MAX_LONG_PRESS_TIME);
                    }

                    // Example: a first down at t=1000 stores mFirstClick. A second down at t=1250
                    // gives 250 ≤ 350, so it is a double tap and both runnables are removed, so
                    // neither fires. At t=1400 the gap is 400, the count stays 2 and the up posts
                    // a single tap that resets it.
                    if (1 == mClickcount) {
                        mFirstClick = System.currentTimeMillis();
                    } else if (mClickcount == 2) {
                        mSecondClick = System.currentTimeMillis();
                        duration = mSecondClick - mFirstClick;
                        if (duration <= MAX_LONG_PRESS_TIME) { //双击
                            isDoubleClick = true;
                            mClickcount = 0;
                            mFirstClick = 0L;
                            mSecondClick = 0L;
                            mBaseHandler.removeCallbacks(mSingleClickTask);
                            mBaseHandler.removeCallbacks(mLongPressTask);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isLongClick = false;
                    mLastUpTime = System.currentTimeMillis();
                    mUpX = (int) event.getX();
                    mUpY = (int) event.getY();

                    // Example: down at (100,100) and up at (130,140) after 200 ms is within 50 px
                    // on each axis and under 350 ms, so the long press is cancelled and a single
                    // tap is posted. Held 500 ms, the long press has already fired and only the
                    // count is reset.
                    duration = mLastUpTime - mLastDownTime;
                    //移动超过MAX_MOVE_FOR_CLICK像素，不作为点击判断
                    if ((Math.abs(mUpX - mDownX) <= MAX_MOVE_FOR_CLICK && Math.abs(mUpY - mDownY) <= MAX_MOVE_FOR_CLICK)) {
                        //按下时长未达到长按，弹起时取消长按runnable，按单击处理
                        if (duration <= MAX_LONG_PRESS_TIME) {
                            mBaseHandler.removeCallbacks(mLongPressTask);
                            if (!isDoubleClick) {
                                mBaseHandler.postDelayed(mSingleClickTask, MAX_SINGLE_CLICK_TIME);
                            }
                        } else {
                            mClickcount = 0;
                        }
                    } else {
                        mClickcount = 0;
                    }
                    // Cleared on up so the next down schedules a long press again.
                    if (isDoubleClick) {
                        isDoubleClick = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    mMoveX = (int) event.getX();
                    mMoveY = (int) event.getY();

                    int absX = Math.abs(mMoveX - mDownX);
                    int absY = Math.abs(mMoveY - mDownY);
                    // Both axes must exceed 50 px: a move of 80 px across and 10 px down keeps the
                    // pending long press and tap.
                    if ((absX > MAX_MOVE_FOR_CLICK && absY > MAX_MOVE_FOR_CLICK)) {
                        mBaseHandler.removeCallbacks(mLongPressTask);
                        mBaseHandler.removeCallbacks(mSingleClickTask);
                        isDoubleClick = false;
                        mClickcount = 0;
                    }
                    int absX1 = Math.abs(mMoveX - mDownX);
                    int absY1 = Math.abs(mMoveY - mDownY);
                    // A drag of at least 5 px on both axes ends any tap sequence. After a long
                    // press, the detail point follows the finger.
                    if (absX1 >= 5 && absY1 >= 5) {
                        isDoubleClick = false;
                        mClickcount = 0;
                        if (isLongClick) {
                            mTimesView.setShowDetailInfo(mMoveX, mMoveY, true);
                        }
                    }
                    break;

            }
            return true;
        });

        initPankouLayout();
        timeProgressBar = root.findViewById(R.id.fenshi_progress_view);

        timeProgressBar.setVisibility(View.VISIBLE);

        tv_stock_times_lock = root.findViewById(R.id.tv_stock_times_lock);
        tv_stock_times_lock.setOnClickListener(this);

    }

    private void initPankouLayout() {
        pankouLayout = root.findViewById(R.id.quota_pankou_layout);
        // Visible only when a code is already known and it is not an index.
        pankouLayout.setVisibility(stockCode != null && !isStockIndex ? View.VISIBLE : View.GONE);
    }

    /**
     * Fires after holding 350 ms: shows the detail at the down point with the true flag and turns
     * on drag tracking.
     */
    private Runnable mLongPressTask = new Runnable() {

        @Override
        public void run() {
            showDetail = !showDetail;
            mTimesView.setShowDetailInfo(mDownX, mDownY, true);
            mClickcount = 0;
            isLongClick = true;
        }
    };
    /**
     * Fires 50 ms after a short tap: shows the detail at the down point with the false flag.
     */
    private Runnable mSingleClickTask = new Runnable() {

        @Override
        public void run() {
            mClickcount = 0;
            showDetail = !showDetail;
            mTimesView.setShowDetailInfo(mDownX, mDownY, false);

        }
    };

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle bundle = msg.getData();

        // The spinner is hidden for every message, before the key is checked.
        timeProgressBar.setVisibility(View.INVISIBLE);
        if (msg.what == CowboyHandlerKey.STOCK_QUOTATION_MIN_HANDLER_KEY) {
            dealWithStockQuotaMinResponse(bundle);
        }
    }

    private void dealWithStockQuotaMinResponse(Bundle bundle) {
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");

        // On success the chart is always updated, but the safeline and order book only for
        // non-index codes. On failure the status text is shown as a toast and polling stops.
        if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {

            // A success status is taken to carry a non-null response.
            StockQuoMinVResponse response = bundle.getParcelable("response");
            StockSafeResponse safeline = response.getSafeline();
            StockQuoMinResponse minQuoteDate = response.getMinQuoteDate();

            setQuoMinResponse(minQuoteDate);

            if (!isStockIndex) {
                dealWithSafelineResponse(safeline);
                dealWithPankouResponse(minQuoteDate);
            }
        } else {
            showToast(statusInfo);
            timerStockCancel();
        }
    }


    private void setQuoMinResponse(StockQuoMinResponse response) {
        if (response == null) return;
        // Polling follows the server's isAllowed flag plus visibility. timerStockStart does
        // nothing if a timer exists, so repeated responses never stack timers.
        if (response.isAllowed() && isFragmentVisible) {
            timerStockStart();
        } else {
            timerStockCancel();
        }
        String preCloseStr = response.getPreClose();
        if (preCloseStr != null) {
            preClose = Float.parseFloat(preCloseStr);
            mTimesView.setPreClose(preClose);
        }
        String highLimitPxStr = response.getHighLimitPx();
        if (highLimitPxStr != null) {
            highLimitPx = Float.parseFloat(highLimitPxStr);
            mTimesView.setHighLimitPx(highLimitPx);
        }
        String lowLimitPxStr = response.getLowLimitPx();
        if (lowLimitPxStr != null) {
            lowLimitPx = Float.parseFloat(lowLimitPxStr);
            mTimesView.setLowLimitPx(lowLimitPx);
        }

        String serverTimeStr = response.getServerTime();
        if (serverTimeStr != null) {
            // Example: "14:35" becomes "1435", passed as the int 1435.
            String serverTime = serverTimeStr.replace(":", "");
            mTimesView.setServerTime(Integer.parseInt(serverTime));
        }

        ArrayList<String[]> dataList = response.getDataList();
        List<TimesEntity> timesList = new ArrayList<>();
        if (dataList != null) {
            int size = dataList.size();

            // Each row needs at least nine fields: [0] is kept as text, [1]–[4] are parsed as
            // floats and [5]–[8] as doubles. A short row or non-numeric text throws. A null
            // dataList sends an empty list, which clears the chart rows.
            for (int i = 0; i < size; ++i) {
                timesList.add(new TimesEntity(dataList.get(i)[0],
                        Float.parseFloat(dataList.get(i)[1]),
                        Float.parseFloat(dataList.get(i)[2]),
                        Float.parseFloat(dataList.get(i)[3]),
                        Float.parseFloat(dataList.get(i)[4]),
                        Double.parseDouble(dataList.get(i)[5]),
                        Double.parseDouble(dataList.get(i)[6]),
                        Double.parseDouble(dataList.get(i)[7]),
                        Double.parseDouble(dataList.get(i)[8])));
            }
        }
        mTimesView.setTimesList(timesList);

    }

    private void dealWithPankouResponse(StockQuoMinResponse response) {
        // preClose is parsed again here so the order book gets the same reference price as the
        // chart.
        String preCloseStr = response.getPreClose();
        if (preCloseStr != null) {
            preClose = Float.parseFloat(preCloseStr);
        }
        String[] quote = response.getQuote();

        if (quote != null) {
            buyList.clear();
            for (String item : quote) {
                // Each entry is trimmed and split on '|'. Example: " 10.52|300 " becomes
                // ["10.52","300"].
                String[] data = item.trim().split("\\|");
                buyList.add(data);
            }

            pankouLayout.setData(buyList, preClose);
        }
    }

    private void dealWithSafelineResponse(StockSafeResponse safeline) {

        if (safeline == null) return;

        // Stored for skipActivity, which runs later when the lock overlay is tapped.
        hasRight = safeline.getHasRight();
        url = safeline.getUrl();
        webTitle = safeline.getWebTitle();
        contractUrl = safeline.getContractUrl();
        protocolUrl = safeline.getProtocolUrl();

        //是否有权限
        tv_stock_times_lock.setVisibility(hasRight == 1 ? View.GONE : View.VISIBLE);

        SafelineModel safelineModel = safeline.getSafeLine();
        mTimesView.setSafeLineData(safelineModel);
    }

    /**
     * Expects at most ten rows to match the view arrays. Labels: i=0 gives 卖5, i=4 gives 卖1, i=5
     * gives 买1 and i=9 gives 买5. Null rows are labelled but otherwise left unchanged.
     */
    private void setPankouData(ArrayList<String[]> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i >= 0 && i < 5) {
                quotaName[i].setText("卖" + (5 - i));
            } else {
                quotaName[i].setText("买" + (i - 4));
            }
            String[] item = list.get(i);
            if (item != null) {
                float x = Float.parseFloat(item[0]);

                // With preClose 10.00: 10.05 turns red, 10.00 or 0 turns grey, and 9.98 turns
                // green.
                if (x > preClose) {
                    quotaPrice[i].setTextColor(0xFFFF413F);
                } else if (x == preClose || x == 0) {
                    quotaPrice[i].setTextColor(0xFF666666);
                } else {
                    quotaPrice[i].setTextColor(0xFF27BD6B);
                }
                quotaPrice[i].setText(CowboyMathUtil.num2StockQuoDisplayStr(item[0], 2));
                // Only the integer part of the volume is shown, so "1200.00" becomes "1200".
                String[] split = item[1].split("\\.");

                quotaVolume[i].setText(split[0]);
            }
        }
    }

    //异步接口
    private void asyncStockQuotaMin() {
        // A new task is built for each request from the current stockCode and the handler.
        new StockQuoMinAsyncTask(stockCode, handler).execute();
    }

    private void timerStockStart() {
        if (timerStock == null) {
            timerStock = new Timer();
            // The first refetch comes after 3 s and then every 20 s, on the Timer's own thread.
            timerStock.schedule(new TimerTask() {
                @Override
                public void run() {
                    loadTimesData();
                }
            }, 3 * 1000, 20 * 1000);
        }
    }

    private void timerStockCancel() {
        if (timerStock != null) {
            // The reference is set to null because a cancelled java.util.Timer cannot be scheduled
            // again; timerStockStart then makes a new one.
            timerStock.cancel();
            timerStock = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_stock_times_lock://加锁的地方
                // The analytics event is logged before any window or navigation.
                CowboyAgent.eventClick("SAFETY_AREA", "", "CLICK", "", "1");
                skipActivity();
                break;
            default:
                break;
        }
    }

    private void skipActivity() {

        Intent intent = new Intent();
        // A non-empty VALID_ID counts as logged in. Then hasRight 0 shows the rights window and 2
        // shows the contract window; any other value does nothing. Without it, the login screen
        // opens.
        if (!TextUtils.isEmpty(CowboySetting.VALID_ID)) {
            if (hasRight == 0) {
                customRightWindow.setWindowData(webTitle, url);
                customRightWindow.showWindow(root);
            } else if (hasRight == 2) {
                customContractWindow.setWindowData(contractUrl, protocolUrl);
                customContractWindow.showWindow(root);
            }
        } else {
            intent.setClass(mActivity, LoginActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the superclass teardown so no refetch runs after destroy.
        timerStockCancel();
        super.onDestroy();
    }
}
