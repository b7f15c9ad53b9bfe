/*
 * Binds each stock pool entry to a list row with three parts: the name in the entry's start colour
 * with a candle icon in the same colour, a count label with a grey arrow, and a background tinted
 * to the entry's own colour. The background view is registered as a child click target, so taps
 * reach whatever item-child listener is set on this adapter. The arrow drawable is loaded once and
 * kept on the adapter for later rows.
 */
package cn.ralrator.alph.activity.positionSystem

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.view.View
import android.widget.TextView
import cn.ralrator.alph.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PositionEnterSignalAdapter(models: List<StockPoolItem>) : BaseQuickAdapter<StockPoolItem, BaseViewHolder>(R.layout.position_enter_signal_item, models) {

  override fun convert(helper: BaseViewHolder?, item: StockPoolItem?) {
    // A null holder or item leaves the recycled row showing whatever it was last bound to.
    if (helper == null || item == null) return
    val color = item.drawableStartColor
    // Builds the count label as the number followed by "只", e.g. num 5 gives "5只".
    val builder = StringBuilder()
    builder.append(item.num)
        .append("只")
    helper.setText(R.id.tvNamePositionEnterSignalItem, item.name)
        .setTextColor(R.id.tvNamePositionEnterSignalItem, color)
        .setText(R.id.tvNumPositionEnterSignalItem, builder.toString())
        .addOnClickListener(R.id.vBgPositionSignalItem)
    val tvBg = helper.getView<View>(R.id.vBgPositionSignalItem)
    // Mutates the background drawable before tinting, so only this row's background takes
    // the item's colour.
    DrawableCompat.setTint(tvBg.background.mutate(), item.drawableColor)
    val tvName = helper.getView<TextView>(R.id.tvNamePositionEnterSignalItem)
    // Mutating the candle gives this row its own copy, so tinting it with this item's colour does
    // not recolour candles already shown in other rows.
    val drawable = ContextCompat.getDrawable(mContext, R.drawable.candle)!!.mutate()
    DrawableCompat.setTint(drawable, color)
    tvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    // the arrow drawable is created and tinted once, then reused for every item
    if (mDrawArrow == null) {
      mDrawArrow = ContextCompat.getDrawable(mContext, R.mipmap.icon_go_into)!!
      DrawableCompat.setTint(mDrawArrow!!, Color.parseColor("#999999"))
    }
    helper.getView<TextView>(R.id.tvNumPositionEnterSignalItem).setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawArrow, null)
  }

  /**
   * Null until the first bind fills it, and then shared by every row this adapter binds.
   */
  private var mDrawArrow: Drawable? = null
}
