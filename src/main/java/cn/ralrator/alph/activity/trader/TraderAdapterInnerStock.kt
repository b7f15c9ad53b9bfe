/*
 * Binds one grid cell that shows only the stock name. A tap on the name goes up as a child click
 * to TraderAdapter, which opens stock detail.
 */
package cn.ralrator.alph.activity.trader

import cn.ralrator.alph.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TraderAdapterInnerStock(models: MutableList<Stock>) :
    BaseQuickAdapter<Stock, BaseViewHolder>(R.layout.trader_stock_item, models){

    override fun convert(helper: BaseViewHolder?, item: Stock?) {
        if (helper== null || item== null) return

        helper.setText(R.id.tvStockTraderInnerStockItem, item.stockName)
            .addOnClickListener(R.id.tvStockTraderInnerStockItem)

    }
}
