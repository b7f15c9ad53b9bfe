/*
 * Pairs an optional title with an optional list of RiskLeverSuggestList entries.
 */
package cn.ralrator.alph.stockview.response

data class IndexStyle (
        val riskLeverSuggestList: List<RiskLeverSuggestList>?,
        val title: String?
) {

}
