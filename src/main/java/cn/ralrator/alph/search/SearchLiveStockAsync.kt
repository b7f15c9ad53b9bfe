/*
 * Runs a stock search for the given text off the main thread and delivers the outcome to the
 * handler as a Bundle under SEARCH_STOCK_HANDLER_KEY. doInBackground builds the Bundle, and
 * onPostExecute passes it on from the main thread.
 */
package cn.ralrator.alph.search

import android.os.Bundle
import android.os.Handler
import cn.ralrator.alph.asynctask.BasicAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.protocolimpl.CowboyStockProtocolImpl

/**
 * @Title: SearchLiveStockAsync
 * @Package cn.ralrator.alph.search
 */
class SearchLiveStockAsync(val handler: Handler, val content: String) :
    BasicAsyncTask<Void, Void, Bundle>() {
    override fun onPostExecute(result: Bundle?) {
        super.onPostExecute(result)
        setHandlerWhatAndData(handler, CowboyHandlerKey.SEARCH_STOCK_HANDLER_KEY, result)
    }

    override fun doInBackground(vararg params: Void?): Bundle {
        var bundle: Bundle
        try {
            val searchLiveStockResponse =
                CowboyStockProtocolImpl.getInstance().searchStock(this.content)
            bundle = Bundle()
            // The response is stored even when it is null, so the receiver can read "response" and
            // fall back on "statusInfo".
            bundle.putParcelable("response", searchLiveStockResponse);
            if (searchLiveStockResponse ?.responseStatus!= null) {
                bundle.putString("status", searchLiveStockResponse.responseStatus.status)
                bundle.putString("statusInfo", searchLiveStockResponse.responseStatus.statusInfo)
            } else {
                // A missing status gets a fixed network-unavailable message and no "status" key.
                bundle.putString("statusInfo", "网络连接不可用")
            }
        } catch (e: Exception) {
            // Any exception is turned into a Bundle by the inherited doException, so the handler
            // still receives a result.
            bundle = doException(e)
        }

        return bundle
    }
}
