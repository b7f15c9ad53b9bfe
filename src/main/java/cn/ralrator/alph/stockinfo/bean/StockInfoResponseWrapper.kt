/*
 * Wraps a single, possibly null, Response so it can be parcelled as one object.
 */
package cn.ralrator.alph.stockinfo.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StockInfoResponseWrapper(
        val response: Response?
) : Parcelable
