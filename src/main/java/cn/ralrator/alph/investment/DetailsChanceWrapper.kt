/*
 * Parcelable holders let the concept opportunity response travel inside a Bundle. The wrapper
 * carries one nullable response. The response carries a status, a page number kept as a string and
 * a list of items, and each item is a flat set of nullable strings. Every parcel constructor reads
 * fields in exactly the order its writeToParcel writes them, so adding, removing or reordering a
 * field means changing both together.
 */
package cn.ralrator.alph.investment

import android.os.Parcel
import android.os.Parcelable

import cn.ralrator.alph.model.ResponseStatus

internal class DetailsChanceWrapper(val response: DetailsChanceResponse?) : Parcelable {
    /**
     * A null response round-trips as null, because writeParcelable records a null marker that
     * readParcelable turns back into null.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<DetailsChanceResponse>(DetailsChanceResponse::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(response, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsChanceWrapper> = object : Parcelable.Creator<DetailsChanceWrapper> {
            override fun createFromParcel(source: Parcel): DetailsChanceWrapper = DetailsChanceWrapper(source)
            // newArray only allocates an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<DetailsChanceWrapper?> = arrayOfNulls(size)
        }
    }

    internal class DetailsChanceResponse(
            val responseStatus: ResponseStatus?,
            val pageNum: String?,
            val stockList: MutableList<ChanceItem>?
    ) : Parcelable {
        /**
         * Read order matches writeToParcel: status, page number, then the item list.
         * writeTypedList writes a null list as a marker, and createTypedArrayList reads it back as
         * null.
         */
        constructor(source: Parcel) : this(
                source.readParcelable<ResponseStatus>(ResponseStatus::class.java.classLoader),
                source.readString(),
                source.createTypedArrayList(ChanceItem.CREATOR)
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeParcelable(responseStatus, 0)
            writeString(pageNum)
            writeTypedList(stockList)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DetailsChanceResponse> = object : Parcelable.Creator<DetailsChanceResponse> {
                override fun createFromParcel(source: Parcel): DetailsChanceResponse = DetailsChanceResponse(source)
                override fun newArray(size: Int): Array<DetailsChanceResponse?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * One opportunity row. hasRight decides which header, lock caption and icon the adapter shows,
     * and stockCodeHidden is the code shown when the user lacks the right.
     */
    internal class ChanceItem(
            /*
            value
            0	        无权查看，需要提示用户签约或登陆开通
            1	        有权查看，可以正常查看数据
            2	        代表没有合约，需要提示签约
            */
            val hasRight: String?,
            val stockCode: String?,
            val stockCodeHidden: String?,
            val stockName: String?,
            val type: String?,
            val labelName: String?,
            val labelValue: String?,
            val stockDesc: String?,
            val signalDesc: String?,
            val days: String?,
            val winRate: String?,
            val imgUrl: String?,
            val yieldRate: String?,
            val contractUrl: String?,
            val protocolUrl: String?,
            val webTitle: String?,
            val promotionUrl: String?

    ) : Parcelable {
        /**
         * True only for the exact string "1"; "0", "2", null and any other value all count as no
         * right.
         */
        fun isHasRight() = "1" == hasRight

        /**
         * Seventeen readString calls run in the same order as the constructor parameters and the
         * writes below. A mismatch would shift every later field into the wrong property.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun describeContents() = 0

        /**
         * Keep this order in step with the parcel constructor above.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(hasRight)
            writeString(stockCode)
            writeString(stockCodeHidden)
            writeString(stockName)
            writeString(type)
            writeString(labelName)
            writeString(labelValue)
            writeString(stockDesc)
            writeString(signalDesc)
            writeString(days)
            writeString(winRate)
            writeString(imgUrl)
            writeString(yieldRate)
            writeString(contractUrl)
            writeString(protocolUrl)
            writeString(webTitle)
            writeString(promotionUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChanceItem> = object : Parcelable.Creator<ChanceItem> {
                override fun createFromParcel(source: Parcel): ChanceItem = ChanceItem(source)
                override fun newArray(size: Int): Array<ChanceItem?> = arrayOfNulls(size)
            }
        }
    }
}
