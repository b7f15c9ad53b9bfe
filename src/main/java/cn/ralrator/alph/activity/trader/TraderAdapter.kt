/*
 * Renders each trader section from the server as a card with a title and an inner list. The
 * section's modelType picks the inner adapter and layout: 1 gives a four-column stock grid, 2 a
 * four-column grid of stock pools, and 3 a one-column history table with a header row. A new inner
 * adapter and click listener are built on every bind. Taps on inner items lead to stock detail,
 * the stock pool page, login, or one of the two windows passed in by the owning fragment. The help
 * icon's click is only registered here; whoever sets this adapter's child click listener handles
 * it.
 */
package cn.ralrator.alph.activity.trader

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.customview.dialog.CustomContractWindow
import cn.ralrator.alph.customview.dialog.CustomRightWindow
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.statistics.ClickEnum
import cn.ralrator.alph.utils.JumpEnum
import cn.ralrator.alph.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.umeng.analytics.MobclickAgent

/**
 * The two windows are shared by all bound sections, so each pool tap rewrites their data before
 * showing them.
 */
class TraderAdapter(
    private val mRightWindow: CustomRightWindow,
    private val customContractWindow: CustomContractWindow,
    models: MutableList<Result>
) :
    BaseQuickAdapter<Result, BaseViewHolder>(R.layout.trader_item, models) {

    override fun convert(helper: BaseViewHolder?, item: Result?) {
        if (helper == null || item == null) return
        // The help icon is visible only for pool sections (modelType 2). Its click is registered
        // for every section anyway.
        helper.setText(R.id.tvTitleTraderItem, item.name)
            .setVisible(R.id.ivHelpTraderItem, item.modelType == 2)
            .addOnClickListener(R.id.ivHelpTraderItem)

        // A modelType other than 1, 2 or 3 gives this inner RecyclerView no new adapter or layout
        // manager.
        val recyclerView = helper.getView<RecyclerView>(R.id.rvTraderItem)

        when (item.modelType) {
            // stock grid
            1 -> {
                val stockAdapter = TraderAdapterInnerStock(ArrayList())
                stockAdapter.setNewData(item.stockList)
                stockAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
                    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                        // A click can only come from a shown row, so stockList is non-null and
                        // position indexes it directly; this inner adapter has no header.
                        val stock = item.stockList!![position]
                        // The detail page gets the whole grid of this section, converted with type
                        // 1, not just the tapped stock.
                        val tipsList = getStockCodeList(1, item.stockList, null)
                        JumpEnum.goPositionStockDetailAct(stock.stockCode, stock.stockName, tipsList, false)

                    }
                }
                recyclerView.layoutManager = GridLayoutManager(mContext, 4)

                recyclerView.adapter = stockAdapter
            }
            // stock pools
            2 -> {
                val fishAdapter = TraderAdapterInnerFish(ArrayList())
                fishAdapter.setNewData(item.pools)
                fishAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
                    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                        // hasRight decides the tap: 1 opens the pool, 0 and 2 first require a
                        // login id, and any other value does nothing.
                        when(item.hasRight) {
                            1->{
                                val pool = item.pools!![position]
                                when(pool.type) {
                                    // Pool types 1 to 4 each log their own analytics event. Other
                                    // types log nothing but still open the pool page.
                                    1->MobclickAgent.onEvent(mContext, ClickEnum.position_page_searchAct_add.id)
                                    2->MobclickAgent.onEvent(mContext, ClickEnum.position_page_searchAct_empty.id)
                                    3->MobclickAgent.onEvent(mContext, ClickEnum.position_page_searchAct_reduce.id)
                                    4->MobclickAgent.onEvent(mContext, ClickEnum.position_page_searchAct_create.id)
                                }
                                //跳转至股票池
                                JumpEnum.goStockPoolAct("3",  pool.type.toString())
                            }
                            0->{
                                // A blank VALID_ID counts as logged out, so the login page is
                                // shown instead of the window.
                                if (CowboySetting.VALID_ID.isNullOrBlank()) {
                                    //跳转至登录界面
                                    JumpEnum.goLoginAct()
                                } else {
                                    // Data is set before showWindow, so the shared window shows
                                    // this section's title and url.
                                    mRightWindow.setWindowData(item.webTitle, item.url)
                                    mRightWindow.showWindow(view!!)
                                }
                            }
                            2->{
                                if (CowboySetting.VALID_ID.isNullOrBlank()) {
                                    //跳转至登录界面
                                    JumpEnum.goLoginAct()
                                } else {
                                    // The contract window gets this section's contract and
                                    // protocol urls before it is shown.
                                    customContractWindow.setWindowData(item.contracturl, item.protocolurl)
                                    customContractWindow.showWindow(view!!)
                                }
                            }
                        }

                    }
                }
                recyclerView.layoutManager = GridLayoutManager(mContext, 4)
                // Only the pool grid gets 4dp of side padding.
                recyclerView.setPadding(Utils.dip2px(4f),0,Utils.dip2px(4f),0)
                recyclerView.adapter = fishAdapter
            }
            // history list with a header row
            3 -> {
                // Without data, the history section returns before the header and inner adapter
                // are built.
                val stockList = item.data ?: return
                // The header is inflated without a parent, so the layout params set next give it
                // full width and a 48dp height.
                val headView = LayoutInflater.from(mContext).inflate(R.layout.trader_history_head, null, false)
                headView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(48f))

                val headInfo = stockList.headInfo
                // Header labels are filled only when headInfo has exactly three entries, one per
                // column. Otherwise the layout's own text stays.
                if (headInfo!=null&&headInfo.isNotEmpty()&&headInfo.size == 3){
                    headView.findViewById<TextView>(R.id.tvOneTraderHistoryHead).text = headInfo[0].text
                    headView.findViewById<TextView>(R.id.tvTwoTraderHistoryHead).text = headInfo[1].text
                    headView.findViewById<TextView>(R.id.tvThreeTraderHistoryHead).text = headInfo[2].text
                }




                val historyAdapter = TraderAdapterInnerHistory(ArrayList())
                historyAdapter.addHeaderView(headView)
                historyAdapter.setNewData(stockList.stockList)
                historyAdapter.onItemChildClickListener = object: BaseQuickAdapter.OnItemChildClickListener{
                    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                        if (view.id == R.id.clRootTraderHistoryRecordItem) {
                            // Each row is an Array<Stock> whose element 0 carries the name and
                            // code. The whole data set becomes the stock list handed to the detail
                            // page, built with type 2.
                            val list = adapter!!.data as List<Array<Stock>>
                            val stockItem = (adapter.data[position] as Array<*>)[0] as Stock
                            val code = getStockCodeList(2, null, list)
                            JumpEnum.goPositionStockDetailAct(stockItem.stockCode, stockItem.stockName, code, false)
                        }
                    }
                }
                with(recyclerView){
                    layoutManager = LinearLayoutManager(mContext)
                    // This inner list does not dispatch its scrolling as nested scroll to a
                    // scrolling parent.
                    isNestedScrollingEnabled = false
                    adapter = historyAdapter
                }

            }
        }
    }
    /**
     * Reused by every getStockCodeList call: each call clears it and returns this same instance.
     */
    private val stockCodeList = ArrayList<StocksList>()
    /**
     * Type 1 reads name and code from each Stock in list. Any other type reads them from element 0
     * of each row in stocks. The list matching the type must be non-null or the !! throws. For
     * example, a 3-row history gives three StocksList entries in row order.
     */
    private fun getStockCodeList(type: Int, list: List<Stock>?, stocks: List<Array<Stock>>?): ArrayList<StocksList> {
        stockCodeList.clear()
        if (type == 1) {
            for (stock in list!!) {
                val stocksList = StocksList()
                stocksList.stockName = stock.stockName
                stocksList.stockCode = stock.stockCode
                stockCodeList.add(stocksList)
            }
        } else {
            for (row in stocks!!) {
                val stocksList = StocksList()
                stocksList.stockName = row[0].stockName
                stocksList.stockCode = row[0].stockCode
                stockCodeList.add(stocksList)
            }
        }
        return stockCodeList
    }
}
