/*
 * Gson wrapper that maps the optional "response" key of a JSON object.
 */
package cn.ralrator.alph.model

import com.google.gson.annotations.SerializedName

data class CheckNetUrlList(
        @SerializedName("response")
        val response: Response?
)
