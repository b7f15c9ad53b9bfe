/*
 * Binds each rising stock row: name, code in parentheses, signed change ratio coloured by its
 * value, price to two decimals, and a follow button that reflects isConcerned.
 */
package cn.ralrator.alph.stockpicking.adapter

import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.model.StockIndexList
import cn.ralrator.alph.utils.CowboyMathUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UpProductAdapter(models: ArrayList<StockIndexList>) :
    BaseQuickAdapter<StockIndexList, BaseViewHolder>(R.layout.up_product_sub, models){
    override fun convert(helper: BaseViewHolder?, item: StockIndexList?) {
        val name = item?.stockName
        val ratio = item?.pxChgRatio
        helper?.setText(R.id.tvStockName, name)
        helper?.setText(R.id.tvStockCode, "(${item?.stockCode})")
        // The divider is hidden only on the last data row: with 3 rows, position 2 hides it.
        helper?.setGone(R.id.vDivider, mData.size - 1 != helper?.layoutPosition)
        helper?.setText(R.id.tvStockPxchgRatio, CowboyMathUtil.formatDoubleDigitPercentWithSymbol(ratio))
        helper?.setText(R.id.tvTendencyPrice, CowboyMathUtil.getStrByPrecisionUp(item?.price, 2))
        helper?.setTextColor(R.id.tvStockPxchgRatio, CowboyMathUtil.getStockShowColorByRadio(mContext, ratio))
        val tvStockOption:TextView? = helper?.getView(R.id.btnStockOption)
        // isConcerned equal to 1 marks the button selected and shows the remove text; any other
        // value shows the add text.
        tvStockOption?.isSelected = item?.isConcerned==1
        tvStockOption?.text = if (item?.isConcerned==1) mContext.getText(R.string.stockUpDel) else mContext.getText(R.string.stockUpAdd)
        // The tap is only registered as a child click for the adapter's child-click listener; this
        // adapter does not change isConcerned itself.
        helper?.addOnClickListener(R.id.btnStockOption)
    }
}
