package cn.ralrator.alph.activity.positionSystem

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.databinding.ActivityPositionStockPoolBinding
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.stockview.response.AnalysisResponse
import cn.ralrator.alph.utils.AsyncUtil
import cn.ralrator.alph.utils.JumpEnum
import cn.ralrator.alph.utils.MobileUtils
import cn.ralrator.alph.utils.Utils

import cn.welravio.stockpool.ScrollPanelAdapter
import cn.welravio.stockpool.ScrollablePanel

/**
 * 仓位系统股票池：按信号类型分页签，表格展示池内个股
 */
class PositionStockPoolActivity : BaseActivity() {

    private lateinit var mBinding: ActivityPositionStockPoolBinding
    private lateinit var mAdapterStockPool: ScrollPanelAdapter
    private var mAdapterTab: PositionSignalTabAdapter? = null

    private var functionId: String? = null
    private var optionType: String? = null
    private var fromIndex = 0
    private var toIndex = 29
    private var timeStamp: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        functionId = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_FUNCTION_ID)
        optionType = intent.getStringExtra(CowboyTransDocument.OPTION_TYPE)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_position_stock_pool)
        mBinding.ivBackPositionStockPool.setOnClickListener { onBackPressed() }
        mBinding.ivQuestionPositionStockPool.setOnClickListener {
            JumpEnum.goWebViewAct(mBinding.stockPool?.tutorialUrl, mBinding.stockPool?.title, null, null)
        }
        mBinding.rvTabPositionStockPool.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        val paddingHor = Utils.dip2px(100f)
        mAdapterStockPool = ScrollPanelAdapter(this, paddingHor, MobileUtils.getItemWidth(this, paddingHor))
        mAdapterStockPool.mOnStockPoolItemClickListener = object : ScrollPanelAdapter.OnPositionStockPoolItemClickListener {
            override fun onStockPoolStockClick(row: Int) = goStockDetail(row)

            override fun onStockPoolIndexClick(column: Int) {
                mAdapterStockPool.clickStockPoolIndexItem(column)
                stockPool()
            }

            override fun onStockPoolDataClick(row: Int, column: Int) = goStockDetail(row)
        }
        mBinding.scrollPanelPositionStockPool.setPanelAdapter(mAdapterStockPool)
        mBinding.scrollPanelPositionStockPool.setOnFinishScrollListener(object : ScrollablePanel.OnFinishScrollListener {
            override fun requestService(fromIndex: Int, toIndex: Int) {
                this@PositionStockPoolActivity.fromIndex = fromIndex
                this@PositionStockPoolActivity.toIndex = toIndex
                stockPool()
            }

            override fun isScrolling() {
            }
        })
        showProgressDialog()
        stockPool()
    }

    private fun stockPool() {
        AsyncUtil.stockAnalysisAsync(handler, CowboySetting.POSITION_STOCK_POOL, null, functionId, true,
            mAdapterStockPool.mSortType, mAdapterStockPool.mSort, fromIndex, toIndex, optionType, timeStamp)
    }

    private fun goStockDetail(row: Int) {
        val stocks = mAdapterStockPool.mStocks
        val codes = ArrayList<StocksList>()
        stocks.forEach {
            codes.add(StocksList().apply {
                stockName = it[0].stockName
                stockCode = it[0].stockCode
            })
        }
        JumpEnum.goPositionStockDetailAct(stocks[row][0].stockCode, stocks[row][0].stockName, codes, true)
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
        mBinding.stockPool = response
        timeStamp = response.timeStamp
        if (mAdapterTab == null && !response.stockpool.isNullOrEmpty()) {
            response.stockpool.forEach { it.selected = it.type.toString() == optionType }
            val adapterTab = PositionSignalTabAdapter(response.stockpool)
            adapterTab.setOnItemChildClickListener { _, _, position ->
                adapterTab.clickItem(position)
                optionType = adapterTab.data[position].type.toString()
                fromIndex = 0
                toIndex = 29
                showProgressDialog()
                stockPool()
            }
            mBinding.rvTabPositionStockPool.adapter = adapterTab
            mAdapterTab = adapterTab
        }
        mBinding.scrollPanelPositionStockPool.setDeclare(response.declare)
        val data = response.data
        val empty = data?.stockList.isNullOrEmpty()
        mBinding.scrollPanelPositionStockPool.visibility = if (empty) View.GONE else View.VISIBLE
        mBinding.llLoadResult.visibility = if (empty) View.VISIBLE else View.GONE
        if (data != null && !empty && !data.headInfo.isNullOrEmpty()) {
            mAdapterStockPool.stocksSize = data.size
            mAdapterStockPool.setIndexs(data.headInfo)
            mAdapterStockPool.setCurrentData(data.stockList?.toMutableList(), data.fromIndex, data.toIndex)
            mBinding.scrollPanelPositionStockPool.notifyDataSetChanged()
        }
    }
}
