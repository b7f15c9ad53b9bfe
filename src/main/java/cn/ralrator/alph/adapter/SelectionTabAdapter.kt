/*
 * Binds a list of SelectionPool entries to RecyclerView rows that show a pool name, a summary, an
 * entry icon and a background picked by pool type. setList swaps in both the data and the hasRight
 * flag and redraws every row, so the two must be passed together. Each bound row stores its model
 * in the row view's tag and uses the adapter itself as the click handler. onClick reads that tag
 * back and passes the model to the listener given through setListener.
 */
package cn.ralrator.alph.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.ralrator.alph.R
import cn.ralrator.alph.response.SelectionPool

class SelectionTabAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    private var list: List<SelectionPool>? = null

    /**
     * Only the value 1 shows the enter icon on every row; any other value, including the default
     * 0, shows the lock icon.
     */
    private var hasRight: Int = 0

    fun setList(list: List<SelectionPool>?, hasRight: Int) {
        this.list = list
        this.hasRight = hasRight
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_selection_tab, parent, false)
        return SelectionTabHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty. Rows are
        // never shown with a null list.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectionTabHolder) {
            val model: SelectionPool? = this.list?.get(position)
            // The tag is how onClick finds this row's model later, so it is reset on every bind
            // because holders are recycled between positions.
            holder.itemSelTab.tag = model
            holder.itemSelTab.setOnClickListener(this)

            val poolType = model?.poolType
            val poolName = model?.poolName
            val summary = model?.summary
            holder.itemSelTitle.text = poolName
            holder.itemSelSubTitle.text = summary
            holder.itemSelEnter.setImageResource(if (hasRight == 1) R.mipmap.icon_tab_inter else R.mipmap.icon_tab_lock)

            // Types 1, 2 and 3 each select their own background; any other type, or a null model,
            // sets none and leaves the background as it was.
            when (poolType) {
                1 -> {
                    holder.itemSelTab.setBackgroundResource(R.mipmap.icon_sel_tab1)
                }
                2 -> {
                    holder.itemSelTab.setBackgroundResource(R.mipmap.icon_sel_tab2)
                }
                3 -> {
                    holder.itemSelTab.setBackgroundResource(R.mipmap.icon_sel_tab3)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        val model = v?.tag
        // With no listener set, the whole call is skipped and the tag is never cast.
        listener?.onClick(model as SelectionPool)
    }

    companion object {
        class SelectionTabHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var itemSelTab: RelativeLayout = itemView.findViewById(R.id.item_sel_tab)
            val itemSelTitle: TextView = itemView.findViewById(R.id.item_sel_title)
            val itemSelSubTitle: TextView = itemView.findViewById(R.id.item_sel_subtitle)
            val itemSelEnter: ImageView = itemView.findViewById(R.id.item_sel_enter)
        }
    }

    interface OnItemClickListener {
        fun onClick(model: SelectionPool)
    }

    private var listener: OnItemClickListener? = null
    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
