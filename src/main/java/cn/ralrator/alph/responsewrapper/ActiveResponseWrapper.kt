/*
 * Wraps one nullable ActiveResponse in its own Parcelable so it can be passed through a Parcel and
 * rebuilt on the other side.
 */
package cn.ralrator.alph.responsewrapper

import android.os.Parcel
import android.os.Parcelable

import cn.ralrator.alph.response.ActiveResponse

class ActiveResponseWrapper : Parcelable {

    var response: ActiveResponse? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The response is written as one nested parcelable, so createFromParcel must read exactly
        // one back in the same order.
        parcel.writeParcelable(response, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActiveResponseWrapper> {
        override fun createFromParcel(parcel: Parcel): ActiveResponseWrapper {
            return ActiveResponseWrapper().apply {
                // A null written here reads back as null.
                response = parcel.readParcelable(ActiveResponse::class.java.classLoader)
            }
        }

        override fun newArray(size: Int): Array<ActiveResponseWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
