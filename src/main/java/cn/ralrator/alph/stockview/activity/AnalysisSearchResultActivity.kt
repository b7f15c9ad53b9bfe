/*
 * Shows one stock's analysis result: a title, index scores, a rule-based diagnosis and risk-level
 * suggestions. onCreate titles the toolbar with the name and code from the Intent, prepares the
 * three lists, shows a progress dialog and launches diagnosticResult. diagnosticResult posts the
 * stock code on the IO dispatcher and, back on the main thread, fills every view through
 * showResult. onDestroy cancels the coroutine job.
 */
package cn.ralrator.alph.stockview.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.stockview.adapter.AnalysisSearchIndexAdapter
import cn.ralrator.alph.stockview.adapter.AnalysisSearchLevelAdapter
import cn.ralrator.alph.stockview.adapter.AnalysisSearchLogicAdapter
import cn.ralrator.alph.stockview.helper.PostRequestInterface
import cn.ralrator.alph.stockview.response.StockAnalysisResponse
import cn.ralrator.alph.utils.JumpEnum

import java.util.HashMap

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 个股分析结果：指标评分、诊断逻辑、风险等级建议
 */
class AnalysisSearchResultActivity : BaseActivity(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main

    private lateinit var mJob: Job
    private var stockCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mJob = Job()
        setContentView(R.layout.activity_analysis_search_result)
        stockCode = intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.back_dark_selector)
        // With the name "X" and the code "600000", the toolbar reads "X(600000)".
        toolbar.title = "${intent.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME)}($stockCode)"
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Each list gets a layout manager here, while its adapter is attached only in showResult.
        // Nested scrolling is turned off on all three lists.
        for (id in intArrayOf(R.id.rvIndexAnalysisResult, R.id.rvLogicAnalysisResult, R.id.rvLevelAnalysisResult)) {
            val list = findViewById<RecyclerView>(id)
            list.layoutManager = LinearLayoutManager(this)
            list.isNestedScrollingEnabled = false
        }
        showProgressDialog()
        diagnosticResult()
    }

    override fun onDestroy() {
        super.onDestroy()
        mJob.cancel()
    }

    private fun diagnosticResult() {
        launch {
            try {
                val param = HashMap<String, String>()
                // A missing stock code is sent as "".
                param["stockCode"] = stockCode ?: ""
                val service = withContext(Dispatchers.IO) {
                    PostRequestInterface.getInstance(CowboySetting.SERVER_PATH).diagnosticResult(param).execute()
                }
                val response = service.body()?.response
                // showResult is given only a non-null response with a success status. Any other
                // reply shows the server's statusInfo.
                if (response != null && CowboyResponseStatus.SUCCESS_STATUS == response.responseStatus?.status) {
                    showResult(response)
                } else {
                    showToast(response?.responseStatus?.statusInfo)
                }
            } catch (e: Exception) {
                showToast(R.string.no_network)
            }
            // Runs after the success branch, the failure branch and a caught exception, so the
            // dialog from onCreate is closed in each of these cases.
            dismissDialog()
        }
    }

    private fun showResult(response: StockAnalysisResponse) {
        findViewById<TextView>(R.id.tvTitleAnalysisResult).text = response.title
        findViewById<TextView>(R.id.tvIndexTitleAnalysisResult).text = response.diagnosisStockIndex?.title
        // A null section or a null list gives an empty adapter. The rows are copied into a new
        // ArrayList for the adapter.
        val indexAdapter = AnalysisSearchIndexAdapter(ArrayList(response.diagnosisStockIndex?.indexInfoList ?: emptyList()))
        // The row is read from the adapter's own data, so the click position matches the copied
        // list.
        indexAdapter.setOnItemClickListener { _, _, position ->
            val index = indexAdapter.data[position]
            JumpEnum.goWebViewAct(index.promotionUrl, index.webTitle, null, null)
        }
        findViewById<RecyclerView>(R.id.rvIndexAnalysisResult).adapter = indexAdapter
        findViewById<TextView>(R.id.tvLogicTitleAnalysisResult).text = response.diagnosisStockRule?.title
        // Uses the same null handling as the index list: a missing rule section gives an empty
        // list.
        findViewById<RecyclerView>(R.id.rvLogicAnalysisResult).adapter =
            AnalysisSearchLogicAdapter(ArrayList(response.diagnosisStockRule?.indexRuleList ?: emptyList()))
        findViewById<TextView>(R.id.tvDiagnosisAnalysisResult).text = response.diagnosisStockRule?.diagnosisResult
        findViewById<TextView>(R.id.tvLevelTitleAnalysisResult).text = response.diagnosisStockRiskInfo?.title
        // A missing risk section likewise leaves the risk list empty.
        findViewById<RecyclerView>(R.id.rvLevelAnalysisResult).adapter =
            AnalysisSearchLevelAdapter(ArrayList(response.diagnosisStockRiskInfo?.riskLeverSuggestList ?: emptyList()))
        findViewById<TextView>(R.id.tvBottomDescAnalysisResult).text = response.bottomDesc
    }
}
