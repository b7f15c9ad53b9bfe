/*
 * Starts background request tasks for screens that pass in a Handler. Each method builds one task
 * object from the Handler and its own arguments, then calls execute() on it at once and returns
 * nothing. Methods that take a concept id or a stock code check it first; when it is null or blank
 * they return without creating any task. The other methods forward their arguments unchecked.
 */
package cn.ralrator.alph.utils

import android.os.Handler

import cn.ralrator.alph.activity.positionSystem.PositionStockDetailOptionHistoryAsync
import cn.ralrator.alph.activity.positionSystem.PositionStockDetailRobotAsync
import cn.ralrator.alph.asynctask.AppVersionAsyncTask
import cn.ralrator.alph.asynctask.HomeAdsAsyncTask
import cn.ralrator.alph.asynctask.StockConcernAsyncTask
import cn.ralrator.alph.asynctask.StockConcernCancelAsyncTask
import cn.ralrator.alph.firstpage.PrivacyShowAsyncTask
import cn.ralrator.alph.firstpage.PrivacySubmitAsyncTask
import cn.ralrator.alph.investment.ConceptDetailsAsync
import cn.ralrator.alph.investment.ConceptDetailsStockAsync
import cn.ralrator.alph.investment.DetailsChanceAsync
import cn.ralrator.alph.stockinfo.async.StockAnalysisAsync

/**
 * 后台异步请求工具类
 */
object AsyncUtil {
    /**
     * tradeDate is nullable and passed on as is; no argument is checked before the task starts.
     */
    fun positionStockDetailRobot(handler: Handler, stockCode: String, tradeDate: String?, action: String) {
        PositionStockDetailRobotAsync(handler, stockCode, tradeDate, action).execute()
    }

    fun positionStockDetailOptionHistory(handler: Handler, stockCode: String, pageNum:String, mark: String?) {
        PositionStockDetailOptionHistoryAsync(handler, stockCode, pageNum, mark).execute()
    }

    fun asyncConceptDetailsStock(handler: Handler, conceptId: String?, isOrderFall: Boolean, pageNum: Int) {
        // A null or blank concept id ends the call before any task exists; pageNum is not
        // range-checked.
        if (conceptId.isNullOrBlank()) {
            return
        }
        // After the blank check, the contract of isNullOrBlank lets conceptId be used here as a
        // non-null String.
        ConceptDetailsStockAsync(handler, conceptId, isOrderFall, pageNum).execute()
    }

    fun asyncConceptDetailsChance(handler: Handler, conceptId: String?, pageNum: Int) {
        if (conceptId.isNullOrBlank()) {
            return
        }
        DetailsChanceAsync(handler, conceptId, pageNum).execute()
    }

    fun asyncConceptDetails(handler: Handler, conceptId: String?) {
        if (!conceptId.isNullOrBlank()) {
            ConceptDetailsAsync(handler, conceptId).execute()
        }
    }

    fun asyncStockConcern(handler: Handler, stockCode: String?, stockName: String?) {
        if (!stockCode.isNullOrBlank()){
            // Both code and name must be non-blank; if either is missing, the task is skipped and
            // the caller gets no signal.
            if(!stockName.isNullOrBlank()){
                StockConcernAsyncTask(handler,stockCode,stockName).execute()
            }
        }
    }

    /**
     * Unlike asyncStockConcern, only the code is needed to start the cancel task.
     */
    fun asyncStockUnConcern(handler: Handler, stockCode: String?) {
        if (stockCode.isNullOrBlank()) {
            return
        }
        StockConcernCancelAsyncTask(handler, stockCode).execute()
    }

    fun asyncAppUpdateCheck(handler: Handler) {
        AppVersionAsyncTask(handler).execute()
    }

    fun homeAds(handler: Handler) {
        HomeAdsAsyncTask(handler).execute()
    }

    fun privaryShow(handler: Handler){
        PrivacyShowAsyncTask(handler).execute()
    }

    fun privarySubmit(handler: Handler){
        PrivacySubmitAsyncTask(handler).execute()
    }

    /**
     * 得到体检的结果
     */
    fun stockAnalysisAsync(handler: Handler,
                           url:String,
                           stockCode: String?,
                           poolType:String?,
                           isFirstRequest:Boolean,
                           sortType:String?,
                           sort:String?,
                           fromIndex:Int,
                           toIndex:Int,
                           optionType:String?,
                           timeStamp:String?){
        // All eleven arguments are forwarded in declaration order without checks, so nullable
        // strings and the fromIndex/toIndex pair reach the task exactly as given.
        StockAnalysisAsync(handler,url,stockCode,poolType,isFirstRequest,sortType,sort,fromIndex,toIndex,optionType,timeStamp).execute()
    }
}
