/*
 * Shows one curated stock pool: a header of description, trade date and tag pills, and a
 * scrollable quote panel filled by repeated requests. getInstance packs the pool, trade date and
 * flag into arguments, onCreate reads them back, and onCreateView binds the views and fills the
 * header. lazyOnceLoad reads a per-pool-type preference to decide whether to play a radar-scan
 * animation once before the first request. Every request goes through AsyncUtil.stockAnalysisAsync
 * with this fragment's handler, and replies reach doMessage, which passes STOCK_POOL results to
 * dealWithStockPool. That method updates the panel and may schedule the next request 5 seconds
 * later, so every visibility or pause path clears the handler to stop that loop.
 */
package cn.ralrator.alph.fragment

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.welravio.stockpool.PanelAdapter
import cn.welravio.stockpool.ScrollPanelAdapter
import cn.welravio.stockpool.ScrollablePanel
import cn.welravio.stockpool.StockPoolModel
import cn.ralrator.alph.R
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.constant.CowboyTransDocument.SELECTION_POOLTYPE_ACTIVE
import cn.ralrator.alph.constant.CowboyTransDocument.SELECTION_POOLTYPE_BASE
import cn.ralrator.alph.constant.CowboyTransDocument.SELECTION_POOLTYPE_CASH
import cn.ralrator.alph.customview.FlowLayout
import cn.ralrator.alph.customview.radarscanning.RadarScanningView
import cn.ralrator.alph.customview.radarscanning.ScanningView
import cn.ralrator.alph.customview.radarscanning.StockBean
import cn.ralrator.alph.db.CowboySharedPreferences
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.response.SelectionPool
import cn.ralrator.alph.stockview.response.AnalysisResponse
import cn.ralrator.alph.utils.AsyncUtil
import cn.ralrator.alph.utils.DateUtil
import cn.ralrator.alph.utils.JumpEnum
import cn.ralrator.alph.utils.LocalJsonResolutionUtils
import cn.ralrator.alph.utils.MobileUtils
import cn.ralrator.alph.utils.Utils
import com.google.gson.reflect.TypeToken

/**
 * 精选股票池base类
 */
class SelectionBaseFragment : BaseFragment() {
    /**
     * Trade date from the arguments, shown through DateUtil.df2Date in both the header date label
     * and the scan overlay date label.
     */
    private var tradeDate: String = ""
    private var isNew: Boolean = false
    /**
     * Pool from the arguments. Its poolType (1, 2 or 3 in the branches below) picks the preference
     * key and title array and is sent as a string with every request. Its content and tag fill the
     * header. The many !! uses mean it must be set in onCreate before any other lifecycle call.
     */
    private var selectionPool: SelectionPool? = null

    private var tv_selection_pool_desc: TextView? = null
    private var ll_selection_pool_container: FlowLayout? = null
    private var tv_selection_pool_date: TextView? = null
    private var ll_loading_result: LinearLayout? = null
    private var tv_loading_result: TextView? = null
    private var iv_loading_result: ImageView? = null

    private var tv_selection_pool_num: TextView? = null

    // ================股票池行情相关===============
    private lateinit var scrollPanelPositionStockPool: ScrollablePanel
    internal lateinit var mAdapterStockPool: ScrollPanelAdapter
    private var stockList: List<List<StockPoolModel>>? = null
    /**
     * Row window sent with every request. It starts at 0..29 and is replaced only by the panel's
     * scroll callback, so sort requests and polling requests keep asking for the last scrolled-to
     * window.
     */
    private var fromIndex = 0
    private var toIndex = 29
    /**
     * Null for the first request, then overwritten by each successful response's timeStamp and
     * sent back on the next request.
     */
    private var timeStamp: String? = null
    private var clickableListener: OnBtnClickableListener? = null

    /**
     * Stays true for any poolType other than 1–3, because lazyOnceLoad only overwrites it for
     * those three values.
     */
    private var isFirst = true

    private lateinit var container: LinearLayout

    /**
     * Must be implemented by the host context (enforced in onAttach). It is called with false when
     * the scan animation starts and with true when it finishes.
     */
    interface OnBtnClickableListener {
        fun onBtnClickable(poolType:Int, enable: Boolean)
    }

