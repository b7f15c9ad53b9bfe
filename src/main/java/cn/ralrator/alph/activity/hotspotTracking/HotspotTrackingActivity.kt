/*
 * Loads every hotspot-tracking column in one request and lists them in a RecyclerView, with
 * per-column actions to refresh stocks or open a column's detail screen. Requests run in
 * coroutines bound to mJob on the main dispatcher, and the blocking execute() call moves to
 * Dispatchers.IO. onDestroy cancels the job so pending results are dropped. Concern toggles are
 * sent by the adapter through the shared handler. The adapter first reports the clicked positions
 * through onStockConcernButtonClick, and doMessage later applies the result at those stored
 * positions.
 */
package cn.ralrator.alph.activity.hotspotTracking

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.customview.dialog.CustomContractWindow
import cn.ralrator.alph.customview.dialog.CustomRightWindow
import cn.ralrator.alph.databinding.ActivityHotspotTrackingBinding
import cn.ralrator.alph.stockview.helper.PostRequestInterface
import cn.ralrator.alph.utils.JumpEnum

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 热点追踪：各栏目（今日热点、长列表、涨停/跌停分析）列表
 */
class HotspotTrackingActivity : BaseActivity(), CoroutineScope,
    HotTrackingAdapter.OnStockConcernButtonClickListener {

    /**
     * Every launch here combines mJob with the main dispatcher, so results are handled on the UI
     * thread and all of them are cancelled together. mJob must be assigned before the first
     * launch, which is why onCreate creates it first.
     */
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main

    private lateinit var mJob: Job
    private lateinit var mBinding: ActivityHotspotTrackingBinding
    private lateinit var mAdapter: HotTrackingAdapter

    /**
     * Outer (column) and inner (stock) positions of the last concern click, -1 until a click is
     * reported. Only the latest click is kept, and doMessage reads it back.
     */
    private var mConcernPosition = -1
    private var mConcernPositionInner = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mJob = Job()
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_hotspot_tracking)
        title = "热点追踪"
        // The adapter receives the activity's handler, so the concern requests it sends report
        // back to doMessage. It starts with an empty list until hotspotTracking fills it.
        mAdapter = HotTrackingAdapter(handler, CustomRightWindow(this, ""), CustomContractWindow(this),
            requestManager, ArrayList())
        mAdapter.mStockConcernButtonClickListener = this
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val content = adapter.data[position] as Content
            when (view.id) {
                // Both the switch text and the refresh icon refresh only this column's stocks, not
                // the whole page.
                R.id.tvSwitchHotTracking, R.id.ivRefreshHotTracking -> refreshStocks(content)
                // columnType 2 opens the long list. Types 3 and 4 open the rise-stop or fall-stop
                // analysis: the boolean is true only for 3, and the column name is passed along.
                // Any other type does nothing.
                R.id.tvColumnTitleHotTrackingItem -> when (content.columnType) {
                    2 -> JumpEnum.goLongListAct()
                    3, 4 -> JumpEnum.goRiseFallStopAct(content.columnType == 3, content.columnName)
                }
            }
        }
        mBinding.rvHotTracking.layoutManager = LinearLayoutManager(this)
        mBinding.rvHotTracking.adapter = mAdapter
        // Tapping the failure image retries the full page load.
        mBinding.ivFailHotspotTracking.setOnClickListener { hotspotTracking() }
        showProgressDialog()
        hotspotTracking()
    }

    override fun onDestroy() {
        super.onDestroy()
        mJob.cancel()
    }

    /**
     * On a success status, binds the whole body to the layout, swaps the failure image for the
     * content root, and replaces the adapter data. A non-success status, or an exception, goes to
     * showFail with the status text or the no-network string. The progress dialog is dismissed on
     * both paths.
     */
    private fun hotspotTracking() {
        launch {
            try {
                val service = withContext(Dispatchers.IO) {
                    PostRequestInterface.getInstance(CowboySetting.BASE_HUI_ANALYSIS).hotspotTracking().execute()
                }
                dismissDialog()
                val body = service.body()
                // The constant sits on the left, so a null anywhere in the body chain simply
                // compares unequal and falls through to the else branch.
                if (CowboyResponseStatus.SUCCESS_STATUS == body?.response?.responseStatus?.status) {
                    mBinding.response = body
                    mBinding.ivFailHotspotTracking.visibility = View.GONE
                    mBinding.llRootHotspotTracking.visibility = View.VISIBLE
                    mAdapter.setNewData(body?.response?.contents)
                } else {
                    showFail(body?.response?.responseStatus?.statusInfo)
                }
            } catch (e: Exception) {
                dismissDialog()
                showFail(getString(R.string.no_network))
            }
        }
    }

    /**
     * Sends this column's hotStockJson and stockJson, then updates only the column types 1 and 2
     * found in the response. Failures only show a toast and leave the current list in place, and
     * no progress dialog is shown.
     */
    private fun refreshStocks(content: Content) {
        launch {
            try {
                val service = withContext(Dispatchers.IO) {
                    PostRequestInterface.getInstance(CowboySetting.BASE_HUI_ANALYSIS)
                        .hotspotTrackingStocksRefresh(HotspotTrackingRefreshRequest(content.hotStockJson, content.stockJson))
                        .execute()
                }
                val response = service.body()?.response
                if (CowboyResponseStatus.SUCCESS_STATUS == response?.responseStatus?.status) {
                    // For example, a response carrying contents of type 1 and type 2 updates both
                    // the hot-stock list and the long list in one pass.
                    response?.contents?.forEach {
                        when (it.columnType) {
                            1 -> mAdapter.updateHotStockData(it.stockList?.toMutableList())
                            2 -> mAdapter.updateLongData(it.stockList?.toMutableList())
                        }
                    }
                } else {
                    showToast(response?.responseStatus?.statusInfo)
                }
            } catch (e: Exception) {
                showToast(R.string.no_network)
            }
        }
    }

    /**
     * The failure view appears only while nothing has been loaded yet. Once data is showing, a
     * later failure keeps the list visible and only shows the toast.
     */
    private fun showFail(statusInfo: String?) {
        if (mAdapter.data.isEmpty()) {
            mBinding.llRootHotspotTracking.visibility = View.INVISIBLE
            mBinding.ivFailHotspotTracking.visibility = View.VISIBLE
        }
        showToast(statusInfo)
    }

    override fun onStockConcernButtonClick(position: Int, positionInner: Int) {
        mConcernPosition = position
        mConcernPositionInner = positionInner
    }

    /**
     * Both add and cancel concern messages show their statusInfo. Only CELL_SUCCESS_STATUS, a
     * different constant from the SUCCESS_STATUS used for the page requests, updates the adapter
     * at the stored positions.
     */
    override fun doMessage(msg: Message) {
        super.doMessage(msg)
        if (msg.what == CowboyHandlerKey.STOCK_ADD_CONCERN || msg.what == CowboyHandlerKey.STOCK_CANCEL_CONCERN) {
            val data = msg.data
            showToast(data.getString("statusInfo"))
            if (CowboyResponseStatus.CELL_SUCCESS_STATUS == data.getString("status")) {
                mAdapter.updateStockConcernStatus(mConcernPosition, mConcernPositionInner)
            }
        }
    }
}
