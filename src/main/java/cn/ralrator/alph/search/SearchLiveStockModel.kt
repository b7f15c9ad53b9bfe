/*
 * Holds one search-result stock with its follow and check flags and carries it across Parcel
 * boundaries. The Parcel constructor reads fields in the exact order that writeToParcel writes
 * them, and booleans are stored as 1 or 0.
 */
package cn.ralrator.alph.search

import android.os.Parcel
import android.os.Parcelable

/**
 * @Title: SearchLiveStockModel
 * @Package cn.ralrator.alph.search
 */
class SearchLiveStockModel(
    var isThreeDay: Boolean,
    var liked: String?,
    val stockCode: String?,
    val stockName: String?,
    val transactionInfo: String?,
    var isChecked: Boolean
) : Parcelable {

    companion object {
        /**
         * The liked value that marks a stock as followed.
         */
        const val LIKE_YES = "1"
        @JvmField
        val CREATOR: Parcelable.Creator<SearchLiveStockModel> = object : Parcelable.Creator<SearchLiveStockModel> {
            override fun createFromParcel(source: Parcel): SearchLiveStockModel = SearchLiveStockModel(source)
            override fun newArray(size: Int): Array<SearchLiveStockModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Any int other than 1 reads back as false, so the two boolean slots must stay first and last
     * to match writeToParcel.
     */
    constructor(source: Parcel) : this(
        1 == source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if (isThreeDay) 1 else 0))
        dest.writeString(liked)
        dest.writeString(stockCode)
        dest.writeString(stockName)
        dest.writeString(transactionInfo)
        dest.writeInt((if (isChecked) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when liked equals "1"; null or any other value counts as not followed.
     */
    fun isConcerned(): Boolean {
        return liked == LIKE_YES
    }
}
