/*
 * Each extension property looks up one view by id in the Fragment's root view on every read and
 * casts it to the declared type; nothing is cached. Reading any property while the fragment has no
 * view throws a NullPointerException from the !! operator, and a type mismatch throws
 * ClassCastException.
 */
package kotlinx.android.synthetic.main.fragment_concept_details

import android.support.v4.app.Fragment
import cn.ralrator.alph.R

// View accessors for R.layout.fragment_concept_details, written by hand in place of the Kotlin Android Extensions plugin.

val Fragment.rlRiseFallConceptDetails: com.qmuiteam.qmui.layout.QMUIRelativeLayout
    get() = view!!.findViewById<android.view.View>(R.id.rlRiseFallConceptDetails) as com.qmuiteam.qmui.layout.QMUIRelativeLayout

/**
 * Declared as QMUILinearLayout, so the layout element with this id must be that class or a
 * subclass.
 */
val Fragment.rlVolumeConceptDetails: com.qmuiteam.qmui.layout.QMUILinearLayout
    get() = view!!.findViewById<android.view.View>(R.id.rlVolumeConceptDetails) as com.qmuiteam.qmui.layout.QMUILinearLayout

val Fragment.rlTurnOverConceptDetails: com.qmuiteam.qmui.layout.QMUILinearLayout
    get() = view!!.findViewById<android.view.View>(R.id.rlTurnOverConceptDetails) as com.qmuiteam.qmui.layout.QMUILinearLayout

/**
 * The four name labels below are separate lookups; store a result in a local when setting several
 * properties on the same view.
 */
val Fragment.atvNameMainIn: android.support.v7.widget.AppCompatTextView
    get() = view!!.findViewById<android.view.View>(R.id.atvNameMainIn) as android.support.v7.widget.AppCompatTextView

val Fragment.atvNameMainOut: android.support.v7.widget.AppCompatTextView
    get() = view!!.findViewById<android.view.View>(R.id.atvNameMainOut) as android.support.v7.widget.AppCompatTextView

val Fragment.atvNameRetailIn: android.support.v7.widget.AppCompatTextView
    get() = view!!.findViewById<android.view.View>(R.id.atvNameRetailIn) as android.support.v7.widget.AppCompatTextView

val Fragment.atvNameRetailOut: android.support.v7.widget.AppCompatTextView
    get() = view!!.findViewById<android.view.View>(R.id.atvNameRetailOut) as android.support.v7.widget.AppCompatTextView

/**
 * FundFlowCircle comes from the app's stockview package; the cast fails if the layout holds
 * another class under this id.
 */
val Fragment.fundFlowCircleConceptDetails: cn.ralrator.alph.customview.stockview.FundFlowCircle
    get() = view!!.findViewById<android.view.View>(R.id.fundFlowCircleConceptDetails) as cn.ralrator.alph.customview.stockview.FundFlowCircle

/**
 * Typed as HistogramView, so callers reach its own API without casting again.
 */
val Fragment.histogramViewConceptDetails: cn.ralrator.alph.customview.stockview.HistogramView
    get() = view!!.findViewById<android.view.View>(R.id.histogramViewConceptDetails) as cn.ralrator.alph.customview.stockview.HistogramView
