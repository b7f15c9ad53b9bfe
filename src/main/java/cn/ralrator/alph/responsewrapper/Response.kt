/*
 * Data class that groups nullable allowed, responseStatus and StockIndexTool result fields.
 */
package cn.ralrator.alph.responsewrapper

import cn.ralrator.alph.model.StockIndexTool

data class Response(val allowed: Int?, val responseStatus: ResponseStatus?, val result: ArrayList<StockIndexTool>?)
