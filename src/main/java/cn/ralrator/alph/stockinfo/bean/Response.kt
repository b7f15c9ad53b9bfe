/*
 * Holds one stock-information record as an immutable data class that can be passed between Android
 * components through a Parcel.
 */
package cn.ralrator.alph.stockinfo.bean

import android.os.Parcelable
import cn.ralrator.alph.model.CommunityModel
import cn.ralrator.alph.model.ResponseStatus
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Response(
        val activity: Activity?,
        val basic: Basic?,
        val community: CommunityModel?,
        val declare: String?,
        val hotKey: ArrayList<HotKey>?,
        val isConcerned: String?,
        val mainTitle: String?,
        val productTitle: String?,
        val responseStatus: ResponseStatus?,
        val stockName: String?,
        val updateTime: String?,
        val url: String?,
        val webTitle: String?,
        val freeCount:Int,
        val studyUrl:String?,
        val companyLabel:String?,
        val companyIcon:String?): Parcelable
{}
