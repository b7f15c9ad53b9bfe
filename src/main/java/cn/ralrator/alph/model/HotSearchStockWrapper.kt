/*
 * Gson maps the JSON "response" key onto a nullable ResponseX field.
 */
package cn.ralrator.alph.model

import com.google.gson.annotations.SerializedName

data class HotSearchStockWrapper(
    @SerializedName("response")
    val response: ResponseX?
)
