/*
 * Holds an optional type and description string; both may be null.
 */
package cn.ralrator.alph.stockview.response

data class RiskLeverSuggestList (
        val desc: String?,
        val type: String?
) {

}
