/*
 * Requests a trial for functionId and stockCode and hands the resulting Bundle to handler under
 * PROBATION_NUM through the base-class helper setHandlerWhatAndData.
 */
package cn.ralrator.alph.asynctask

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.protocolimpl.CowboyHomeProtocolImpl

/**
 * 试用权限
 */
class ProbationAsync(val handler: Handler, val functionId: String?, val stockCode: String?): BasicAsyncTask<Void, Void, Bundle>() {

    override fun onPostExecute(result: Bundle?) {
        super.onPostExecute(result)
        setHandlerWhatAndData(handler, CowboyHandlerKey.PROBATION_NUM, result)
    }

    override fun doInBackground(vararg params: Void?): Bundle =
            try {
                Bundle().apply {
                    if(TextUtils.isEmpty(stockCode)) {

                    }

                    // A null response takes the setBundleNetError branch instead of storing status
                    // and response.
                    CowboyHomeProtocolImpl.getInstance().probation(functionId, stockCode)?.let {
                        setBundleStatusInfo(this, it.responseStatus).putParcelable("response", it)
                    } ?: kotlin.run {
                        setBundleNetError(this)
                    }
                }
            } catch (e : java.lang.Exception) {
                doException(e)
            }

}
