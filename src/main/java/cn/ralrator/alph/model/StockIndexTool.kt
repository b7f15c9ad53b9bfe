/*
 * Holds one tool entry for a multi-type list and carries it between Android components as a
 * Parcelable. The list adapter picks a layout from getItemType, which simply returns modelType.
 * The parcel constructor reads fields in the exact order writeToParcel writes them, so the two
 * must always change together.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

class StockIndexTool(val functionId: String?, val imgUrl: String?,
                     val modelType:Int, val modelName: String?,
                     val subtitle: String?, val tab: String?,
                     var stockList: ArrayList<StockIndexList>?, val desc: String?,
                     val isSelect: Int, val fundamental: AnalysisModel?,
                     val activity: AnalysisModel?) : MultiItemEntity, Parcelable {
    companion object CREATOR : Parcelable.Creator<StockIndexTool> {

        override fun createFromParcel(parcel: Parcel): StockIndexTool {
            return StockIndexTool(parcel)
        }

        override fun newArray(size: Int): Array<StockIndexTool?> {
            return arrayOfNulls(size)
        }
    }

    override fun getItemType(): Int {
        return modelType
    }
    /**
     * Reads the eleven values in writeToParcel's order. stockList is rebuilt through
     * StockIndexList.CREATOR, and both AnalysisModel fields come back through readParcelable,
     * which gives null where null was written.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(),
            parcel.readInt(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.createTypedArrayList(StockIndexList.CREATOR),
            parcel.readString(), parcel.readInt(), parcel.readParcelable(AnalysisModel.javaClass
            .classLoader), parcel.readParcelable(AnalysisModel.javaClass.classLoader))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(functionId)
        parcel.writeString(imgUrl)
        parcel.writeInt(modelType)
        parcel.writeString(modelName)
        parcel.writeString(subtitle)
        parcel.writeString(tab)
        // When stockList is null, writeTypedList writes a marker that createTypedArrayList turns
        // back into null.
        parcel.writeTypedList(stockList)
        parcel.writeString(desc)
        parcel.writeInt(isSelect)
        parcel.writeParcelable(fundamental, 0)
        parcel.writeParcelable(activity, 0)
    }
}
