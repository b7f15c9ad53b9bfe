/*
 * Gson model that holds the optional Response read from the "response" key.
 */
package cn.ralrator.alph.activity.trader

import com.google.gson.annotations.SerializedName

data class TraderResponseWrapper(
        @SerializedName("response") val response: Response?
)
