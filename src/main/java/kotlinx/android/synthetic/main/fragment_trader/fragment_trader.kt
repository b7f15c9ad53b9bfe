/*
 * Each property finds one view by id in the Fragment's root view on every read, with no caching,
 * and casts it to the declared type. Any read while the fragment has no view throws a
 * NullPointerException from the !! operator. Several entries are typed only as View, so callers
 * get general View methods and must cast for anything more specific.
 */
package kotlinx.android.synthetic.main.fragment_trader

import android.support.v4.app.Fragment
import cn.ralrator.alph.R

// View accessors for R.layout.fragment_trader, written by hand in place of the Kotlin Android Extensions plugin.

val Fragment.tvTitleTrader: android.widget.TextView
    get() = view!!.findViewById<android.view.View>(R.id.tvTitleTrader) as android.widget.TextView

/**
 * The subtitle label, a separate lookup from the title on every read.
 */
val Fragment.tvSubTitleTrader: android.widget.TextView
    get() = view!!.findViewById<android.view.View>(R.id.tvSubTitleTrader) as android.widget.TextView

val Fragment.serviceBtn: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.serviceBtn) as android.view.View

val Fragment.ivHeadToolbar: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.ivHeadToolbar) as android.view.View

val Fragment.ivServiceTrader: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.ivServiceTrader) as android.view.View

val Fragment.nsvTrader: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.nsvTrader) as android.view.View

val Fragment.ivClearInputTrader: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.ivClearInputTrader) as android.view.View

/**
 * Typed as EditText, so text and input listeners are reachable directly.
 */
val Fragment.etSearchInputTrader: android.widget.EditText
    get() = view!!.findViewById<android.view.View>(R.id.etSearchInputTrader) as android.widget.EditText

/**
 * The result, history and main lists are three distinct RecyclerViews; each read searches the
 * hierarchy again.
 */
val Fragment.rvSearchResultTrader: android.support.v7.widget.RecyclerView
    get() = view!!.findViewById<android.view.View>(R.id.rvSearchResultTrader) as android.support.v7.widget.RecyclerView

val Fragment.rvSearchHistoryTrader: android.support.v7.widget.RecyclerView
    get() = view!!.findViewById<android.view.View>(R.id.rvSearchHistoryTrader) as android.support.v7.widget.RecyclerView

/**
 * The main RecyclerView of the trader screen, separate from the search result and history lists.
 */
val Fragment.rvTrader: android.support.v7.widget.RecyclerView
    get() = view!!.findViewById<android.view.View>(R.id.rvTrader) as android.support.v7.widget.RecyclerView

/**
 * Typed only as View; showing or hiding it needs nothing more specific.
 */
val Fragment.ivLoadFiledTrader: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.ivLoadFiledTrader) as android.view.View

/**
 * Typed as View, so callers reach general View methods such as visibility without a cast.
 */
val Fragment.groupSearchHistoryTrader: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.groupSearchHistoryTrader) as android.view.View
