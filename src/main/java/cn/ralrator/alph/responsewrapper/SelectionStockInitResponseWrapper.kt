/*
 * Parcels a nullable SelectionStockInitResponse held in a mutable field: CREATOR creates an empty
 * wrapper and fills the field, and writeToParcel writes that same single field.
 */
package cn.ralrator.alph.responsewrapper

import android.os.Parcel
import android.os.Parcelable
import cn.ralrator.alph.response.SelectionStockInitResponse

public class SelectionStockInitResponseWrapper : Parcelable {
    var response: SelectionStockInitResponse? = null

    companion object CREATOR : Parcelable.Creator<SelectionStockInitResponseWrapper> {
        override fun createFromParcel(parcel: Parcel): SelectionStockInitResponseWrapper {
            val result = SelectionStockInitResponseWrapper()
            // Uses SelectionStockInitResponse's class loader to resolve the class name that
            // writeParcelable stored, and a written null reads back as null.
            result.response = parcel.readParcelable(SelectionStockInitResponse::class.java?.classLoader)
            return result
        }

        override fun newArray(size: Int): Array<SelectionStockInitResponseWrapper?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(response, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
