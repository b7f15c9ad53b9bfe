/*
 * Gson model for one Result section of a Response: a name, the hasRight and rightContent fields,
 * Pool entries, a flat Stock list, a nested Data table, and page title and URL fields.
 */
package cn.ralrator.alph.activity.trader

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle any key that is missing from the JSON.
 */
data class Result(
    @SerializedName("hasRight")
    val hasRight: Int?,
    @SerializedName("modelType")
    val modelType: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("pools")
    val pools: List<Pool>?,
    @SerializedName("rightContent")
    val rightContent: String?,
    @SerializedName("stockList")
    val stockList: List<Stock>?,
    @SerializedName("tips")
    val tips: String?,
    @SerializedName("webTitle")
    val webTitle: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("contracturl")
    val contracturl: String?,
    @SerializedName("protocolurl")
    val protocolurl: String?,
    @SerializedName("data")
    val data: Data?
)
