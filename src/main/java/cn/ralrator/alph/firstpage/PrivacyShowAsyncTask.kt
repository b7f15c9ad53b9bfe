/*
 * Fetches the privacy content in doInBackground and forwards the Bundle to the handler from
 * onPostExecute under HOME_PRIVARY_SHOW_HANDLER_KEY. A non-null response is stored under
 * "response" along with its status info. A CowboyException is only printed, and whatever the
 * bundle holds at that point is still sent.
 */
package cn.ralrator.alph.firstpage

import android.os.Bundle
import android.os.Handler
import cn.ralrator.alph.asynctask.BasicAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.CowboyHomeProtocol

/**
 * 获取需展示的隐私政策，结果以 HOME_PRIVARY_SHOW_HANDLER_KEY 发回
 */
class PrivacyShowAsyncTask(val handler: Handler) : BasicAsyncTask<Void, Void, Bundle>() {

    override fun doInBackground(vararg voids: Void): Bundle {
        val bundle = Bundle()
        try {
            val response = CowboyHomeProtocol.getInstance().privaryShow()
            if (response != null) {
                bundle.putParcelable("response", response)
                setBundleStatusInfo(bundle, response.responseStatus)
            }
        } catch (e: CowboyException) {
            e.printStackTrace()
        }
        return bundle
    }

    override fun onPostExecute(bundle: Bundle) {
        super.onPostExecute(bundle)
        // The handler receives the bundle even when the fetch failed or returned null.
        setHandlerWhatAndData(handler, CowboyHandlerKey.HOME_PRIVARY_SHOW_HANDLER_KEY, bundle)
    }
}
