/*
 * Data class holding one nullable Response; equality and copy come from that single field.
 */
package cn.ralrator.alph.stockview.response

data class KLineResponse(val response: Response?)
