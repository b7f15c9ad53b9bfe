/*
 * Carries one stock analysis reply: a status, page and contact text, function and stock lists, and
 * optional analysis sections.
 */
package cn.ralrator.alph.stockview.response

import cn.ralrator.alph.model.ResponseStatus

/**
 * The final nine parameters are nullable and may be absent; the rest must be non-null, and equals,
 * copy and toString cover every field.
 */
data class StockAnalysisResponse constructor(
    val responseStatus: ResponseStatus,
    val title: String,
    val pageTitle: String,
    val customServiceInfo: String,
    val customServiceTel: String,
    val freeCount :String,
    val functionInfo: ArrayList<FunctionInfo>,
    val stocks :ArrayList<StockAnalysis>,
    val bottomDesc :String,
    val hasAlert :Int,
    val alertInfo :String,
    val hasRight :String,
    val freeStocks:List<String>,
    val contractUrl: String,
    val protocolUrl: String,
    val content: Content?,
    val diagnosisStockIndex:AnalysizeIndex?,
    val community: Community?,
    val diagnosisStockRule: AnalysizeRule?,
    val diagnosisStockRiskInfo :IndexStyle?,
    val stockDesc: String?,
    val mark: String?,
    val functionId: String?,
    val productType: String?
)
