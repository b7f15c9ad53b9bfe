/*
 * Carries a stock pool response between Android components by flattening it into a Parcel and
 * rebuilding it. The outer wrapper holds one PositionStockPool, and that pool holds header
 * columns, pool items and a table of StockPoolData rows. Each class writes its fields in a fixed
 * order in writeToParcel, and its Parcel constructor reads them back in that same order. Android
 * rebuilds each object through the CREATOR in its companion.
 */
package cn.ralrator.alph.activity.positionSystem

import android.os.Parcel
import android.os.Parcelable
import cn.ralrator.alph.model.CommunityModel
import cn.ralrator.alph.model.ResponseStatus

/**
 * @path cn.ralrator.alph.activity.positionSystem.PositionStockPoolWrapper
 */
class PositionStockPoolWrapper(
        val response: PositionStockPool?
) : Parcelable {

    data class PositionStockPool(
            val responseStatus: ResponseStatus?,
            val community: CommunityModel?,
            val title: String?,
            val dataUpdateDate: String?,
            val stockpool: MutableList<StockPoolItem?>?,
            val tutorialUrl: String?,
            val dataUpdateTime: String?,
            val declare: String?,
            val headInfo: MutableList<StockPoolHead?>?,
            val stockList: MutableList<Array<StockPoolData>>?
    ): Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them, so a field added, removed
         * or moved in one must be changed the same way in the other, or later fields are misread.
         */
        constructor(source: Parcel) : this(
                source.readParcelable<ResponseStatus>(ResponseStatus::class.java.classLoader),
                source.readParcelable<CommunityModel>(CommunityModel::class.java.classLoader),
                source.readString(),
                source.readString(),
                source.createTypedArrayList(StockPoolItem.CREATOR),
                source.readString(),
                source.readString(),
                source.readString(),
                source.createTypedArrayList(StockPoolHead.CREATOR),
                // Each row comes back as a plain Parcelable array and is copied into a typed one.
                ArrayList<Any?>().apply {
                    // readList gives each row back as a generic array, not an
                    // Array<StockPoolData>, so every row is cast element by element into a typed
                    // array. For example, two rows of three cells come back as two arrays of size
                    // 3. Because this builds a new ArrayList every time, a null stockList comes
                    // back as an empty list, not null.
                    source.readList(this, StockPoolData::class.java.classLoader)
                }.mapTo(ArrayList()) { row -> (row as Array<*>).map { it as StockPoolData }.toTypedArray() }
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // Nested objects are written with their class name, which lets readParcelable on the
            // other side find the matching CREATOR.
            writeParcelable(responseStatus, 0)
            writeParcelable(community, 0)
            writeString(title)
            writeString(dataUpdateDate)
            writeTypedList(stockpool)
            writeString(tutorialUrl)
            writeString(dataUpdateTime)
            writeString(declare)
            writeTypedList(headInfo)
            // Each row is a Parcelable array, so it is written as a generic value. That is why the
            // constructor needs the cast-and-copy step for stockList.
            writeList(stockList)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PositionStockPool> = object : Parcelable.Creator<PositionStockPool> {
                override fun createFromParcel(source: Parcel): PositionStockPool = PositionStockPool(source)
                override fun newArray(size: Int): Array<PositionStockPool?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * One column header of the stock table. Its two ints are copied unchanged through the parcel.
     */
    data class StockPoolHead(
            val text: String?,
            val sort: Int,
            val sortType: Int
    ): Parcelable {
        constructor(source: Parcel) : this(
                source.readString(),
                source.readInt(),
                source.readInt()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(text)
            writeInt(sort)
            writeInt(sortType)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StockPoolHead> = object : Parcelable.Creator<StockPoolHead> {
                override fun createFromParcel(source: Parcel): StockPoolHead = StockPoolHead(source)
                override fun newArray(size: Int): Array<StockPoolHead?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * One cell of a stock table row. Its sortType is the only field that is not nullable.
     */
    data class StockPoolData(
            val stockCode: String?,
            val stockName: String?,
            val sortType: Int,
            val tradingStatus: String?,
            val value: String?,
            val message: String?,
            val color: String?
    ): Parcelable {
        /**
         * Seven reads in the order writeToParcel writes them: two strings, one int, then four
         * strings.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(stockCode)
            writeString(stockName)
            writeInt(sortType)
            writeString(tradingStatus)
            writeString(value)
            writeString(message)
            writeString(color)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StockPoolData> = object : Parcelable.Creator<StockPoolData> {
                override fun createFromParcel(source: Parcel): StockPoolData = StockPoolData(source)
                override fun newArray(size: Int): Array<StockPoolData?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the PositionStockPool class loader so the nested pool can be found when it is rebuilt.
     * A null response written by writeParcelable reads back as null.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<PositionStockPool>(PositionStockPool::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(response, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PositionStockPoolWrapper> = object : Parcelable.Creator<PositionStockPoolWrapper> {
            override fun createFromParcel(source: Parcel): PositionStockPoolWrapper = PositionStockPoolWrapper(source)
            override fun newArray(size: Int): Array<PositionStockPoolWrapper?> = arrayOfNulls(size)
        }
    }
}
