/*
 * Declares the Retrofit service for the stock screens: diagnosis, minute lines, K-lines, hotspots,
 * plates, market research, trading detail, seats and the network-check list and report. Each
 * method only builds a Call, and nothing is sent until the caller runs execute or enqueue on it.
 * Instances come from getInstance, which hands the base URL to CowboyHttpsClientUtil and lets
 * Retrofit build an implementation. Most paths are relative and are appended to the base URL's
 * path. The paths that start with a slash resolve from the host root, so changing a leading slash
 * changes which server path is hit.
 */
package cn.ralrator.alph.stockview.helper

import cn.welravio.library.kline.bean.KLineDataResponse
import cn.welravio.library.kline.bean.KLineInfoResponse
import cn.welravio.library.kline.bean.ThreeIndexResponseWrapper
import cn.ralrator.alph.activity.hotspotTracking.HotspotTracking
import cn.ralrator.alph.activity.hotspotTracking.HotspotTrackingRefreshRequest
import cn.ralrator.alph.activity.hotspotTracking.RiseFallListRequest
import cn.ralrator.alph.activity.hotspotTracking.RiseFallResponse
import cn.ralrator.alph.activity.marketResearch.MarketResearchRequest
import cn.ralrator.alph.activity.marketResearch.MarketResearchResponseWrapper
import cn.ralrator.alph.activity.marketResearch.ShortStrategyBaseInfoRequest
import cn.ralrator.alph.activity.marketResearch.ShortStrategyBasicInfoWrapper
import cn.ralrator.alph.activity.plateTemperature.PlateResponseWrapper
import cn.ralrator.alph.activity.trader.TraderRequest
import cn.ralrator.alph.activity.trader.TraderResponseWrapper
import cn.ralrator.alph.https.CowboyHttpsClientUtil
import cn.ralrator.alph.intradaysignal.response.SelectStockBasicInfoWrapper
import cn.ralrator.alph.investment.response.ConceptBasicInfoRequest
import cn.ralrator.alph.investment.response.ConceptBasicInfoWrapper
import cn.ralrator.alph.investment.response.HasNewStockResponse
import cn.ralrator.alph.model.CheckNetUrlList
import cn.ralrator.alph.model.HotSearchStockWrapper
import cn.ralrator.alph.model.RequestNetCheckReport
import cn.ralrator.alph.responsewrapper.ResponseWrapper
import cn.ralrator.alph.search.RecordRequest
import cn.ralrator.alph.stockview.request.KLineDataRequest
import cn.ralrator.alph.stockview.request.KLineInfoRequest
import cn.ralrator.alph.stockview.request.KLineRequest
import cn.ralrator.alph.stockview.request.StockMinRequest
import cn.ralrator.alph.stockview.request.StockVolumeDetailRequest
import cn.ralrator.alph.stockview.response.KLineResponse
import cn.ralrator.alph.stockview.response.MinResponse
import cn.ralrator.alph.stockview.response.StockAnalysisResult
import cn.ralrator.alph.stockview.response.StockVolumeDetailResponse
import java.util.HashMap
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Several methods reuse the same request or response types, for example StockAnalysisResult,
 * KLineInfoRequest and CheckNetUrlList. Changing one of those types therefore affects every
 * endpoint that shares it.
 */
interface PostRequestInterface {

    //诊股，预警，诊断，诊骨
    @POST("diagnosis/stock/result")
    fun diagnosticResult(@Body param: HashMap<String,String>): Call<StockAnalysisResult>

    //新的预警诊断
    @POST("diagnosis/search/info/v2")
    fun bbipoint(@Body param: HashMap<String,String>):Call<StockAnalysisResult>

    //获取分时线
    @POST("ai/index/minline")
    fun stockMin(@Body param: StockMinRequest): Call<MinResponse>

    //记录搜索的个股
    @POST("save/search/stock/info")
    fun recordSearchStock(@Body stocks: RecordRequest): Call<ResponseWrapper>

