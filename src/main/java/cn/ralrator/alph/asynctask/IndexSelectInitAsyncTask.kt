/*
 * Fetches the initial index-selection data in the background and posts it to handler as an
 * INDEX_SELECT_INIT_HANDLER_KEY message whose Bundle holds the Parcelable response and its status
 * and statusInfo strings.
 */
package cn.ralrator.alph.asynctask

import android.os.Bundle
import android.os.Handler
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.CowboyStockProtocol

class IndexSelectInitAsyncTask(val handler: Handler?) : BasicAsyncTask<Void, Void, Bundle>() {

    override fun doInBackground(vararg voids: Void): Bundle {
        val bundle = Bundle()
        try {
            val response = CowboyStockProtocol.getInstance().indexSelectInit
            if (response != null) {
                bundle.putParcelable("response", response)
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
        if (!isCancelled) {
            // A null handler here throws NullPointerException, so construct the task with a real
            // one.
            val message = handler!!.obtainMessage()
            message.what = CowboyHandlerKey.INDEX_SELECT_INIT_HANDLER_KEY
            message.data = bundle
            message.sendToTarget()
        }

    }
}
