/*
 * Binds each StockModule to a titled section whose stocks appear in a nested MyGridView. On every
 * bind with a non-empty stockList, a new IndexSearchItemAdapter is built with the module title,
 * attached to the grid, and only then given the list.
 */
package cn.ralrator.alph.stockview.adapter

import cn.ralrator.alph.R
import cn.ralrator.alph.customview.MyGridView
import cn.ralrator.alph.stockview.response.Stock
import cn.ralrator.alph.stockview.response.StockModule

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IndexSearchAdapter(models: ArrayList<StockModule>) : BaseQuickAdapter<StockModule, BaseViewHolder>(R.layout.item_index_search, models) {
    override fun convert(helper: BaseViewHolder?, item: StockModule?) {
        helper?.let {
            item?.apply {
                val title = item.title
                helper.setText(R.id.tvIndexSearchTitle, title)
                val list: List<Stock>? = item.stockList
                // With a null or empty stockList the grid is left untouched, so a recycled row
                // keeps the previous module's adapter and stocks.
                if(!(list.isNullOrEmpty())) {
                    var indexItemAdapter = IndexSearchItemAdapter(mContext,title)
                    val gvIndexSearch=helper.getView<MyGridView>(R.id.gvIndexSearch);
                    gvIndexSearch.setAdapter(indexItemAdapter)
                    indexItemAdapter.setList(list)
                }

            }
        }
    }
}
