/*
 * Bundles a name, an optional hint, four optional index strings and an integer type into one
 * parcelable value.
 */
package cn.ralrator.alph.stockview.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the Parcel code from the constructor properties, so any new field must go in
 * that constructor.
 */
@Parcelize
data class ComboModel(val name: String, val hintInfo: String ?, val topIdx: String?, val middleIdxFirst: String?,
                      val middleIdxSecond: String ?, val bottomIdx: String?,val type: Int) : Parcelable
