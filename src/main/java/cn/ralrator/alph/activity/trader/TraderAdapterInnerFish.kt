/*
 * Binds one stock pool tile: a rounded, shadowed card whose title color and background image
 * depend on the pool type, with the pool's stock count shown. Taps on the card go up as child
 * clicks to TraderAdapter.
 */
package cn.ralrator.alph.activity.trader

import android.graphics.Color
import android.view.View

import cn.ralrator.alph.R
import cn.ralrator.alph.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.layout.QMUIFrameLayout

class TraderAdapterInnerFish(models: MutableList<Pool>) :
    BaseQuickAdapter<Pool, BaseViewHolder>(R.layout.trader_fish_cook_item, models) {

    override fun convert(helper: BaseViewHolder?, item: Pool?) {
        if (helper == null || item == null) return

        (helper.getView<View>(R.id.qmuiRootTraderFishItem) as QMUIFrameLayout).apply {
            // Sets a 2dp corner radius, a 2dp shadow elevation and a shadow alpha of 0.7.
            setRadiusAndShadow(Utils.dip2px(2f), Utils.dip2px(2f), 0.7f)
        }
        helper.setText(R.id.tvTitleTraderFishItem, item.name)
            .setText(R.id.tvNumFishItem, "${item.num}只")
            .setTextColor(
                R.id.tvTitleTraderFishItem, Color.parseColor(
                    when(item.type) {
                        // Types 1, 2 and 3 each have their own color. Any other type, null
                        // included, takes the last one.
                        1->"#ff4e2f"
                        2->"#646464"
                        3->"#3385ff"
                        else->"#cc43ff"
                    }
                )
            )
            .setImageResource(
                R.id.ivBgTraderFishItem, when(item.type) {
                    // This uses the same type mapping as the title color, so a tile's color and
                    // image change together.
                    1->R.mipmap.trader_fish_body
                    2->R.mipmap.trader_fish_down
                    3->R.mipmap.trader_fish_foot
                    else->R.mipmap.trader_fish_up
                }
            )
            .addOnClickListener(R.id.qmuiRootTraderFishItem)

    }
}
