/*
 * Holds one stock index entry: an Int right, a name and an index type.
 */
package cn.ralrator.alph.stockview.response

data class StockIndexModel(
    val right: Int,
    val name: String,
    val indexType: String
)
