/*
 * Request model pairing a stock code with a version string, both nullable.
 */
package cn.ralrator.alph.activity.marketResearch

data class ShortStrategyBaseInfoRequest(
    val stockCode: String?,
    val version: String?
)
