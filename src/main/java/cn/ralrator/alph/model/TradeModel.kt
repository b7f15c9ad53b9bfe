/*
 * Holds one trading day's year, month, day and price change percentage, plus two display flags, as
 * a Parcelable. Each Boolean travels as a single byte, 1 for true and 0 for false.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

class TradeModel : Parcelable {
    var year: String = ""
    var month: String = ""
    var day: String = ""
    var pxChgPct: String = ""
    var showCalendar: Boolean = false
    var highlight: Boolean = false

    /* Parcel 反序列化 */
    companion object CREATOR : Parcelable.Creator<TradeModel> {
        override fun createFromParcel(parcel: Parcel): TradeModel {
            val model = TradeModel()
            model.year =parcel.readString()
            model.month = parcel.readString()
            // Fields are read as year, month, showCalendar, day, pxChgPct, highlight, which
            // follows writeToParcel rather than the declaration order. Any nonzero byte reads as
            // true.
            model.showCalendar = parcel.readByte() != 0.toByte()
            model.day = parcel.readString()
            model.pxChgPct = parcel.readString()
            model.highlight = parcel.readByte() != 0.toByte()
            return model
        }

        override fun newArray(size: Int): Array<TradeModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /* Parcel 序列化 */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(year)
        parcel.writeString(month)
        // showCalendar is written between month and day so that createFromParcel reads it at the
        // same position.
        parcel.writeByte((if(showCalendar) 1 else 0).toByte())
        parcel.writeString(day)
        parcel.writeString(pxChgPct)
        parcel.writeByte((if(highlight) 1 else 0).toByte())
    }
}
