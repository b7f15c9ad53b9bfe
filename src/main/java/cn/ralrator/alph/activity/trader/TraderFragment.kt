/*
 * Shows the trader page: a stock search box with live results, a row of recently viewed stocks,
 * and the server-driven section list rendered by TraderAdapter. While the page is both visible and
 * resumed, a single-thread scheduler polls the trader endpoint every 10 seconds. Each reply
 * updates titles, history and sections on the main thread through this fragment's coroutine scope.
 * Polling stops on pause, when the page is hidden, on any failed or non-success reply, and when
 * the response disallows refresh. Search text goes to StockSearchAsyncTask, whose result comes
 * back through the handler into doMessage.
 */
package cn.ralrator.alph.activity.trader

import android.os.Bundle
import android.os.Message
import android.support.v4.widget.TextViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.welravio.library.kline.view.CBAlignTextView
import cn.ralrator.alph.R
import cn.ralrator.alph.activity.positionSystem.PositionEnterSearchResultAdapter
import cn.ralrator.alph.asynctask.StockSearchAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.customview.TelPopWindow
import cn.ralrator.alph.customview.dialog.CustomContractWindow
import cn.ralrator.alph.customview.dialog.CustomRightWindow
import cn.ralrator.alph.fragment.BaseFragment
import cn.ralrator.alph.model.PersonStock
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.response.StockSearchResponse
import cn.ralrator.alph.stockview.helper.PostRequestInterface
import cn.ralrator.alph.utils.JumpEnum

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.android.synthetic.main.fragment_trader.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bundle keys for the two string arguments that onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class TraderFragment : BaseFragment(), CoroutineScope {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Parent job of every traderRequest coroutine. It is created in onCreate and cancelled in
     * onDestroy, so pending requests stop updating views.
     */
    private lateinit var mJob: Job
    private lateinit var mAdapter: TraderAdapter
    /**
     * Non-null only while polling. serviceStart checks it to avoid a second scheduler, and
     * serviceCancel resets it.
     */
    private var mServiceRequest: ScheduledExecutorService? = null
    private lateinit var mAdapterSearchHistory: TraderSearchHistoryAdapter
    private lateinit var mAdapterSearchResult: PositionEnterSearchResultAdapter
    private lateinit var mCustomRightWindow: CustomRightWindow
    private lateinit var customContractWindowTrader: CustomContractWindow
    /**
     * Reused buffer for getStockCodeList: each call clears it and returns this same instance.
     */
    private val stockCodeList = ArrayList<StocksList>()


    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                TraderFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The job is created here, before any launch, because coroutineContext reads it.
        mJob = Job()
        arguments?.run {
            param1 = getString(ARG_PARAM1)
            param2 = getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trader, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mJob.cancel()
    }

    /**
     * Only shows the progress dialog. The first traderRequest reply or failure dismisses it.
     */
    override fun lazyOnceLoad() {
        super.lazyOnceLoad()
        showProgressDialog()
    }

    override fun loadOnResume() {
        super.loadOnResume()
        // Polling starts only if the page is already marked visible. serviceStart ignores a repeat
        // call.
        if (isFragmentShow) {
            serviceStart()
        }
    }

    /**
     * Holds the last setUserVisibleHint value. Both resume hooks read it to decide whether to
     * poll.
     */
    private var isFragmentShow: Boolean = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isFragmentShow = isVisibleToUser
        if (isVisibleToUser) {
            // A page that is visible but not yet resumed waits for onResume to start polling.
            // Hiding the page always stops it.
            if (isResumed) serviceStart()
        } else serviceCancel()
    }

    override fun onResume() {
        super.onResume()
        // A page shown before it was resumed starts polling now.
        if (isFragmentShow) serviceStart()
    }

    override fun onPause() {
        super.onPause()
        // Polling stops whenever the page leaves the foreground; onResume restarts it if the page
        // is still visible.
        serviceCancel()
    }


    // Requests the trader data right away and then every 10 seconds
    private fun serviceStart() {
        // The null check keeps one scheduler at a time, although onResume, loadOnResume and
        // setUserVisibleHint can all call this.
        if (mServiceRequest == null) {
            mServiceRequest = Executors.newSingleThreadScheduledExecutor()
            // The first run has no delay, and each later run starts 10 seconds after the previous
            // one ends. traderRequest only launches a coroutine and returns, so runs come about
            // every 10 seconds.
            mServiceRequest?.scheduleWithFixedDelay({
                traderRequest()
            }, 0, 10, TimeUnit.SECONDS)
        }
    }


    private fun serviceCancel() {
        // shutdown lets a run in progress finish but stops further ones. Clearing the field lets
        // the next serviceStart build a new scheduler.
        mServiceRequest?.shutdown()
        mServiceRequest = null
    }


    override fun initEvent() {
        super.initEvent()

        // The subtitle text shrinks from 14sp down to 6sp, in 2sp steps, to fit its view.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tvSubTitleTrader, 6, 14, 2, TypedValue.COMPLEX_UNIT_SP)
        initSearchInput()
        serviceBtn.visibility = View.VISIBLE
        serviceBtn.setOnClickListener {
            JumpEnum.goWebViewAct("https://act.stockapp.example/2020/06/hu3201/", "", ",", "")
        }
        initSearchHistoryList()
        initRecyclerView()
        ivServiceTrader.setOnClickListener { v ->
            TelPopWindow.getInstance(mActivity).showDialog(v)
        }

        // The toolbar head image is hidden while the scroll view sits at the top and shown once it
        // has scrolled.
        nsvTrader.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            ivHeadToolbar.visibility = if ((v?.scrollY == 0)) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun initSearchInput() {
        ivClearInputTrader.setOnClickListener {
            etSearchInputTrader.text = null
        }
        etSearchInputTrader.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each non-blank change starts a search with the text uppercased. Blank text only
                // hides the results list and leaves the adapter's old data.
                if (!s?.toString().isNullOrBlank()) {
                    rvSearchResultTrader.visibility = View.VISIBLE
                    StockSearchAsyncTask(handler, s.toString().uppercase()).execute()
                } else {
                    rvSearchResultTrader.visibility = View.INVISIBLE
                }
            }
        })

        mAdapterSearchResult = PositionEnterSearchResultAdapter(ArrayList())
        // The detail page receives every result currently in the adapter, built through
        // getStockCodeList with a type other than 1. The result list is then hidden.
        mAdapterSearchResult.setOnItemChildClickListener { adapter, view, position ->
            val stock = adapter.data[position] as PersonStock
            val maxPageSize = 2
            val stockCodeList = getStockCodeList(maxPageSize, null, adapter.data as ArrayList<PersonStock>)
            JumpEnum.goPositionStockDetailAct(stock.stockCode, stock.stockName, stockCodeList, true)
            rvSearchResultTrader.visibility = View.INVISIBLE
        }
        rvSearchResultTrader.layoutManager = LinearLayoutManager(mContext)
        rvSearchResultTrader.setHasFixedSize(true)
        rvSearchResultTrader.adapter = mAdapterSearchResult
    }

    private fun initSearchHistoryList() {
        mAdapterSearchHistory = TraderSearchHistoryAdapter(ArrayList())
        // Only taps on the history item root open detail. The whole history row is passed as the
        // stock list, with type 1.
        mAdapterSearchHistory.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.clRootTraderSearchHistoryItem) {
                val stock = mAdapterSearchHistory.data[position]
                val maxPageSize = 1
                val stockCodeList = getStockCodeList(maxPageSize, mAdapterSearchHistory.data, null)
                JumpEnum.goPositionStockDetailAct(stock.stockCode, stock.stockName, stockCodeList, false)
            }
        }
        rvSearchHistoryTrader.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        rvSearchHistoryTrader.adapter = mAdapterSearchHistory
    }

    private fun initRecyclerView() {
        mCustomRightWindow = CustomRightWindow(mActivity, null)
        customContractWindowTrader = CustomContractWindow(mActivity)
        // When the contract window's update listener fires, the trader data is fetched once more,
        // outside the polling schedule.
        customContractWindowTrader.setUpdateListener {
            traderRequest()
        }
        mAdapter = TraderAdapter(mCustomRightWindow, customContractWindowTrader, ArrayList())
        // Handles the help icon registered in TraderAdapter and opens the section's description
        // with its name and tips.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivHelpTraderItem) {
                val resultItem = mAdapter.data[position] as Result
                JumpEnum.goIntradaySignalDescAct(resultItem.name, resultItem.tips, null, true)
            }
        }
        rvTrader.layoutManager = LinearLayoutManager(mContext)
        rvTrader.adapter = mAdapter
    }

    /**
     * Builds the disclaimer shown under the section list. It is full width with getPx(16) side
     * margins and getPx(30) top and bottom margins, and uses 10sp text with 1.2 line spacing.
     */
    private fun createFooterView(desc: String?): TextView {
        val tvDeclare = CBAlignTextView(mContext)
        tvDeclare.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (tvDeclare.layoutParams as ViewGroup.MarginLayoutParams).setMargins(getPx(16), getPx(30), getPx(16), getPx(30))
        tvDeclare.textSize = 10F
        tvDeclare.setLineSpacing(0F, 1.2F)
        tvDeclare.setTextColor(getColorByRes(R.color.indexProductBtmDeclareTextColor))
        tvDeclare.text = desc
        return tvDeclare
    }

    private fun traderRequest() {
        // Runs on Dispatchers.Main through this fragment's scope, even though the scheduler thread
        // calls it. Only the network call moves to IO.
        launch {
            try {
                val service = withContext(Dispatchers.IO) {
                    PostRequestInterface.getInstance("https://analysis.stockapp.example/")
                            .trader(TraderRequest("3")).execute()
                }
                // An unsuccessful HTTP reply counts the same as a non-success status and takes the
                // else branch.
                val status = if (service.isSuccessful) service.body()?.response?.responseStatus?.status else null
                if (CowboyResponseStatus.SUCCESS_STATUS == status) {
                    dismissDialog()
                    ivLoadFiledTrader.visibility = View.INVISIBLE
                    nsvTrader.visibility = View.VISIBLE
                    val response = service.body()?.response
                    response?.run {
                        tvTitleTrader.text = mainTitle
                        tvSubTitleTrader.text = subTitle

                        // A reply that disallows refresh stops the scheduler after this update.
                        // The views still get this reply's data.
                        if (!isAllowedRefresh()) {
                            //  停止刷新
                            serviceCancel()
                        }

                    }
                    if (!response?.historyStock.isNullOrEmpty()) {
                        groupSearchHistoryTrader.visibility = View.VISIBLE
                        mAdapterSearchHistory.setNewData(response?.historyStock)
                    } else {
                        groupSearchHistoryTrader.visibility = View.INVISIBLE
                    }

                    mAdapter.setNewData(service.body()?.response?.result)
                    // The footer is added once, on the first successful reply. Later replies
                    // replace the sections but keep the first disclaimer text.
                    if (mAdapter.footerLayoutCount == 0) {
                        mAdapter.addFooterView(createFooterView(service.body()?.response?.declare))
                    }
                } else {
                    serviceCancel()
                    dismissDialog()
                    // The load-failed image appears only when nothing has been loaded yet, so a
                    // later failure keeps the last data on screen.
                    if (mAdapter.data.isEmpty()) {
                        ivLoadFiledTrader?.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                // A thrown error is handled like a failed status: the dialog closes, the failure
                // image shows if the list is empty, polling stops, and the message is logged.
                dismissDialog()
                if (mAdapter.data.isEmpty()) {
                    ivLoadFiledTrader?.visibility = View.VISIBLE
                }
                serviceCancel()
                Logi(e.message)
            }
        }
    }

    /**
     * 股票搜索结果
     *
     */
    override fun doMessage(msg: Message?) {
        super.doMessage(msg)
        // Only search results are handled here; dealWithSearchResultResponse reads their bundle.
        if (msg?.what == CowboyHandlerKey.SEARCH_STOCK_RESULT) {
            msg.data.run {
                dealWithSearchResultResponse(this)
            }
        }
    }

    private fun dealWithSearchResultResponse(bundle: Bundle) {
        val result = bundle.getParcelable("response") as StockSearchResponse?
        result?.run {
            // A null or empty result leaves the previous results in the adapter.
            if (!stockList.isNullOrEmpty()) {
                mAdapterSearchResult.setNewData(stockList?.filter {
                    // Drops entries whose code is blank or starts with "zs".
                    !it.stockCode.isNullOrBlank() && !it.stockCode?.startsWith("zs")!!
                })
            }
        }
    }

    // A type of 1 takes the history stocks, any other the search result stocks
    private fun getStockCodeList(maxListSizePage: Int?, stockList: List<Stock>?, personStockList: ArrayList<PersonStock>?): ArrayList<StocksList> {
        stockCodeList.clear()
        // Null or any value other than 1 reads personStockList, while 1 reads stockList. The
        // chosen list must be non-null or the !! throws. For example, search passes 2 and history
        // passes 1.
        if (null == maxListSizePage || maxListSizePage != 1) {
            for (i in 0 until personStockList!!.size) {
                val stock = personStockList[i]
                val tracerStocks = StocksList()
                tracerStocks.stockName = stock.stockName
                tracerStocks.stockCode = stock.stockCode
                stockCodeList.add(tracerStocks)
            }
        } else {
            for (i in 0 until stockList!!.size) {
                val stock = stockList[i]
                val tracerStocks = StocksList()
                tracerStocks.stockName = stock.stockName
                tracerStocks.stockCode = stock.stockCode
                stockCodeList.add(tracerStocks)
            }
        }
        return stockCodeList
    }

    /**
     * The Main dispatcher lets coroutine bodies touch views, and mJob lets them all be cancelled
     * together.
     */
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main
}
