/*
 * Shows one stock's short-term strategy panel beside a chart that switches between an intraday
 * minute view and several K-line periods, loading each from the network and refreshing on a timer.
 * The stock code comes from the fragment arguments. initEvent wires the chart listeners and the
 * tab bar, and the load hooks start a single-thread scheduler and send the first query. The
 * scheduler refreshes the strategy every 5 seconds and, on every 12th tick, refreshes the minute
 * data or adds the newest bars for the daily and minute periods. The fields mKLineType, tabId,
 * showTimes and pollingTimes carry the chart mode between tab callbacks, the timer and the
 * requests, while url and productWebTitle hold the help page the server last reported.
 */
package cn.ralrator.alph.activity.marketResearch

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.stockview.bean.KLineCurrentEntity
import cn.welravio.library.kline.bean.KLineDataResponse
import cn.welravio.library.kline.bean.KLineInfoResponse
import cn.welravio.library.kline.bean.TabModel
import cn.welravio.library.kline.view.CBAlignTextView
import cn.welravio.library.kline.view.KLineInfoView
import cn.welravio.library.kline.view.KLineView
import cn.welravio.library.kline.view.StockBasicInfoStrategy
import cn.welravio.library.kline.view.StockTabView
import cn.welravio.library.kline.view.TimeInfoView
import cn.ralrator.alph.R
import cn.ralrator.alph.activity.WebViewActivity
import cn.ralrator.alph.customview.CustomKLineWindow
import cn.ralrator.alph.fragment.BaseFragment
import cn.ralrator.alph.https.CowboyHttpsClientUtil
import cn.ralrator.alph.stockview.helper.PostRequestInterface
import cn.ralrator.alph.stockview.request.KLineDataRequest
import cn.ralrator.alph.stockview.request.KLineInfoRequest
import cn.ralrator.alph.stockview.request.StockMinRequest
import cn.ralrator.alph.stockview.response.MinResponse
import cn.ralrator.alph.utils.ActivityUtils

import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own click listener and as the dismiss listener of the folded period window. The
 * coroutine scope lets asyncShortStrategy launch main-thread work that is tied to mJob.
 */
