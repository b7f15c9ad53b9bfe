/*
 * Groups a nullable title with a nullable list of IndexInfo entries.
 */
package cn.ralrator.alph.stockview.response

data class AnalysizeIndex(
        val indexInfoList: List<IndexInfo>?,
        val title: String?

)
