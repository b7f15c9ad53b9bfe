/*
 * Shows a stock's activity-rating page: it fetches data for the current stock code, then fills an
 * overview (grade, score, rank list, radar chart) and five scored sections from the response. Data
 * flows from getDataFromService into ActiveAsyncTask and comes back through the fragment's handler
 * into doMessage, which keys on msg.what. From there setUIData shows either a new-stock
 * placeholder or the full sections, and may show a service-entry panel or a contract-signing
 * panel. Signing runs StockServiceContractAsyncTask; its success reloads the page. The screenshot
 * button shares the page, or only its content area, with a QR image appended below. Views are
 * bound in onCreateView before any data arrives, so the set* methods assume those lateinit fields
 * already exist.
 */
package cn.ralrator.alph.fragment

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.ralrator.alph.R
import cn.ralrator.alph.adapter.StockActiveEarnAdapter
import cn.ralrator.alph.adapter.StockActiveHotAdapter
import cn.ralrator.alph.asynctask.ActiveAsyncTask
import cn.ralrator.alph.asynctask.StockServiceContractAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.customview.GridSpacingItemDecoration
import cn.ralrator.alph.customview.StarBar
import cn.ralrator.alph.customview.dialog.CustomShareWindow
import cn.ralrator.alph.customview.stockactiveview.ActiveAliveView
import cn.ralrator.alph.customview.stockactiveview.ActiveTradeView
import cn.ralrator.alph.customview.stockactiveview.GradeView
import cn.ralrator.alph.customview.stockactiveview.SpiderChart
import cn.ralrator.alph.db.CowboySharedPreferences
import cn.ralrator.alph.listener.BaseUIListener
import cn.ralrator.alph.model.ActiveHotModel
import cn.ralrator.alph.model.ActiveModel
import cn.ralrator.alph.model.RadarModel
import cn.ralrator.alph.response.ActiveResponse
import cn.ralrator.alph.response.Response
import cn.ralrator.alph.utils.ActivityUtils
import cn.ralrator.alph.utils.BBCodeRule
import cn.ralrator.alph.utils.CowboyMathUtil
import cn.ralrator.alph.utils.DateUtil
import cn.ralrator.alph.utils.JumpEnum
import cn.ralrator.alph.utils.ScreenShareUtil
import cn.ralrator.alph.utils.Utils

import com.tencent.tauth.Tencent

/**
 * 个股百科:活跃度
 */
class StockActiveFragment : BaseFragment(),View.OnClickListener {

