/*
 * Screen that shows a stock pool table. onCreate reads the request parameters from the Intent,
 * sets up the panel and asks for the first page. doMessage takes the handler reply, sets the title
 * and time stamp, and hands the response to setStockPanel.
 */
package cn.ralrator.alph.stockview.activity

import android.os.Bundle
import android.os.Message
import android.support.v7.widget.Toolbar

import cn.ralrator.alph.R
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.utils.AsyncUtil
import cn.ralrator.alph.utils.JumpEnum

import cn.welravio.stockpool.ScrollablePanel

/**
 * 价值/活跃/排行股票列表：表格展示，表头可排序，滚动按区间加载
 */
class StockAnalysisListActivity : StockPoolPanelActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var scrollPanel: ScrollablePanel

    private var url: String = ""
    private var stockCode: String? = null
    private var poolType: String? = null
    private var optionType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_analysis_list)
        // A missing url extra becomes an empty string because the field is non-null.
        url = intent.getStringExtra("url") ?: ""
        stockCode = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE)
        poolType = intent.getStringExtra(CowboyTransDocument.POOL_TYPE)
        optionType = intent.getStringExtra(CowboyTransDocument.OPTION_TYPE)
        toolbar = findViewById(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.back_dark_selector)
        // The title stays blank until the response supplies one.
        toolbar.title = ""
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        scrollPanel = findViewById(R.id.scrollPanelStockAnalysisList)
        initStockPanel(scrollPanel)
        showProgressDialog()
        stockPool()
    }

    override fun stockPool() {
        // isFirstRequest is always true from here. The sort order comes from the panel adapter,
        // the range from fromIndex and toIndex, and timeStamp from the last response.
        AsyncUtil.stockAnalysisAsync(handler, url, stockCode, poolType, true,
            mAdapterStockPool.mSortType, mAdapterStockPool.mSort, fromIndex, toIndex, optionType, timeStamp)
    }

    override fun goStock(stockCode: String?, stockName: String?, codes: ArrayList<StocksList>) {
        JumpEnum.go2StockInfo(stockCode, stockName, "", codes, "", "")
    }

    override fun doMessage(msg: Message) {
        super.doMessage(msg)
        // Messages that stockPoolResponse does not turn into a response stop here, after the base
        // class has already handled them.
        val response = stockPoolResponse(msg) ?: return
        toolbar.title = response.title
        // The stored time stamp is sent with the next stockPool request.
        timeStamp = response.timeStamp
        setStockPanel(scrollPanel, findViewById(R.id.ll_loading_result), response)
    }
}
