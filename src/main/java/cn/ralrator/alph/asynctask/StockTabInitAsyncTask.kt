/*
 * Fetches stock tab init data from CowboyStockQuotationProtocol using the given Context and puts
 * the response and its status fields into a Bundle. If the task is not cancelled, the Bundle is
 * posted to handler under STOCK_TAB_INIT_HANDLER_KEY. Unlike the other tasks here, its context and
 * handler come through the constructor instead of mutable fields.
 */
package cn.ralrator.alph.asynctask

import android.content.Context
import android.os.Bundle
import android.os.Handler

import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.CowboyStockQuotationProtocol

/**
 * The handler is fixed at construction and may be null; in that case the loaded result is dropped
 * silently.
 */
class StockTabInitAsyncTask(val context: Context, val handler: Handler?) : BasicAsyncTask<Void, Void, Bundle>() {

    override fun doInBackground(vararg params: Void?): Bundle {
        var bundle = Bundle()
        try {
            val response = CowboyStockQuotationProtocol.getInstance().getStockTabInit(context)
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
            msg?.what = CowboyHandlerKey.STOCK_TAB_INIT_HANDLER_KEY
            msg?.data = bundle
            msg?.sendToTarget()
        }

    }
}
