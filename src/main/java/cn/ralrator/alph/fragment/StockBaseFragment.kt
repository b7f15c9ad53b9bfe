/*
 * Shows the fundamentals tab of a single-stock diagnosis screen. A stock code comes in through the
 * fragment arguments or setStockCode. BaseAsyncTask fetches the main report, and doMessage routes
 * the result by message key and status: to the summary and the profit, debt, operating and rating
 * sections, or to a failure panel. A successful report starts BaseTopAsyncTask for the industry
 * top list. That response supplies a refresh interval in seconds, which drives a Timer that
 * re-fetches only the top list until onStop. Screenshot sharing, the full rating popup and
 * drill-down screens reuse state left by these loads: isShareAll, dataList, name and allList.
 */
package cn.ralrator.alph.fragment

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.adapter.StockBaseRatingAdapter
import cn.ralrator.alph.adapter.StockBaseTopAdapter
import cn.ralrator.alph.asynctask.BaseAsyncTask
import cn.ralrator.alph.asynctask.BaseTopAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.customview.FlowLayout
import cn.ralrator.alph.customview.StarBar
import cn.ralrator.alph.customview.dialog.CustomRatingWindow
import cn.ralrator.alph.customview.dialog.CustomShareWindow
import cn.ralrator.alph.customview.stockactiveview.ActiveAliveView
import cn.ralrator.alph.customview.stockactiveview.DebtView
import cn.ralrator.alph.customview.stockactiveview.GradeView
import cn.ralrator.alph.customview.stockactiveview.ProfitView
import cn.ralrator.alph.customview.stockactiveview.TriangleView
import cn.ralrator.alph.listener.BaseUIListener
import cn.ralrator.alph.model.BaseModel
import cn.ralrator.alph.model.BaseTopModel
import cn.ralrator.alph.model.HeadInfo
import cn.ralrator.alph.model.InstitutionList
import cn.ralrator.alph.model.QuotesRankModel
import cn.ralrator.alph.model.RadarModel
import cn.ralrator.alph.model.StockOverModel
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.response.BaseResponse
import cn.ralrator.alph.response.BaseTopResponse
import cn.ralrator.alph.activity.StockSingleDetailActivity
import cn.ralrator.alph.utils.DateUtil
import cn.ralrator.alph.utils.JumpEnum
import cn.ralrator.alph.utils.ScreenShareUtil
import cn.ralrator.alph.utils.Utils

import com.tencent.tauth.Tencent

import java.util.Timer
import java.util.TimerTask

/**
 * 个股诊断-基本面
 */
class StockBaseFragment : BaseFragment(), View.OnClickListener, StockBaseTopAdapter.OnItemClickListener {
    /**
     * Set from the "stockCode" argument in onCreate or replaced by setStockCode. Every request
     * task and drill-down jump reads it at the moment of the call.
     */
    private var stockCode: String = ""
    private var llLoadingResult: LinearLayout? = null
    /**----------------分析概要-------------------**/
    private var llNoData: RelativeLayout? = null
    private var tvStockName: TextView? = null
    private var tvStockCode: TextView? = null
    private var tvStockUpdatetime: TextView? = null
    /**----------------综合得分-------------------**/
    private var v_stock_grade: GradeView? = null
    private var tvStockUpdatetimeGone: TextView? = null
    private var tvStockScore: TextView? = null
    private var tvStockRank: TextView? = null
    private var ll_rank_container: LinearLayout? = null
    private var ll_base_rank_container: FlowLayout? = null
    private var trianglechart: TriangleView? = null
    private var tvStockBaseDesc: TextView? = null
    private var tvLoadingResult: TextView? = null
    private var ivLoadingResult: ImageView? = null
    private var btnScreenshot: TextView? = null
    private var nvStockBase: NestedScrollView? = null
    private var rlContent: RelativeLayout? = null
    /**----------------盈利能力-------------------**/
    private var llStockBaseProfit: LinearLayout? = null
    private var tvStockBaseProfit: TextView? = null
    private var tvStockBaseProfitDesc: TextView? = null
    private var tvStockBaseProfitEmpty: TextView? = null
    private var llProfitRateContainer: LinearLayout? = null
    private var llProfitCommentContainer: LinearLayout? = null
    private var stockBaseProfitView: ProfitView? = null
    private var tvStockBaseProfitUnit: TextView? = null
    /**
     * Legend icons for the profit chart, picked by column index in setProfitColume: column 0 gets
     * the first drawable, column 1 the second, and so on.
     */
    private val imagesProfit = arrayListOf(R.drawable.shape_double_rect_green, R.drawable.shape_double_rect_red, R.mipmap.icon_rate_yellow)
    private var starBarProfit: StarBar? = null
    private var cslProfitComment: ConstraintLayout? = null
    /**----------------偿债能力-------------------**/
    private var llStockBaseDebt: LinearLayout? = null
    private var tvStockBaseDebt: TextView? = null
    private var llDebtRateContainer: LinearLayout? = null
    private var tvStockBaseDebtDesc: TextView? = null
    private var tvStockBaseDebtEmpty: TextView? = null
    private var llDebtCommentContainer: LinearLayout? = null
    private var stockBaseDebtView: DebtView? = null
    private var tvStockBaseDebtUnit: TextView? = null
    /**
     * Legend icons for the debt chart, matched to its graph columns by index in the same way.
     */
    private val imagesDebt = arrayListOf(R.drawable.shape_rect_dark_red, R.mipmap.icon_rate_green, R.mipmap.icon_rate_blue)
    private var starBarDebt: StarBar? = null
    private var cslDebtComment: ConstraintLayout? = null
    /**----------------运营能力-------------------**/
    private var llStockBaseEffective: LinearLayout? = null
    private var tvStockBaseEffective: TextView? = null
    private var tvStockBaseEffectiveDesc: TextView? = null
    private var tvStockBaseEffectiveEmpty: TextView? = null
    private var llEffectiveRateContainer: LinearLayout? = null
    private var llEffectiveCommentContainer: LinearLayout? = null
    private var stockBaseEffectiveView: ActiveAliveView? = null
    private var starBarEffective: StarBar? = null
    private var cslEffectiveComment: ConstraintLayout? = null
    /**
     * Legend icons for the operating-ability chart. It holds two entries, so column i uses the
     * i-th one.
     */
    private val imagesEffective = arrayListOf(R.mipmap.icon_rate_green, R.mipmap.icon_rate_red)

