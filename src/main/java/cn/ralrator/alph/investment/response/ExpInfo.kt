/*
 * Holds intraday quote details, all nullable: the minute-line points plus price limits, open,
 * previous close and server time as strings. The Parcel constructor reads the list first, then
 * five strings, in exactly the order writeToParcel writes them; changing either side alone shifts
 * every later field. CREATOR rebuilds instances for Android.
 */
package cn.ralrator.alph.investment.response

import android.os.Parcel
import android.os.Parcelable

class ExpInfo(val stockMinLine: ArrayList<String>?/*分时线*/,
              val highLimitPx: String?/*涨停价*/, val lowLimitPx: String?/*跌停价*/,
              val open: String?/*开盘价*/, val preClose: String?/*昨收*/,
              val serverTime: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as length -1, and createStringArrayList turns it back into null.
        parcel.writeStringList(stockMinLine)
        parcel.writeString(highLimitPx)
        parcel.writeString(lowLimitPx)
        parcel.writeString(open)
        parcel.writeString(preClose)
        parcel.writeString(serverTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpInfo> {
        override fun createFromParcel(parcel: Parcel): ExpInfo {
            return ExpInfo(parcel)
        }

        override fun newArray(size: Int): Array<ExpInfo?> {
            return arrayOfNulls(size)
        }
    }
}
