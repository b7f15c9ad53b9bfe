package cn.welravio.stockpool

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 股票池表头：名称、排序状态("1"降序 "2"升序)及排序类型
 */
@Parcelize
data class StockHeadModel(
    val text: String?,
    val sort: String?,
    val sortType: String?
) : Parcelable