    /**----------------机构评级-------------------**/
    private var llStockBaseRating: LinearLayout? = null
    private var baseStockGrade: GradeView? = null
    private var tvStockBaseRating: TextView? = null
    private var tvStockBaseRatingDesc: TextView? = null
    private var tvEmptyRating: TextView? = null
    private var stockBaseRatingAdapter: StockBaseRatingAdapter? = null
    private var ivStockBaseRatingOpen: ImageView? = null
    /**
     * Holds the rating rows from the last report. setRatingData inserts the header row at index 0,
     * so the popup in onClick reads from index 1.
     */
    private var dataList: MutableList<InstitutionList>? = null
    /**
     * Rating section title. It stays empty until a report with a rating block arrives, and the
     * popup click is ignored while it is empty.
     */
    private var name: String = ""

    /**----------------个股产业-------------------**/
    private var llStockBaseTop: LinearLayout? = null
    private var llBaseTopHeader: LinearLayout? = null
    /**
     * The four header text views of the top list, filled by position from the response's headInfo
     * in setHeader.
     */
    private var headerList: ArrayList<TextView>? = null
    private var cslStockBaseTop: ConstraintLayout? = null
    private var tvStockBaseTop: TextView? = null
    private var tvEmptyTop: TextView? = null
    private var stockBaseTopAdapter: StockBaseTopAdapter? = null
    /**
     * Rows of the industry top list. Each row's first entry identifies the stock, for both the
     * item click and the code list passed to the detail screen.
     */
    private var allList: ArrayList<ArrayList<QuotesRankModel>>? = null
    /**
     * Badge drawables for the peer stock names in the summary, assigned by position in
     * setRankStockName.
     */
    private val images = arrayOf(R.drawable.shape_rect_yellow, R.drawable.shape_rect_purple, R.drawable.shape_rect_dark_blue)
    /**
     * Stays true until the first successful top-list response that carries a refresh interval.
     * Until then onVisible does not start the timer, because no interval is known yet.
     */
    private var isFirst = true
    /**
     * Non-null only while periodic refresh is scheduled. timerStockStart checks it so that a
     * second Timer is never created.
     */
    private var timerStock: Timer? = null
    /**
     * Refresh period in seconds as a string, taken from each successful top-list response. Empty
     * means no periodic refresh.
     */
    private var refreshInterval: String = ""
    private var customRatingWindow: CustomRatingWindow? = null
    private var customShareWindow: CustomShareWindow? = null
    /**
     * True only after a fully successful report, in which case the screenshot captures the whole
     * scroll view. On failure or calculation-error states only the visible content layout is
     * captured.
     */
    private var isShareAll: Boolean = true
    /**
     * Reused buffer that getStockCodeList clears and refills on each item click.
     */
    private val stockCodeList = ArrayList<StocksList>()
    private var cslBaseRank: ConstraintLayout? = null
    private var tvStockLow: TextView? = null
    private var tvStockHigh: TextView? = null
    private var viewDividerProfit: View? = null
    private var viewDividerDebt: View? = null
    private var viewDividerEffective: View? = null
    private var viewDividerRating: View? = null
    private var viewDividerTop: View? = null


    companion object {
        /**
         * Builds the fragment with the code stored under "stockCode". onCreate force-unwraps the
         * arguments, so instances must be created through this method.
         */
        fun getInstance(stockCode: String): StockBaseFragment {
            val stockBaseFragment = StockBaseFragment()
            val bundle = Bundle()
            bundle.putString("stockCode", stockCode)
            stockBaseFragment.arguments = bundle
            return stockBaseFragment
        }
    }

