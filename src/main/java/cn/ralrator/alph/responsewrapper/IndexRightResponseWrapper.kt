/*
 * Round-trips a nullable IndexRightResponse through a Parcel, with CREATOR building each wrapper
 * through the Parcel constructor so it reads exactly what writeToParcel wrote.
 */
package cn.ralrator.alph.responsewrapper

import android.os.Parcel
import android.os.Parcelable
import cn.ralrator.alph.response.IndexRightResponse

class IndexRightResponseWrapper(val response: IndexRightResponse?):Parcelable {

    /**
     * Reads the one field with IndexRightResponse's class loader so the class name stored by
     * writeParcelable can be resolved, and a written null stays null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(IndexRightResponse::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(response, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IndexRightResponseWrapper> {
        override fun createFromParcel(parcel: Parcel): IndexRightResponseWrapper {
            return IndexRightResponseWrapper(parcel)
        }

        override fun newArray(size: Int): Array<IndexRightResponseWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
