/*
 * Parcelable status code and message, both nullable strings.
 */
package cn.ralrator.alph.intradaysignal.response

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ResponseStatus(val status: String?, val statusInfo: String?):Parcelable