    /**
     * The isInitialized check is needed because the hint can arrive before onCreateView has built
     * the adapter. Hiding the page removes every pending message and the delayed refresh, so
     * polling stops while the page is off screen.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && this::mAdapterStockPool.isInitialized) {
            AsyncUtil.stockAnalysisAsync(this.handler, "https://stockpool.example/tradetime/after/pool/stockInfo/v2", null, selectionPool!!.poolType.toString(),
                    true,
                    mAdapterStockPool.mSortType,
                    mAdapterStockPool.mSort,
                    fromIndex, toIndex,
                    null,
                    timeStamp)
        } else {
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Re-requests the current window with the adapter's current sort column and direction, so a
     * resumed page restarts the polling loop that onPause stopped.
     */
    override fun loadOnResume() {
        super.loadOnResume()
        AsyncUtil.stockAnalysisAsync(this.handler, "https://stockpool.example/tradetime/after/pool/stockInfo/v2", null, selectionPool!!.poolType.toString(),
                true,
                if (this.mAdapterStockPool != null) mAdapterStockPool.mSortType else null,
                if (this.mAdapterStockPool != null) mAdapterStockPool.mSort else null,
                fromIndex, toIndex,
                null,
                timeStamp)
    }

    /**
     * Drops the queued 5-second refresh so no request fires while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * A stored true for this pool type means the scan animation has not yet been shown. In that
     * case the animation runs first and the data request waits for it to finish; otherwise data is
     * requested at once.
     */
    override fun lazyOnceLoad() {
        super.lazyOnceLoad()
        if (selectionPool!!.poolType == 1) {
            isFirst = CowboySharedPreferences.getInstance(mActivity).getBoolean(SELECTION_POOLTYPE_BASE)
        } else if (selectionPool!!.poolType == 2) {
            isFirst = CowboySharedPreferences.getInstance(mActivity).getBoolean(SELECTION_POOLTYPE_CASH)
        } else if (selectionPool!!.poolType == 3) {
            isFirst = CowboySharedPreferences.getInstance(mActivity).getBoolean(SELECTION_POOLTYPE_ACTIVE)
        }

        if (isFirst) {
            initScanningView()
        } else getDataFromService()
    }

    /**
     * The preference is set to false before the animation runs, so later visits skip it even if
     * this one is cut short. The titles come from a string array chosen by poolType.
     */
    private fun initScanningView() {
        if (selectionPool!!.poolType == 1) {
            titles = mActivity.resources.getStringArray(R.array.selection_pool_base)
            CowboySharedPreferences.getInstance(mActivity).putBoolean(SELECTION_POOLTYPE_BASE, false)
        } else if (selectionPool!!.poolType == 2) {
            titles = mActivity.resources.getStringArray(R.array.selection_pool_cash)
            CowboySharedPreferences.getInstance(mActivity).putBoolean(SELECTION_POOLTYPE_CASH, false)
        } else if (selectionPool!!.poolType == 3) {
            titles = mActivity.resources.getStringArray(R.array.selection_pool_active)
            CowboySharedPreferences.getInstance(mActivity).putBoolean(SELECTION_POOLTYPE_ACTIVE, false)
        }
        tv_selection_date!!.setText(mActivity.getString(R.string.selection_stock_pool_date,
                DateUtil.df2Date(tradeDate)))
        container.visibility = View.VISIBLE

        // Loads demo stocks for the animation from the local asset StockDatas.json. If that list
        // is missing or empty, or no title array matched, the method returns before disabling the
        // host button or issuing any request.
        val json = LocalJsonResolutionUtils.getJson(mActivity, "StockDatas.json")
        var arr: List<StockBean>? = LocalJsonResolutionUtils.JsonToObject(json,
                object : TypeToken<List<StockBean>>() {

                }.type)
        if (arr == null || arr.size == 0 || titles == null) {
            return
        }
        radarScanningView.setData(arr, titles!!)
        scanningView.startAnimator()
        // The host button stays disabled until the radar view's finish callback runs.
        clickableListener!!.onBtnClickable(selectionPool!!.poolType,false)

        radarScanningView.setListener(object : RadarScanningView.AnimatorListener {
            // Hides the overlay and starts the real data request, which also starts the polling
            // loop. Then it re-enables the host button.
            override fun finish() {
                scanningView.stopAnimator()
                container.visibility = View.GONE
                isFirst = false
                getDataFromService()
                clickableListener!!.onBtnClickable(selectionPool!!.poolType,true)
            }
        })
    }