    /**
     * Opens the detail screen for the tapped row, identified by its first entry. It also sends the
     * codes of every row in allList, so the detail screen knows the whole list.
     */
    override fun onItemClick(stocklist: ArrayList<QuotesRankModel>) {
        val intent: Intent = Intent(mActivity, StockSingleDetailActivity::class.java)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stocklist[0].stockName)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stocklist[0].stockCode)
        val bundle = Bundle()
        // allList is set by setBaseTop before the adapter gets any rows, so a clickable item
        // implies it is non-null.
        bundle.putParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES, getStockCodeList(allList!!))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Dispatches clicks from the screenshot button, the top-list arrow, the rating expand icon and
     * the grade info layout. The ids are registered in the init methods.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_stock_screenshot -> {
                val resources = mActivity.resources
                val matrix = Matrix()
                val barcode = BitmapFactory.decodeResource(resources, R.mipmap.icon_stock_qr)//二维码
                // Scales the QR bitmap to the full display width. For example, with a display
                // width of 1080 and a 360-pixel-wide bitmap the scale is 3.0, giving a
                // 1080-pixel-wide code. The same factor is used for height to keep the aspect
                // ratio.
                val scale: Float = CowboySetting.DISPLAY_WIDTH.toFloat() / barcode.width.toFloat()
                matrix.postScale(scale, scale)
                val qrCode = Bitmap.createBitmap(barcode, 0, 0, barcode.width, barcode.height, matrix, true)//拉伸后的二维码
                // isShareAll picks a full scroll-view capture after a complete report, and a
                // capture of only the visible content layout otherwise.
                val bitmapView = if (isShareAll) ScreenShareUtil.shotScrollView(nvStockBase) else ScreenShareUtil.shotView(rlContent)
                val bitmap = ScreenShareUtil.mergeBitmap(bitmapView, qrCode)
                customShareWindow!!.setWindowData(bitmap)
                customShareWindow!!.showWindow(v)
            }
            R.id.ll_stock_base_top_arrow -> {
                // Opens the analysis screen for the industry list with type "9", a fixed endpoint
                // and no extra argument.
                JumpEnum.goStockAnalysisActivity(stockCode,"9","https://analysis.example/api/stock/fundamental/industry/v3",null)
            }
            R.id.iv_base_rating_open -> {
                if (name.isNotEmpty() && dataList != null) {
                    // Skips index 0 of dataList, which is the header row inserted by
                    // setRatingData, so the popup lists only institution rows. The popup therefore
                    // shows every institution, including those beyond the five shown inline.
                    customRatingWindow!!.setWindowData(name, dataList!!.subList(1, dataList!!.size))
                    customRatingWindow!!.showWindow(nvStockBase)
                }
            }
            R.id.gradeInfoLayout -> {
                // Opens the analysis screen with type "8", the value URL from settings and the
                // extra argument "2".
                JumpEnum.goStockAnalysisActivity(stockCode,"8",CowboySetting.STOCK_ANALYSIS_VALUE_URL,"2")
            }
        }
    }

    /**
     * Switches the fragment to another stock. A new load starts right away only when the caller
     * says the fragment is visible; otherwise the code is just stored for the next load.
     */
    fun setStockCode(stockCode: String, visible: Boolean) {
        this.stockCode = stockCode
        if (visible) {
            getDataFromService()
        }
    }

    /**
     * Resumes periodic top-list refresh when the tab becomes visible again, but only after the
     * first top response has supplied an interval. onStop cancels the timer, so without this
     * refresh would not restart.
     */
    override fun onVisible() {
        super.onVisible()
        if (!isFirst && !TextUtils.isEmpty(refreshInterval)) {
            timerStockStart(refreshInterval)
        }
    }

    /**
     * Runs the first report request once, through the lazy-loading hook of the base class.
     */
    override fun lazyOnceLoad() {
        super.lazyOnceLoad()
        getDataFromService()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the key written by getInstance. It throws if the fragment was created without
        // those arguments.
        stockCode = arguments!!.getString("stockCode")
    }

    override fun onStop() {
        super.onStop()
        // Stops periodic refresh whenever the fragment stops, so no requests run in the
        // background. onVisible restarts it later.
        timerStockCancel()
    }

    /**
     * Creates the two popup windows before binding views, because later click handling
     * force-unwraps both of them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_stock_base, container, false)
        customRatingWindow = CustomRatingWindow(mActivity)
        customShareWindow = CustomShareWindow(mActivity)
        initView(view)
        initProfitView(view)
        initDebtView(view)
        initEffectiveView(view)
        initRatingView(view)
        initTop10View(view)
        return view
    }

    private fun initView(view: View) {
        rlContent = view.findViewById(R.id.rlBaseContent)
        llNoData = view.findViewById(R.id.ll_no_data)
        tvStockLow = view.findViewById(R.id.tv_stock_grade_low)
        tvStockHigh = view.findViewById(R.id.tv_stock_grade_high)
        cslBaseRank = view.findViewById(R.id.csl_base_rank)
        llLoadingResult = view.findViewById(R.id.ll_loading_result)
        tvLoadingResult = view.findViewById(R.id.tv_loading_result)
        ivLoadingResult = view.findViewById(R.id.iv_loading_result)
        nvStockBase = view.findViewById(R.id.nv_stock_base)
        tvStockName = view.findViewById(R.id.tv_stock_name)
        tvStockCode = view.findViewById(R.id.tv_stock_code)
        tvStockUpdatetime = view.findViewById(R.id.tv_stock_base_updatetime)
        v_stock_grade = view.findViewById(R.id.v_stock_grade)
        tvStockUpdatetimeGone = view.findViewById(R.id.tv_stock_base_updatetime_gone)
        tvStockScore = view.findViewById(R.id.tv_stock_grade_score)
        tvStockRank = view.findViewById(R.id.tv_stock_rank)
        // Cast explicitly to LinearLayout because setRankData needs that type.
        ll_rank_container = view.findViewById<View>(R.id.ll_rank_container) as LinearLayout
        // Cast explicitly to FlowLayout because setRankStockName needs that type.
        ll_base_rank_container = view.findViewById<View>(R.id.ll_base_rank_container) as FlowLayout
        trianglechart = view.findViewById(R.id.stock_base_trianglechart)
        tvStockBaseDesc = view.findViewById(R.id.tv_stock_base_desc)
        btnScreenshot = view.findViewById(R.id.btn_stock_screenshot)
        btnScreenshot!!.setOnClickListener(this)
        (view.findViewById<View>(R.id.gradeInfoLayout) as ConstraintLayout).setOnClickListener(this)
    }

    private fun initProfitView(view: View) {
        llStockBaseProfit = view.findViewById(R.id.ll_stock_base_profit)
        starBarProfit = view.findViewById(R.id.starBar_profit)
        tvStockBaseProfit = view.findViewById(R.id.tv_stock_base_profit)
        tvStockBaseProfitDesc = view.findViewById(R.id.tv_stock_base_profit_desc)
        tvStockBaseProfitEmpty = view.findViewById(R.id.tv_stock_base_profit_empty)
        llProfitRateContainer = view.findViewById(R.id.ll_stock_base_profit_rate_container)
        cslProfitComment = view.findViewById(R.id.csl_stock_base_profit_comment)
        llProfitCommentContainer = view.findViewById(R.id.ll_stock_base_profit_comment_container)
        stockBaseProfitView = view.findViewById(R.id.stock_base_profit_view)
        tvStockBaseProfitUnit = view.findViewById(R.id.tv_stock_base_profit_unit)
        viewDividerProfit = view.findViewById(R.id.viewDividerProfit)
    }

    private fun initDebtView(view: View) {
        llStockBaseDebt = view.findViewById(R.id.ll_stock_base_debt)
        starBarDebt = view.findViewById(R.id.starBar_debt)
        tvStockBaseDebt = view.findViewById(R.id.tv_stock_base_debt)
        tvStockBaseDebtDesc = view.findViewById(R.id.tv_stock_base_debt_desc)
        tvStockBaseDebtEmpty = view.findViewById(R.id.tv_stock_base_debt_empty)
        llDebtRateContainer = view.findViewById(R.id.ll_stock_base_debt_rate_container)
        cslDebtComment = view.findViewById(R.id.csl_stock_base_debt_comment)
        llDebtCommentContainer = view.findViewById(R.id.ll_stock_base_debt_comment_container)
        stockBaseDebtView = view.findViewById(R.id.stock_base_debt_view)
        tvStockBaseDebtUnit = view.findViewById(R.id.tv_stock_base_debt_unit)
        viewDividerDebt = view.findViewById(R.id.viewDividerDebt)
    }

    private fun initEffectiveView(view: View) {
        llStockBaseEffective = view.findViewById(R.id.ll_stock_base_effective)
        starBarEffective = view.findViewById(R.id.starBar_effective)
        tvStockBaseEffective = view.findViewById(R.id.tv_stock_base_effective)
        tvStockBaseEffectiveDesc = view.findViewById(R.id.tv_stock_base_effective_desc)
        tvStockBaseEffectiveEmpty = view.findViewById(R.id.tv_stock_base_effective_empty)
        llEffectiveRateContainer = view.findViewById(R.id.ll_stock_base_effective_rate_container)
        cslEffectiveComment = view.findViewById(R.id.csl_stock_base_effective_comment)
        llEffectiveCommentContainer = view.findViewById(R.id.ll_stock_base_effective_comment_container)
        stockBaseEffectiveView = view.findViewById(R.id.stock_base_effective_view)
        viewDividerEffective = view.findViewById(R.id.viewDividerEffective)
    }

    private fun initRatingView(view: View) {
        llStockBaseRating = view.findViewById(R.id.ll_stock_base_rating)
        ivStockBaseRatingOpen = view.findViewById(R.id.iv_base_rating_open)
        ivStockBaseRatingOpen!!.setOnClickListener(this)
        baseStockGrade = view.findViewById(R.id.base_stock_grade)
        tvStockBaseRating = view.findViewById(R.id.tv_stock_base_rating)
        tvStockBaseRatingDesc = view.findViewById(R.id.tv_stock_base_rating_desc)
        tvEmptyRating = view.findViewById(R.id.tv_empty_rating)
        // The rating list sits inside the NestedScrollView. Turning off nested scrolling lets the
        // outer view do all the scrolling.
        val recyleView: RecyclerView = view.findViewById(R.id.recyleView_base_rating)
        val linearLayoutManager = LinearLayoutManager(mActivity)
        recyleView.layoutManager = linearLayoutManager
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyleView.setHasFixedSize(true)
        recyleView.isNestedScrollingEnabled = false
        stockBaseRatingAdapter = StockBaseRatingAdapter(mActivity)
        recyleView.adapter = stockBaseRatingAdapter
        viewDividerRating = view.findViewById(R.id.viewDividerRating)
    }

    private fun initTop10View(view: View) {
        llStockBaseTop = view.findViewById(R.id.ll_stock_base_top)
        llBaseTopHeader = view.findViewById(R.id.ll_base_top_header)
        // Collects the header columns in display order so that setHeader can fill them by index
        // from headInfo.
        headerList = arrayListOf(
                view.findViewById<View>(R.id.tvStockNameTitle) as TextView,
                view.findViewById<View>(R.id.tvStockDateTitle) as TextView,
                view.findViewById<View>(R.id.tvStockFiveRateTitle) as TextView,
                view.findViewById<View>(R.id.tvStockTweentyRateTitle) as TextView
        )
        cslStockBaseTop = view.findViewById(R.id.ll_stock_base_top_arrow)
        cslStockBaseTop!!.setOnClickListener(this)
        tvStockBaseTop = view.findViewById(R.id.tv_stock_base_top)
        tvEmptyTop = view.findViewById(R.id.tv_empty_top)
        val recyleView: RecyclerView = view.findViewById(R.id.recyleView_base_top)
        val linearLayoutManager = LinearLayoutManager(mActivity)
        recyleView.layoutManager = linearLayoutManager
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyleView.setHasFixedSize(true)
        recyleView.isNestedScrollingEnabled = false
        // The fragment registers itself as the item listener, so taps reach onItemClick.
        stockBaseTopAdapter = StockBaseTopAdapter(mActivity)
        recyleView.adapter = stockBaseTopAdapter
        stockBaseTopAdapter!!.setOnItemClickListener(this)
        viewDividerTop = view.findViewById(R.id.viewDividerTop)
    }

    /**
     * Shows a progress dialog and starts the report request. The result comes back through the
     * shared handler into doMessage under the base key, where the dialog is dismissed.
     */
    private fun getDataFromService() {
        showProgressDialog()
        BaseAsyncTask().run {
            handler = this@StockBaseFragment.handler
            stockCode = this@StockBaseFragment.stockCode
            execute()
        }
    }

    /**
     * Requests only the industry top list, without a progress dialog. Both the first load after a
     * successful report and every timer tick use it, and results arrive in doMessage under the
     * top-list key.
     */
    private fun getTopFromService() {
        BaseTopAsyncTask().run {
            handler = this@StockBaseFragment.handler
            stockCode = this@StockBaseFragment.stockCode
            execute()
        }
    }


    /**
     * Schedules getTopFromService with both delay and period equal to the interval in
     * milliseconds. For example, "30" becomes 30 * 1000 = 30000 ms, so the first refresh is after
     * 30 s and then every 30 s. It does nothing if a timer is already running.
     */
    private fun timerStockStart(refreshInterval: String) {
        if (null == timerStock) {
            timerStock = Timer()
            val timerTaskStock = object : TimerTask() {
                override fun run() {
                    getTopFromService()
                }
            }
            timerStock!!.schedule(timerTaskStock, refreshInterval.toLong() * 1000, refreshInterval.toLong() * 1000)
        }
    }


    /**
     * Cancels every pending run and clears the reference, so the next timerStockStart creates a
     * fresh Timer.
     */
    private fun timerStockCancel() {
        timerStock?.cancel()
        timerStock = null
    }

    /**
     * Handles results from both request tasks. The message key tells them apart, and the "status"
     * string in the bundle selects the branch. A missing status gets separate handling before any
     * response object is read.
     */
    override fun doMessage(msg: Message) {
        super.doMessage(msg)
        dismissDialog()
        val data: Bundle = msg.data
        val status = data.getString("status")
        val statusInfo = data.getString("statusInfo")
        // A null status is shown as a network problem. For the main report the content is replaced
        // by the no-network panel; a failed top-list refresh only shows a toast, leaving the
        // current content in place.
        if (status == null) {
            if (msg.what == CowboyHandlerKey.STOCK_BASE_DEGREE_HANDLER_KEY) {
                isShareAll = false
                nvStockBase!!.visibility = View.GONE
                btnScreenshot!!.visibility = View.VISIBLE
                llLoadingResult!!.visibility = View.VISIBLE
                ivLoadingResult!!.setImageResource(R.mipmap.no_network)
                tvLoadingResult!!.text = mActivity.getString(R.string.no_network)
            } else {
                showToast(R.string.tip_connect_io_exception)
            }
            return
        }
        // The main report arrives as a Parcelable BaseResponse; the top list below is read as a
        // Serializable.
        if (msg.what == CowboyHandlerKey.STOCK_BASE_DEGREE_HANDLER_KEY) {
            val response = data.getParcelable<Parcelable>("response") as BaseResponse
            when (status) {
                CowboyResponseStatus.SUCCESS_STATUS -> {
                    // Only full success enables whole-page screenshots and starts the top-list
                    // request, so the top list and its timer never run for a failed report.
                    isShareAll = true
                    getTopFromService()
                    val model = response.content
                    if (model != null) {
                        nvStockBase!!.visibility = View.VISIBLE
                        btnScreenshot!!.visibility = View.VISIBLE
                        llLoadingResult!!.visibility = View.GONE
                        viewDividerProfit!!.visibility = View.VISIBLE
                        viewDividerDebt!!.visibility = View.VISIBLE
                        viewDividerEffective!!.visibility = View.VISIBLE
                        viewDividerRating!!.visibility = View.VISIBLE
                        viewDividerTop!!.visibility = View.VISIBLE
                        setUIVisible(status)
                        setUIData(model)
                    }
                }
                CowboyResponseStatus.STATUS_RESULT_CAL_ERROR -> {
                    // Calculation-error state: only the stock name, code and placeholder score and
                    // rank are shown. setUIVisible then hides the detail sections and shows the
                    // no-data view.
                    isShareAll = false
                    val model = response.content
                    if (model != null) {
                        nvStockBase!!.visibility = View.VISIBLE
                        btnScreenshot!!.visibility = View.VISIBLE
                        llLoadingResult!!.visibility = View.GONE
                        viewDividerProfit!!.visibility = View.GONE
                        viewDividerDebt!!.visibility = View.GONE
                        viewDividerEffective!!.visibility = View.GONE
                        viewDividerRating!!.visibility = View.GONE
                        viewDividerTop!!.visibility = View.GONE
                        tvStockName!!.text = model.stockName
                        tvStockCode!!.text = model.stockCode
                        tvStockScore!!.text = mActivity.getString(R.string.stock_base_score_no)
                        // Highlights the placeholder word within the score text, using the same
                        // color that setBaseData uses for a real score.
                        setTextColor(tvStockScore!!, "暂无", getColorByRes(R.color.colordf3031))
                        tvStockRank!!.text = mActivity.getString(R.string.stock_base_rank_no)
                        setTextColor(tvStockRank!!, "暂无", getColorByRes(R.color.colordf3031))
                        setUIVisible(status)
                    }
                }
                else -> {
                    // Any other status shows the load-failed panel in place of the content. The
                    // screenshot button stays visible, and isShareAll makes it capture only the
                    // content layout.
                    isShareAll = false
                    nvStockBase!!.visibility = View.GONE
                    btnScreenshot!!.visibility = View.VISIBLE
                    llLoadingResult!!.visibility = View.VISIBLE
                    ivLoadingResult!!.setImageResource(R.mipmap.load_failed)
                    tvLoadingResult!!.text = mActivity.getString(R.string.load_failed)
                }
            }
        } else if (msg.what == CowboyHandlerKey.STOCK_BASE_TOP_HANDLER_KEY) {
            val response = data.getSerializable("response") as BaseTopResponse
            when (status) {
                CowboyResponseStatus.SUCCESS_STATUS -> {
                    // The interval is refreshed from every successful top response, but the timer
                    // uses the value it had when timerStockStart first ran.
                    refreshInterval = response.refreshInterval
                    if (response.industyList != null) {
                        setBaseTop(response.industyList!!)
                    }
                    // Starts periodic refresh once, on the first response with a non-empty
                    // interval. Later visibility changes restart it through onVisible.
                    if (isFirst && !TextUtils.isEmpty(refreshInterval)) {
                        timerStockStart(refreshInterval)
                        isFirst = false
                    }
                }
                else -> {
                    showToast(statusInfo)
                }
            }
        }
    }

    /**
     * Switches the screen between the full report and the calculation-error layout from a single
     * status. Detail sections, update times, rank area and range labels are hidden and the no-data
     * view shown only for STATUS_RESULT_CAL_ERROR. The grade view becomes INVISIBLE rather than
     * GONE, so it keeps its space in the layout.
     */
    private fun setUIVisible(status: String) {
        llStockBaseProfit!!.visibility = if (CowboyResponseStatus.STATUS_RESULT_CAL_ERROR == status) View.GONE else View.VISIBLE
        llStockBaseDebt!!.visibility = if (CowboyResponseStatus.STATUS_RESULT_CAL_ERROR == status) View.GONE else View.VISIBLE
        llStockBaseEffective!!.visibility = if (CowboyResponseStatus.STATUS_RESULT_CAL_ERROR == status) View.GONE else View.VISIBLE
        llStockBaseRating!!.visibility = if (CowboyResponseStatus.STATUS_RESULT_CAL_ERROR == status) View.GONE else View.VISIBLE
        llStockBaseTop!!.visibility = if (CowboyResponseStatus.STATUS_RESULT_CAL_ERROR == status) View.GONE else View.VISIBLE
        tvStockUpdatetime!!.visibility = if (CowboyResponseStatus.STATUS_RESULT_CAL_ERROR == status) View.GONE else View.VISIBLE
        llNoData!!.visibility = if (CowboyResponseStatus.STATUS_RESULT_CAL_ERROR == status) View.VISIBLE else View.GONE
        tvStockUpdatetimeGone!!.visibility = if (CowboyResponseStatus.STATUS_RESULT_CAL_ERROR == status) View.GONE else View.VISIBLE
        v_stock_grade!!.visibility = if (CowboyResponseStatus.STATUS_RESULT_CAL_ERROR == status) View.INVISIBLE else View.VISIBLE
        cslBaseRank!!.visibility = if (CowboyResponseStatus.STATUS_RESULT_CAL_ERROR == status) View.GONE else View.VISIBLE
        tvStockLow!!.visibility = if (CowboyResponseStatus.STATUS_RESULT_CAL_ERROR == status) View.GONE else View.VISIBLE
        tvStockHigh!!.visibility = if (CowboyResponseStatus.STATUS_RESULT_CAL_ERROR == status) View.GONE else View.VISIBLE
    }

    /**
     * Fills the industry top section. The header row is hidden when headInfo is null or empty, and
     * an empty-state text is shown when there are no stock rows. allList is stored here for later
     * item clicks.
     */
    private fun setBaseTop(baseTopModel: BaseTopModel) {
        val title = baseTopModel.title
        val headInfo = baseTopModel.headInfo
        allList = baseTopModel.stockList
        tvStockBaseTop!!.text = title
        if (headInfo == null || headInfo.size == 0) {
            llBaseTopHeader!!.visibility = View.GONE
        } else {
            llBaseTopHeader!!.visibility = View.VISIBLE
            setHeader(headInfo)
        }
        if (allList != null && allList!!.size != 0) {
            tvEmptyTop!!.visibility = View.GONE
            stockBaseTopAdapter!!.setList(allList!!)
        } else {
            tvEmptyTop!!.visibility = View.VISIBLE
        }
    }


    /**
     * Copies each headInfo text into the header view at the same position. With four header views,
     * for example, three headInfo entries fill the first three and leave the fourth unchanged.
     */
    private fun setHeader(headInfoList: ArrayList<HeadInfo>) {
        val size = headInfoList.size
        for (i in 0 until size) {
            val textView = headerList!![i]
            textView.text = headInfoList[i].text
        }
    }

    /**
     * Builds the list of stock name and code pairs sent to the detail screen, taking the first
     * entry of each row of the top list.
     */
    private fun getStockCodeList(list: ArrayList<ArrayList<QuotesRankModel>>): ArrayList<StocksList> {
        stockCodeList.clear()
        val size = list.size
        for (i in 0 until size) {
            val quotesModel = list[i]
            val stocks = StocksList()
            stocks.setStockName(quotesModel[0].stockName)
            stocks.setStockCode(quotesModel[0].stockCode)
            stockCodeList.add(stocks)
        }
        return stockCodeList
    }

    /**
     * Fills the whole report in order: stock identity and update time, the delayed update-time
     * animation, then each section. Each section method skips its part when that block is missing.
     */
    private fun setUIData(model: BaseModel) {
        tvStockName!!.text = model.stockName
        tvStockCode!!.text = model.stockCode
        tvStockUpdatetimeGone!!.text = mActivity.getString(R.string.stock_update_time, DateUtil.df2Date(model.updateDate))
        setUpdateTimeAnimation()
        //概要
        setBaseData(model)
        //盈利能力
        setProfitData(model)
        //偿债能力
        setDebtData(model)
        //营运能力
        setEffectiveData(model)
        //评级
        setRatingData(model)
    }

    /**
     * Waits 3000 ms, then animates the top margin of the duplicate update-time label from 0 to -37
     * dp over 1000 ms, sliding it up. Each frame changes the margin in place and calls
     * requestLayout so that the new margin takes effect.
     */
    private fun setUpdateTimeAnimation() {
        tvStockUpdatetimeGone!!.postDelayed(
                {
                    val marginParams: ViewGroup.MarginLayoutParams = tvStockUpdatetimeGone!!.layoutParams as ViewGroup.MarginLayoutParams
                    ValueAnimator.ofInt(0, -Utils.dip2px(37f)).also { animator ->
                        animator.addUpdateListener { animation ->
                            val value = animation!!.animatedValue as Int
                            marginParams.setMargins(0, value, 0, 0)
                            tvStockUpdatetimeGone!!.requestLayout()
                        }
                        animator.setTarget(tvStockUpdatetimeGone)
                        animator.duration = 1000
                        animator.start()
                    }
                },
                3000)
    }

    private fun setBaseData(model: BaseModel) {
        val overview = model.overview
        tvStockUpdatetime!!.text = mActivity.getString(R.string.stock_update_time, DateUtil.df2Date(model.updateDate))
        if (overview != null) {
            val showTypeScore = overview.showTypeScore
            // Posted to the grade view's message queue rather than called inline, so the value is
            // applied after the current pass.
            v_stock_grade!!.post { v_stock_grade!!.setData(showTypeScore.toFloat()) }
            tvStockScore!!.text = mActivity.getString(R.string.stock_base_score, overview.score)
            setTextColor(tvStockScore!!, overview.score, getColorByRes(R.color.colordf3031))

            // Shows the rank as "rank/totalRank", for example "3/45", then highlights the rank
            // part by finding it in the formatted text.
            tvStockRank!!.text = mActivity.getString(R.string.stock_base_industry_rank, overview.rank + "/" + overview.totalRank)
            setTextColor(tvStockRank!!, overview.rank, getColorByRes(R.color.colordf3031))
            tvStockBaseDesc!!.text = overview.desc
            val scoreList = overview.scoreList
            val stockList = overview.stockList
            // Fills the score breakdown from scoreList, which is force-unwrapped whenever overview
            // is present. The peer names and triangle chart are updated only when stockList has
            // entries.
            setRankData(ll_rank_container!!, scoreList!!)
            if (stockList != null && stockList.isNotEmpty()) {
                setRankStockName(ll_base_rank_container!!, stockList)
                trianglechart!!.setData(stockList)
            }
        }
    }

    /**
     * Colors the first occurrence of key within the text view's current text. The span runs from
     * that index to index plus key length; for example, key "85" in "score 85" covers positions 6
     * to 8.
     */
    private fun setTextColor(tv: TextView, key: String, normalTextColor: Int) {
        val text = tv.text
        val indexOf = text.indexOf(key)
        Utils.setTextStyle(tv, arrayListOf(indexOf), arrayListOf(indexOf + key.length), arrayListOf(normalTextColor))
    }

    /**
     * Rebuilds the breakdown lines as "name：showType". The first line has no top padding and later
     * lines get 5 dp. Only the showType part is colored, with a color chosen from that entry's
     * rating.
     */
    private fun setRankData(container: LinearLayout, showList: ArrayList<RadarModel>) {
        container.removeAllViews()

        for (i in 0 until showList.size) {
            val textView = TextView(mActivity)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView.layoutParams = params
            textView.text = showList[i].name + "：" + showList[i].showType
            textView.textSize = 12f
            textView.setTextColor(getColorByRes(R.color.color999999))
            if (i != 0) {
                textView.setPadding(0, Utils.dip2px(5f), 0, 0)
            }
            setTextColor(textView, showList[i].showType, Utils.getTextColor(mActivity, showList[i].rating))
            container.addView(textView)
        }
    }

    /**
     * Rebuilds the peer stock name tags. Entry i gets images[i] as its leading badge and a 25 dp
     * right margin so the flow layout spaces them apart.
     */
    private fun setRankStockName(container: FlowLayout, stockList: ArrayList<StockOverModel>) {
        container.removeAllViews()

        for (i in 0 until stockList.size) {
            val textView = TextView(mActivity)
            val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, 0, Utils.dip2px(25f), 0)
            textView.text = stockList[i].stockName
            textView.setCompoundDrawablesWithIntrinsicBounds(images[i], 0, 0, 0)
            textView.compoundDrawablePadding = Utils.dip2px(2f)
            textView.textSize = 12f
            textView.setTextColor(getColorByRes(R.color.color999999))
            container.addView(textView, params)
        }
    }

    /**
     * Fills the profit block when present. The chart and its unit are updated only for a non-empty
     * data list, and the legend only for non-empty column names. Either the comment list or the
     * empty-state text is shown, never both.
     */
    private fun setProfitData(model: BaseModel) {
        val profit = model.profit
        if (profit != null) {
            tvStockBaseProfit!!.text = profit.name
            tvStockBaseProfitDesc!!.text = profit.desc
            starBarProfit!!.setStarMark(profit.score.toFloat())
            val definitionList = profit.graphColumeList
            val commentList = profit.commentList
            val profitList = profit.dataList
            if (profitList != null && profitList.size != 0) {
                stockBaseProfitView!!.setColumnEntity(profitList)
                // The unit label is read from the chart after its data has been set.
                tvStockBaseProfitUnit!!.text = stockBaseProfitView!!.unit
            }
            if (definitionList != null && definitionList.size != 0) {
                setProfitColume(llProfitRateContainer!!, definitionList, imagesProfit)
            }
            if (commentList != null && commentList.size != 0) {
                cslProfitComment!!.visibility = View.VISIBLE
                tvStockBaseProfitEmpty!!.visibility = View.GONE
                setProfitComment(llProfitCommentContainer!!, commentList)
            } else {
                cslProfitComment!!.visibility = View.GONE
                tvStockBaseProfitEmpty!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same flow as the profit block, applied to the debt views with the debt legend icons. The
     * data and comment lists are checked with Utils.isListEmpty.
     */
    private fun setDebtData(model: BaseModel) {
        val debt = model.debt
        if (debt != null) {
            tvStockBaseDebt!!.text = debt.name
            tvStockBaseDebtDesc!!.text = debt.desc
            starBarDebt!!.setStarMark(debt.score.toFloat())
            val definitionList = debt.graphColumeList
            val commentList = debt.commentList
            val debtList = debt.dataList
            if (!Utils.isListEmpty(debtList)) {
                stockBaseDebtView!!.setColumnEntity(debtList)
                tvStockBaseDebtUnit!!.text = stockBaseDebtView!!.unit
            }
            if (definitionList != null && definitionList.size != 0) {
                setProfitColume(llDebtRateContainer!!, definitionList, imagesDebt)
            }
            if (!Utils.isListEmpty(commentList)) {
                cslDebtComment!!.visibility = View.VISIBLE
                tvStockBaseDebtEmpty!!.visibility = View.GONE
                setProfitComment(llDebtCommentContainer!!, commentList!!)
            } else {
                cslDebtComment!!.visibility = View.GONE
                tvStockBaseDebtEmpty!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same flow for the operating block, except the chart has no unit label. The legend is filled
     * before the chart data.
     */
    private fun setEffectiveData(model: BaseModel) {
        val effective = model.effective
        if (effective != null) {
            tvStockBaseEffective!!.text = effective.name
            tvStockBaseEffectiveDesc!!.text = effective.desc
            starBarEffective!!.setStarMark(effective.score.toFloat())
            val definitionList = effective.graphColumeList
            val commentList = effective.commentList
            val effectiveList = effective.dataList
            if (definitionList != null && definitionList.size != 0) {
                setProfitColume(llEffectiveRateContainer!!, definitionList, imagesEffective)
            }
            if (!Utils.isListEmpty(effectiveList)) {
                stockBaseEffectiveView!!.setBaseData(effectiveList)
            }
            if (!Utils.isListEmpty(commentList)) {
                cslEffectiveComment!!.visibility = View.VISIBLE
                tvStockBaseEffectiveEmpty!!.visibility = View.GONE
                setProfitComment(llEffectiveCommentContainer!!, commentList!!)
            } else {
                cslEffectiveComment!!.visibility = View.GONE
                tvStockBaseEffectiveEmpty!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rebuilds a chart legend: one text per column name, with the drawable at the same index as
     * its icon. Entries after the first get 40 dp left padding to separate them horizontally.
     */
    private fun setProfitColume(container: LinearLayout, columeList: ArrayList<String>, imagesProfit: ArrayList<Int>) {
        container.removeAllViews()

        for (i in 0 until columeList.size) {
            val textView = TextView(mActivity)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView.layoutParams = params
            textView.text = columeList[i]
            textView.setCompoundDrawablesWithIntrinsicBounds(imagesProfit[i], 0, 0, 0)
            textView.compoundDrawablePadding = Utils.dip2px(2f)
            textView.textSize = 11f
            textView.setTextColor(getColorByRes(R.color.color999999))
            if (i != 0) {
                textView.setPadding(Utils.dip2px(40f), 0, 0, 0)
            }
            container.addView(textView)
        }
    }

    /**
     * Inflated with a null parent, so the item's own root layout params are not applied; the
     * container supplies default params when the view is added.
     */
    @SuppressLint("InflateParams")
    private fun setProfitComment(container: LinearLayout, commentList: ArrayList<String>) {
        container.removeAllViews()

        for (i in 0 until commentList.size) {
            val view = LayoutInflater.from(mActivity).inflate(R.layout.item_base_comment, null)
            (view.findViewById<View>(R.id.tv_item_commtent) as TextView).text = commentList[i]
            if (i != 0) {
                view.setPadding(0, Utils.dip2px(5f), 0, 0)
            }
            container.addView(view)
        }
    }

    /**
     * Fills the institution rating section. dataList and name are stored for the popup in onClick.
     * The inline list is capped at five institutions, and the expand icon is shown only when more
     * exist.
     */
    private fun setRatingData(model: BaseModel) {
        val rating = model.institutionRating
        if (rating != null) {
            name = rating.name
            val score = rating.score
            val desc = rating.desc
            dataList = rating.dataList
            if (dataList != null) {
                val size = dataList!!.size
                tvEmptyRating!!.visibility = if (size == 0) View.VISIBLE else View.GONE
                tvEmptyRating!!.text = mActivity.getText(R.string.stock_base_rating_no)
                var adapterList = dataList!!
                // For example, 8 institutions show the expand icon, and the inline list takes a
                // view of the first five.
                if (size > 5) {
                    ivStockBaseRatingOpen!!.visibility = View.VISIBLE
                    adapterList = dataList!!.subList(0, 5)
                } else {
                    ivStockBaseRatingOpen!!.visibility = View.GONE
                }

                //添加第一行标签
                val head = InstitutionList().apply {
                    this.orgName = "研究机构"
                    this.ratingDate = "评级日期"
                    this.investRating = "最新评级"
                    this.lastRating = "上次评级"
                }

                // Inserting through adapterList also inserts into dataList: directly when the two
                // are the same list, or through the subList view when there are more than five
                // rows. The header therefore sits at dataList index 0, and the inline list gets
                // one header plus up to five institutions.
                adapterList.add(0, head)

                stockBaseRatingAdapter!!.setList(adapterList, false)

                tvStockBaseRating!!.text = name
                tvStockBaseRatingDesc!!.text = desc
                // The rating score is truncated to an Int for the grade view.
                baseStockGrade!!.setBaseData(score.toInt())
            }
        }
    }

    /**
     * Passes activity results to the Tencent SDK first, which dispatches them to a BaseUIListener
     * bound to the host activity, and then runs the normal fragment handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Tencent.onActivityResultData(requestCode, resultCode, data, BaseUIListener(mActivity))
        super.onActivityResult(requestCode, resultCode, data)
    }

}
