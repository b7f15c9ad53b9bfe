/*
 * Holds a stock overview record and writes it to and reads it from an Android Parcel by hand.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, five
 * strings then two RadarModel lists, or every later read misaligns.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 概览数据实体类
 */
class Overview : Parcelable {
    /**
     * The strings start empty and are restored as empty when the parcel holds null, so readers of
     * these properties never see null.
     */
    var stockName: String = ""
    var stockCode: String = ""
    var totalRank: String = ""
    var rank: String = ""
    var activityNum: String = ""
    /**
     * Either list may stay null; a null list is written without elements and read back as null,
     * not as an empty list.
     */
    var radarList: ArrayList<RadarModel>? = null
    var showList: ArrayList<RadarModel>? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stockName)
        parcel.writeString(stockCode)
        parcel.writeString(totalRank)
        parcel.writeString(rank)
        parcel.writeString(activityNum)
        parcel.writeTypedList(radarList)
        parcel.writeTypedList(showList)
    }

    companion object CREATOR : Parcelable.Creator<Overview> {
        override fun createFromParcel(parcel: Parcel): Overview {
            return Overview().apply {
                stockName = parcel.readString() ?: ""
                stockCode = parcel.readString() ?: ""
                totalRank = parcel.readString() ?: ""
                rank = parcel.readString() ?: ""
                activityNum = parcel.readString() ?: ""
                // RadarModel's companion acts as the Creator that builds each element, and these
                // two reads must come after the five strings, just as the writes do.
                radarList = parcel.createTypedArrayList(RadarModel)
                showList = parcel.createTypedArrayList(RadarModel)
            }
        }

        /**
         * Returns an all-null array of the requested size, which the framework then fills when
         * unparceling arrays of Overview.
         */
        override fun newArray(size: Int): Array<Overview?> {
            return arrayOfNulls(size)
        }
    }
}
