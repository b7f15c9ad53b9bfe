/*
 * Describes one pool with a type number, name, summary, tag and content, and copies itself to and
 * from a Parcel. It has no Parcel constructor. createFromParcel builds a default instance and
 * assigns each value in the order writeToParcel wrote it, so both lists must change together.
 */
package cn.ralrator.alph.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 精选股自选池信息
 */
class SelectionPool:Parcelable{

    var poolType: Int = 0
    var poolName: String? = ""
    var summary: String = ""
    var tag: String = ""
    var content:String = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(poolType)
        dest.writeString(poolName)
        dest.writeString(summary)
        dest.writeString(tag)
        dest.writeString(content)
    }

    companion object CREATOR : Parcelable.Creator<SelectionPool> {
        override fun createFromParcel(parcel: Parcel): SelectionPool {
            // The field defaults are overwritten at once here, so they only matter for instances
            // built in code.
            val selectionPool = SelectionPool()
            selectionPool.poolType = parcel.readInt()
            selectionPool.poolName = parcel.readString()
            selectionPool.summary = parcel.readString()
            selectionPool.tag = parcel.readString()
            selectionPool.content = parcel.readString()
            return selectionPool
        }

        override fun newArray(size: Int): Array<SelectionPool?> {
            return arrayOfNulls(size)
        }
    }
}
