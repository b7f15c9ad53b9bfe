/*
 * Parcelable row of type, name and image URL, serialized by hand: the parcel constructor reads
 * three strings in the order writeToParcel writes them.
 */
package cn.ralrator.alph.investment.response

import android.os.Parcel
import android.os.Parcelable

class TableList(
        val type: String?,
        val name: String?,
        val imgUrl: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Keep this order in step with the parcel constructor; swapping two writes would swap those
     * fields on restore.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(imgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TableList> {
        /**
         * String codes matched against type, which is itself a String.
         */
        const val TYPE_STOCK = "1" //机会股票
        const val TYPE_CHANCE = "2" //涨停机会
        const val TYPE_DETAILS = "3" //涨停机会概念股详情

        override fun createFromParcel(parcel: Parcel): TableList {
            return TableList(parcel)
        }

        override fun newArray(size: Int): Array<TableList?> {
            return arrayOfNulls(size)
        }
    }

}
