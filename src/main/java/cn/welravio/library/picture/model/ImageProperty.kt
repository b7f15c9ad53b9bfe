package cn.welravio.library.picture.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 缩略图在屏幕上的位置与大小
 */
@Parcelize
data class ImageProperty(
    val left: Int,
    val top: Int,
    val width: Int,
    val height: Int
) : Parcelable
