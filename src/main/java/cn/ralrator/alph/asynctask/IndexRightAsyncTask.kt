/*
 * Queries the function rights for the given types in the background and posts the response to
 * handler under STOCK_INDEX_RIGHT_HANDLER_KEY.
 */
package cn.ralrator.alph.asynctask

import android.os.Bundle
import android.os.Handler
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.PersonStockProtocol

class IndexRightAsyncTask(val types :String?, val handler :Handler?) :
        BasicAsyncTask<Void, Void, Bundle>() {
    override fun doInBackground(vararg voids: Void): Bundle {
        val bundle = Bundle()
        try {
            val response = PersonStockProtocol.getInstance().getFunctionRight(types)
            // Keys are response (Parcelable), statusInfo and status; if the call returns null or
            // throws CowboyException, the Bundle stays empty.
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
        if (isCancelled) return
        // A null handler turns every following call into a no-op, so nothing is posted.
        val message = handler?.obtainMessage()
        message?.what = CowboyHandlerKey.STOCK_INDEX_RIGHT_HANDLER_KEY
        message?.data = bundle
        message?.sendToTarget()
    }
}
