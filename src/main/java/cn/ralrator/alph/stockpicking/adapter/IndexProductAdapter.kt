/*
 * Binds a multi-type list of StockIndexTool sections, each of which shows its stocks in a nested
 * RecyclerView. convert chooses the binding by itemViewType, using the types that
 * setViewTypeLayout registers. Types 1 and 2 show a banner over a two-column grid, type 3 a
 * horizontal strip, and type 4 a vertical list with a no-data text. Type 5 shows a two-tab panel
 * whose rows come from fundamental or activity. Clicks inside the nested adapters are passed to
 * the OnItemClickListener given to the constructor, while type 5 handles its tab and search clicks
 * itself by logging events and opening screens.
 */
package cn.ralrator.alph.stockpicking.adapter

import android.content.Intent
import android.graphics.Typeface
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import cn.ralrator.alph.R
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.customview.GridSpacingItemDecoration
import cn.ralrator.alph.login.view.LoginActivity
import cn.ralrator.alph.model.Data
import cn.ralrator.alph.model.StockIndexList
import cn.ralrator.alph.model.StockIndexTool
import cn.ralrator.alph.statistics.ClickEnum
import cn.ralrator.alph.statistics.ClickEnumCustom
import cn.ralrator.alph.statistics.CowboyAgent
import cn.ralrator.alph.utils.JumpEnum
import cn.ralrator.alph.utils.Utils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.umeng.analytics.MobclickAgent

class IndexProductAdapter(models: ArrayList<StockIndexTool>, listener: OnItemClickListener) : BaseMultiItemQuickAdapter<StockIndexTool, BaseViewHolder>(models) {

    /**
     * Receives every stock click from the nested adapters built in convert, together with the
     * outer section's view type.
     */
    private val onItemListener = listener

