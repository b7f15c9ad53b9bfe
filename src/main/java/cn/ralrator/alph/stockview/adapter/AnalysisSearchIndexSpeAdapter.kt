/*
 * Binds each IndexInfo to a summary card with title, score and grade text, and styles it by type.
 * "1" gets shape_value_bg and one color, and any other value, null included, gets
 * shape_stock_pro_bg and the other color. The same color goes to the three texts and both side
 * bars, so they always match.
 */
package cn.ralrator.alph.stockview.adapter

import android.graphics.Color

import cn.ralrator.alph.R
import cn.ralrator.alph.stockview.response.IndexInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Description : 个股分析总结 adapter
 */
class AnalysisSearchIndexSpeAdapter(models: ArrayList<IndexInfo>) : BaseQuickAdapter<IndexInfo, BaseViewHolder>(R.layout.item_analysis_indexspe, models) {
    override fun convert(helper: BaseViewHolder?, item: IndexInfo?) {
        helper?.let {
            item?.let {
                val type = it.type
                helper.setText(R.id.tvIndexSpeTitle, it.title)
                helper.setText(R.id.tvIndexSpeScore, it.indexValue)
                // The grade label is never hidden here, so an empty indexGrade still produces the
                // formatted commentGrade string.
                helper.setText(R.id.tvIndexSpeLevel, mContext.getString(R.string.commentGrade, it.indexGrade))
                helper.setBackgroundRes(R.id.cslIndexSpe, if ("1" == type) R.drawable.shape_value_bg else R.drawable.shape_stock_pro_bg)
                // Each of these five calls repeats the same type test, so changing the style means
                // editing every one.
                helper.setTextColor(R.id.tvIndexSpeTitle, if ("1" == type) Color.parseColor("#76b0f9") else Color.parseColor("#f6bb79"))
                helper.setTextColor(R.id.tvIndexSpeScore, if ("1" == type) Color.parseColor("#76b0f9") else Color.parseColor("#f6bb79"))
                helper.setTextColor(R.id.tvIndexSpeLevel, if ("1" == type) Color.parseColor("#76b0f9") else Color.parseColor("#f6bb79"))
                helper.setBackgroundColor(R.id.vIndexSpeLeft, if ("1" == type) Color.parseColor("#76b0f9") else Color.parseColor("#f6bb79"))
                helper.setBackgroundColor(R.id.vIndexSpeRight, if ("1" == type) Color.parseColor("#76b0f9") else Color.parseColor("#f6bb79"))
            }
        }
    }
}
