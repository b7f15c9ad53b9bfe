package cn.welravio.library.kline.bean

/**
 * 成交明细：时间、价格、成交量、买卖方向("1"买盘 "-1"卖盘 "0"平盘)
 */
data class TradingDetailModel(
    val tradingTime: String?,
    val price: String?,
    val volume: String?,
    val transaction: String?
)
