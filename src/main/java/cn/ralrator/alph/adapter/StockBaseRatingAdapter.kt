/*
 * Shows institution rating records as RecyclerView rows. Each row has a name cut to four
 * characters, a current rating, a previous rating and a date. setList replaces the list and the
 * isMore flag together, then redraws every row, so binding always reads a matching pair. When
 * isMore is false, position 0 is styled as a header row with its date text unformatted and grey
 * text, and the data rows below it alternate backgrounds starting with white at position 1. When
 * isMore is true, every row is a data row and white falls on even positions. Rating text colors
 * come from Utils.getColor applied to the matching scores.
 */
package cn.ralrator.alph.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.model.InstitutionList
import cn.ralrator.alph.utils.DateUtil
import cn.ralrator.alph.utils.Utils

class StockBaseRatingAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setList is called, and getItemCount then reports zero rows.
     */
    private var list: List<InstitutionList>? = null
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Chooses between the layout with a header row first and the layout with only data rows.
     */
    private var isMore: Boolean = false


    /**
     * Both fields are assigned before notifyDataSetChanged, so rows bound after the change see the
     * new list and the new mode together.
     */
    fun setList(list: List<InstitutionList>?, isMore: Boolean) {
        this.list = list
        this.isMore = isMore
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = mInflater.inflate(R.layout.item_base_rating, parent, false)
        return StockActiveHotHolder(layout)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StockActiveHotHolder) {
            // The list cannot be null here, because getItemCount returned a positive size, and
            // RecyclerView only binds positions below that size.
            val stockitem = list?.get(position)!!
            val orgName = stockitem.orgName;
            val ratingDate = stockitem.ratingDate;
            val investRating = stockitem.investRating;
            val investScore = stockitem.investScore;
            val lastRating = stockitem.lastRating;
            val lastScore = stockitem.lastScore;


            // Names longer than four characters are cut to four; shorter names are shown whole.
            holder.itemName.text = orgName.take(4);
            holder.itemScore.text = investRating;
            holder.itemLastscore.text = lastRating
            // Every branch sets the date text, height, background and all four text colors,
            // because a recycled holder would otherwise keep whatever the previous bind left in
            // it.
            if ( isMore) {
                holder.itemDate.text = DateUtil.dfDate(ratingDate)
                holder.llBaseRating.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(33f))
                // Even positions get white and odd positions get colorf5f5f5, so positions 0, 1
                // and 2 give white, f5f5f5, white.
                holder.llBaseRating.setBackgroundColor(ContextCompat.getColor(context, if (position % 2 == 0) R.color.white else R.color.colorf5f5f5))
                holder.itemName.setTextColor(ContextCompat.getColor(context, R.color.color1222222))
                holder.itemDate.setTextColor(ContextCompat.getColor(context, R.color.color1222222))
                holder.itemScore.setTextColor(Utils.getColor(context, investScore))
                holder.itemLastscore.setTextColor(Utils.getColor(context, lastScore))
            }else if (position == 0) {
                holder.itemDate.text = ratingDate
                holder.llBaseRating.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(33f))
                holder.llBaseRating.setBackgroundColor(ContextCompat.getColor(context, R.color.colorfffaec))
                holder.itemName.setTextColor(ContextCompat.getColor(context, R.color.color1666666))
                holder.itemDate.setTextColor(ContextCompat.getColor(context, R.color.color1666666))
                holder.itemScore.setTextColor(ContextCompat.getColor(context, R.color.color1666666))
                holder.itemLastscore.setTextColor(ContextCompat.getColor(context, R.color.color1666666))
            } else {
                holder.itemDate.text = DateUtil.dfDate(ratingDate)
                holder.llBaseRating.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(33f))
                // The parity is flipped from the isMore branch, so the first data row under the
                // header is white: position 1 is white and position 2 is f5f5f5.
                holder.llBaseRating.setBackgroundColor(ContextCompat.getColor(context, if (position % 2 != 0) R.color.white else R.color.colorf5f5f5))
                holder.itemName.setTextColor(ContextCompat.getColor(context, R.color.color1222222))
                holder.itemDate.setTextColor(ContextCompat.getColor(context, R.color.color1222222))
                holder.itemScore.setTextColor(Utils.getColor(context, investScore))
                holder.itemLastscore.setTextColor(Utils.getColor(context, lastScore))
            }
        }
    }

    companion object {
        /**
         * Looks up the five views once when the holder is created, so each bind reuses them.
         */
        class StockActiveHotHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val llBaseRating: LinearLayout = itemView.findViewById(R.id.ll_item_base_rating)
            val itemName: TextView = itemView.findViewById(R.id.tv_item_base_rating_name)
            val itemDate: TextView = itemView.findViewById(R.id.tv_item_base_rating_date)
            val itemScore: TextView = itemView.findViewById(R.id.tv_item_base_rating_score)
            val itemLastscore: TextView = itemView.findViewById(R.id.tv_item_base_rating_lastScore)

        }
    }
}
