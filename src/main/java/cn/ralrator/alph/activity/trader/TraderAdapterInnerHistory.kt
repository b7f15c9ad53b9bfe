/*
 * Binds one three-column history row. Element 0 gives the name and code, element 1 the price
 * value, and element 2 the ratio text formatted by MathUtil. Rows are striped and report taps on
 * their root.
 */
package cn.ralrator.alph.activity.trader

import android.graphics.Color

import cn.ralrator.alph.R
import cn.ralrator.alph.utils.MathUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TraderAdapterInnerHistory(models: MutableList<Array<Stock>>) :
    BaseQuickAdapter<Array<Stock>, BaseViewHolder>(R.layout.trader_history_record_item, models) {


    override fun convert(helper: BaseViewHolder?, item: Array<Stock>?) {
        if (helper== null || item== null) return
        // Rows without exactly three stocks are skipped, so the [1] and [2] lookups stay in range.
        if (item.size!=3) return
        helper.setBackgroundColor(R.id.clRootTraderHistoryRecordItem,
            if (helper.adapterPosition%2==0) {
                Color.parseColor("#f5f5f5")
            } else {
                Color.TRANSPARENT
            }
        )
            .setText(R.id.tvStockNameTraderHistoryItem, item[0].stockName)
            .setText(R.id.tvStockCodeTraderHistoryItem, item[0].stockCode?.replace("zs",""))
            .setText(R.id.tvPriceTraderHistoryItem, item[1].value)
            .setText(R.id.tvRatioTraderHistoryItem, MathUtil.getStockRatioShow(item[2].value))
            .addOnClickListener(R.id.clRootTraderHistoryRecordItem)

    }
}
