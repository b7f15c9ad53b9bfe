/*
 * Wraps a K-line reply: a status plus raw delimited rows, both nullable.
 */
package cn.welravio.library.kline.bean

import cn.ralrator.alph.model.ResponseStatus

/**
 * K线数据
 */
data class KLineDataResponse(val response: Data?) {

    data class Data(
        val responseStatus: ResponseStatus?,
        val kline: ArrayList<String>?
    )
}
