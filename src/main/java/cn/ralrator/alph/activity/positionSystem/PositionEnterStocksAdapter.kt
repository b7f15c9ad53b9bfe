/*
 * Shows each Content group as a title with a red leading star above a four-column grid of that
 * group's stocks. Every bind creates a new layout manager and a new inner
 * PositionEnterStockItemAdapter for the row's RecyclerView. A tap on a stock name is passed to the
 * injected OnItemClickListener together with the full stock list of the group it belongs to.
 */
package cn.ralrator.alph.activity.positionSystem

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import cn.ralrator.alph.R
import cn.ralrator.alph.model.PersonStock
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PositionEnterStocksAdapter(models: List<PositionEnterWrapper.Content>,
                                 private val listener: PositionEnterStocksAdapter.OnItemClickListener) : BaseQuickAdapter<PositionEnterWrapper.Content, BaseViewHolder>(R.layout.position_enter_stock_list, models) {

  override fun convert(holder: BaseViewHolder?, item: PositionEnterWrapper.Content?) {
    if (holder == null || item == null) return
    holder.setText(R.id.tvTitlePositionEnterConcernStock, item.getNameSpan())
    val list = holder.getView<RecyclerView>(R.id.rvInnerPositionEnterConcernStock)
    // The layout manager and adapter are replaced on every bind, so a recycled row never keeps the
    // grid of the group it showed before.
    list.layoutManager = GridLayoutManager(mContext, 4)
    list.setHasFixedSize(true)
    // A null stock list becomes an empty grid; otherwise the group's own list is handed over
    // without copying.
    val data = if (item.stockList == null) ArrayList<PersonStock>() else item.stockList as ArrayList<PersonStock>
    val adapter = PositionEnterStockItemAdapter(data)
    list.adapter = adapter
    // The lambda's adapter parameter hides the outer one, but it is the inner adapter, so position
    // indexes into this group's stocks.
    adapter.setOnItemChildClickListener { adapter, _, position ->
      val stockList = adapter.data as ArrayList<PersonStock>
      val t = adapter.data[position] as PersonStock
      listener.onItemClick(t, stockList)
    }
  }

  /**
   * Receives the tapped stock and the whole list of its group, e.g. the third of eight stocks
   * arrives with all eight.
   */
  interface OnItemClickListener {
    fun onItemClick(model: PersonStock, stockList: ArrayList<PersonStock>)
  }
}
