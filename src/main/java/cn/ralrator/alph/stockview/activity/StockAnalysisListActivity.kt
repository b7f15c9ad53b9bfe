package cn.ralrator.alph.stockview.activity

import android.os.Bundle
import android.os.Message
import android.support.v7.widget.Toolbar
import android.view.View

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.stockview.response.AnalysisResponse
import cn.ralrator.alph.utils.AsyncUtil
import cn.ralrator.alph.utils.JumpEnum
import cn.ralrator.alph.utils.MobileUtils
import cn.ralrator.alph.utils.Utils

import cn.welravio.stockpool.ScrollPanelAdapter
import cn.welravio.stockpool.ScrollablePanel

/**
 * 价值/活跃/排行股票列表：表格展示，表头可排序，滚动按区间加载
 */
class StockAnalysisListActivity : BaseActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var scrollPanel: ScrollablePanel
    private lateinit var mAdapterStockPool: ScrollPanelAdapter

    private var url: String = ""
    private var stockCode: String? = null
    private var poolType: String? = null
    private var optionType: String? = null
    private var fromIndex = 0
    private var toIndex = 29
    private var timeStamp: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_analysis_list)
        url = intent.getStringExtra("url") ?: ""
        stockCode = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE)
        poolType = intent.getStringExtra(CowboyTransDocument.POOL_TYPE)
        optionType = intent.getStringExtra(CowboyTransDocument.OPTION_TYPE)
        toolbar = findViewById(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.back_dark_selector)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        val paddingHor = Utils.dip2px(100f)
        mAdapterStockPool = ScrollPanelAdapter(this, paddingHor, MobileUtils.getItemWidth(this, paddingHor))
        mAdapterStockPool.mOnStockPoolItemClickListener = object : ScrollPanelAdapter.OnPositionStockPoolItemClickListener {
            override fun onStockPoolStockClick(row: Int) = goStockInfo(row)

            override fun onStockPoolIndexClick(column: Int) {
                mAdapterStockPool.clickStockPoolIndexItem(column)
                stockAnalysisList()
            }

            override fun onStockPoolDataClick(row: Int, column: Int) = goStockInfo(row)
        }
        scrollPanel = findViewById(R.id.scrollPanelStockAnalysisList)
        scrollPanel.setPanelAdapter(mAdapterStockPool)
        scrollPanel.setOnFinishScrollListener(object : ScrollablePanel.OnFinishScrollListener {
            override fun requestService(fromIndex: Int, toIndex: Int) {
                this@StockAnalysisListActivity.fromIndex = fromIndex
                this@StockAnalysisListActivity.toIndex = toIndex
                stockAnalysisList()
            }

            override fun isScrolling() {
            }
        })
        showProgressDialog()
        stockAnalysisList()
    }

    private fun stockAnalysisList() {
        AsyncUtil.stockAnalysisAsync(handler, url, stockCode, poolType, true,
            mAdapterStockPool.mSortType, mAdapterStockPool.mSort, fromIndex, toIndex, optionType, timeStamp)
    }

    private fun goStockInfo(row: Int) {
        val stocks = mAdapterStockPool.mStocks
        val codes = ArrayList<StocksList>()
        stocks.forEach {
            codes.add(StocksList().apply {
                stockName = it[0].stockName
                stockCode = it[0].stockCode
            })
        }
        JumpEnum.go2StockInfo(stocks[row][0].stockCode, stocks[row][0].stockName, "", codes, "", "")
    }

    override fun doMessage(msg: Message) {
        super.doMessage(msg)
        if (msg.what != CowboyHandlerKey.STOCK_POOL) return
        dismissDialog()
        val bundle = msg.data
        val response = bundle.getParcelable<AnalysisResponse>("response")
        if ("10000" != bundle.getString("status") || response == null) {
            showToast(bundle.getString("statusInfo"))
            return
        }
        toolbar.title = response.title
        timeStamp = response.timeStamp
        scrollPanel.setDeclare(response.declare)
        val data = response.data
        val empty = data?.stockList.isNullOrEmpty()
        scrollPanel.visibility = if (empty) View.GONE else View.VISIBLE
        findViewById<View>(R.id.ll_loading_result).visibility = if (empty) View.VISIBLE else View.GONE
        if (data != null && !empty && !data.headInfo.isNullOrEmpty()) {
            mAdapterStockPool.stocksSize = data.size
            mAdapterStockPool.setIndexs(data.headInfo)
            mAdapterStockPool.setCurrentData(data.stockList?.toMutableList(), data.fromIndex, data.toIndex)
            scrollPanel.notifyDataSetChanged()
        }
    }
}
