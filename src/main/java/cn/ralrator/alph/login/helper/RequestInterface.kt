/*
 * Declares a Retrofit service with four POST endpoints, each returning an unexecuted Call that the
 * caller must execute or enqueue. getInstance builds the implementation from the Retrofit instance
 * that CowboyHttpsClientUtil supplies for the given base URL. Only pollingInfo sends a request
 * body, which is the given string map.
 */
package cn.ralrator.alph.login.helper

import cn.ralrator.alph.https.CowboyHttpsClientUtil
import cn.ralrator.alph.intradaysignal.response.IntradayBasicInfoResponse
import cn.ralrator.alph.login.response.PollingInfoResponse
import cn.ralrator.alph.login.response.UserInfoResponse
import cn.ralrator.alph.responsewrapper.TradingRiseResponseWrapper
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RequestInterface {

    /**
     * 获取用户信息等
     */
    @POST("basicinfo")
    fun basicInfo(): Call<UserInfoResponse>

    /**
     * 获取盘中信号基本信息
     */
    @POST("diamond/signal/title")
    fun getSignalBasic(): Call<IntradayBasicInfoResponse>

    /**
     * 轮询
     */
    @POST("polling")
    fun pollingInfo(@Body param: HashMap<String, String>): Call<PollingInfoResponse>

    /**
     * 获取交易上涨数据
     */
    @POST("stock/channel/trading/rise/v2")
    fun tradingRise(): Call<TradingRiseResponseWrapper>

    companion object {
        fun getInstance(baseUrl: String): RequestInterface {
            // Each call to getInstance runs create again, so callers can keep and reuse the
            // returned instance.
            return CowboyHttpsClientUtil.getRetrofit(baseUrl)
                .create(RequestInterface::class.java)
        }
    }
}
