/*
 * Carries an option-history response through a Parcel, for example inside a Bundle. The wrapper
 * holds one RobotOptionHistory, which holds status, page number, title, header strings and a list
 * of OptionItem rows. Each class writes its fields in a fixed order and its Parcel constructor
 * reads them back in that same order, so adding or reordering a field means changing both sides
 * together.
 */
package cn.ralrator.alph.activity.positionSystem

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import cn.ralrator.alph.model.ResponseStatus
import cn.ralrator.alph.utils.MathUtil

class PositionStockDetailOptionHistoryWrapper(val response: RobotOptionHistory?) : Parcelable {
    /**
     * The class loader of RobotOptionHistory lets readParcelable find that class's CREATOR. A null
     * response written by writeToParcel comes back as null.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<RobotOptionHistory>(RobotOptionHistory::class!!.java!!.getClassLoader())
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(response, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PositionStockDetailOptionHistoryWrapper> = object : Parcelable.Creator<PositionStockDetailOptionHistoryWrapper> {
            override fun createFromParcel(source: Parcel): PositionStockDetailOptionHistoryWrapper = PositionStockDetailOptionHistoryWrapper(source)
            override fun newArray(size: Int): Array<PositionStockDetailOptionHistoryWrapper?> = arrayOfNulls(size)
        }
    }

    class RobotOptionHistory(val responseStatus: ResponseStatus?, val pageNum: Int, val title: String?, val recordHead: Array<String>?, val operationRecord: List<OptionItem>?) : Parcelable {
        /**
         * Reads status, page number, title, header array and row list in the exact order
         * writeToParcel writes them. Any mismatch would shift every later field.
         */
        constructor(source: Parcel) : this(
                source.readParcelable<ResponseStatus>(ResponseStatus::class!!.java!!.getClassLoader()),
                source.readInt(),
                source.readString(),
                source.createStringArray(),
                source.createTypedArrayList(OptionItem.CREATOR)
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeParcelable(responseStatus, 0)
            writeInt(pageNum)
            writeString(title)
            writeStringArray(recordHead)
            // writeTypedList and createTypedArrayList pair up through OptionItem.CREATOR. A null
            // list or a null header array is written as length -1 and read back as null.
            writeTypedList(operationRecord)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RobotOptionHistory> = object : Parcelable.Creator<RobotOptionHistory> {
                override fun createFromParcel(source: Parcel): RobotOptionHistory = RobotOptionHistory(source)
                override fun newArray(size: Int): Array<RobotOptionHistory?> = arrayOfNulls(size)
            }
        }
    }

    class OptionItem(val tradeDate: String?, val holdInfo: String?, val holdInfoType: Int, val buyPrice: String?, val operation: String?, val operationType: Int,
                     val depotPosition: String?, val depotPositionType: Int, val netValue: String?, val profit: String?) : Parcelable {
        /**
         * Maps holdInfoType to a text colour: 1, 2 and 3 each pick their own colour, and any other
         * value keeps the default. For example, holdInfoType 2 gives #8296b1.
         */
        val holdInfoTextColor: Int
            get() {
                var color = "#fc4de1"
                when (holdInfoType) {
                    1 ->
                        color = "#ff4240"
                    2 ->
                        color = "#8296b1"
                    3 ->
                        color = "#5fa6fd"
                    else -> {
                    }
                }
                return Color.parseColor(color)
            }

        /**
         * Uses the same type codes as holdInfoTextColor, but for the tint behind the label. Type 3
         * gives #f4f9ff, while type 0 or 7 falls back to #fff6fe.
         */
        val holdInfoBgColor: Int
            get() {
                var color = "#fff6fe"
                when (holdInfoType) {
                    1 ->
                        color = "#fff4f4"
                    2 ->
                        color = "#e9eef5"
                    3 ->
                        color = "#f4f9ff"
                    else -> {
                    }
                }
                return Color.parseColor(color)
            }

        /**
         * Compares net value against 1. "1.05" gives COLOR_UP, "0.98" gives COLOR_DOWN, and
         * exactly "1" or a null value gives COLOR_BALANCE.
         */
        val netValueTextColor: Int
            get() {
                // A null value counts as 1.0. A non-numeric string makes parseDouble throw
                // NumberFormatException.
                val value = if (netValue != null) java.lang.Double.parseDouble(netValue!!) else 1.0
                return if (value > 1) {
                    MathUtil.COLOR_UP
                } else if (value < 1) {
                    MathUtil.COLOR_DOWN
                } else {
                    MathUtil.COLOR_BALANCE
                }
            }


        /**
         * Makes ten reads in the same order as writeToParcel: strings for the text fields and ints
         * for the three type codes.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(tradeDate)
            writeString(holdInfo)
            writeInt(holdInfoType)
            writeString(buyPrice)
            writeString(operation)
            writeInt(operationType)
            writeString(depotPosition)
            writeInt(depotPositionType)
            writeString(netValue)
            writeString(profit)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OptionItem> = object : Parcelable.Creator<OptionItem> {
                override fun createFromParcel(source: Parcel): OptionItem = OptionItem(source)
                override fun newArray(size: Int): Array<OptionItem?> = arrayOfNulls(size)
            }
        }


    }

}
