/*
 * Binds each PersonStock search result by writing its stockName and stockCode into two text views.
 * Nothing is styled or kept between binds, and a null item leaves the row unchanged.
 */
package cn.ralrator.alph.stockview.adapter

import cn.ralrator.alph.R
import cn.ralrator.alph.model.PersonStock

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IndexSearchResultAdapter(models: ArrayList<PersonStock>) : BaseQuickAdapter<PersonStock, BaseViewHolder>(R.layout.item_index_search_result, models) {
    override fun convert(helper: BaseViewHolder?, item: PersonStock?) {
        helper?.let {
            item?.apply {
                helper.setText(R.id.tv_search_stockname, stockName)
                helper.setText(R.id.tv_search_stockcode, stockCode)
            }
        }
    }
}
