/*
 * Fetches the home-page ads off the main thread and passes the result to the given Handler as a
 * message tagged HOME_ADS_HANDLER_KEY, with the response and its status text packed into the
 * message's Bundle.
 */
package cn.ralrator.alph.asynctask

import android.os.Bundle
import android.os.Handler
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.CowboyHomeProtocol

class HomeAdsAsyncTask(val handler: Handler) : BasicAsyncTask<Void, Void, Bundle>() {

    override fun doInBackground(vararg voids: Void): Bundle {
        val bundle = Bundle()
        try {
            val response = CowboyHomeProtocol.getInstance().homeAds
            if (response != null) {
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
            val message = handler.obtainMessage()
            message?.what = CowboyHandlerKey.HOME_ADS_HANDLER_KEY
            message?.data = bundle
            message?.sendToTarget()
        }
    }
}
