/*
 * Turns calls from anywhere in the app into page launches: each go method builds an explicit
 * Intent for one screen, copies its arguments into extras under shared key constants from
 * CowboyTransDocument (or literal strings), and starts it through the stored mContext.
 * initJumpEnum must run first, since mContext is lateinit and every go method reads it.
 * skipActivity is the exception: it takes its own Context and resolves the target class by name
 * from a RedirectInfo. Several launches first check CowboySetting.VALID_ID and open the login
 * screen instead when it is empty. The receiving pages must read extras under these exact keys.
 */
package cn.ralrator.alph.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import cn.ralrator.alph.activity.AlphaActivity
import cn.ralrator.alph.activity.GraphActivity
import cn.ralrator.alph.activity.HotModuleListActivity
import cn.ralrator.alph.activity.IndividualDetailActivity
import cn.ralrator.alph.activity.LongListActivity
import cn.ralrator.alph.activity.StockBaseActivity
import cn.ralrator.alph.activity.StockProductActivity
import cn.ralrator.alph.activity.StockSearchActivity
import cn.ralrator.alph.activity.WebViewActivity
import cn.ralrator.alph.activity.hotspotTracking.HotspotTrackingActivity
import cn.ralrator.alph.activity.hotspotTracking.RiseFallStockActivity
import cn.ralrator.alph.activity.marketResearch.MarketResearchActivity
import cn.ralrator.alph.activity.marketResearch.ShortStrategyActivity
import cn.ralrator.alph.activity.marketResearch.diamondTopBottom.DiamondActivity
import cn.ralrator.alph.activity.plateTemperature.PlateHotCoolActivity
import cn.ralrator.alph.activity.positionSystem.PositionEnterActivity
import cn.ralrator.alph.activity.positionSystem.PositionLineActivity
import cn.ralrator.alph.activity.positionSystem.PositionStockPoolActivity
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.intradaysignal.IntradaySignalDescActivity
import cn.ralrator.alph.investment.CapacityRadarActivity
import cn.ralrator.alph.investment.ConceptDetailsActivity
import cn.ralrator.alph.login.view.LoginActivity
import cn.ralrator.alph.model.RedirectInfo
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.netCheck.NetCheckActivity
import cn.ralrator.alph.activity.SearchActivity
import cn.ralrator.alph.stockinfo.activity.AverageLineSettingActivity
import cn.ralrator.alph.activity.StockSingleDetailActivity
import cn.ralrator.alph.stockpicking.activity.StockCandlesticksActivity
import cn.ralrator.alph.stockview.activity.StockAnalysisListActivity
import cn.ralrator.alph.stockview.activity.StockVolumeDetailActivity

object JumpEnum {

    /**
     * Shared by every go method; reading it before initJumpEnum has assigned it throws
     * UninitializedPropertyAccessException. Because it may be any Context rather than an Activity,
     * each launch adds FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity
     * from a non-Activity context.
     */
    lateinit var mContext: Context

    /**
     * Call once before any go method; a later call replaces the stored context for all subsequent
     * launches.
     */
    fun initJumpEnum(context: Context) {
        mContext = context
    }

