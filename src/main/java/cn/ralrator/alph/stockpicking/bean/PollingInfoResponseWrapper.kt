/*
 * Wraps one optional PollingInfoResponse so it can be parcelled as a single nested Parcelable; a
 * null response comes back as null.
 */
package cn.ralrator.alph.stockpicking.bean

import android.os.Parcel
import android.os.Parcelable

class PollingInfoResponseWrapper(
        val response: PollingInfoResponse?):Parcelable {

    /**
     * Passing PollingInfoResponse's class loader lets readParcelable find that class when it
     * rebuilds the inner object.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(PollingInfoResponse::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(response, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PollingInfoResponseWrapper> {
        override fun createFromParcel(parcel: Parcel): PollingInfoResponseWrapper {
            return PollingInfoResponseWrapper(parcel)
        }

        override fun newArray(size: Int): Array<PollingInfoResponseWrapper?> {
            return arrayOfNulls(size)
        }
    }

}
