/*
 * Holds a help entry's nullable title and message as a Parcelable data class.
 */
package cn.ralrator.alph.intradaysignal.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UsingHelp (
        //帮助标题
            val title: String?,
        //帮助内容
            val message: String?
        ):Parcelable
