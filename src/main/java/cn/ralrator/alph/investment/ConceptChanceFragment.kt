/*
 * Shows a paged list of chance items for one concept and opens a different action for each item
 * depending on its access level. Each page is requested through
 * AsyncUtil.asyncConceptDetailsChance with the shared handler, and the result comes back in
 * doMessage, which passes the Bundle to dealWithChanceList. The two functions share mPageNum:
 * visibility, resume and contract updates reset it to 1, and only a successful non-empty page
 * advances it. Because mAdapterChance is lateinit and is created in initStockList, results must
 * not arrive before initEvent has run.
 */
package cn.ralrator.alph.investment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.ralrator.alph.R
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.customview.dialog.CustomContractWindow
import cn.ralrator.alph.customview.dialog.CustomRightWindow
import cn.ralrator.alph.fragment.BaseFragment
import cn.ralrator.alph.statistics.ClickEnum
import cn.ralrator.alph.activity.StockSingleDetailActivity
import cn.ralrator.alph.utils.AsyncUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.umeng.analytics.MobclickAgent
import kotlin.jvm.JvmStatic

/**
 * Key under which newInstance stores the concept id and onCreate reads it back.
 */
private const val ARG_PARAM1 = "param1"

/**
 * 投资能力--概念详情机会列表
 */
class ConceptChanceFragment : BaseFragment() {

    private var mConceptId: String? = null
    /**
     * Page to request next; a result for page 1 replaces the list instead of appending to it.
     */
    private var mPageNum = 1

    private lateinit var mAdapterChance: DetailsChanceAdapter

    private var customRightWindow: CustomRightWindow? = null
    private var customContractWindow: CustomContractWindow? = null

