/*
 * Submits privacy consent in doInBackground and posts the resulting Bundle to the handler from
 * onPostExecute under HOME_PRIVARY_HANDLER_KEY. A non-null response is stored under "response"
 * with its status info.
 */
package cn.ralrator.alph.firstpage

import android.os.Bundle
import android.os.Handler
import cn.ralrator.alph.asynctask.BasicAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.CowboyHomeProtocol

/**
 * 提交同意隐私政策，结果以 HOME_PRIVARY_HANDLER_KEY 发回
 */
class PrivacySubmitAsyncTask(val handler: Handler) : BasicAsyncTask<Void, Void, Bundle>() {

    override fun doInBackground(vararg voids: Void): Bundle {
        var bundle = Bundle()
        try {
            val response = CowboyHomeProtocol.getInstance().privarySubmit()
            if (response != null) {
                bundle.putParcelable("response", response)
                setBundleStatusInfo(bundle, response.responseStatus)
            }
        } catch (e: CowboyException) {
            e.printStackTrace()
            // On CowboyException, the bundle built so far is replaced by the one doException
            // returns. The show task differs here: it keeps its own bundle.
            bundle = doException(e)
        }
        return bundle
    }

    override fun onPostExecute(bundle: Bundle) {
        super.onPostExecute(bundle)
        setHandlerWhatAndData(handler, CowboyHandlerKey.HOME_PRIVARY_HANDLER_KEY, bundle)
    }
}
