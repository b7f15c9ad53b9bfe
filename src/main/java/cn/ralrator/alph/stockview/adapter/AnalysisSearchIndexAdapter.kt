/*
 * Binds each IndexInfo to an analysis card with title, description, score and grade text, plus a
 * card_returns or lock image chosen by whether hasRight is "1". The type string then picks one of
 * three styles. Each style sets the name's top drawable, the description color and the card
 * background together. All values are read straight from the item, and nothing is kept between
 * binds.
 */
package cn.ralrator.alph.stockview.adapter

import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.stockview.response.IndexInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Description : 个股分析流程信息 adapter
 */
class AnalysisSearchIndexAdapter(models: ArrayList<IndexInfo>) : BaseQuickAdapter<IndexInfo, BaseViewHolder>(R.layout.item_analysis_index, models) {
    override fun convert(helper: BaseViewHolder?, item: IndexInfo?) {
        helper?.let {
            item?.let {
                val type = it.type
                val hasLight = "1" == it.hasRight
                helper.setText(R.id.tvIndexName, it.title)
                helper.setText(R.id.tvIndexDesc, it.desc)
                helper.setText(R.id.tvIndexScore, it.indexValue)
                // setGone shows the grade label only when indexGrade is non-empty. The text is
                // still formatted on the next line either way, so an empty grade simply stays
                // hidden.
                helper.setGone(R.id.tvIndexLevel, !TextUtils.isEmpty(it.indexGrade))
                helper.setText(R.id.tvIndexLevel, mContext.getString(R.string.commentGrade, it.indexGrade))
                helper.setImageResource(R.id.tvIndexRight, if (hasLight) R.mipmap.card_returns else R.mipmap.lock)
                val tvIndexName = helper.getView<TextView>(R.id.tvIndexName)
                val cslLayout = helper.getView<ConstraintLayout>(R.id.cslLayout)
                // A null type, or any type other than "1", "2" and "3", sets none of the three
                // style properties, so a recycled card keeps the icon, description color and
                // background it had last.
                type?.let {
                    when (type) {
                        "1" -> {
                            tvIndexName.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.value, 0, 0)
                            helper.setTextColor(R.id.tvIndexDesc, Color.parseColor("#fff5d6"))
                            cslLayout.setBackgroundResource(R.mipmap.yellow)
                        }
                        "2" -> {
                            tvIndexName.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.femoral, 0, 0)
                            helper.setTextColor(R.id.tvIndexDesc, Color.parseColor("#ffd0ba"))
                            cslLayout.setBackgroundResource(R.mipmap.red)
                        }
                        "3" -> {
                            tvIndexName.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.trend, 0, 0)
                            helper.setTextColor(R.id.tvIndexDesc, Color.parseColor("#bcb4fa"))
                            cslLayout.setBackgroundResource(R.mipmap.violet)
                        }
                    }
                }
            }
        }
    }
}