    /**
     * A host that does not implement OnBtnClickableListener fails at attach time instead of at the
     * first callback.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            clickableListener = context as OnBtnClickableListener
        } catch (e: Exception) {
            throw ClassCastException("SelectionStockBaseActivity must implements OnBtnClickableListener")
        }
    }

    /**
     * Arguments must come from getInstance; a fragment without them throws on the first !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        selectionPool = bundle!!.getParcelable(CowboyTransDocument.SELECTION_HISTORY_POOLTYPE)
        tradeDate = bundle!!.getString(CowboyTransDocument.SELECTION_POOLINFO_TRADEDATE)
        isNew = bundle!!.getBoolean(CowboyTransDocument.SELECTION_POOLINFO_ISNEW)

    }

    /**
     * View binding must come before setUIData, which writes to the bound header views.
     * initRecyleView also creates the adapter that every later request reads its sort settings
     * from.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_selection_base, container, false)
        initView(view)
        initRecyleView(view)
        initAnimalView(view)
        setUIData()
        return view
    }

    private lateinit var radarScanningView: RadarScanningView
    private lateinit var scanningView: ScanningView
    private var tv_selection_date: TextView? = null
    private var titles: Array<String>? = null

    private fun initAnimalView(view: View) {
        tv_selection_date = view.findViewById(R.id.tv_selection_date)
        container = view.findViewById(R.id.container)
        scanningView = view.findViewById(R.id.scanningView)
        radarScanningView = view.findViewById(R.id.radarScanningView)
    }

    /**
     * Guards sort clicks. It is set after a sort request and cleared only when a STOCK_POOL reply
     * reaches doMessage, so only one sort request is in flight at a time.
     */
    private var mIsRequestStockPool = false

    private fun initView(view: View) {
        tv_selection_pool_desc = view.findViewById(R.id.tv_selection_pool_desc)
        ll_selection_pool_container = view.findViewById(R.id.ll_selection_pool_container)
        tv_selection_pool_date = view.findViewById(R.id.tv_selection_pool_date)
        tv_selection_pool_num = view.findViewById(R.id.tv_selection_pool_num)
        ll_loading_result = view.findViewById(R.id.ll_loading_result)
        tv_loading_result = view.findViewById(R.id.tv_loading_result)
        iv_loading_result = view.findViewById(R.id.iv_loading_result)
    }

    /**
     * 初始化股票池行情
     */
    private fun initRecyleView(view: View) {
        // requestService stores the window the panel scrolled to and fetches it. isScrolling
        // clears the handler so a pending refresh does not replace rows during a scroll.
        scrollPanelPositionStockPool = view.findViewById(R.id.scrollPanelPositionStockPool)
        scrollPanelPositionStockPool.setOnFinishScrollListener(object : ScrollablePanel.OnFinishScrollListener {
            override fun requestService(fromIndex1: Int, toIndex1: Int) {
                fromIndex = fromIndex1
                toIndex = toIndex1
                AsyncUtil.stockAnalysisAsync(this@SelectionBaseFragment.handler, "https://stockpool.example/tradetime/after/pool/stockInfo/v2", null, selectionPool!!.poolType.toString(),
                        true,
                        mAdapterStockPool?.mSortType,
                        mAdapterStockPool?.mSort,
                        fromIndex, toIndex,
                        null,
                        timeStamp)
            }

            override fun isScrolling() {
                handler.removeCallbacksAndMessages(null)
            }
        })
        // The same 100dp padding is passed to the adapter and used by MobileUtils.getItemWidth to
        // size the columns.
        val paddingHor = Utils.dip2px(100f)
        mAdapterStockPool = ScrollPanelAdapter(context!!, paddingHor, MobileUtils.getItemWidth(context, paddingHor))
        mAdapterStockPool?.isBlackTheme = true
        scrollPanelPositionStockPool.setPanelAdapter(mAdapterStockPool as PanelAdapter)
        mAdapterStockPool.mOnStockPoolItemClickListener = (object : ScrollPanelAdapter.OnPositionStockPoolItemClickListener {
            // Header column click: the adapter updates its own sort state first, so the request
            // that follows carries the new mSortType and mSort.
            override fun onStockPoolIndexClick(col: Int) {        //处理排序
                if (!mIsRequestStockPool) {
                    mAdapterStockPool.clickStockPoolIndexItem(col)
                    AsyncUtil.stockAnalysisAsync(this@SelectionBaseFragment.handler, "https://stockpool.example/tradetime/after/pool/stockInfo/v2", null, selectionPool!!.poolType.toString(),
                            true,
                            mAdapterStockPool?.mSortType,
                            mAdapterStockPool?.mSort,
                            fromIndex, toIndex,
                            null,
                            timeStamp)
                    mIsRequestStockPool = true
                }
            }

            // Column 0 of each adapter row holds the code and name. The full code list from
            // stockList is passed along as well, built the same way from column 0.
            override fun onStockPoolStockClick(row: Int) {
                JumpEnum.go2StockInfo(mAdapterStockPool!!.mStocks!![row][0].stockCode, mAdapterStockPool!!.mStocks!![row][0].stockName, "", getStockCodeList(stockList), "", "")
            }

            override fun onStockPoolDataClick(row: Int, col: Int) {
                JumpEnum.go2StockInfo(mAdapterStockPool!!.mStocks!![row][0].stockCode, mAdapterStockPool!!.mStocks!![row][0].stockName, "", getStockCodeList(stockList), "", "")
            }
        })
    }

