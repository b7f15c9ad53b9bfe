/*
 * Binds one row of a stock's operation history. It shows the date, position label, price,
 * operation and gain text, colours the gain through MathUtil, and tints the position label's
 * background according to its hold type.
 */
package cn.ralrator.alph.activity.positionSystem

import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.utils.DateUtil
import cn.ralrator.alph.utils.MathUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PositionStockDetailOptionHistoryAdapter(models: List<PositionStockDetailOptionHistoryWrapper.OptionItem>) : BaseQuickAdapter<PositionStockDetailOptionHistoryWrapper.OptionItem, BaseViewHolder>(R.layout.position_stock_detail_option_history_item, models) {

    override fun convert(helper: BaseViewHolder?, item: PositionStockDetailOptionHistoryWrapper.OptionItem?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tvDateOptionHistoryItem, DateUtil.dfDate(item.tradeDate))
                    .setText(R.id.tvPositionOptionHistoryItem, item.holdInfo)
                    .setTextColor(R.id.tvPositionOptionHistoryItem, item.holdInfoTextColor)
                    .setText(R.id.tvPriceOptionHistoryItem, item.buyPrice)
                    .setText(R.id.tvOptionOptionHistoryItem, item.operation)
                    .setText(R.id.tvGainOptionHistoryItem, MathUtil.getStockRatioShow(item.profit))
                    .setTextColor(R.id.tvGainOptionHistoryItem, MathUtil.getColorByStockRatio(item.profit))
            // Rows are recycled, so the tint is set again on every bind rather than once.
            val view = helper.getView<TextView>(R.id.tvPositionOptionHistoryItem)
            // Gives the label the rounded shape only when the layout supplied no background of its
            // own.
            if (view.background == null) {
                view.background = ContextCompat.getDrawable(mContext, R.drawable.shape_radius2)
            }
            // Wrapping and then mutating gives this view its own drawable state. Without this,
            // setTint on one row could also recolour other views that share the same drawable
            // resource.
            view.background = DrawableCompat.wrap(view.background).mutate()
            DrawableCompat.setTint(view.background, item.holdInfoBgColor)
        }
    }


}
