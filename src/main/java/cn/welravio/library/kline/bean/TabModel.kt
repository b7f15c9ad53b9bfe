package cn.welravio.library.kline.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * K线标签：类型、名称及副标题
 */
@Parcelize
data class TabModel(
    val type: String,
    val typeName: String?,
    val subName: String?
) : Parcelable
