/*
 * Shows one stock's K-line chart, a strategy summary and a list of strategy entries, and refreshes
 * them on a timer while the fragment is visible. The stock code comes in through the fragment
 * arguments. The visible and resume callbacks start a single-thread scheduler and fetch the chart
 * settings; hiding or pausing shuts the scheduler down, and onDestroy cancels the coroutine job.
 * Each 5-second tick requests the strategy summary in a main-thread coroutine, and every twelfth
 * tick asks for new chart bars. Only a successful settings response triggers the first bar
 * request, and the chart's own load-more callback requests older bars.
 */
package cn.ralrator.alph.activity.marketResearch.diamondTopBottom

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.stockview.bean.KLineCurrentEntity
import cn.welravio.library.kline.bean.KLineDataResponse
import cn.welravio.library.kline.bean.KLineInfoResponse
import cn.welravio.library.kline.view.KLineView
import cn.ralrator.alph.R
import cn.ralrator.alph.activity.marketResearch.ShortStrategyBaseInfoRequest
import cn.ralrator.alph.fragment.BaseFragment
import cn.ralrator.alph.https.CowboyHttpsClientUtil
import cn.ralrator.alph.stockview.helper.PostRequestInterface
import cn.ralrator.alph.stockview.request.KLineDataRequest
import cn.ralrator.alph.stockview.request.KLineInfoRequest
import cn.ralrator.alph.utils.JumpEnum
import cn.ralrator.alph.utils.Utils

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.android.synthetic.main.fragment_diamond_top_bottom.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DiamondFragment : BaseFragment(), CoroutineScope, View.OnClickListener {
    /**
     * Null means no polling is running. serviceStart checks this so that repeated visible or
     * resume callbacks never create a second scheduler, and serviceCancel resets it so that a
     * later start builds a fresh one.
     */
    private var mServiceRequest: ScheduledExecutorService? = null
    /**
     * Counts scheduler ticks and is never reset, so after a restart the next bar refresh comes at
     * the next multiple of 12, not 12 ticks later.
     */
    private var pollingTimes = 0
    //图表周期 Day Min15 Min30 Min60
    private var mKLineType = "Day"
    private var mStockCode: String? = null
    /**
     * Address of the promotion page for the chart's selected primary index, taken from the chart
     * settings response and opened by the help button.
     */
    private var url: String? = ""
    private lateinit var diamondListAdapter: DiamondListAdapter
    /**
     * Only the help button is handled here. If the settings have not loaded, url may still be the
     * empty string or null.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.kLineHelp -> {
                JumpEnum.goWebViewAct(url, "", ",", "")
            }
        }
    }
    /**
     * Coroutines launched here run on the main thread under mJob, so cancelling mJob in onDestroy
     * stops any pending strategy request. mJob is lateinit, so nothing may launch before onCreate.
     */
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main
    private lateinit var mJob: Job
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mJob = Job()
        arguments?.let {
            mStockCode = it.getString(ARG_PARAM1)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_diamond_top_bottom, container, false)
    }

    /**
     * All three load callbacks do the same work. serviceStart ignores repeat calls, but
     * asyncStockKLineInfo clears and reloads the chart every time.
     */
    override fun lazyOnceLoad() {
        super.lazyOnceLoad()
        serviceStart()
        asyncStockKLineInfo()
    }

    override fun loadOnVisible() {
        super.loadOnVisible()
        serviceStart()
        asyncStockKLineInfo()
    }

    override fun loadOnResume() {
        super.loadOnResume()
        serviceStart()
        asyncStockKLineInfo()
    }

    /**
     * Only polling stops here; mJob stays alive so that loadOnVisible can start it again.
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

    override fun initEvent() {
        initStockView()

        initRecyleView()

    }

    private fun initRecyleView() {
        // The adapter starts empty and is filled by asyncShortStrategy through setNewData. Nested
        // scrolling is disabled, and the adapter must exist before the first strategy response
        // arrives.
        rvDiamond.layoutManager =  LinearLayoutManager(mActivity)
        rvDiamond.isNestedScrollingEnabled = false
        rvDiamond.setHasFixedSize(true)
        diamondListAdapter = DiamondListAdapter(ArrayList<DiamondStrategysBean>())
        rvDiamond.adapter = diamondListAdapter
    }
    private fun initStockView() {
        kLineHelp.setOnClickListener(this)
        kLineView.setOnShowInfoListener(object : KLineView.OnShowInfoListener {

            // For each touched bar, exactly one of the two info panels is shown with its data,
            // depending on which callback the chart fires.
            override fun onKLineInfoListener(kLineCurrentEntity: KLineCurrentEntity) {
                kLineInfoLayout.visibility = View.VISIBLE
                timeInfoLayout.visibility = View.GONE
                kLineInfoLayout.setData(kLineCurrentEntity)
            }

            override fun onTimeInfoListener(kLineCurrentEntity: KLineCurrentEntity) {
                kLineInfoLayout.visibility = View.GONE
                timeInfoLayout.visibility = View.VISIBLE
                timeInfoLayout.setData(kLineCurrentEntity)
            }
        })

        //隐藏切换图表和K线信息
        kLineView.setOnTabShowListener(object : KLineView.OnTabShowListener {
            override fun showTab(
                tabVisibility: Int?,
                kLineVisibility: Int?,
                timeVisibility: Int?
            ) {
                // A null argument leaves that view unchanged, and timeVisibility is not used at
                // all.
                if (tabVisibility != null) {
                    kTabView.visibility = tabVisibility
                }
                if (kLineVisibility != null) {
                    kLineInfoLayout.visibility = kLineVisibility
                }
            }
        })

        //加载更多K线数据
        kLineView.setOnLoadMoreListener(object : KLineView.OnLoadMoreListener {
            override fun onLoadMore(date: String) {
                // Requests bars older than the date the chart supplies. The response goes to
                // setKLineData tagged LOAD_MORE.
                asyncStockData(date = date, action = LOAD_MORE)
            }
        })

        kLineView.setOnIndexInfoClickListener(object : KLineView.OnIndexInfoClickListener {
            override fun onClick(url: String?, webTitle: String?) {
                // Null or empty addresses are ignored, so nothing opens.
                if (TextUtils.isEmpty(url)) return
                JumpEnum.goWebViewAct(url, "", ",", "")
            }

        })
    }

    private fun serviceStart() {
        if (mServiceRequest == null) {
            mServiceRequest = Executors.newSingleThreadScheduledExecutor()
            // With an initial delay of 0 the first tick runs at once, and each later tick starts 5
            // seconds after the previous one returns. A tick only launches or enqueues requests,
            // so it returns quickly.
            mServiceRequest?.scheduleWithFixedDelay(
                {
                    //每5秒执行一次
                    pollingTimes += 1
                    asyncShortStrategy()

                    // Ticks 12, 24, 36 and so on pass this check, which is about once a minute.
                    // Other chart types return early here, after the strategy request has already
                    // been sent.
                    if (pollingTimes % 12 == 0) {
                        when (mKLineType) {
                            "Day", "Min15", "Min30", "Min60" -> {
                            }
                            else -> {
                                return@scheduleWithFixedDelay
                            }
                        }

                        // latestDate is empty until the chart holds bars, so no refresh is sent
                        // before the first load succeeds.
                        if (!TextUtils.isEmpty(kLineView.latestDate)) {
                            //每1分钟更新一次K线数据
                            asyncStockData(action = LOAD_NEW, date = kLineView.latestDate, polling = "1")
                        }
                    }
                },
                0,
                5,
                TimeUnit.SECONDS
            )
        }
    }

    private fun serviceCancel() {
        // shutdown lets a tick that is already running finish but schedules no more ticks.
        mServiceRequest?.shutdown()
        mServiceRequest = null
    }
    private fun asyncShortStrategy() {
        launch {
            try {
                // The blocking execute() runs on the IO dispatcher, and the result comes back on
                // the main thread, where the views are updated.
                val response = withContext(Dispatchers.IO) {
                    PostRequestInterface.getInstance("https://api.example/").shortStrategyBaseInfo(
                        ShortStrategyBaseInfoRequest(
                            mStockCode,
                            "6"
                        )
                    ).execute()
                }


                // A failed HTTP call or any non-success status stops polling until the next
                // visible or resume callback restarts it.
                if (response?.isSuccessful == true && CowboyResponseStatus.SUCCESS_STATUS == response?.body()?.response?.responseStatus?.status) {
                    llRootShortStrategyFragment.visibility = View.VISIBLE
                    response.body()?.response?.let {
                        // The server can turn off further refreshes through isAllowedRefresh, but
                        // this response is still shown.
                        if (!it.isAllowedRefresh) {
                            serviceCancel()
                        }
                        stockBaseInfoStrategyFragment.setData(
                            it.expMinData,
                            it.strategyVo,
                            "6"
                        )

                        tvDeclareShortStrategyFragment.reset()
                        tvDeclareShortStrategyFragment.text = it.declare

                        diamondListAdapter.setNewData(it.diamondStrategys)
                        // The dashed divider is hidden whenever the strategy list is empty.
                        dashlineView.visibility = if (Utils.isListEmpty(it.diamondStrategys)) View.GONE else View.VISIBLE
                    }
                } else {
                    serviceCancel()
                }
            } catch (e: Exception) {
                // Any exception, network errors included, is logged and stops polling.
                Logi(e.message)
                serviceCancel()
            }
        }
    }

    private fun asyncStockKLineInfo() {
        // Nothing is requested without a stock code, and the bar requests read mStockCode with !!.
        if (TextUtils.isEmpty(mStockCode)) return
        val pri = CowboyHttpsClientUtil.getRetrofit("https://api.example/")
            .create(PostRequestInterface::class.java)
        // Old bars are cleared before the new settings load, so the chart never mixes two loads.
        kLineView.cleanKLineData()
        mStockCode?.let { stockCode ->
            pri.kLineInfoV4(
                KLineInfoRequest(
                    secuCode = stockCode,
                    symbolDate = mKLineType,
                    version = "6"
                )
            ).enqueue(object : Callback<KLineInfoResponse?> {
                override fun onResponse(
                    call: Call<KLineInfoResponse?>,
                    response: Response<KLineInfoResponse?>
                ) {
                    if (CowboyResponseStatus.SUCCESS_STATUS == response.body()?.response?.responseStatus?.status) {
                        response.body()?.response?.let { it ->
                            val indexInfo = it.indexInfo
                            val kLineInfo = it.klineInfo
                            if (indexInfo != null) {
                                // The index map is keyed by the selected primary index. If there
                                // is no matching entry, url becomes null and the help click passes
                                // null.
                                url = indexInfo[kLineInfo?.primaryIndexSelected]?.promotionUrl
                            }
                            kLineView?.setKLineInfo(it)
                        }
                        // The first bar load sends null for action, date and polling.
                        asyncStockData()
                    }
                }

                override fun onFailure(call: Call<KLineInfoResponse?>, t: Throwable) {
                    Log.e("STOCKAPP", "reqPostHttp onFailure: $t")
                }
            })

        }
    }

    /**
     * There are three callers. The first load passes all nulls, load-more passes LOAD_MORE with a
     * date, and the poller passes LOAD_NEW, the chart's latest date and polling "1". The action
     * goes on to setKLineData, so the chart can tell these loads apart.
     */
    private fun asyncStockData(
        action: String? = null,
        date: String? = null,
        polling: String? = null
    ) {
        val pri = CowboyHttpsClientUtil.getRetrofit("https://api.example/")
            .create(PostRequestInterface::class.java)
            pri.kLineData(
                KLineDataRequest(
                    mStockCode!!,
                    date,
                    action,
                    mKLineType,
                    "6",
                    polling = polling
                )
            ).enqueue(
                object : Callback<KLineDataResponse?> {
                    override fun onResponse(
                        call: Call<KLineDataResponse?>,
                        response: Response<KLineDataResponse?>
                    ) {
                        // A non-success status is dropped without a message, and transport
                        // failures are only logged.
                        if (CowboyResponseStatus.SUCCESS_STATUS == response.body()?.response?.responseStatus?.status) {
                            response.body()?.response?.let {
                                kLineView?.setKLineData(it, action, mKLineType)
                            }
                        }
                    }

                    override fun onFailure(call: Call<KLineDataResponse?>, t: Throwable) {
                        Log.e("STOCKAPP", "reqPostHttp onFailure: $t")
                    }
                })
    }
    companion object {
        /**
         * Bundle key under which newInstance stores the stock code and onCreate reads it.
         */
        private const val ARG_PARAM1 = "param1"
        /**
         * Action codes sent in KLineDataRequest and passed to setKLineData: "1" for the newest
         * bars and "2" for older ones.
         */
        const val LOAD_NEW = "1"
        const val LOAD_MORE = "2"

        /**
         *
         * @param stockCode 股票代码
         */
        @JvmStatic
        fun newInstance(stockCode: String) =
            DiamondFragment().apply {
                // Storing the code in the arguments lets onCreate read it back into mStockCode.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, stockCode)
                }
            }
    }
}
