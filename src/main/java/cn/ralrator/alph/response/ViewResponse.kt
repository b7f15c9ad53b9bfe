/*
 * Carries a ResponseStatus, a zone id and zone status, and an optional list of ViewsModel entries,
 * all held in mutable properties.
 */
package cn.ralrator.alph.response

import android.os.Parcelable
import cn.ralrator.alph.model.ResponseStatus
import cn.ralrator.alph.model.ViewsModel
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes the current value of each var property, so changes made before parcelling are
 * carried along; views may be null.
 */
@Parcelize
data class ViewResponse(
        var responseStatus: ResponseStatus?,
        var zoneId: Int,
        var zoneStatus: Int,
        var views: ArrayList<ViewsModel>?
) : Parcelable