	/**
	 * Code of the stock being shown. It is read from the arguments in onCreate, can be replaced
	 * through setStockCode, and is sent with every activity request and the grade-info jump.
	 */
	private var stockCode = ""
	private lateinit var rootView : View
	private lateinit var tvStockName :TextView
	private lateinit var tvStockCode : TextView
	private lateinit var llNoData:RelativeLayout				//新股暂无数据
	private lateinit var llLoadingResult:LinearLayout			//加载结果
	private lateinit var tvLoadingResult :TextView					//加载结果
	private lateinit var ivLoadingResult:ImageView			//加载结果
	private lateinit var tvStockLow:TextView				//评级低端
	private lateinit var tvStockHigh:TextView				//评级高端
	private lateinit var stockActiveHotAdapter:StockActiveHotAdapter		//热度板块列表
	private lateinit var stockActiveEarnAdapter:StockActiveEarnAdapter		//赚钱列表
	private lateinit var tvStockUpdatetime:TextView			//更新时间
	private lateinit var	tvStockActiveAlive:TextView 			//老妖
	private lateinit var	tvStockActiveEarn:TextView 			//赚钱
	private lateinit var	tvStockActiveTrade:TextView 		//交易
	private lateinit var	tvStockActiveRate:TextView			//概率
	private lateinit var  tvStockActiveHot:TextView			//热度
	private lateinit var llStockActiveAlive:LinearLayout	//老妖
	private lateinit var llStockActiveEarn:LinearLayout		//赚钱
	private lateinit var llStockActiveTrade:LinearLayout		//交易
	private lateinit var llStockActiveRate:LinearLayout		//概率
	private lateinit var llStockActiveHot:LinearLayout			//热度
	private lateinit var viewDividerAlive:View
	private lateinit var viewDividerEarn:View
	private lateinit var viewDividerTrade:View
	private lateinit var viewDividerRate:View
	private lateinit var viewDividerHot:View
	private lateinit var	tvStockActiveAliveDesc:TextView		//老妖状描述
	private lateinit var	tvStockActiveEarnDesc:TextView		//赚钱状描述
	private lateinit var	tvStockActiveTradeDesc:TextView	//交易状描述
	private lateinit var	tvStockActiveRateDesc:TextView	//概率状描述
	private lateinit var tvStockActiveHotDesc:TextView		//热度状描述
	private lateinit var	tvStockActiveAliveComment:TextView		//老妖评论
	private lateinit var	tvStockActiveEarnComment:TextView		//赚钱评论
	private lateinit var	tvStockActiveTradeComment:TextView		//交易评论
	private lateinit var	tvStockActiveRateComment:TextView		//概率评论
	private lateinit var	tvStockActiveHotComment:TextView		//热度评论
	private lateinit var	starBarAlive:StarBar
	private lateinit var	starBarEarn:StarBar
	private lateinit var	starBarTrade:StarBar
	private lateinit var	starBarRate:StarBar
	private lateinit var	starBarHot:StarBar
	private lateinit var	tvStockActiveAliveRate:TextView		//老妖rate
	private lateinit var  tvStockActiveEarnRate:TextView			//赚钱rate
	private lateinit var	tvStockActiveRateTime:TextView		//概率time
	private lateinit var	tvStockActiveRateData:TextView		//概率数据
	private lateinit var tvStockActiveRaiseTimes:TextView	 //打板次数
	private lateinit var	tvStockActiveZhaTimes:TextView 		//炸板次数
	private lateinit var	tvStockActiveRateFeng:TextView 		//封停率
	private lateinit var	tvStockActiveRateMorrow:TextView	//次日封停率
	private lateinit var	tvStockActiveRaise:TextView			//次日涨幅
	private lateinit var	tvStockActiveRateAver:TextView			//平均涨幅
	private lateinit var	tvStockActiveRateHigh:TextView			//最高涨幅
	private lateinit var	tvStockActiveRateMax:TextView			//平均最高涨幅
	private lateinit var ivStockActiveRate:ImageView
	private lateinit var stockActiveSpiderchart: SpiderChart //蜘蛛网
	private lateinit var stockActiveAliveView: ActiveAliveView //Alive
	private lateinit var stockActiveTradeView: ActiveTradeView
	private lateinit var v_stock_grade:GradeView	//评级
	private lateinit var tv_stock_rank: TextView	//base
	private lateinit var tvStockScore:TextView
	private lateinit var ll_rank_container: LinearLayout	//排名
	private lateinit var tvStockUpdatetimeGone:TextView	//update
	private lateinit var cslActiveRank:ConstraintLayout
	private lateinit var ll_active_contract: LinearLayout
	private lateinit var ll_active_right:LinearLayout
	private lateinit var nvStockActive: NestedScrollView
	/**
	 * Bound only in setContractData, so setBtnClickable must not run before the contract panel has
	 * been set up once.
	 */
	private lateinit var  btnServiceConfirm: Button
	private lateinit var btnScreenshot:TextView
	/**
	 * Chooses what the screenshot captures: true captures the whole scroll view, false only
	 * rlContent. It is set false on new stocks and on network or load failure, and true on a
	 * normal old-stock load.
	 */
	private var isShareAll = true
	private lateinit var rlContent:RelativeLayout
	/**
	 * Built once in onCreateView and reused for every screenshot; setWindowData must precede
	 * showWindow.
	 */
	private lateinit var customShareWindow:CustomShareWindow
	/**
	 * Parses the bracketed link markup that setContractData writes into the agreement text.
	 */
	private lateinit var bbCodeRule:BBCodeRule
	/**
	 * Handles the two listeners registered in initView: the screenshot button and the grade-info
	 * block.
	 */
	override fun onClick(v: View) {
		when(v.id) {
			    R.id.btn_stock_screenshot -> {
				    //截图下方拼接按屏宽缩放的二维码
				    var resources = mActivity.resources
				    // The QR image is scaled uniformly to CowboySetting.DISPLAY_WIDTH, so it can
				    // be merged under a screenshot of the same width. For example, a width of 1080
				    // and a 540-pixel-wide QR give scale 2.0, and the QR becomes 1080 wide and
				    // twice as tall.
				    val matrix = Matrix()
				    var bmpQR = BitmapFactory.decodeResource(resources, R.mipmap.icon_stock_qr)
				    val scale  = CowboySetting.DISPLAY_WIDTH / bmpQR.width.toFloat()
				    matrix.postScale(scale, scale)
					bmpQR = Bitmap.createBitmap(bmpQR, 0, 0, bmpQR.width, bmpQR.height, matrix, true)
				    // The shared bitmap's content depends on isShareAll, which the last
				    // doMessage/setUIData pass decided.
				    if(isShareAll) {
					    customShareWindow.setWindowData(ScreenShareUtil.mergeBitmap(ScreenShareUtil.shotScrollView(nvStockActive), bmpQR))
				    } else {
					    customShareWindow.setWindowData(ScreenShareUtil.mergeBitmap(ScreenShareUtil.shotView(rlContent), bmpQR))
				    }
					customShareWindow.showWindow(v)
			   }
			R.id.gradeInfoLayout -> {
				// Opens the analysis page for this stock with the fixed arguments "7" and "2" and
				// the configured analysis URL.
				JumpEnum.goStockAnalysisActivity(stockCode,"7", CowboySetting.STOCK_ANALYSIS_URL,"2")
			}
		}
	}
	/**
	 * Entry point for a parent to switch stocks. When visible is false the code is only stored and
	 * used by the next fetch; when true a fetch starts immediately.
	 */
	fun setStockCode(stockCode: String, visible:Boolean) {
		this.stockCode = stockCode
		if (visible) {
			getDataFromService()
		}
	}

	/**
	 * Requires arguments containing "stockCode", as getInstance provides. Without arguments the !!
	 * throws.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		this.stockCode = arguments!!.getString("stockCode")
	}

	/**
	 * Order matters: the share window and BBCode parser need mActivity and must exist before any
	 * click or contract setup. Every section's views are bound here, before data from doMessage
	 * can reach the set* methods.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		rootView = inflater.inflate(R.layout.fragment_stock_active, container, false)
		customShareWindow = CustomShareWindow(mActivity)
		bbCodeRule = BBCodeRule(mActivity)
		initView(rootView)
		initAliveView(rootView)
		initEarnView(rootView)
		initTradeView(rootView)
		initRateView(rootView)
		initHotView(rootView)
		return rootView
	}

	/**
	 * Fetches data when BaseFragment triggers its lazy-load hook.
	 */
	override fun lazyOnceLoad() {
		super.lazyOnceLoad()
		getDataFromService()
	}

