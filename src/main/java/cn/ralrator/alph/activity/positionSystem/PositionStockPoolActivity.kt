/*
 * Shows the position-system stock pool. onCreate reads functionId and optionType from the intent,
 * binds the layout and requests the first page through stockPool; each reply comes back through
 * the handler into doMessage. The first non-empty reply builds the signal tab strip once. Tapping
 * a tab switches optionType, rewinds to the first window and reloads. Sorting, paging and filling
 * the table rely on fromIndex, toIndex, timeStamp and mAdapterStockPool from
 * StockPoolPanelActivity.
 */
package cn.ralrator.alph.activity.positionSystem

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager

import cn.ralrator.alph.R
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.databinding.ActivityPositionStockPoolBinding
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.stockview.activity.StockPoolPanelActivity
import cn.ralrator.alph.utils.AsyncUtil
import cn.ralrator.alph.utils.JumpEnum

/**
 * 仓位系统股票池：按信号类型分页签，表格展示池内个股
 */
class PositionStockPoolActivity : StockPoolPanelActivity() {

    private lateinit var mBinding: ActivityPositionStockPoolBinding
    /**
     * Stays null until a reply has a non-empty stockpool, which limits tab creation to once.
     */
    private var mAdapterTab: PositionSignalTabAdapter? = null

    private var functionId: String? = null
    /**
     * The chosen tab's type as a string. It comes from the intent and may be null, in which case
     * no tab starts selected.
     */
    private var optionType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        functionId = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_FUNCTION_ID)
        optionType = intent.getStringExtra(CowboyTransDocument.OPTION_TYPE)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_position_stock_pool)
        mBinding.ivBackPositionStockPool.setOnClickListener { onBackPressed() }
        mBinding.ivQuestionPositionStockPool.setOnClickListener {
            // Both values come from the last bound reply and are null until one arrives.
            JumpEnum.goWebViewAct(mBinding.stockPool?.tutorialUrl, mBinding.stockPool?.title, null, null)
        }
        mBinding.rvTabPositionStockPool.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        initStockPanel(mBinding.scrollPanelPositionStockPool)
        showProgressDialog()
        stockPool()
    }

    override fun stockPool() {
        AsyncUtil.stockAnalysisAsync(handler, CowboySetting.POSITION_STOCK_POOL, null, functionId, true,
            mAdapterStockPool.mSortType, mAdapterStockPool.mSort, fromIndex, toIndex, optionType, timeStamp)
    }

    override fun goStock(stockCode: String?, stockName: String?, codes: ArrayList<StocksList>) {
        JumpEnum.goPositionStockDetailAct(stockCode, stockName, codes, true)
    }

    override fun doMessage(msg: Message) {
        super.doMessage(msg)
        // Messages that yield no pool response are left to super.doMessage.
        val response = stockPoolResponse(msg) ?: return
        mBinding.stockPool = response
        // Kept and sent back with the next request.
        timeStamp = response.timeStamp
        if (mAdapterTab == null && !response.stockpool.isNullOrEmpty()) {
            // Example: optionType "2" marks only the entries whose type prints as 2.
            response.stockpool.forEach { it.selected = it.type.toString() == optionType }
            val adapterTab = PositionSignalTabAdapter(response.stockpool)
            adapterTab.setOnItemChildClickListener { _, _, position ->
                adapterTab.clickItem(position)
                optionType = adapterTab.data[position].type.toString()
                fromIndex = 0
                // Switching tabs restarts at the window 0 to 29.
                toIndex = 29
                showProgressDialog()
                stockPool()
            }
            mBinding.rvTabPositionStockPool.adapter = adapterTab
            mAdapterTab = adapterTab
        }
        // Runs for every reply, including those after a tab switch.
        setStockPanel(mBinding.scrollPanelPositionStockPool, mBinding.llLoadResult, response)
    }
}
