/*
 * Position-line detail for one stock code from the intent: basic info, robot yield curve and robot
 * operation history. onCreate fires three independent requests that all report to the activity's
 * handler. doMessage dispatches on msg.what and fills each section as its message arrives, in any
 * order. Only the basic-info message closes the progress dialog.
 */
package cn.ralrator.alph.activity.positionSystem

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.constant.Constants
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.databinding.ActivityPositionStockDetailBinding
import cn.ralrator.alph.utils.AsyncUtil

/**
 * 个股仓位线详情：基本信息、机器人收益曲线与机器人历史操作记录
 */
class PositionLineActivity : BaseActivity() {

    private lateinit var mBinding: ActivityPositionStockDetailBinding

    /**
     * Becomes an empty string when the extra is missing, so the requests receive "" rather than
     * null.
     */
    private var stockCode: String = ""
    private var stockName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stockCode = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE) ?: ""
        stockName = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME)
        val isFromIndexProductEnter = intent.getBooleanExtra(CowboyTransDocument.IS_FROM_INDEX_PRODUCT_ENTER, false)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_position_stock_detail)
        // Title built from the extras until basic info arrives. A missing name shows as
        // "null(code)" through string templating.
        mBinding.tvStockNamePositionStockDetail.text = "$stockName($stockCode)"
        mBinding.rvOptionHistoryPositionStockDetail.layoutManager = LinearLayoutManager(this)
        mBinding.rvOptionHistoryPositionStockDetail.isNestedScrollingEnabled = false
        showProgressDialog()
        // Only this request is tied to the progress dialog, which the POSITION_BASIC_INFO branch
        // dismisses.
        PositionBaseAsyncTask(handler, Constants.TYPE_POSITION_LINE, stockCode, null, isFromIndexProductEnter).execute()
        PositionStockDetailOptionHistoryAsync(handler, stockCode, "1", null).execute()
        AsyncUtil.positionStockDetailRobot(handler, stockCode, null, PositionStockDetailRobotAsync.ACTION_NONE)
    }

    override fun doMessage(msg: Message) {
        super.doMessage(msg)
        val data = msg.data
        // Computed once per message and shared by all three branches.
        val isSuccess = CowboyResponseStatus.SUCCESS_STATUS == data.getString("status")
        when (msg.what) {
            CowboyHandlerKey.POSITION_BASIC_INFO -> {
                dismissDialog()
                val response = data.getParcelable<PositionBaseWrapper.PositionBaseResponse>("response")
                // Replaces the extras-based title with the name and code the server returned.
                if (isSuccess && response != null) {
                    mBinding.tvStockNamePositionStockDetail.text = "${response.stockName}(${response.stockCode})"
                    mBinding.tvDateTipPositionStockDetail.text = response.updateTime
                    mBinding.tvResultTipPositionStockDetail.text = response.mainTitle
                } else {
                    showToast(data.getString("statusInfo"))
                }
            }
            CowboyHandlerKey.POSITION_STOCK_DETAIL_OPTION_HISTORY -> {
                val response = data.getParcelable<PositionStockDetailOptionHistoryWrapper.RobotOptionHistory>("response")
                if (isSuccess && response != null) {
                    mBinding.tvOptionHistoryPositionStockDetail.text = response.title
                    mBinding.rvOptionHistoryPositionStockDetail.adapter =
                        PositionStockDetailOptionHistoryAdapter(response.operationRecord ?: ArrayList())
                }
            }
            CowboyHandlerKey.POSITION_STOCK_DETAIL_ROBOT -> {
                val response = data.getParcelable<PositionStockDetailRobotWrapper.Robot>("response")
                if (isSuccess && response != null) {
                    // The cast throws ClassCastException if the bound view is not a
                    // PositionYieldCurve.
                    val curve = mBinding.vYieldCurve as PositionYieldCurve
                    curve.setStockRobotTitle(response.robotName, response.stockName, response.indexName)
                    // The robot, stock and index profit series are passed together with their
                    // trade dates.
                    curve.setList(response.robotProfit, response.stockProfit, response.indexProfit, response.tradeDate)
                }
            }
        }
    }
}
