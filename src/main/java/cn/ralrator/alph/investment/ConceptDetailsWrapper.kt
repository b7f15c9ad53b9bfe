/*
 * Wraps one nullable parcelable response of a status, a fund-flow model and a fund-deal model.
 * @Parcelize builds the Parcel code from the constructor, so each of those property types must be
 * one it can write.
 */
package cn.ralrator.alph.investment

import android.os.Parcelable
import cn.ralrator.alph.model.FundDealModel
import cn.ralrator.alph.model.FundFlowsModel
import cn.ralrator.alph.model.ResponseStatus
import kotlinx.android.parcel.Parcelize

data class ConceptDetailsWrapper(val response: ConceptDetails?) {

    /**
     * 概念详情：资金流向与资金分布
     */
    @Parcelize
    data class ConceptDetails(
        val responseStatus: ResponseStatus?,
        val fundFlows: FundFlowsModel?,
        val fundDeal: FundDealModel?
    ) : Parcelable
}
