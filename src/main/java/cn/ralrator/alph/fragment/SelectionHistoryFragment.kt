/*
 * Shows a paged history list of stock rows in a RecyclerView. Each page is requested through
 * SelectionStockHistoryAsyncTask, and the reply comes back to doMessage through the fragment's
 * handler. The type given to getInstance picks the endpoint, decides whether the fourth header
 * column shows and decides whether the server title is passed to the host activity. Four callers
 * start a request: setParameter, lazyOnceLoad, the contract window's update callback and the
 * scroll listener; each request reads the shared pageNum, sort and filter fields. doMessage then
 * updates pageNum, the header texts, allList and the adapter's footer, and a row click opens a
 * window or the stock detail screen depending on the row's hasRight.
 */
package cn.ralrator.alph.fragment

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.ralrator.alph.R
import cn.ralrator.alph.adapter.SelectionHistoryAdapter
import cn.ralrator.alph.asynctask.SelectionStockHistoryAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.customview.dialog.CustomContractWindow
import cn.ralrator.alph.customview.dialog.CustomRightWindow
import cn.ralrator.alph.model.HeadInfo
import cn.ralrator.alph.model.QuotesRankModel
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.response.QuotesRankResponse
import cn.ralrator.alph.utils.JumpEnum
import cn.ralrator.alph.utils.Utils

class SelectionHistoryFragment : BaseFragment(), SelectionHistoryAdapter.OnItemClickListener {
    private var width: Int = 0
    private var recyclerView: RecyclerView? = null
    private var mAdapter: SelectionHistoryAdapter? = null
    private var type = ""

    private var ll_loading_result: LinearLayout? = null
    private var tv_loading_result: TextView? = null
    private var iv_loading_result: ImageView? = null

    /**
     * Each inner list is one displayed row; onClick and getStockCodeList read stockCode and
     * stockName only from its element 0, so an empty inner list would throw there.
     */
    private var allList = ArrayList<ArrayList<QuotesRankModel>>()


    /**
     * Sent unchanged with every request and replaced by the pageNum of each successful reply; only
     * setParameter and the contract window update reset it to "1".
     */
    private var pageNum: String = "1"
    private var sort: Int = 0//排序顺序
    private var sortType: Int = 1//排序类型
    private var stockCode = ""
    private var selectDatePre = ""
    private var selectDateAft = ""
    private var url: String? = ""//跳数据权限界面需要
    private var contractUrl: String? = ""//跳合同界面需要
    private var protocolUrl: String? = ""//跳合同界面需要
    private var webTitle: String? = ""//跳数据权限界面需要

    private var headerList: ArrayList<TextView>? = null
    /**
     * isLoadMore becomes true when the latest page held more than defaultNum rows, while
     * isLoadingMore keeps the scroll listener from starting a second load-more before the pending
     * one answers.
     */
    private var isLoadMore: Boolean = false
    private var isLoadingMore: Boolean = false
    /**
     * Starts at 15 and is lowered to 10 by setParameter; with 15, a page of 16 rows enables
     * load-more but a page of exactly 15 does not.
     */
    private var defaultNum = 15
    private val stockCodeList = ArrayList<StocksList>()
    private var customRightWindow: CustomRightWindow? = null
    private var customContractWindow: CustomContractWindow? = null

    private var sendTitleListener: OnSendTitleListener? = null

    interface OnSendTitleListener {
        fun OnSendTitle(title: String);
    }

    /**
     * The host must implement OnSendTitleListener; any failed cast is rethrown as
     * ClassCastException, so a wrong host fails at attach time rather than when a title arrives.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            sendTitleListener = context as OnSendTitleListener
        } catch (e: Exception) {
            throw ClassCastException("SectionHistoryActivity must implement OnSendTitleListener ")
        }
    }

    companion object {

        /**
         * An empty type selects the stock-info endpoint and shows the twenty-rate column; any
         * other value selects the pool endpoint and forwards titles to the host.
         */
        fun getInstance(type: String): SelectionHistoryFragment {
            val fragment = SelectionHistoryFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on the fragment having been built by getInstance, because arguments is
        // force-unwrapped.
        type = arguments!!.getString("type")
    }

