/*
 * Sums up one stock as its name, its code and four score strings, and passes them between
 * components as a Parcelable. createFromParcel fills a fresh instance in the same order that
 * writeToParcel uses: name, effective, total, debt and profit scores, then code.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

/* 股票总结模型 */
class StockOverModel : Parcelable {
    /**
     * Each field starts as an empty string, so an instance built with the no-argument constructor
     * holds no nulls before it is filled.
     */
    var stockName: String = ""
    var effectiveScore: String = ""
    var totalScore: String = ""
    var debtScore: String = ""
    var profitScore: String = ""
    var stockCode: String = ""

    /* Parcel反序列化 */
    companion object CREATOR : Parcelable.Creator<StockOverModel> {
        override fun createFromParcel(parcel: Parcel): StockOverModel {
            val stockOverModel = StockOverModel()
            stockOverModel.stockName = parcel.readString()
            stockOverModel.effectiveScore = parcel.readString()
            stockOverModel.totalScore = parcel.readString()
            stockOverModel.debtScore = parcel.readString()
            stockOverModel.profitScore = parcel.readString()
            // stockCode is written last, so it must also be read last.
            stockOverModel.stockCode = parcel.readString()
            return stockOverModel
        }

        override fun newArray(size: Int): Array<StockOverModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /* Parcel序列化 */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stockName)
        parcel.writeString(effectiveScore)
        parcel.writeString(totalScore)
        parcel.writeString(debtScore)
        parcel.writeString(profitScore)
        parcel.writeString(stockCode)
    }
}
