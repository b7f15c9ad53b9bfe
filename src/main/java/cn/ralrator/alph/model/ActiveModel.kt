/*
 * Holds one stock's code, name, new-stock flag, update date, overview and five ActiveItemModel
 * sections, with @Parcelize generating its Parcel code.
 */
package cn.ralrator.alph.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActiveModel(
var hasRight:Int?,
var stockCode:String?,
var stockName:String?,
var isNewStock:Boolean,
var updateDate:String?,
var overview:Overview?,
var activity: ActiveItemModel?,
var earn: ActiveItemModel?,
var trade: ActiveItemModel?,
var riseStopGene: ActiveItemModel?,
var hot: ActiveItemModel?): Parcelable
