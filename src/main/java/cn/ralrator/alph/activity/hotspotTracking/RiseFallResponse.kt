/*
 * Gson model whose nullable "response" object nests a status and a list of Stock rows, so callers
 * check both levels before reading stockList.
 */
package cn.ralrator.alph.activity.hotspotTracking

import cn.ralrator.alph.model.ResponseStatus
import com.google.gson.annotations.SerializedName

data class RiseFallResponse(@SerializedName("response") val response: Data?) {

    data class Data(
            @SerializedName("responseStatus")
            val responseStatus: ResponseStatus?,
            @SerializedName("stockList")
            val stockList: MutableList<Stock>?
    )
}
