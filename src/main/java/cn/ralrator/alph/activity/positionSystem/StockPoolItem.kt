/*
 * Describes one stock-pool entry (name, type, count, selection flag) that can travel in a Parcel,
 * and maps its type to a pair of colors for drawing.
 */
package cn.ralrator.alph.activity.positionSystem

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

/**
 * 功能描述: 股票池实体类
 */
data class StockPoolItem(val name: String?, val type: Int, val num: Int, var selected: Boolean) : Parcelable {
    /**
     * These are the values for type. drawableColor and drawableStartColor single out only the
     * first three, so TYPE_CREATE and any unknown number share the else colors.
     */
    companion object {
        const val TYPE_ADD = 1
        const val TYPE_NULL = 2
        const val TYPE_SUB = 3
        const val TYPE_CREATE = 4

        @JvmField
        val CREATOR: Parcelable.Creator<StockPoolItem> = object : Parcelable.Creator<StockPoolItem> {
            override fun createFromParcel(source: Parcel): StockPoolItem {
                return StockPoolItem(source)
            }

            override fun newArray(size: Int): Array<StockPoolItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. selected is stored as an
     * int, so only 1 restores true and any other number gives false.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readInt(),
            source.readInt(),
            1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(type)
        dest.writeInt(num)
        dest.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fill color for the entry; it is recomputed on each read, so Color.parseColor runs every
     * time.
     */
    val drawableColor: Int
        get() {
            return when (type) {
                TYPE_ADD -> Color.parseColor("#fff4f4")
                TYPE_NULL -> Color.parseColor("#f8faff")
                TYPE_SUB -> Color.parseColor("#f5f8ff")
                else -> Color.parseColor("#fbf5ff")
            }
        }

    val drawableStartColor: Int
        get() {
            return when (type) {
                TYPE_ADD -> Color.parseColor("#fe5b0b")
                TYPE_NULL -> Color.parseColor("#8296b1")
                TYPE_SUB -> Color.parseColor("#4b85fb")
                else -> Color.parseColor("#bb51ff")
            }
        }
}
