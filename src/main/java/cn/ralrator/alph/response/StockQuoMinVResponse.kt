/*
 * Combines a response status, a safe-line response and a minute quote response into one Parcelable
 * so they travel together. writeToParcel writes the three parts as nested parcelables in a fixed
 * order. The Parcel constructor reads them back in that order before passing them to the primary
 * constructor.
 */
package cn.ralrator.alph.response

import android.os.Parcel
import android.os.Parcelable

import cn.ralrator.alph.model.ResponseStatus

class StockQuoMinVResponse : Parcelable {
    val responseStatus: ResponseStatus?
    val safeline: StockSafeResponse?
    val minQuoteDate: StockQuoMinResponse?

    constructor(responseStatus: ResponseStatus?, safeline: StockSafeResponse?,
                minQuoteDate: StockQuoMinResponse?) {
        this.responseStatus = responseStatus
        this.safeline = safeline
        this.minQuoteDate = minQuoteDate
    }

    constructor(parcel: Parcel) : this(
            parcel.readParcelable(ResponseStatus::class.java.classLoader),
            parcel.readParcelable(StockSafeResponse::class.java.classLoader),
            parcel.readParcelable(StockQuoMinVResponse::class.java.classLoader)) {
    }

    /**
     * writeParcelable stores each object's class name ahead of its data so the reader can find its
     * creator. A null part is written as a null name and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(responseStatus, flags)
        parcel.writeParcelable(safeline, flags)
        parcel.writeParcelable(minQuoteDate, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StockQuoMinVResponse> {
        override fun createFromParcel(parcel: Parcel): StockQuoMinVResponse {
            return StockQuoMinVResponse(parcel)
        }

        override fun newArray(size: Int): Array<StockQuoMinVResponse?> {
            return arrayOfNulls(size)
        }
    }
}