    /**
     * The fields must be written before getDataFromService runs, since the request copies them;
     * every call restarts from page 1 with the new filters.
     */
    fun setParameter(stockCode: String, selectDatePre: String, selectDateAft: String) {
        pageNum = "1"
        defaultNum = 10
        this.stockCode = stockCode
        this.selectDatePre = selectDatePre
        this.selectDateAft = selectDateAft
        getDataFromService()
    }

    override fun lazyOnceLoad() {
        super.lazyOnceLoad()
        getDataFromService()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_selection_history, container, false)
        customRightWindow = CustomRightWindow(mActivity, "")
        customContractWindow = CustomContractWindow(mActivity)
        // Reloads page 1 after the contract window reports an update, keeping the current sort and
        // filters.
        customContractWindow!!.setUpdateListener(object : CustomContractWindow.UpdateListener {
            override fun onUpdate() {
                pageNum = "1"
                getDataFromService()
            }

        })
        initView(view)
        initRecyleView(view)
        return view
    }

    private var toolbar_his:LinearLayout? = null
    private fun initView(view: View) {
        val metric = DisplayMetrics()
        val wm = mActivity.windowManager
        wm.defaultDisplay.getMetrics(metric)
        width = metric.widthPixels     // 屏幕宽度（像素）
        ll_loading_result = view.findViewById<View>(R.id.ll_loading_result) as LinearLayout
        tv_loading_result = view.findViewById<View>(R.id.tv_loading_result) as TextView
        iv_loading_result = view.findViewById<View>(R.id.iv_loading_result) as ImageView
        val tvStockName = view.findViewById<View>(R.id.tvStockNameTitle) as TextView
        val tvStockDate = view.findViewById<View>(R.id.tvStockDateTitle) as TextView
        val tvStockFiveRate = view.findViewById<View>(R.id.tvStockFiveRateTitle) as TextView
        toolbar_his = view.findViewById<View>(R.id.toolbar_his) as LinearLayout
        val tvStockTwentyRate = view.findViewById<View>(R.id.tvStockTweentyRateTitle) as TextView
        // With an empty type the twenty-rate column is shown and the five-rate column gets no
        // right padding; otherwise that column is hidden and five-rate is padded by 16dp instead.
        tvStockTwentyRate.visibility = if (TextUtils.isEmpty(type)) View.VISIBLE else View.GONE
        tvStockFiveRate.setPadding(0, 0, Utils.dip2px(if (TextUtils.isEmpty(type)) 0f else 16f), 0)
        // The order here must match the order of the server's headInfo, because setHeader writes
        // headInfo[i] into headerList[i]; more than four head entries would go past this list.
        headerList = arrayListOf(tvStockName, tvStockDate, tvStockFiveRate, tvStockTwentyRate)
    }

    private fun initRecyleView(view: View) {
        recyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView
        val linearLayoutManager = LinearLayoutManager(mActivity)
        recyclerView?.layoutManager = linearLayoutManager
        linearLayoutManager.orientation = OrientationHelper.VERTICAL
        recyclerView?.setHasFixedSize(true)
        mAdapter = SelectionHistoryAdapter(mActivity, type)
        recyclerView?.adapter = mAdapter
        mAdapter!!.setListener(this)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // A load-more starts only when scrolling stops with the last adapter item
                    // visible, the last page allowed more, and no load-more is pending.
                    if (linearLayoutManager.findLastVisibleItemPosition() == recyclerView.layoutManager!!.itemCount - 1) {
                        if (!isLoadingMore) {
                            if (isLoadMore) {// 加载更多
                                isLoadingMore = true
                                getDataFromService()
                            }
                        }
                    }
                }
            }
        })
    }


    /**
     * 从服务端获取数据
     */
    private fun getDataFromService() {

        // The dialog shown here is dismissed at the start of doMessage for every reply, whether or
        // not it succeeded.
        showProgressDialog()
        val historyAsynTask = SelectionStockHistoryAsyncTask()
        historyAsynTask.handler = this.handler
        historyAsynTask.pageNum = pageNum
        historyAsynTask.poolType = type
        historyAsynTask.sort = sort
        historyAsynTask.sortType = sortType
        historyAsynTask.stockCode = stockCode
        historyAsynTask.selectDatePre = selectDatePre
        historyAsynTask.selectDateAft = selectDateAft
        // Only the endpoint depends on type; all other request fields are sent the same way for
        // both endpoints.
        historyAsynTask.url = if (TextUtils.isEmpty(type)) "https://analytics.example/tradetime/after/history/stockInfo" else "https://analytics.example/tradetime/after/history/by/pool"
        historyAsynTask.execute()
    }


    /**
     * set name when sorted
     *
     */
    private fun setHeader(headInfo: ArrayList<HeadInfo>) {
        for (i in headInfo.indices) {
            // For sort types 18 and 19 with an empty type, the title is split over two lines: the
            // text before the first "最" and the text after the first "日". For example, "X日最Y"
            // becomes "X日" and "最Y", and a missing delimiter yields the whole text for that part.
            if (headInfo[i].sortType == 18 || headInfo[i].sortType == 19) {
                val date = headInfo[i].text
                if (TextUtils.isEmpty(type)) {
                    val str = date.substringAfter("日", date)
                    val str1 = date.substringBefore("最", date)
                    headerList!![i].text = str1 + "\n" + str
                } else {
                    headerList!![i].text = headInfo[i].text
                }
            } else {
                headerList!![i].text = headInfo[i].text
            }
        }
    }

    override fun doMessage(msg: Message) {
        super.doMessage(msg)
        dismissDialog()
        if (msg.what == CowboyHandlerKey.SELECTION_STOCK_POOL_HISTORY_MORE_HANDLER_KEY) {
            isLoadingMore = false
        }
        val bundle = msg.data
        // 329: first page, 336: load more
        val state = bundle.getString("status") ?: if (msg.what == CowboyHandlerKey.SELECTION_STOCK_POOL_HISTORY_HANDLER_KEY) {
            toolbar_his!!.visibility = View.GONE
            recyclerView!!.visibility = View.GONE
            ll_loading_result!!.visibility = View.VISIBLE
            iv_loading_result!!.setImageResource(R.mipmap.icon_pool_nodata)
            tv_loading_result!!.text = mActivity.getString(R.string.no_network)
            return
        } else if (msg.what == CowboyHandlerKey.SELECTION_STOCK_POOL_HISTORY_MORE_HANDLER_KEY) {
            showToast(R.string.tip_connect_io_exception)
            return
        } else {
            return
        }
        if (msg.what == CowboyHandlerKey.SELECTION_STOCK_POOL_HISTORY_HANDLER_KEY) {

            val response = bundle.getSerializable("response") as QuotesRankResponse
            if (CowboyResponseStatus.SUCCESS_STATUS == state) {

                // These URLs and the title come only from first-page replies and are what onClick
                // later passes to the rights and contract windows.
                pageNum = response.pageNum
                contractUrl = response.contractUrl
                protocolUrl = response.protocolUrl
                url = response.url
                webTitle = response.webTitle
                val mtitle = response.title
                if ("" != type) {
                    sendTitleListener?.let {
                        it.OnSendTitle(mtitle)
                    }
                }
                // A reply with no data returns after pageNum and the URLs are stored, leaving
                // headers and list unchanged.
                val quotesData = response.data ?: return
                val headerInfo = quotesData.headInfo
                setHeader(headerInfo)
                val stockList = quotesData.stockList

                if (null == stockList || stockList.size == 0) {
                    toolbar_his!!.visibility = View.GONE
                    recyclerView!!.visibility = View.GONE
                    ll_loading_result!!.visibility = View.VISIBLE
                    iv_loading_result!!.setImageResource(R.mipmap.icon_pool_nodata)
                    tv_loading_result!!.text = mActivity.getString(R.string.noData)
                } else {
                    // A first-page reply replaces the list rather than appending, so a sort or
                    // filter change never mixes in rows from an earlier query.
                    allList = stockList
                    mAdapter!!.setList(allList)
                    toolbar_his!!.visibility = View.VISIBLE
                    recyclerView!!.visibility = View.VISIBLE
                    ll_loading_result!!.visibility = View.GONE
                }
                // Footer type 1 is paired with isLoadMore true and type 3 with false, so the
                // footer's state matches whether the scroll listener may request more.
                if (null != stockList && stockList.size > defaultNum) {
                    isLoadMore = true
                    mAdapter!!.setFootViewType(1)
                } else {
                    mAdapter!!.setFootViewType(3)
                    isLoadMore = false
                }
                mAdapter!!.notifyDataSetChanged()
            } else {
                // Any non-success status on the first page hides the header bar and list and shows
                // the load-failed placeholder.
                toolbar_his!!.visibility = View.GONE
                recyclerView!!.visibility = View.GONE
                ll_loading_result!!.visibility = View.VISIBLE
                iv_loading_result!!.setImageResource(R.mipmap.icon_pool_nodata)
                tv_loading_result!!.text = mActivity.getString(R.string.load_failed)
            }
        } else if (msg.what == CowboyHandlerKey.SELECTION_STOCK_POOL_HISTORY_MORE_HANDLER_KEY) {
            //加载更多
            val response = bundle.getSerializable("response") as QuotesRankResponse
            if (CowboyResponseStatus.SUCCESS_STATUS == state) {
                pageNum = response.pageNum
                val quotesData = response.data ?: return
                val stockList = quotesData.stockList

                // An empty load-more page sets footer type 2 and stops further load-more; a
                // non-empty page is appended to the same allList the adapter already holds.
                if (null == stockList || stockList.size == 0) {
                    mAdapter!!.setFootViewType(2)
                    isLoadMore = false
                } else {
                    allList.addAll(stockList)
                    mAdapter!!.setList(allList)
                    // A further load-more is allowed only when this page also exceeded defaultNum.
                    if (stockList.size > defaultNum) {
                        isLoadMore = true
                        mAdapter!!.setFootViewType(1)
                    }
                }
                // isLoadingMore is already cleared at the start of doMessage for every load-more
                // reply, whatever its status, so the scroll listener can start further loads.
                isLoadingMore = false
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only the row's first element is read: hasRight 0 opens the rights window with webTitle and
     * url, 1 opens stock info with every listed code for paging, and 2 opens the contract window;
     * any other value does nothing.
     */
    override fun onClick(model: ArrayList<QuotesRankModel>) {

        val stockCode = model[0].stockCode
        val stockName = model[0].stockName
        val hasRight = model[0].hasRight
        when (hasRight) {
            0 -> {
                customRightWindow!!.setWindowData(webTitle, url)
                // Both windows are anchored to the placeholder layout view.
                customRightWindow!!.showWindow(ll_loading_result)
            }
            1 -> {
                JumpEnum.go2StockInfo(stockCode, stockName, "2", getStockCodeList(allList), "", "")
            }
            2 -> {
                customContractWindow!!.setWindowData(contractUrl, protocolUrl)
                customContractWindow!!.showWindow(ll_loading_result)
            }
        }
    }

    /**
     * The same stockCodeList field is cleared and refilled on each call, so every caller gets the
     * same list object, holding one entry per row in allList order.
     */
    private fun getStockCodeList(list: ArrayList<ArrayList<QuotesRankModel>>): ArrayList<StocksList> {
        stockCodeList.clear()
        for (quotesRankModels in list) {
            val stockLists = StocksList()
            stockLists.stockName = quotesRankModels[0].stockName
            stockLists.stockCode = quotesRankModels[0].stockCode
            stockCodeList.add(stockLists)
        }
        return stockCodeList
    }

}
