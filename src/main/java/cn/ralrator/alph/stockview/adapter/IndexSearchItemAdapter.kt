/*
 * Grid adapter for Stock items. setList replaces the data and refreshes the grid, getView shows
 * each stock's name and code, and tapping a cell opens that stock's single-detail screen through
 * JumpEnum.
 */
package cn.ralrator.alph.stockview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.stockview.response.Stock
import cn.ralrator.alph.utils.JumpEnum

/**
 * 模块内的股票网格，点击进入个股详情
 */
class IndexSearchItemAdapter(private val context: Context, @Suppress("UNUSED_PARAMETER") title: String?) : BaseAdapter() {
    private var list: List<Stock> = emptyList()

    fun setList(list: List<Stock>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    /**
     * Positions double as IDs, so the IDs shift whenever setList changes the order.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.index_search_item_stock, parent, false)
        val stock = list[position]
        (view.findViewById<View>(R.id.tvIndexSearchStockName) as TextView).text = stock.stockName
        (view.findViewById<View>(R.id.tvIndexSearchStockCode) as TextView).text = stock.stockCode
        // The listener is set on every bind, so a recycled cell opens the stock now at this
        // position, not the one it showed before.
        view.setOnClickListener {
            JumpEnum.goStockSingleDetailAct(stock.stockCode, stock.stockName)
        }
        return view
    }
}