    //跳转到网页
    fun goWebViewAct(url: String?, title: String?, statistics: String?, statisticsId: String?) {
        // isNullOrBlank rejects null, "" and whitespace-only urls, so nothing is started for them;
        // title and statistics values may still be null.
        if (url.isNullOrBlank()) return
        // The extras use literal key names, so the web page must read "url", "title", "statistics"
        // and "statistics_id" spelled exactly as here.
        val intent = Intent(mContext, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("statistics", statistics)
        intent.putExtra("statistics_id", statisticsId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    fun goStockProductActivity(chatId: String?, tab: Int) {
        // The VALID_ID check runs before anything else: when Utils.isStringBlank reports it blank,
        // the login screen opens and the product page is not started at all.
        if (Utils.isStringBlank(CowboySetting.VALID_ID)) {
            goLoginAct()
            return
        }
        val intent = Intent(mContext, StockProductActivity::class.java)
        // tab goes in as an Int, unlike go2StockInfo, which stores STOCK_TAB_ID as a String, so
        // the reader must use the matching getter for each caller.
        intent.putExtra(CowboyTransDocument.STOCK_TAB_ID, tab)
        intent.putExtra(CowboyTransDocument.CHAT_INDEX_ID, chatId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    fun goPositionEnterAct() {
        val intent = Intent(mContext, PositionEnterActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    /**
     * Both arguments are non-null, so the pool page always receives both extras as strings.
     */
    fun goStockPoolAct(functionId: String, optionType: String) {
        val intent = Intent(mContext, PositionStockPoolActivity::class.java)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_FUNCTION_ID, functionId)
        intent.putExtra(CowboyTransDocument.OPTION_TYPE, optionType)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    fun goStockVolumeDetailAct(stockCode: String?, stockName: String?) {
        // TextUtils.isEmpty only rejects null and "", so a whitespace-only code such as " " still
        // opens the page, unlike the isNullOrBlank checks elsewhere.
        if (TextUtils.isEmpty(stockCode)) return
        val intent = Intent(mContext, StockVolumeDetailActivity::class.java)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    fun goPositionStockDetailAct(stockCode: String?, stockName: String?, stockList: ArrayList<StocksList>?, isFromIndexProductEnter: Boolean) {
        if (stockCode.isNullOrBlank()) return
        val intent = Intent(mContext, PositionLineActivity::class.java)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName)
        intent.putExtra(CowboyTransDocument.IS_FROM_INDEX_PRODUCT_ENTER, isFromIndexProductEnter)
        // CLEAR_TOP means that if PositionLineActivity is already in the task, the activities
        // above it are removed and the existing instance is reused.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The list travels in a separate Bundle merged into the extras by putExtras; a null
        // stockList is stored as a null entry under STOCK_INFO_CODES.
        val bundle = Bundle()
        bundle.putParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES, stockList)
        intent.putExtras(bundle)
        mContext.startActivity(intent)
    }

    //股票信息详情页
    fun goStockSingleDetailAct(stockCode: String?, stockName: String?) {
        // Both code and name must be non-blank; for example, a valid code with a null name returns
        // here without opening anything.
        if (stockCode.isNullOrBlank() || stockName.isNullOrBlank()) return
        val intent = Intent(mContext, StockSingleDetailActivity::class.java)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName)
        // setFlags replaces any existing flags, which on this fresh Intent has the same effect as
        // addFlags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    //按类名反射跳转，参数逐个放入intent
    fun skipActivity(redirectInfo: RedirectInfo?, context: Context, newTask: Boolean) {
        // A null redirect, or one with an empty className, is silently ignored.
        if (redirectInfo == null) {
            return
        }
        val className = redirectInfo.className
        val paramsMap = redirectInfo.paramsMap
        if (TextUtils.isEmpty(className)) {
            return
        }
        try {
            // Class.forName resolves the fully qualified name; only ClassNotFoundException is
            // caught below, so any other failure, including one from startActivity, reaches the
            // caller.
            val c = Class.forName(className)
            val pa = c.getPackage()
            val name = pa.name
            val intent = Intent(context, c)
            // Unlike the go methods, this one uses the context passed in and adds NEW_TASK and
            // CLEAR_TOP only on request, so a caller passing a non-Activity context should pass
            // newTask = true.
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            if (paramsMap != null) {
                // Each map entry becomes one extra under its own key; the putExtra overload chosen
                // depends on the map's declared value type.
                for (key in paramsMap.keys) {
                    intent.putExtra(key, paramsMap[key])
                }
            }
            context.startActivity(intent)
        } catch (ex: ClassNotFoundException) {
            ex.printStackTrace()
            // Unknown class names are only logged, so a bad redirect leaves the user on the
            // current screen.
            Log.e("cowboy", "没有" + className + "对应的枚举类名")
        }

    }

    fun go2StockInfo(stockCode: String?, stockName: String?, productType: String?, stockList: ArrayList<StocksList>?, tabId: String?, searchBar: String?) {
        // Only stockCode is checked, so a null name, product type, tab or search record still
        // reaches StockSingleDetailActivity as a null extra.
        if (TextUtils.isEmpty(stockCode)) return
        val intent = Intent(mContext, StockSingleDetailActivity::class.java)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName)
        // productType is stored under the FUNCTION_ID key, not a product key, so readers of
        // FUNCTION_ID see it.
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_FUNCTION_ID, productType)
        intent.putExtra(CowboyTransDocument.STOCK_TAB_ID, tabId)
        intent.putExtra(CowboyTransDocument.STOCK_SEARCH_RECORD, searchBar)
        // CLEAR_TOP brings back an existing StockSingleDetailActivity rather than stacking a
        // second one on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val bundle = Bundle()
        bundle.putParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES, stockList)
        intent.putExtras(bundle)
        mContext.startActivity(intent)
    }

    //搜索页面
    fun goSearchAct() {
        val intent = Intent(mContext, SearchActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }


    //热点追踪
    fun goHotspotTrackingAct() {
        val intent = Intent(mContext, HotspotTrackingActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    //长列表主页面
    fun goLongListAct() {
        val intent = Intent(mContext, LongListActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    //长列表个股详情页
    fun goLongListStockDetailAct(stockCode: String?, stockName: String?, tradeDate: String?, isThreeDay: Boolean) {
        // All three strings must be non-blank; any one null or whitespace-only drops the launch.
        if (stockCode.isNullOrBlank() || stockName.isNullOrBlank() || tradeDate.isNullOrBlank()) return
        val intent = Intent(mContext, IndividualDetailActivity::class.java)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode)
        // The date and three-day flag use literal keys rather than CowboyTransDocument constants.
        intent.putExtra("selectDate", tradeDate)
        intent.putExtra("isThreeDay", isThreeDay)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    //网络检测页面
    fun goNetCheckAct() {
        val intent = Intent(mContext, NetCheckActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    //涨跌停分析页面
    fun goRiseFallStopAct(isRiseAna: Boolean, pageName: String?) {
        val intent = Intent(mContext, RiseFallStockActivity::class.java)
        // isRiseAna picks which analysis the page shows, and pageName is passed through unchanged
        // as its title.
        intent.putExtra(CowboyTransDocument.IS_RISE_STOP_ANA, isRiseAna)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_TITLE, pageName)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    //个股分析页面
    fun go2StockAnalsysis(stockCode: String?, stockName: String?, tabId: Int) {
        // The stock code is checked before login, so an empty code does nothing at all, not even
        // opening the login screen.
        if (TextUtils.isEmpty(stockCode)) return
        if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
            goLoginAct()
        } else {
            val intent = Intent(mContext, StockBaseActivity::class.java)
            // tabId is stored under SELECTION_HISTORY_POOLTYPE as an Int.
            intent.putExtra(CowboyTransDocument.SELECTION_HISTORY_POOLTYPE, tabId)
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode)
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        }


    }

    //个股分析页面
    fun go2StockAnalsysis(stockCode: String?, stockName: String?, tabId: Int, functionId: String?, isBack: Boolean) {
        // Same as the three-argument form, plus the function id and the isBack flag; both forms
        // order the checks the same way.
        if (TextUtils.isEmpty(stockCode)) return
        if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
            goLoginAct()
        } else {
            val intent = Intent(mContext, StockBaseActivity::class.java)
            intent.putExtra(CowboyTransDocument.SELECTION_HISTORY_POOLTYPE, tabId)
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode)
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName)
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_FUNCTION_ID, functionId)
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_IS_BACK, isBack)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        }
    }

    //股票搜索页面
    fun go2SearchAct(searchType: String?, functionId: String?) {
        val intent = Intent(mContext, StockSearchActivity::class.java)
        intent.putExtra(CowboyTransDocument.STOCK_SEARCH_TYPE, searchType)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_FUNCTION_ID, functionId)
        // The two addFlags calls combine, so the Intent ends up with NEW_TASK, CLEAR_TOP and
        // NO_HISTORY; NO_HISTORY keeps the search page out of the back stack once the user leaves
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        mContext.startActivity(intent)
    }

    //登录页面
    public fun goLoginAct() {
        val intent = Intent(mContext, LoginActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    //跳转到分时信号解析页面
    fun goIntradaySignalDescAct(title: String?, content: String?, desc: String?, isFish: Boolean) {
        val intent = Intent(mContext, IntradaySignalDescActivity::class.java)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_TITLE, title)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_CONTENT, content)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_DESC, desc)
        intent.putExtra(CowboyTransDocument.IS_STOCK_FISH_POP, isFish)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    //跳转到分时信号解析页面
    fun goIntradaySignalDescAct(title: String?, content: String?, isSelect: Boolean) {
        val intent = Intent(mContext, IntradaySignalDescActivity::class.java)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_TITLE, title)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_CONTENT, content)
        intent.putExtra(CowboyTransDocument.IS_STOCK_SELECT, isSelect)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    //跳转到板块热温页面
    fun goPlateHotCoolAct() {
        val intent = Intent(mContext, PlateHotCoolActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    fun goCapacityRadarAct() {
        val intent = Intent(mContext, CapacityRadarActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    fun goAlphaAct(flowType: String?) {
        val intent = Intent(mContext, AlphaActivity::class.java)
        // Stored under the literal key "flowType", and it may be null.
        intent.putExtra("flowType", flowType)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    //跳转到热点模块列表
    fun goHotModuleListAct(isConcept: Boolean) {
        val intent = Intent(mContext, HotModuleListActivity::class.java)
        // Any caller that does not pass true gets "2", so there are only two possible values.
        intent.putExtra("type", if (isConcept) "1" else "2")//1概念板块2：行业板块
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    //跳转到行情研判
    fun goMarketResearchAct() {
        val intent = Intent(mContext, MarketResearchActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    //跳转到图表页
    fun goGraphAct() {
        val intent = Intent(mContext, GraphActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    //跳转到短线战略
    fun goShortStrategyAct(stockCode: String?) {
        // No check on stockCode, so a null code reaches ShortStrategyActivity as a null extra.
        val intent = Intent(mContext, ShortStrategyActivity::class.java)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }


    /**
     * Opens the same search page as go2SearchAct with the same three flags, but sends
     * STOCK_TAB_INDEX where that method sends a function id.
     */
    fun go2StockSearchAct(tabIndex: String, searchType: String) {
        val intent = Intent(mContext, StockSearchActivity::class.java)
        intent.putExtra(CowboyTransDocument.STOCK_TAB_INDEX, tabIndex)
        intent.putExtra(CowboyTransDocument.STOCK_SEARCH_TYPE, searchType)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        mContext.startActivity(intent)
    }

    fun go2StockCandleStickAct(functionId: String?) {
        val intent = Intent(mContext, StockCandlesticksActivity::class.java)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_FUNCTION_ID, functionId)
        // The comparison is written with the literal first, so a null functionId is safe and falls
        // to the else branch: for example, "1" sends "16" and null or "2" sends "33".
        intent.putExtra(CowboyTransDocument.indexType, if ("1" == functionId) "16" else "33")
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    fun go2StockProductAct(functionId: String?) {
        // Unlike goStockProductActivity, this check uses TextUtils.isEmpty and sends only the
        // function id, with no tab or chat index.
        if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
            goLoginAct()
        } else {
            val intent = Intent(mContext, StockProductActivity::class.java)
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_FUNCTION_ID, functionId)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        }
    }

    //跳转到钻石顶底
    fun goDiamondAct(stockCode: String) {
        // stockCode is non-null here, but it is not checked for being empty.
        val intent = Intent(mContext, DiamondActivity::class.java)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    //跳转到主题详情
    fun goConceptInfoAct(type: String?, conceptId: String?, plateCode: String?) {
        val intent = Intent(mContext, ConceptDetailsActivity::class.java)
        // The strings go into a Bundle merged by putExtras, so the page can read them as ordinary
        // string extras under the RADAR_* keys.
        val bundle = Bundle()
        bundle.putString(CowboyTransDocument.RADAR_CONCEPT_TYPE, type)
        bundle.putString(CowboyTransDocument.RADAR_PALTE_CODE, plateCode)
        bundle.putString(CowboyTransDocument.RADAR_CONCEPT_ID, conceptId)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    /**
     * This form sends only the concept id, so RADAR_CONCEPT_TYPE and RADAR_PALTE_CODE are absent
     * and read back as null.
     */
    fun goConceptInfoAct(conceptId: String?) {
        val intent = Intent(mContext, ConceptDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putString(CowboyTransDocument.RADAR_CONCEPT_ID, conceptId)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    //跳转到均线设置页面
    fun goAverageSettingActivity() {
        val intent = Intent(mContext, AverageLineSettingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }

    fun goStockAnalysisActivity(stockCode: String?,
                                poolType: String,
                                url: String,
                                optionType: String?) {
        // The extras reuse keys from other launches: "url" matches goWebViewAct and OPTION_TYPE
        // matches goStockPoolAct, so each page's reader has to use the same names.
        val intent = Intent(mContext, StockAnalysisListActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode)
        intent.putExtra(CowboyTransDocument.POOL_TYPE, poolType)
        intent.putExtra(CowboyTransDocument.OPTION_TYPE, optionType)
        intent.putExtra("url", url)
        mContext.startActivity(intent)
    }
}
