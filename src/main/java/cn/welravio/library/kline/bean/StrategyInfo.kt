package cn.welravio.library.kline.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 策略信息
 */
@Parcelize
data class StrategyInfo(
    val strategyDesc: String?,
    val strategyType: String?,
    val strategyInfo: String?,
    val strategyDate: String?,
    val strategySubDesc: String?
) : Parcelable
