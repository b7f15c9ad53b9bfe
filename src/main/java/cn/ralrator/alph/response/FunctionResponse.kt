/*
 * Carries a status and a list of IndexRightInfo function rights between Android components via
 * Parcel. The Parcel constructor reads the status and then the typed list, mirroring
 * writeToParcel. The list is rebuilt through IndexRightInfo.CREATOR.
 */
package cn.ralrator.alph.response

import android.os.Parcel
import android.os.Parcelable

import cn.ralrator.alph.model.IndexRightInfo
import cn.ralrator.alph.model.ResponseStatus

class FunctionResponse(
        val responseStatus: ResponseStatus?,
        var functionRights: ArrayList<IndexRightInfo>
) : Parcelable {
    /**
     * The read order must match writeToParcel: the parcelable status first, then the typed list
     * written by writeTypedList.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(ResponseStatus::class.java.classLoader),
            parcel.createTypedArrayList(IndexRightInfo.CREATOR)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(responseStatus, flags)
        parcel.writeTypedList(functionRights)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FunctionResponse> {
        override fun createFromParcel(parcel: Parcel): FunctionResponse {
            return FunctionResponse(parcel)
        }

        override fun newArray(size: Int): Array<FunctionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
