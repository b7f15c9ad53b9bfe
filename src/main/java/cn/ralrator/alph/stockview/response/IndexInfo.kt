/*
 * Groups nine optional string fields for one index entry, including its title, value, grade, icon
 * and type; every field may be null.
 */
package cn.ralrator.alph.stockview.response

data class IndexInfo (
        val desc: String?,
        val hasRight: String?,
        val icon: String?,
        val indexGrade: String?,
        val indexValue: String?,
        val promotionUrl: String?,
        val title: String?,
        val type: String?,
        val webTitle: String?
) {
}