    /**
     * Builds one pill TextView per tag piece. "A|B|" splits to A, B, "" and the trailing empty
     * piece is dropped, while "A||B" keeps its middle empty piece. A tag with no "|" becomes a
     * single pill. Each pill is 20dp high, with a 10dp right margin and 10dp horizontal padding.
     */
    private fun setUIData() {
        if (selectionPool != null) {
            tv_selection_pool_desc!!.text = selectionPool!!.content
            tv_selection_pool_date!!.text = mActivity.getString(R.string.selection_stock_pool_date,
                    DateUtil.df2Date(tradeDate))
            val sequence = selectionPool!!.tag
            if (!TextUtils.isEmpty(sequence)) {
                ll_selection_pool_container!!.removeAllViews()
                val hi = Utils.dip2px(20f)
                val whiles = if (sequence.contains("|")) sequence.split("\\|".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray() else arrayOf(sequence)
                for (temp in whiles) {
                    val view = TextView(mActivity)
                    val params1 = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, hi)
                    params1.setMargins(0, 0, Utils.dip2px(10f), 0)
                    view.setPadding(Utils.dip2px(10f), 0, Utils.dip2px(10f), 0)
                    view.setTextColor(ContextCompat.getColor(mActivity, R.color.colorf6b37f))
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    view.setText(temp)
                    view.gravity = Gravity.CENTER_VERTICAL
                    view.setLines(1)
                    view.setBackgroundResource(R.drawable.shape_base_tag_bg)
                    ll_selection_pool_container!!.addView(view, params1)
                }
            }
        }
    }

    /**
     * Returns null for a null or empty input; otherwise one StocksList per row, taken from column
     * 0.
     */
    private fun getStockCodeList(stocks: List<List<StockPoolModel>>?): ArrayList<StocksList>? {
        if (stocks == null || stocks.isEmpty()) {
            return null
        }
        val list = ArrayList<StocksList>()
        for (row in stocks) {
            val stock = StocksList()
            stock.stockName = row[0].stockName
            stock.stockCode = row[0].stockCode
            list.add(stock)
        }
        return list
    }

