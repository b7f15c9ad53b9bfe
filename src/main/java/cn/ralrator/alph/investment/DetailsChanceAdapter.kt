/*
 * Binds each opportunity item in a concept's details list to a card row, switching between a full
 * view and a locked view based on the item's access value. The single convert method styles the
 * card, fills the text views from the item, shifts one margin to fit whichever header is shown,
 * and sets the lock caption and icon. Clicks on the card root go to the adapter's child-click
 * callback and are not handled here.
 */
package cn.ralrator.alph.investment

import android.view.ViewGroup
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.utils.BBCodeRule
import cn.ralrator.alph.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.layout.QMUIFrameLayout

internal class DetailsChanceAdapter(models: List<DetailsChanceWrapper.ChanceItem>) :
        BaseQuickAdapter<DetailsChanceWrapper.ChanceItem, BaseViewHolder>(R.layout.concept_details_chance_item, models) {

    private val mBBCodeRule = BBCodeRule(mContext)

    override fun convert(helper: BaseViewHolder?, item: DetailsChanceWrapper.ChanceItem?) {
        // Both arguments are nullable in this signature, and a null holder or item leaves the row
        // as it was.
        if (helper != null && item != null) {
            helper.getView<QMUIFrameLayout>(R.id.flRootDetailsChanceItem).setRadiusAndShadow(Utils.dip2px(2f), Utils.dip2px(4f), 0.4f)

            // Only one header is visible: when isHasRight() is true the real name and code show,
            // and any other value, including null, shows the no-right group with the masked code.
            helper.setVisible(R.id.groupNoRightDetailsChanceItem, !item.isHasRight())
                    .setText(R.id.tvStartNoRightDetailsChanceItem, item.stockName)
                    .setText(R.id.tvStarCodeNoRightDetailsChanceItem, "(${item.stockCodeHidden})")
                    .setVisible(R.id.tvStockNameDetailsChanceItem, item.isHasRight())
                    .setText(R.id.tvStockNameDetailsChanceItem, item.stockName)
                    .setVisible(R.id.tvStockCodeDetailsChanceItem, item.isHasRight())
                    .setText(R.id.tvStockCodeDetailsChanceItem, "(${item.stockCode})")
                    .setText(R.id.tvLabelTitleDetailsChanceItem, item.labelName)
                    .setText(R.id.tvLabelValueDetailsChanceItem, item.labelValue)
                    .setText(R.id.tvStockDescDetailsChanceItem, item.stockDesc)
                    .setText(R.id.tvSignalDescDetailsChanceItem, mBBCodeRule.BBCodeMatcherStyle(item.signalDesc))
                    .addOnClickListener(R.id.flRootDetailsChanceItem)

            val tvStockDesc: TextView = helper.getView(R.id.tvStockDescDetailsChanceItem)
            val layoutParams = tvStockDesc.layoutParams as ViewGroup.MarginLayoutParams
            // The description sits lower when the no-right header is shown: 74 dp instead of 67
            // dp.
            layoutParams.topMargin =
                    Utils.dip2px(if (item.isHasRight()) {
                        67f
                    } else {
                        74f
                    })

            val tvLock: TextView = helper.getView(R.id.tvLockDetailsChanceItem)
            // These defaults cover "1", null and any other value: an empty caption and resource 0,
            // which removes the top drawable. That way a recycled row never keeps the lock of an
            // earlier item.
            var text = ""
            var ic = 0
            when (item.hasRight) {
                "0" -> {
                    text = mContext.getString(R.string.subscribeToUnlock)
                    ic = R.mipmap.index_lock_blue
                }
                "2" -> {
                    text = mContext.getString(R.string.subscribeToUnSign)
                    ic = R.mipmap.index_no_contract
                }
            }
            tvLock.text = text
            tvLock.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    ic,
                    0,
                    0
            )
        }
    }
}
