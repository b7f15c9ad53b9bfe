/*
 * Describes one scored item with a name, description, display type and three optional lists, and
 * moves it through a Parcel through the companion CREATOR. Strings start empty and lists start
 * null.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

class BaseItemModel() : Parcelable {

    var score: String = ""
    var desc: String = ""
    var name: String = ""
    var showType: String = ""
    var graphColumeList: ArrayList<String>? = null
    var commentList: ArrayList<String>? = null
    var dataList: ArrayList<DataListModel>? = null

    /**
     * Writes name, score, desc, showType, then the three lists, and createFromParcel reads in
     * exactly this order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        parcel.writeString(this.score)
        parcel.writeString(this.desc)
        parcel.writeString(this.showType)
        // Parcel writes a null list as length -1, which createStringArrayList and
        // createTypedArrayList turn back into null.
        parcel.writeStringList(this.graphColumeList)
        parcel.writeStringList(this.commentList)
        parcel.writeTypedList(this.dataList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseItemModel> {
        override fun createFromParcel(parcel: Parcel): BaseItemModel {
            val item = BaseItemModel()
            item.name = parcel.readString()
            item.score = parcel.readString()
            item.desc = parcel.readString()
            item.showType = parcel.readString()
            item.graphColumeList = parcel.createStringArrayList()
            item.commentList = parcel.createStringArrayList()
            item.dataList = parcel.createTypedArrayList(DataListModel.CREATOR)
            return item
        }

        override fun newArray(size: Int): Array<BaseItemModel?> {
            return arrayOfNulls(size)
        }
    }

}
