/*
 * Reply wrapper whose nullable response carries only a nullable ResponseStatus.
 */
package cn.ralrator.alph.activity.marketResearch

import cn.ralrator.alph.model.ResponseStatus

data class MarketResearchResponseWrapper(val response: Data?) {

    data class Data(val responseStatus: ResponseStatus?)
}
