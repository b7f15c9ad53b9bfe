/*
 * Gson-mapped stock entry. Every field is nullable, so JSON missing a key gives null rather than
 * failing.
 */
package cn.ralrator.alph.activity.trader

import com.google.gson.annotations.SerializedName

data class Stock(
    @SerializedName("sortType") val sortType : Int?,
    @SerializedName("isNewStock") val isNewStock : Int?,
    @SerializedName("stockCode") val stockCode : String?,
    @SerializedName("stockName") val stockName : String?,
    @SerializedName("value") val value : String?
)
