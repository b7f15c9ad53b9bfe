/*
 * Requests a stock's robot detail for a trade date and action in the background, then passes the
 * resulting Bundle to the Handler under POSITION_STOCK_DETAIL_ROBOT. It follows the same flow as
 * the option-history task: status info plus the parcelable response, setBundleNetError on a null
 * response, and doException on any exception.
 */
package cn.ralrator.alph.activity.positionSystem

import android.os.Bundle
import android.os.Handler

import cn.ralrator.alph.asynctask.BasicAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.protocolimpl.CowboyHomeProtocolImpl

class PositionStockDetailRobotAsync(val handler: Handler, val stockCode: String, val tradeDate: String?, val action: String) : BasicAsyncTask<Void, Void, Bundle>() {

    override fun onPostExecute(result: Bundle?) {
        super.onPostExecute(result)
        setHandlerWhatAndData(handler, CowboyHandlerKey.POSITION_STOCK_DETAIL_ROBOT, result)
    }

    override fun doInBackground(vararg params: Void): Bundle {
        var bundle: Bundle
        try {
            bundle = Bundle()
            // tradeDate may be null and is passed through unchanged.
            val response = CowboyHomeProtocolImpl.getInstance().positionStockDetailRobot(stockCode, tradeDate, action)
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

    companion object {
        /**
         * String codes that callers can pass as the action argument, which is forwarded as is to
         * positionStockDetailRobot.
         */
        const val ACTION_NONE = "0"
        const val ACTION_NEW = "1"
        const val ACTION_HISTORY = "2"
    }

}
