/*
 * Gson model mapping the JSON key "response" to a nullable Response.
 */
package cn.ralrator.alph.investment.response

import com.google.gson.annotations.SerializedName

data class ConceptBasicInfoWrapper(@SerializedName("response") val response: Response?)
