/*
 * Bundles a title, a list of IndexSelectContent items and three optional strings, and round-trips
 * them through a Parcel, writing the nested items as a typed list.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 类描述：选股bean
 */

class IndexSelectModel(val title: String?, val content: ArrayList<IndexSelectContent>?, val url: String?, val advise: String?, val webTitle: String?) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createTypedArrayList(IndexSelectContent),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Must stay second, matching the createTypedArrayList read in the parcel constructor.
        parcel.writeTypedList(content)
        parcel.writeString(url)
        parcel.writeString(advise)
        parcel.writeString(webTitle)
    }

    companion object CREATOR : Parcelable.Creator<IndexSelectModel> {
        override fun createFromParcel(parcel: Parcel): IndexSelectModel {
            return IndexSelectModel(parcel)
        }

        override fun newArray(size: Int): Array<IndexSelectModel?> {
            return arrayOfNulls(size)
        }
    }
}
