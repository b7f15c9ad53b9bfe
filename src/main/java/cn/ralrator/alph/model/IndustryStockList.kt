/*
 * Holds five mutable string fields for one stock row, each defaulting to empty, and copies them
 * into and out of a Parcel. The CREATOR companion builds a fresh instance and fills it by reading
 * the strings back in the order writeToParcel wrote them.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

class IndustryStockList : Parcelable{

    var stockCode: String = ""
    var lastPrice:String =""
    var stockName:String = ""
    var pxChgRatio: String =""
    var basicFace:String=""


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this@IndustryStockList.stockCode)
        parcel.writeString(this@IndustryStockList.lastPrice)
        parcel.writeString(this@IndustryStockList.stockName)
        parcel.writeString(this@IndustryStockList.pxChgRatio)
        parcel.writeString(this@IndustryStockList.basicFace)
    }

    companion object CREATOR : Parcelable.Creator<IndustryStockList> {
        override fun createFromParcel(parcel: Parcel): IndustryStockList {
            // Each read consumes the next string, so these assignments must follow the stockCode,
            // lastPrice, stockName, pxChgRatio, basicFace sequence used when writing.
            var industryList = IndustryStockList()
            industryList.stockCode = parcel.readString()
            industryList.lastPrice = parcel.readString()
            industryList.stockName = parcel.readString()
            industryList.pxChgRatio = parcel.readString()
            industryList.basicFace = parcel.readString()
            return industryList
        }

        override fun newArray(size: Int): Array<IndustryStockList?> {
            return arrayOfNulls(size)
        }
    }
}
