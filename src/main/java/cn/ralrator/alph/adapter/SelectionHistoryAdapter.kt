/*
 * Shows stock selection history in a RecyclerView, with one row per inner list of QuotesRankModel
 * entries and one loading footer after the last row. setList replaces the outer list and redraws
 * everything. getItemCount adds one slot for the footer, and getItemViewType maps that last slot
 * to the footer layout. Each row merges its entries into one set of views by their sortType. A tap
 * on a row passes that row's whole inner list to the registered OnItemClickListener.
 * setFootViewType picks the footer state shown on the next bind.
 */
package cn.ralrator.alph.adapter

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.model.QuotesRankModel
import cn.ralrator.alph.utils.DateUtil
import cn.ralrator.alph.utils.Utils

class SelectionHistoryAdapter(context: Context, val type: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    private var mInflater: LayoutInflater = LayoutInflater.from(context)
    val context: Context
    /**
     * View type of the footer slot; it must differ from TYPE_TXT so onCreateViewHolder can tell
     * the two layouts apart.
     */
    private var TYPE_FOOT = 0
    private val TYPE_TXT = 1
    /**
     * Footer state: 1 shows the progress bar and the adding text, 2 shows the end-of-data text,
     * and any other value, including this default of 3, leaves the footer blank.
     */
    private var footViewType: Int = 3
    /**
     * Outer list holds one entry per row; each inner list holds the QuotesRankModel values that
     * fill that row.
     */
    private var list: ArrayList<ArrayList<QuotesRankModel>>? = null //数据源
    private var listener: OnItemClickListener? = null

    init {
        this.context = context
    }

    /**
     * Replaces the data and redraws every row and the footer. A null list makes the adapter empty,
     * with no footer.
     */
    fun setList(list: ArrayList<ArrayList<QuotesRankModel>>?) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_FOOT) {
            FooterHolder(mInflater.inflate(R.layout.listview_footer, parent, false)
                    .apply {
                        // The footer background is set to black here because the footer layout is
                        // shared with other lists.
                        setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                    })
        }else {
            SelectionHistoryHolder(mInflater.inflate(R.layout.item_selection_history, parent, false))
        }
    }

    /**
     * Only stores the state and does not notify the adapter, so the footer changes the next time
     * it is bound, for example after setList.
     */
    fun setFootViewType(footViewType: Int) {
        this.footViewType = footViewType
    }

    /**
     * One extra slot for the footer. For example, 3 rows give 4 items, and a null list gives 0, so
     * the footer is only shown once data is set.
     */
    override fun getItemCount(): Int {
        return (list?.size?.plus(1)) ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Bind only runs when getItemCount is above 0, which needs list to be non-null, so the !!
        // here holds.
        if (position < list!!.size) {
            if (holder is SelectionHistoryHolder) {
                val model = list?.get(position) as ArrayList<QuotesRankModel>
                val size = model.size
                // The entries of one row each fill a different view, chosen by sortType. Any other
                // sortType is ignored, and a later entry with the same sortType overwrites an
                // earlier one.
                for (i in 0 until size) {
                    val sortType = model[i].sortType
                    val value = model[i].value
                    val stockCode = model[i].stockCode
                    val stockName = model[i].stockName
                    val hasRight = model[i].hasRight

                    // With an empty type the twenty-rate column is shown. Otherwise it is hidden,
                    // and the five-rate view gets 16dp of right padding to take its place at the
                    // edge.
                    holder.tvStockTweentyRate.visibility = if (type.isNullOrEmpty()) View.VISIBLE else View.GONE
                    holder.tvStockFiveRate.setPadding(0, 0, Utils.dip2px(if (type.isNullOrEmpty()) 0f else 16f), 0)

                    when (sortType) {
                        17 -> {
                            holder.tvStockDate.text = DateUtil.dfDate(value)
                            holder.tvStockDate.setTextColor(Color.WHITE)
                        }
                        18 -> {
                            // An empty or null value shows "--". Otherwise the value is formatted
                            // as a percent and coloured by Utils.formatStockColorByValue.
                            holder.tvStockFiveRate.text = if (TextUtils.isEmpty(value)) "--" else Utils.formatDoubleDigitPercent(value!!)
                            holder.tvStockFiveRate.setTextColor(Utils.formatStockColorByValue(context, value))
                        }
                        19 -> {
                            holder.tvStockTweentyRate.text = if (TextUtils.isEmpty(value)) "--" else Utils.formatDoubleDigitPercent(value!!)
                            holder.tvStockTweentyRate.setTextColor(Utils.formatStockColorByValue(context, value))
                        }
                        0 -> {
                            holder.tvStockName.text = stockName
                            holder.tvStockCode.text = stockCode
                            // The icon is hidden when hasRight is 1 and shown for any other value.
                            holder.ivStockRight.visibility = if (hasRight == 1) View.GONE else View.VISIBLE
                        }
                    }
                }
                // The tag carries the row's inner list, so onClick can hand it to the listener
                // without a position lookup.
                holder.itemStockHistory.tag = model
                holder.itemStockHistory.setOnClickListener(this)
            }
        } else if (holder is FooterHolder) {
            if (footViewType == 1) {
                holder.progressBar.visibility = View.VISIBLE
                holder.footerTextView.setText(R.string.adding)
                holder.footerTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else if (footViewType == 2) {
                holder.progressBar.visibility = View.GONE
                holder.footerTextView.setText(R.string.tip_load_end_of_data)
                holder.footerTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                holder.progressBar.visibility = View.GONE
                holder.footerTextView.setText("")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer. With 4 items, position 3 gets TYPE_FOOT and
        // positions 0 to 2 get TYPE_TXT.
        if (position + 1 == itemCount) {
            return TYPE_FOOT
        }
        return TYPE_TXT
    }

    /**
     * One adapter instance handles clicks for every row. It casts the row tag back to the inner
     * list set in onBindViewHolder. Without a listener the click does nothing.
     */
    override fun onClick(v: View?) {
        val tag = v?.tag
        listener?.onClick(tag as ArrayList<QuotesRankModel>)
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onClick(model: ArrayList<QuotesRankModel>)
    }

    companion object {
        class SelectionHistoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val itemStockHistory: LinearLayout = itemView.findViewById(R.id.itemStockHistory)
            val tvStockName: TextView = itemView.findViewById(R.id.tv_stock_name)
            val tvStockCode: TextView = itemView.findViewById(R.id.tvStockCode)
            val ivStockRight: ImageView = itemView.findViewById(R.id.ivStockRight)
            val tvStockDate: TextView = itemView.findViewById(R.id.tvStockDate)
            val tvStockFiveRate: TextView = itemView.findViewById(R.id.tvStockFiveRate)
            val tvStockTweentyRate: TextView = itemView.findViewById(R.id.tvStockTweentyRate)
        }

        class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val footerTextView: TextView = itemView.findViewById(R.id.pull_to_refresh_loadmore_text)
            val progressBar: ProgressBar = itemView.findViewById(R.id.pull_to_refresh_load_progress)
        }
    }
}
