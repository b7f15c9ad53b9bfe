/*
 * Shows the details of one concept. newInstance puts the concept id in the arguments and onCreate
 * reads it back. When the base class calls lazyOnceLoad or loadOnVisible, each one starts the same
 * async request, which reports to this fragment's handler. doMessage sends the reply to
 * dealWithConceptDetails, which binds the response to the layout and fills the fund-flow circle
 * and the histogram. onCreateView must run before any reply arrives, because the binding is only
 * assigned there.
 */
package cn.ralrator.alph.investment

import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v4.widget.TextViewCompat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.customview.stockview.HistogramEntity
import cn.ralrator.alph.databinding.FragmentConceptDetailsBinding
import cn.ralrator.alph.fragment.BaseFragment
import cn.ralrator.alph.utils.AsyncUtil
import cn.ralrator.alph.utils.CowboyMathUtil

import kotlinx.android.synthetic.main.fragment_concept_details.*

private const val ARG_PARAM1 = "param1"

class ConceptDetailsFragment : BaseFragment() {

    /**
     * Stays null until onCreate finds the argument, and is passed to the request unchanged.
     */
    private var mConceptId: String? = null
    /**
     * Assigned in onCreateView; reading it before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentConceptDetailsBinding

    /**
     * Reused for every response and cleared before each refill, so one successful response with
     * fundDeal yields exactly four bars.
     */
    private val mListChartRect: MutableList<HistogramEntity> = ArrayList()

    override fun doMessage(msg: Message?) {
        // Only CONCEPT_DETAILS is handled; a null message or any other what is ignored.
        when(msg?.what){
            CowboyHandlerKey.CONCEPT_DETAILS -> {
                dealWithConceptDetails(msg.data)
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(conceptId: String) =
            ConceptDetailsFragment().apply {
                // Stored in arguments so that onCreate can read the id under the same ARG_PARAM1
                // key.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, conceptId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mConceptId = it.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mBinding = FragmentConceptDetailsBinding.inflate(inflater)
        return mBinding.root
    }

    override fun lazyOnceLoad() {
        super.lazyOnceLoad()
        AsyncUtil.asyncConceptDetails(handler, mConceptId)
    }

    override fun loadOnVisible() {
        super.loadOnVisible()
        // Repeats the same fetch as lazyOnceLoad, so the data is requested again each time this
        // hook runs.
        AsyncUtil.asyncConceptDetails(handler, mConceptId)
    }

    override fun initEvent() {
        super.initEvent()
        // Radius 2 and shadow 4 are converted by getPx and shared by all three cards, each with
        // shadow alpha 0.4.
        val px2 = getPx(2)
        val px4 = getPx(4)
        rlRiseFallConceptDetails.setRadiusAndShadow(px2, px4, 0.4f)
        rlVolumeConceptDetails.setRadiusAndShadow(px2, px4, 0.4f)
        rlTurnOverConceptDetails.setRadiusAndShadow(px2, px4, 0.4f)
        // Auto-sizes the text between 6 and 14 sp in 2 sp steps, so long names shrink to fit.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(atvNameMainIn,
            6, 14, 2, TypedValue.COMPLEX_UNIT_SP)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(atvNameRetailIn,
            6, 14, 2, TypedValue.COMPLEX_UNIT_SP)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(atvNameMainOut,
            6, 14, 2, TypedValue.COMPLEX_UNIT_SP)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(atvNameRetailOut,
            6, 14, 2, TypedValue.COMPLEX_UNIT_SP)
        // Index 0 of compoundDrawables is the left drawable, and each label's marker gets its own
        // tint.
        DrawableCompat.setTint(atvNameMainIn.compoundDrawables[0], Color.parseColor("#ff622b"))
        DrawableCompat.setTint(atvNameRetailIn.compoundDrawables[0], Color.parseColor("#f8b500"))
        DrawableCompat.setTint(atvNameMainOut.compoundDrawables[0], Color.parseColor("#51c0dc"))
        DrawableCompat.setTint(atvNameRetailOut.compoundDrawables[0], Color.parseColor("#bcd51a"))
    }

    private fun dealWithConceptDetails(bundle: Bundle) {
        val status = bundle.getString("status")
        val statusInfo = bundle.getString("statusInfo")
        val response = bundle.getParcelable<ConceptDetailsWrapper.ConceptDetails>("response")
        // Needs both the success status and a non-null response; otherwise the statusInfo text is
        // shown as a toast.
        if(CowboyResponseStatus.SUCCESS_STATUS == status && response != null){
            mBinding.response = response
            fundFlowCircleConceptDetails.setDataModel(mBinding.response?.fundFlows)
            // The bars are only replaced when fundDeal is present; otherwise the previous entries
            // stay in the histogram.
            if(mBinding.response?.fundDeal != null){
                mListChartRect.clear()
                // Each string value goes through strToDouble and is added in a fixed order (hug,
                // big, mid, small), each with its own label.
                mListChartRect.add(HistogramEntity(CowboyMathUtil.strToDouble(mBinding.response!!.fundDeal!!.hugValue), "超大单"))
                mListChartRect.add(HistogramEntity(CowboyMathUtil.strToDouble(mBinding.response!!.fundDeal!!.bigValue), "大单"))
                mListChartRect.add(HistogramEntity(CowboyMathUtil.strToDouble(mBinding.response!!.fundDeal!!.midValue), "中单"))
                mListChartRect.add(HistogramEntity(CowboyMathUtil.strToDouble(mBinding.response!!.fundDeal!!.smlValue), "小单"))
                histogramViewConceptDetails.setHistogramEntities(mListChartRect)
            }
        }else{
            showToast(statusInfo)
        }
    }
}
