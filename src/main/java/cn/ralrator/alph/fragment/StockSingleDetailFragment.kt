/*
 * Shows one stock's detail screen: a quote header, a K-line chart with three indicator sub-charts
 * below it, and on-chart controls. The header is refreshed by a polling Timer that runs
 * StockQuoSnapshotAsyncTask, and async-task results come back through doMessage, keyed by
 * CowboyHandlerKey values. Chart data comes from a Retrofit kLineInfo call in
 * asyncStockDataWithVolume. Each request sends the shared selection state: stockCode, mKLineType
 * and the four indicator ids topIdx, middleIdxFirst, middleIdxSecond and bottomIdx. Taps, popup
 * selections and tab changes rewrite that state and then reload. Visibility callbacks start
 * polling and loading, and onPause or onInvisible stop the polling.
 */
package cn.ralrator.alph.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.StockQuotaActivity
import cn.ralrator.alph.activity.WebViewActivity
import cn.ralrator.alph.adapter.StockInfoPopAdapter
import cn.ralrator.alph.asynctask.IndexRightAsyncTask
import cn.ralrator.alph.asynctask.SnapshotAsyncTask
import cn.ralrator.alph.asynctask.StockQuoSnapshotAsyncTask
import cn.ralrator.alph.asynctask.StockTabInitAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.constant.StockQuotationBasicInfoType
import cn.ralrator.alph.customview.CustomContractWindow
import cn.ralrator.alph.customview.CustomKLineWindow
import cn.ralrator.alph.customview.CustomRightWindow
import cn.ralrator.alph.customview.dialog.KLineIndexWindow
import cn.ralrator.alph.customview.autotextview.AutofitTextView
import cn.ralrator.alph.customview.stockview.StockInfoTabView
import cn.ralrator.alph.db.CowboySharedPreferences
import cn.ralrator.alph.https.CowboyHttpsClientUtil
import cn.ralrator.alph.login.view.LoginDialogActivity
import cn.ralrator.alph.model.CompanyRes
import cn.ralrator.alph.model.IndexRightInfo
import cn.welravio.library.kline.bean.TabModel
import cn.ralrator.alph.model.MinuteHotKeys
import cn.ralrator.alph.response.FunctionResponse
import cn.ralrator.alph.response.SnapshotResponse
import cn.ralrator.alph.response.StockQuoSnapshotResponse
import cn.ralrator.alph.response.StockTabInitResponse
import cn.ralrator.alph.statistics.ClickEnum
import cn.ralrator.alph.stockview.activity.AnalysisSearchResultActivity
import cn.ralrator.alph.stockview.activity.AnalysisStockActivity
import cn.ralrator.alph.stockview.bean.ComboModel
import cn.ralrator.alph.stockview.bean.KLineCurrentEntity
import cn.ralrator.alph.stockview.bean.KLineShowEntity
import cn.ralrator.alph.stockview.helper.PostRequestInterface
import cn.ralrator.alph.stockview.request.KLineRequest
import cn.ralrator.alph.stockview.response.KLineResponse
import cn.ralrator.alph.stockview.response.StockIndexModel
import cn.ralrator.alph.stockview.response.TopIndexModel
import cn.ralrator.alph.stockview.view.KChartView
import cn.ralrator.alph.stockview.view.MyCursorView
import cn.ralrator.alph.stockview.view.MyLinearLayout
import cn.ralrator.alph.stockview.view.StockLongAndShortChart
import cn.ralrator.alph.stockview.view.TacticsWindow
import cn.ralrator.alph.utils.ACache
import cn.ralrator.alph.utils.CowboyMathUtil
import cn.ralrator.alph.utils.Utils

import com.umeng.analytics.MobclickAgent

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the callback target for all of its own popups and gestures. CustomKLineWindow calls
 * sendResult and onDismiss, and KLineIndexWindow calls sendIndexResult(text, position, model).
 * TacticsWindow calls sendIndexResult(position, combo). KChartView calls sendNote, setEnabled and
 * the load-more methods. Touches on the chart layout go through onTouch, which passes them to a
 * GestureDetector or a ScaleGestureDetector.
 */
