/*
 * Binds top-of-home title buttons to cells, showing name and description and tinting the
 * description with the item's color string when one is given.
 */
package cn.ralrator.alph.adapter

import android.graphics.Color
import cn.ralrator.alph.R
import cn.ralrator.alph.model.TitleButtons
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Description: 首页上面
 */
class HomeTopAdapter(models: ArrayList<TitleButtons>) : BaseQuickAdapter<TitleButtons, BaseViewHolder>(
  R.layout.home_top_item,
  models
) {
  
  override fun convert(helper: BaseViewHolder?, item: TitleButtons?) {
    if (helper != null && item != null) {
      helper.setText(R.id.tvItemTitle, item.name)
        .setText(R.id.tvItemSubTitle, item.desc)
  
      // Null or blank colors are skipped; any other value must be a format Color.parseColor
      // accepts, such as #RRGGBB, or it throws.
      if (!item.color.isNullOrBlank()){
        helper.setTextColor(R.id.tvItemSubTitle, Color.parseColor(item.color))
      }
    }
  }
  
}