	/**
	 * Binds the page-level views and registers this fragment as click listener for the screenshot
	 * button and the grade-info layout.
	 */
	private fun initView(rootView: View) {
		rlContent = rootView.findViewById(R.id.rlActiveContent)
		llNoData = rootView.findViewById(R.id.ll_no_data)
		llLoadingResult = rootView.findViewById(R.id.ll_loading_result)
		tvLoadingResult = rootView.findViewById(R.id.tv_loading_result)
		ivLoadingResult = rootView.findViewById(R.id.iv_loading_result)
		nvStockActive = rootView.findViewById(R.id.nv_stock_active)
		tvStockName = rootView.findViewById(R.id.tv_stock_name)
		tvStockCode = rootView.findViewById(R.id.tv_stock_code)
		tvStockLow = rootView.findViewById(R.id.tv_stock_grade_low)
		tvStockHigh = rootView.findViewById(R.id.tv_stock_grade_high)
		tvStockUpdatetime = rootView.findViewById(R.id.tv_stock_active_updatetime)
		cslActiveRank = rootView.findViewById(R.id.csl_active_rank)
		stockActiveSpiderchart = rootView.findViewById(R.id.stock_active_spiderchart)
		tv_stock_rank = rootView.findViewById(R.id.tv_stock_rank)
		tvStockScore = rootView.findViewById(R.id.tv_stock_grade_score)
		ll_rank_container = rootView.findViewById(R.id.ll_rank_container)
		v_stock_grade = rootView.findViewById(R.id.v_stock_grade)
		tvStockUpdatetimeGone = rootView.findViewById(R.id.tv_stock_active_updatetime_gone)
		ll_active_right = rootView.findViewById(R.id.ll_active_right)
		ll_active_contract = rootView.findViewById(R.id.ll_active_contract)
		btnScreenshot = rootView.findViewById(R.id.btn_stock_screenshot)
		btnScreenshot.setOnClickListener(this)
		rootView.findViewById<ConstraintLayout>(R.id.gradeInfoLayout).setOnClickListener(this)
		}

	/**
	 * Binds the alive section's views, which setAliveData fills and setUIData shows or hides.
	 */
	private fun initAliveView(rootView: View) {
		llStockActiveAlive = rootView.findViewById(R.id.ll_stock_active_alive)
		tvStockActiveAlive = rootView.findViewById(R.id.tv_stock_active_alive)
		starBarAlive = rootView.findViewById(R.id.starBar_alive)
		tvStockActiveAliveDesc = rootView.findViewById(R.id.tv_stock_active_alive_desc)
		tvStockActiveAliveRate = rootView.findViewById(R.id.tv_stock_active_alive_rate)
		tvStockActiveAliveComment = rootView.findViewById(R.id.tv_stock_active_alive_comment)
		stockActiveAliveView = rootView.findViewById(R.id.stock_active_alive_view)
		viewDividerAlive = rootView.findViewById(R.id.viewDividerAlive)
	}

	/**
	 * Sets up the earn grid with seven columns and nested scrolling turned off, so the grid
	 * scrolls with the outer NestedScrollView.
	 */
	private fun initEarnView(rootView: View) {

		llStockActiveEarn = rootView.findViewById(R.id.ll_stock_active_earn)
		starBarEarn = rootView.findViewById(R.id.starBar_earn)
		tvStockActiveEarn =rootView.findViewById(R.id.tv_stock_active_earn)
		tvStockActiveEarnDesc = rootView.findViewById(R.id.tv_stock_active_earn_desc)
		tvStockActiveEarnRate = rootView.findViewById(R.id.tv_stock_active_earn_rate)
		tvStockActiveEarnComment =rootView.findViewById(R.id.tv_stock_active_earn_comment)
		val recyclerViewEarn = rootView.findViewById<RecyclerView>(R.id.recyleView_active_earn)
		val layoutManager= GridLayoutManager(mActivity,7)
		recyclerViewEarn.addItemDecoration(GridSpacingItemDecoration(7,0,true))
		recyclerViewEarn.layoutManager = layoutManager
		recyclerViewEarn.setHasFixedSize(true)
		recyclerViewEarn.isNestedScrollingEnabled = false

		// The adapter is created in a posted block because cell width depends on the measured
		// RecyclerView width. For example, a width of 1080 with dip2px(32f) returning 96 gives
		// (1080 - 96) / 7 = 140.57, truncated to 140 px per cell. setEarnData uses
		// stockActiveEarnAdapter, so this block must have run first.
		recyclerViewEarn.post{
			val width:Int =  ((recyclerViewEarn.width - Utils.dip2px(32f)) / 7.0).toInt()
			stockActiveEarnAdapter = StockActiveEarnAdapter(mActivity, width)
			recyclerViewEarn.adapter = stockActiveEarnAdapter
		}
		viewDividerEarn = rootView.findViewById(R.id.viewDividerEarn)
	}

	/**
	 * Binds the trade section's views; setTradeData fills them.
	 */
	private fun initTradeView(rootView: View) {
		llStockActiveTrade = rootView.findViewById(R.id.ll_stock_active_trade)
		starBarTrade = rootView.findViewById(R.id.starBar_trade)
		tvStockActiveTrade = rootView.findViewById(R.id.tv_stock_active_trade)
		tvStockActiveTradeDesc = rootView.findViewById(R.id.tv_stock_active_trade_desc)
		stockActiveTradeView = rootView.findViewById(R.id.stock_active_trade_view)
		tvStockActiveTradeComment = rootView.findViewById(R.id.tv_stock_active_trade_comment)
		viewDividerTrade = rootView.findViewById(R.id.viewDividerTrade)
	}

