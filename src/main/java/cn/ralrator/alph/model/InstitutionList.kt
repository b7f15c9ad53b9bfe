/*
 * Holds one institution's rating row as six strings and flattens them into a Parcel. Parcel data
 * carries no field names, so createFromParcel must read the strings back in exactly the order
 * writeToParcel wrote them. Reordering, adding or removing a field on one side only would shift
 * every later value into the wrong property.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

class InstitutionList : Parcelable{
    var investScore :String = ""
    var orgName:String= ""
    var ratingDate = ""
    var investRating = ""
    var lastRating = ""
    var lastScore = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(investScore)
        parcel.writeString(orgName)
        parcel.writeString(ratingDate)
        parcel.writeString(investRating)
        parcel.writeString(lastRating)
        parcel.writeString(lastScore)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstitutionList> {
        override fun createFromParcel(parcel: Parcel): InstitutionList {
            return InstitutionList().apply {
                investScore = parcel.readString()
                orgName = parcel.readString()
                ratingDate = parcel.readString()
                investRating = parcel.readString()
                lastRating = parcel.readString()
                lastScore = parcel.readString()

            }
        }

        override fun newArray(size: Int): Array<InstitutionList?> {
            return arrayOfNulls(size)
        }
    }
}
