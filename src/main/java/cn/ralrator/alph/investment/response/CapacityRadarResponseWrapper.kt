/*
 * Wraps a nullable CapacityRadarResponse in a hand-written Parcelable. writeToParcel writes the
 * single field with writeParcelable, and the Parcel constructor reads it back with readParcelable
 * using the response class's loader, so both sides must stay in step; CREATOR lets Android rebuild
 * wrappers.
 */
package cn.ralrator.alph.investment.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 封装实现Parcelable
 */
class CapacityRadarResponseWrapper : Parcelable {

    val response: CapacityRadarResponse?

    constructor(response: CapacityRadarResponse?) {
        this.response = response
    }

    constructor(parcel: Parcel) : this(
            parcel.readParcelable<CapacityRadarResponse>(CapacityRadarResponse::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null response is written as a null marker and reads back as null.
        parcel.writeParcelable(response, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CapacityRadarResponseWrapper> {
        override fun createFromParcel(parcel: Parcel): CapacityRadarResponseWrapper {
            return CapacityRadarResponseWrapper(parcel)
        }

        override fun newArray(size: Int): Array<CapacityRadarResponseWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
