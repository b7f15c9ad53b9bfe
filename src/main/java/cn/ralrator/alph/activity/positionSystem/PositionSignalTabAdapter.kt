/*
 * Shows stock pool tabs as list rows with name, count and a selected marker. Only rows whose
 * selected flag is true get the highlight colour and the visible underline.
 */
package cn.ralrator.alph.activity.positionSystem

import android.graphics.Color

import cn.ralrator.alph.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PositionSignalTabAdapter(models: List<StockPoolItem>) : BaseQuickAdapter<StockPoolItem, BaseViewHolder>(R.layout.position_signal_tab_item, models) {

    override fun convert(helper: BaseViewHolder?, item: StockPoolItem?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tvNamePositionSignalTabItem, item.name)
                    .setTextColor(R.id.tvNamePositionSignalTabItem, Color.parseColor(if (item.selected) "#fe0000" else "#666666"))
                    .setText(R.id.tvNumPositionSignalTabItem, "${item.num}只")
                    .setVisible(R.id.vLinePositionSignalTabItem, item.selected)
                    .addOnClickListener(R.id.llRootPositionSignalTabItem)
        }
    }

    /**
     * Marks only the item at position as selected and clears every other item. With four items and
     * position 2, only index 2 ends true, and a position outside the list clears them all.
     */
    fun clickItem(position: Int) {
        data.forEachIndexed { index, stockPoolItem ->
            stockPoolItem.selected = index == position
        }
        notifyDataSetChanged()
    }

}