class StockSingleDetailFragment : BaseFragment(), View.OnClickListener, CustomKLineWindow.OnDismissListener,
    GestureDetector.OnGestureListener, View.OnTouchListener,
    ScaleGestureDetector.OnScaleGestureListener, KLineIndexWindow.OnDismissListener, KChartView.ActionNote,
    KChartView.OnLoadMoreKlineListener, TacticsWindow.OnDismissListener {
    /**
     * Log tag, used when a K-line request fails.
     */
    private val TAG = this.javaClass.simpleName

    /**
     * Security code sent with every request. It comes from the fragment arguments or from
     * setStockCode, and a "zs" prefix makes the screen treat it as an index.
     */
    private var stockCode: String? = null
    /**
     * Set by setStockCode when the code differs. stockChanged consumes it once to reset cursor and
     * button state for the new security.
     */
    private var isStockChanged = false

    /**
     * Last successful tab-init response, kept after setStockTabInfo has applied it.
     */
    private var response: StockTabInitResponse? = null

    /**
     * Sent as the period of each kLineInfo request. It is first set from the first shown tab, and
     * later by tab changes and setTabIndex.
     */
    private var mKLineType: String? = null//K线类型
    /**整体界面顶部**/
    private var root: View? = null
    private var right: ImageView? = null  //K线右移
    private var llStockInfoHead: LinearLayout? = null
    private var stockPriceView: AutofitTextView? = null  //股票现价
    private var stockFluctuateView: AutofitTextView? = null  //股票当日涨跌幅

    /**
     * Formatted change strings, rebuilt by both header setters. dealWithStockHeadResponse forwards
     * them to the host toolbar, so while the cursor is shown the host gets the cursor bar's
     * values.
     */
    private var stockFluctuate: String? = null
    private var stockFluctuateRate: String? = null

    private var stockFluctuateRateView: AutofitTextView? = null  //股票当日涨跌比
    private var stockOpenView: AutofitTextView? = null  //股票开盘
    private var stockCloseView: AutofitTextView? = null  //股票昨收
    private var stockMaxView: AutofitTextView? = null    //股票最高
    private var stockMinView: AutofitTextView? = null    //股票最低
    private var turnVolumeView: AutofitTextView? = null  //股票交易量
    private var turnoverRateView: AutofitTextView? = null  //换手率
    private var btnStockMode: TextView? = null
    private var btnStockMin: TextView? = null
    private var customKLineWindow: CustomKLineWindow? = null
    private var kLineWindow: KLineIndexWindow? = null
    private var customRightWindow: CustomRightWindow? = null
    private var customContractWindow: CustomContractWindow? = null      //柜台类服务合约窗口
    private var mkChartView: KChartView? = null
    /**中间指标区**/
    private var mMiddleFirstView: StockLongAndShortChart? = null
    private var mMiddleSecondView: StockLongAndShortChart? = null
    private var mMiddleThirdView: StockLongAndShortChart? = null
    /**
     * Header polling timer. Non-null means it is running, which makes timerStockHeadStart
     * idempotent.
     */
    private var timerStockHead: Timer? = null
    /**
     * Positional quote values from the last snapshot. setStockHeadInfo fills each header view from
     * a fixed index of this array.
     */
    private var stockSnapShotArray: Array<String>? = null
    /**
     * Latest header snapshot. onSingleTapUp reuses it to restore the live header after the cursor
     * is dismissed.
     */
    private var snapShotResponse: StockQuoSnapshotResponse? = null
    private var actions: LinearLayout? = null
    private var left: ImageView? = null
    private var zoomIn: ImageView? = null
    private var zoomOut: ImageView? = null
    private var tacticsChangeView: RelativeLayout? = null
    private var tacticsChangeIcon: ImageView? = null
    /**
     * Host callbacks, cast from the attaching Context in onAttach.
     */
    private var mOnUpdateSingleDetailToolbarListener: OnUpdateSingleDetailToolbarListener? = null
    private var mOnStockDetailRefreshListener: OnStockDetailRefreshListener? = null
    /**
     * Choices for the main chart's top-indicator selector. Only full loads (action null) replace
     * them, not paging loads.
     */
    private var topIndexTypes: ArrayList<StockIndexModel>? = null   //顶部指标数据
    private var btn_open: ImageView? = null      //股票信息弹出框
    private var adapterPopStockInfo: StockInfoPopAdapter? = null
    /**
     * Created lazily on the first header tap and shown only when the snapshot response for the
     * popup arrives.
     */
    private var popStockInfo: PopupWindow? = null // 今开、 市盈率弹出框
    private var stockName: String? = null  //股票名称
    /**
     * First function right from the rights query. hasRight == 1 routes the analysis button to the
     * search-result screen.
     */
    private var indexRightInfo: IndexRightInfo? = null

    /**
     * k线控制区域
     */
    private var task: TimerTask? = null  //放大或缩小计时器执行的任务
    /**
     * Hold-to-repeat timer for the zoom and move buttons. It is replaced on each press and
     * cancelled on release or when the chart reports a limit.
     */
    private var timer: Timer? = null     //放大或缩小计时器
    /**
     * Pinch detector. onTouch feeds it only while a second pointer is down.
     */
    private var mScaleGestureDetector: ScaleGestureDetector? = null
    private var detector: GestureDetector? = null           //长按OnGestureListener
    /**
     * True from onLongPress until ACTION_UP or a pinch. While it is true, onTouch consumes every
     * event and drags the cursor.
     */
    private var isLongClick = false
    private var isDuokong: Boolean = false
    /**
     * True between ACTION_POINTER_DOWN and pointer-up or up. It blocks long press and routes
     * events to the scale detector.
     */
    private var multiDown = false
    /**
     * True while the crosshair cursor is visible. In that state, header polling results do not
     * overwrite the header, because it shows the selected bar's values instead.
     */
    private var showCursor = false

    /**
     * Touch coordinates in pixels, relative to the touched layout. The mDown pair holds the tap or
     * long-press point, and the mMove pair holds the dragged cursor point.
     */
    private var mDownX = 0
    private var mDownY = 0
    private var mMoveX = 0
    private var mMoveY = 0
    /**
     * Taken from the chart after a full load. Until it is set, onTouch returns false. Its minY and
     * maxY bound the vertical cursor position.
     */
    private var kLineShowEntity: KLineShowEntity? = null
    private var kLineCurrentEntity: KLineCurrentEntity? = null
    private var cursorView: MyCursorView? = null
    /**
     * Shown from view creation until the first K-line response or failure.
     */
    private var kLineProgressBar: ProgressBar? = null
    private var kLineLayout: MyLinearLayout? = null
    /**
     * Main chart height, captured in onDown on every gesture. Together with quotaHeight it sets
     * the vertical tap bands in onSingleTapUp.
     */
    private var kLineHeight = 0f

    /**
     * Height of one sub-chart, read from the first one. The three sub-charts are treated as
     * equally tall bands below the main chart.
     */
    private var quotaHeight: Int = 0

    /**
     * The VIEW_ constants identify which chart opened the indicator popup. viewClick also
     * multiplies quotaHeight by them to find a sub-chart's top, so VIEW_FIRST must stay 0.
     */
    private val VIEW_FIRST = 0
    private val VIEW_SECOND = 1
    private val VIEW_THIRD = 2
    private val VIEW_TOP = 3

    private val ANALYSE_STOCK_RIGHT = 1

    private var bottomIndexTypes: ArrayList<StockIndexModel>? = null
    private var middleIndexFirstTypes: ArrayList<StockIndexModel>? = null
    private var middleIndexSecondTypes: ArrayList<StockIndexModel>? = null
    /**
     * Records which chart opened kLineWindow, so sendIndexResult knows which indicator id to
     * replace.
     */
    private var viewIndex: Int = VIEW_FIRST       //当前点击的部分
    private var indexStatus: String? = ""         //选择不同指标根据不同的indexStatus显示数据

    /**
     * Position picked in the hidden-tabs popup, or -1 when a shown tab is active. It is handed
     * back to the popup when its data is refreshed.
     */
    private var selectIndex: Int = -1
    /**
     * Guards against loading twice. The visibility callbacks set it true, and onPause and the tab
     * listener clear it.
     */
    private var isLoaded: Boolean = false   //是否加载过
    private var isStockIndex: Boolean = false   //是否为指数
    /**
     * Once true, full loads keep the sub-chart indicator ids the server returned. While false,
     * those ids are blanked after each full load, so the next request sends "" and the server
     * chooses. Example: the first load returns indicator ids for the sub-charts; with this false,
     * middleIdxFirst becomes "" again.
     */
    private var isUpdateIndex: Boolean = false  //是否修改了指标
    /**
     * Login id seen when the view was created. onResume compares it with the current value and
     * clears the indicator ids if the login changed.
     */
    private var cookie: String? = ""    //是否登录

    private var hasRight: Int? = 0
    private var url: String? = ""
    private var webTitle: String? = ""
    private var contractUrl: String? = ""
    private var protocolUrl: String? = ""

    /**
     * Top-indicator details from the last full load. A tap in the main chart's right strip passes
     * its url and rights fields to skipActivity.
     */
    private var topIdxVo: TopIndexModel? = null
    /**
     * Indicator ids sent with each request. An empty string leaves the choice to the server.
     */
    private var middleIdxFirst: String? = ""
    private var middleIdxSecond: String? = ""
    private var bottomIdx: String? = ""
    private var topIdx: String? = ""
    /**
     * Values of the action argument to asyncStockDataWithVolume: LOAD_NEW appends newer bars and
     * LOAD_MORE prepends older ones. A null action means a full reload.
     */
    private val LOAD_NEW = "1"
    private val LOAD_MORE = "2"

    //按住放大、缩小、左移、右移按钮时重复执行
    private val mHandler = object : Handler() {
        // Runs on the thread that created the handler, here the main thread. msg.what carries the
        // id of the held button, so each timer tick repeats the same zoom or move step on the UI.
        override fun handleMessage(msg: Message) {
            imageViewClick(msg.what)
        }
    }

    /**
     * Period tabs from the tab-init response. Shown ones go into stockTabView, hidden ones into
     * the "more" popup.
     */
    private var verticalKlineShows: ArrayList<TabModel> = ArrayList()
    private var verticalKlinehides: ArrayList<TabModel> = ArrayList()

    /**
     * Applies a strategy combo from TacticsWindow. It sets all four indicator ids at once, marks
     * them as kept, reloads over the visible date range, and logs an analytics event for combo
     * types 1 and 2.
     */
    override fun sendIndexResult(position: Int, comboModel: ComboModel?) {
        tacticsChangeIcon!!.setImageResource(R.mipmap.arrow_right)
        topIdx = comboModel?.topIdx
        middleIdxFirst = comboModel?.middleIdxFirst
        middleIdxSecond = comboModel?.middleIdxSecond
        bottomIdx = comboModel?.bottomIdx
        isUpdateIndex = true

        // Passing the visible left and right dates keeps the same window of bars. Non-empty dates
        // also skip the chart clear in the response handler.
        var tradeDateLeft = mkChartView!!.tradeDateLeft
        asyncStockDataWithVolume(null, tradeDateLeft, mkChartView!!.tradeDateRight)

        showToast(comboModel?.hintInfo)

        val type = comboModel?.type
        if (type != null) {
            if (type == 1) {
                //空仓
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_detail_operation_empty.id)
            } else if (type == 2) {
                //三分仓
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_detail_operation_TPE.id)
            }
        }
    }

    /**
     * Reads the code and optional indicator preset from the arguments. A preset array is read at
     * indexes 0 to 3, so it needs at least four entries, and it also marks the ids as kept.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCache = ACache.get(mActivity)
        if (arguments != null) {
            stockCode = arguments!!.getString(ARG_PARAM1) //股票代码
            val indexParam = arguments!!.getStringArray(CowboyTransDocument.INDEX_PARAM)
            if (indexParam != null) {
                topIdx = indexParam[0]
                middleIdxFirst = indexParam[1]
                middleIdxSecond = indexParam[2]
                bottomIdx = indexParam[3]
                isUpdateIndex = true
            }
            // An empty or missing code counts as not an index.
            isStockIndex = if (!TextUtils.isEmpty(stockCode)) stockCode!!.startsWith("zs") else false
        }
        mContext = mActivity
        // Both detectors must exist before onCreateView, because initKChartView calls detector!!
        // during view setup.
        detector = GestureDetector(mContext, this)
        mScaleGestureDetector = ScaleGestureDetector(mContext, this)

    }

    /**
     * The host must implement both listener interfaces. A failing cast of either one is rethrown
     * as ClassCastException.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            this.mOnUpdateSingleDetailToolbarListener = context as OnUpdateSingleDetailToolbarListener
            this.mOnStockDetailRefreshListener = context as OnStockDetailRefreshListener
        } catch (e: Exception) {
            throw ClassCastException("StockSingleDetailActivity must implement OnUpdateSingleDetailToolbarListener ")
        }
    }


    /**
     * Builds the popups before initView and requests tab data last. The tab listener and
     * setStockTabInfo use customKLineWindow and the lateinit tacticsWindow, so both must exist
     * before the async tab-init result reaches the handler.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.root = inflater.inflate(R.layout.fragment_stock_single_detail, container, false)
        customKLineWindow = CustomKLineWindow(mActivity, this)
        // Snapshot of the login id, compared again in onResume.
        cookie = CowboySetting.VALID_ID
        kLineWindow = KLineIndexWindow(mActivity, this)
        tacticsWindow = TacticsWindow(mActivity, this)
        customRightWindow = CustomRightWindow(mActivity, "detail")
        customContractWindow = CustomContractWindow(mActivity)
        // After a contract update, the chart reloads and the host is told to refresh its own data.
        customContractWindow!!.setUpdateListener(object : CustomContractWindow.UpdateListener {
            override fun onUpdate() {
                asyncDataByType()
                mOnStockDetailRefreshListener?.onStockDetailRefresh()
            }
        })
        this.initView()
        this.initActionBarView()
        this.getStockTabData()
        return root
    }

    /**
     * Loads only when this tab is marked active and nothing has loaded since the last pause. The
     * rights query runs on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (CowboySetting.TAB_STOCK_DETAIL == 1) {
            if (!isLoaded) {
                // A different login id since view creation clears all four indicator ids, so the
                // reload falls back to the server's choices.
                if (CowboySetting.VALID_ID != cookie) {
                    middleIdxFirst = ""
                    middleIdxSecond = ""
                    bottomIdx = ""
                    topIdx = ""
                }
                stockChanged()

            }
        }

        getAnalyseStockRight()

    }

    /**
     * Marks the detail tab active, loads, and sets isLoaded, so the following onResume does not
     * load again until onPause clears the flag.
     */
    override fun lazyOnceLoad() {
        super.lazyOnceLoad()
        CowboySetting.TAB_STOCK_DETAIL = 1
        stockChanged()
        isLoaded = true
    }

    /**
     * Same as lazyOnceLoad, run each time the fragment becomes visible again.
     */
    override fun loadOnVisible() {
        super.loadOnVisible()
        CowboySetting.TAB_STOCK_DETAIL = 1
        stockChanged()
        isLoaded = true
    }

    /**
     * Public entry that reloads the chart with a full request.
     */
    fun refreshData() {
        asyncDataByType()
    }

    /**
     * In both branches it starts header polling and issues a full chart load. After a code change
     * it also re-enables the four control buttons, hides any cursor from the previous security,
     * and reapplies the index/non-index header state.
     */
    private fun stockChanged() {
        if (isStockChanged) {
            isStockChanged = false
            timerStockHeadStart()
            asyncDataByType()

            setEnabled(true, 1)
            setEnabled(true, 2)
            setEnabled(true, 3)
            setEnabled(true, 4)
            // Hides the cursor at the last tap point and takes the sub-charts out of detail mode,
            // so the new data does not open with a stale crosshair.
            if (showCursor) {
                showCursor = false
                mkChartView!!.setShowDetailInfo(mDownX.toFloat(), mDownY.toFloat(), false)
                cursorView!!.visibility = View.GONE
                mMiddleFirstView!!.setShowDetails(false)
                mMiddleSecondView!!.setShowDetails(false)
                mMiddleThirdView!!.setShowDetails(false)
            }
            // The new code may switch between index and stock. Indexes get no info popup and a
            // non-clickable header.
            if (btn_open != null && llStockInfoHead != null) {
                if (isStockIndex) {
                    btn_open!!.visibility = View.GONE
                    llStockInfoHead?.isClickable = false
                } else {
                    btn_open!!.visibility = View.VISIBLE
                    llStockInfoHead?.isClickable = true
                }

            }
        } else {
            timerStockHeadStart()
            asyncDataByType()
        }

    }

    /**
     * Stops header polling while hidden. The chart is left as it is.
     */
    override fun onInvisible() {
        super.onInvisible()
        //停止刷新头部数据
        this.timerStockHeadCancel()
    }

    /**
     * Clearing isLoaded lets the next onResume reload if the detail tab is still active.
     */
    override fun onPause() {
        super.onPause()
        //停止刷新头部数据
        this.timerStockHeadCancel()
        isLoaded = false
    }

    /**
     * Cancels both timers so that no TimerTask posts to the handlers after destruction. The popup
     * reference is only dropped, not dismissed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (popStockInfo != null) {
            popStockInfo = null
        }
        timerStockHeadCancel()
        stopAddOrSubtract()
        isLoaded = false
    }

    /**
     * The order matters: initBtmBar creates stockTabView and btnStockMin, which setStockTabInfo
     * later uses, and initKChartView needs root and the detectors.
     */
    private fun initView() {
        initStockInfoHead()
        initBtmBar()
        this.initKChartView(root!!)
    }

    /**
     * Wires the main chart and the three sub-charts. Cursor details flow from the chart to the
     * sub-charts and the header, and touches on the wrapping layout go to onTouch.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initKChartView(root: View) {
        mkChartView = root.findViewById<KChartView>(R.id.my_charts_view)
        mkChartView!!.setActionNote(this)
        mkChartView!!.init()
        mkChartView!!.setLandscape(false)
        mkChartView!!.setOnLoadMoreKlineListener(this)
        mMiddleFirstView = root.findViewById<StockLongAndShortChart>(R.id.my_first_view)
        mMiddleSecondView = root.findViewById<StockLongAndShortChart>(R.id.my_middle_view)
        mMiddleThirdView = root.findViewById<StockLongAndShortChart>(R.id.my_bottom_view)
        cursorView = root.findViewById<MyCursorView>(R.id.cursor_view)
        kLineLayout = root.findViewById<MyLinearLayout>(R.id.k_line_vertical_layout)
        // Fires as the cursor lands on a bar. It shares that bar with the cursor view and all
        // three sub-charts and replaces the header with the bar's values.
        mkChartView!!.setOnShowDetailListener(object : KChartView.OnShowDetailListener {
            override fun onShowDetailListener(kLineCurrentEntity: KLineCurrentEntity) {
                this@StockSingleDetailFragment.kLineCurrentEntity = kLineCurrentEntity
                cursorView!!.setKLineCurrentEntity(kLineCurrentEntity)
                mMiddleFirstView!!.setShowDetails(true)
                mMiddleFirstView!!.setkLineCurrentEntity(kLineCurrentEntity)
                mMiddleSecondView!!.setShowDetails(true)
                mMiddleSecondView!!.setkLineCurrentEntity(kLineCurrentEntity)
                mMiddleThirdView!!.setShowDetails(true)
                mMiddleThirdView!!.setkLineCurrentEntity(kLineCurrentEntity)
                setStockHeadDetailInfo(kLineCurrentEntity)
            }
        })
        // The callback argument is not used; each sub-chart gets the entity read back from the
        // chart, so all four charts share one visible range.
        mkChartView!!.setOnKLineInfoListener(object : KChartView.OnKLineInfoListener {
            override fun onKLineInfoListener(kLineShowEntity: KLineShowEntity) {
                mMiddleFirstView!!.setkLineShowEntity(mkChartView!!.getkLineShowEntity())
                mMiddleSecondView!!.setkLineShowEntity(mkChartView!!.getkLineShowEntity())
                mMiddleThirdView!!.setkLineShowEntity(mkChartView!!.getkLineShowEntity())
            }
        })
        // Long-clickable so the GestureDetector can report long presses. Parent interception stays
        // allowed until a long press or second pointer takes over.
        kLineLayout!!.setOnTouchListener(this)
        kLineLayout!!.setFocusable(true)
        kLineLayout!!.setClickable(true)
        kLineLayout!!.setLongClickable(true)
        kLineLayout!!.setForbidParentClick(false)

        detector!!.setIsLongpressEnabled(true)
        kLineProgressBar = root.findViewById<ProgressBar>(R.id.k_line_progress_view)
        kLineProgressBar!!.visibility = View.VISIBLE

        btnStockMode = root.findViewById<TextView>(R.id.btnStockMode)
        btnStockMode!!.setOnClickListener(this)
        tacticsChangeView = root.findViewById<RelativeLayout>(R.id.tacticsChangeView)
        tacticsChangeIcon = root.findViewById<ImageView>(R.id.tacticsChangeIcon)
        tacticsChangeView!!.setOnClickListener(this)
    }

    /**
     * ActionBar View
     */
    private var open: ImageView? = null
    /**
     * Restores the quick-controls panel from the stored "quicklyBtn" preference. The zoom and move
     * buttons use touch listeners that return true, so they act on press-and-hold instead of on
     * click.
     */
    private fun initActionBarView() {
        val sp = CowboySharedPreferences.getInstance(mActivity)
        // Defaults to hidden when the preference was never written.
        val open = sp.getBoolean("quicklyBtn", false)
        this.open = root!!.findViewById<ImageView>(R.id.open)
        this.open!!.setOnClickListener(this)
        this.open!!.setSelected(open)
        this.actions = root!!.findViewById<LinearLayout>(R.id.actions)
        actions?.visibility = if (open) View.VISIBLE else View.GONE

        this.zoomOut = root!!.findViewById<ImageView>(R.id.zoomOut)
        zoomOut!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                onClickView(v, event)
                return true
            }
        })
        this.zoomIn = root!!.findViewById<ImageView>(R.id.zoomIn)
        zoomIn!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                onClickView(v, event)
                return true
            }
        })
        this.left = root!!.findViewById<ImageView>(R.id.left)
        left!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                onClickView(v, event)
                return true
            }
        })
        this.right = root!!.findViewById<ImageView>(R.id.right)
        right!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                onClickView(v, event)
                return true
            }
        })
    }

    /**
     * Down runs one step at once and starts the repeat timer. Up or ACTION_CANCEL stops it, as do
     * sendNote and setEnabled(false).
     */
    private fun onClickView(v: View, event: MotionEvent) {
        // Other actions, such as moves, are ignored, so the repeat keeps running while the finger
        // slides until up or cancel arrives.
        if (event.action == MotionEvent.ACTION_DOWN) {
            imageViewClick(v.getId())
            updateAddOrSubtract(v.getId())
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            stopAddOrSubtract()
        }
    }

    /**
     * Looks up the header views. The header opens the info popup only for non-index codes, and the
     * same rule is reapplied in stockChanged.
     */
    private fun initStockInfoHead() {
        this.llStockInfoHead = (root!!.findViewById<LinearLayout>(R.id.ilStockHeadSingleDetail))
        this.llStockInfoHead?.setOnClickListener(this)
        this.btn_open = root!!.findViewById<ImageView>(R.id.btn_open)
        if (isStockIndex) {
            btn_open!!.visibility = View.GONE
            llStockInfoHead?.isClickable = false
        } else {
            btn_open!!.visibility = View.VISIBLE
            llStockInfoHead?.isClickable = true
        }
        this.stockPriceView = root!!.findViewById<AutofitTextView>(R.id.stock_price)
        this.stockFluctuateView = root!!.findViewById<AutofitTextView>(R.id.stock_fluctuate_price)
        this.stockFluctuateRateView =
                root!!.findViewById<AutofitTextView>(R.id.stock_amplitude)
        this.stockOpenView = root!!.findViewById<AutofitTextView>(R.id.open_price_view)
        this.stockCloseView = root!!.findViewById<AutofitTextView>(R.id.close_price_view)
        this.stockMaxView = root!!.findViewById<AutofitTextView>(R.id.max_price_view)
        this.stockMinView = root!!.findViewById<AutofitTextView>(R.id.min_price_view)
        this.turnVolumeView = root!!.findViewById<AutofitTextView>(R.id.turn_volume_view)

        this.turnoverRateView =
                root!!.findViewById<AutofitTextView>(R.id.turnover_rate_view)
    }

    private lateinit var tacticsWindow: TacticsWindow
    /**
     * Handles period tab changes. Selecting a shown tab resets the "more" button and the popup's
     * selection. A period change reloads only while the detail tab is active and not freshly
     * loaded.
     */
    private fun initBtmBar() {
        this.btnStockMin = root!!.findViewById<TextView>(R.id.btnStockMin)
        this.btnStockMin!!.setOnClickListener(this)
        this.stockTabView = (root!!.findViewById<StockInfoTabView>(R.id.stockTabSingleDetail))
        this.stockTabView!!.setOnTabChangeListener(object : StockInfoTabView.onTabChangeListener {
            override fun OnTabChanged(isSelected: Boolean, type: String?) {
                // isSelected marks a shown tab. The label returns to the default "more" text, and
                // the popup is told that nothing in it is selected.
                if (isSelected) {
                    selectIndex = -1
                    btnStockMin!!.setText(R.string.home_page_more)
                    btnStockMin!!.isSelected = false
                    if (!Utils.isListEmpty(verticalKlinehides)) {
                        customKLineWindow!!.setWindowData(verticalKlinehides, selectIndex)
                    }
                }
                mKLineType = type
                //查询该周期数据
                if ("Day" != mKLineType) {
                    // Any period other than "Day" always forces a reload. For "Day" an existing
                    // load is kept: if isLoaded is already true, the first-tab selection from
                    // setStockTabInfo does not load twice.
                    isLoaded = false
                }
                if (CowboySetting.TAB_STOCK_DETAIL == 1 && !isLoaded) {
                    asyncDataByType()
                }
                // Cleared in every case, so only the next "Day" selection can be suppressed.
                isLoaded = false
            }
        })
    }

    private var stockTabView: StockInfoTabView? = null

    //异步更新各种type格式的k线
    private fun asyncDataByType() {
        // No action and no dates means a full reload that clears the chart first.
        asyncStockDataWithVolume(null, null, null)
    }

    /**
     * Sends one kLineInfo request built from the current selection state. The response is handled
     * in one of three ways by action: LOAD_MORE prepends to every chart, LOAD_NEW appends, and
     * null replaces the data and refreshes the selector lists, titles and rights. stockCode must
     * be set.
     */
    private fun asyncStockDataWithVolume(action: String?, tradeDate: String?, otherDate: String?) {
        val stockTradingQuery =
                CowboyHttpsClientUtil.getRetrofit("https://analysis.example/").create(
                    PostRequestInterface::class.java
                )

        // The request carries the dates, action, period and all four indicator ids as they are at
        // call time. Later changes affect only later requests.
        stockTradingQuery.kLineInfo(
            KLineRequest(
                stockCode!!,
                tradeDate,
                otherDate,
                action,
                mKLineType,
                topIdx,
                middleIdxFirst,
                middleIdxSecond,
                bottomIdx
            )
        ).enqueue(object : Callback<KLineResponse> {
            override fun onResponse(
                call: Call<KLineResponse>,
                response: Response<KLineResponse>
            ) {
                // The spinner is hidden for any reply, including non-success ones.
                kLineProgressBar!!.visibility = View.GONE
                var status = response.body()?.response?.responseStatus?.status
                // A non-success status is dropped without a message, leaving the charts unchanged.
                if (CowboyResponseStatus.SUCCESS_STATUS != status) {
                    return
                }
                val resultK = response.body()?.response
                if (resultK != null) {
                    // Paging results go to the main chart and all three sub-charts. Each sub-chart
                    // gets its own indicator series, aligned by the same tradeDates.
                    if (LOAD_MORE == action) {
                        mkChartView!!.insertDataLeft(resultK)
                        mMiddleFirstView!!.insertDataLeft(
                            resultK.tradeDates,
                            resultK.middleIdxFirstVo
                        )
                        mMiddleSecondView!!.insertDataLeft(
                            resultK.tradeDates,
                            resultK.middleIdxSecondVo
                        )
                        mMiddleThirdView!!.insertDataLeft(
                            resultK.tradeDates,
                            resultK.bottomIdxVo
                        )
                    } else if (LOAD_NEW == action) {
                        // Newer bars are appended on the right in the same way.
                        mkChartView!!.insertDataRight(resultK)
                        mMiddleFirstView!!.insertDataRight(
                            resultK.tradeDates,
                            resultK.middleIdxFirstVo
                        )
                        mMiddleSecondView!!.insertDataRight(
                            resultK.tradeDates,
                            resultK.middleIdxSecondVo
                        )
                        mMiddleThirdView!!.insertDataRight(
                            resultK.tradeDates,
                            resultK.bottomIdxVo
                        )
                    } else {
                        // A full load replaces the selector lists, and the four control buttons
                        // start enabled before the chart reports its limits.
                        topIndexTypes = resultK.topIndexTypes
                        middleIndexFirstTypes = resultK.middleIndexFirstTypes
                        bottomIndexTypes = resultK.bottomIndexTypes
                        middleIndexSecondTypes = resultK.middleIndexSecondTypes
                        setEnabled(true, 1)
                        setEnabled(true, 2)
                        setEnabled(true, 3)
                        setEnabled(true, 4)
                        topIdxVo = resultK.topIdxVo
                        // Only a reload with no dates clears the chart. Indicator changes pass the
                        // visible range and keep the existing list.
                        if (TextUtils.isEmpty(tradeDate) && TextUtils.isEmpty(
                                otherDate
                            )
                        ) {
                            mkChartView!!.clearListData()
                        }
                        if (!Utils.isListEmpty(topIndexTypes)) {
                            // getChartIndex falls back to 0, so an unknown or empty topIdx titles
                            // the chart with the first entry.
                            val i = getChartIndex(topIndexTypes!!, topIdx)
                            mkChartView!!.setChartTitle(topIndexTypes!![i].name)

                            // With more than one choice, the title shows an icon that opens a
                            // list. With one, the icon is hidden.
                            if (topIndexTypes!!.size > 1) {
                                mkChartView!!.setShowTitleIcon(true)
                                mkChartView!!.setOpenLabelList(true)
                            } else {
                                mkChartView!!.setShowTitleIcon(false)
                            }
                        } else {

                            mkChartView!!.setChartTitle("")
                        }
                        mkChartView!!.setKlineType(mKLineType)
                        mkChartView!!.setStockQuoDayResponse(resultK, isStockIndex)
                        mMiddleFirstView!!.setData(
                            resultK.tradeDates,
                            resultK.middleIdxFirstVo
                        )
                        // Keeps the indicator the server returned only if the user has chosen
                        // indicators. Otherwise the id goes back to "" for the next request.
                        middleIdxFirst =
                                if (isUpdateIndex || isDuokong) resultK.middleIdxFirstVo?.indexType else ""
                        mMiddleSecondView!!.setData(
                            resultK.tradeDates,
                            resultK.middleIdxSecondVo
                        )
                        middleIdxSecond =
                                if (isUpdateIndex || isDuokong) resultK.middleIdxSecondVo?.indexType else ""
                        mMiddleThirdView!!.setData(resultK.tradeDates, resultK.bottomIdxVo)
                        // The bottom id is kept only when isUpdateIndex is set.
                        bottomIdx = if (isUpdateIndex) resultK.bottomIdxVo?.indexType else ""
                        // Setting this enables onTouch, which ignores touches until the first full
                        // load lands.
                        kLineShowEntity = mkChartView!!.getkLineShowEntity()
                        hasRight = resultK.topIdxVo?.hasRight
                        url = resultK.topIdxVo?.url
                        webTitle = resultK.topIdxVo?.webTitle
                        contractUrl = resultK.topIdxVo?.contractUrl
                        protocolUrl = resultK.topIdxVo?.protocolUrl
                        // The analysis button is offered only for stocks, not indexes.
                        if (!isStockIndex) {
                            btnStockMode!!.visibility = View.VISIBLE
                        } else {
                            btnStockMode!!.visibility = View.GONE
                        }
                    }
                }
            }

            // On failure the spinner is hidden and the error logged. Nothing is retried and
            // nothing is shown to the user.
            override fun onFailure(call: Call<KLineResponse>, t: Throwable) {
                kLineProgressBar!!.visibility = View.GONE
                Log.e(TAG, "reqPostHttp onFailure: " + t.toString())
            }
        })

    }

    /**
     * Handles clicks on the analysis button, the header, the more-periods button, the controls
     * toggle and the strategy button. The four hold-to-repeat buttons are handled by their touch
     * listeners instead.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnStockMode -> {
                //个股分析
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_detail_analysis.id)
                // The search-result screen opens only when the rights query has returned hasRight
                // == 1. A missing or other value opens the generic analysis screen.
                if (indexRightInfo != null && 1 == indexRightInfo!!.hasRight) {
                    val intent = Intent()
                    intent.setClass(mContext, AnalysisSearchResultActivity::class.java)
                    intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode)
                    intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName)
                    startActivity(intent)
                } else {
                    mContext!!.startActivity(
                        Intent(
                            mContext,
                            AnalysisStockActivity::class.java
                        )
                    )
                }
            }
            R.id.ilStockHeadSingleDetail -> {
                //跳转到弹出框
                this.clickStockInfoHead()
            }
            R.id.btnStockMin -> {
                //切换指标
                btnStockMin!!.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    R.mipmap.icon_stock_down, 0
                )
                // The arrow turns down while the popup is open, and onDismiss turns it back up.
                customKLineWindow!!.showWindow(v)
            }

            /**
             * K control view
             */
            R.id.open -> {
                // Toggles the panel and stores the new state, so initActionBarView restores it
                // next time.
                val selected = open!!.isSelected()
                if (selected) {
                    open!!.setSelected(false)
                    actions!!.setVisibility(View.GONE)
                } else {
                    open!!.setSelected(true)
                    actions!!.setVisibility(View.VISIBLE)
                }
                // Stores the negation of the state read before the toggle, which is the state just
                // applied.
                CowboySharedPreferences.getInstance(mActivity).putBoolean("quicklyBtn", !selected)
            }
            // The icon points left while the strategy popup is open. sendIndexResult(position,
            // combo) and onIndexDismiss set it back.
            R.id.tacticsChangeView -> {
                //策略
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_detail_operation.id)
                tacticsWindow.showWindow(v)
                tacticsChangeIcon!!.setImageResource(R.mipmap.arrow_left)
            }
            else -> {
            }
        }
    }


    /**
     * 处理异步任务返回消息
     * */
    override fun doMessage(msg: Message) {
        // Routes async-task results by msg.what. Each handler reads "status", "statusInfo" and a
        // parcelable "response" from the message's Bundle.
        super.doMessage(msg)
        val bundle = msg.data
        if (msg.what == CowboyHandlerKey.SNAPSHOT_HANDLER_KEY) {
            // popWindow
            dealWithPopupWindowResponse(bundle)
        } else if (msg.what == CowboyHandlerKey.STOCK_QUOTATION_SNAPSHORT_HANDLER_KEY) {
            //股票详情头部
            this.dealWithStockHeadResponse(bundle)
        } else if (msg.what == CowboyHandlerKey.STOCK_TAB_INIT_HANDLER_KEY) {
            //查询股票详情头部初始化信息
            this.dealWithStockTabInitResponse(bundle)
        } else if (msg.what == CowboyHandlerKey.STOCK_INDEX_RIGHT_HANDLER_KEY) {
            //权限
            val response = bundle.getParcelable<FunctionResponse>("response")
            // Only the first function right is kept, and it is cast to IndexRightInfo. An empty or
            // missing list leaves the previous value.
            if (response != null && !Utils.isListEmpty(response.functionRights)) {
                indexRightInfo = response.functionRights[0] as IndexRightInfo
            }
        }
    }

    /**
     * 处理股票信息头部数据
     *
     * @param bundle 返回结果
     */
    private fun dealWithStockHeadResponse(bundle: Bundle) {
        // Handles a header snapshot. It refreshes the header unless the cursor is shown and always
        // passes the change strings to the host. Any other status shows statusInfo as a toast.
        val status = bundle.getString("status")
        val statusInfo = bundle.getString("statusInfo")
        if (CowboyResponseStatus.CELL_SUCCESS_STATUS == status) {
            this.snapShotResponse =
                bundle.getParcelable<StockQuoSnapshotResponse>("response")
            if (this.snapShotResponse == null) {
                return
            }
            // Not allowed stops polling, but this response still updates the header once.
            if (!this.snapShotResponse!!.isAllowed) {
                timerStockHeadCancel()
            }
            this.stockSnapShotArray = this.snapShotResponse!!.stockSnapShotArray
            // The server's flag overrides the "zs" prefix guess made from the code.
            isStockIndex = this.snapShotResponse!!.isZsStock
            // While the cursor is shown, the header keeps the selected bar's values. onSingleTapUp
            // restores them from snapShotResponse later.
            if (!showCursor) {
                this.setStockHeadInfo(this.snapShotResponse)
            }
            // Sends the last formatted strings, which may be null before any header has been
            // formatted.
            if (this.mOnUpdateSingleDetailToolbarListener != null) {
                this.mOnUpdateSingleDetailToolbarListener!!.onDateUpdateSingleDetail(
                    stockFluctuate, stockFluctuateRate
                )
            }
        } else {
            showToast(statusInfo)
        }
    }

    /**
     * 设置股票信息头部显示内容
     *
     * @param snapShotResponse 股票信息
     */
    private fun setStockHeadInfo(snapShotResponse: StockQuoSnapshotResponse?) {
        // Fills the header from a snapshot. Suspended, not-listed and delisted securities show the
        // previous close in black, "--" for the change, and the status description in the rate
        // field. Otherwise values come from stockSnapShotArray by position.
        var color: Int
        this.resetText()
        //今日停牌
        if (snapShotResponse != null && snapShotResponse.tradingStatusType == StockQuotationBasicInfoType.SUSPENSION) {
            color = getColorByRes(R.color.black)
            this.stockCurrentPrice = CowboyMathUtil.getStrByPrecisionUp(snapShotResponse.preClose, 2)
            this.stockFluctuate = ""
            this.stockFluctuateRate = stockFluctuate

            stockFluctuateView!!.setTextColor(color)
            stockFluctuateView!!.setText("--")

            stockFluctuateRateView!!.setTextColor(color)
            stockFluctuateRateView!!.setText(StockQuotationBasicInfoType.SUSPENSION.getDescription())

            stockPriceView!!.setTextColor(color)
            stockPriceView!!.setText(snapShotResponse.preClose)
            resetTextViewSize(stockPriceView!!)
            stockCloseView!!.setText("--")
            //未上市
        } else if (snapShotResponse != null && snapShotResponse.tradingStatusType == StockQuotationBasicInfoType.NOT_LISTED) {
            color = getColorByRes(R.color.black)
            this.stockCurrentPrice = CowboyMathUtil.getStrByPrecisionUp(snapShotResponse.preClose, 2)
            this.stockFluctuate = ""
            this.stockFluctuateRate = stockFluctuate

            stockFluctuateView!!.setTextColor(color)
            stockFluctuateView!!.setText("--")

            stockFluctuateRateView!!.setTextColor(color)
            stockFluctuateRateView!!.setText(StockQuotationBasicInfoType.NOT_LISTED.getDescription())

            stockPriceView!!.setTextColor(color)
            stockPriceView!!.setText(snapShotResponse.preClose)
            resetTextViewSize(stockPriceView!!)
            stockCloseView!!.setText("--")
            //退市
        } else if (snapShotResponse != null && snapShotResponse.tradingStatusType == StockQuotationBasicInfoType.DELISTING) {
            color = getColorByRes(R.color.black)
            this.stockCurrentPrice = CowboyMathUtil.getStrByPrecisionUp(snapShotResponse.preClose, 2)
            this.stockFluctuate = ""
            this.stockFluctuateRate = stockFluctuate

            stockFluctuateView!!.setTextColor(color)
            stockFluctuateView!!.setText("--")

            stockFluctuateRateView!!.setTextColor(color)
            stockFluctuateRateView!!.setText(StockQuotationBasicInfoType.DELISTING.getDescription())

            stockPriceView!!.setTextColor(color)
            stockPriceView!!.setTextColor(color)
            stockPriceView!!.setText(snapShotResponse.preClose)
            resetTextViewSize(stockPriceView!!)
            stockCloseView!!.setText("--")
        } else {
            // Fewer than 14 entries leaves every field at the defaults set by resetText.
            if (this.stockSnapShotArray == null || this.stockSnapShotArray!!.size < 14) {
                return
            }
            val array = this.stockSnapShotArray!!
            color = getColorByRes(R.color.stock_up)
            // The sign of array[11] picks the color and prefix. For example "0.35" gets a "+"
            // prefix and the up color, while "-0.35" keeps its own minus sign and gets the down
            // color. The rate in array[12] follows the same prefix and gets a "%" suffix.
            if (array[11].toFloat() > 0.0f) {
                color = getColorByRes(R.color.stock_up)
                this.stockFluctuate = "+" + CowboyMathUtil.getStrByPrecisionUp(array[11], 2)
                this.stockFluctuateRate = "+" + CowboyMathUtil.getStrByPrecisionUp(array[12], 2) + "%"
            } else if (array[11].toFloat() < 0.0f) {
                color = getColorByRes(R.color.stock_down)
                this.stockFluctuate = CowboyMathUtil.getStrByPrecisionUp(array[11], 2)
                this.stockFluctuateRate = CowboyMathUtil.getStrByPrecisionUp(array[12], 2) + "%"
            } else if (array[11].toFloat() == 0.0f) {
                color = getColorByRes(R.color.black)
                this.stockFluctuate = CowboyMathUtil.getStrByPrecisionUp(array[11], 2)
                this.stockFluctuateRate = CowboyMathUtil.getStrByPrecisionUp(array[12], 2) + "%"
            }

            stockFluctuateView!!.setText(this.stockFluctuate)
            stockFluctuateRateView!!.setText(this.stockFluctuateRate)
            // The price view shows array[6], rounded to two places.
            this.stockCurrentPrice = CowboyMathUtil.getStrByPrecisionUp(array[6], 2)
            stockPriceView!!.setText(this.stockCurrentPrice)
            resetTextViewSize(stockPriceView!!)

            //昨收
            if (" " != array[8]) {
                // A single space in array[8] means no value and shows "--".
                stockCloseView!!.setText(
                    CowboyMathUtil.numToDisplay(
                        java.lang.Double.parseDouble(
                            array[8]
                        ), 2
                    )
                )
            } else {
                stockCloseView!!.setText("--")
            }

            stockOpenView!!.setText(CowboyMathUtil.getStrByPrecisionUp(array[3], 2))
            stockMaxView!!.setText(CowboyMathUtil.getStrByPrecisionUp(array[4], 2))
            stockMinView!!.setText(CowboyMathUtil.getStrByPrecisionUp(array[5], 2))
            turnVolumeView!!.setText(CowboyMathUtil.num2StockQuoDisplayStr(array[9], 2))

            stockCloseView!!.setTextColor(getColorByRes(R.color.black))

            stockFluctuateView!!.setTextColor(color)
            stockFluctuateRateView!!.setTextColor(color)
            stockPriceView!!.setTextColor(color)
            // Open, high and low are each colored by checkColor against array[2].
            stockOpenView!!.setTextColor(
                StockQuotaActivity.checkColor(
                    java.lang.Double.parseDouble(array[3]),
                    java.lang.Double.parseDouble(array[2])
                )
            )
            stockMaxView!!.setTextColor(
                StockQuotaActivity.checkColor(
                    java.lang.Double.parseDouble(array[4]),
                    java.lang.Double.parseDouble(array[2])
                )
            )
            stockMinView!!.setTextColor(
                StockQuotaActivity.checkColor(
                    java.lang.Double.parseDouble(array[5]),
                    java.lang.Double.parseDouble(array[2])
                )
            )

            //换手率
            if (!isStockIndex) {
                // Turnover is shown only for stocks. For indexes the view keeps resetText's
                // default.
                val turnOver = "${CowboyMathUtil.getStrByPrecisionUp(array[14], 2)}%"
                turnoverRateView!!.text = turnOver
            }
        }
    }

    private var stockCurrentPrice: String? = null      //当前价格

    /**
     * 设置股票信息头部显示内容
     *
     * @param kLineCurrentEntity 显示股票信息
     */
    private fun setStockHeadDetailInfo(kLineCurrentEntity: KLineCurrentEntity?) {
        // Fills the header from the bar under the cursor, with the same sign-based coloring as
        // setStockHeadInfo. Open, high and low are colored against the bar's preClose. A null
        // entity leaves the defaults.
        var color: Int
        this.resetText()
        if (kLineCurrentEntity == null) {
            return
        }
        val fluctuate = kLineCurrentEntity.fluctuate
        // fluctuateRate is parsed to a Double here, while fluctuate is compared as a float below.
        val fluctuateRate = kLineCurrentEntity.fluctuateRate.toDouble()
        val allVolume = kLineCurrentEntity.allVolume
        val preClose = kLineCurrentEntity.preClose
        this.stockCurrentPrice = CowboyMathUtil.getStrByPrecisionUp(kLineCurrentEntity.close, 2)
        color = getColorByRes(R.color.stock_up)
        if (fluctuate > 0.0f) {
            color = getColorByRes(R.color.stock_up)
            this.stockFluctuate = "+" + CowboyMathUtil.getStrByPrecisionUp(fluctuate.toDouble(), 2)
            this.stockFluctuateRate = "+" + CowboyMathUtil.getStrByPrecisionUp(fluctuateRate, 2) + "%"
        } else if (fluctuate < 0.0f) {
            color = getColorByRes(R.color.stock_down)
            this.stockFluctuate = CowboyMathUtil.getStrByPrecisionUp(fluctuate.toDouble(), 2)
            this.stockFluctuateRate = CowboyMathUtil.getStrByPrecisionUp(fluctuateRate, 2) + "%"
        } else if (fluctuate == 0.0f) {
            color = getColorByRes(R.color.black)
            this.stockFluctuate = CowboyMathUtil.getStrByPrecisionUp(fluctuate.toDouble(), 2)
            this.stockFluctuateRate = CowboyMathUtil.getStrByPrecisionUp(fluctuateRate, 2) + "%"
        }

        stockFluctuateView!!.setText(this.stockFluctuate)
        stockFluctuateRateView!!.setText(this.stockFluctuateRate)

        stockPriceView!!.setText(this.stockCurrentPrice)
        resetTextViewSize(stockPriceView!!)

        //成交额
        stockCloseView!!.setText(
            CowboyMathUtil.numToDisplay(
                kLineCurrentEntity.turnVolume!!.toDouble(), 2
            )
        )
        //开盘
        stockOpenView!!.setText(CowboyMathUtil.getStrByPrecisionUp(kLineCurrentEntity.open, 2))
        //最高
        stockMaxView!!.setText(CowboyMathUtil.getStrByPrecisionUp(kLineCurrentEntity.high, 2))
        //最低
        stockMinView!!.setText(CowboyMathUtil.getStrByPrecisionUp(kLineCurrentEntity.low, 2))
        //成交量
        turnVolumeView!!.setText(CowboyMathUtil.num2StockQuoDisplayStr(allVolume!!.toDouble(), 2))

        stockCloseView!!.setTextColor(getColorByRes(R.color.black))

        stockFluctuateView!!.setTextColor(color)
        stockFluctuateRateView!!.setTextColor(color)
        stockPriceView!!.setTextColor(color)
        // Here the reference for checkColor is the bar's preClose, not a snapshot array entry.
        stockOpenView!!.setTextColor(StockQuotaActivity.checkColor(kLineCurrentEntity.open, preClose))
        stockMaxView!!.setTextColor(StockQuotaActivity.checkColor(kLineCurrentEntity.high, preClose))
        stockMinView!!.setTextColor(StockQuotaActivity.checkColor(kLineCurrentEntity.low, preClose))
        //换手率
        if (!isStockIndex) {
            // An empty turnOver shows "--" instead of "%".
            if (TextUtils.isEmpty(kLineCurrentEntity.turnOver)) {
                turnoverRateView!!.text = "--"
            } else {
                val turnOver = "${CowboyMathUtil.getStrByPrecisionUp(kLineCurrentEntity.turnOver, 2)}%"
                turnoverRateView!!.text = turnOver
            }
        }
    }

    /**
     * 界面跳转
     */
    private fun skipActivity(
        url: String?,
        hasRight: Int?,
        webTitle: String?,
        contractUrl: String?,
        protocolUrl: String?
    ) {
        // Routes a tap on a locked indicator. Logged-out users get the login dialog with page 2.
        // Logged-in users get the rights window when hasRight is 0 and the contract window when it
        // is 2. Any other value does nothing.
        if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
            MobclickAgent.onEvent(mActivity, ClickEnum.stock_detail_lock.id)
            val intent = Intent()
            intent.setClass(mActivity, LoginDialogActivity::class.java)
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_PAGE, 2)
            startActivity(intent)
        } else {
            // The rights window shows webTitle and url. The contract window takes the contract and
            // protocol urls, and its update listener reloads the chart.
            if (hasRight == 0) {
                MobclickAgent.onEvent(mActivity, ClickEnum.stock_detail_service.id)
                customRightWindow!!.setWindowData(webTitle, url)
                customRightWindow!!.showWindow(root)
            } else if (hasRight == 2) {
                customContractWindow!!.setWindowData(contractUrl, protocolUrl)
                customContractWindow!!.showWindow(root)
            }
        }
    }

    /**
     * 恢复默认文字
     */
    private fun resetText() {
        // Puts every header field back to the default text in black before new values are written.
        // A field a branch does not set therefore shows the default and not a stale value.
        val color = getColorByRes(R.color.black)
        stockPriceView!!.setText(R.string.default_value)
        stockPriceView!!.setTextColor(color)

        stockFluctuateView!!.setText(R.string.default_value)
        stockFluctuateView!!.setTextColor(color)

        stockFluctuateRateView!!.setText(R.string.default_value)
        stockFluctuateRateView!!.setTextColor(color)

        stockOpenView!!.setText(R.string.default_value)
        stockOpenView!!.setTextColor(color)

        stockCloseView!!.setText(R.string.default_value)
        stockCloseView!!.setTextColor(color)

        stockMaxView!!.setText(R.string.default_value)
        stockMaxView!!.setTextColor(color)

        stockMinView!!.setText(R.string.default_value)
        stockMinView!!.setTextColor(color)

        turnVolumeView!!.setText(R.string.default_value)
        turnVolumeView!!.setTextColor(color)

        turnoverRateView!!.setText(R.string.default_value)
        turnoverRateView!!.setTextColor(color)

        stockPriceView!!.visibility = View.VISIBLE
    }

    /**
     * Posting defers the check until after layout, when lineCount reflects the new text.
     */
    private fun resetTextViewSize(tv: TextView) {
        tv.post(ResetTextViewSizeRunnable(tv))
    }

    private inner class ResetTextViewSizeRunnable(private val tv: TextView) : Runnable {
        override fun run() {
            when (tv.lineCount) {
                1 -> tv.textSize = 17f
                2 -> {
                    tv.textSize = 16f
                }
                else -> {
                }
            }
        }
    }

    /**
     * 处理股票详情弹出结果
     *
     * @param bundle 返回结果
     */
    private fun dealWithPopupWindowResponse(bundle: Bundle) {
        // Fills the info popup and shows it centered if it exists and is not already showing. A
        // missing response or failed status shows statusInfo as a toast.
        val status = bundle.getString("status")
        val statusInfo = bundle.getString("statusInfo")
        if (CowboyResponseStatus.SUCCESS_STATUS == status) {
            val response = bundle.getParcelable<SnapshotResponse>("response")
            if (response != null) {
                setPopupWindowData(response)
                // The popup is built in clickStockInfoHead before this response can arrive, so a
                // response without a popup is ignored.
                if (popStockInfo != null && !popStockInfo!!.isShowing) {
                    popStockInfo!!.showAtLocation(root, Gravity.CENTER, 0, 0)
                }
            } else {
                showToast(statusInfo)
            }
        } else {
            showToast(statusInfo)
        }
    }

    /**
     * 设置股票弹出框
     *
     * @param response 股票信息
     */
    private fun setPopupWindowData(response: SnapshotResponse) {
        // Builds key-value rows from the R.array.snapshot labels. The value for each position
        // comes from a fixed response field, and any empty field shows "--".
        val pop = mActivity.resources.getStringArray(R.array.snapshot)
        val models = ArrayList<CompanyRes>()
        // Positions past 19 also show "--", so adding labels without mapping them here does not
        // crash.
        for (i in pop.indices) {
            val m = CompanyRes()
            m.key = pop[i]
            val value =
                when (i) {
                    0 -> if (TextUtils.isEmpty(response.highPx)) "--" else CowboyMathUtil.numToDisplay(
                        response.highPx.toDouble(),
                        2
                    )
                    1 -> if (TextUtils.isEmpty(response.openPx)) "--" else CowboyMathUtil.numToDisplay(
                        response.openPx.toDouble(),
                        2
                    )
                    2 -> if (TextUtils.isEmpty(response.lowPx)) "--" else CowboyMathUtil.numToDisplay(
                        response.lowPx.toDouble(),
                        2
                    )
                    3 -> if (TextUtils.isEmpty(response.preClosePx)) "--" else CowboyMathUtil.numToDisplay(
                        response.preClosePx.toDouble(),
                        2
                    )
                    4 -> if (TextUtils.isEmpty(response.highLimitPx)) "--" else CowboyMathUtil.numToDisplay(
                        response.highLimitPx.toDouble(),
                        2
                    )
                    5 -> if (TextUtils.isEmpty(response.llVolume)) "--" else CowboyMathUtil.numToDisplay(
                        response.llVolume.toDouble(),
                        2
                    )
                    6 -> if (TextUtils.isEmpty(response.lowLimitPx)) "--" else CowboyMathUtil.numToDisplay(
                        response.lowLimitPx.toDouble(),
                        2
                    )
                    7 -> if (TextUtils.isEmpty(response.llValue)) "--" else CowboyMathUtil.numToDisplay(
                        response.llValue.toDouble(),
                        2
                    )
                    // Percentage-style fields use num2percent. Some of them append "%", and pe, pb
                    // and liangBi do not.
                    8 -> if (TextUtils.isEmpty(response.turnOver)) "--" else CowboyMathUtil.num2percent(
                        response.turnOver.toDouble()
                    ) + "%"
                    9 -> if (TextUtils.isEmpty(response.pe)) "--" else CowboyMathUtil.num2percent(response.pe.toDouble())
                    10 -> if (TextUtils.isEmpty(response.pxAmplitude)) "--" else CowboyMathUtil.num2percent(
                        response.pxAmplitude.toDouble()
                    ) + "%"
                    11 -> if (TextUtils.isEmpty(response.pb)) "--" else CowboyMathUtil.num2percent(response.pb.toDouble())
                    12 -> if (TextUtils.isEmpty(response.liangBi)) "--" else CowboyMathUtil.num2percent(response.liangBi.toDouble())
                    // The inner and outer disk values are shown raw with a "手" suffix and no
                    // number formatting.
                    13 -> if (TextUtils.isEmpty(response.innerDisk)) "--" else response.innerDisk + "手"
                    14 -> if (TextUtils.isEmpty(response.weiBi)) "--" else CowboyMathUtil.num2percent(response.weiBi.toDouble()) + "%"
                    15 -> if (TextUtils.isEmpty(response.outerDisk)) "--" else response.outerDisk + "手"
                    16 -> if (TextUtils.isEmpty(response.llTotalShare)) "--" else CowboyMathUtil.numToDisplay(
                        response.llTotalShare.toDouble(),
                        2
                    )
                    17 -> if (TextUtils.isEmpty(response.llTotalValue)) "--" else CowboyMathUtil.numToDisplay(
                        response.llTotalValue.toDouble(),
                        2
                    )
                    18 -> if (TextUtils.isEmpty(response.llPFShare)) "--" else CowboyMathUtil.numToDisplay(
                        response.llPFShare.toDouble(),
                        2
                    )
                    19 -> if (TextUtils.isEmpty(response.llFlowValue)) "--" else CowboyMathUtil.numToDisplay(
                        response.llFlowValue.toDouble(),
                        2
                    )

                    else -> "--"
                }
            m.value = value
            models.add(m)
        }
        // The previous close is passed along with the rows to the adapter.
        adapterPopStockInfo!!.setList(models, response.preClosePx)
    }

    /**
     * 弹出股票信息弹出框
     */
    private fun clickStockInfoHead() {
        // Sends the request first. The popup is built once and reused, and it becomes visible only
        // when the response arrives in dealWithPopupWindowResponse.
        asyncPopData()
        if (this.popStockInfo == null) {
            val view =
                LayoutInflater.from(mActivity).inflate(R.layout.popup_promote_stockinfo, null)
            this.popStockInfo = PopupWindow(
                view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            this.popStockInfo!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // Dims the activity window only when the popup is built. dismissPopStockInfo sets the
            // alpha back to 1.
            setBackgroundAlpha(0.5f)
            popStockInfo!!.animationStyle = R.style.AnimWindowChangeFade
            popStockInfo!!.isOutsideTouchable = true
            val dismiss = view.findViewById<ImageView>(R.id.dismiss)
            dismiss.setOnClickListener { this@StockSingleDetailFragment.dismissPopStockInfo() }
            adapterPopStockInfo = StockInfoPopAdapter(getContext())
            val gridView = view.findViewById<GridView>(R.id.lv_pop_stockinfo)
            gridView.adapter = adapterPopStockInfo
        }
    }

    /**
     * 设置背景透明度
     */
    private fun setBackgroundAlpha(bgAlpha: Float) {
        // Sets the window alpha through a copy of the attributes and writes them back, because
        // changing the returned object alone does not update the window.
        val lp = getActivity()!!.window.attributes
        lp.alpha = bgAlpha
        getActivity()!!.window.attributes = lp
    }

    /**
     * 弹出框消失
     */
    private fun dismissPopStockInfo() {
        // Restores full alpha only when the popup is actually showing.
        if (popStockInfo != null && popStockInfo!!.isShowing) {
            setBackgroundAlpha(1f)
            popStockInfo!!.dismiss()
        }
    }

    /**
     * 请求股票弹出信息
     */
    private fun asyncPopData() {
        // Popup snapshot request. Its result comes back as SNAPSHOT_HANDLER_KEY in doMessage.
        val popStockInfoData = SnapshotAsyncTask()
        popStockInfoData.setHandler(handler)
        popStockInfoData.setSecurityID(stockCode)
        popStockInfoData.execute()
    }

    /**
     * 请求股票信息
     */
    private fun asyncStockHeadInfo() {
        // Runs from the polling Timer's thread. Its result comes back as
        // STOCK_QUOTATION_SNAPSHORT_HANDLER_KEY.
        val stockQuoSnapshotTask = StockQuoSnapshotAsyncTask(stockCode, handler)
        stockQuoSnapshotTask.execute()
    }

    //请求股票详情头部k线数据
    private fun getStockTabData() {
        // Its result comes back as STOCK_TAB_INIT_HANDLER_KEY and is applied by setStockTabInfo.
        val stockTabInitAsyncTask = StockTabInitAsyncTask(mActivity, handler)
        stockTabInitAsyncTask.execute()
    }

    //个股分析权限
    private fun getAnalyseStockRight() {
        // Queries analysis rights with "1". The result becomes indexRightInfo in doMessage.
        val indexRightAsyncTask = IndexRightAsyncTask("1", handler)
        indexRightAsyncTask.execute()
    }

    /**
     * 处理行情返回命令
     *
     * @param bundle 返回结果
     */
    private fun dealWithStockTabInitResponse(bundle: Bundle) {
        // Applies the tab layout only for a success status with a non-null response. Any other
        // result is ignored without a message.
        val status = bundle.getString("status")
        if (status != null) {
            if ((CowboyResponseStatus.SUCCESS_STATUS == status)) {
                this.response = bundle.getParcelable<StockTabInitResponse>("response")
                if (this.response != null) {
                    //设置行情头部信息
                    setStockTabInfo(response!!)
                }
            }
        }
    }

    //启动定时器，用于定时更新股票头部数据
    private fun timerStockHeadStart() {
        // Starts only if no timer exists, so repeated stockChanged calls do not create a second
        // poller.
        if (this.timerStockHead == null) {
            this.timerStockHead = Timer()
            // The first request runs at once, then every POLLING_PERIOD_TIME milliseconds.
            this.timerStockHead!!.schedule(object : TimerTask() {
                override fun run() {
                    this@StockSingleDetailFragment.asyncStockHeadInfo()
                }
            }, 0, CowboySetting.POLLING_PERIOD_TIME)
        }
    }

    //取消定时器
    private fun timerStockHeadCancel() {
        // A cancelled Timer cannot be rescheduled, so it is dropped so that the next start creates
        // a new one.
        if (this.timerStockHead != null) {
            this.timerStockHead!!.cancel()
            this.timerStockHead = null
        }
    }

    /**
     * Called when a hidden period is picked in the popup. The "more" button shows the chosen label
     * as selected, and the tab view is handed the item's type with false as its first argument.
     */
    override fun sendResult(text: String, position: Int, item: TabModel) {
        selectIndex = position
        btnStockMin!!.text = text
        btnStockMin!!.isSelected = true
        stockTabView!!.setSelectedTab(false, item.type)
    }

    /**
     * Turns the "more" arrow back up when the popup closes.
     */
    override fun onDismiss() {
        btnStockMin!!.setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            R.mipmap.icon_stock_up, 0
        )
    }

    /**
     * Fired by the chart when it needs bars older than the given date.
     */
    override fun onLoadMore(date: String) {
        asyncStockDataWithVolume(LOAD_MORE, date, null)
    }

    /**
     * Fired by the chart when it needs bars newer than the given date.
     */
    override fun onLoadNewData(date: String) {
        asyncStockDataWithVolume(LOAD_NEW, date, null)
    }

    /**
     * 设置行情头部信息
     *
     * @param response 返回结果
     */
    private fun setStockTabInfo(response: StockTabInitResponse?) {
        // Applies the tab-init response: shown and hidden period tabs, the strategy button, and
        // the initial period.
        if (response == null) {
            return
        }
        // Fixed size of 250 by 28 dp for the tab strip.
        stockTabView!!.layoutParams =
                LinearLayout.LayoutParams(Utils.dip2px(250f), Utils.dip2px(28f))

        verticalKlineShows = response.verticalKlineShows
        verticalKlinehides = response.verticalKlinehides
        // An empty list hides its control, so a response with no hidden tabs removes the "more"
        // button.
        stockTabView!!.visibility = if (Utils.isListEmpty(verticalKlineShows)) View.GONE else View.VISIBLE  //没有k线标签时stockTabView不显示
        btnStockMin!!.visibility = if (Utils.isListEmpty(verticalKlinehides)) View.GONE else View.VISIBLE
        //stockTabView层设置标签集合
        if (!Utils.isListEmpty(verticalKlineShows)) {
            stockTabView!!.setmTitles(verticalKlineShows)
            // Selecting the first shown tab goes through the tab listener, which may start the
            // first chart load.
            stockTabView!!.setSelectedTab(true, verticalKlineShows[0].type)
        }
        //customKLineWindow弹窗层设置标签集合
        if (!Utils.isListEmpty(verticalKlinehides)) {
            customKLineWindow!!.setWindowData(verticalKlinehides, selectIndex)
        }


        val comboList = response.comboList
        // Strategies are offered only for stocks that have at least one combo.
        if (!isStockIndex && !Utils.isListEmpty(comboList)) {
            tacticsChangeView!!.visibility = View.VISIBLE
            tacticsWindow.setWindowData(comboList)
        } else {
            tacticsChangeView!!.visibility = View.GONE
        }

        if (!Utils.isListEmpty(verticalKlineShows)) {
            // The first shown tab is also the default period for any later request.
            mKLineType = verticalKlineShows[0].type //最初显示在第一个位置的标签
        }
    }

    /**
     * Captures the chart and sub-chart heights at the start of each gesture, so tap bands follow
     * layout changes.
     */
    override fun onDown(motionEvent: MotionEvent): Boolean {
        kLineHeight = mkChartView!!.getHeight().toFloat()
        quotaHeight = this.mMiddleFirstView!!.getHeight()
        return true
    }

    /**
     * Acts only while a long press is already active, moving the detail point to the new press
     * position.
     */
    override fun onShowPress(motionEvent: MotionEvent) {
        mMoveX = motionEvent.x.toInt()
        mMoveY = motionEvent.y.toInt()
        if (this.isLongClick) {
            kLineLayout!!.setForbidParentClick(true)
            mkChartView!!.setShowDetailInfo(mMoveX.toFloat(), mMoveY.toFloat(), true)
            // The clamp to minY..maxY updates mMoveY after the chart has already been given the
            // raw point.
            if (mMoveY < kLineShowEntity!!.minY!!) {
                mMoveY = kLineShowEntity!!.minY!!
            } else if (mMoveY > kLineShowEntity!!.maxY!!) {
                // 滑出K线底部
                mMoveY = kLineShowEntity!!.maxY!!
            }
            showCursor = true
            cursorView!!.setVisibility(View.VISIBLE)
        }
    }

    /**
     * A tap hides the cursor if it is shown and restores the live header from the last snapshot.
     * Otherwise the tap's y picks a region. Example: with kLineHeight 600 and quotaHeight 150, y =
     * 650 hits the first sub-chart, 800 the second, and 900 or more the third.
     */
    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
        mDownX = motionEvent.x.toInt()
        mDownY = motionEvent.y.toInt()
        //点击不显示
        if (showCursor) {
            // Dismissing the cursor uses up the whole tap, so no region action runs for it.
            showCursor = false
            mkChartView!!.setShowDetailInfo(mDownX.toFloat(), mDownY.toFloat(), false)
            cursorView!!.setVisibility(View.GONE)
            mMiddleFirstView!!.setShowDetails(false)
            mMiddleSecondView!!.setShowDetails(false)
            mMiddleThirdView!!.setShowDetails(false)
            setStockHeadInfo(snapShotResponse)
        } else {
            //开始点击
            if (mDownY < Utils.dip2px(16.0f) && mDownX < Utils.dip2px(80.0f)) {   //点击顶部指标
                // A tap in the top-left 80 by 16 dp area opens the top-indicator popup. The popup
                // is marked with the current selection and anchored below the chart.
                mkChartView!!.setOpenLabelList(false)
                viewIndex = VIEW_TOP
                var index = getChartIndex(topIndexTypes!!, mkChartView!!.getIndexType())
                kLineWindow!!.setWindowData(topIndexTypes, index, "down")
                kLineWindow!!.showWindow(mkChartView)
            } else if (mDownY < kLineHeight && mDownX >= CowboySetting.DISPLAY_WIDTH - Utils.dip2px(82f)) {    //点击k线更多指标
                // Does nothing before the first full load, because topIdxVo is still null then.
                if (topIdxVo != null) {
                    val url = topIdxVo!!.url
                    val hasRight = topIdxVo!!.hasRight
                    val webTitle = topIdxVo!!.webTitle
                    val contractUrl = topIdxVo!!.contractUrl
                    val protocolUrl = topIdxVo!!.protocolUrl
                    this.skipActivity(url, hasRight, webTitle, contractUrl, protocolUrl)
                }
            } else if (mDownY >= kLineHeight && mDownY < kLineHeight + quotaHeight) {  //点击第一指标
                // Each sub-chart band passes its own choices, chart, current id and band number to
                // viewClick.
                viewClick(middleIndexFirstTypes, mMiddleFirstView, middleIdxFirst, VIEW_FIRST)
            } else if (mDownY >= kLineHeight + quotaHeight && mDownY < kLineHeight + quotaHeight * 2) {    //点击第二指标
                viewClick(middleIndexSecondTypes, mMiddleSecondView, middleIdxSecond, VIEW_SECOND)
            } else if (mDownY >= kLineHeight + quotaHeight * 2) {   //点击第三指标
                // The last band has no lower limit, so taps below all three charts also count as
                // the third one.
                viewClick(bottomIndexTypes, mMiddleThirdView, bottomIdx, VIEW_THIRD)
            }
        }
        return true
    }

    /**
     * Handles a tap inside one sub-chart band. The top 20 dp of the band is its title row: the
     * left 70 dp open the indicator popup and the right 50 dp open the indicator's info page.
     * Elsewhere, the right 82 dp route locked indicators to skipActivity, and any other spot
     * cycles to the next indicator and reloads.
     */
    private fun viewClick(
        indexList: ArrayList<StockIndexModel>?,
        chatView: StockLongAndShortChart?,
        chatId: String?,
        chatNum: Int
    ) {
        // The band's top is kLineHeight + quotaHeight * chatNum. Example: with 600 and 150, the
        // second sub-chart (chatNum 1) has its title row from 750 to 750 + 20 dp.
        if (mDownX <= Utils.dip2px(70f) && mDownY <= kLineHeight + quotaHeight * chatNum + Utils.dip2px(
                20f
            )
        ) {
            //点击不同指标
            viewIndex = chatNum
            val index = getChartIndex(indexList!!, chatId)
            kLineWindow!!.setWindowData(indexList, index, "up")
            kLineWindow!!.showWindow(chatView)
            chatView!!.setOpenLabelList(true)
        } else if (mDownX > CowboySetting.DISPLAY_WIDTH - Utils.dip2px(50f) && mDownY <= kLineHeight + quotaHeight * chatNum + Utils.dip2px(
                20f
            )
        ) {
            //点击查看指标信息
            val openChartUrl = chatView!!.getmUrl()!!
            // Opens the chart's own info url and title in WebViewActivity.
            openChartInfo(openChartUrl, chatView.webTitle)
        } else {
            // Both hasRight 0 and 2 take the same path. skipActivity decides between the rights
            // window and the contract window.
            if (chatView!!.getmHasRight() == 0 && mDownX >= CowboySetting.DISPLAY_WIDTH - Utils.dip2px(
                    82f
                )
            ) {
                //未开通权限
                skipActivity(
                    chatView.getmUrl(), chatView.getmHasRight(), chatView.webTitle, chatView.contractUrl,
                    chatView.protocolUrl
                )
            } else if (chatView.getmHasRight() == 2 && mDownX >= CowboySetting.DISPLAY_WIDTH - Utils.dip2px(
                    82f
                )
            ) {
                //解锁
                skipActivity(
                    chatView.getmUrl(), chatView.getmHasRight(), chatView.webTitle, chatView.contractUrl,
                    chatView.protocolUrl
                )
            } else {
                //点击切换指标
                when (chatNum) {
                    // Writes the next id into the field for this band, so the reload requests it.
                    VIEW_FIRST -> {
                        middleIdxFirst =
                            confirmNextChartType(indexList!!, chatView.getChartType())
                    }
                    VIEW_SECOND -> {
                        middleIdxSecond =
                            confirmNextChartType(indexList!!, chatView.getChartType())
                    }
                    VIEW_THIRD -> {
                        bottomIdx =
                            confirmNextChartType(indexList!!, chatView.getChartType())
                    }
                    else -> {
                    }
                }
                // Reloads over the visible range so that the cycled indicator replaces the current
                // one without moving the view.
                var tradeDateLeft = mkChartView!!.tradeDateLeft
                asyncStockDataWithVolume(null, tradeDateLeft, mkChartView!!.tradeDateRight)
                isUpdateIndex = true
            }
        }
    }

    /**
     * Starts the web page activity from mContext with "url" and "title" extras.
     */
    private fun openChartInfo(openChartUrl: String, webTitle: String?) {
        val intent = Intent()
        intent.setClass(mContext, WebViewActivity::class.java)
        intent.putExtra("url", openChartUrl)
        intent.putExtra("title", webTitle)
        mContext!!.startActivity(intent)
    }

    /**
     * 点击切换指标
     *
     * @param chartTypeList 指标集合
     * @param chartType     当前显示指标
     */
    private fun confirmNextChartType(
        chartTypeList: List<StockIndexModel>,
        chartType: String?
    ): String? {
        // Returns the id after chartType, wrapping to the start. Example: with ids [A, B, C] and
        // current C, the index becomes 3, which is past the end, so A is returned.
        val indexListLength = chartTypeList.size
        for (i in 0 until indexListLength) {
            if (chartType == chartTypeList[i].indexType) {
                val index = i + 1
                return chartTypeList.get(if (index > indexListLength - 1) 0 else index)
                    .indexType
            }
        }
        // An unmatched or empty list returns "", which sends an empty id and lets the server
        // choose.
        return ""
    }

    private fun getChartIndex(indexList: List<StockIndexModel>, chartType: String?): Int {
        // An empty selection is looked up as "0". Any miss returns position 0, so the popup always
        // marks some row.
        val tempCharType = if (TextUtils.isEmpty(chartType)) "0" else chartType
        val indexListLength = indexList.size
        for (i in 0 until indexListLength) {
            if (tempCharType == indexList[i].indexType) {
                return i
            }
        }
        return 0
    }

    /**
     * Starts cursor mode at the press point. It is ignored while a second pointer is down, so a
     * pinch never shows the cursor.
     */
    override fun onLongPress(motionEvent: MotionEvent) {
        if (this.multiDown) {
            return
        }
        this.isLongClick = true
        kLineLayout!!.setForbidParentClick(true)
        mDownX = motionEvent.x.toInt()
        mDownY = motionEvent.y.toInt()
        // 游标
        cursorView!!.setDateBottom(kLineHeight)
        mkChartView!!.setShowDetailInfo(mDownX.toFloat(), mDownY.toFloat(), true)
        showCursor = true
        cursorView!!.setVisibility(View.VISIBLE)
    }

    /**
     * Flings are not handled. Horizontal movement uses the buttons and paging callbacks instead.
     */
    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * Routes touches on the chart layout. The action is masked first so that secondary-pointer
     * events are recognized. Cursor drags are consumed here, two-finger input goes to the scale
     * detector, and everything else goes to the gesture detector.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Returning false before the first full load lets the event go to other handlers.
        if (kLineShowEntity == null) return false
        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            // A second finger hides the cursor and blocks parent interception for the pinch.
            MotionEvent.ACTION_POINTER_DOWN -> {
                kLineLayout!!.setForbidParentClick(true)
                cursorView!!.setVisibility(View.GONE)
                multiDown = true
            }
            // multiDown is cleared as soon as one extra finger lifts.
            MotionEvent.ACTION_POINTER_UP ->                 // 放缩后状态还原
                multiDown = false
            // Moves without an active long press do nothing here, and the gesture detector below
            // still sees them.
            MotionEvent.ACTION_MOVE ->                 // 游标移动
                if (this.isLongClick) {
                    mMoveX = motionEvent.x.toInt()
                    mMoveY = motionEvent.y.toInt()
                    mkChartView!!.setShowDetailInfo(mMoveX.toFloat(), mMoveY.toFloat(), true)
                    if (mMoveY < kLineShowEntity!!.minY!!) {
                        mMoveY = kLineShowEntity!!.minY!!
                    } else if (mMoveY > kLineShowEntity!!.maxY!!) {
                        // 滑出底部
                        mMoveY = kLineShowEntity!!.maxY!!
                    }
                    mDownY = mMoveY
                    cursorView!!.setVisibility(View.VISIBLE)
                }
            // Releasing the last finger ends both cursor drag and pinch and lets the parent
            // intercept again. The cursor itself stays until a tap.
            MotionEvent.ACTION_UP -> {
                kLineLayout!!.setForbidParentClick(false)
                isLongClick = false
                multiDown = false
            }
            else -> {
            }
        }
        // A long press consumes everything itself, without feeding either detector.
        val result = if (this.isLongClick) {
            true
        } else if (this.multiDown) {
            this.mScaleGestureDetector!!.onTouchEvent(motionEvent)
        } else {
            detector!!.onTouchEvent(motionEvent)
        }
        return result
    }

    /**
     * Returns true without acting, so scroll gestures are taken but nothing scrolls.
     */
    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return true
    }

    /**
     * Scale factor at the last applied zoom step, compared against the next factor so small
     * jitters are skipped.
     */
    private var preScale = 1.0f

    // 放缩手势事件
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // 隐藏游标
        isLongClick = false
        // Any pinch ends cursor mode and hides the crosshair.
        cursorView!!.setVisibility(View.GONE)
        mkChartView!!.setShowDetailInfo(mMoveX.toFloat(), mMoveY.toFloat(), false)

        // 非长按状态,正常放缩
        val scale = detector.scaleFactor
        // Because onScale returns false, the detector keeps its starting span, so scaleFactor is
        // the total change since the pinch began. Example: with preScale 1.00, a factor of 1.005
        // is skipped and 1.02 applies one zoom step.
        if (Math.abs(scale - preScale) >= 0.01) {
            if (scale > 1) {
                // 放大
                mkChartView!!.setZoomOut()
            } else {
                // 缩小
                mkChartView!!.setZoomIn()
            }
            preScale = scale
        }
        // Returning false keeps the factor cumulative, as described above.
        return false
    }

    /**
     * Accepts every pinch start, so onScale receives the gesture.
     */
    override fun onScaleBegin(scaleGestureDetector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(scaleGestureDetector: ScaleGestureDetector) {}

    /**
     * Applies a choice from the indicator popup to whichever chart opened it (viewIndex), then
     * reloads over the visible range and marks the ids as kept. Sub-chart label lists close, and
     * the main chart's is set open again.
     */
    override fun sendIndexResult(text: String, position: Int, stockIndexModel: StockIndexModel) {//k线各类指标的切换处理
        val indexType = stockIndexModel.indexType
        when (viewIndex) {
            VIEW_FIRST -> {
                middleIdxFirst = indexType
                mMiddleFirstView!!.setOpenLabelList(false)
            }
            VIEW_SECOND -> {
                middleIdxSecond = indexType
                mMiddleSecondView!!.setOpenLabelList(false)
            }
            VIEW_THIRD -> {
                bottomIdx = indexType
                mMiddleThirdView!!.setOpenLabelList(false)
            }
            // An empty id and "13" log different analytics events. Other ids are applied without
            // an event.
            VIEW_TOP -> {
                topIdx = indexType
                mkChartView!!.setOpenLabelList(true)
                if ("" == indexType) {//K线类型 普通K线
                    MobclickAgent.onEvent(mActivity, ClickEnum.stock_detail_kline.id)
                } else if ("13" == indexType) {//K线类型 空仓
                    MobclickAgent.onEvent(mActivity, ClickEnum.stock_detail_empty.id)
                }
            }
            else -> {
            }
        }
        // Using the visible range keeps the view in place and skips the chart clear.
        var tradeDateLeft = mkChartView!!.tradeDateLeft
        asyncStockDataWithVolume(null, tradeDateLeft, mkChartView!!.tradeDateRight)
        isUpdateIndex = true
    }

    /**
     * Resets every chart's label state and the strategy icon, whichever popup closed.
     */
    override fun onIndexDismiss() {
        mMiddleFirstView!!.setOpenLabelList(false)
        mMiddleSecondView!!.setOpenLabelList(false)
        mMiddleThirdView!!.setOpenLabelList(false)
        mkChartView!!.setOpenLabelList(true)
        tacticsChangeIcon!!.setImageResource(R.mipmap.arrow_right)
    }

    //放大或缩小定时器设置
    private fun updateAddOrSubtract(viewID: Int) {
        // Cancels any earlier repeat so that only one button repeats at a time.
        stopAddOrSubtract()
        this.task = object : TimerTask() {
            override fun run() {
                val msg = Message()
                msg.what = viewID
                this@StockSingleDetailFragment.mHandler.sendMessage(msg)
            }
        }
        this.timer = Timer()

        // After a 200 ms hold the step repeats every 10 ms. Example: a one-second hold gives the
        // immediate step from onClickView plus about 80 repeats.
        timer!!.schedule(task, 200L, 10L)
    }

    //取消放大或缩小定时器
    private fun stopAddOrSubtract() {
        // Idempotent. The timer is dropped so that a later press builds a fresh one.
        if ((this.timer != null)) {
            this.timer!!.cancel()
            this.timer = null
        }
    }

    /**
     * The chart reports a limit. Repeating stops first so the toast is not followed by more steps.
     */
    override fun sendNote(resId: Int) {
        stopAddOrSubtract()
        Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show()
    }

    /**
     * The chart reports whether a direction can still act: 1 zoomOut, 2 zoomIn, 3 left, 4 right. A
     * disabled button looks selected and is not clickable, which also stops imageViewClick from
     * acting on it.
     */
    override fun setEnabled(canDo: Boolean, direction: Int) {
        if (!canDo) {
            stopAddOrSubtract()
        }
        when (direction) {
            1 -> {
                zoomOut!!.setSelected(!canDo)
                zoomOut!!.setClickable(canDo)
            }
            2 -> {
                zoomIn!!.setSelected(!canDo)
                zoomIn!!.setClickable(canDo)
            }
            3 -> {
                left!!.setSelected(!canDo)
                left!!.setClickable(canDo)
            }
            4 -> {
                right!!.setSelected(!canDo)
                right!!.setClickable(canDo)
            }
        }
    }

    /**
     * Runs one zoom or move step for the given button id, only while that button is still enabled.
     */
    private fun imageViewClick(viewId: Int) {

        when (viewId) {
            // Zoom steps hide the cursor first. Move steps leave it in place.
            R.id.zoomOut ->
                if (zoomOut!!.isClickable()) {
                    cursorView!!.setVisibility(View.GONE)
                    mkChartView!!.setShowDetails(false)
                    this.mkChartView!!.setZoomOut()
                }

            R.id.zoomIn ->
                if (zoomIn!!.isClickable()) {
                    cursorView!!.setVisibility(View.GONE)
                    mkChartView!!.setShowDetails(false)
                    this.mkChartView!!.setZoomIn()
                }

            R.id.left ->
                if (left!!.isClickable()) {
                    this.mkChartView!!.setLeftMove()
                }

            R.id.right ->
                if (right!!.isClickable()) {
                    this.mkChartView!!.setRightMove()
                }

            else -> {
            }
        }
    }

    //更新头部信息
    interface OnUpdateSingleDetailToolbarListener {
        /**
         * Receives the formatted change and rate after each header snapshot.
         */
        fun onDateUpdateSingleDetail(stockFluctuate: String?, stockFluctuateRate: String?)
    }

    /**
     * Called after a contract update has reloaded the chart, so the host can refresh its own stock
     * data.
     */
    interface OnStockDetailRefreshListener { //刷新选股数据问题
        fun onStockDetailRefresh()
    }

    //设置数据
    fun setTabIndex(indexStatus: String, minuteHotKeys: MinuteHotKeys) {
        // Applies a stored period and indicator preset and marks the ids as kept. Clearing
        // isLoaded lets the tab listener reload when the tab is selected.
        isUpdateIndex = true
        this.indexStatus = indexStatus
        mKLineType = minuteHotKeys.klineType
        topIdx = minuteHotKeys.topIdx
        middleIdxFirst = minuteHotKeys.middleIdxFirst
        middleIdxSecond = minuteHotKeys.middleIdxSecond
        bottomIdx = minuteHotKeys.bottomIdx
        isLoaded = false
        // Selecting the tab goes through the tab listener, which reloads only if this detail tab
        // is marked active.
        stockTabView!!.setSelectedTab(true, mKLineType)
    }

    /**
     * An empty or unchanged code is ignored. Otherwise the new code is stored and isStockChanged
     * is set; stockChanged runs now if the fragment is visible, or later from a visibility
     * callback or onResume.
     */
    fun setStockCode(stockCode: String) {
        if (TextUtils.isEmpty(stockCode)) {
            return
        } else if (stockCode == this.stockCode) {
            return
        } else {
            this.stockCode = stockCode
            this.isStockIndex = stockCode.startsWith("zs")
            this.isStockChanged = true
            // When hidden, the reset and load wait for the next visibility callback.
            if (isFragmentVisible) {
                stockChanged()
            }
        }
    }

    private var mCache: ACache? = null

    companion object {

        /**
         * Argument key for the stock code.
         */
        private const val ARG_PARAM1 = "param1"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment StockSingleDetailFragment.
         */
        fun newInstance(stockCode: String?, indexParam: Array<String>?): StockSingleDetailFragment {
            // The indicator preset is stored only when given, and onCreate reads it back at
            // indexes 0 to 3.
            val fragment = StockSingleDetailFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, stockCode)
            if (indexParam != null) {
                args.putStringArray(CowboyTransDocument.INDEX_PARAM, indexParam)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
