/*
 * Parcelable pair of a chart type code and an optional display name, rebuilt through the secondary
 * Parcel constructor.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

class KLineShowModel(val type: String, val typeName: String?) : Parcelable {
    /**
     * The non-null assertion on the first read holds because writeToParcel always writes the
     * non-null type before the nullable typeName.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(typeName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KLineShowModel> {
        override fun createFromParcel(parcel: Parcel): KLineShowModel {
            return KLineShowModel(parcel)
        }

        override fun newArray(size: Int): Array<KLineShowModel?> {
            return arrayOfNulls(size)
        }
    }

}
