/*
 * Declares a Retrofit service with one call that POSTs a string map as the request body and
 * returns a StockInfoResponseWrapper.
 */
package cn.ralrator.alph.stockinfo.request

import cn.ralrator.alph.stockinfo.bean.StockInfoResponseWrapper
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PostRequestInterface {

    @POST("ai/index/detail/basic/info")
    fun stockInfo(@Body param: HashMap<String, String>): Call<StockInfoResponseWrapper>
}
