/*
 * Bundles trade-time status, first index, minute-line data and trade date from one response.
 */
package cn.ralrator.alph.stockview.response

import cn.welravio.library.kline.bean.IndexModel
import cn.welravio.library.kline.bean.TimesModel
import cn.ralrator.alph.model.ResponseStatus

/**
 * Unlike the other response models this is not Parcelable, and isTradeTime is an Int, not a
 * Boolean.
 */
data class TradingTimesResponse(
        val isTradeTime: Int,
        val middleIdxFirstVo: IndexModel,
        val responseStatus: ResponseStatus,
        val tradeDate: String,
        val minlineMainVo: TimesModel
)
