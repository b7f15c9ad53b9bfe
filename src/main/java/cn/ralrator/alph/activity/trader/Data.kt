/*
 * Gson model for a table: header cells, plus rows where each row is a Stock array.
 */
package cn.ralrator.alph.activity.trader

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("headInfo")
    val headInfo: List<HeadInfo>?,
    @SerializedName("stockList")
    val stockList: List<Array<Stock>>?
)
