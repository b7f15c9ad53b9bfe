/*
 * Fetches one page of a concept's stocks, ordered by isOrderFall, off the main thread. The result
 * is packed into a Bundle, and onPostExecute hands it to the handler as CONCEPT_DETAIL_STOCK.
 */
package cn.ralrator.alph.investment

import android.os.Bundle
import android.os.Handler

import cn.ralrator.alph.asynctask.BasicAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.protocolimpl.CowboyHomeProtocolImpl

class ConceptDetailsStockAsync(val handler: Handler, val conceptId: String, val isOrderFall: Boolean, val pageNum: Int):
     BasicAsyncTask<Void, Void, Bundle>(){

    override fun doInBackground(vararg params: Void?): Bundle {
        try {
            val returnBundle = Bundle()
            val response = CowboyHomeProtocolImpl.getInstance()
                .conceptDetailsStock(conceptId, isOrderFall, pageNum)
            // A null response yields a network-error bundle without a "response" entry.
            if(response != null){
                setBundleStatusInfo(returnBundle, response.responseStatus).putParcelable("response", response)
            }else{
                setBundleNetError(returnBundle)
            }
            return returnBundle
        } catch (e: Exception) {
            // Any exception becomes a bundle through doException, so onPostExecute still has a
            // result to forward.
            return doException(e)
        }

    }

    override fun onPostExecute(result: Bundle?) {
        super.onPostExecute(result)
        setHandlerWhatAndData(handler, CowboyHandlerKey.CONCEPT_DETAIL_STOCK, result)
    }

}
