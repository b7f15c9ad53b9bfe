/*
 * Fetches the basic position info for one product and stock on a background thread, packs the
 * outcome into a Bundle, and posts that Bundle to the given handler under the POSITION_BASIC_INFO
 * key once the task finishes.
 */
package cn.ralrator.alph.activity.positionSystem

import android.os.Bundle
import android.os.Handler

import cn.ralrator.alph.asynctask.BasicAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.protocolimpl.CowboyHomeProtocolImpl

class PositionBaseAsyncTask(
    val handler: Handler,
    val productType: String,
    val stockCode: String,
    val mark: String?,
    val isFromIndexProductEnter: Boolean
) : BasicAsyncTask<Void, Void, Bundle>() {

    override fun doInBackground(vararg params: Void): Bundle {
        return try {
            val result = Bundle()
            val response = CowboyHomeProtocolImpl.getInstance().basicInfo(productType, stockCode, mark, isFromIndexProductEnter)
            if (response != null) {
                // A non-null response has its status copied into the Bundle and is itself stored
                // under "response"; a null response produces a network-error Bundle instead.
                setBundleStatusInfo(result, response.responseStatus).putParcelable("response", response)
            } else {
                setBundleNetError(result)
            }
            result
        } catch (e: Exception) {
            doException(e)
        }
    }

    override fun onPostExecute(result: Bundle?) {
        super.onPostExecute(result)
        setHandlerWhatAndData(handler, CowboyHandlerKey.POSITION_BASIC_INFO, result)
    }
}
