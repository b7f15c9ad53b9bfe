/*
 * Carries one ranked stock entry of five nullable strings and lets Android pass it between
 * components as a Parcelable, writing and reading the fields in one fixed order.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

data class Data(
    val rank: String?,
    val showTypeScore: String?,
    val stockCode: String?,
    val stockName: String?,
    val totalRank: String?
) : Parcelable{
    /**
     * Reads back in exactly the order writeToParcel writes; reordering either side shifts every
     * value into the wrong field.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(rank)
        writeString(showTypeScore)
        writeString(stockCode)
        writeString(stockName)
        writeString(totalRank)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
            override fun createFromParcel(source: Parcel): Data = Data(source)
            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }
    }
}