	/**
	 * Binds the limit-up probability section: the header, a flag icon chosen by flagType, and the
	 * count and percentage rows filled in setRateData.
	 */
	private fun initRateView(rootView: View) {
		llStockActiveRate = rootView.findViewById(R.id.ll_stock_active_rate)
		starBarRate= rootView.findViewById(R.id.starBar_rate)
		tvStockActiveRate = rootView.findViewById(R.id.tv_stock_active_rate)
		tvStockActiveRateDesc = rootView.findViewById(R.id.tv_stock_active_rate_desc)
		tvStockActiveRateComment = rootView.findViewById(R.id.tv_stock_active_rate_comment)
		ivStockActiveRate = rootView.findViewById(R.id.iv_stock_active_rate)

		tvStockActiveRateTime = rootView.findViewById(R.id.tv_stock_active_rate_time)
		tvStockActiveRateData = rootView.findViewById(R.id.tv_stock_active_rate_data)
		tvStockActiveRaiseTimes = rootView.findViewById(R.id.tv_stock_active_raise_times)
		tvStockActiveZhaTimes = rootView.findViewById(R.id.tv_stock_active_zha_times)
		tvStockActiveRateFeng = rootView.findViewById(R.id.tv_stock_active_rate_feng)
		tvStockActiveRateMorrow = rootView.findViewById(R.id.tv_stock_active_rate_morrow)
		tvStockActiveRaise = rootView.findViewById(R.id.tv_stock_active_raise)
		tvStockActiveRateAver = rootView.findViewById(R.id.tv_stock_active_rate_aver)
		tvStockActiveRateHigh = rootView.findViewById(R.id.tv_stock_active_rate_high)
		tvStockActiveRateMax = rootView.findViewById(R.id.tv_stock_active_rate_max)
		viewDividerRate = rootView.findViewById(R.id.viewDividerRate)
	}

	/**
	 * The hot list uses a vertical linear layout. Its adapter is created at once, unlike the earn
	 * grid, because it needs no measured width.
	 */
	private fun initHotView(rootView: View) {
		llStockActiveHot = rootView.findViewById(R.id.ll_stock_active_hot)
		starBarHot = rootView.findViewById(R.id.starBar_hot)
		tvStockActiveHot = rootView.findViewById(R.id.tv_stock_active_hot)
		tvStockActiveHotDesc = rootView.findViewById(R.id.tv_stock_active_hot_desc)
		tvStockActiveHotComment = rootView.findViewById(R.id.tv_stock_active_hot_comment)
		val recyclerViewHot = rootView.findViewById<RecyclerView>(R.id.recyleView_active_hot)
		val layoutManager= LinearLayoutManager(mActivity)
		recyclerViewHot.layoutManager = layoutManager
		layoutManager.orientation = LinearLayoutManager.VERTICAL
		recyclerViewHot.setHasFixedSize(true)
		recyclerViewHot.isNestedScrollingEnabled = false

		stockActiveHotAdapter = StockActiveHotAdapter(mActivity )
		recyclerViewHot.adapter = stockActiveHotAdapter
		viewDividerHot = rootView.findViewById(R.id.viewDividerHot)
	}

