/*
 * Requests the grade data for stockCode from CowboyStockProtocol.getBaseGrade and stores the
 * response and its status fields in a Bundle. When the task finishes without being cancelled, that
 * Bundle goes to handler under SELECTION_STOCK_INDEX_RANK_HANDLER_KEY.
 */
package cn.ralrator.alph.asynctask

import android.os.Bundle
import android.os.Handler

import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.CowboyStockProtocol

class SelectionStockRankAsyncTask : BasicAsyncTask<Void, Void, Bundle>() {

    var handler: Handler? = null
    /**
     * Read inside doInBackground, so assign it before executing the task; it is passed to
     * getBaseGrade unchanged, even when null.
     */
    var stockCode: String? = null

    override fun doInBackground(vararg params: Void?): Bundle {
        var bundle = Bundle()
        try {
            val response = CowboyStockProtocol.getInstance().getBaseGrade(stockCode)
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
        // A cancelled task posts no message, and a null handler also sends nothing because each
        // step uses a safe call.
        if (!isCancelled) {
            val msg = handler?.obtainMessage()
            msg?.what = CowboyHandlerKey.SELECTION_STOCK_INDEX_RANK_HANDLER_KEY
            msg?.data = bundle
            msg?.sendToTarget()
        }
    }
}
