/*
 * Parcelable holder of four nullable strings; a non-null instance alone makes
 * Response.isShowConceptInfo true.
 */
package cn.ralrator.alph.investment.response

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class StatIndexUpDown(
        val consecutive: String?,
        val upLimit: String?,
        val upLimitAgain: String?,
        val upLimitConsecutive: String?
) : Parcelable
