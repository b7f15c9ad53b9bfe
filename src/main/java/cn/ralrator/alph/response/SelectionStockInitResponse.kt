/*
 * Gathers the starting data for the selection screen: status, trade date, access flag, several
 * URLs and titles, a list of SelectionPool entries and a trade-time flag. Every field is mutable
 * and has a default. createFromParcel therefore starts from an empty instance and fills each field
 * in the order writeToParcel wrote it. The pool list relies on SelectionPool's own CREATOR for its
 * elements.
 */
package cn.ralrator.alph.response

import android.os.Parcel
import android.os.Parcelable

import cn.ralrator.alph.model.ResponseStatus

/**
 * 精选股初始数据应答
 */
class SelectionStockInitResponse : Parcelable {

    var responseStatus: ResponseStatus? = null
    var tradeDate: String? = ""

    var hasRight: Int = 0
    var url: String? = ""
    var contractUrl: String? = ""
    var welcomes: String? = ""
    var webTitle: String? = ""
    var contractTitle: String? = ""
    var poolInfo: ArrayList<SelectionPool>? = null

    var protocolUrl: String? = ""
    /**
     * Nullable, so it goes through writeValue, which stores a type tag and accepts null, rather
     * than through a primitive write.
     */
    var isTradeTime: Boolean? = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(responseStatus, flags)
        dest.writeString(tradeDate)
        dest.writeInt(hasRight)
        dest.writeString(url)
        dest.writeString(contractUrl)
        dest.writeString(welcomes)
        dest.writeString(webTitle)
        dest.writeString(contractTitle)
        // A null poolInfo is written as a length of -1, and createTypedArrayList turns that back
        // into null. This keeps null and empty lists distinct.
        dest.writeTypedList(poolInfo)
        dest.writeString(protocolUrl)
        dest.writeValue(isTradeTime)
    }

    companion object CREATOR : Parcelable.Creator<SelectionStockInitResponse> {
        override fun createFromParcel(parcel: Parcel): SelectionStockInitResponse {
            val selectionStockInitResponse = SelectionStockInitResponse()
            selectionStockInitResponse.responseStatus = parcel.readParcelable(ResponseStatus::class.java.classLoader)
            selectionStockInitResponse.tradeDate = parcel.readString()
            selectionStockInitResponse.hasRight = parcel.readInt()
            selectionStockInitResponse.url = parcel.readString()
            selectionStockInitResponse.contractUrl = parcel.readString()
            selectionStockInitResponse.welcomes = parcel.readString()
            selectionStockInitResponse.webTitle = parcel.readString()
            selectionStockInitResponse.contractTitle = parcel.readString()
            selectionStockInitResponse.poolInfo = parcel.createTypedArrayList(SelectionPool)
            selectionStockInitResponse.protocolUrl = parcel.readString()
            // readValue returns Any?, and the safe cast below leaves isTradeTime null when null
            // was written instead of throwing.
            var bool = parcel.readValue(Boolean::class.java.classLoader)
            selectionStockInitResponse.isTradeTime = bool as? Boolean
            return selectionStockInitResponse
        }

        override fun newArray(size: Int): Array<SelectionStockInitResponse?> {
            return arrayOfNulls(size)
        }
    }

}
