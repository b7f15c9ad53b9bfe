/*
 * Pairs a nullable position string with a non-null integer interval.
 */
package cn.ralrator.alph.login.response

data class PollingInfo(
    val position: String?,
    val interval: Int
)
