/*
 * Parcelable model with change, concept and publish text, a status, up/down stats and a table
 * list, plus checks deciding which sections show.
 */
package cn.ralrator.alph.investment.response

import cn.ralrator.alph.model.ResponseStatus
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class Response(
        val changeDesc: String?,
        val changeLabel: String?,
        val descPrefix: String?,
        val publishTime: String?,
        val conceptDescPrefix: String?,
        val conceptDesc: String?,
        val responseStatus: ResponseStatus?,
        val statIndexUpDown: StatIndexUpDown?,
        val tableList: ArrayList<TableList>
) : Parcelable {

    /**
     * Blank text counts as absent, so a whitespace-only changeDesc hides the section just like
     * null.
     */
    fun isShowChangeReason(): Boolean = !changeDesc.isNullOrBlank()

    fun isShowIntroduce(): Boolean = !conceptDesc.isNullOrBlank()

    fun isShowConceptInfo(): Boolean = statIndexUpDown != null

}
