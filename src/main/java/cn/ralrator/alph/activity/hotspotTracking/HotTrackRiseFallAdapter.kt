/*
 * Lists stocks that rose or fell, colouring every name red or green by the isRiseStock flag fixed
 * at construction. Each reason text stays limited to three lines until tapped. The screen then
 * calls clickReasonTxtByPosition, which flips that stock's isReasonExpand and rebinds, so convert
 * applies the new limit. appendDatas adds later pages to the end.
 */
package cn.ralrator.alph.activity.hotspotTracking

import android.graphics.Color
import android.view.View
import android.widget.TextView

import cn.ralrator.alph.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HotTrackRiseFallAdapter(private val isRiseStock: Boolean, stocks: MutableList<Stock>) : BaseQuickAdapter<Stock, BaseViewHolder>(R.layout.hot_track_rise_fall_analysis_item, stocks) {

    override fun convert(helper: BaseViewHolder?, item: Stock?) {
        if (helper == null || item == null) return
        // setGone shows the reason view only when it has non-blank text, so a null or blank reason
        // leaves no empty gap.
        helper.setText(R.id.tvStockNameFallItem, item.stockName)
                .setTextColor(R.id.tvStockNameFallItem, Color.parseColor(if (isRiseStock) "#e0453c" else "#5db157"))
                .setText(R.id.tvTimeRiseFallItem, item.time)
                .setText(R.id.tvGaiNianRiseFallItem, item.conceptName)
                .setText(R.id.tvReasonRiseFallItem, item.reason)
                .setGone(R.id.tvReasonRiseFallItem, item.reason?.isNotBlank() == true)
                .addOnClickListener(R.id.tvStockNameFallItem)
                .addOnClickListener(R.id.tvReasonRiseFallItem)

        val reasonTV = helper.getView<TextView>(R.id.tvReasonRiseFallItem)
        // This check runs after setGone above, so a hidden reason skips the line limit.
        if (reasonTV.visibility == View.VISIBLE) {
            // Int.MAX_VALUE removes the limit for an expanded row.
            reasonTV.maxLines = if (item.isReasonExpand) Int.MAX_VALUE else 3
        }

    }

    fun clickReasonTxtByPosition(position: Int) {
        // Positions out of range, such as -1 or data.size, are ignored.
        if (position >= data.size || position < 0) return
        val stock = data[position]
        stock.isReasonExpand = !stock.isReasonExpand
        // Rebinding every row reruns convert, which is where maxLines changes.
        notifyDataSetChanged()
    }

    fun appendDatas(models: MutableList<Stock>?) {
        // A null or empty list causes no refresh.
        if (models != null && models.isNotEmpty()) {
            data.addAll(models)
            notifyDataSetChanged()
        }
    }
}
