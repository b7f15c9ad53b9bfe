package cn.welravio.stockpool

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 股票池单元格：首列带股票名称与代码，其余列按showType显示value
 */
@Parcelize
data class StockPoolModel(
    val stockName: String?,
    val stockCode: String?,
    val isNewStock: Int,
    val showType: Int,
    val value: String?,
    val color: String?,
    val pxChg: String?
) : Parcelable
