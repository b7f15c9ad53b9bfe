/*
 * Lists the user's recent stock search records by name, with a divider under every row except the
 * last.
 */
package cn.ralrator.alph.stockpicking.adapter

import cn.ralrator.alph.R
import cn.ralrator.alph.model.PersonStock

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class StockSearchRecordAdapter(models: ArrayList<PersonStock>?) :
    BaseQuickAdapter<PersonStock, BaseViewHolder>(R.layout.item_stock_search_record, models) {

    override fun convert(helper: BaseViewHolder?, item: PersonStock?) {
        if (helper == null || item == null) {
            return
        }
        helper.setText(R.id.tvStockSearchRecord, item.stockName)
        // The divider is gone only when the position equals the last index: with 4 records,
        // position 3 hides it.
        helper.setGone(R.id.vDivider, !(helper.layoutPosition == mData.size - 1))
    }
}
