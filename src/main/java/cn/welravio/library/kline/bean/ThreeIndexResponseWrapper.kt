/*
 * Holds a reply with a nullable list of Stock quotes under response.
 */
package cn.welravio.library.kline.bean

data class ThreeIndexResponseWrapper(val response: Response?) {
    data class Response(val infos: ArrayList<Stock>?)
}
