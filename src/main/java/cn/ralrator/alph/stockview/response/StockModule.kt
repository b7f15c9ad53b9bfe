/*
 * Groups an optional titled list of Stock entries; both fields may be null.
 */
package cn.ralrator.alph.stockview.response

data class StockModule(

        val stockList: List<Stock>?,

        val title: String?
)
