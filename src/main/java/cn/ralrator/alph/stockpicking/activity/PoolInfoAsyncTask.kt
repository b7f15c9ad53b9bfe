/*
 * Fetches pool info for an index type off the main thread and passes it to a Handler.
 * doInBackground packs the response and its status fields into a Bundle under "response",
 * "statusInfo" and "status". onPostExecute sends that Bundle in a message tagged
 * POOL_INFO_HANDLER_KEY.
 */
package cn.ralrator.alph.stockpicking.activity

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import cn.ralrator.alph.asynctask.BasicAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.PersonStockProtocol

class PoolInfoAsyncTask(val handler: Handler?, val indexType: String?) : BasicAsyncTask<Void, Void, Bundle>() {

    override fun doInBackground(vararg params: Void?): Bundle {
        val bundle = Bundle()
        try {
            val response = PersonStockProtocol.getInstance().getPoolInfo(indexType)
            response?.let {
                bundle.putParcelable("response", it as Parcelable)
                bundle.putString("statusInfo", it.responseStatus?.statusInfo)
                bundle.putString("status", it.responseStatus?.status)
            }
        } catch (e: CowboyException) {
            e.printStackTrace()
        }
        return bundle
    }

    override fun onPostExecute(result: Bundle) {
        super.onPostExecute(result)
        // A cancelled task sends nothing, and a null handler drops the result without error.
        if (!isCancelled) {
            val message = handler?.obtainMessage()
            message?.what = CowboyHandlerKey.POOL_INFO_HANDLER_KEY
            message?.data = result
            message?.sendToTarget()
        }
    }
}