	/**
	 * After a 3000 ms delay, animates the top margin of tvStockUpdatetimeGone from 0 to
	 * -dip2px(37f) over 1000 ms. It calls requestLayout on each frame so the changed margin takes
	 * effect, sliding the text upward. Each call schedules a new animation.
	 */
	private fun setUpdateTimeAnimation() {
		tvStockUpdatetimeGone.postDelayed({
			val layoutParams = tvStockUpdatetimeGone.layoutParams as ViewGroup.MarginLayoutParams
			val animator = ValueAnimator.ofInt(0,-Utils.dip2px(37f))
			animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
				val animatorValue = animator.animatedValue
				layoutParams.setMargins(0,animatorValue as Int,0,0)
				tvStockUpdatetimeGone.requestLayout()
			})
			animator.setTarget(tvStockUpdatetimeGone)
			animator.duration = 1000
			animator.start()
		},3000)
	}

	/**
	 * Rebuilds the rank list from scratch, so repeated loads do not stack rows. Each row reads
	 * "name：showType", rows after the first get 5dp top padding, and only the showType part is
	 * colored by its rating.
	 */
	private fun setRankData(ll_rank_container: LinearLayout, showList: ArrayList<RadarModel>) {
		ll_rank_container.removeAllViews()
		for (i in 0 until showList.size) {
			val textView = TextView(mActivity)
			val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
			textView.layoutParams = layoutParams
			textView.text = showList[i].name + "：" +showList[i].showType
			textView.textSize = 12f
			textView.setTextColor(getColorByRes(R.color.color999999))
			if (i!=0) {
				textView.setPadding(0, Utils.dip2px(5f), 0,0)
			}
			val indexOfString = showList[i].showType
			val content = textView.text
			// indexOf takes the first match. If the name "ab" and showType "b" give the text
			// "ab：b", the color span covers index 1..2 inside the name rather than the showType.
			val indexOf = content.indexOf(indexOfString)
			Utils.setTextStyle(textView,
					arrayListOf(indexOf),
					arrayListOf(indexOf + indexOfString.length),
					arrayListOf(Utils.getBaseColor(mActivity, showList[i].rating)))

			ll_rank_container.addView(textView)

		}
	}

	/**
	 * Shows the progress dialog and starts an asynchronous fetch for stockCode; doMessage
	 * dismisses the dialog when the reply arrives.
	 */
	private fun getDataFromService() {
		showProgressDialog()
		val activeAsyncTask = ActiveAsyncTask()
		activeAsyncTask.handler = handler
		activeAsyncTask.stockCode = stockCode
		activeAsyncTask.execute()
	}

	/**
	 * Every reply dismisses the progress dialog first. A missing "status" is handled before the
	 * msg.what dispatch: for the contract request it only re-enables the confirm button; for the
	 * page load it hides the content and shows the no-network view while keeping the screenshot
	 * button, which then captures only rlContent.
	 */
	override fun doMessage(msg: Message) {
		super.doMessage(msg)
		dismissDialog()
		val bundle = msg.data
		val status = bundle.getString("status")
		if (status == null) {
			if (msg.what == CowboyHandlerKey.STOCK_SERVICE_CONTRACT_HANDLER_KEY) {
				setBtnClickable(true)
			} else {
				isShareAll = false //默认一张,失败的图
				nvStockActive.visibility = View.GONE
				btnScreenshot.visibility = View.VISIBLE
				llLoadingResult.visibility = View.VISIBLE
				ivLoadingResult.setImageResource(R.mipmap.no_network)
				tvLoadingResult.text = mActivity.getString(R.string.no_network)
			}
			return
		}
		when(msg.what) {
			CowboyHandlerKey.STOCK_ACTIVE_DEGREE_HANDLER_KEY -> {
				// A success status with null content leaves the page unchanged. A non-success
				// status shows the load-failed view and hides the screenshot button.
				val response  = bundle.getParcelable<Parcelable>("response") as ActiveResponse
				if (response != null) {
					if (CowboyResponseStatus.SUCCESS_STATUS == status) {
						val content = response.content
						val webTitle = response.webTitle
						val url = response.url
						val protocolUrl = response.protocolUrl
						val contractUrl = response.contractUrl
						if (content != null) {
							nvStockActive.visibility = View.VISIBLE
							btnScreenshot.visibility = View.VISIBLE
							llLoadingResult.visibility = View.GONE
							setUIData(content,webTitle, url, contractUrl, protocolUrl)
						}
					} else {
						//失败
						isShareAll = false //默认一张,失败的图
						nvStockActive.visibility = View.GONE
						btnScreenshot.visibility = View.GONE
						llLoadingResult.visibility = View.VISIBLE
						ivLoadingResult.setImageResource(R.mipmap.load_failed)
						tvLoadingResult.text = mActivity.getString(R.string.load_failed)
					}
				}
			}
			// A successful contract confirmation hides the contract panel and reloads the page, so
			// setUIData sees the updated hasRight value. Any other outcome only re-enables the
			// button so the user can retry.
			CowboyHandlerKey.STOCK_SERVICE_CONTRACT_HANDLER_KEY ->{
				val stockContract = bundle.getParcelable<Response>("response")
				if (CowboyResponseStatus.SUCCESS_STATUS == status && stockContract!= null) {
					ll_active_contract.visibility = View.GONE
					setBtnClickable(true)
					getDataFromService()
				} else {
					setBtnClickable(true)
				}
			}
		}
	}

	/**
	 * Applies a loaded model in three steps. First hasRight picks the service panel (0), the
	 * contract panel (2), or neither. Then every section's visibility follows isNewStock. Then the
	 * header text and either the placeholders (new stock) or all section data (old stock) are
	 * filled.
	 */
	private fun setUIData(contentModel:ActiveModel, webTitle: String?, url: String?, contractUrl: String?, protocolUrl: String?) {
		val hasRight = contentModel.hasRight
		val isNewStock = contentModel.isNewStock == true
		//0:展示服务入口
		if (hasRight == 0) {
			btnScreenshot.visibility = View.VISIBLE
			// Both panel branches wait 1000 ms before showing their panel. The final else hides
			// both panels at once, so a panel left from an earlier load disappears.
			ll_active_right.postDelayed({ run {
				ll_active_right.visibility = View.VISIBLE
				ll_active_contract.visibility = View.GONE
				setRightData(webTitle, url)
			}},1000)
		//2:展示协议签署
		}else if(hasRight == 2){
			btnScreenshot.visibility = View.VISIBLE
			ll_active_contract.postDelayed({ run {
				ll_active_right.visibility = View.GONE
				ll_active_contract.visibility = View.VISIBLE
				setContractData(contractUrl, protocolUrl)
			}},1000)
		}else {
			btnScreenshot.visibility = View.VISIBLE
			ll_active_right.visibility = View.GONE
			ll_active_contract.visibility = View.GONE
		}

		// For a new stock every section and divider is GONE and llNoData is shown. The grade view
		// uses INVISIBLE instead, so it keeps its space in the layout.
		tvStockLow.visibility = if (isNewStock) View.GONE else View.VISIBLE
		tvStockHigh.visibility =if (isNewStock) View.GONE else View.VISIBLE
		v_stock_grade.visibility = if (isNewStock) View.INVISIBLE else View.VISIBLE
		cslActiveRank.visibility =if (isNewStock) View.GONE else View.VISIBLE
		llStockActiveAlive.visibility = if (isNewStock) View.GONE else View.VISIBLE
		llStockActiveEarn.visibility = if (isNewStock) View.GONE else View.VISIBLE
		llStockActiveTrade.visibility =if (isNewStock) View.GONE else View.VISIBLE
		llStockActiveRate.visibility = if (isNewStock) View.GONE else View.VISIBLE
		llStockActiveHot.visibility = if (isNewStock) View.GONE else View.VISIBLE
		tvStockUpdatetime.visibility = if (isNewStock) View.GONE else View.VISIBLE
		viewDividerAlive.visibility = if (isNewStock) View.GONE else View.VISIBLE
		viewDividerEarn.visibility = if (isNewStock) View.GONE else View.VISIBLE
		viewDividerTrade.visibility = if (isNewStock) View.GONE else View.VISIBLE
		viewDividerRate.visibility = if (isNewStock) View.GONE else View.VISIBLE
		viewDividerHot.visibility = if (isNewStock) View.GONE else View.VISIBLE
		llNoData.visibility = if (isNewStock) View.VISIBLE else View.GONE

		//老股新股均有数据
		tvStockName.text = contentModel.stockName
		tvStockCode.text = contentModel.stockCode
		// Name, code and update time are filled for both new and old stocks. Each load restarts
		// the slide-up animation of the update-time label.
		tvStockUpdatetimeGone.text = mActivity.getString(R.string.stock_update_time, DateUtil.df2Date(contentModel.updateDate))
		setUpdateTimeAnimation()
		if (isNewStock) {
			isShareAll = false  //新股是默认一张
			// New stocks get "暂无" placeholders, and that substring is recolored in both the score
			// and rank texts.
			tvStockScore.text = mActivity.getString(R.string.stock_base_score_no)
			setTextColor(tvStockScore, "暂无",getColorByRes(R.color.colordf3031))
			tv_stock_rank.text =  mActivity.getString(R.string.stock_base_rank_no)
			setTextColor(tv_stock_rank, "暂无", getColorByRes(R.color.colordf3031))
		} else {
			isShareAll = true //老股是全部
			setBaseData(contentModel)//雷达图 排名
			setAliveData(contentModel)
			setEarnData(contentModel)
			setTradeData(contentModel)
			setRateData(contentModel)
			setHotData(contentModel)
			val overview = contentModel.overview
			// The old-stock path requires a non-null overview; the !! throws otherwise. Only the
			// activityNum part of the score and the rank part of "rank/totalRank" are colored. For
			// example, rank "3" and totalRank "50" yield "3/50", with the color on the first "3".
			tvStockScore.text = mActivity.getString(R.string.stock_base_score,overview!!.activityNum)
			setTextColor(tvStockScore,overview.activityNum, getColorByRes(R.color.colordf3031))
			tv_stock_rank.text =  mActivity.getString(R.string.stock_base_rank,overview.rank+"/"+overview.totalRank)
			setTextColor(tv_stock_rank,overview.rank, getColorByRes(R.color.colordf3031))
		}
	}


	/**
	 * Fills the overview block. The grade value is set inside post, so it runs after the grade
	 * view's pending layout. The rank list is rebuilt only when showList is present, and the radar
	 * animation runs only for a non-empty radarList.
	 */
	private fun setBaseData(entity: ActiveModel) {
		val overview = entity.overview
		tvStockUpdatetime.text = mActivity.getString(R.string.stock_update_time, DateUtil.df2Date(entity.updateDate))
		if (overview != null) {
			val activityNum = overview.activityNum
			v_stock_grade.post{ run {
				v_stock_grade.setData(activityNum.toFloat())
			} }
			val showList = overview.showList
			val radarList = overview.radarList
			if(showList != null) {
				setRankData(ll_rank_container,showList)
			}
			radarList?.let {
				if (radarList.isNotEmpty()) {
					stockActiveSpiderchart.doAnimation(radarList)
				}
			}
		}
	}

	//老妖
	private fun setAliveData(content: ActiveModel) {
		// Fills the alive section when its model exists. A null or empty score shows 0 stars; a
		// non-numeric score makes toFloat throw. The price-change chart is updated only for a
		// non-empty list, so an empty list leaves the previous chart.
		val activity = content.activity
		if (activity != null) {
			val score = activity.score
			tvStockActiveAlive.text = activity.name
			tvStockActiveAliveComment.text = activity.comment
			tvStockActiveAliveDesc.text = activity.desc
			tvStockActiveAliveRate.text = activity.subTitle
			val floatScore = if (!TextUtils.isEmpty(score)){score!!.toFloat()}else{0f}
			starBarAlive.setStarMark(floatScore)
			val pxChgPctList = activity.pxChgPctList
			if (pxChgPctList != null && pxChgPctList.size != 0) {
				stockActiveAliveView.setData(pxChgPctList)
			}
		}
	}

	//赚钱
	private fun setEarnData(content: ActiveModel) {
		// Builds "*" + subTitle + three tabs + subTitleNDays, then colors the asterisk and the
		// first occurrence of subTitleNDays. For example, subTitle "ab" and subTitleNDays "cd"
		// give "*ab\t\t\tcd", with spans 0..1 and 6..8.
		val earn = content.earn
		if (earn != null) {
			val score = earn.score
			tvStockActiveEarn.text = earn.name
			tvStockActiveEarnComment.text = earn.comment
			tvStockActiveEarnDesc.text = earn.desc
			tvStockActiveEarnRate.text = "*"+earn.subTitle + "\t\t\t" + earn.subTitleNDays
			val content = tvStockActiveEarnRate.text
			val indexOfString = "*"
			val indexOfStringTwo = earn.subTitleNDays
			val indexOf = content.indexOf(indexOfString) //0
			val indexOfTwo = content.indexOf(indexOfStringTwo)
			val startPostion = arrayListOf(indexOf,indexOfTwo)
			val endPositon = arrayListOf(indexOf + 1, indexOfTwo + indexOfStringTwo.length)
			val mColors = arrayListOf(getColorByRes(R.color.colordf3031), getColorByRes(R.color.colordf3031))
			Utils.setTextStyle(tvStockActiveEarnRate, startPostion, endPositon, mColors)
			val floatScore = if (!TextUtils.isEmpty(score)){score!!.toFloat()}else{0f}
			starBarEarn.setStarMark(floatScore)
			val tradeList = earn.tradeList
			// A null tradeList leaves the earn grid's previous list in place.
			if (tradeList != null) {
				stockActiveEarnAdapter.setList(tradeList)
			}
		}
	}

	//交易
	private fun setTradeData(content: ActiveModel) {
		// Same score handling as the other sections. The volume chart is updated only when
		// volumeList is non-empty.
		val trade = content.trade
		if (trade != null) {
			val score = trade.score
			tvStockActiveTrade.text = trade.name
			tvStockActiveTradeComment.text = trade.comment
			tvStockActiveTradeDesc.text = trade.desc
			val floatScore = if (!TextUtils.isEmpty(score)){score!!.toFloat()}else{0f}
			starBarTrade.setStarMark(floatScore)
			val volumeList = trade.volumeList
			if (volumeList != null && volumeList.size != 0) {
				stockActiveTradeView.setData(volumeList)
			}
		}
	}

	//概率
	private fun setRateData(content: ActiveModel) {
		// Fills the probability section. flagType values 1, 2 and 3 pick one of three icons; any
		// other value leaves the icon already set.
		val riseStopGene = content.riseStopGene
		if (riseStopGene != null) {
			val score = riseStopGene.score
			tvStockActiveRate.text = riseStopGene.name
			tvStockActiveRateComment.text = riseStopGene.comment
			tvStockActiveRateDesc.text = riseStopGene.desc
			val starMark = if (!TextUtils.isEmpty(score)) {score!!.toFloat()} else {0F}
			starBarRate.setStarMark(starMark)
			when(riseStopGene.flagType) {
				1 -> {ivStockActiveRate.setImageResource(R.mipmap.icon_active_pioneer)}
				2 -> {ivStockActiveRate.setImageResource(R.mipmap.icon_active_flat)}
				3 -> {ivStockActiveRate.setImageResource(R.mipmap.icon_active_operation)}
			}
			// Each row is formatted from a string resource and then the value part is recolored:
			// counts are located by value + "次", and percentages by the precision-2 string from
			// CowboyMathUtil plus "%". The same formatted string must appear in the resource text
			// for its span to land.
			tvStockActiveRaiseTimes.text = mActivity.getString(R.string.stock_active_rate_num, riseStopGene.riseStopNum)
			setTextColor(tvStockActiveRaiseTimes,riseStopGene.riseStopNum+"次", getColorByRes(R.color.stock_title_text_color))
			tvStockActiveZhaTimes.text = mActivity.getString(R.string.stock_active_rate_zha, riseStopGene.bombRiseStopNum)
			setTextColor(tvStockActiveZhaTimes,riseStopGene.bombRiseStopNum+"次", getColorByRes(R.color.stock_title_text_color))
			tvStockActiveRateFeng.text = mActivity.getString(R.string.stock_active_rate_feng, CowboyMathUtil.getStrByPrecisionUp(riseStopGene.keepRiseStopPct,2) + "%" )
			setTextColor(tvStockActiveRateFeng,CowboyMathUtil.getStrByPrecisionUp(riseStopGene.keepRiseStopPct,2) + "%", getColorByRes(R.color.stock_title_text_color))
			tvStockActiveRaise.text = mActivity.getString(R.string.stock_active_rate_raise, CowboyMathUtil.getStrByPrecisionUp(riseStopGene.t1RisePct,2) + "%" )
			setTextColor(tvStockActiveRaise,CowboyMathUtil.getStrByPrecisionUp(riseStopGene.t1RisePct,2) + "%", getColorByRes(R.color.stock_title_text_color))
			tvStockActiveRateAver.text = mActivity.getString(R.string.stock_active_rate_aver, CowboyMathUtil.getStrByPrecisionUp(riseStopGene.t1AvgRisePct,2) + "%" )
			setTextColor(tvStockActiveRateAver,CowboyMathUtil.getStrByPrecisionUp(riseStopGene.t1AvgRisePct,2) + "%", getColorByRes(R.color.stock_title_text_color))
			tvStockActiveRateHigh.text = mActivity.getString(R.string.stock_active_rate_high, CowboyMathUtil.getStrByPrecisionUp(riseStopGene.t1HighRisePct,2) + "%" )
			setTextColor(tvStockActiveRateHigh,CowboyMathUtil.getStrByPrecisionUp(riseStopGene.t1HighRisePct,2) + "%", getColorByRes(R.color.stock_title_text_color))
			tvStockActiveRateMax.text = mActivity.getString(R.string.stock_active_rate_max, CowboyMathUtil.getStrByPrecisionUp(riseStopGene.t1AvgHighRisePct,2) + "%" )
			setTextColor(tvStockActiveRateMax,CowboyMathUtil.getStrByPrecisionUp(riseStopGene.t1AvgHighRisePct,2) + "%", getColorByRes(R.color.stock_title_text_color))
		}
	}

	/**
	 * Colors the first occurrence of indexOfString in the view's current text, so the text must be
	 * set before this is called.
	 */
	private fun setTextColor(textView: TextView,indexOfString:String, color: Int) {
		val content = textView.text
		val indexOf = content.indexOf(indexOfString)
		Utils.setTextStyle(textView,
				arrayListOf(indexOf),
				arrayListOf(indexOf + indexOfString.length),
				arrayListOf(color))
	}

	//热度
	private fun setHotData(content: ActiveModel) {
		// Inserts a header row at index 0 of industryList before handing it to the adapter. The
		// list object from the model is changed in place, so the header row stays in it.
		val hot = content.hot
		if (hot != null) {
			val score = hot.score
			tvStockActiveHot.text = hot.name
			tvStockActiveHotComment.text = hot.comment
			tvStockActiveHotDesc.text = hot.desc
			val fFloat = if (!TextUtils.isEmpty(score)) {score!!.toFloat()} else {0F}
			starBarHot.setStarMark(fFloat)
			val industryList= hot.industryList
			if (industryList != null) {
				industryList.add(0, ActiveHotModel("排名","","板块名称","")) //表头
				stockActiveHotAdapter.setList(industryList)
			}

		}
	}

	//协议
	private fun setContractData(contractUrl: String?, protocolUrl: String?) {
		// The contract id is the text after the last "=" of contractUrl; "…?id=123" gives "123". A
		// URL without "=" gives lastIndexOf -1, so the whole URL is used. An empty or null URL
		// leaves the id empty.
		var orderContractId = ""
		if (!TextUtils.isEmpty(contractUrl)){ orderContractId = contractUrl!!.substring(contractUrl.lastIndexOf("=")+1) }
		val llCheck = rootView.findViewById<LinearLayout>(R.id.ll_agreement_check)
		val checkBox = rootView.findViewById<CheckBox>(R.id.agree_service_agreement_check)
		btnServiceConfirm = rootView.findViewById(R.id.btn_service_confirm)
		// Confirming sends the request only when the checkbox is ticked; otherwise a toast asks
		// the user to agree.
		btnServiceConfirm.setOnClickListener(object : View.OnClickListener{
			override fun onClick(v: View?) {
				if (checkBox.isChecked) {
					requestData(orderContractId)
				} else {
					val toast = Toast.makeText(context, R.string.stock_service_contract_deal, Toast.LENGTH_SHORT)
					toast.show()
				}
			}}
		)
		// The agreement text embeds both URLs in bracketed link markup, which BBCodeMatcher then
		// converts on the TextView.
		val text = "我已阅读和接受<!12|《投资顾问服务协议》|$contractUrl!><!12|《风险揭示书》|$protocolUrl!>"
		val tvServiceAgreementPact = rootView.findViewById<TextView>(R.id.tv_service_agreement)
		tvServiceAgreementPact.text = (text)
		bbCodeRule.BBCodeMatcher(tvServiceAgreementPact)
		// Tapping the row toggles the checkbox and sets the confirm button's enabled state to
		// match.
		llCheck.setOnClickListener(object : View.OnClickListener{
			override fun onClick(v: View) {
				if (checkBox.isChecked) {
					checkBox.isChecked = false
					setBtnClickable(false)
				} else {
					checkBox.isChecked = true
					setBtnClickable(true)
				}
			}}
		)
	}

	//协议确认状态接口
	private fun requestData(orderContractId: String) {
		val asyncTask: StockServiceContractAsyncTask = StockServiceContractAsyncTask()
		asyncTask.handler = handler
		asyncTask.orderContractId = orderContractId
		asyncTask.execute()
	}

	/**
	 * Sets isEnabled and isClickable together so the button looks and behaves disabled while the
	 * checkbox is clear or a request is pending.
	 */
	private fun setBtnClickable(isClickable:Boolean) {
		btnServiceConfirm.isEnabled = isClickable
		btnServiceConfirm.isClickable = isClickable
	}

	/**
	 * Wires the service-entry panel: one button calls the phone number stored under SERVICE_TEL,
	 * the other opens url in a page titled webTitle.
	 */
	private fun setRightData(webTitle: String?, url: String?) {
		val sharedPreferences = CowboySharedPreferences.getInstance(context)
		val phone = sharedPreferences.getString(CowboyTransDocument.SERVICE_TEL)
		rootView.findViewById<Button>(R.id.btn_service_tel).setOnClickListener(object : View.OnClickListener{
			override fun onClick(v: View?) {
				callTel(phone)
			}})
		rootView.findViewById<TextView>(R.id.btn_service_know).setOnClickListener(object : View.OnClickListener{
			override fun onClick(v: View?) {
				ActivityUtils.skipActivity(context,url,"",webTitle,"")
			}})
	}

	/**
	 * An empty or missing number does nothing. Otherwise ACTION_CALL asks the system to place the
	 * call directly rather than open the dialer.
	 */
	private fun callTel(telNum: String?) {
		if (TextUtils.isEmpty(telNum)) {
			return
		}
		val intent = Intent(Intent.ACTION_CALL)
		val data = Uri.parse("tel:" + telNum)
		intent.data = data
		context!!.startActivity(intent)
	}


	/**
	 * Hands activity results to the Tencent SDK, such as results from a share started in the share
	 * window, before the normal fragment handling.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		Tencent.onActivityResultData(requestCode, resultCode, data, BaseUIListener(mActivity))
		super.onActivityResult(requestCode, resultCode, data)
	}
	companion object {
		/**
		 * The only place shown that sets the "stockCode" argument that onCreate requires.
		 */
		fun getInstance(stockCode: String): StockActiveFragment{
			val fragmentStockActive = StockActiveFragment()
			val bundle = Bundle()
			bundle.putString("stockCode",stockCode)
			fragmentStockActive.arguments = bundle
			return fragmentStockActive
		}
	}
}
