/*
 * Carries a generic server reply, a status plus BaseModel content, and makes it parcelable. Only
 * responseStatus is written and read back, so content is always null on an instance rebuilt from a
 * Parcel.
 */
package cn.ralrator.alph.response

import android.os.Parcel
import android.os.Parcelable

import cn.ralrator.alph.model.BaseModel
import cn.ralrator.alph.model.ResponseStatus

class BaseResponse() : Parcelable {
    var responseStatus: ResponseStatus? = null
    var content: BaseModel? = null

    constructor(parcel: Parcel) : this() {
        responseStatus = parcel.readParcelable(ResponseStatus::class.java.classLoader)
    }

    /**
     * Writes only responseStatus, matching the single read in the Parcel constructor. Any field
     * added here needs a read at the same position there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(responseStatus, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseResponse> {
        override fun createFromParcel(parcel: Parcel): BaseResponse {
            return BaseResponse(parcel)
        }

        override fun newArray(size: Int): Array<BaseResponse?> {
            return arrayOfNulls(size)
        }
    }
}
