/*
 * Round-trips an IndexSelectInitResponse through a Parcel: the primary constructor takes a
 * non-null response, and CREATOR rebuilds wrappers through the Parcel constructor.
 */
package cn.ralrator.alph.responsewrapper

import android.os.Parcel
import android.os.Parcelable
import cn.ralrator.alph.response.IndexSelectInitResponse

class IndexSelectInitResponseWrapper(val response:IndexSelectInitResponse): Parcelable {
    /**
     * Reads the single field written by writeToParcel, resolving its stored class name with
     * IndexSelectInitResponse's class loader.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(IndexSelectInitResponse::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(response, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IndexSelectInitResponseWrapper> {
        override fun createFromParcel(parcel: Parcel): IndexSelectInitResponseWrapper {
            return IndexSelectInitResponseWrapper(parcel)
        }

        /**
         * Arrays made by the creator start with every slot null.
         */
        override fun newArray(size: Int): Array<IndexSelectInitResponseWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
