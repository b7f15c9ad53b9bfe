/*
 * Lists stock search results as rows of name and code, with a divider under every row except the
 * last. setStocks replaces the data and redraws. Each row stores its PersonStock as the view tag,
 * and the adapter, acting as the shared click handler, reads the tag back and passes it to the
 * registered OnItemClickListener.
 */
package cn.ralrator.alph.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.model.PersonStock

class SelectionSearchResultAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var list: List<PersonStock>? = null //数据源
    private var listener: OnItemClickListener? = null

    /**
     * A null list empties the adapter, because getItemCount then returns 0.
     */
    fun setStocks(list: List<PersonStock>?) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectionSearchResultHolder(mInflater.inflate(R.layout.item_selection_search_result, parent, false))
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectionSearchResultHolder) {
            // Bind only happens when getItemCount is above 0, which requires list to be non-null,
            // so !! holds here.
            val stock = list!![position]
            holder.ll_search_result.tag = stock
            holder.ll_search_result.setOnClickListener(this)

            val stockName = stock.stockName
            val stockCode = stock.stockCode

            holder.tv_search_result_name.text = stockName
            holder.tv_search_result_code.text = stockCode

            // Hides the divider under the last row only. For example, with 3 stocks it shows at
            // positions 0 and 1 and is hidden at 2.
            holder.v_search_result.visibility = if (position == list!!.size - 1) View.GONE else View.VISIBLE
        }
    }

    /**
     * The tag is the PersonStock set during bind. Without a listener the click is ignored.
     */
    override fun onClick(v: View?) {
        val tag = v?.tag
        listener?.onClick(tag as PersonStock)
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onClick(model: PersonStock)
    }

    companion object {
        class SelectionSearchResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var ll_search_result: LinearLayout = itemView.findViewById(R.id.ll_search_result)
            val tv_search_result_name: TextView = itemView.findViewById(R.id.tv_search_result_name)
            val tv_search_result_code: TextView = itemView.findViewById(R.id.tv_search_result_code)
            val v_search_result: View = itemView.findViewById(R.id.v_search_result)
        }
    }
}
