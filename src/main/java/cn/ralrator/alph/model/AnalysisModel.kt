/*
 * Groups a list of Data entries under a type and display name, and passes the group through a
 * Parcel with hand-written code.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 投资-集合分类
 */
data class AnalysisModel(val stockList: ArrayList<Data>?, val type: String?, val typeName: String?) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: the typed list, then type, then typeName, so
     * changing one side alone shifts every later field.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(Data.CREATOR),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(stockList)
        writeString(type)
        writeString(typeName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalysisModel> = object : Parcelable.Creator<AnalysisModel> {
            override fun createFromParcel(source: Parcel): AnalysisModel = AnalysisModel(source)
            override fun newArray(size: Int): Array<AnalysisModel?> = arrayOfNulls(size)
        }
    }
}
