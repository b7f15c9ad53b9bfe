/*
 * Request model whose only field is a nullable type string.
 */
package cn.ralrator.alph.activity.marketResearch

data class MarketResearchRequest(val type: String?)
