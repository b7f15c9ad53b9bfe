/*
 * Lists stock search results, one PersonStock per row, showing its name and code.
 */
package cn.ralrator.alph.activity.positionSystem

import cn.ralrator.alph.R
import cn.ralrator.alph.model.PersonStock
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PositionEnterSearchResultAdapter(models: MutableList<PersonStock>) : BaseQuickAdapter<PersonStock, BaseViewHolder>(
        R.layout.position_enter_search_result_item, models
) {
    override fun convert(helper: BaseViewHolder?, item: PersonStock?) {
        if (helper != null && item != null) {
            // Registering the row root as a child click lets the screen's item-child click
            // listener receive the tapped position.
            helper.setText(R.id.tvStockNameSearchResultItem, item.stockName)
                    .setText(R.id.tvStockCodeSearchResultItem, item.stockCode)
                    .addOnClickListener(R.id.llRootSearchResultItem)
        }
    }
}
