/*
 * Loads the contract for orderContractId through CowboyStockProtocol.getContract and wraps the
 * response, with its status and statusInfo strings, in a Bundle. That Bundle is delivered to
 * handler as a STOCK_SERVICE_CONTRACT_HANDLER_KEY message.
 */
package cn.ralrator.alph.asynctask

import android.os.Bundle
import android.os.Handler

import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.CowboyStockProtocol

class StockServiceContractAsyncTask : BasicAsyncTask<Void, Void, Bundle>() {

    var handler: Handler? = null
    /**
     * Starts as an empty string rather than null; whatever value it holds when doInBackground runs
     * is what getContract receives.
     */
    var orderContractId: String? = ""

    override fun doInBackground(vararg params: Void?): Bundle {
        var bundle = Bundle()
        try {
            var response = CowboyStockProtocol.getInstance().getContract(orderContractId)
            // Only a non-null response fills the Bundle. On failure the exception is printed, and
            // an empty Bundle is still posted.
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
            msg?.what = CowboyHandlerKey.STOCK_SERVICE_CONTRACT_HANDLER_KEY
            msg?.data = bundle
            msg?.sendToTarget()
        }
    }

}
