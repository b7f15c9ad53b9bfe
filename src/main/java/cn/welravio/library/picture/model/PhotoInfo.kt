package cn.welravio.library.picture.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 预览图片：原图、缩略图及宽高
 */
@Parcelize
data class PhotoInfo(
    val url: String?,
    val thumbUrl: String?,
    val width: Int,
    val height: Int
) : Parcelable
