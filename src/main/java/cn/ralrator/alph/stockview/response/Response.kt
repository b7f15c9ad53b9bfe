/*
 * Groups one response of stock view data into a single immutable value object, and every property
 * is nullable, so each read needs a null check or a fallback.
 */
package cn.ralrator.alph.stockview.response

/**
 * As a data class, its equality, hashing and copy cover all sixteen properties. The three lower
 * index slots share one model type, while the top slot has its own.
 */
data class Response(val responseStatus: ResponseStatus?,
                    val tradeDates: List<String>?,
                    val kline: List<String>?,
                    val topIdxVo: TopIndexModel?,
                    val middleIdxFirstVo: StockIndexAllModel?,
                    val middleIdxSecondVo: StockIndexAllModel?,
                    val bottomIdxVo: StockIndexAllModel?,
                    /** 交易日期 **/
                    val tradeDate: String?,
                    /** 是否交易时间 **/
                    val isTradeTime: Int?,
                    val topIndexTypes: ArrayList<StockIndexModel>?,
                    val klineType: String?,
                    val middleIndexFirstTypes: ArrayList<StockIndexModel>?,
                    val bottomIndexTypes: ArrayList<StockIndexModel>?,
                    val middleIndexSecondTypes: ArrayList<StockIndexModel>?,
                    /** 横屏指标 **/
                    val horizontalTypes: List<StockIndexModel>?,
                    val strategyVo: StrategyVo?
)
