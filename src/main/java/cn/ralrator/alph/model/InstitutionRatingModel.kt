/*
 * Parcelable rating summary made of four strings followed by a nested list of InstitutionList
 * rows. The list is written with writeTypedList and rebuilt through InstitutionList.CREATOR. Each
 * row is therefore packed by that class's own writeToParcel and read back in the same order.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

class InstitutionRatingModel : Parcelable {
    var name: String =""
    var score:String =""
    var desc =""
    var showType = ""
    var dataList: ArrayList<InstitutionList>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(score)
        parcel.writeString(desc)
        parcel.writeString(showType)
        // This must stay last to match createFromParcel, and a null list round-trips as null, not
        // as an empty list.
        parcel.writeTypedList(dataList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstitutionRatingModel> {
        override fun createFromParcel(parcel: Parcel): InstitutionRatingModel {
            return InstitutionRatingModel().apply {
                name = parcel.readString()
                score = parcel.readString()
                desc = parcel.readString()
                showType = parcel.readString()
                dataList = parcel.createTypedArrayList(InstitutionList.CREATOR)
            }
        }

        override fun newArray(size: Int): Array<InstitutionRatingModel?> {
            return arrayOfNulls(size)
        }
    }
}
