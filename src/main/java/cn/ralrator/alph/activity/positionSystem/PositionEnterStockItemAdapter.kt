/*
 * Binds one PersonStock to a grid cell that shows its stock name on a background tinted a fixed
 * light grey. The name view is the click target, so a tap is reported through the item-child
 * listener that PositionEnterStocksAdapter sets on each inner grid.
 */
package cn.ralrator.alph.activity.positionSystem

import android.graphics.Color
import android.support.v4.graphics.drawable.DrawableCompat
import android.view.View
import android.widget.TextView
import cn.ralrator.alph.R
import cn.ralrator.alph.model.PersonStock
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PositionEnterStockItemAdapter(models: List<PersonStock>) : BaseQuickAdapter<PersonStock, BaseViewHolder>(R.layout.position_enter_stock_item, models) {

  override fun convert(holder: BaseViewHolder?, item: PersonStock?) {
    // A null holder or item leaves the cell unbound.
    if (holder == null || item == null) return
    val view = holder.getView<View>(R.id.tvStockNamePositionEnter) as TextView
    DrawableCompat.setTint(view.background, Color.parseColor("#f5f5f5"))
    holder.setText(R.id.tvStockNamePositionEnter, item.stockName)
        .addOnClickListener(R.id.tvStockNamePositionEnter)
  }

}
