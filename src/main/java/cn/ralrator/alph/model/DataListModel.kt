/*
 * Holds one year's set of financial indicators for a stock as mutable strings that default to
 * empty, and flattens them into a Parcel. The companion object is named CREATOR so Android finds
 * it as a static field, and it rebuilds an instance by reading the same ten strings in the order
 * writeToParcel wrote them.
 */
package cn.ralrator.alph.model

import android.os.Parcel
import android.os.Parcelable

class DataListModel : Parcelable {

    var year: String = ""      //年份
    var ratePropertyAsset: String = ""      //资产负债率
    var report: String = ""//业绩报表
    var netIncome: String = ""//净资产收益率
    var cashFlow: String = ""//经营现金流量
    var flowRate: String = ""//流动比例
    var newStock: String = ""//送股
    var unflowDebtRate: String = ""//非流动负债比率
    var turnOver: String = ""//周转率
    var grossMargin: String = ""//销售毛利率

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is the wire format: createFromParcel must read the fields in this same sequence,
     * so a new field has to be added at the same position in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this@DataListModel.year)
        parcel.writeString(this@DataListModel.ratePropertyAsset)
        parcel.writeString(this@DataListModel.report)
        parcel.writeString(this@DataListModel.netIncome)
        parcel.writeString(this@DataListModel.cashFlow)
        parcel.writeString(this@DataListModel.flowRate)
        parcel.writeString(this@DataListModel.newStock)
        parcel.writeString(this@DataListModel.unflowDebtRate)
        parcel.writeString(this@DataListModel.turnOver)
        parcel.writeString(this@DataListModel.grossMargin)
    }

    companion object CREATOR : Parcelable.Creator<DataListModel> {
        override fun createFromParcel(parcel: Parcel): DataListModel {
            // Starts from a default instance whose fields are empty strings, then overwrites each
            // one from the parcel.
            var dataModel = DataListModel()
            dataModel.year = parcel.readString()
            dataModel.ratePropertyAsset = parcel.readString()
            dataModel.report = parcel.readString()
            dataModel.netIncome = parcel.readString()
            dataModel.cashFlow = parcel.readString()
            dataModel.flowRate = parcel.readString()
            dataModel.newStock = parcel.readString()
            dataModel.unflowDebtRate = parcel.readString()
            dataModel.turnOver = parcel.readString()
            dataModel.grossMargin = parcel.readString()
            return dataModel
        }

        override fun newArray(size: Int): Array<DataListModel?> {
            return arrayOfNulls(size)
        }
    }

}
