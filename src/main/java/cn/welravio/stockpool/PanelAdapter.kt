/*
 * Data source that ScrollablePanel reads: row and column counts, a view type per cell, and holder
 * creation and binding addressed by row and column, with row 0 and column 0 as the header cells.
 */
package cn.welravio.stockpool

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

/**
 * ScrollablePanel 的数据源：第0行为表头，第0列固定不随横向滚动
 */
abstract class PanelAdapter {

    abstract fun getRowCount(): Int

    abstract fun getColumnCount(): Int

    /**
     * Every cell shares type 0 unless this is overridden; ScrollablePanel uses the type to decide
     * whether a holder can be reused.
     */
    open fun getItemViewType(row: Int, column: Int): Int = 0

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder?, row: Int, column: Int)
}
