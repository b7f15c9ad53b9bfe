/*
 * Holds a title, IndexInfoList rules and diagnosis text, each nullable.
 */
package cn.ralrator.alph.stockview.response

data class AnalysizeRule(
        val title: String?,
        val indexRuleList: List<IndexInfoList>?,
        val diagnosisResult: String?
)
