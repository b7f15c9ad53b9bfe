/*
 * Binds Stock search-history entries to list rows, showing each stock name and registering the row
 * root for child-click callbacks so the host can react to taps on a whole row.
 */
package cn.ralrator.alph.activity.trader

import cn.ralrator.alph.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TraderSearchHistoryAdapter(models: MutableList<Stock>) : BaseQuickAdapter<Stock, BaseViewHolder>(
        R.layout.trader_search_history_item, models
) {
    override fun convert(helper: BaseViewHolder?, item: Stock?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tvStockNameTraderSearchHistoryItem, item.stockName).addOnClickListener(R.id.clRootTraderSearchHistoryItem)
        }
    }
}
