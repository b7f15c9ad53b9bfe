/*
 * Holds one parcelable choice that can be selected.
 */
package cn.ralrator.alph.intradaysignal.response

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Option(val title: String?, val type: String?, val typeName: String?, var select: String?):Parcelable{
    /**
     * Only the exact string "1" counts as selected; null or any other value gives false.
     */
    fun isSelect() = "1" == select
}
