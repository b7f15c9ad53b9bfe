/*
 * Holds string fields and two optional typed lists, and sends them through a Parcel. The reads in
 * createFromParcel mirror the writes in writeToParcel one for one, so both sides must change
 * together.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

class BaseOverView() : Parcelable {
    var stockName = ""
    var stockCode = ""
    var totalRank = ""
    var rank = ""
    var score = ""
    var desc = ""
    var showTypeScore = ""
    var showType = ""
    var scoreList: ArrayList<RadarModel>? = null
    var stockList: ArrayList<StockOverModel>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(stockName)
        writeString(stockCode)
        writeString(totalRank)
        writeString(rank)
        writeString(score)
        writeString(desc)
        writeString(showTypeScore)
        writeString(showType)
        // writeTypedList writes a count and then each element through that element's own
        // writeToParcel. A null list is written as a marker, so createTypedArrayList returns null
        // for it.
        writeTypedList(scoreList)
        writeTypedList(stockList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseOverView> {
        override fun createFromParcel(parcel: Parcel) = with(BaseOverView()) {
            stockName = parcel.readString()
            stockCode = parcel.readString()
            totalRank = parcel.readString()
            rank = parcel.readString()
            score = parcel.readString()
            desc = parcel.readString()
            showTypeScore = parcel.readString()
            showType = parcel.readString()
            // This relies on the CREATOR objects of RadarModel and StockOverModel to rebuild each
            // list element.
            scoreList = parcel.createTypedArrayList(RadarModel.CREATOR)
            stockList = parcel.createTypedArrayList(StockOverModel.CREATOR)
            // Returns the filled instance as the result of with.
            this
        }

        override fun newArray(size: Int): Array<BaseOverView?> {
            return arrayOfNulls(size)
        }
    }
}
