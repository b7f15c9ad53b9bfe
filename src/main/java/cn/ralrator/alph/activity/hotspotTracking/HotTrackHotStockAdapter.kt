/*
 * Binds Stock rows to one item layout that shows either a stock (type 1) or an advertisement (type
 * 2). convert fills the same views differently for each type. It then hides the divider line above
 * an ad row and under the last row. Finally it registers the concern button and the row root as
 * child clicks for the owning screen to handle.
 */
package cn.ralrator.alph.activity.hotspotTracking

import android.graphics.Color
import android.widget.ImageView

import cn.ralrator.alph.R

import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HotTrackHotStockAdapter(private val requestManager: RequestManager, stocks: MutableList<Stock>) : BaseQuickAdapter<Stock, BaseViewHolder>(R.layout.hot_track_hot_stock_item, stocks) {
    /**
     * Row views are reused, so each branch sets every view it uses, including the background
     * image's and the divider's visibility.
     */
    override fun convert(helper: BaseViewHolder?, item: Stock?) {
        if (helper == null || item == null) return
        when (item.type) {
            1 -> {
                helper.setText(R.id.tvStockNameTrackHotStockItem, item.stockName)
                        .setText(R.id.tvStockCodeTrackHotStockItem, item.stockCode)
                        .setText(R.id.tvPriceHotStockItem, item.priceRatio)
                        .setTextColor(R.id.tvPriceHotStockItem, item.ratioColor)
                        .setText(R.id.tvReasonHotStockItem, item.reason)
                        .setTextColor(R.id.tvConcernHotStockItem, item.concernTextColor)
                        .setText(R.id.tvConcernHotStockItem, item.stockConcernText)
                        .setBackgroundRes(R.id.tvConcernHotStockItem, item.stockConcernBGRes)
                        .setVisible(R.id.ivBgHotStockItem, false)
                        .setVisible(R.id.vLineHotTrackHotStockItem, true)

            }
            2 -> {
                // Glide loads the ad background asynchronously into the image view that only ad
                // rows make visible.
                requestManager.load(item.adBackGround).into(helper.getView<ImageView>(R.id.ivBgHotStockItem))
                helper.setText(R.id.tvStockNameTrackHotStockItem, item.adTitle)
                        .setText(R.id.tvStockCodeTrackHotStockItem, item.adName)
                        .setText(R.id.tvPriceHotStockItem, item.adType)
                        .setTextColor(R.id.tvPriceHotStockItem, Color.parseColor("#e0453c"))
                        .setText(R.id.tvReasonHotStockItem, item.adReason)
                        .setTextColor(R.id.tvConcernHotStockItem, Color.WHITE)
                        .setText(R.id.tvConcernHotStockItem, item.adButton)
                        .setVisible(R.id.vLineHotTrackHotStockItem, false)
                        .setBackgroundRes(R.id.tvConcernHotStockItem, R.drawable.hot_track_unlock)
                        .setVisible(R.id.ivBgHotStockItem, true)
            }
        }
        // Looks at the next entry in data: with types [1, 2, 1], row 0 hides its line because row
        // 1 is an ad.
        if (helper.layoutPosition + 1 < data.size && data[helper.layoutPosition + 1].type == 2) {
            helper.setVisible(R.id.vLineHotTrackHotStockItem, false)
        }
        // The final row shows no divider; with three rows, position 2 equals data.size - 1.
        if (helper.layoutPosition == data.size - 1) {
            helper.setVisible(R.id.vLineHotTrackHotStockItem, false)
        }
        // The concern button and the whole row are both reported as child clicks, so the screen
        // tells them apart by view id.
        helper.addOnClickListener(R.id.tvConcernHotStockItem)
                .addOnClickListener(R.id.clRootHotTrackHotStockItem)
    }
}
