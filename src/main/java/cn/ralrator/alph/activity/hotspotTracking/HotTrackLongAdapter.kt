/*
 * Binds Stock rows to one list-item layout. Each row shows an icon loaded with Glide from
 * reasonIcon, the name, the ratio in its colour and the reason. It also shows a concern button
 * styled from the stock's text, colour and background fields.
 */
package cn.ralrator.alph.activity.hotspotTracking

import android.widget.ImageView

import cn.ralrator.alph.R

import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HotTrackLongAdapter(private val requestManager: RequestManager, stocks: MutableList<Stock>) : BaseQuickAdapter<Stock, BaseViewHolder>(R.layout.hot_track_long_hu_item, stocks) {
    override fun convert(helper: BaseViewHolder?, item: Stock?) {
        if (helper == null || item == null) return
        // The icon appears only after the asynchronous load through the passed RequestManager
        // finishes.
        requestManager.load(item.reasonIcon).into(helper.getView<ImageView>(R.id.ivReasonLongItem))
        // The row root and the concern button are both registered as child clicks, so the screen
        // can tell them apart.
        helper.setText(R.id.tvStockNameLongItem, item.stockName)
                .setText(R.id.tvRatioLongItem, item.ratio)
                .setTextColor(R.id.tvRatioLongItem, item.ratioColor)
                .setText(R.id.tvReasonLongItem, item.reason)
                .setText(R.id.tvConcernLongItem, item.stockConcernText)
                .setTextColor(R.id.tvConcernLongItem, item.concernTextColor)
                .setBackgroundRes(R.id.tvConcernLongItem, item.stockConcernBGRes)
                .addOnClickListener(R.id.clRootHotTrackLongItem)
                .addOnClickListener(R.id.tvConcernLongItem)
    }
}
