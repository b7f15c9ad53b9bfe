/*
 * Data class holding one nullable PrivacyResponse.
 */
package cn.ralrator.alph.firstpage

data class PrivacyShowResponse(val response: PrivacyResponse?)
