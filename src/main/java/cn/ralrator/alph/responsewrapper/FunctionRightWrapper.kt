/*
 * Parcels a nullable FunctionResponse: writeToParcel writes the one field, and CREATOR hands the
 * Parcel to the secondary constructor, which reads it back.
 */
package cn.ralrator.alph.responsewrapper

import android.os.Parcel
import android.os.Parcelable
import cn.ralrator.alph.response.FunctionResponse

class FunctionRightWrapper(val response: FunctionResponse?) : Parcelable {

    /**
     * Reads the field from the same position where writeToParcel wrote it, using
     * FunctionResponse's class loader to resolve the stored class.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(FunctionResponse::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(response, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FunctionRightWrapper> {
        override fun createFromParcel(parcel: Parcel): FunctionRightWrapper {
            return FunctionRightWrapper(parcel)
        }

        override fun newArray(size: Int): Array<FunctionRightWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
