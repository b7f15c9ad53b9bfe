/*
 * Loads the intro for the index given by type and posts the result to handler tagged
 * STOCK_INDEX_INTRO_HANDLER_KEY. Both are mutable properties, so set them before execute runs,
 * since doInBackground reads type on the worker thread.
 */
package cn.ralrator.alph.asynctask

import android.os.Bundle
import android.os.Handler
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.PersonStockProtocol

class IndexIntroAsyncTask : BasicAsyncTask<Void, Void, Bundle>() {
    var type :String = ""
    /**
     * When handler is still null, the safe calls skip the message entirely and the result is
     * dropped.
     */
    var handler :Handler?= null
    override fun doInBackground(vararg voids: Void): Bundle {
        val bundle = Bundle()
        try {
            val response = PersonStockProtocol.getInstance().getIndexIntro(type)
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
        val message = handler?.obtainMessage()
        message?.what = CowboyHandlerKey.STOCK_INDEX_INTRO_HANDLER_KEY
        message?.data = bundle
        message?.sendToTarget()
    }
}
