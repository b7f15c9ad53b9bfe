/*
 * Base class for stock-table screens. It sets up a ScrollablePanel with a ScrollPanelAdapter, and
 * every header tap or finished scroll calls the subclass's stockPool() to request rows. A finished
 * scroll first stores the visible row range in fromIndex and toIndex. The subclass passes its
 * handler Message to stockPoolResponse(), which yields the AnalysisResponse only for a successful
 * STOCK_POOL reply, and then hands that to setStockPanel() to fill the table. A row tap collects
 * the code and name of every loaded row and passes them to the subclass's goStock().
 * initStockPanel must run before anything else, because it creates the adapter.
 */
package cn.ralrator.alph.stockview.activity

import android.os.Message
import android.view.View

import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.stockview.response.AnalysisResponse
import cn.ralrator.alph.utils.MobileUtils
import cn.ralrator.alph.utils.Utils

import cn.welravio.stockpool.ScrollPanelAdapter
import cn.welravio.stockpool.ScrollablePanel

/**
 * 股票表格页：表头排序、滚动按区间加载、点击个股，STOCK_POOL回复填充表格
 */
abstract class StockPoolPanelActivity : BaseActivity() {

    /**
     * Assigned only in initStockPanel; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mAdapterStockPool: ScrollPanelAdapter
    /**
     * Row range for the next request. It starts at 0 and 29 until the panel reports a finished
     * scroll, and requestService then overwrites both values.
     */
    protected var fromIndex = 0
    protected var toIndex = 29
    protected var timeStamp: String? = null

    /**
     * Called after every header tap and every finished scroll.
     */
    protected abstract fun stockPool()

    /**
     * Receives the tapped row's code and name, plus the code and name of every loaded row, in
     * table order.
     */
    protected abstract fun goStock(stockCode: String?, stockName: String?, codes: ArrayList<StocksList>)

    protected fun initStockPanel(panel: ScrollablePanel) {
        // The same 100dp padding goes to the adapter and into the item-width calculation, so both
        // use one value.
        val paddingHor = Utils.dip2px(100f)
        mAdapterStockPool = ScrollPanelAdapter(this, paddingHor, MobileUtils.getItemWidth(this, paddingHor))
        mAdapterStockPool.mOnStockPoolItemClickListener = object : ScrollPanelAdapter.OnPositionStockPoolItemClickListener {
            override fun onStockPoolStockClick(row: Int) = goStock(row)

            override fun onStockPoolIndexClick(column: Int) {
                // The adapter records the tapped column before stockPool() runs, so the request is
                // issued after the header state has changed.
                mAdapterStockPool.clickStockPoolIndexItem(column)
                stockPool()
            }

            override fun onStockPoolDataClick(row: Int, column: Int) = goStock(row)
        }
        panel.setPanelAdapter(mAdapterStockPool)
        panel.setOnFinishScrollListener(object : ScrollablePanel.OnFinishScrollListener {
            override fun requestService(fromIndex: Int, toIndex: Int) {
                // The range is stored before stockPool() so that the request covers the rows just
                // scrolled into view.
                this@StockPoolPanelActivity.fromIndex = fromIndex
                this@StockPoolPanelActivity.toIndex = toIndex
                stockPool()
            }

            override fun isScrolling() {
            }
        })
    }

    /**
     * Column 0 of each row holds the stock's name and code. For example, tapping row 2 of 30
     * loaded rows opens that stock with a 30-item list. row must be a valid index into mStocks.
     */
    private fun goStock(row: Int) {
        val stocks = mAdapterStockPool.mStocks
        val codes = ArrayList<StocksList>()
        stocks.forEach {
            codes.add(StocksList().apply {
                stockName = it[0].stockName
                stockCode = it[0].stockCode
            })
        }
        goStock(stocks[row][0].stockCode, stocks[row][0].stockName, codes)
    }

    /**
     * STOCK_POOL的成功回复；其他消息或失败(提示statusInfo)返回null
     */
    protected fun stockPoolResponse(msg: Message): AnalysisResponse? {
        // Any other message returns null at once and leaves the progress dialog open.
        if (msg.what != CowboyHandlerKey.STOCK_POOL) return null
        dismissDialog()
        val bundle = msg.data
        val response = bundle.getParcelable<AnalysisResponse>("response")
        // A missing parcel counts as a failure even when the status is success. The toast then
        // shows statusInfo, which can itself be absent.
        if (CowboyResponseStatus.SUCCESS_STATUS != bundle.getString("status") || response == null) {
            showToast(bundle.getString("statusInfo"))
            return null
        }
        return response
    }

    protected fun setStockPanel(panel: ScrollablePanel, loadResult: View, response: AnalysisResponse) {
        // The declare text is set even when the list is empty.
        panel.setDeclare(response.declare)
        val data = response.data
        // empty is true when data is null or stockList is null or empty. In that case the panel is
        // hidden and loadResult is shown instead.
        val empty = data?.stockList.isNullOrEmpty()
        panel.visibility = if (empty) View.GONE else View.VISIBLE
        loadResult.visibility = if (empty) View.VISIBLE else View.GONE
        // Rows are pushed only when headInfo is also non-empty. Otherwise the panel stays visible
        // with its previous contents.
        if (data != null && !empty && !data.headInfo.isNullOrEmpty()) {
            mAdapterStockPool.stocksSize = data.size
            mAdapterStockPool.setIndexs(data.headInfo)
            // The range given to the adapter comes from the reply, not from the requested
            // fromIndex and toIndex.
            mAdapterStockPool.setCurrentData(data.stockList?.toMutableList(), data.fromIndex, data.toIndex)
            panel.notifyDataSetChanged()
        }
    }
}
