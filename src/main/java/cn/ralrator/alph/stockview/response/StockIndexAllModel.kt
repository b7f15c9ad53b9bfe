/*
 * Carries one stock index response as a data class whose fields are string lists, plain strings,
 * one Int and a string-to-string map.
 */
package cn.ralrator.alph.stockview.response

/**
 * Every property is val, but descMap is a HashMap, so its entries can still change after
 * construction and alter equals and hashCode.
 */
data class StockIndexAllModel(
    val mark: List<String>,
    val strValue: List<String>,
    val ma4: List<String>,
    val ma5: List<String>,
    val ma8: List<String>,
    val xlist: List<String>,
    val ylist: List<String>,
    val powerPres: List<String>,
    val powerPosts: List<String>,
    val hasRight: Int,
    val indexType: String,
    val url: String,
    val webTitle: String,
    val contractUrl: String,
    val descs: List<String>,
    val protocolUrl: String,
    val yAxisScales: List<String>,
    val descMap: HashMap<String, String>,
    val name: String
)
