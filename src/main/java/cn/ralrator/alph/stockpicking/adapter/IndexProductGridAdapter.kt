/*
 * Binds each StockIndexList in a section's two-column grid to a single cell showing the stock
 * name, the formatted price-change ratio, and the trade date with its data-type label.
 */
package cn.ralrator.alph.stockpicking.adapter

import cn.ralrator.alph.R
import cn.ralrator.alph.model.StockIndexList
import cn.ralrator.alph.utils.CowboyMathUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IndexProductGridAdapter(models:ArrayList<StockIndexList>): BaseQuickAdapter<StockIndexList, BaseViewHolder>(R.layout.index_product_sub_grid,models) {
    override fun convert(helper: BaseViewHolder?, item: StockIndexList?) {
        var stockName = item?.stockName
        var pxChgRatio = item?.pxChgRatio
        helper?.setText(R.id.tvStockName,stockName)
        // The ratio is formatted by CowboyMathUtil, which also places a sign on it.
        helper?.setText(R.id.tvStockPxchgRatio, CowboyMathUtil.formatDoubleDigitWithSymbol(pxChgRatio))
        // The stockDate string resource is formatted with tradeDate as its argument.
        helper?.setText(R.id.tvStockDate ,mContext.getString(R.string.stockDate,item?.tradeDate))
        helper?.setText(R.id.tvStockDateDesc,item?.dataType)

    }

}
