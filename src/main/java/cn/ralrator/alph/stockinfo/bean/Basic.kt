package cn.ralrator.alph.stockinfo.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 基本面数据
 */
@Parcelize
data class Basic constructor(
        val grade: String?,
        val hasRight: Int?,
        val rank: String?,
        val score: String?,
        val showType: String?,
        val showTypeScore: String?,
        val totalRank: String?,
        val type: String?,
        val typeName: String?
) : Parcelable
