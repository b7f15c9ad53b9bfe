/*
 * Hosts a concept page with three tabbed fragments in a ViewPager, all built from the concept id
 * in the Intent. After the pager is set up, it launches a main-thread coroutine that fetches the
 * concept's basic info on the IO dispatcher. That coroutine binds the response to the layout and
 * renames the tabs from the server's table list. All coroutines belong to mJob, which onDestroy
 * cancels so that a late reply is not applied to a destroyed activity.
 */
package cn.ralrator.alph.investment

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.databinding.ActivityConceptDetailsBinding
import cn.ralrator.alph.investment.response.ConceptBasicInfoRequest
import cn.ralrator.alph.stockview.helper.PostRequestInterface

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 主题详情：异动原因，资金、个股、机会三个页签
 */
class ConceptDetailsActivity : BaseActivity(), CoroutineScope {

    /**
     * Every launch here runs on the main thread as a child of mJob. Because mJob is lateinit, it
     * must be created in onCreate before the first launch.
     */
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main

    private lateinit var mJob: Job
    private lateinit var mBinding: ActivityConceptDetailsBinding

    private var mConceptId: String? = null
    private var mPlateCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mJob = Job()
        mConceptId = intent.getStringExtra(CowboyTransDocument.RADAR_CONCEPT_ID)
        mPlateCode = intent.getStringExtra(CowboyTransDocument.RADAR_PALTE_CODE)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_concept_details)
        // A missing id becomes "", so every fragment still gets a non-null argument.
        val conceptId = mConceptId ?: ""
        val fragments = listOf<Fragment>(
            ConceptDetailsFragment.newInstance(conceptId),
            ConceptStockFragment.newInstance(conceptId),
            ConceptChanceFragment.newInstance(conceptId)
        )
        // These three titles follow the same order as the fragments, and conceptBasicInfo may
        // replace them later.
        mBinding.vpConceptDetails.adapter = ConceptDetailsFragmentPageAdapter(supportFragmentManager, fragments,
            listOf("资金", "个股", "机会"))
        // A limit equal to the page count keeps all three fragments alive while the user swipes
        // between them.
        mBinding.vpConceptDetails.offscreenPageLimit = fragments.size
        mBinding.tabLayoutConceptDetails.setupWithViewPager(mBinding.vpConceptDetails)
        conceptBasicInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        mJob.cancel()
    }

    private fun conceptBasicInfo() {
        launch {
            try {
                // The blocking execute() call runs on the IO dispatcher. The coroutine then
                // resumes on the main thread, where the binding and tabs are updated.
                val service = withContext(Dispatchers.IO) {
                    PostRequestInterface.getInstance(CowboySetting.BASE_HUI_ANALYSIS)
                        .conceptBasicInfo(ConceptBasicInfoRequest(mPlateCode, mConceptId)).execute()
                }
                val response = service.body()?.response
                if (CowboyResponseStatus.SUCCESS_STATUS == response?.responseStatus?.status) {
                    mBinding.changeModel = response
                    val tables = response?.tableList
                    // Tab names are applied only when the server returns exactly as many tables as
                    // there are tabs, which is three. A list of two or four tables leaves the
                    // default titles in place.
                    if (tables != null && tables.size == mBinding.tabLayoutConceptDetails.tabCount) {
                        tables.forEachIndexed { index, table ->
                            mBinding.tabLayoutConceptDetails.getTabAt(index)?.text = table.name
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
}
