/*
 * Carries one stock row (change ratio, code, name, trade date, price, data and pool type, pool
 * name and a concern flag) between Android components as a Parcelable. The parcel constructor
 * reads, and writeToParcel writes, eight strings followed by one int, always in the same order.
 * CREATOR passes each parcel to that constructor.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

/**
 * isConcerned is a var, so it can change after construction; its current value at write time is
 * what gets parcelled.
 */
class StockIndexList(
        val pxChgRatio: String?,
        val stockCode: String?,
        val stockName: String?,
        val tradeDate: String?,
        val price: String?,
        val dataType: String?,
        val poolName: String?,
        val poolType: String?,
        var isConcerned: Int) : Parcelable {
    /**
     * Reads eight strings, then one int, in exactly the order writeToParcel writes them; any
     * mismatch shifts later values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pxChgRatio) //涨跌幅
        parcel.writeString(stockCode) //股票代码
        parcel.writeString(stockName) //股票名称
        parcel.writeString(tradeDate) //时间
        parcel.writeString(price) //金额
        parcel.writeString(dataType)
        parcel.writeString(poolName)
        parcel.writeString(poolType)
        // Written last as an int, so it must stay the final read in the parcel constructor.
        parcel.writeInt(isConcerned)

    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StockIndexList> {
        override fun createFromParcel(parcel: Parcel): StockIndexList {
            return StockIndexList(parcel)
        }

        override fun newArray(size: Int): Array<StockIndexList?> {
            return arrayOfNulls(size)
        }
    }
}
