/*
 * Carries a status and a list of IndexRightInfo entries through a Parcel. writeToParcel writes the
 * status and then the typed list. The Parcel constructor reads both back in that order and hands
 * them to the primary constructor.
 */
package cn.ralrator.alph.response

import android.os.Parcel
import android.os.Parcelable

import cn.ralrator.alph.model.IndexRightInfo
import cn.ralrator.alph.model.ResponseStatus

/**
 * 投资指数应答
 */
class IndexRightResponse : Parcelable {

    constructor(responseStatus: ResponseStatus?, content: ArrayList<IndexRightInfo>) {
        this.responseStatus = responseStatus
        this.content = content
    }

    constructor(parcel: Parcel) : this(
            parcel.readParcelable(ResponseStatus::class.java.classLoader),
            parcel.createTypedArrayList(IndexRightInfo)) {
    }

    val responseStatus: ResponseStatus?

    var content: ArrayList<IndexRightInfo> = ArrayList()


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(responseStatus, flags)
        // writeTypedList writes the size and then each element's own data without its class name,
        // so the reader has to name IndexRightInfo's creator explicitly.
        parcel.writeTypedList(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IndexRightResponse> {
        override fun createFromParcel(parcel: Parcel): IndexRightResponse {
            return IndexRightResponse(parcel)
        }

        override fun newArray(size: Int): Array<IndexRightResponse?> {
            return arrayOfNulls(size)
        }
    }

}
