/*
 * Calls CowboyHomeProtocolImpl.positionEnter for productType off the main thread and posts the
 * resulting Bundle to handler under POSITION_ENTER.
 */
package cn.ralrator.alph.activity.positionSystem

import android.os.Bundle
import android.os.Handler

import cn.ralrator.alph.asynctask.BasicAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.protocolimpl.CowboyHomeProtocolImpl

class PositionEnterAsync(val handler: Handler, val productType: String) : BasicAsyncTask<Void, Void, Bundle>() {

    override fun onPostExecute(result: Bundle?) {
        super.onPostExecute(result)
        // Runs on the main thread, and the handler gets the bundle even when it holds only error
        // status.
        setHandlerWhatAndData(handler, CowboyHandlerKey.POSITION_ENTER, result)
    }

    override fun doInBackground(vararg params: Void): Bundle {
        var bundle: Bundle
        try {
            bundle = Bundle()
            val response = CowboyHomeProtocolImpl.getInstance().positionEnter(productType)
            // A reply stores its status and the parcelable under "response", and null means a
            // network error. Any exception is replaced by the bundle that doException builds.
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
