/*
 * Pairs a value string with its trade date and parcels them as two strings, value first.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

/* 交易日期数值模型 */
class ValueModel : Parcelable {
    var value: String = ""
    var tradeDate: String = ""

    override fun describeContents(): Int {
        return 0
    }

    /* Parcel 序列化 */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(tradeDate)
    }

    /* Parcel 反序列化 */
    companion object CREATOR : Parcelable.Creator<ValueModel> {
        /**
         * Builds an empty instance and fills it in writeToParcel's order, value and then
         * tradeDate.
         */
        override fun createFromParcel(parcel: Parcel): ValueModel {
            val valueModel = ValueModel()
            valueModel.value = parcel.readString()
            valueModel.tradeDate = parcel.readString()
            return valueModel
        }

        override fun newArray(size: Int): Array<ValueModel?> {
            return arrayOfNulls(size)
        }
    }
}