    /**
     * Colors characters from index up to, but not including, length. For a 6-character text, (2,
     * 5) colors characters 2–4 and leaves the first two and the last one plain.
     */
    private fun setTextStyle(tv: TextView, index: Int, length: Int) {
        val text = tv.text.toString()
        val sb = SpannableString(text)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorb70e0e))
        sb.setSpan(colorSpan, index, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = sb
    }

    private fun getDataFromService() {
        AsyncUtil.stockAnalysisAsync(this@SelectionBaseFragment.handler, "https://stockpool.example/tradetime/after/pool/stockInfo/v2", null, selectionPool!!.poolType.toString(),
                true,
                mAdapterStockPool?.mSortType,
                mAdapterStockPool?.mSort,
                fromIndex, toIndex,
                null,
                timeStamp)
    }

    /**
     * A reply with no status is treated as a network failure, and only
     * SELECTION_STOCK_POOL_BASE_HANDLER_KEY shows the no-data image with the no-network text.
     * Replies with a status are routed by msg.what.
     */
    override fun doMessage(msg: Message) {
        super.doMessage(msg)
        dismissDialog()
        val bundle = msg.data
        val status = bundle.getString("status")
        val statusInfo = bundle.getString("statusInfo")
        if (status == null) {
            when (msg.what) {
                CowboyHandlerKey.SELECTION_STOCK_POOL_BASE_HANDLER_KEY -> {
                    ll_loading_result!!.visibility = View.VISIBLE
                    iv_loading_result!!.setImageResource(R.mipmap.icon_pool_nodata)
                    tv_loading_result!!.text = mActivity.getString(R.string.no_network)
                }
            }
            return
        }
        when (msg.what) {
            CowboyHandlerKey.STOCK_POOL -> {
                // Clearing the guard here, before status is checked, lets a failed sort request
                // still unlock further sort clicks.
                mIsRequestStockPool = false
                dealWithStockPool(msg.data)
            }
        }
    }

    /**
     * allowedRefresh starts at 1, so a failed or null response still schedules the next request.
     * Only a successful response can stop polling, by sending a value other than 1.
     */
    private fun dealWithStockPool(bundle: Bundle) {
        val status = bundle.getString("status")
        val statusInfo = bundle.getString("statusInfo")
        val response = bundle.getParcelable<AnalysisResponse>("response")
        var allowedRefresh = 1
        if (CowboyResponseStatus.SUCCESS_STATUS == status && response != null) {
            scrollPanelPositionStockPool.setDeclare(response.declare)
            allowedRefresh = response.allowedRefresh
            timeStamp = response.timeStamp
            stockList = response?.data?.stockList    //股票界面数据源。
            // The panel and the empty-result view are toggled as opposites on the same emptiness
            // test.
            scrollPanelPositionStockPool.visibility = if (Utils.isListEmpty(stockList)) View.GONE else View.VISIBLE
            ll_loading_result?.visibility = if (Utils.isListEmpty(stockList)) View.VISIBLE else View.GONE   //当前数据是否为空
            // The adapter is updated only when both headInfo and stockList are non-empty.
            // Otherwise its previous rows stay in place behind the hidden panel.
            if (response?.data?.headInfo.isNullOrEmpty() || response?.data?.stockList.isNullOrEmpty()) {
            } else {
                // size is the pool's total count, not the number of rows in this window. The
                // adapter places this window's rows at the response's fromIndex..toIndex.
                mAdapterStockPool.stocksSize = response!!.data!!.size
                mAdapterStockPool.setIndexs(response.data!!.headInfo)
                mAdapterStockPool.setCurrentData(stockList as MutableList<List<StockPoolModel>>?, response.data!!.fromIndex, response.data!!.toIndex)
                scrollPanelPositionStockPool.notifyDataSetChanged()
                tv_selection_pool_num!!.text = mActivity.getString(R.string.selection_stock_pool_size,
                        response.data!!.size.toString())
                // Colors the count text from index 2 to one character before its end, leaving the
                // last character plain.
                setTextStyle(tv_selection_pool_num!!, 2, tv_selection_pool_num!!.text.toString().length - 1)
            }
            dismissDialog()
        } else {
            dismissDialog()
            showToast(statusInfo)
        }
        // Removing earlier callbacks first keeps at most one pending refresh, so repeated replies
        // do not stack up parallel polling loops.
        if (allowedRefresh == 1) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(object : Runnable {
                override fun run() {
                    getDataFromService()
                }
            }, 5000)
        }
    }

    companion object {

        /**
         * The fragment's parameters travel in its arguments Bundle, so onCreate can read them
         * again when the framework recreates the fragment.
         */
        fun getInstance(selectionPool: SelectionPool, tradeDate: String, isNew: Boolean): SelectionBaseFragment {
            val fragment = SelectionBaseFragment()
            val bundle = Bundle()
            bundle.putParcelable(CowboyTransDocument.SELECTION_HISTORY_POOLTYPE, selectionPool)
            bundle.putString(CowboyTransDocument.SELECTION_POOLINFO_TRADEDATE, tradeDate)
            bundle.putBoolean(CowboyTransDocument.SELECTION_POOLINFO_ISNEW, isNew)
            fragment.arguments = bundle
            return fragment
        }
    }
}
