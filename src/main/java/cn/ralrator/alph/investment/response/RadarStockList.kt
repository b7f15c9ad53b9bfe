/*
 * Holds one stock's label, code, name and change text, with hand-written Parcelable support:
 * writeToParcel stores the four strings and the Parcel constructor reads them back in that same
 * order.
 */
package cn.ralrator.alph.investment.response

import android.os.Parcel
import android.os.Parcelable

class RadarStockList(
        val label: String?,
        val stockCode: String?,
        val stockName: String?,
        val stockRise: String?//涨跌幅
) : Parcelable {

    /**
     * Reads must follow the write order exactly, since the parcel stores no field names; swapping
     * two reads would silently swap those fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(stockCode)
        parcel.writeString(stockName)
        parcel.writeString(stockRise)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android's unparcelling looks up a static field of that name; it
     * rebuilds each item through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<RadarStockList> {
        override fun createFromParcel(parcel: Parcel): RadarStockList {
            return RadarStockList(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<RadarStockList?> {
            return arrayOfNulls(size)
        }
    }
}
