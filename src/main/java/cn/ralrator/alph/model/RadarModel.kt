/*
 * Holds a name, rating and display-rating string and moves them through Android parcels as three
 * strings in a fixed order.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

class RadarModel : Parcelable {
    // 名称
    var name: String = ""
    // 打分
    var rating: String = ""
    // 显示评级
    var showType: String = ""

    /**
     * The order name, rating, showType must match the reads in createFromParcel, because a parcel
     * is read by position, not by key.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(rating)
        parcel.writeString(showType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RadarModel> {
        override fun createFromParcel(parcel: Parcel): RadarModel {
            // Builds an empty model, then fills each field in the order writeToParcel wrote it.
            val model = RadarModel()
            model.name = parcel.readString()
            model.rating = parcel.readString()
            model.showType = parcel.readString()
            return model
        }

        override fun newArray(size: Int): Array<RadarModel?> {
            return arrayOfNulls(size)
        }
    }
}
