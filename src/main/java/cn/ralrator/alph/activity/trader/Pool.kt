/*
 * Gson model for one named pool entry; every field is nullable, so a missing JSON key leaves null.
 */
package cn.ralrator.alph.activity.trader

import com.google.gson.annotations.SerializedName

data class Pool(
    @SerializedName("name")
    val name: String?,
    @SerializedName("num")
    val num: Int?,
    @SerializedName("percent")
    val percent: String?,
    @SerializedName("type")
    val type: Int?
)
