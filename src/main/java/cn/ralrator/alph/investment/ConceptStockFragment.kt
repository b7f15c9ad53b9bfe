/*
 * Shows a paged, sortable list of stocks for the concept id passed in the fragment arguments.
 * Every load goes through AsyncUtil.asyncConceptDetailsStock with the handler, the concept id, a
 * sort flag and mPageNum. The reply comes back to doMessage, which hands its bundle to
 * dealWithConceptStockResponse to set the header titles, the sort arrow and the adapter rows.
 * mPageNum is shared state: it is set back to 1 for a fresh load or a re-sort, and it goes up
 * after each non-empty page. The current sort order is not stored separately; it is read back from
 * the arrow drawable on the ratio header.
 */
package cn.ralrator.alph.investment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.ralrator.alph.R
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.fragment.BaseFragment
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.statistics.ClickEnum
import cn.ralrator.alph.utils.AsyncUtil
import cn.ralrator.alph.utils.JumpEnum
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_concept_stock.*

private const val ARG_PARAM2 = "conceptId"

class ConceptStockFragment : BaseFragment(), View.OnClickListener {
    /**
     * Stays null when no arguments were set, and is then passed to every request as is.
     */
    private var mConceptId: String? = null
    /**
     * Next page to request. A reply while it is 1 replaces the rows; any higher value appends to
     * them.
     */
    private var mPageNum = 1
    /**
     * Reused buffer that getStockCodeList clears and refills, so each jump receives this same list
     * instance.
     */
    private val stockCodeList = arrayListOf<StocksList>()

