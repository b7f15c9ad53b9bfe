/*
 * Each property finds one view by id in the Fragment's root view on every read, with no caching,
 * and casts it to the declared type. Reads throw when the fragment has no view, or when the
 * layout's element has another type.
 */
package kotlinx.android.synthetic.main.fragment_concept_stock

import android.support.v4.app.Fragment
import cn.ralrator.alph.R

// View accessors for R.layout.fragment_concept_stock, written by hand in place of the Kotlin Android Extensions plugin.

val Fragment.srlConceptDetailsStock: com.scwang.smartrefresh.layout.SmartRefreshLayout
    get() = view!!.findViewById<android.view.View>(R.id.srlConceptDetailsStock) as com.scwang.smartrefresh.layout.SmartRefreshLayout

val Fragment.tvStartDetailsStockItemHead: android.widget.TextView
    get() = view!!.findViewById<android.view.View>(R.id.tvStartDetailsStockItemHead) as android.widget.TextView

val Fragment.tvCenterDetailsStockItemHead: android.widget.TextView
    get() = view!!.findViewById<android.view.View>(R.id.tvCenterDetailsStockItemHead) as android.widget.TextView

val Fragment.tvRatioDetailsStockItemHead: android.widget.TextView
    get() = view!!.findViewById<android.view.View>(R.id.tvRatioDetailsStockItemHead) as android.widget.TextView

/**
 * findViewById returns the first view with this id found in the hierarchy, so any other view using
 * the same short id is never reached.
 */
val Fragment.iv: android.widget.ImageView
    get() = view!!.findViewById<android.view.View>(R.id.iv) as android.widget.ImageView

val Fragment.tv: android.widget.TextView
    get() = view!!.findViewById<android.view.View>(R.id.tv) as android.widget.TextView

/**
 * Typed only as View, so callers get general View methods such as visibility without a further
 * cast.
 */
val Fragment.flNoDataConceptStock: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.flNoDataConceptStock) as android.view.View

val Fragment.clHeadConceptStock: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.clHeadConceptStock) as android.view.View

/**
 * The RecyclerView for the concept's stock rows.
 */
val Fragment.rvConceptDetailsStock: android.support.v7.widget.RecyclerView
    get() = view!!.findViewById<android.view.View>(R.id.rvConceptDetailsStock) as android.support.v7.widget.RecyclerView
