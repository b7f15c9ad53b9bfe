/*
 * Holds one nullable response made of two nested types. Those types describe a stock table: title
 * strings, an isOrderFall flag and a mutable list of stock rows. Each row also carries an expand
 * state that lives only in memory.
 */
package cn.ralrator.alph.investment

import android.os.Parcelable
import cn.ralrator.alph.model.ResponseStatus
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * The wrapper itself is not Parcelable. Only the nested types can go into a Parcel, so the wrapper
 * has to be unpacked first.
 */
data class ConceptDetailsStockWrapper(val response: ConceptDetailsStock?) {

    /**
     * 概念成分股列表
     */
    @Parcelize
    data class ConceptDetailsStock(
        val responseStatus: ResponseStatus?,
        val isOrderFall: Boolean,
        val titleList: List<String>?,
        val stockList: MutableList<StockItem>?
    ) : Parcelable

    @Parcelize
    data class StockItem(
        val stockCode: String?,
        val stockName: String?,
        val currentPrice: String?,
        val stockRise: String?,
        val label: String?,
        val labelColor: Int,
        val isLabelRedBorder: Boolean,
        val desc: String?
    ) : Parcelable {
        /**
         * Because this property is declared in the body, the generated equals, hashCode, copy and
         * toString skip it. A row read back from a Parcel therefore always starts with false.
         */
        @IgnoredOnParcel
        var isExpandDesc: Boolean = false
    }
}
