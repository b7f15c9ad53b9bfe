/*
 * Carries a response status and a nullable hasNew value, made Parcelable by the @Parcelize plugin.
 */
package cn.ralrator.alph.investment.response

import cn.ralrator.alph.model.ResponseStatus
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class NewStockResponse(
        val responseStatus: ResponseStatus?,
        val hasNew: Int?
) : Parcelable