    /**
     * A fresh nested adapter is built on each bind, so recycled holders never keep listeners that
     * point at another section's list.
     */
    override fun convert(helper: BaseViewHolder?, item: StockIndexTool?) {
        val viewType = helper?.itemViewType
        val subViewList = item?.stockList
        when (viewType) {
            1, 2 -> {
                helper!!.setText(R.id.tvStockTitle, item?.modelName)
                helper.setText(R.id.tvStockLabel, item?.tab)
                helper.setText(R.id.tvStockSubTitle, item?.subtitle)
                // Glide loads into the same ImageView that is resized below, so the bitmap is
                // fitted to the new bounds.
                Glide.with(mContext).asBitmap().load(item?.imgUrl).into(helper.getView<ImageView>(R.id.ivIndexProductPic))
                val imageView = helper.getView<ImageView?>(R.id.ivIndexProductPic)
                if (imageView != null) {
                    var imgWidth = CowboySetting.DISPLAY_WIDTH - Utils.dip2px(32f)
                    // The banner keeps an 80:343 ratio with integer division: if the width after
                    // margins is 686 px, the height is 686 * 80 / 343 = 160 px.
                    var imgHeight = (CowboySetting.DISPLAY_WIDTH - Utils.dip2px(32f)) * 80 / 343
                    imageView.layoutParams = LinearLayout.LayoutParams(imgWidth, imgHeight)
                }
                if (!Utils.isListEmpty(subViewList)) {
                    val rvStock = helper.getView<RecyclerView>(R.id.rvIndexProduct)
                    rvStock?.layoutManager = GridLayoutManager(mContext, 2)
                    // Holders are recycled, so a spacing decoration added on every bind would
                    // stack; it is added only while the RecyclerView has none.
                    var decration =rvStock?.itemDecorationCount
                    if(decration == 0){
                        val spacing = Utils.dip2px(10f)
                        rvStock?.addItemDecoration(GridSpacingItemDecoration(2, spacing, false))
                    }
                    rvStock?.setHasFixedSize(true)
                    rvStock?.isNestedScrollingEnabled = false
                    if (!Utils.isListEmpty(subViewList)) {
                        val indexToolSubListAdapter = IndexProductGridAdapter(subViewList!!)
                        rvStock?.adapter = indexToolSubListAdapter
                        indexToolSubListAdapter.setOnItemClickListener { adapter, view, position ->
                            val model = subViewList[position]
                            // Grid clicks pass the whole sibling list and 0 for isConcerned.
                            onItemListener.onItemClick(viewType!!, model, subViewList, 0)
                        }
                    }
                } else {
                    // Clearing the adapter stops a recycled holder from still showing the previous
                    // section's stocks.
                    helper.getView<RecyclerView>(R.id.rvIndexProduct)?.adapter = null
                }
                // Title clicks are not passed to onItemListener; they reach the outer adapter's
                // item-child click listener.
                helper.addOnClickListener(R.id.cslItemTitle)
            }
            3 -> {
                helper!!.setText(R.id.tvStockTitle, item?.modelName)
                if (!Utils.isListEmpty(subViewList)) {
                    val rvStock = helper.getView<RecyclerView>(R.id.rvIndexProduct)
                    val linearLayoutManager = LinearLayoutManager(mContext)
                    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    rvStock?.layoutManager = linearLayoutManager
                    rvStock?.setHasFixedSize(true)
                    rvStock?.isNestedScrollingEnabled = false
                    if (!Utils.isListEmpty(subViewList)) {
                        val indexToolSubListAdapter = SelectionProductAdapter(subViewList!!)
                        rvStock?.adapter = indexToolSubListAdapter
                        // Same forwarding as the grid: the tapped stock, its list, and 0.
                        indexToolSubListAdapter.setOnItemClickListener { adapter, view, position ->
                            val model = subViewList[position]
                            onItemListener.onItemClick(viewType!!, model, subViewList, 0)
                        }
                    }
                } else {
                    helper.getView<RecyclerView>(R.id.rvIndexProduct)?.adapter = null
                }
                helper.addOnClickListener(R.id.cslItemTitle)
            }
            4 -> {
                helper!!.setText(R.id.tvStockTitle, item?.modelName)
                helper.setText(R.id.tvStockSubTitle, item?.subtitle)
                var isEmpty = Utils.isListEmpty(subViewList)
                // setGone shows the view when its flag is true, so exactly one of the no-data text
                // and the list is visible.
                helper.setGone(R.id.tvStockNodata, isEmpty)
                helper.setGone(R.id.rvIndexProduct, !isEmpty)
               helper.setText(R.id.tvStockNodata,item?.desc)
                if (!Utils.isListEmpty(subViewList)) {
                    val rvStock = helper.getView<RecyclerView>(R.id.rvIndexProduct)
                    rvStock?.layoutManager = LinearLayoutManager(mContext)
                    rvStock?.setHasFixedSize(true)
                    rvStock?.isNestedScrollingEnabled = false
                    if (!Utils.isListEmpty(subViewList)) {
                        val upProductAdapter = UpProductAdapter(subViewList!!)
                        rvStock?.adapter = upProductAdapter
                        // A child-view click passes no list and passes the stock's own isConcerned
                        // value, so the listener can tell it apart from a row click.
                        upProductAdapter.setOnItemChildClickListener { adapter, view, position ->
                            val model = subViewList[position]
                            onItemListener.onItemClick(viewType!!, model, null, model.isConcerned)
                        }
                        upProductAdapter.setOnItemClickListener { adapter, view, position ->
                            val model = subViewList[position]
                            onItemListener.onItemClick(viewType!!, model, subViewList, 0)
                        }
                    }
                }
            }
            5 -> {
                // Each tab has its own list; isSelect picks which tab is shown when the item is
                // bound.
                val subViewValueList = item?.fundamental?.stockList
                val subViewfemList = item?.activity?.stockList
                helper!!.setText(R.id.rbStockValue,item?.fundamental?.typeName)
                helper.setText(R.id.rbStockFem,item?.activity?.typeName)
                val rbStockValue = helper.getView<RadioButton>(R.id.rbStockValue)
                val rbStockFem = helper.getView<RadioButton>(R.id.rbStockFem)
                val btnAnalysisSearch = helper.getView<ImageView>(R.id.btnAnalysisSearch)
                // For an isSelect other than 0 or 1, neither button is checked, yet the else
                // branch below still shows the activity list.
                rbStockValue.isChecked = (item?.isSelect == 0)
                rbStockFem.isChecked = (item?.isSelect == 1)
                val rvStock = helper.getView<RecyclerView>(R.id.rvIndexProduct)
                rvStock?.layoutManager = LinearLayoutManager(mContext)
                rvStock?.setHasFixedSize(true)
                rvStock?.isNestedScrollingEnabled = false
                // The adapter starts empty, and changeData fills it once the chosen tab's list is
                // known.
                var showSubViewList: java.util.ArrayList<Data>? = null
                val mData = ArrayList<Data>()
                val analysisProductAdapter = AnalysisProductAdapter(mData)
                rvStock?.adapter = analysisProductAdapter
                // The click listeners below capture this var, so after a tab click the search
                // button acts on the tab the user last chose.
                var dataType : String? = null
                if (item?.isSelect == 0) {
                    dataType = item?.fundamental?.type
                    showSubViewList = subViewValueList
                } else {
                    dataType = item?.activity?.type
                    showSubViewList = subViewfemList
                }

                rbStockValue.setOnClickListener {
                    dataType = item?.fundamental?.type
                    rbStockValue.isChecked = true
                    rbStockFem.isChecked = false
                    MobclickAgent.onEvent(mContext, ClickEnum.stock_page_list_value_tab.id)
                    // The same adapter is refilled in place rather than rebound, so switching tabs
                    // does not rebuild the row.
                    changeData(subViewValueList, dataType, analysisProductAdapter, rbStockValue, rbStockFem)
                    CowboyAgent.eventClick(ClickEnumCustom.QUANTIFY_VALUE_ANALYSIS_TAB.name,
                            null, null,null, null)

                }

                rbStockFem.setOnClickListener {
                    dataType = item?.activity?.type
                    rbStockValue.isChecked = false
                    rbStockFem.isChecked = true
                    MobclickAgent.onEvent(mContext, ClickEnum.stock_page_list_femoral_tab.id)
                    changeData(subViewfemList, dataType, analysisProductAdapter, rbStockValue, rbStockFem)
                    CowboyAgent.eventClick(ClickEnumCustom.QUANTIFY_FEOMRAL_ANALYSIS_TAB.name,
                            null, null,null, null)
                }

                // Fills the rows for the tab chosen by isSelect; the tab listeners reuse the same
                // path later.
                changeData(showSubViewList, dataType, analysisProductAdapter, rbStockValue, rbStockFem)
                btnAnalysisSearch.setOnClickListener {
                    // Only the "19" and "20" types log events; any other type still goes on to the
                    // login check or the search screen.
                    when(dataType){
                        "19"->{
                            MobclickAgent.onEvent(mContext, ClickEnum.stock_page_list_value_more.id)
                            CowboyAgent.eventClick(ClickEnumCustom.QUANTIFY_VALUE_ANALYSIS_TAB_MORE.name,
                                    null, null,null, null)
                        }
                        "20"->{
                            MobclickAgent.onEvent(mContext, ClickEnum.stock_page_list_femoral_more.id)
                            CowboyAgent.eventClick(ClickEnumCustom.QUANTIFY_FEOMRAL_ANALYSIS_TAB_MORE.name,
                                    null, null,null, null)
                        }
                    }
                    // With no VALID_ID the user is sent to LoginActivity instead of the search
                    // screen.
                    if(TextUtils.isEmpty(CowboySetting.VALID_ID)){
                        mContext.startActivity(Intent(mContext,LoginActivity::class.java))
                    }else{
                        // A type of "19" maps to search mode "0" and any other type maps to "1".
                        JumpEnum.go2StockSearchAct( if("19"==dataType) "0" else "1","2")
                    }
                }


            }
        }

    }

