/*
 * Gson maps a response body into latest searches, hot searches and status, using the keys fixed by
 * the annotations, so properties can be renamed without changing the keys read.
 */
package cn.ralrator.alph.model

import com.google.gson.annotations.SerializedName

data class ResponseX(
    @SerializedName("lastestSearches")
    val lastestSearches: Lastestsearche?,
    @SerializedName("hotSearches")
    val hotSearches: Lastestsearche?,
    @SerializedName("responseStatus")
    val responseStatus: ResponseStatus?
)
