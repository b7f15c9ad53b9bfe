/*
 * Binds each IndexInfoList row by copying its title, subtitle and description into three text
 * views. A null holder or item binds nothing and leaves the row as it was.
 */
package cn.ralrator.alph.stockview.adapter

import cn.ralrator.alph.R
import cn.ralrator.alph.stockview.response.IndexInfoList

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Description : 个股分析趋势研判 流程信息 adapter
 */
class AnalysisSearchLogicAdapter(models: ArrayList<IndexInfoList>) : BaseQuickAdapter<IndexInfoList, BaseViewHolder>(R.layout.item_analysis_logic, models) {
    override fun convert(helper: BaseViewHolder?, item: IndexInfoList?) {
        helper?.let {
            item?.let {
                helper.setText(R.id.tvlogicTitle, it.title)
                helper.setText(R.id.tvlogicSubTitle, it.subTitle)
                helper.setText(R.id.tvlogicDesc, it.desc)
            }
        }
    }
}
