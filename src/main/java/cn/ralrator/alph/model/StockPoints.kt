/*
 * Carries one stock's code, name, return rate with its description, an image URL and a button
 * label as a Parcelable. The parcel constructor reads six strings by position in writeToParcel's
 * order, so reordering either side would swap values between fields.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

/* 股份积分 */
class StockPoints(val stockCode: String?, val stockName: String?,
                  val returnRate: String?, val returnRateDesc: String?,
                  val imgUrl: String?, val buttonContent: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stockCode)
        parcel.writeString(stockName)
        parcel.writeString(returnRate)
        parcel.writeString(returnRateDesc)
        parcel.writeString(imgUrl)
        parcel.writeString(buttonContent)
    }

    /**
     * Exposed under the name CREATOR, which Android's Parcelable lookup requires. It hands each
     * parcel to the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<StockPoints> {
        override fun createFromParcel(parcel: Parcel): StockPoints {
            return StockPoints(parcel)
        }

        override fun newArray(size: Int): Array<StockPoints?> {
            return arrayOfNulls(size)
        }
    }
}
