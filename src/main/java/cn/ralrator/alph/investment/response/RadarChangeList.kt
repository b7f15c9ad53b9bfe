/*
 * Holds one change entry with its list of stocks and many nullable string fields, passed between
 * Android components as a Parcelable whose code @Parcelize generates.
 */
package cn.ralrator.alph.investment.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RadarChangeList(
        val changeTitle: String?,
        val color: String?,
        val changeTime: String?,
        val intTime: String?,
        val stockList: ArrayList<RadarStockList>?,
        val labelName: String?,
        val type: String?,
        val publishTime: String?,
        val desc: String?,//异动原因
        val conceptId: String?,//概念ID
        val changeId: String?,//异动ID
        val changeLabel: String?,//异动标签
        val hasConcept: String?,//是否是概念异动
        val descPrefix: String?,//原因前缀
        val plateCode: String?//板块Code
) : Parcelable {

    /**
     * True only when desc holds a non-whitespace character; null, an empty string and
     * whitespace-only text all give false.
     */
    fun isShowChangeReason(): Boolean {
        return !desc.isNullOrBlank()
    }
}
