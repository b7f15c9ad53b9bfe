/*
 * Binds each stock row: name, an optional label, price, change ratio, and an optional description,
 * with click listeners on the stock area and the description. Whether a description is expanded is
 * stored on the item itself as isExpandDesc. clickItemDescByPosition flips that flag and rebinds
 * the rows, and convert then reads the flag to set maxLines.
 */
package cn.ralrator.alph.investment

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.utils.CowboyMathUtil
import cn.ralrator.alph.utils.MathUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ConceptDetailsStockAdapter(models: MutableList<ConceptDetailsStockWrapper.StockItem>) : BaseQuickAdapter<ConceptDetailsStockWrapper.StockItem, BaseViewHolder>(R.layout.concept_details_stock_item, models) {

    override fun convert(helper: BaseViewHolder?, item: ConceptDetailsStockWrapper.StockItem?) {
        if(helper == null || item == null) return
        helper.setText(R.id.tvStockNameConceptDetailsStockItem, item.stockName)
            .setText(R.id.tvLabelConceptDetailsStockItem, item.label)
            .setVisible(R.id.tvLabelConceptDetailsStockItem, !(item.label.isNullOrBlank()))
            .setTextColor(R.id.tvLabelConceptDetailsStockItem, item.labelColor)
            .setText(R.id.tvPriceConceptDetailsStockItem, MathUtil.format2Precision(item.currentPrice))
            .setTextColor(R.id.tvPriceConceptDetailsStockItem, MathUtil.getColorByStockRatio(item.stockRise))
            .setText(R.id.tvRatioConceptDetailsStockItem, CowboyMathUtil.formatDoubleDigitPercentWithSymbol(item.stockRise))
            .setTextColor(R.id.tvRatioConceptDetailsStockItem, CowboyMathUtil.getStockShowColorByRadio(mContext, item.stockRise))
            .setText(R.id.tvDescConceptDetailsStockItem, item.desc)
            .setGone(R.id.tvDescConceptDetailsStockItem, !(item.desc.isNullOrBlank()))
            .addOnClickListener(R.id.vStockConceptDetailsStockItem)
            .addOnClickListener(R.id.tvDescConceptDetailsStockItem)

        helper.getView<TextView>(R.id.tvLabelConceptDetailsStockItem).let {
            // The background is only set for a shown label: a red-bordered shape if
            // isLabelRedBorder is set, green otherwise.
            if(it.visibility == View.VISIBLE){
                it.background = ContextCompat.getDrawable(mContext,
                    if(item.isLabelRedBorder) R.drawable.shape_label_red else R.drawable.shape_label_green)
            }
        }

        helper.getView<TextView>(R.id.tvDescConceptDetailsStockItem).let {
            if(it.visibility == View.VISIBLE){
                // A collapsed description is capped at 2 lines, while an expanded one has no
                // limit.
                it.maxLines = if(item.isExpandDesc) Int.MAX_VALUE else 2
            }
        }
    }

    fun clickItemDescByPosition(position: Int){
        // Out-of-range positions are ignored; notifyDataSetChanged then rebinds every row, not
        // just the clicked one.
        if(position >= data.size || position < 0) return
        data[position].isExpandDesc = !data[position].isExpandDesc
        notifyDataSetChanged()
    }
}
