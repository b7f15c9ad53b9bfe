/*
 * Parcelable wrapper around a nullable NewStockResponse, with its Parcel code generated by
 * @Parcelize.
 */
package cn.ralrator.alph.investment.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HasNewStockResponse(val response: NewStockResponse?): Parcelable
