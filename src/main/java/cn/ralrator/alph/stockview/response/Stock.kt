/*
 * Pairs an optional stock code with an optional stock name.
 */
package cn.ralrator.alph.stockview.response

data class Stock (val stockCode : String?, val stockName: String?){

}
