/*
 * Parcelable chat record whose values, including the optional image list, can be put into Bundles
 * through the implementation that Parcelize generates.
 */
package cn.ralrator.alph.community

import android.os.Parcelable

import cn.ralrator.alph.db.ImageInfo

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChatForJson(val chatId: Long,
                  val type: String?,
                  val status: String?,
                  val userName: String?,
                  val nickName: String?,
                  val avatar: String?,
                  val createTime: String?,
                  val content: String?,
                  val highLight: String?,
                  val imgs: ArrayList<ImageInfo>?
) : Parcelable
