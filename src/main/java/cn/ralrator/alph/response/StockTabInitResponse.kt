/*
 * Carries a ResponseStatus, four TabModel lists split into shown and hidden sets for the vertical
 * and horizontal orientations, and a list of ComboModel entries.
 */
package cn.ralrator.alph.response

import android.os.Parcelable
import cn.welravio.library.kline.bean.TabModel
import cn.ralrator.alph.model.ResponseStatus
import cn.ralrator.alph.stockview.bean.ComboModel
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so each list's element
 * type must itself be parcelable; only responseStatus may be null.
 */
@Parcelize
data class StockTabInitResponse(
        val responseStatus: ResponseStatus?,
        val verticalKlineShows: ArrayList<TabModel>,
        val verticalKlinehides: ArrayList<TabModel>,
        val comboList: ArrayList<ComboModel>,
        val horizontalKlineShows: ArrayList<TabModel>,
        val horizontalKlinehides: ArrayList<TabModel>
):Parcelable
