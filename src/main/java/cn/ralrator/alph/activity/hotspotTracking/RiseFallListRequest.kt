/*
 * Gson-serialized request holding a list type and the page number to fetch.
 */
package cn.ralrator.alph.activity.hotspotTracking

import com.google.gson.annotations.SerializedName

data class RiseFallListRequest(
        @SerializedName("type") val type: String?,
        @SerializedName("pageNum") val pageNum: Int
)