    //钻石信号池新增个股通知接口
    @POST("diamond/signal/new/stock")
    fun intradaySignalPooling(@Body param: HashMap<String,String>): Call<HasNewStockResponse>

    //盘中信号展示
    @POST("diamond/pool/base/info")
    fun selectStockBasicInfo(): Call<SelectStockBasicInfoWrapper>

    //热点跟踪
    @POST("hot/track/index")
    fun hotspotTracking(): Call<HotspotTracking>

    //热点跟踪个股刷新
    @POST("hot/track/index/update")
    fun hotspotTrackingStocksRefresh(@Body param: HotspotTrackingRefreshRequest): Call<HotspotTracking>

    //热点跟踪涨跌列表
    @POST("hot/track/more/limitstock")
    fun riseFallList(@Body riseFallRequest: RiseFallListRequest): Call<RiseFallResponse>

    //板块
    @POST("quotation/channel/plate")
    fun plateHotCool(): Call<PlateResponseWrapper>

    //大盘研判
    @POST("market/judgment/index")
    fun marketResearch(@Body type: MarketResearchRequest): Call<MarketResearchResponseWrapper>

    //智能策略基本信息
    @POST("ai/exp/basic/info")
    fun shortStrategyBaseInfo(@Body stockCode: ShortStrategyBaseInfoRequest): Call<ShortStrategyBasicInfoWrapper>

    //概念基础信息
    @POST("intelligent/service/base/info")
    fun conceptBasicInfo(@Body conceptBaseInfo: ConceptBasicInfoRequest): Call<ConceptBasicInfoWrapper>

    //获取网络检测的ip列表
    @GET("cowboycms/jsonshow?key=cms:app:debug:ping:data")
    fun checkNetUrlList(): Call<CheckNetUrlList>

    //上报网络检测结果
    @POST("/pages/work/family_api.php?action=tongji&code=HCL_Android_2019_03_06_17:56")
    fun reportNetCheckResult(@Body netCheckResult: RequestNetCheckReport): Call<CheckNetUrlList>

    //个股K线(含指标)
    @POST("kline/index/info/v2")
    fun kLineInfo(@Body param: KLineRequest): Call<KLineResponse>

    //新k线接口
    @POST("/kline/v4/basic")
    fun kLineInfoV4(@Body param: KLineInfoRequest): Call<KLineInfoResponse>

    @POST("/kline/v4/data")
    fun kLineData(@Body param: KLineDataRequest): Call<KLineDataResponse>

    /**
     * Takes the same request and response types as kLineInfoV4, so one KLineInfoRequest can serve
     * both calls. The only difference between them is the path.
     */
    @POST("/kline/diagnosis/basic")
    fun kLineDiagnosis(@Body param: KLineInfoRequest): Call<KLineInfoResponse>

    @POST("search/stock/page")
    fun getHotSearchStock(): Call<HotSearchStockWrapper>

    //大宗交易
    @POST("ai/index/all/trading")
    fun tradingDetail(@Body stockVolumeDetailRequest: StockVolumeDetailRequest): Call<StockVolumeDetailResponse>

    //席位
    @POST("ai/hold/search/info")
    fun trader(@Body functionId: TraderRequest): Call<TraderResponseWrapper>

    /**
     * Each argument becomes a URL-encoded query parameter. The argument named newsId is sent as
     * "version", so callers must pass the version value in that position.
     */
    @GET("stock/simple")
    fun hqStocks(@Query("platform") platform: String,
               @Query("version") newsId: String,
               @Query("securityIDs") stocks : String): Call<ThreeIndexResponseWrapper>

    /**
     * Holds the factory, so callers get an implementation without building Retrofit themselves.
     */
    companion object {
        /**
         * 返回一个Retrofit.create方法创建的实例
         */
        fun getInstance(baseUrl:String): PostRequestInterface {
            // create returns a dynamic proxy that implements this interface. Each call to
            // getInstance repeats this step, so callers that make many requests can keep and reuse
            // the returned instance.
            return CowboyHttpsClientUtil.getRetrofit(baseUrl).create(PostRequestInterface::class.java)
        }
    }
}
