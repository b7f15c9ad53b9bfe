/*
 * Loads a page of selection-stock-pool history in the background and posts it to handler. All
 * query inputs are mutable properties that must be set before execute; doInBackground passes them
 * unchanged to getSelectionStockHistory, and onPostExecute reads pageNum again to pick the message
 * code.
 */
package cn.ralrator.alph.asynctask

import android.os.Bundle
import android.os.Handler
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.CowboyStockProtocol

class SelectionStockHistoryAsyncTask : BasicAsyncTask<Void, Void, Bundle>() {

    var handler :Handler?= null
    var sortType :Int = 0
    var sort :Int = 0
    /**
     * Compared as a string in onPostExecute, so the first page must be passed as exactly "1".
     */
    var pageNum :String = ""
    var poolType :String = ""
    var stockCode :String = ""
    var selectDatePre :String = ""
    var selectDateAft :String = ""
    var url :String = ""

    override fun doInBackground(vararg voids: Void): Bundle {
        val bundle = Bundle()
        try {
            val response = CowboyStockProtocol.getInstance().getSelectionStockHistory(sortType, sort, pageNum, poolType, stockCode,
                    selectDatePre, selectDateAft, url)
            if (response != null) {
                bundle.putSerializable("response", response)
                bundle.putString("statusInfo", response.responseStatus?.statusInfo)
                bundle.putString("status", response.responseStatus?.status)
            }
        } catch (e: CowboyException) {
            e.printStackTrace()
        }
        return bundle
    }

    override fun onPostExecute(bundle: Bundle) {
        super.onPostExecute(bundle)
        if (isCancelled) return
        // A null handler leaves message null and nothing is sent.
        val message = handler?.obtainMessage()
        // the first page and further pages are reported with different message codes
        if (pageNum == "1") {
            message?.what = CowboyHandlerKey.SELECTION_STOCK_POOL_HISTORY_HANDLER_KEY
        } else {
            message?.what = CowboyHandlerKey.SELECTION_STOCK_POOL_HISTORY_MORE_HANDLER_KEY
        }
        message?.data = bundle
        message?.sendToTarget()
    }
}
