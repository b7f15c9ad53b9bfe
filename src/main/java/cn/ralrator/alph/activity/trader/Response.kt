/*
 * Gson model for the top-level reply: titles, a declaration, service phone numbers, a
 * ResponseStatus, history stocks, a list of Result sections and a refresh flag that
 * isAllowedRefresh reads.
 */
package cn.ralrator.alph.activity.trader

import cn.ralrator.alph.model.ResponseStatus
import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("declare")
    val declare: String?,
    @SerializedName("historyStock")
    val historyStock: List<Stock>?,
    @SerializedName("mainTitle")
    val mainTitle: String?,
    @SerializedName("responseStatus")
    val responseStatus: ResponseStatus?,
    @SerializedName("result")
    val result: List<Result>?,
    @SerializedName("servicePhone")
    val servicePhone: List<String>?,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("allowed")
    val allowed: String?
) {
    fun isAllowedRefresh(): Boolean {
        // Only the exact string "1" allows refresh; null, "0" or " 1" all give false.
        return allowed == "1"
    }
}
