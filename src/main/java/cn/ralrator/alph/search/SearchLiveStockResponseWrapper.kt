/*
 * Wraps one SearchLiveStockResponse so it can be passed around as a single Parcelable. The
 * response, which may be null, is written as a nested Parcelable and read back using its own class
 * loader.
 */
package cn.ralrator.alph.search

import android.os.Parcel
import android.os.Parcelable

/**
 * @Title: SearchLiveStockResponseWrapper
 * @Package cn.ralrator.alph.search
 * @Description: 实时搜索股票Response包装类
 */
class SearchLiveStockResponseWrapper(val response: SearchLiveStockResponse?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchLiveStockResponseWrapper> =
            object : Parcelable.Creator<SearchLiveStockResponseWrapper> {
                override fun createFromParcel(source: Parcel): SearchLiveStockResponseWrapper =
                    SearchLiveStockResponseWrapper(source)

                override fun newArray(size: Int): Array<SearchLiveStockResponseWrapper?> = arrayOfNulls(size)
            }
    }

    /**
     * Passing SearchLiveStockResponse's class loader lets readParcelable find that class's CREATOR
     * when unparcelling.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<SearchLiveStockResponse>(SearchLiveStockResponse::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(response, 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
