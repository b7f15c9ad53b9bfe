/*
 * Fills each search result row from stock_tools_item with only its stock name; a null holder does
 * nothing and a null item sets null text.
 */
package cn.ralrator.alph.adapter

import cn.ralrator.alph.R
import cn.ralrator.alph.model.StocksList

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class StockSearchAdapter(models: ArrayList<StocksList>) : BaseQuickAdapter<StocksList, BaseViewHolder>(R.layout.stock_tools_item, models) {
    override fun convert(helper: BaseViewHolder?, item: StocksList?) {
        helper?.setText(R.id.tvStockTools, item?.stockName)
    }
}
