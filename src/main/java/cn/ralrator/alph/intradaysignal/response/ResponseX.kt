/*
 * Parcelable payload holding an option list, status, title and help section; any may be null.
 */
package cn.ralrator.alph.intradaysignal.response

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ResponseX(
    val optionList: ArrayList<Option>?,
    val responseStatus: ResponseStatus?,
    val title: String?,
    val usinghelp: UsingHelp?
):Parcelable