    override fun doMessage(msg: Message?) {
        when (msg?.what) {
            // 概念机会列表返回
            CowboyHandlerKey.CONCEPT_DETAILS_CHANCE -> {
                // The load-more indicator is stopped before the result is examined, so it also
                // stops on failure.
                view!!.findViewById<SmartRefreshLayout>(R.id.srlConceptDetailsChance)?.finishLoadmore()
                dealWithChanceList(msg!!.data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments mConceptId stays null and is passed to every request as it is.
        arguments?.let {
            mConceptId = it.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        customRightWindow = CustomRightWindow(mActivity, "")
        customContractWindow = CustomContractWindow(mActivity)
        // After the contract window reports an update, the list is reloaded from page 1 so that
        // the items show their new access state.
        customContractWindow?.setUpdateListener(object : CustomContractWindow.UpdateListener{
            override fun onUpdate() {
                mPageNum = 1
                AsyncUtil.asyncConceptDetailsChance(handler, mConceptId, mPageNum)
            }

        })
        return inflater.inflate(R.layout.fragment_concept_chance, container, false)
    }

    override fun lazyOnceLoad() {
        super.lazyOnceLoad()
        AsyncUtil.asyncConceptDetailsChance(handler, mConceptId, mPageNum)
    }

    override fun loadOnVisible() {
        super.loadOnVisible()
        // Resetting to 1 makes the answer replace the current list instead of being appended.
        mPageNum = 1
        AsyncUtil.asyncConceptDetailsChance(handler, mConceptId, mPageNum)
    }

    override fun loadOnResume() {
        super.loadOnResume()
        mPageNum = 1
        AsyncUtil.asyncConceptDetailsChance(handler, mConceptId, mPageNum)
    }

    override fun initEvent() {
        super.initEvent()

        view!!.findViewById<SmartRefreshLayout>(R.id.srlConceptDetailsChance).setOnLoadmoreListener(object :
            OnLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                // No reset here: mPageNum already points at the next page because
                // dealWithChanceList advances it after each non-empty page.
                AsyncUtil.asyncConceptDetailsChance(handler, mConceptId, mPageNum)
            }
        })

        initStockList()
    }

    private fun initStockList() {
        view!!.findViewById<TextView>(R.id.tv).setText(R.string.noData)
        view!!.findViewById<ImageView>(R.id.iv).setImageResource(R.mipmap.icon_radar_nodata)
        // The placeholder stays hidden until a response shows there is nothing to list.
        view!!.findViewById<FrameLayout>(R.id.flNoDataConceptChance).visibility = View.INVISIBLE

        mAdapterChance = DetailsChanceAdapter(listOf())
        mAdapterChance.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{

            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                when (view.id) {
                    R.id.flRootDetailsChanceItem -> {
                        // The cast assumes every adapter item is a ChanceItem; any other item type
                        // throws here.
                        val chanceItem = mAdapterChance.data[position] as DetailsChanceWrapper.ChanceItem
                        val type = chanceItem.type
                        // "0" shows the rights window with the promotion link, "1" opens the stock
                        // detail, "2" shows the contract window, and any other value does nothing.
                        when (chanceItem.hasRight) {
                            "0" -> {
                                MobclickAgent.onEvent(mActivity, ClickEnum.capacity_radar_concept_chance_lock.id)
                                customRightWindow?.setWindowData(chanceItem.webTitle, chanceItem.promotionUrl)
                                customRightWindow?.showWindow(this@ConceptChanceFragment.view!!.findViewById<RecyclerView>(R.id.rvConceptDetailsChance))
                            }
                            "1" -> {
                                MobclickAgent.onEvent(mActivity, ClickEnum.capacity_radar_concept_chance_unlock.id)
                                val intent = Intent(mActivity, StockSingleDetailActivity::class.java)
                                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, chanceItem.stockCode)
                                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, chanceItem.stockName)
                                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_FUNCTION_ID, chanceItem.type)

                                // Type "4" opens at position 0 with no INDEX_PARAM. Type "1" opens
                                // at position 1 with the first array, and any other type opens at
                                // position 1 with the second array.
                                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_POSITION, if("4" == type) 0 else 1)
                                if("4" != type) {
                                    val params = if("1" == type) {
                                        arrayOf("", "5", "8", "10")
                                    }else {
                                        arrayOf("", "22", "23", "24")
                                    }
                                    intent.putExtra(CowboyTransDocument.INDEX_PARAM, params)
                                }
                                startActivity(intent)
                            }
                            "2"-> {
                                MobclickAgent.onEvent(mActivity, ClickEnum.capacity_radar_concept_chance_lock.id)
                                customContractWindow?.setWindowData(chanceItem.contractUrl, chanceItem.protocolUrl)
                                customContractWindow?.showWindow(this@ConceptChanceFragment.view!!.findViewById<RecyclerView>(R.id.rvConceptDetailsChance))
                            }
                        }
                    }
                }
            }
        })

        view!!.findViewById<RecyclerView>(R.id.rvConceptDetailsChance).layoutManager = LinearLayoutManager(mContext)
        view!!.findViewById<RecyclerView>(R.id.rvConceptDetailsChance).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.rvConceptDetailsChance).adapter = mAdapterChance
    }

    private fun dealWithChanceList(bundle: Bundle) {
        val status = bundle.getString("status")
        val statusInfo = bundle.getString("statusInfo")
        val response = bundle.getParcelable<DetailsChanceWrapper.DetailsChanceResponse>("response")
        // Success needs both the success status and a non-null parsed response; anything else goes
        // to the failure branch.
        if(CowboyResponseStatus.SUCCESS_STATUS == status && response != null) {
            // An empty page with nothing shown yet shows the placeholder. If items are already
            // shown, load-more is marked finished so that no further pages are requested.
            if(response.stockList.isNullOrEmpty()) {
                if(mAdapterChance.data.isEmpty()) {
                    view!!.findViewById<FrameLayout>(R.id.flNoDataConceptChance).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<SmartRefreshLayout>(R.id.srlConceptDetailsChance).setLoadmoreFinished(true)
                }
            } else {
                view!!.findViewById<FrameLayout>(R.id.flNoDataConceptChance).visibility = View.INVISIBLE
                // Page 1 re-enables load-more, which an earlier empty page may have switched off,
                // and replaces the old items.
                if(mPageNum == 1) {
                    view!!.findViewById<SmartRefreshLayout>(R.id.srlConceptDetailsChance).setLoadmoreFinished(false)
                    mAdapterChance.setNewData(response.stockList)
                }else {
                    mAdapterChance.data.addAll(response.stockList)
                    mAdapterChance.notifyDataSetChanged()
                }
                // The page advances only here, so a failed or empty request retries the same page
                // next time.
                mPageNum += 1
            }
        } else {
            // On failure an empty list shows the placeholder; otherwise the existing items stay
            // and the status text is shown as a toast.
            if(mAdapterChance.data.isNullOrEmpty()) {
                view!!.findViewById<FrameLayout>(R.id.flNoDataConceptChance).visibility = View.VISIBLE
            } else {
                showToast(statusInfo)
            }
        }
    }

    companion object {

        /**
         * Factory that places the concept id in the arguments, so onCreate can read it again when
         * the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(conceptId: String) =
            ConceptChanceFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, conceptId)
                }
            }
    }
}
