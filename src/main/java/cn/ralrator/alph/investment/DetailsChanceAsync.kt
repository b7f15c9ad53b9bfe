/*
 * Loads one page of a concept's opportunity list off the main thread and posts the outcome as a
 * Bundle to the given Handler under CONCEPT_DETAILS_CHANCE.
 */
package cn.ralrator.alph.investment

import android.os.Bundle
import android.os.Handler

import cn.ralrator.alph.asynctask.BasicAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.protocolimpl.CowboyHomeProtocolImpl

internal class DetailsChanceAsync(val handler: Handler, val conceptId: String, val pageNum: Int) : BasicAsyncTask<Void, Void, Bundle>() {

    override fun onPostExecute(result: Bundle?) {
        super.onPostExecute(result)
        setHandlerWhatAndData(handler, CowboyHandlerKey.CONCEPT_DETAILS_CHANCE, result)
    }

    override fun doInBackground(vararg params: Void): Bundle {
        try {
            val bundle = Bundle()
            // A non-null response is stored under "response" with its status set on the bundle. A
            // null one is marked as a network error, and any exception thrown becomes the result
            // bundle through doException.
            val response = CowboyHomeProtocolImpl.getInstance().conceptDetailsChance(conceptId, pageNum)
            if (response != null) {
                setBundleStatusInfo(bundle, response.responseStatus).putParcelable("response", response)
            } else {
                setBundleNetError(bundle)
            }
            return bundle
        } catch (e: Exception) {
            return doException(e)
        }
    }
}
