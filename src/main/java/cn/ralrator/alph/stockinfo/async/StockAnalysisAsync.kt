/*
 * Fetches one page of the stock analysis list off the main thread and returns it to a Handler.
 * doInBackground calls stockAnalysisList with the constructor arguments and packs the outcome into
 * a Bundle. onPostExecute then posts that Bundle under STOCK_POOL.
 */
package cn.ralrator.alph.stockinfo.async

import android.os.Bundle
import android.os.Handler

import cn.ralrator.alph.asynctask.BasicAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.protocolimpl.CowboyHomeProtocolImpl

/**
 * 股票池体检列表，结果以 STOCK_POOL 发回
 */
class StockAnalysisAsync(val handler: Handler,
                         val url: String,
                         val stockCode: String?,
                         val poolType: String?,
                         val isFirstRequest: Boolean,
                         val sortType: String?,
                         val sort: String?,
                         val fromIndex: Int,
                         val toIndex: Int,
                         val optionType: String?,
                         val timeStamp: String?) : BasicAsyncTask<Void, Void, Bundle>() {

    override fun onPostExecute(result: Bundle?) {
        super.onPostExecute(result)
        setHandlerWhatAndData(handler, CowboyHandlerKey.STOCK_POOL, result)
    }

    override fun doInBackground(vararg params: Void): Bundle {
        var bundle: Bundle
        try {
            bundle = Bundle()
            val response = CowboyHomeProtocolImpl.getInstance().stockAnalysisList(url, stockCode, poolType,
                    isFirstRequest, sortType, sort, fromIndex, toIndex, optionType, timeStamp)
            if (response != null) {
                // A non-null response adds its status info and is stored under the key "response".
                // A null response becomes a network-error bundle instead.
                setBundleStatusInfo(bundle, response.responseStatus).putParcelable("response", response)
            } else {
                setBundleNetError(bundle)
            }
        } catch (e: Exception) {
            // Any exception replaces the partial bundle with the one doException builds, so a
            // Bundle is still returned.
            bundle = doException(e)
        }
        return bundle
    }
}
