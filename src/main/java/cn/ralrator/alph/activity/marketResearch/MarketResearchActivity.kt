/*
 * Screen for the index research result, with two entries into the short-strategy and diamond
 * screens. Both entries are keyed by the first index code in CowboySetting.THREE_INDEX_STOCK. On
 * create, it requests the research in a coroutine bound to mJob on the main dispatcher, and
 * onDestroy cancels that job. Visible feedback from the request here is a toast, shown only for a
 * non-success status or a thrown exception.
 */
package cn.ralrator.alph.activity.marketResearch

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.stockview.helper.PostRequestInterface
import cn.ralrator.alph.utils.JumpEnum

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 大盘研判：上证指数的研判结果，入口进入短线战略、钻石顶底
 */
class MarketResearchActivity : BaseActivity(), CoroutineScope, View.OnClickListener {

    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main

    private lateinit var mJob: Job

    /**
     * Takes the text before the first "|": "A|B|C" gives "A", and a string with no "|" is used
     * whole.
     */
    private val mIndexCode = CowboySetting.THREE_INDEX_STOCK.split("|")[0]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mJob = Job()
        setContentView(R.layout.activity_market_research)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.back_dark_selector)
        toolbar.title = "大盘研判"
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        findViewById<View>(R.id.tvShortStrategyMarketResearch).setOnClickListener(this)
        findViewById<View>(R.id.tvDiamondMarketResearch).setOnClickListener(this)
        // No progress dialog is shown for this request.
        marketResearch()
    }

    override fun onDestroy() {
        super.onDestroy()
        mJob.cancel()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvShortStrategyMarketResearch -> JumpEnum.goShortStrategyAct(mIndexCode)
            R.id.tvDiamondMarketResearch -> JumpEnum.goDiamondAct(mIndexCode)
        }
    }

    private fun marketResearch() {
        launch {
            try {
                val service = withContext(Dispatchers.IO) {
                    // The request is built with the argument "1".
                    PostRequestInterface.getInstance(CowboySetting.BASE_HUI_ANALYSIS)
                        .marketResearch(MarketResearchRequest("1")).execute()
                }
                val status = service.body()?.response?.responseStatus
                // A missing body or status makes status?.status null, which is unequal to success,
                // so the toast runs, possibly with null text.
                if (CowboyResponseStatus.SUCCESS_STATUS != status?.status) {
                    showToast(status?.statusInfo)
                }
            } catch (e: Exception) {
                showToast(R.string.no_network)
            }
        }
    }
}
