/*
 * Builds a mixed search-result list from SearchInfo items whose view type selects the layout. Type
 * 1 fills a grid of optional stocks, type 2 shows a clickable index reform title, and type 3 shows
 * a stock pool with header titles, a nested row list, a "more" link and a no-data or no-rights
 * panel. setViewTypeLayout must be called before rows bind so that each type has a layout. Every
 * click is forwarded to the listener given to the constructor, along with the item or row that was
 * tapped.
 */
package cn.ralrator.alph.stockpicking.adapter

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.customview.MyGridView
import cn.ralrator.alph.model.HeadInfo
import cn.ralrator.alph.model.QuotesRankModel
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.stockpicking.bean.SearchInfo
import cn.ralrator.alph.utils.Utils

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The listener receives all clicks from titles, grid cells, pool rows, the "more" link and the
 * no-rights panel.
 */
class StockSearchInfoAdapter(models: ArrayList<SearchInfo>?, private val listener: OnItemClickListener) : BaseMultiItemQuickAdapter<SearchInfo, BaseViewHolder>(models) {

    override fun convert(helper: BaseViewHolder?, item: SearchInfo?) {
        if (helper == null) {
            return
        }
        // The view type comes from the item's type as registered in setViewTypeLayout.
        when (helper.itemViewType) {
            // optional stocks
            1 -> {
                helper.setText(R.id.tvIndexSearchTitle, item?.name)
                val list = item?.stockList
                // For a null or empty list the grid is left as it was, with no adapter or click
                // listener set in this bind.
                if (!list.isNullOrEmpty()) {
                    val gridView = helper.getView<MyGridView>(R.id.gvIndexSearch)
                    // A new grid adapter is created on every bind, replacing any previous one.
                    val adapter = IndexSearchOptionalAdapter(mContext)
                    gridView.adapter = adapter
                    adapter.setList(list)
                    gridView.setOnItemClickListener { parent, _, position, _ ->
                        val stock = parent.adapter.getItem(position) as StocksList
                        listener.onItemOptionalClick(helper.itemViewType, stock, list)
                    }
                }
            }
            // index reform
            2 -> {
                helper.setText(R.id.tvIndexSearchTitle, item?.indexReform)
                helper.getView<TextView>(R.id.tvIndexSearchTitle).setOnClickListener {
                    listener.onItemClick(item!!)
                }
            }
            // stock pool
            3 -> {
                val rights = item?.hasRight
                val dataInfo = item?.data
                val headList = dataInfo?.headInfo
                val stockList = dataInfo?.stockList
                val poolsize = dataInfo?.size
                helper.setText(R.id.tvIndexSearchTitle, item?.poolName)
                helper.getView<TextView>(R.id.tvIndexSearchTitle).setOnClickListener {
                    listener.onItemClick(item!!)
                }

                // The order of these views must match the headInfo order: index 0 is the name, 1
                // the date and 2 the five-day rate.
                val mHeaderList = ArrayList<TextView>()
                mHeaderList.add(helper.getView(R.id.tvStockNameTitle))
                mHeaderList.add(helper.getView(R.id.tvStockDateTitle))
                mHeaderList.add(helper.getView(R.id.tvStockFiveRateTitle))

                if (!Utils.isListEmpty(headList)) {
                    setHeader(mHeaderList, headList!!)
                }

                if (!Utils.isListEmpty(stockList)) {
                    val rvStockPool = helper.getView<RecyclerView>(R.id.rvStockPool)
                    rvStockPool.visibility = View.VISIBLE
                    rvStockPool.layoutManager = LinearLayoutManager(mContext)
                    rvStockPool.hasFixedSize()
                    // Each element of stockList is one table row made of cells, and
                    // IndexSearchPoolAdapter renders it.
                    val poolAdapter = IndexSearchPoolAdapter(stockList!!)
                    rvStockPool.adapter = poolAdapter
                    poolAdapter.setOnItemClickListener { _, _, position ->
                        val stock = poolAdapter.data[position] as ArrayList<QuotesRankModel>
                        listener.onItemPoolClick(helper.itemViewType, stock[0], stockList)
                    }
                    helper.getView<TextView>(R.id.tvSearchPoolMore).setOnClickListener {
                        listener.onItemClick(item!!)
                    }
                }
                // setGone shows the view when the flag is true, so "more" appears only when size
                // exceeds 5: 6 shows it, 5 hides it. A null size throws.
                helper.setGone(R.id.tvSearchPoolMore, poolsize!! > 5)
                // The no-data panel starts visible only without rights ("1" means granted); the
                // branch below overrides this when rights are granted.
                helper.setGone(R.id.llNodata, !(rights == "1"))
                // The header row is always shown.
                helper.setGone(R.id.llStockHeader, true)
                // The row list is shown only when there are stocks, matching the visibility set
                // above.
                helper.setGone(R.id.rvStockPool, !Utils.isListEmpty(stockList))
                val tvNodata = helper.getView<TextView>(R.id.tvNodata)
                // Text style is reset on every bind because the same panel serves both the no-data
                // and no-rights cases.
                tvNodata.setTextColor(Color.parseColor("#999999"))
                tvNodata.textSize = 14.0f
                if (rights == "1") {
                    // With rights, the panel shows the no-data text only when the stock list is
                    // empty.
                    helper.setGone(R.id.llNodata, Utils.isListEmpty(stockList))
                    tvNodata.text = mContext.getText(R.string.noData)
                } else {
                    // Without rights, the panel shows the blank-page icon and the item's
                    // rightContent, and tapping it reports the whole item.
                    helper.setImageResource(R.id.ivNoDataIcon, R.mipmap.icon_blank_page)
                    tvNodata.text = item!!.rightContent
                    helper.getView<LinearLayout>(R.id.llNodata).setOnClickListener {
                        listener.onItemClick(item)
                    }
                }
            }
        }
    }

    /**
     * Maps view types 1, 2 and 3 to their layouts; call this before data is shown.
     */
    fun setViewTypeLayout() {
        addItemType(1, R.layout.item_search_optional)
        addItemType(2, R.layout.item_search_mixed)
        addItemType(3, R.layout.item_search_pool)
    }

    /**
     * The loop runs over the header views, so headList needs at least as many entries as there are
     * views (three here); extra entries are ignored.
     */
    private fun setHeader(headerList: ArrayList<TextView>, headList: ArrayList<HeadInfo>) {
        for (i in headerList.indices) {
            val title = headerList[i]
            title.text = headList[i].text
        }
    }

    interface OnItemClickListener {
        fun onItemClick(searchInfo: SearchInfo)
        /**
         * modelType is the holder's view type, which is 1 for grid taps.
         */
        fun onItemOptionalClick(modelType: Int, model: StocksList, list: ArrayList<StocksList>)
        /**
         * For pool taps modelType is 3, and list is the full table of rows.
         */
        fun onItemPoolClick(modelType: Int, model: QuotesRankModel, list: ArrayList<ArrayList<QuotesRankModel>>)
    }
}
