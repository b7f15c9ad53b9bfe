/*
 * @Parcelize generates the parcel code for a wrapper around a mutable, nullable SnapshotResponse.
 */
package cn.ralrator.alph.responsewrapper

import android.os.Parcelable
import cn.ralrator.alph.response.SnapshotResponse
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SnapshotResponseWrapper(var response: SnapshotResponse?) : Parcelable
