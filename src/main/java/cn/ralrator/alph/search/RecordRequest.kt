package cn.ralrator.alph.search

/**
 * @Title: RecordRequest
 * @Package cn.ralrator.alph.search
 */
data class RecordRequest(val stockCode:String?)
