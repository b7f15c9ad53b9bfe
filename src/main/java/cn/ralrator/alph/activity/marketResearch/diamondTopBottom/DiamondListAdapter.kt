/*
 * Binds each DiamondStrategysBean to a diamond_list_item row, putting its date, type and
 * description into three text views.
 */
package cn.ralrator.alph.activity.marketResearch.diamondTopBottom

import cn.ralrator.alph.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DiamondListAdapter(models: MutableList<DiamondStrategysBean>) : BaseQuickAdapter<DiamondStrategysBean, BaseViewHolder>(
        R.layout.diamond_list_item, models
) {
    override fun convert(helper: BaseViewHolder?, item: DiamondStrategysBean?) {
        // A null holder or item skips binding, so that row keeps whatever text it showed before.
        if (helper != null && item != null) {
            helper.setText(R.id.tvDateDiamondListItem, item.strategyDate)
                    .setText(R.id.tvTypeDiamondListItem, item.strategyType)
                    .setText(R.id.tvDescDiamondListItem, item.strategyDesc)
        }
    }
}
