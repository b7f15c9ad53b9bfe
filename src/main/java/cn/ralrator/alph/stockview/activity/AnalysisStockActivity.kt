/*
 * Entry page for stock analysis, listing recently searched and popular stocks. hotSearchStock
 * fetches both lists on the IO dispatcher, and setSearches fills each title and list. Tapping a
 * stock stores it in mStock and starts ProbationAsync, whose reply reaches doMessage under
 * PROBATION_NUM. doMessage then shows a confirm dialog with the remaining count, a limit window
 * with a service phone number, or a toast. Confirming opens AnalysisSearchResultActivity for
 * mStock.
 */
package cn.ralrator.alph.stockview.activity

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.asynctask.ProbationAsync
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.customview.dialog.DiagnosticLimitWindow
import cn.ralrator.alph.customview.dialog.ProbationDialog
import cn.ralrator.alph.db.CowboySharedPreferences
import cn.ralrator.alph.model.Lastestsearche
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.stockview.helper.PostRequestInterface
import cn.ralrator.alph.stockview.response.ProbationWrapper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 个股分析入口：最近搜索与热门搜索个股，点击先扣一次试用次数，再进入该股分析结果；次数用完时弹出限制窗口
 */
class AnalysisStockActivity : BaseActivity(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main

    private lateinit var mJob: Job
    /**
     * Remembers the tapped stock between the click and the asynchronous reply, and the confirm
     * callback reads it when building the result Intent.
     */
    private var mStock: StocksList? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mJob = Job()
        setContentView(R.layout.activity_analysis_stock)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.back_dark_selector)
        toolbar.title = "个股分析"
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        showProgressDialog()
        hotSearchStock()
    }

    override fun onDestroy() {
        super.onDestroy()
        mJob.cancel()
    }

    private fun hotSearchStock() {
        launch {
            try {
                val service = withContext(Dispatchers.IO) {
                    PostRequestInterface.getInstance(CowboySetting.BASE_HUI_ANALYSIS).getHotSearchStock().execute()
                }
                val response = service.body()?.response
                if (CowboyResponseStatus.SUCCESS_STATUS == response?.responseStatus?.status) {
                    // Both sections come from the same response, and a null section leaves its
                    // title and list empty.
                    setSearches(R.id.tvLatestTitleAnalysisStock, R.id.rvLatestAnalysisStock, response?.lastestSearches)
                    setSearches(R.id.tvHotTitleAnalysisStock, R.id.rvHotAnalysisStock, response?.hotSearches)
                } else {
                    showToast(response?.responseStatus?.statusInfo)
                }
            } catch (e: Exception) {
                showToast(R.string.no_network)
            }
            // Runs after the success branch, the failure branch and a caught exception, closing
            // the dialog from onCreate.
            dismissDialog()
        }
    }

    /**
     * Shared by both sections; the title and list view ids decide where each section's data goes.
     */
    private fun setSearches(titleId: Int, listId: Int, searches: Lastestsearche?) {
        findViewById<TextView>(titleId).text = searches?.title
        val adapter = object : BaseQuickAdapter<StocksList, BaseViewHolder>(R.layout.item_index_search_result,
            searches?.stocks ?: ArrayList()) {
            override fun convert(helper: BaseViewHolder?, item: StocksList?) {
                helper?.setText(R.id.tv_search_stockname, item?.stockName)
                    ?.setText(R.id.tv_search_stockcode, item?.stockCode)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            mStock = adapter.data[position]
            showProgressDialog()
            // The function id is read from this activity's Intent and sent with the stock code.
            // The progress dialog opened here is closed in doMessage.
            ProbationAsync(handler, intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_FUNCTION_ID), mStock?.stockCode).execute()
        }
        val list = findViewById<RecyclerView>(listId)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    override fun doMessage(msg: Message) {
        super.doMessage(msg)
        if (msg.what != CowboyHandlerKey.PROBATION_NUM) {
            return
        }
        dismissDialog()
        val data = msg.data
        val anchor = findViewById<Toolbar>(R.id.toolbar)
        // The reply's status picks one of three outcomes: a confirm dialog, a limit window, or a
        // toast with statusInfo.
        when (data.getString("status")) {
            CowboyResponseStatus.SUCCESS_STATUS -> {
                val response = data.getParcelable<ProbationWrapper.ProbationResponse>("response")
                val dialog = ProbationDialog(this, object : ProbationDialog.OnConfirmListener {
                    override fun probationConfirm(isOpen: Boolean) {
                        val intent = Intent(this@AnalysisStockActivity, AnalysisSearchResultActivity::class.java)
                        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, mStock?.stockCode)
                        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, mStock?.stockName)
                        startActivity(intent)
                    }

                    // Cancelling does nothing, so the user stays on this page.
                    override fun probationCancel(isOpen: Boolean) {}
                })
                // The message ends with the free count from the response, for example 4. A null
                // response or count shows 0.
                dialog.setWindowData("免费诊断", "本次诊断使用1次免费机会，剩余${response?.freeCount ?: 0}次", true)
                dialog.showWindow(anchor)
            }
            CowboyResponseStatus.STATUS_NO_COUNT -> {
                val limit = DiagnosticLimitWindow(this)
                limit.setWindowData(data.getString("statusInfo"),
                    CowboySharedPreferences.getInstance(this).getString(CowboyTransDocument.SERVICE_TEL))
                limit.showWindow(anchor)
            }
            else -> showToast(data.getString("statusInfo"))
        }
    }
}