class ShortStrategyFragment : BaseFragment(), CoroutineScope, CustomKLineWindow.OnDismissListener,
    View.OnClickListener {
    companion object {
        /**
         * LOAD_NEW is sent by the timer along with the chart's latest date, and LOAD_MORE by the
         * chart's load-more callback along with the date the chart reports. The first load sends
         * no action at all.
         */
        const val LOAD_NEW = "1"
        const val LOAD_MORE = "2"

        private const val ARG_PARAM1 = "param1"

        /**
         * Stores the stock code under ARG_PARAM1 so onCreate can read it back into mStockCode.
         * Fragment arguments survive recreation by the system.
         */
        @JvmStatic
        fun newInstance(stockCode: String): ShortStrategyFragment {
            return ShortStrategyFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, stockCode)
                }
            }
        }
    }

    /**
     * Closing the folded period window does nothing here; the chosen entry arrives through
     * sendResult.
     */
    override fun onDismiss() {
    }

    /**
     * 生命周期管理
     */
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main
    /**
     * Created in onCreate and cancelled in onDestroy, so coroutines launched through
     * coroutineContext end with the fragment. Reading coroutineContext before onCreate throws,
     * because this property is lateinit.
     */
    private lateinit var mJob: Job
    /**
     * Null whenever polling is stopped. serviceStart builds a scheduler only when this is null, so
     * repeated visibility and resume hooks never add a second timer. serviceCancel shuts it down
     * and clears it.
     */
    private var mServiceRequest: ScheduledExecutorService? = null
    private var customKLineWindow: CustomKLineWindow? = null

    internal var mStockCode: String? = null

    /**
     * 请求定时器轮询次数
     */
    private var pollingTimes: Int = 0

    /**
     * 当前是否是分时
     */
    private var showTimes: Boolean = false

    /**
     * Index of the entry chosen in the folded window, or -1 while a visible tab is active. It is
     * passed to setWindowData so the window can mark that entry.
     */
    private var selectIndex: Int = -1

    /**
     * Encodes the chart period: 0 is Times, 1 Day, 2 Week, and 3 and above a folded entry at index
     * tabId - 3, so Min15 is 3 and Month is 6. queryKResponse branches on 0.
     */
    private var tabId = 1

    /**
     * Period code sent with every K-line request and checked by the timer. It holds the type
     * string of the last tab chosen.
     */
    private var mKLineType = "Day"

    /**
     * The more label opens the folded period window anchored at itself. The help icon opens the
     * page in url with the stored title, both set by the latest info or minute response.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tabMoreView -> customKLineWindow?.showWindow(v)
            R.id.kLineHelp ->{
                ActivityUtils.skipActivity(context, url, "", productWebTitle, "")
            }
        }
    }

    /**
     * Receives the folded entry the user picked. For example, position 1 gives selectIndex 1 and
     * tabId 4, which initKlineTab maps back to tabHides[1]. The label shows the entry's text and
     * is marked selected, and the tab bar selects that type as a folded tab.
     */
    override fun sendResult(text: String?, position: Int, kLineShowModel: TabModel?) {
        selectIndex = position
        tabId = position + 3
        requireView().findViewById<TextView>(R.id.tabMoreView).text = text
        requireView().findViewById<TextView>(R.id.tabMoreView).isSelected = true
        kLineShowModel?.let {
            requireView().findViewById<StockTabView>(R.id.stockTabView)
                .setSelectedTab(false, it.type)
        }
    }

    /**
     * Reads the stock code before any view exists. A missing bundle leaves mStockCode null, and
     * then every request method returns early.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mJob = Job()
        arguments?.let {
            mStockCode = it.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_short_strategy, container, false)
    }

    /**
     * The first visible load shows the progress dialog, which strategy and K-line responses
     * dismiss. Later hooks restart polling and query without showing it.
     */
    override fun lazyOnceLoad() {
        super.lazyOnceLoad()
        showProgressDialog()
        serviceStart()
        queryKResponse()
    }

    override fun loadOnVisible() {
        super.loadOnVisible()
        serviceStart()
        queryKResponse()
    }

    override fun loadOnResume() {
        super.loadOnResume()
        serviceStart()
        queryKResponse()
    }

    /**
     * Leaving view and pausing both stop the timer, so no polling runs while the chart is not
     * shown.
     */
    override fun onInvisible() {
        super.onInvisible()
        serviceCancel()
    }

    override fun onPause() {
        super.onPause()
        serviceCancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        mJob.cancel()
    }

    /**
     * The window must exist before initKlineTab runs, because that method calls setWindowData on
     * it through a non-null assertion.
     */
    override fun initEvent() {
        customKLineWindow = CustomKLineWindow(mContext, this)
        initStockView()
        initKlineTab()
    }

    /**
     * 实例化StockTabView
     */
    private fun initKlineTab() {
        requireView().findViewById<TextView>(R.id.tabMoreView).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.kLineHelp).setOnClickListener(this)


        //顶部标签页
        val tabIndicators = ArrayList<TabModel>()
        // Visible tabs; their order in this list matches tabId 0 to 2.
        tabIndicators.add(TabModel("Times", "分时", "持仓带"))
        tabIndicators.add(TabModel("Day", "日K", null))
        tabIndicators.add(TabModel("Week", "周K", null))

        // Periods folded behind the more label; each one's index plus 3 gives its tabId.
        val tabHides = ArrayList<TabModel>()
        tabHides.add(TabModel("Min15", "15分", null))
        tabHides.add(TabModel("Min30", "30分", null))
        tabHides.add(TabModel("Min60", "60分", null))
        tabHides.add(TabModel("Month", "月K", null))

        //折叠弹窗页面
        customKLineWindow!!.setWindowData(tabHides, selectIndex)

        requireView().findViewById<StockTabView>(R.id.stockTabView).setmTitles(tabIndicators)
        // Restores the selection from tabId. The default 1 selects Day, and 5 selects tabHides[2],
        // Min60.
        if (tabId < tabIndicators.size) {
            requireView().findViewById<StockTabView>(R.id.stockTabView)
                .setSelectedTab(true, tabIndicators[tabId].type)
        } else {
            requireView().findViewById<StockTabView>(R.id.stockTabView)
                .setSelectedTab(false, tabHides[tabId - tabIndicators.size].type)
        }

        //初始化标签页
        requireView().findViewById<StockTabView>(R.id.stockTabView).setOnTabChangeListener(
            object : StockTabView.OnTabChangeListener {
                // isShow is true when a visible tab was chosen. In that case the folded selection
                // is cleared and the more label reset before the chart switches.
                override fun OnTabChanged(isShow: Boolean, tabType: String) {
                    if (isShow) {
                        selectIndex = -1
                        requireView().findViewById<TextView>(R.id.tabMoreView).setText(R.string.home_page_more)
                        requireView().findViewById<TextView>(R.id.tabMoreView).isSelected = false
                        customKLineWindow!!.setWindowData(tabHides, selectIndex)
                    }

                    mKLineType = tabType

                    // The Times branch clears the bars and switches to the minute layout and
                    // icons. It also resets the tick count, so the next minute refresh from the
                    // timer comes 12 ticks later.
                    if (tabType == "Times") {
                        tabId = 0
                        //分时
                        requireView().findViewById<KLineView>(R.id.kLineView)
                            ?.setIndexViewShow(View.GONE, View.VISIBLE, View.VISIBLE,View.GONE,View.GONE)
                        requireView().findViewById<KLineView>(R.id.kLineView)?.cleanKLineData()

                        requireView().findViewById<TextView>(R.id.reducePositionView)
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.reduce_position_icon,0,0,0)
                        requireView().findViewById<TextView>(R.id.takePositionView)
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.take_position_icon,0,0,0)
                        requireView().findViewById<TextView>(R.id.shortPositionView)
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.short_position_icon,0,0,0)
                        requireView().findViewById<TextView>(R.id.addPositionView)
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_potion_icon,0,0,0)

                        showTimes = true
                        requireView().findViewById<KLineView>(R.id.kLineView).showTimes = true
                        pollingTimes = 0
                        getMultiMinData()
                    } else {
                        // Folded periods keep the tabId that sendResult set; only Day and Week are
                        // mapped here.
                        if (tabType == "Day") {
                            tabId = 1
                        } else if (tabType == "Week") {
                            tabId = 2
                        }

                        requireView().findViewById<KLineView>(R.id.kLineView)?.cleanKLineData()
                        requireView().findViewById<KLineView>(R.id.kLineView)?.showTimes = false
                        requireView().findViewById<KLineView>(R.id.kLineView)
                            ?.setIndexViewShow(View.VISIBLE, View.GONE, View.VISIBLE,View.GONE,View.GONE)

                        requireView().findViewById<TextView>(R.id.reducePositionView)
                            .setCompoundDrawablesWithIntrinsicBounds(R.mipmap.reduce_position,0,0,0)
                        requireView().findViewById<TextView>(R.id.takePositionView)
                            .setCompoundDrawablesWithIntrinsicBounds(R.mipmap.take_position,0,0,0)
                        requireView().findViewById<TextView>(R.id.shortPositionView)
                            .setCompoundDrawablesWithIntrinsicBounds(R.mipmap.short_position,0,0,0)
                        requireView().findViewById<TextView>(R.id.addPositionView)
                            .setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_position,0,0,0)
                        requireView().findViewById<KLineView>(R.id.kLineView).showTimes = false
                        showTimes = false
                        // K-line periods load the info first, and its response then requests the
                        // bars.
                        asyncStockKLineInfo()
                    }
                }
            }
        )
    }

    /**
     * 初始化K线视图的各项监听
     */
    private fun initStockView() {
        //1.设置K线滑动监听
        requireView().findViewById<KLineView>(R.id.kLineView)
            ?.setOnShowInfoListener(
                object : KLineView.OnShowInfoListener {
                    // A touched bar shows its values in the K-line info row and hides the time
                    // row; onTimeInfoListener does the reverse for minute points.
                    override fun onKLineInfoListener(kLineCurrentEntity: KLineCurrentEntity) {
                        requireView().findViewById<KLineInfoView>(R.id.kLineInfoLayout).visibility =
                            View.VISIBLE
                        requireView().findViewById<TimeInfoView>(R.id.timeInfoLayout).visibility =
                            View.GONE
                        requireView().findViewById<KLineInfoView>(R.id.kLineInfoLayout)
                            .setData(kLineCurrentEntity)
                    }

                    override fun onTimeInfoListener(kLineCurrentEntity: KLineCurrentEntity) {
                        requireView().findViewById<KLineInfoView>(R.id.kLineInfoLayout).visibility =
                            View.GONE
                        requireView().findViewById<TimeInfoView>(R.id.timeInfoLayout).visibility =
                            View.VISIBLE
                        requireView().findViewById<TimeInfoView>(R.id.timeInfoLayout)
                            .setData(kLineCurrentEntity)
                    }
                }
            )


        //2.设置K线标签的显示隐藏
        requireView().findViewById<KLineView>(R.id.kLineView)
            ?.setOnTabShowListener(
                object : KLineView.OnTabShowListener {
                    // A null argument leaves its view unchanged.
                    override fun showTab(tabVisibility: Int?, kLineVisibility: Int?, timeVisibility: Int?) {
                        tabVisibility?.let {
                            requireView().findViewById<StockTabView>(R.id.stockTabView).visibility =
                                tabVisibility
                        }
                        kLineVisibility?.let {
                            requireView().findViewById<KLineInfoView>(R.id.kLineInfoLayout).visibility =
                                kLineVisibility
                        }
                        timeVisibility?.let {
                            requireView().findViewById<TimeInfoView>(R.id.timeInfoLayout).visibility =
                                timeVisibility
                        }
                    }
                }
            )

        //3.设置KLineView的加载更多
        requireView().findViewById<KLineView>(R.id.kLineView)?.setOnLoadMoreListener(
            object : KLineView.OnLoadMoreListener {
                // The chart supplies the date when it needs more bars.
                override fun onLoadMore(date: String) {
                    asyncStockData(LOAD_MORE, date, null)
                }
            }
        )

        requireView().findViewById<KLineView>(R.id.kLineView)?.setOnIndexInfoClickListener(
            object : KLineView.OnIndexInfoClickListener {
                override fun onClick(url: String?, webTitle: String?) {
                    // Empty links are ignored. Otherwise the page opens with the url and title
                    // passed as extras.
                    if (TextUtils.isEmpty(url)) return
                    val intent = Intent()
                    intent.setClass(context, WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("title", webTitle)
                    startActivity(intent)
                }
            }
        )
    }

    /**
     * 开启定时器
     */
    private fun serviceStart() {
        if (mServiceRequest == null) {
            mServiceRequest = Executors.newSingleThreadScheduledExecutor()
            // The first run starts at once, and each later run starts 5 seconds after the previous
            // one ends. Every run refreshes the strategy. Every 12th run, at pollingTimes 12, 24
            // and so on, also refreshes the chart, about once a minute.
            mServiceRequest!!.scheduleWithFixedDelay({
                pollingTimes += 1
                val isTenPolling = pollingTimes % 12 == 0
                asyncShortStrategy()
                if (isTenPolling) {
                    if (showTimes) {   // 分时轮询
                        getMultiMinData()
                    } else {
                        // 除分时以外其他轮询每1分钟调用
                        when (mKLineType) {
                            "Day", "Min15", "Min30", "Min60" -> {
                                if (!TextUtils.isEmpty(requireView().findViewById<KLineView>(R.id.kLineView)?.latestDate)) {
                                    asyncStockData(LOAD_NEW, requireView().findViewById<KLineView>(R.id.kLineView)?.latestDate, "1")
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }, 0, 5, TimeUnit.SECONDS)
        }
    }

    /**
     * 关闭定时器
     */
    internal fun serviceCancel() {
        // shutdown stops later runs but lets a run already in progress finish. Clearing the field
        // lets serviceStart build a fresh scheduler.
        if (null != mServiceRequest) {
            mServiceRequest!!.shutdown()
        }
        mServiceRequest = null
    }

    /**
     * tabId 0 means the minute view. Any other value goes through the info request, which then
     * chains to the data request.
     */
    private fun queryKResponse() {
        if (tabId == 0) {
            getMultiMinData()
        } else {
            asyncStockKLineInfo()
        }
    }

    /**
     * 请求短线策略信息
     */
    private fun asyncShortStrategy() {
        // Runs on the main dispatcher taken from coroutineContext. The blocking call moves to IO,
        // and the result is handled back on main.
        launch {
            try {
                val withContext = withContext(Dispatchers.IO) {
                    PostRequestInterface.getInstance("https://stock-api.example/")
                        .shortStrategyBaseInfo(ShortStrategyBaseInfoRequest(mStockCode, "4")).execute()
                }
                dismissDialog()
                // A success status shows the panel, and an isAllowedRefresh of false from the
                // server stops polling. Any other outcome, whether an HTTP error, another status
                // or an exception, also stops polling until the next start.
                if (withContext.isSuccessful) {
                    if (CowboyResponseStatus.SUCCESS_STATUS == withContext.body()?.response?.responseStatus?.status) {
                        requireView().findViewById<ConstraintLayout>(R.id.llRootShortStrategyFragment).visibility = View.VISIBLE
                        withContext.body()?.response?.let {
                            if (!it.isAllowedRefresh) {
                                serviceCancel()
                            }

                            // Strategy data is shown with the code "4", the same code every
                            // request in this class sends.
                            requireView().findViewById<StockBasicInfoStrategy>(R.id.stockBaseInfoStrategyFragment).setData(it.expMinData, it.strategyVo, "4")
                            requireView().findViewById<CBAlignTextView>(R.id.tvDeclareShortStrategyFragment).reset()
                            requireView().findViewById<CBAlignTextView>(R.id.tvDeclareShortStrategyFragment).text = it.declare
                        }
                        return@launch
                    }
                }
                serviceCancel()
            } catch (e: Exception) {
                dismissDialog()
                Logi(e.message)
                serviceCancel()
            }
        }
    }

    /**
     * Help link and title used by the help icon. They are overwritten by each info response, from
     * the selected primary index, and by each minute response.
     */
    private var url: String? = ""
    private var productWebTitle: String? = ""

    /**
     * 请求K线基本信息
     */
    private fun asyncStockKLineInfo() {

        if (TextUtils.isEmpty(mStockCode)) return
        val pri = CowboyHttpsClientUtil.getRetrofit("https://stock-api.example/")
            .create(PostRequestInterface::class.java)
        pri.kLineInfoV4(KLineInfoRequest(mStockCode!!, mKLineType, "", "", "", "", "4", null))
            .enqueue(
                object : Callback<KLineInfoResponse> {
                    // Callbacks can arrive after the view is gone, so the view is checked before
                    // anything is shown.
                    override fun onResponse(call: Call<KLineInfoResponse>, response: Response<KLineInfoResponse>) {
                        dismissDialog()
                        val status = response.body()?.response?.responseStatus?.status
                        if (CowboyResponseStatus.SUCCESS_STATUS != status) {
                            return
                        }
                        if (this@ShortStrategyFragment.view == null) return
                        response.body()?.let { (kLineInfo) ->
                            val indexInfo = kLineInfo.indexInfo
                            val klineInfo = kLineInfo.klineInfo
                            // The selected primary index picks which entry of indexInfo supplies
                            // the help link. A missing entry sets url and title to null.
                            val patTag = klineInfo?.primaryIndexSelected
                            if (indexInfo != null) {
                                url = indexInfo[patTag]?.promotionUrl
                                productWebTitle = indexInfo[patTag]?.webTitle
                            }
                            requireView().findViewById<KLineView>(R.id.kLineView)?.setKLineInfo(kLineInfo)
                            // Bars are requested only after the info arrives, with no action, date
                            // or polling flag, as a fresh load.
                            asyncStockData(null, null, null)
                        }
                    }

                    override fun onFailure(call: Call<KLineInfoResponse>, t: Throwable) {
                        Log.e("COWBOY", "reqPostHttp onFailure: $t")
                    }
                })
    }

    /**
     * 请求K线数据
     */
    private fun asyncStockData(action: String?, tradeDate: String?, polling: String?) {
        // action is null for the first load, LOAD_NEW for polling and LOAD_MORE for scrolling. The
        // same value goes on to setKLineData.
        if (TextUtils.isEmpty(mStockCode)) return

        val pri = CowboyHttpsClientUtil.getRetrofit("https://stock-api.example/")
            .create(PostRequestInterface::class.java)

        pri.kLineData(KLineDataRequest(mStockCode!!, tradeDate, action, mKLineType, "4", null, polling))
            .enqueue(
                object : Callback<KLineDataResponse> {
                    override fun onResponse(call: Call<KLineDataResponse>, response: Response<KLineDataResponse>) {
                        dismissDialog()
                        val status = response.body()?.response?.responseStatus?.status
                        if (CowboyResponseStatus.SUCCESS_STATUS != status) {
                            return
                        }
                        // A late response after the view is destroyed is dropped.
                        if (this@ShortStrategyFragment.view == null) return
                        response.body()?.let { (kLineData) ->
                            requireView().findViewById<KLineView>(R.id.kLineView)?.setKLineData(kLineData, action, mKLineType)
                        }
                    }

                    override fun onFailure(call: Call<KLineDataResponse>, t: Throwable) {
                        Log.e("COWBOY", "reqPostHttp onFailure: $t")
                    }
                })
    }

    /**
     * 获取分时数据
     */
    private fun getMultiMinData() {
        if (TextUtils.isEmpty(mStockCode)) return
        val pri = CowboyHttpsClientUtil.getRetrofit("https://stock-api.example/")
            .create(PostRequestInterface::class.java)
        pri.stockMin(StockMinRequest(mStockCode!!, "4", null))
            .enqueue(object : Callback<MinResponse> {
                // This callback does not check the status or dismiss the dialog. A null body
                // passes nulls to setTimeData and to the help fields.
                override fun onResponse(call: Call<MinResponse>, response: Response<MinResponse>) {
                    if (this@ShortStrategyFragment.view == null) return
                    val minLineMainVo = response.body()?.response?.minlineMainVo
                    requireView().findViewById<KLineView>(R.id.kLineView)?.setTimeData(
                        minLineMainVo, response.body()?.response?.middleIdxFirstVo, View.GONE)
                    url = minLineMainVo?.url
                    productWebTitle = minLineMainVo?.webTitle
                }

                // Failures are ignored; the timer asks again on its next minute tick while the
                // minute view is shown.
                override fun onFailure(call: Call<MinResponse>, t: Throwable) {
                }
            })
    }
}

/** Fragment.requireView() of later support libraries; 28.0.0 lacks it. */
private fun android.support.v4.app.Fragment.requireView(): View =
    view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView()")
