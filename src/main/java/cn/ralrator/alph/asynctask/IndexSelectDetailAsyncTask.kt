/*
 * Runs an index selection detail query with the four filter values and delivers the result to
 * handler tagged INDEX_SELECT_DETAIL_HANDLER_KEY; the values are fixed at construction and
 * forwarded unchanged, nulls included.
 */
package cn.ralrator.alph.asynctask

import android.os.Bundle
import android.os.Handler
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.CowboyStockProtocol

class IndexSelectDetailAsyncTask(val handler: Handler?, val cycle: String?, val trend: String?, val position: String?, val energy: String?) : BasicAsyncTask<Void, Void, Bundle>() {


    override fun doInBackground(vararg voids: Void): Bundle {
        val bundle = Bundle()
        try {
            val response = CowboyStockProtocol.getInstance().getIndexSelectDetail(cycle, trend, position, energy)
            if (response != null) {
                // Stored with putSerializable, so the receiver must read it with the matching
                // getSerializable.
                bundle.putSerializable("response", response)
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
            // handler is nullable but asserted here, so it must be non-null or posting throws
            // NullPointerException on the main thread.
            val message = handler!!.obtainMessage()
            message.what = CowboyHandlerKey.INDEX_SELECT_DETAIL_HANDLER_KEY
            message.data = bundle
            message.sendToTarget()
        }

    }
}
