/*
 * Lists ActiveHotModel entries as rows of industry name and rank, with the first row styled apart
 * from the rest. onBindViewHolder sets the height, the background and both text colors in each
 * branch. Because of that, a holder recycled from another position never keeps that position's
 * style. setList replaces the data and redraws all rows.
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
import cn.ralrator.alph.model.ActiveHotModel
import cn.ralrator.alph.utils.Utils

class StockActiveHotAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    private var list: ArrayList<ActiveHotModel>? = null

    fun setList(list: ArrayList<ActiveHotModel>?) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_active_hot, parent, false)
        return StockActiveHotHolder(view)
    }

    override fun getItemCount(): Int {
        return if (list != null) {
            this.list!!.size
        } else {
            return 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StockActiveHotHolder) {
            // The model is null only while the list is null, and then getItemCount is zero, so no
            // row is bound.
            val model: ActiveHotModel? = if (list != null) this.list!![position] else null

            val itemName = model?.industryName
            val itemRank = model?.rank

            holder.itemName.text = itemName
            holder.itemRank.text = itemRank

            // Position 0 is a shorter 33dp row with the colorfffaec background and color1666666
            // text, whatever its model holds.
            if (position == 0){
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(33f))
                holder.llActiveHot.layoutParams = layoutParams

                holder.llActiveHot.setBackgroundColor(ContextCompat.getColor(context,R.color.colorfffaec))
                holder.itemName.setTextColor(ContextCompat.getColor(context, R.color.color1666666))
                holder.itemRank.setTextColor(ContextCompat.getColor(context, R.color.color1666666))
            } else{
                // Every other row is 49dp tall with color1222222 text.
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(49f))
                holder.llActiveHot.layoutParams = layoutParams

                // Rows after the first alternate backgrounds by parity: positions 2 and 4 get
                // colorf5f5f5, while positions 1 and 3 get white.
                holder.llActiveHot.setBackgroundColor(ContextCompat.getColor(context,if (position%2 == 0) R.color.colorf5f5f5 else R.color.white))
                holder.itemName.setTextColor(ContextCompat.getColor(context, R.color.color1222222))
                holder.itemRank.setTextColor(ContextCompat.getColor(context, R.color.color1222222))
            }
        }
    }

    companion object {
        class StockActiveHotHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val llActiveHot: LinearLayout = itemView.findViewById(R.id.ll_item_active_hot)
            val itemName: TextView = itemView.findViewById(R.id.tv_item_active_hot_name)
            val itemRank: TextView = itemView.findViewById(R.id.tv_item_active_hot_rank)
        }
    }
}
