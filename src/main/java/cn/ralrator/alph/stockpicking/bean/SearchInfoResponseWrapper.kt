/*
 * Wraps one optional SearchInfoResponse so the whole reply can be parcelled as a single nested
 * Parcelable.
 */
package cn.ralrator.alph.stockpicking.bean

import android.os.Parcel
import android.os.Parcelable

class SearchInfoResponseWrapper(
        val response:SearchInfoResponse?
):Parcelable{
    /**
     * readParcelable uses SearchInfoResponse's class loader to rebuild the inner object, which in
     * turn rebuilds its rows through SearchInfo.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SearchInfoResponse::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(response, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchInfoResponseWrapper> {
        override fun createFromParcel(parcel: Parcel): SearchInfoResponseWrapper {
            return SearchInfoResponseWrapper(parcel)
        }

        override fun newArray(size: Int): Array<SearchInfoResponseWrapper?> {
            return arrayOfNulls(size)
        }
    }

}
