/*
 * Holds an optional community object and an optional list of stock modules; either may be null.
 */
package cn.ralrator.alph.stockview.response

data class Content (
        val community: Community?,
        val stockModules: List<StockModule>?
) {
}
