/*
 * Parcelable set of seven nullable strings: a type, its label, four index slots and a kline type.
 * The secondary constructor passes each readString result straight to the primary constructor in
 * parameter order. writeToParcel must therefore write the fields in that same order.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

class MinuteHotKeys(
    val typeName: String?,
    val type: String?,
    val topIdx: String?,
    val middleIdxFirst: String?,
    val middleIdxSecond: String?,
    val bottomIdx: String?,
    val klineType: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * Any field may be null; it is written as null and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(typeName)
        parcel.writeString(type)
        parcel.writeString(topIdx)
        parcel.writeString(middleIdxFirst)
        parcel.writeString(middleIdxSecond)
        parcel.writeString(bottomIdx)
        parcel.writeString(klineType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MinuteHotKeys> {
        override fun createFromParcel(parcel: Parcel): MinuteHotKeys {
            return MinuteHotKeys(parcel)
        }

        override fun newArray(size: Int): Array<MinuteHotKeys?> {
            return arrayOfNulls(size)
        }
    }

}
