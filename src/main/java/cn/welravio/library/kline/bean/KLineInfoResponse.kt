/*
 * Holds a parsed K-line info reply. indexInfo maps an index type key to its promotion link and
 * page title, and klineInfo names the selected primary index.
 */
package cn.welravio.library.kline.bean

import cn.ralrator.alph.model.ResponseStatus

/**
 * K线基本信息：指标信息(按指标类型)与K线配置
 */
data class KLineInfoResponse(val response: Data) {

    data class Data(
        val responseStatus: ResponseStatus?,
        val indexInfo: HashMap<String?, IndexInfo>?,
        val klineInfo: KLineInfo?
    )

    data class IndexInfo(
        val promotionUrl: String?,
        val webTitle: String?
    )

    data class KLineInfo(val primaryIndexSelected: String?)
}
