/*
 * Gson model for one column header: its caption text and its integer sort and sortType values.
 */
package cn.ralrator.alph.activity.trader

import com.google.gson.annotations.SerializedName

data class HeadInfo(
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("sortType")
    val sortType: Int,
    @SerializedName("text")
    val text: String?
)
