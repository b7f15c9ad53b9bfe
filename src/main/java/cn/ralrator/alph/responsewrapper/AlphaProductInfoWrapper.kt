/*
 * @Parcelize generates the parcel code for one nullable product-info response.
 */
package cn.ralrator.alph.responsewrapper

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AlphaProductInfoWrapper(val response: AlphaProductInfoResponse?) : Parcelable
