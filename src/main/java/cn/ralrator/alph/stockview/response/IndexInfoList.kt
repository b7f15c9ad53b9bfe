/*
 * Holds three nullable strings (title, subtitle and description) and no nested collection.
 */
package cn.ralrator.alph.stockview.response

data class IndexInfoList (
        val desc: String?,
        val subTitle: String?,
        val title: String?
) {
}
