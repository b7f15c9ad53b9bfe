/*
 * Fetches active-degree data for stockCode on a worker thread and posts it to handler with
 * STOCK_ACTIVE_DEGREE_HANDLER_KEY. Callers set handler and stockCode before execute. The bundle
 * carries the parcelable response with its status and statusInfo. It stays empty on a null
 * response or a CowboyException, so receivers must allow for missing keys.
 */
package cn.ralrator.alph.asynctask

import android.os.Bundle
import android.os.Handler
import android.os.Message

import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.CowboyStockProtocol

class ActiveAsyncTask : BasicAsyncTask<Void, Void, Bundle>() {
    var handler: Handler? = null
    var stockCode: String = ""

    override fun doInBackground(vararg params: Void?): Bundle {
        var bundle = Bundle()
        try {
            var cowboyProtocol = CowboyStockProtocol.getInstance()
            var response = cowboyProtocol.getActiveDegree(stockCode!!)
            if (response != null) {
                bundle.putParcelable("response", response)
                bundle.putString("statusInfo", response?.responseStatus?.statusInfo)
                bundle.putString("status", response?.responseStatus?.status)
            }
        } catch (e: CowboyException) {
            e.printStackTrace()
        }
        // An empty bundle is returned instead of failing, so onPostExecute still sends a message
        // after errors.
        return bundle
    }

    override fun onPostExecute(result: Bundle) {
        super.onPostExecute(result)
        // Nothing is sent when the task was cancelled or when handler was never set, because
        // obtainMessage is then never called.
        if (!isCancelled) {
            var msg: Message? = handler?.obtainMessage()
            msg?.what = CowboyHandlerKey.STOCK_ACTIVE_DEGREE_HANDLER_KEY
            msg?.data = result
            msg?.sendToTarget()
        }
    }
}
