/*
 * Shows stock index rows with name, trade date and change ratio, and gives a carousel effect
 * through updateContent. The constructor list is kept as showList, so rotating it reorders the
 * same data the adapter binds from. Each row also gets a fixed 35dp height set in code.
 */
package cn.ralrator.alph.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.ralrator.alph.R
import cn.ralrator.alph.model.StockIndexList
import cn.ralrator.alph.utils.DateUtil
import cn.ralrator.alph.utils.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IndexProductItemAdapter(models: ArrayList<StockIndexList>) :
    BaseQuickAdapter<StockIndexList, BaseViewHolder>(R.layout.index_product_sub_item, models) {

    // 内部滚动逻辑需要
    private var showList: ArrayList<StockIndexList> = models

    override fun convert(helper: BaseViewHolder?, item: StockIndexList?) {

        val tradeDate = item?.tradeDate

        val stockName = item?.stockName
        val pxChgRatio = item?.pxChgRatio

        val contentTextViewStockName: TextView = helper!!.getView(R.id.tvIndexStockName)
        contentTextViewStockName.text = stockName

        // Colors and sizes are set on every bind, so recycled rows always start from the same
        // style.
        contentTextViewStockName.setTextColor(Color.parseColor("#222222"))
        contentTextViewStockName.textSize = 16f

        // 时间
        val contentTextViewStockTime: TextView = helper.getView(R.id.tvIndexStockTime)
        contentTextViewStockTime.text = DateUtil.getCurrentTime(tradeDate, "MM/dd")
        contentTextViewStockTime.setTextColor(Color.BLACK)
        contentTextViewStockTime.textSize = 14f

        // 涨跌幅
        val contentTextViewStockRise: TextView = helper.getView(R.id.tvIndexStockRise)
        contentTextViewStockRise.text = Utils.formatDoubleDigitPercent(pxChgRatio)
        contentTextViewStockRise.setTextColor(Utils.formatStockColorByValue(mContext, pxChgRatio))
        contentTextViewStockRise.textSize = 14f
        contentTextViewStockRise.typeface = Typeface.DEFAULT_BOLD

        // 获取父布局，给子布局设一个长度，高度
        val contentView: View = helper.getView(R.id.cslIndexProductSub)
        // 获取ViewGroup.LayoutParams，在LayoutParams中可以编辑长宽
        val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            Utils.dip2px(35f)
        )
        (contentView as ConstraintLayout).layoutParams = layoutParams
    }

    // 用于循环播放的方法
    fun updateContent() {
        // Rotation example: [A, B, C] becomes [A, B, C, A] after the add and [B, C, A] after the
        // removal, so the size is unchanged; an empty list is left alone to avoid an index error.
        if (showList.isNotEmpty()) {
            val stockIndexList = showList[0]
            showList.add(stockIndexList)
            showList.removeAt(0)
            // Only the removal at the top is signalled, letting the first row animate out as the
            // carousel advances.
            notifyItemRemoved(0)
        }
    }

}