    /**
     * The item types must be registered before rows are created, because BaseMultiItemQuickAdapter
     * inflates each row from the layout registered for its itemType; types 1 and 2 share one
     * layout.
     */
    fun setViewTypeLayout() {
        addItemType(1, R.layout.stock_index_product_item)
        addItemType(2, R.layout.stock_index_product_item)
        addItemType(3, R.layout.stock_selection_product_item)
        addItemType(4, R.layout.stock_up_product_item)
        addItemType(5, R.layout.stock_analysis_product_item)
    }

    /**
     * modelType is the outer section's view type, stockList is null for type 4 child-view clicks,
     * and isConcerned is 0 except on those clicks.
     */
    interface OnItemClickListener { //点击监听
        fun onItemClick(modelType: Int, model: StockIndexList, stockList: ArrayList<StockIndexList>?, isConcerned: Int)
    }

    /**
     * Bolds whichever button is checked, then hands the list and type to the analysis adapter and
     * wires its row clicks. With an empty or null list the adapter is left as it was, so it keeps
     * any rows it already shows.
     */
    private fun changeData(stockList: ArrayList<Data>?, type: String?,analysisProductAdapter : AnalysisProductAdapter,rbStockValue : RadioButton,rbStockFem : RadioButton){

        rbStockValue.setTypeface( Typeface.defaultFromStyle(if (rbStockValue.isChecked) Typeface.BOLD else Typeface.NORMAL))
        rbStockFem.setTypeface( Typeface.defaultFromStyle(if (rbStockFem.isChecked) Typeface.BOLD else Typeface.NORMAL))

        if (!Utils.isListEmpty(stockList)) {
            analysisProductAdapter.setDataType(type)
            analysisProductAdapter.setNewData(stockList)
            // The listener captures this call's type, so each refill replaces the previous handler
            // with one for the current tab.
            analysisProductAdapter.setOnItemClickListener { adapter, view, position ->
                val model = adapter.data[position] as Data
                when(type){
                    "19"->{
                        MobclickAgent.onEvent(mContext, ClickEnum.stock_page_list_value_stockName.id)
                        CowboyAgent.eventClick(ClickEnumCustom.QUANTIFY_VALUE_ANALYSIS_TAB_SHARE.name,
                                null, null,null, null)
                    }
                    "20"->{
                        MobclickAgent.onEvent(mContext, ClickEnum.stock_page_list_femoral_stockName.id)
                        CowboyAgent.eventClick(ClickEnumCustom.QUANTIFY_FEOMRAL_ANALYSIS_TAB_SHARE.name,
                                null, null,null, null)
                    }
                }
                // Opens the analysis screen with mode 0 for type "19" and 1 for any other type.
                JumpEnum.go2StockAnalsysis(model.stockCode,model.stockName,if("19"==type) 0 else 1)
            }
        }
    }


}
