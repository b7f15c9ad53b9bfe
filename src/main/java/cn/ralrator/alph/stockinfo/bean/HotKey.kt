/*
 * Makes a product entry Parcelable by hand: writeToParcel writes eight fields in a fixed order,
 * the Parcel constructor reads them back in that same order, and CREATOR lets Android rebuild
 * single instances and arrays.
 */
package cn.ralrator.alph.stockinfo.bean

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class HotKey(
        val contracturl: String?,
        val hasRight: Int?,
        val poolType: String?,
        val productName: String?,
        val productType: String?,
        val protocolurl: String?,
        val url: String?,
        val webTitle: String?
) : Parcelable {
    // Read order and types must match writeToParcel (writeValue fields are read back with readValue)
    constructor(source: Parcel) : this(
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(String::class.java.classLoader) as String?,
            source.readString(),
            source.readValue(String::class.java.classLoader) as String?,
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(contracturl)
        // writeValue stores a type tag before the value, so these three fields must be read back
        // with readValue, not readString or readInt.
        writeValue(hasRight)
        writeValue(poolType)
        writeString(productName)
        writeValue(productType)
        writeString(protocolurl)
        writeString(url)
        writeString(webTitle)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotKey> = object : Parcelable.Creator<HotKey> {
            override fun createFromParcel(source: Parcel): HotKey = HotKey(source)
            // Returns an all-null array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<HotKey?> = arrayOfNulls(size)
        }
    }
}
