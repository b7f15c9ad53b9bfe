package cn.ralrator.alph.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Alpha si 的二级页面 Title
 */
@Parcelize
data class AlphaTabModel(
        val tab:String?,
        val title: String?
):Parcelable
