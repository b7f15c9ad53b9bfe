/*
 * Fetches one concept's details off the main thread and posts the resulting Bundle to the given
 * handler under CONCEPT_DETAILS. The Bundle holds either the response status with the parsed
 * response, a network-error status when the protocol returns null, or whatever doException builds
 * from a thrown exception.
 */
package cn.ralrator.alph.investment

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import cn.ralrator.alph.asynctask.BasicAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.protocolimpl.CowboyHomeProtocolImpl

class ConceptDetailsAsync(
    val handler: Handler,
    val conceptId: String
): BasicAsyncTask<Void, Void, Bundle>() {

    override fun onPostExecute(result: Bundle?) {
        super.onPostExecute(result)
        setHandlerWhatAndData(handler, CowboyHandlerKey.CONCEPT_DETAILS, result)
    }

    override fun doInBackground(vararg params: Void?): Bundle {
        try {
            val bundle = Bundle()
            val response = CowboyHomeProtocolImpl.getInstance().conceptDetails(conceptId)
            if (response != null) {
                // If the response is not Parcelable, the cast throws, and the catch below turns
                // that into the exception bundle.
                setBundleStatusInfo(bundle, response.responseStatus)
                    .putParcelable("response", response as Parcelable)
            } else {
                setBundleNetError(bundle)
            }
            return bundle
        }catch (e: Exception) {
            return doException(e)
        }
    }
}
