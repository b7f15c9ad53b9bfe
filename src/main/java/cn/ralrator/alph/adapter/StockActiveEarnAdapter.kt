/*
 * Fills a RecyclerView with TradeModel entries where each item becomes either a day cell or a
 * month header. A day cell shows a date, a percentage change and an optional marker.
 * getItemViewType picks the type from each item, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder branches on the holder class to fill it. Rows of both kinds span the
 * parent's width and take a height equal to the width given to the constructor. setList replaces
 * the data and redraws all rows.
 */
package cn.ralrator.alph.adapter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.ralrator.alph.R
import cn.ralrator.alph.model.TradeModel
import cn.ralrator.alph.utils.Utils

class StockActiveEarnAdapter(val context: Context, val width: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    private var list: List<TradeModel>? = null

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder: 1 for day
     * cells and 0 for month headers.
     */
    private val ITEM_TYPE_DAY: Int = 1

    private var ITEM_TYPE_MONTH: Int = 0

    fun setList(list: List<TradeModel>?) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE_DAY) {
            val view = mInflater.inflate(R.layout.item_active_earn_day, parent, false)
            StockActiveEarnDayHolder(view)
        } else if (viewType == ITEM_TYPE_MONTH) {
            val view = mInflater.inflate(R.layout.item_active_earn_month, parent, false)
            StockActiveEarnMonthHolder(view)
        } else {
            // Any other view type code also gets a day cell, though getItemViewType only returns
            // the two codes above.
            val view = mInflater.inflate(R.layout.item_active_earn_day, parent, false)
            StockActiveEarnDayHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return if (list != null) {
            this.list!!.size
        } else {
            return 0
        }
    }

    // Items flagged with showCalendar are rendered as month headers
    override fun getItemViewType(position: Int): Int {
        // RecyclerView asks for view types only at positions below getItemCount, which is zero
        // while the list is null, so this unwrap runs only once a list is set.
        return if (list!![position].showCalendar) {
            ITEM_TYPE_MONTH
        } else {
            ITEM_TYPE_DAY
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StockActiveEarnDayHolder) {
            val model: TradeModel? = if (list != null) this.list!![position] else null
            val pxChgPct = model?.pxChgPct
            val day = model?.day
            val highLight = model?.highlight

            // LayoutParams sizes are in pixels, so with a width of 120 each day cell is 120 pixels
            // tall and as wide as its parent.
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width)
            holder.rlStockActiveDay.layoutParams = layoutParams

            holder.tvStockActiveDay.text = day
            // TextUtils.isEmpty is true for both null and empty text, so a missing change shows
            // "--" in the stock_balance color.
            if (TextUtils.isEmpty(pxChgPct)) {
                holder.tvStockActivePer.text = "--"
                holder.tvStockActivePer.setTextColor(ContextCompat.getColor(this.context, R.color.stock_balance))
            } else {
                // Both the percent text and its color come from Utils, computed from the same raw
                // string value.
                holder.tvStockActivePer.text = Utils.formatDoubleDigitPercent(pxChgPct)
                holder.tvStockActivePer.setTextColor(Utils.formatStockColorByValue(this.context, pxChgPct))
            }
            // The transparent drawable is set when highlight is false, so a recycled cell drops a
            // marker left over from an earlier position.
            holder.ivStockActiveDay.setImageResource(if (highLight!!) R.mipmap.icon_active_sign else R.drawable.transparent)
        } else if (holder is StockActiveEarnMonthHolder) {
            val model: TradeModel? = if (list != null) this.list!![position] else null
            val year = model!!.year
            val month = model.month

            // Month headers get the same full width and constructor-given height as day cells.
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width)
            holder.cslStockMonth.layoutParams = layoutParams

            // An empty year gives a single line holding the month; otherwise the year sits above
            // the month on two lines.
            holder.tvStockActiveMonth.text = if (year.isEmpty()) month else "$year\n$month"
        }
    }

    companion object {
        class StockActiveEarnDayHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val rlStockActiveDay: RelativeLayout = itemView.findViewById(R.id.rl_stock_active_day)
            val tvStockActiveDay: TextView = itemView.findViewById(R.id.tv_stock_active_day)
            val tvStockActivePer: TextView = itemView.findViewById(R.id.tv_stock_active_per)
            val ivStockActiveDay: ImageView = itemView.findViewById(R.id.iv_stock_active_day)
        }

        class StockActiveEarnMonthHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val cslStockMonth: ConstraintLayout = itemView.findViewById(R.id.csl_stock_month)
            val tvStockActiveMonth: TextView = itemView.findViewById(R.id.tv_stock_active_month)
        }
    }
}
