/*
 * Holds the counts as non-null strings, while position is an Int here, unlike PollingInfo's
 * string.
 */
package cn.ralrator.alph.login.response

data class PollingResult(
    val position: Int,
    val todayDiagnoseCount: String,
    val totalDiagnoseCount: String,
    val joinCount: String
)
