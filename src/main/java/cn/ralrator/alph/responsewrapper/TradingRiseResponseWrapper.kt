package cn.ralrator.alph.responsewrapper

/**
 * @Title: TradingRiseResponseWrapper
 * @Package cn.ralrator.alph.responsewrapper
 */
data class TradingRiseResponseWrapper(val response: Response?)
