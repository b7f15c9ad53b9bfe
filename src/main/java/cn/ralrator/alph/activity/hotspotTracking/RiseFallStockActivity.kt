/*
 * Shows the paged rise-stop or fall-stop stock list, chosen by a boolean extra, and loads the next
 * page each time the refresh layout asks for more. riseFallList sends list type "3" for rise or
 * "4" for fall, together with pageNum. A non-empty page is appended and advances pageNum, and an
 * empty page marks loading as finished. Requests run in coroutines tied to mJob, which onDestroy
 * cancels.
 */
package cn.ralrator.alph.activity.hotspotTracking

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.stockview.helper.PostRequestInterface
import cn.ralrator.alph.utils.JumpEnum

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 涨停/跌停分析列表，上拉按页加载
 */
class RiseFallStockActivity : BaseActivity(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main

    private lateinit var mJob: Job
    private lateinit var mAdapter: HotTrackRiseFallAdapter
    private lateinit var srlRiseFall: SmartRefreshLayout

    /**
     * Defaults to true when the extra is missing. It is read once before the adapter is built, so
     * it stays fixed for the screen's life.
     */
    private var isRiseStock = true
    /**
     * 1-based number of the next page to request. It advances only after a non-empty successful
     * page, so a failed request retries the same page on the next load-more.
     */
    private var pageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mJob = Job()
        setContentView(R.layout.activity_rise_fall_stock)
        isRiseStock = intent.getBooleanExtra(CowboyTransDocument.IS_RISE_STOP_ANA, true)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.back_dark_selector)
        toolbar.title = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_TITLE)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        mAdapter = HotTrackRiseFallAdapter(isRiseStock, ArrayList())
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // The adapter toggles the reason text for that row itself.
                R.id.tvReasonRiseFallItem -> mAdapter.clickReasonTxtByPosition(position)
                R.id.tvStockNameFallItem -> {
                    val stock = mAdapter.data[position]
                    // Collects the name and code of every loaded row so the stock screen can move
                    // through the whole list. For example, with 20 rows loaded, the detail screen
                    // gets those 20 plus the tapped stock's code and name.
                    val stockList = ArrayList<StocksList>()
                    mAdapter.data.forEach {
                        stockList.add(StocksList().apply {
                            stockName = it.stockName
                            stockCode = it.stockCode
                        })
                    }
                    JumpEnum.go2StockInfo(stock.stockCode, stock.stockName, "", stockList, "", "")
                }
            }
        }
        val rvRiseFall = findViewById<RecyclerView>(R.id.rvRiseFall)
        rvRiseFall.layoutManager = LinearLayoutManager(this)
        rvRiseFall.adapter = mAdapter
        srlRiseFall = findViewById(R.id.srlRiseFall)
        // Each load-more gesture requests the page held in pageNum at that moment.
        srlRiseFall.setOnLoadmoreListener { riseFallList() }
        showProgressDialog()
        riseFallList()
    }

    override fun onDestroy() {
        super.onDestroy()
        mJob.cancel()
    }

    private fun riseFallList() {
        launch {
            try {
                val service = withContext(Dispatchers.IO) {
                    PostRequestInterface.getInstance(CowboySetting.BASE_HUI_ANALYSIS)
                        .riseFallList(RiseFallListRequest(if (isRiseStock) "3" else "4", pageNum)).execute()
                }
                val response = service.body()?.response
                if (CowboyResponseStatus.SUCCESS_STATUS == response?.responseStatus?.status) {
                    // isNullOrEmpty covers both a missing and an empty list. For example, if page
                    // 3 comes back empty, further load-more is switched off and pageNum stays at
                    // 3.
                    if (response?.stockList.isNullOrEmpty()) {
                        srlRiseFall.setLoadmoreFinished(true)
                    } else {
                        pageNum++
                        mAdapter.appendDatas(response?.stockList)
                    }
                } else {
                    showToast(response?.responseStatus?.statusInfo)
                }
            } catch (e: Exception) {
                showToast(R.string.no_network)
            }
            // Sits after the try/catch, so it runs after a success, a failed status or a caught
            // exception. This closes both the initial progress dialog and the load-more indicator.
            dismissDialog()
            srlRiseFall.finishLoadmore()
        }
    }
}
