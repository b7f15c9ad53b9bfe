/*
 * Gson model of a reply carrying a status, a list of Content items and a bottom description, all
 * nullable so that absent keys still parse.
 */
package cn.ralrator.alph.activity.hotspotTracking

import cn.ralrator.alph.model.ResponseStatus
import com.google.gson.annotations.SerializedName

data class Response(
        @SerializedName("responseStatus")
        val responseStatus: ResponseStatus?,
        @SerializedName("contents")
        val contents: MutableList<Content>?,
        @SerializedName("bottomDesc")
        val bottomDesc: String?
)
