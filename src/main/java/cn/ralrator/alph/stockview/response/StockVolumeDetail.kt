package cn.ralrator.alph.stockview.response

import android.os.Parcelable
import cn.ralrator.alph.model.ResponseStatus
import kotlinx.android.parcel.Parcelize

/**
 * 成交量详情model
 */
@Parcelize
data class StockVolumeDetail(

        val preClose: Double,

        val historyIndex: String?,

        val responseStatus: ResponseStatus,

        val tradingList: ArrayList<String>?
): Parcelable
