/*
 * Loads base-degree data for stockCode through getBaseDegree off the main thread and hands the
 * result to handler under STOCK_BASE_DEGREE_HANDLER_KEY. Set handler and stockCode before execute.
 * The bundle has the parcelable response plus status and statusInfo when a response arrived. After
 * a null response or a CowboyException it is empty but still delivered.
 */
package cn.ralrator.alph.asynctask

import android.os.Bundle
import android.os.Handler
import android.os.Message

import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.CowboyStockProtocol

class BaseAsyncTask : BasicAsyncTask<Void, Void, Bundle>() {
    var handler: Handler? = null
    var stockCode: String = ""

    override fun doInBackground(vararg params: Void?): Bundle {
        var bundle = Bundle()
        try {
            var cowboyProtocol = CowboyStockProtocol.getInstance()
            var response = cowboyProtocol.getBaseDegree(stockCode!!)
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

    override fun onPostExecute(result: Bundle) {
        super.onPostExecute(result)
        // A cancelled task or a missing handler means no message is posted.
        if (!isCancelled) {
            var msg: Message? = handler?.obtainMessage()
            msg?.what = CowboyHandlerKey.STOCK_BASE_DEGREE_HANDLER_KEY
            msg?.data = result
            msg?.sendToTarget()
        }
    }

}
