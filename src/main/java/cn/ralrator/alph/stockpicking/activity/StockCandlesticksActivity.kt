/*
 * Lists candlestick-pattern stock pools and their stocks for one pattern chosen by the caller. The
 * function id extra picks the toolbar title and is passed on to the stock detail pages. The index
 * type extra goes to PoolInfoAsyncTask, whose reply reaches doMessage under POOL_INFO_HANDLER_KEY.
 * The adapter reports taps through the three OnItemClickListener callbacks that this class
 * implements.
 */
package cn.ralrator.alph.stockpicking.activity

import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.model.QuotesRankModel
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.stockpicking.adapter.StockSearchInfoAdapter
import cn.ralrator.alph.stockpicking.bean.PollingInfoResponse
import cn.ralrator.alph.stockpicking.bean.SearchInfo
import cn.ralrator.alph.utils.JumpEnum

/**
 * K线形态选股（空头/品字型）：形态对应的股票池与个股
 */
class StockCandlesticksActivity : BaseActivity(), StockSearchInfoAdapter.OnItemClickListener {

    private lateinit var mAdapter: StockSearchInfoAdapter
    /**
     * Read once in onCreate and forwarded unchanged on every stock tap; it is null if the caller
     * did not set it.
     */
    private var functionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_candlesticks)
        functionId = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_FUNCTION_ID)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.back_dark_selector)
        // Only the exact string "1" selects the first title; null or any other id gets the second.
        toolbar.title = if ("1" == functionId) "空头" else "品字型"
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        mAdapter = StockSearchInfoAdapter(ArrayList(), this)
        mAdapter.setViewTypeLayout()
        val rvCandlesticks = findViewById<RecyclerView>(R.id.rvCandlesticks)
        rvCandlesticks.layoutManager = LinearLayoutManager(this)
        rvCandlesticks.adapter = mAdapter
        showProgressDialog()
        PoolInfoAsyncTask(handler, intent.getStringExtra(CowboyTransDocument.indexType)).execute()
    }

    override fun doMessage(msg: Message) {
        super.doMessage(msg)
        if (msg.what != CowboyHandlerKey.POOL_INFO_HANDLER_KEY) return
        dismissDialog()
        val data = msg.data
        val response = data.getParcelable<PollingInfoResponse>("response")
        // Rows are replaced only on a success status with a non-null response. Otherwise
        // statusInfo is shown in a toast and the list keeps its current rows.
        if (CowboyResponseStatus.SUCCESS_STATUS == data.getString("status") && response != null) {
            mAdapter.setNewData(response.result)
        } else {
            showToast(data.getString("statusInfo"))
        }
    }

    override fun onItemClick(searchInfo: SearchInfo) {
        JumpEnum.goWebViewAct(searchInfo.url, searchInfo.webTitle, null, null)
    }

    override fun onItemOptionalClick(modelType: Int, model: StocksList, list: ArrayList<StocksList>) {
        // The tapped stock is forwarded together with the full list that the adapter passes in.
        JumpEnum.go2StockInfo(model.stockCode, model.stockName, functionId, list, "", "")
    }

    override fun onItemPoolClick(modelType: Int, model: QuotesRankModel, list: ArrayList<ArrayList<QuotesRankModel>>) {
        // Each inner list is one pool row, and only its first model supplies the name and code.
        // For example, rows [[A, a2], [B, b2]] become the list [A, B] that goes to the detail
        // page.
        val codes = ArrayList<StocksList>()
        list.forEach {
            codes.add(StocksList().apply {
                stockName = it[0].stockName
                stockCode = it[0].stockCode
            })
        }
        JumpEnum.go2StockInfo(model.stockCode, model.stockName, functionId, codes, "", "")
    }
}
