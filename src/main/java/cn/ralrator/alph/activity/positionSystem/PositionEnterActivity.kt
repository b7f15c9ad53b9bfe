/*
 * Entry screen of the position system, showing signal stock pools and grouped followed stocks,
 * with search and help entries. onCreate starts PositionEnterAsync with the activity's handler.
 * The result comes back as a POSITION_ENTER message in doMessage, which binds the response and
 * builds both adapters. The bound response is read again later by the help icon for its tutorial
 * URL and page title.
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
import cn.ralrator.alph.databinding.ActivityPositionEnterBinding
import cn.ralrator.alph.model.PersonStock
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.utils.JumpEnum

/**
 * 仓位系统入口：信号股票池、关注个股分组，搜索进入个股仓位线
 */
class PositionEnterActivity : BaseActivity() {

    private lateinit var mBinding: ActivityPositionEnterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_position_enter)
        mBinding.ivBackPositionEnter.setOnClickListener { onBackPressed() }
        mBinding.ivQuestionPositionEnter.setOnClickListener {
            // Null until a successful load binds it; before then, the jump receives null URL and
            // title.
            val response = mBinding.positionEnterResponse
            JumpEnum.goWebViewAct(response?.tutorialUrl, response?.webTitle, null, null)
        }
        // Not focusable, so tapping the field opens the search screen instead of the keyboard.
        mBinding.etInputPositionEnter.isFocusable = false
        mBinding.etInputPositionEnter.setOnClickListener {
            JumpEnum.go2SearchAct("3", Constants.POSITION_SYSTEM)
        }
        mBinding.rvSignalPositionEnter.layoutManager = LinearLayoutManager(this)
        mBinding.rvStocksPositionEnter.layoutManager = LinearLayoutManager(this)
        showProgressDialog()
        PositionEnterAsync(handler, Constants.POSITION_SYSTEM).execute()
    }

    override fun doMessage(msg: Message) {
        super.doMessage(msg)
        // Other message types get only the base class handling.
        if (msg.what != CowboyHandlerKey.POSITION_ENTER) return
        // The dialog is dismissed before the status check, so it closes on both success and
        // failure.
        dismissDialog()
        val data = msg.data
        val response = data.getParcelable<PositionEnterWrapper.PositionEnterResponse>("response")
        // A non-success status or a missing parcelable both stop here after the toast, so the two
        // lists get no adapters.
        if (CowboyResponseStatus.SUCCESS_STATUS != data.getString("status") || response == null) {
            showToast(data.getString("statusInfo"))
            return
        }
        mBinding.positionEnterResponse = response
        // A missing stock pool or pool list becomes an empty list rather than null.
        val signalAdapter = PositionEnterSignalAdapter(response.stockpool?.pools ?: ArrayList())
        signalAdapter.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.data[position] as StockPoolItem
            // The pool's numeric type is passed on as a string.
            JumpEnum.goStockPoolAct(Constants.POSITION_SYSTEM, item.type.toString())
        }
        mBinding.rvSignalPositionEnter.adapter = signalAdapter
        mBinding.rvStocksPositionEnter.adapter = PositionEnterStocksAdapter(response.content ?: ArrayList(),
            object : PositionEnterStocksAdapter.OnItemClickListener {
                override fun onItemClick(model: PersonStock, stockList: ArrayList<PersonStock>) {
                    // Turns the adapter's stockList into name/code pairs so the detail screen can
                    // switch among those stocks.
                    val codes = ArrayList<StocksList>()
                    stockList.forEach {
                        codes.add(StocksList().apply {
                            stockName = it.stockName
                            stockCode = it.stockCode
                        })
                    }
                    JumpEnum.goPositionStockDetailAct(model.stockCode, model.stockName, codes, true)
                }
            })
    }
}
