/*
 * Binds each Data item to an analysis_product_sub row, showing the name, the code in parentheses,
 * the score to two decimals, "rank/totalRank" and a progress bar. The rank label depends on a type
 * that convert reads each time a row is bound. Changing it through setDataType only affects rows
 * bound after the change.
 */
package cn.ralrator.alph.stockpicking.adapter

import android.widget.ProgressBar
import cn.ralrator.alph.R
import cn.ralrator.alph.model.Data
import cn.ralrator.alph.utils.CowboyMathUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AnalysisProductAdapter(models: ArrayList<Data>) : BaseQuickAdapter<Data, BaseViewHolder>(R.layout.analysis_product_sub, models) {
    /**
     * Empty by default, so every row uses the general rank label until setDataType passes "19".
     */
    private var type: String? = ""
    override fun convert(helper: BaseViewHolder?, item: Data?) {
        var stockName = item?.stockName
        val stockCode = item?.stockCode
        var showTypeScore = item?.showTypeScore
        var rank = item?.rank
        var totalRank = item?.totalRank
        helper?.setText(R.id.tvStockName, stockName)
        helper?.setText(R.id.tvStockCode, "($stockCode)")
        helper?.setText(R.id.tvStockScore, CowboyMathUtil.getStrByPrecisionUp(showTypeScore, 2))
        helper?.setText(R.id.tvStockRank, "$rank/$totalRank")
        val progressBar: ProgressBar? = helper?.getView(R.id.progressBar)
        // Score is rounded up to a whole number for the bar, e.g. 72.3 becomes 73; a null score
        // leaves the bar empty.
        progressBar?.progress = showTypeScore?.let { CowboyMathUtil.getStrByPrecisionUp(it, 0).toInt() } ?: 0
        // Only the exact string "19" selects the industry-rank label. Any other value, including
        // null, falls back to the general rank label.
        helper?.setText(R.id.tvStockRankName, if ("19" == type) mContext.getString(R.string.analysisIndustryRank) else mContext.getString(R.string.analysisRank))
    }

    fun setDataType(type: String?) {
        this.type = type
    }
}
