/*
 * Fetches one page of a stock's operation history off the main thread and reports it to a Handler.
 * doInBackground builds a Bundle holding the status info and the parcelable response under
 * "response". onPostExecute then passes that Bundle to setHandlerWhatAndData under
 * POSITION_STOCK_DETAIL_OPTION_HISTORY.
 */
package cn.ralrator.alph.activity.positionSystem

import android.os.Bundle
import android.os.Handler

import cn.ralrator.alph.asynctask.BasicAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.protocolimpl.CowboyHomeProtocolImpl

class PositionStockDetailOptionHistoryAsync(val handler: Handler, val stockCode: String, val pageNum: String, val mark: String?) : BasicAsyncTask<Void, Void, Bundle>() {

    override fun onPostExecute(result: Bundle?) {
        super.onPostExecute(result)
        setHandlerWhatAndData(handler, CowboyHandlerKey.POSITION_STOCK_DETAIL_OPTION_HISTORY, result)
    }

    override fun doInBackground(vararg params: Void): Bundle {
        var bundle: Bundle
        try {
            bundle = Bundle()
            val response = CowboyHomeProtocolImpl.getInstance().positionStockDetailOptionHistory(stockCode, pageNum, mark)
            // A null response is recorded through setBundleNetError. Any exception replaces the
            // bundle with the one doException builds, so failures still hand a Bundle to
            // onPostExecute.
            if (response != null) {
                setBundleStatusInfo(bundle, response.responseStatus).putParcelable("response", response)
            } else {
                setBundleNetError(bundle)
            }
        } catch (e: Exception) {
            bundle = doException(e)
        }
        return bundle
    }
}
