/*
 * Requests the selection init response from CowboyStockProtocol in doInBackground and places it in
 * a Bundle with its status strings. onPostExecute then posts that Bundle to handler as a message
 * tagged SELECTION_STOCK_POOL_INIT_HANDLER_KEY.
 */
package cn.ralrator.alph.asynctask

import android.os.Bundle
import android.os.Handler

import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.CowboyStockProtocol

class SelectionStockInitAsyncTask : BasicAsyncTask<Void, Void, Bundle>() {

    /**
     * Set this before the task finishes; if it is still null, onPostExecute sends nothing.
     */
    var handler: Handler? = null

    override fun doInBackground(vararg params: Void?): Bundle {
        var bundle = Bundle()
        try {
            val response = CowboyStockProtocol.getInstance().selectionStockInit
            // A null response or a CowboyException leaves the Bundle empty, but it is still
            // returned and posted, so receivers must allow the "response", "status" and
            // "statusInfo" keys to be absent.
            if (response != null) {
                bundle.putParcelable("response", response)
                bundle.putString("statusInfo", response?.responseStatus?.statusInfo)
                bundle.putString("status", response?.responseStatus?.status)
            }

        } catch (e: CowboyException) {
            e.printStackTrace()
        }

        return bundle
    }

    override fun onPostExecute(bundle: Bundle) {
        super.onPostExecute(bundle)
        if (!isCancelled) {
            val msg = handler?.obtainMessage()
            msg?.what = CowboyHandlerKey.SELECTION_STOCK_POOL_INIT_HANDLER_KEY
            msg?.data = bundle
            msg?.sendToTarget()
        }
    }
}
