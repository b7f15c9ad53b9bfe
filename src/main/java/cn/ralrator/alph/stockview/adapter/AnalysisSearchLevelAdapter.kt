/*
 * Binds each RiskLeverSuggestList to a risk-level card. The description comes from the item, while
 * the title, subtitle and background are chosen by type among "1", "2" and "3". Type "2" has no
 * subtitle, so its subtitle view is hidden before the branch runs.
 */
package cn.ralrator.alph.stockview.adapter

import cn.ralrator.alph.R
import cn.ralrator.alph.stockview.response.RiskLeverSuggestList

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Description : 个股分析风险等级信息 adapter
 */
class AnalysisSearchLevelAdapter(models: ArrayList<RiskLeverSuggestList>) : BaseQuickAdapter<RiskLeverSuggestList, BaseViewHolder>(R.layout.item_analysis_level, models) {
    override fun convert(helper: BaseViewHolder?, item: RiskLeverSuggestList?) {
        helper?.let {
            item?.let {
                val type = it.type
                helper.setText(R.id.tvLevelDesc, it.desc)
                // A null or unknown type leaves the subtitle visible. setVisible hides with
                // INVISIBLE, so for type "2" the subtitle still takes up its space.
                helper.setVisible(R.id.tvLevelSubTitle, "2" != type)
                // For types outside "1" to "3", no title, subtitle or background is set, so a
                // recycled card shows what its previous item left there.
                type?.let {
                    when (type) {
                        "1" -> {
                            helper.setText(R.id.tvLevelTitle, mContext.getString(R.string.riskLevelKeep))
                            helper.setText(R.id.tvLevelSubTitle, mContext.getString(R.string.riskLevelJinshen))
                            helper.setBackgroundRes(R.id.cslLayoutLevel, R.mipmap.conservative)
                        }
                        "2" -> {
                            helper.setText(R.id.tvLevelTitle, mContext.getString(R.string.riskLevelStable))
                            helper.setBackgroundRes(R.id.cslLayoutLevel, R.mipmap.steadiness)
                        }
                        "3" -> {
                            helper.setText(R.id.tvLevelTitle, mContext.getString(R.string.riskLevelActive))
                            helper.setText(R.id.tvLevelSubTitle, mContext.getString(R.string.riskLevelJijin))
                            helper.setBackgroundRes(R.id.cslLayoutLevel, R.mipmap.enthusiasm)
                        }
                    }
                }
            }
        }
    }
}
