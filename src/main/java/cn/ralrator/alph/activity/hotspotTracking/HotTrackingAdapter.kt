/*
 * Binds each hotspot-tracking column to one item layout: it shows the column's title, button text
 * and icon, then fills an inner RecyclerView with the column's stocks through a child adapter
 * chosen by columnType. Types 1 and 2 each share a single inner adapter that is built on the first
 * bind of that type. Later binds reattach it and push new data through updateHotStockData or
 * updateLongData. Types 3 and 4 get a fresh rise/fall adapter on every bind. Follow and unfollow
 * taps go through AsyncUtil with the given Handler and report the outer and inner positions to
 * mStockConcernButtonClickListener, and updateStockConcernStatus flips the stored attention flag
 * for such a pair.
 */
package cn.ralrator.alph.activity.hotspotTracking

import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.customview.dialog.CustomContractWindow
import cn.ralrator.alph.customview.dialog.CustomRightWindow
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.statistics.ClickEnum
import cn.ralrator.alph.utils.AsyncUtil
import cn.ralrator.alph.utils.JumpEnum

import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.umeng.analytics.MobclickAgent

class HotTrackingAdapter(
    private val handler: Handler,
    private val rightWindow: CustomRightWindow,
    private val contractWindow: CustomContractWindow,
    private val requestManager: RequestManager,
    contents: MutableList<Content>
) :
    BaseQuickAdapter<Content, BaseViewHolder>(R.layout.hotspot_tracking_item, contents) {
    /**
     * Created on the first type-1 bind and reused for every later type-1 row, so all such rows
     * show one shared data set.
     */
    private var mAdapterHotStock: HotTrackHotStockAdapter? = null
    /**
     * Same sharing as mAdapterHotStock, but for type-2 rows.
     */
    private var mAdapterLong: HotTrackLongAdapter? = null
    /**
     * Receives the outer row position and the inner stock position after every follow-button tap,
     * including taps that only open the login screen.
     */
    var mStockConcernButtonClickListener: OnStockConcernButtonClickListener? = null
    /**
     * Reused buffer that getStockCodeList returns; each call clears it, so a list handed out
     * earlier changes on the next call.
     */
    private val stockCodeList = ArrayList<StocksList>()


    override fun convert(helper: BaseViewHolder?, item: Content?) {
        if (helper == null || item == null) {
            return
        }
        requestManager.load(item.buttonIcon).into(helper.getView<ImageView>(R.id.ivRefreshHotTracking))
        // The column divider is hidden on every row but the first; type 1 shows the hot-stock
        // group in place of the plain title, and types 3 and 4 hide the stock-list header.
        helper.setGone(
            R.id.vColumnHotTrackingItem,
            helper.layoutPosition != 0
        )
            .setVisible(R.id.groupHotStockTracking, item.columnType == 1)//今日热点操作时间图标
            .setVisible(R.id.tvColumnTitleHotTrackingItem, item.columnType != 1)
            .setGone(
                R.id.groupStockListTitleHotTrackingItem,
                item.columnType == 3 || item.columnType == 4
            )
            .setText(R.id.tvHotStockHotTracking, item.columnName)
            .setText(R.id.tvSwitchHotTracking, item.buttonName)
            .setText(R.id.tvColumnTitleHotTrackingItem, item.columnName)
            .addOnClickListener(R.id.tvSwitchHotTracking)
            .addOnClickListener(R.id.ivRefreshHotTracking)
            .addOnClickListener(R.id.tvColumnTitleHotTrackingItem)

        // Header texts are set only when exactly three table entries arrive, in the order name,
        // time, concept; any other size keeps whatever texts a recycled holder already had.
        item.tableList?.let {
            if (it.isEmpty()) {
                return@let
            }
            if (it.size == 3) {
                helper.setText(R.id.tvStockNameHotTrackingItem, it[0].name)
                    .setText(R.id.tvTimeHotTrackingItem, it[1].name)
                    .setText(R.id.tvGaiNianHotTrackingItem, it[2].name)
            }
        }
        val recyclerViewStock = helper.getView<RecyclerView>(R.id.rvStockListHotTrackingItem)
        // A new LinearLayoutManager is set on every bind, replacing any left on a recycled holder.
        recyclerViewStock.layoutManager = LinearLayoutManager(mContext)
        fillListByType(helper, item, recyclerViewStock)
    }

    /**
     * Picks the inner adapter by columnType; for any type other than 1 to 4 the inner list keeps
     * whatever adapter it had.
     */
    private fun fillListByType(
        helper: BaseViewHolder,
        item: Content,
        recyclerViewStock: RecyclerView?
    ) {
        when (item.columnType) {
            1 -> {
                // On the first type-1 bind the click handler captures this helper, so
                // helper.layoutPosition reports the row that this holder shows at the moment of
                // the tap.
                if (mAdapterHotStock == null) {
                    mAdapterHotStock =
                        HotTrackHotStockAdapter(requestManager, item.stockList ?: ArrayList())
                    recyclerViewStock?.adapter = mAdapterHotStock
                    mAdapterHotStock?.setOnItemChildClickListener { adapter, view, position ->
                        val stock = adapter.data[position] as Stock
                        // Ad rows open a window instead of acting on the stock: hasRight "2" shows
                        // the contract window, anything else shows the promotion window, and both
                        // log the lock click event.
                        if (stock.isAD()) {
                            if (stock.hasRight == "2")
                            {
                                //协议
                                contractWindow?.run {
                                    contractWindow.setWindowData(stock.contractUrl, stock.protocolUrl)
                                    contractWindow.showWindow(view)
                                }
                            }else //广告
                            {
                                rightWindow?.run {
                                    setWindowData(stock.webTitle, stock.promotionUrl)
                                    showWindow(view)
                                }
                            }
                            MobclickAgent.onEvent(mContext, ClickEnum.home_trace_lock.id)
                        } else {
                            when (view.id) {
                                R.id.tvConcernHotStockItem -> {
                                    // An empty VALID_ID is treated as not logged in, so the login
                                    // screen opens and no follow request is sent.
                                    if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                                        JumpEnum.goLoginAct()
                                    } else {
                                        // Toggles the follow state: a followed stock is
                                        // unfollowed, any other is followed, with the result
                                        // delivered through handler.
                                        if (stock.isStockConcerned()) {
                                            AsyncUtil.asyncStockUnConcern(handler, stock.stockCode)
                                        } else {
                                            AsyncUtil.asyncStockConcern(
                                                handler,
                                                stock.stockCode,
                                                stock.stockName
                                            )
                                        }
                                    }//收藏
                                    mStockConcernButtonClickListener?.onStockConcernButtonClick(
                                        helper.layoutPosition,
                                        position
                                    )
                                }
                                R.id.clRootHotTrackHotStockItem -> { //股票详情
                                    // Sends the detail screen the codes and names of the whole
                                    // inner list, minus type-2 entries.
                                    val stockCodeAndName =
                                        getStockCodeList(adapter?.data as ArrayList<Stock>)
                                    JumpEnum.go2StockInfo(
                                        stock.stockCode,
                                        stock.stockName,
                                        "", stockCodeAndName, "", ""
                                    )
                                }
                                else -> {
                                }
                            }
                        }
                    }
                } else {
                    // Later type-1 binds reattach the shared adapter and replace its data only
                    // when the new list is non-empty.
                    recyclerViewStock?.adapter = mAdapterHotStock
                    updateHotStockData(item.stockList)
                }
            }
            2 -> {
                // Same create-once pattern as type 1 for the long list, but without the ad check.
                if (mAdapterLong == null) {
                    mAdapterLong =
                        HotTrackLongAdapter(requestManager, item.stockList ?: ArrayList())
                    recyclerViewStock?.adapter = mAdapterLong
                    mAdapterLong?.setOnItemChildClickListener { adapter, view, position ->
                        val stock = adapter.data[position] as Stock
                        when (view.id) {
                            R.id.tvConcernLongItem -> {
                                if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                                    JumpEnum.goLoginAct()
                                } else {
                                    if (stock.isStockConcerned()) {
                                        AsyncUtil.asyncStockUnConcern(handler, stock.stockCode)
                                    } else {
                                        AsyncUtil.asyncStockConcern(
                                            handler,
                                            stock.stockCode,
                                            stock.stockName
                                        )
                                    }
                                }//收藏
                                mStockConcernButtonClickListener?.onStockConcernButtonClick(
                                    helper.layoutPosition,
                                    position
                                )
                            }
                            R.id.clRootHotTrackLongItem -> {//股票详情
                                // A row tap opens the long-list detail screen with the trade date
                                // and the three-day flag.
                                JumpEnum.goLongListStockDetailAct(
                                    stock.stockCode,
                                    stock.stockName,
                                    stock.tradeDate,
                                    stock.isThrreDayData()
                                )
                            }
                            else -> {
                            }
                        }
                    }
                } else {
                    recyclerViewStock?.adapter = mAdapterLong
                    updateLongData(item.stockList)

                }

            }
            3,4->{
                // Passes whether the column is type 3. A new adapter is made on every bind, so
                // rise/fall rows share no adapter state.
                val adapterRiseFall = HotTrackRiseFallAdapter(item.columnType==3 ,item.stockList ?: ArrayList())
                // The empty view reuses the no-data layout with its image hidden and the
                // wave-specific message.
                var errorView = mLayoutInflater.inflate(R.layout.layout_no_data, null)
                errorView.findViewById<ImageView>(R.id.iv).visibility = View.GONE
                errorView.findViewById<TextView>(R.id.tv).text = mContext.getString(R.string.noDataWave)
                adapterRiseFall.setEmptyView(errorView)
                // Shown only when the list is null or empty; otherwise it is kept invisible rather
                // than gone, so it still takes up space.
                adapterRiseFall.emptyView.visibility = if (item.stockList.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                recyclerViewStock?.adapter = adapterRiseFall
                adapterRiseFall.setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        R.id.tvReasonRiseFallItem->{
                            // Reason-text taps are handed to the rise/fall adapter, which handles
                            // them by position.
                            adapterRiseFall.clickReasonTxtByPosition(position)
                        }
                        R.id.tvStockNameFallItem -> {
                            val stock = adapter.data[position] as Stock
                            val stockCodeAndName =
                                getStockCodeList(adapter?.data as ArrayList<Stock>)
                            JumpEnum.go2StockInfo(
                                stock.stockCode,
                                stock.stockName,
                                "", stockCodeAndName, "", ""
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
            else -> {
            }
        }
    }


    /**
     * A null or empty list is ignored and the old rows stay; before the first type-1 bind creates
     * the adapter this does nothing.
     */
    fun updateHotStockData(models: MutableList<Stock>?) {
        if (models?.isNotEmpty() == true)
            mAdapterHotStock?.setNewData(models)
    }

    /**
     * Same rule as updateHotStockData, applied to the shared type-2 adapter.
     */
    fun updateLongData(models: MutableList<Stock>?) {
        if (models?.isNotEmpty() == true)
            mAdapterLong?.setNewData(models)


    }

    /**
     * Flips attention between 0 and 1 for stock positionInner of row position; indices past the
     * end are skipped, e.g. with 3 rows position 2 passes 2 <= 2 and position 3 does nothing.
     */
    fun updateStockConcernStatus(position: Int, positionInner: Int) {

        if (position <= data.size - 1) {

            (data[position] as Content).stockList?.let {

                if (it.isEmpty())
                    return@let
                if (positionInner <= it.size - 1) {
                    it[positionInner].attention =
                        when (it[positionInner].isStockConcerned()) {
                            true -> 0
                            else -> 1
                        }
                    // The full redraw rebinds every row, which for type 1 and 2 rows also pushes
                    // each row's list into the shared adapters again.
                    notifyDataSetChanged()

                }
            }
        }
    }

    /**
     * Keeps stocks whose type is null or anything but 2 and copies only name and code, e.g. types
     * [1, 2, null] give two entries.
     */
    private fun getStockCodeList(stocks: ArrayList<Stock>): ArrayList<StocksList> {
        stockCodeList.clear()
        stocks.forEach {
            //type为2的条目不添加
            if (it.type == null || it.type != 2) {
                val stocksList = StocksList().apply {
                    stockName = it.stockName
                    stockCode = it.stockCode
                }
                stockCodeList.add(stocksList)
            }
        }
        return stockCodeList
    }


    interface OnStockConcernButtonClickListener {
        /**
         * 监听热点追踪收藏按钮点击
         *
         * @param position      第一层数据下标
         * @param positionInner 第二层(股票数据)下标
         */
        fun onStockConcernButtonClick(position: Int, positionInner: Int)
    }
}
