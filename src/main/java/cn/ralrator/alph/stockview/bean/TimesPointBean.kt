/*
 * Mutable holder for one point's position, label color and price text.
 */
package cn.ralrator.alph.stockview.bean

data class TimesPointBean(var x: Float, var y: Float, var labelColor: Int, var price: String)