    private lateinit var mAdapterConceptDetailsStock: ConceptDetailsStockAdapter
    private lateinit var mDrawableOrderFall: Drawable
    private lateinit var mDrawableOrderRaise: Drawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mConceptId = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_concept_stock, container, false)
    }

    override fun lazyOnceLoad() {
        super.lazyOnceLoad()
        AsyncUtil.asyncConceptDetailsStock(handler, mConceptId, true, mPageNum)
    }

    /**
     * Loads page 1 again each time the fragment becomes visible, so the reply replaces the list
     * and scrolls it back to the top.
     */
    override fun loadOnVisible() {
        super.loadOnVisible()
        mPageNum = 1
        AsyncUtil.asyncConceptDetailsStock(handler, mConceptId, true, mPageNum)
    }

    override fun initEvent() {
        super.initEvent()
        srlConceptDetailsStock.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout?) {
                // Passes true only while the fall arrow is shown, so the next page is requested in
                // the order the header currently displays.
                AsyncUtil.asyncConceptDetailsStock(
                        handler,
                        mConceptId,
                        tvRatioDetailsStockItemHead.compoundDrawables[2] == mDrawableOrderFall,
                        mPageNum
                )
            }
        })
        initList()
    }

    private fun initList() {
        // These lateinit drawables are compared by reference in the listeners and set by the
        // response handler, so they must be assigned before any of those run.
        mDrawableOrderFall = getDrawableById(R.mipmap.stock_sort_down)
        mDrawableOrderRaise = getDrawableById(R.mipmap.stock_sort_up)

        mAdapterConceptDetailsStock = ConceptDetailsStockAdapter(mutableListOf())
        iv.setImageResource(R.mipmap.icon_radar_nodata)
        tv.setText(R.string.noData)
        // Hidden until a reply shows there is nothing to list.
        flNoDataConceptStock.visibility = View.INVISIBLE
        mAdapterConceptDetailsStock.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvDescConceptDetailsStockItem -> {
                    val tvDesc: TextView = view as TextView
                    val lineCount = tvDesc.lineCount
                    // Open the stock only when the description is neither truncated nor expanded
                    if (tvDesc.layout.getEllipsisCount(lineCount - 1) == 0 && !mAdapterConceptDetailsStock.data[position].isExpandDesc) {
                        JumpEnum.go2StockInfo(
                            mAdapterConceptDetailsStock.data[position].stockCode,
                            mAdapterConceptDetailsStock.data[position].stockName,
                            "",
                            getStockCodeList(mAdapterConceptDetailsStock.data),
                            "",
                            ""
                        )
                    } else {
                        // A truncated or already expanded description toggles its expansion
                        // instead of opening the stock.
                        mAdapterConceptDetailsStock.clickItemDescByPosition(position)
                    }
                }
                R.id.vStockConceptDetailsStockItem -> {
                    // Logs an analytics click event before opening the detail page with the whole
                    // current list.
                    MobclickAgent.onEvent(mActivity, ClickEnum.capacity_radar_concept_stock_detail.id)
                    JumpEnum.go2StockInfo(mAdapterConceptDetailsStock.data[position].stockCode, mAdapterConceptDetailsStock.data[position].stockName, "", getStockCodeList(mAdapterConceptDetailsStock.data), "", "")
                }
            }
        }
        tvRatioDetailsStockItemHead.setOnClickListener(this)
        with(rvConceptDetailsStock) {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapterConceptDetailsStock
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvRatioDetailsStockItemHead -> {
                // There is no arrow until the first successful reply, so taps before that do
                // nothing.
                if (tvRatioDetailsStockItemHead.compoundDrawables[2] == null) {
                    return
                }
                mPageNum = 1
                // The flag is true only while the raise arrow is shown, which is the opposite of
                // the load-more flag, so a tap asks for page 1 in the reversed order.
                AsyncUtil.asyncConceptDetailsStock(
                        handler,
                        mConceptId,
                        tvRatioDetailsStockItemHead.compoundDrawables[2] == mDrawableOrderRaise,
                        mPageNum
                )
            }
        }
    }

    override fun doMessage(msg: Message?) {
        when (msg?.what) {
            CowboyHandlerKey.CONCEPT_DETAIL_STOCK -> {
                // Runs for every reply, failed or not, so the load-more spinner always stops.
                srlConceptDetailsStock.finishLoadmore()
                val data = msg.data
                dealWithConceptStockResponse(data)
            }

        }
    }

    private fun dealWithConceptStockResponse(bundle: Bundle) {
        val status = bundle.getString("status")
        val statusInfo = bundle.getString("statusInfo")
        val response = bundle.getParcelable<ConceptDetailsStockWrapper.ConceptDetailsStock>("response")
        if (status == CowboyResponseStatus.SUCCESS_STATUS && response != null) {
            // The arrow follows the order the server reports, and later requests read their sort
            // flag from it.
            tvRatioDetailsStockItemHead.setCompoundDrawablesWithIntrinsicBounds(null, null, if (response.isOrderFall) mDrawableOrderFall else mDrawableOrderRaise, null)
            // Titles change only when exactly three arrive; otherwise the previous header texts
            // stay.
            if (!response.titleList.isNullOrEmpty() && response.titleList.size == 3) {
                tvStartDetailsStockItemHead.text = response.titleList[0]
                tvCenterDetailsStockItemHead.text = response.titleList[1]
                tvRatioDetailsStockItemHead.text = response.titleList[2]
            }

            if (!response.stockList.isNullOrEmpty()) {
                clHeadConceptStock.visibility = View.VISIBLE
                flNoDataConceptStock.visibility = View.INVISIBLE
                // For example, after a re-sort the page-1 reply replaces the rows, turns load-more
                // back on and scrolls to the top; mPageNum then becomes 2 for the next load-more.
                if (mPageNum == 1) {
                    mAdapterConceptDetailsStock.setNewData(response.stockList)
                    srlConceptDetailsStock.setLoadmoreFinished(false)
                    rvConceptDetailsStock.scrollToPosition(0)
                } else {
                    mAdapterConceptDetailsStock.data.addAll(response.stockList)
                    mAdapterConceptDetailsStock.notifyDataSetChanged()
                }
                mPageNum++
            } else {
                // An empty page leaves mPageNum as it was. It shows the no-data view when there
                // are no rows, or else marks that no more pages can be loaded.
                if (mAdapterConceptDetailsStock.data.isNullOrEmpty())
                    flNoDataConceptStock.visibility = View.VISIBLE
                else
                    srlConceptDetailsStock.setLoadmoreFinished(true)
            }
        } else {
            // On failure, rows already shown are kept and only the server message is toasted.
            if (mAdapterConceptDetailsStock.data.isNullOrEmpty()) {
                flNoDataConceptStock.visibility = View.VISIBLE
            } else {
                showToast(statusInfo)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(conceptId: String?) =
                ConceptStockFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM2, conceptId)
                    }
                }
    }

    /**
     * 包装跳转前所需要的code和name
     */
    private fun getStockCodeList(data: List<ConceptDetailsStockWrapper.StockItem>): ArrayList<StocksList> {
        // Copies only the code and name of each adapter row, in adapter order.
        stockCodeList.clear()
        val size = data.size
        for (i in 0 until size) {
            val stock = data[i]
            val stocksList = StocksList()
            stocksList.stockName = stock.stockName
            stocksList.stockCode = stock.stockCode
            stockCodeList.add(stocksList)
        }
        return stockCodeList
    }
}
