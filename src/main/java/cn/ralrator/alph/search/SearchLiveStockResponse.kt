/*
 * Carries a search result's status and stock list through a Parcel. The status is written as a
 * nested Parcelable, and the stocks as a typed list that SearchLiveStockModel.CREATOR rebuilds
 * item by item.
 */
package cn.ralrator.alph.search

import android.os.Parcel
import android.os.Parcelable
import cn.ralrator.alph.model.ResponseStatus

/**
 * @Title: SearchLiveStockResponse
 * @Package cn.ralrator.alph.search
 */
class SearchLiveStockResponse(val responseStatus: ResponseStatus?, val stocks: ArrayList<SearchLiveStockModel>?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchLiveStockResponse> =
            object : Parcelable.Creator<SearchLiveStockResponse> {
                override fun createFromParcel(source: Parcel): SearchLiveStockResponse =
                    SearchLiveStockResponse(source)

                override fun newArray(size: Int): Array<SearchLiveStockResponse?> = arrayOfNulls(size)
            }
    }

    /**
     * Reads must follow the write order in writeToParcel. A null list written by writeTypedList
     * comes back as null from createTypedArrayList.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<ResponseStatus>(ResponseStatus::class.java.classLoader),
        source.createTypedArrayList(SearchLiveStockModel.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(responseStatus, 0)
        dest.writeTypedList(stocks)
    }

    override fun describeContents(): Int {
        return 0
    }

}
