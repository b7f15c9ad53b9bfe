/*
 * Binds each StockIndexList to a product card showing its name, signed change ratio, trade date,
 * data type and pool name.
 */
package cn.ralrator.alph.stockpicking.adapter

import cn.ralrator.alph.R
import cn.ralrator.alph.model.StockIndexList
import cn.ralrator.alph.utils.CowboyMathUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 精选产品
 */
class SelectionProductAdapter(models: ArrayList<StockIndexList>) :
        BaseQuickAdapter<StockIndexList, BaseViewHolder>(R.layout.selection_product_sub, models) {

    /**
     * Every call is null-safe: a null holder skips all binding, and a null item passes null values
     * to the views.
     */
    override fun convert(helper: BaseViewHolder?, item: StockIndexList?) {
        val name = item?.stockName
        val ratio = item?.pxChgRatio
        helper?.setText(R.id.tvStockName, name)
        helper?.setText(R.id.tvStockPxchgRatio, CowboyMathUtil.formatDoubleDigitWithSymbol(ratio))
        //时间
        helper?.setText(R.id.tvStockDate, item?.tradeDate)
        //重/实时
        helper?.setText(R.id.tvStockDateDesc, item?.dataType)
        //旗舰/质优
        helper?.setText(R.id.tvStockType, item?.poolName)
    }
}
