/*
 * Makes a triple of optional strings Parcelable so it can be nested in IndexSelectModel's typed
 * list; the CREATOR companion delegates to the parcel constructor.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 类描述：选股相关content
 */

class IndexSelectContent(val typeName: String?, val condition: String?, val selected: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads typeName, condition and selected in the same order writeToParcel writes them; any
     * reordering mixes up the values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(typeName)
        parcel.writeString(condition)
        parcel.writeString(selected)
    }

    companion object CREATOR : Parcelable.Creator<IndexSelectContent> {

        override fun createFromParcel(parcel: Parcel): IndexSelectContent {
            return IndexSelectContent(parcel)
        }

        override fun newArray(size: Int): Array<IndexSelectContent?> {
            return arrayOfNulls(size)
        }
    }
}
