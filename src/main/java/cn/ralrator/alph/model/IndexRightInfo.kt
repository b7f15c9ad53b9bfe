/*
 * Packs a type, an integer access flag and five optional strings into a Parcel and restores them
 * through the secondary constructor, which the CREATOR companion calls. Both sides must keep the
 * same field order, with the integer in second position.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 类描述：指数权限信息bean
 */

class IndexRightInfo(val type: String?, val hasRight: Int, val propagandaUrl: String?, val name: String?, val contractUrl: String?, val protocolUrl: String?, val webTitle: String?) : Parcelable {
    /**
     * hasRight is read with readInt to match writeInt; reading it with any other type would
     * misalign every later string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(hasRight)
        parcel.writeString(propagandaUrl)
        parcel.writeString(name)
        parcel.writeString(contractUrl)
        parcel.writeString(protocolUrl)
        parcel.writeString(webTitle)
    }

    companion object CREATOR : Parcelable.Creator<IndexRightInfo> {

        override fun createFromParcel(parcel: Parcel): IndexRightInfo {
            return IndexRightInfo(parcel)
        }

        override fun newArray(size: Int): Array<IndexRightInfo?> {
            return arrayOfNulls(size)
        }
    }
}
