/*
 * Pairs a status code string with its message, and both may be null.
 */
package cn.ralrator.alph.login.response

data class InfoResponseStatus(
    val status: String?,
    val statusInfo: String?
)
