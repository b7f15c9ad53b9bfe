/*
 * Gson maps a response body into domain list, links and status; each field may be null.
 */
package cn.ralrator.alph.model

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("domainList")
    val domainList: List<Link>?,
    @SerializedName("links")
    val links: List<Link>?,
    @SerializedName("responseStatus")
    val responseStatus: ResponseStatus?
)
