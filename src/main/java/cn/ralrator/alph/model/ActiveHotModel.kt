package cn.ralrator.alph.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 热门板块-数据对象
 */
@Parcelize
data class ActiveHotModel(
        val rank: String?,
        val categoryId: String?,// 分类id
        val industryName: String?,// 分类名称		风电、化工等
        val industryId: String //行业id
) : Parcelable
