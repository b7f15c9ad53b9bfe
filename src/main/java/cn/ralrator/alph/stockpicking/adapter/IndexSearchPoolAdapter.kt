/*
 * Renders one row of a stock pool table in which each data item is a list of cells, and each
 * cell's sortType picks which of three TextViews it fills. Type 0 fills the name column, type 1
 * fills the value column and type 2 fills the coloured rate column; cells with any other sortType
 * are skipped. If a row holds several cells of the same type, the last one wins because each pass
 * overwrites the same view. The row height is then fixed and its background alternates by
 * position.
 */
package cn.ralrator.alph.stockpicking.adapter

import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout

import cn.ralrator.alph.R
import cn.ralrator.alph.model.QuotesRankModel
import cn.ralrator.alph.utils.CowboyMathUtil
import cn.ralrator.alph.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IndexSearchPoolAdapter(models: ArrayList<ArrayList<QuotesRankModel>>) :
    BaseQuickAdapter<ArrayList<QuotesRankModel>, BaseViewHolder>(R.layout.item_search_pool_header, models) {

    /**
     * A null holder or item returns at once, so a reused view keeps whatever it showed before.
     */
    override fun convert(helper: BaseViewHolder?, item: ArrayList<QuotesRankModel>?) {
        if (helper == null || item == null) {
            return
        }
        val headList = item as ArrayList<QuotesRankModel>
        val size = headList.size
        for (i in 0 until size) {
            val name = headList[i].stockName
            val code = headList[i].stockCode
            val sortType = headList[i].sortType
            val value = headList[i].value

            if (sortType == 0) {
                // Name and code are stacked on two lines in the same TextView.
                helper.setText(R.id.tvStockNameTitle, "$name\n$code")
                helper.setTextColor(R.id.tvStockNameTitle, ContextCompat.getColor(mContext, R.color.color1222222))
            } else if (sortType == 1) {
                // An empty value shows "--"; otherwise the value is formatted to two decimal
                // places by CowboyMathUtil.getStrByPrecisionUp.
                helper.setText(R.id.tvStockDateTitle, if (TextUtils.isEmpty(value)) "--" else CowboyMathUtil.getStrByPrecisionUp(value, 2))
                helper.setTextColor(R.id.tvStockDateTitle, ContextCompat.getColor(mContext, R.color.color1222222))
            } else if (sortType == 2) {
                // The text colour comes from the value itself through
                // Utils.formatStockColorByValue; an empty value falls back to the default dark
                // colour.
                if (!TextUtils.isEmpty(value)) {
                    helper.setTextColor(R.id.tvStockFiveRateTitle, Utils.formatStockColorByValue(mContext, value))
                } else {
                    helper.setTextColor(R.id.tvStockFiveRateTitle, ContextCompat.getColor(mContext, R.color.color1222222))
                }
                helper.setText(R.id.tvStockFiveRateTitle, if (TextUtils.isEmpty(value)) "--" else Utils.formatDoubleDigitPercent(value))
            }
        }
        val headerContainer = helper.getView<LinearLayout>(R.id.headerContainer)
        // The row's layout params are replaced with plain ViewGroup.LayoutParams: full width and
        // 49dp converted to pixels.
        headerContainer.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            Utils.dip2px(49f)
        )
        // Odd positions get the light grey background and even ones white, so positions 0, 1 and 2
        // come out white, grey, white.
        headerContainer.setBackgroundColor(
            if (helper.layoutPosition % 2 != 0) ContextCompat.getColor(
                mContext,
                R.color.colorf5f5f5
            ) else ContextCompat.getColor(mContext, R.color.white)
        )
    }
}
