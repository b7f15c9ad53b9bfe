/*
 * Carries one header entry (access flag, type, content, icon, title, links and label) between
 * Android components as a Parcelable. The secondary constructor reads the parcel and writeToParcel
 * writes it, both in the same positional order: hasRight, eight strings, then label. The CREATOR
 * companion hands each parcel to that constructor.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

class StockHeaderModel(
    val hasRight: Int,
    val type: String?,
    val content: String?,
    val icon: String?,
    val title: String?,
    val url: String?,
    val webTitle: String?,
    val protocolUrl: String?,
    val contractUrl: String?,
    val label: Int
) : Parcelable {
    /**
     * Reads by position, so each read must match writeToParcel in type and order; swapping url and
     * webTitle here would exchange their values after a round trip.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()) {
    }

    /**
     * A new field needs a write here and a read at the same position in the parcel constructor, or
     * every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hasRight)
        parcel.writeString(type)
        parcel.writeString(content)
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(webTitle)
        parcel.writeString(protocolUrl)
        parcel.writeString(contractUrl)
        parcel.writeInt(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<StockHeaderModel> {
        override fun createFromParcel(parcel: Parcel): StockHeaderModel {
            return StockHeaderModel(parcel)
        }

        override fun newArray(size: Int): Array<StockHeaderModel?> {
            return arrayOfNulls(size)
        }
    }
}
