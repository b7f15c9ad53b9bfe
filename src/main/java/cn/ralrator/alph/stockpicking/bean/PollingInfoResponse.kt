/*
 * Carries a polling result, a status plus a list of SearchInfo rows, across Android Parcel
 * boundaries. The Parcel constructor must read values in the same order writeToParcel writes them:
 * the status first, then the list.
 */
package cn.ralrator.alph.stockpicking.bean

import android.os.Parcel
import android.os.Parcelable

import cn.ralrator.alph.model.ResponseStatus

class PollingInfoResponse(
        val responseStatus: ResponseStatus?,
        val result: ArrayList<SearchInfo>?
):Parcelable {

    /**
     * If writeTypedList was given a null list, createTypedArrayList returns null here rather than
     * an empty list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(ResponseStatus::class.java.classLoader),
            parcel.createTypedArrayList(SearchInfo.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(responseStatus, flags)
        parcel.writeTypedList(result)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PollingInfoResponse> {
        override fun createFromParcel(parcel: Parcel): PollingInfoResponse {
            return PollingInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<PollingInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

}
