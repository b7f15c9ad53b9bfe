/*
 * Binds a list of Link items into net_check_url_item rows. Each row shows the item's title and
 * registers the start view for child clicks, which BaseQuickAdapter reports to its
 * item-child-click listener. If helper or item is null, the row is left untouched.
 */
package cn.ralrator.alph.netCheck

import cn.ralrator.alph.R
import cn.ralrator.alph.model.Link
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class NetCheckUrlsAdapter(models: MutableList<Link>) : BaseQuickAdapter<Link, BaseViewHolder>(
        R.layout.net_check_url_item, models
) {
    override fun convert(helper: BaseViewHolder?, item: Link?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tvNetCheckUrlTitle, item.title)
                    .addOnClickListener(R.id.tvNetCheckUrlStart)
        }
    }
}
