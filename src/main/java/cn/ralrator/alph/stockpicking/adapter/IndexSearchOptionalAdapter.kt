/*
 * Feeds a grid of stocks, each cell showing the name and code from one StocksList entry. setList
 * swaps in the whole list and notifies the view, and getView fills a recycled or newly inflated
 * cell.
 */
package cn.ralrator.alph.stockpicking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.model.StocksList

/**
 * 自选股网格：每格显示股票名称和代码，点击由外部 GridView 处理
 */
class IndexSearchOptionalAdapter(private val context: Context) : BaseAdapter() {
    /**
     * Starts empty, so getCount is 0 until setList is called.
     */
    private var list: List<StocksList> = emptyList()

    fun setList(list: List<StocksList>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is reused as it is, and both text fields are rewritten on each call so
        // no stale stock shows.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.index_search_optional_item, parent, false)
        val stock = list[position]
        (view.findViewById<View>(R.id.tvOptionalStockName) as TextView).text = stock.stockName
        (view.findViewById<View>(R.id.tvOptionalStockCode) as TextView).text = stock.stockCode
        return view
    }
}
