/*
 * Binds each search-result stock to a list row, and also splits a set of stocks into index entries
 * and ordinary stocks that callers read back. convert fills the row's text, the follow button
 * state and the click targets. setStockCodeList rebuilds three private lists from whichever of its
 * two inputs is supplied. getStockList and getZsStockCodeList return those same lists, not copies,
 * so their contents change on the next setStockCodeList call.
 */
package cn.ralrator.alph.search

import android.widget.TextView
import cn.ralrator.alph.R
import cn.ralrator.alph.model.StocksList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @Title: SearchLiveStockAdapter
 * @Package cn.ralrator.alph.search
 */
class SearchLiveStockAdapter(models: ArrayList<SearchLiveStockModel>) : BaseQuickAdapter<SearchLiveStockModel,
    BaseViewHolder>(R.layout.search_live_stock_item_stock, models) {

    /**
     * Receives every entry that setStockCodeList copies, whichever of the other two lists the
     * entry also lands in.
     */
    private val stockCodeList = ArrayList<StocksList>()
    private val stockList = ArrayList<StocksList>()
    private val indexStockCodeList = ArrayList<StocksList>()

    override fun convert(helper: BaseViewHolder?, item: SearchLiveStockModel?) {
        // A null holder or item leaves the row as it was.
        if(helper == null || item == null) return
        // The buy/sell point label is visible only when transactionInfo has text. The follow label
        // depends on isConcerned, and the top divider's visibility depends on whether this row
        // sits at layoutPosition 0.
        helper.setText(R.id.tvNameSearchStockItem, item.stockName)
            .setText(R.id.tvCodeSearchStockItem, formatStockCode(item.stockCode))
            .setVisible(R.id.atvBuySellPointSearchStockItem, !item.transactionInfo.isNullOrBlank())
            .setText(R.id.atvBuySellPointSearchStockItem, item.transactionInfo)
            .setText(R.id.tvConcernSearchStockItem,
                mContext.getString(if(item.isConcerned()) R.string.hasAdd else R.string.add_select))
            .addOnClickListener(R.id.tvConcernSearchStockItem)
            .addOnClickListener(R.id.clRootSearchStockItem)
            .setGone(R.id.vLineItemTopSearchStock, helper.layoutPosition != 0)

        // Disabling the follow button once the stock is followed stops it taking further taps for
        // that row.
        helper.getView<TextView>(R.id.tvConcernSearchStockItem).isEnabled = !item.isConcerned()
    }

    /**
     * Strips every "zs" from the code, so "zs000001" becomes "000001"; a null or blank code yields
     * an empty string.
     */
    private fun formatStockCode(stockCode: String?): String? {
        var tempStr = if (stockCode.isNullOrBlank()) {
            ""
        } else {
            if (stockCode.startsWith("zs")) {
                stockCode.replace("zs", "")
            } else {
                stockCode
            }
        }
        return tempStr
    }

    /**
     * Clears all three lists first. It copies name and code from stocks only when stocksList is
     * null or empty, and from stocksList only when stocks is null or empty. Codes starting with
     * "zs" go to the index list and all others to the stock list. When both inputs have entries,
     * the lists stay empty.
     */
    fun setStockCodeList(stocks: ArrayList<SearchLiveStockModel>?, stocksList: ArrayList<StocksList>?) {
        this.stockCodeList.clear()
        this.indexStockCodeList.clear()
        this.stockList.clear()
        var searchLiveStockList = stocks
        if (stocksList.isNullOrEmpty()) {
            if (!searchLiveStockList.isNullOrEmpty()) {
                searchLiveStockList.forEach {
                    val codeModel = StocksList()
                    codeModel.stockName = it.stockName
                    codeModel.stockCode = it.stockCode
                    this.stockCodeList.add(codeModel)
                    if (it.stockCode!!.startsWith("zs"))
                        indexStockCodeList.add(codeModel)
                    else
                        stockList.add(codeModel)
                }
            }
        }
        if (!stocksList.isNullOrEmpty()) {
            if (searchLiveStockList.isNullOrEmpty()) {
                stocksList.forEach {
                    val codeModel = StocksList()
                    codeModel.stockName = it.stockName
                    codeModel.stockCode = it.stockCode
                    this.stockCodeList.add(codeModel)
                    if (it.stockCode!!.startsWith("zs"))
                        indexStockCodeList.add(codeModel)
                    else
                        stockList.add(codeModel)
                }
            }
        }
    }

    fun getStockList():ArrayList<StocksList>{
        return stockList
    }
    fun getZsStockCodeList():ArrayList<StocksList>{
        return indexStockCodeList
    }

}
