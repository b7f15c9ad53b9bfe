/*
 * Wraps a possibly null AnalysisResponse as a Parcelable, with @Parcelize generating the Parcel
 * write and read code.
 */
package cn.ralrator.alph.stockview.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StockAnalysisListWrapper(val response: AnalysisResponse?) : Parcelable
