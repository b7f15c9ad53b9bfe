/*
 * Holds a status and its info text; Parcelize generates the parcel code.
 */
package cn.ralrator.alph.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ResponseStatus(
    var status: String?,
    var statusInfo: String?
) : Parcelable
