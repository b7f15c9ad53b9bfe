/*
 * Immutable record of nullable strings, with a non-null conceptId, that can be passed between
 * components as a Parcelable.
 */
package cn.ralrator.alph.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates writeToParcel and CREATOR from the constructor properties, in the order they
 * are declared.
 */
@Parcelize
data class ConceptModel (
                         val industryName: String?,
                         val maxStockName: String?,
                         val avgPxChRatio: String?,
                         val maxStockLaxtPrice: String?,
                         val maxStockPxChRatio: String?,
                         val sectionCode: String?,
                         val conceptId: String,
                         val plateCode: String?
):Parcelable
