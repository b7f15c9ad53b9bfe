/*
 * Shows a stock's trade-by-trade list in a RecyclerView, fetching one page at a time from the
 * analysis service and appending it. tradingDetail() runs in a main-thread coroutine: the blocking
 * call runs on IO, and the adapter is then updated back on the main thread. It is called once from
 * onCreate and again on each load-more pull. Each successful reply replaces historyIndex, and each
 * non-empty one advances pageNum. Both values go into the next request, so pages arrive strictly
 * in sequence. The job is cancelled in onDestroy so that pending work stops with the screen.
 */
package cn.ralrator.alph.stockview.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.stockview.adapter.StockVolumeDetailAdater
import cn.ralrator.alph.stockview.helper.PostRequestInterface
import cn.ralrator.alph.stockview.request.StockVolumeDetailRequest

import cn.welravio.library.kline.bean.TradingDetailModel

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 成交明细：逐笔成交列表，上拉加载更早的成交
 */
class StockVolumeDetailActivity : BaseActivity(), CoroutineScope {

    /**
     * Every launch here runs on the main thread under mJob, so cancelling mJob stops all of them.
     */
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main

    /**
     * Created in onCreate before the first launch. coroutineContext reads it, so launching earlier
     * would throw.
     */
    private lateinit var mJob: Job
    private lateinit var mAdapter: StockVolumeDetailAdater
    private lateinit var srlVolumeDetail: SmartRefreshLayout

    private var stockCode: String? = null
    /**
     * Value returned by the server: null on the first request, then replaced by every successful
     * reply.
     */
    private var historyIndex: String? = null
    /**
     * Page to request next. It starts at 1 and rises only after a non-empty page arrives.
     */
    private var pageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mJob = Job()
        setContentView(R.layout.activity_stock_volume_detail)
        stockCode = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.back_dark_selector)
        // When the stock name extra is missing, the title is just the suffix.
        toolbar.title = "${intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME) ?: ""}成交明细"
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        mAdapter = StockVolumeDetailAdater(ArrayList())
        val rvVolumeDetail = findViewById<RecyclerView>(R.id.rvVolumeDetail)
        rvVolumeDetail.layoutManager = LinearLayoutManager(this)
        rvVolumeDetail.adapter = mAdapter
        srlVolumeDetail = findViewById(R.id.srlVolumeDetail)
        srlVolumeDetail.setOnLoadmoreListener { tradingDetail() }
        // The progress dialog is shown only for the first load, but tradingDetail dismisses it
        // after every attempt.
        showProgressDialog()
        tradingDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        mJob.cancel()
    }

    private fun tradingDetail() {
        launch {
            try {
                // execute() blocks, so it runs on IO. Its result is returned to the main thread
                // before any view is touched.
                val service = withContext(Dispatchers.IO) {
                    PostRequestInterface.getInstance(CowboySetting.BASE_HUI_ANALYSIS)
                        .tradingDetail(StockVolumeDetailRequest(stockCode, historyIndex, pageNum.toString())).execute()
                }
                val response = service.body()?.response
                // A null body, a missing response and a non-success status all end in the toast
                // below.
                if (CowboyResponseStatus.SUCCESS_STATUS == response?.responseStatus?.status) {
                    mAdapter.preClose = response?.preClose
                    // historyIndex is taken from the reply even when the list is empty.
                    historyIndex = response?.historyIndex
                    val list = response?.tradingList
                    // A null or empty list turns off further load-more pulls, and pageNum is not
                    // advanced.
                    if (list.isNullOrEmpty()) {
                        srlVolumeDetail.setLoadmoreFinished(true)
                    } else {
                        pageNum++
                        val models = ArrayList<TradingDetailModel>()
                        list.forEach {
                            // Each trade is a comma-separated string, and its first four fields
                            // become the model. Missing fields become null and extra fields are
                            // ignored: "a,b" gives a, b, null, null.
                            val values = it.split(",")
                            models.add(TradingDetailModel(values.getOrNull(0), values.getOrNull(1),
                                values.getOrNull(2), values.getOrNull(3)))
                        }
                        mAdapter.data.addAll(models)
                        mAdapter.notifyDataSetChanged()
                    }
                } else {
                    showToast(response?.responseStatus?.statusInfo)
                }
            } catch (e: Exception) {
                showToast(R.string.no_network)
            }
            // Runs after success, server failure and caught exceptions alike, so the dialog and
            // the load-more spinner stop in each case.
            dismissDialog()
            srlVolumeDetail.finishLoadmore()
        }
    }
}
