package cn.welravio.library.kline.bean

/**
 * 分时主图数据：昨收、分时行及产品页链接
 */
data class TimesModel(
    val preClose: String?,
    val stockMinLine: List<String>?,
    val url: String?,
    val webTitle: String?
)
