/*
 * Shows stock ranking rows, where each row is a list of QuotesRankModel entries and each entry's
 * sortType decides which column it fills. onBindViewHolder walks a row's entries in order.
 * Depending on sortType, an entry writes the name and code, a value rounded to two places, a
 * percentage that also colors two columns, or raw text. The row list is then stored as the
 * container's tag. The adapter itself is the click listener of every row: onClick reads that tag
 * back and passes the list to the listener given to setOnItemClickListener. setList replaces the
 * data and redraws all rows.
 */
package cn.ralrator.alph.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.model.QuotesRankModel
import cn.ralrator.alph.utils.CowboyMathUtil
import cn.ralrator.alph.utils.Utils

import java.util.ArrayList

class StockBaseTopAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    private var list: ArrayList<ArrayList<QuotesRankModel>>? = null
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var onItemClickListener: OnItemClickListener? = null


    /**
     * The tag is the row list stored in onBindViewHolder. If no listener has been registered, the
     * click does nothing.
     */
    override fun onClick(v: View) {
        val item = (v.tag as ArrayList<QuotesRankModel>)
        onItemClickListener?.onItemClick(item)
    }

    fun setList(list: ArrayList<ArrayList<QuotesRankModel>>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = mInflater.inflate(R.layout.item_base_top_header, parent, false)
        return StockActiveHotHolder(layout)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StockActiveHotHolder) {
            val stockitem = list?.get(position)

            // A null list leaves the holder unbound. This can only happen when setList has not
            // been called, and then getItemCount is 0 anyway.
            if (stockitem != null) {
                // Entries are applied in list order, so if two entries share a sortType the later
                // one overwrites the earlier text. Entries whose sortType is not 0, 1, 2 or 15 are
                // ignored.
                for (index in 0 until stockitem.size) {
                    val stockName = stockitem!![index].stockName
                    val stockCode = stockitem!![index].stockCode
                    val sortType = stockitem!![index].sortType
                    val value = stockitem!![index].value

                    when (sortType) {
                        0 -> {
                            (holder as StockActiveHotHolder).tvStockNameTitle.text = stockName+"\n"+stockCode
                            holder.tvStockNameTitle.setTextColor(ContextCompat.getColor(context, R.color.color1222222))
                        }
                        1 -> {
                            (holder as StockActiveHotHolder).tvStockFiveRateTitle.text = if (TextUtils.isEmpty(value)) "--" else CowboyMathUtil.getStrByPrecisionUp(value,2)

                        }
                        2 -> {
                            // The sortType 2 value colors both the date column and the five-rate
                            // column, so the five-rate column's color comes from this entry and
                            // not from its own. An empty value falls back to color1222222 for
                            // both.
                            if (!TextUtils.isEmpty(value)) {
                                (holder as StockActiveHotHolder).tvStockDateTitle.setTextColor(Utils.formatStockColorByValue(context, value))
                                holder.tvStockFiveRateTitle.setTextColor(Utils.formatStockColorByValue(context, value))
                            } else {
                                (holder as StockActiveHotHolder).tvStockDateTitle.setTextColor(ContextCompat.getColor(context, R.color.color1222222))
                                holder.tvStockFiveRateTitle.setTextColor(ContextCompat.getColor(context, R.color.color1222222))
                            }
                            holder.tvStockDateTitle.text = if (TextUtils.isEmpty(value)) "--" else Utils.formatDoubleDigitPercent(value)
                        }

                        // The value is shown exactly as received, with no "--" fallback.
                        15 -> {
                            (holder as StockActiveHotHolder).tvStockTweentyRateTitle.text = value
                            holder.tvStockTweentyRateTitle.setTextColor(ContextCompat.getColor(context, R.color.color1222222))
                        }
                    }
                }

                (holder as StockActiveHotHolder).headerContainer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(49f))
                // Even positions get white and odd positions get colorf5f5f5.
                holder.headerContainer.setBackgroundColor(ContextCompat.getColor(context, if (position % 2 == 0) R.color.white else R.color.colorf5f5f5))
                // Storing the row list in the tag lets the shared onClick find which row was
                // tapped.
                holder.headerContainer.tag = stockitem
                holder.headerContainer.setOnClickListener(this)
            }
        }
    }

    companion object {
        class StockActiveHotHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val headerContainer: LinearLayout = itemView.findViewById(R.id.headerContainer)

            val tvStockNameTitle: TextView = itemView.findViewById(R.id.tvStockNameTitle)
            val tvStockDateTitle: TextView = itemView.findViewById(R.id.tvStockDateTitle)
            val tvStockFiveRateTitle: TextView = itemView.findViewById(R.id.tvStockFiveRateTitle)
            val tvStockTweentyRateTitle: TextView = itemView.findViewById(R.id.tvStockTweentyRateTitle)
        }
    }

    /**
     * Receives the whole list of entries behind the clicked row.
     */
    interface OnItemClickListener {
        fun onItemClick(stocklist: java.util.ArrayList<QuotesRankModel>)
    }

}
