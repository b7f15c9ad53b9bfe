/*
 * Carries a name and an optional list of IndustryStockList entries through a Parcel. writeToParcel
 * and createFromParcel must use the same field order: the name string first, then the typed list.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

class IndustryStockTop : Parcelable {
    var name: String  = ""
    var dataList: ArrayList<IndustryStockList>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // A null dataList is written as a -1 length marker and comes back from
        // createTypedArrayList as null.
        parcel.writeTypedList(dataList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IndustryStockTop> {
        override fun createFromParcel(parcel: Parcel): IndustryStockTop {
            return IndustryStockTop().apply {
                name = parcel.readString()
                dataList = parcel.createTypedArrayList(IndustryStockList.CREATOR)
            }
        }

        override fun newArray(size: Int): Array<IndustryStockTop?> {
            return arrayOfNulls(size)
        }
    }
}
