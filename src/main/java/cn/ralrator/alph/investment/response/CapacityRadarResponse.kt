/*
 * Immutable reply model whose Parcelable code is generated by @Parcelize, so it can be put into a
 * Bundle as one value; every field is nullable except tableList.
 */
package cn.ralrator.alph.investment.response

import android.os.Parcelable
import cn.ralrator.alph.model.PersonStock
import cn.ralrator.alph.model.ResponseStatus
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CapacityRadarResponse(val responseStatus: ResponseStatus?,
                                 val allowed: String?,
                                 val pageTitle: String?,
                                 val stockInfo: PersonStock?,
                                 val radarChangeList: ArrayList<RadarChangeList>?,
                                 val expInfo: ExpInfo?,
                                 val tableList: ArrayList<TableList>): Parcelable
