/*
 * Each property fetches one view by id from the Fragment's root view on every read and casts it to
 * the declared type. Reads before the view exists, or after it is destroyed, throw through the !!
 * operator, and a wrong layout type throws ClassCastException.
 */
package kotlinx.android.synthetic.main.fragment_diamond_top_bottom

import android.support.v4.app.Fragment
import cn.ralrator.alph.R

// View accessors for R.layout.fragment_diamond_top_bottom, written by hand in place of the Kotlin Android Extensions plugin.

val Fragment.kLineHelp: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.kLineHelp) as android.view.View

/**
 * Cast to the library's KLineView class.
 */
val Fragment.kLineView: cn.welravio.library.kline.view.KLineView
    get() = view!!.findViewById<android.view.View>(R.id.kLineView) as cn.welravio.library.kline.view.KLineView

val Fragment.kLineInfoLayout: cn.welravio.library.kline.view.KLineInfoView
    get() = view!!.findViewById<android.view.View>(R.id.kLineInfoLayout) as cn.welravio.library.kline.view.KLineInfoView

/**
 * TimeInfoView extends KLineInfoView, so this view can be passed anywhere the info view above is
 * expected.
 */
val Fragment.timeInfoLayout: cn.welravio.library.kline.view.TimeInfoView
    get() = view!!.findViewById<android.view.View>(R.id.timeInfoLayout) as cn.welravio.library.kline.view.TimeInfoView

val Fragment.kTabView: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.kTabView) as android.view.View

val Fragment.rvDiamond: android.support.v7.widget.RecyclerView
    get() = view!!.findViewById<android.view.View>(R.id.rvDiamond) as android.support.v7.widget.RecyclerView

val Fragment.llRootShortStrategyFragment: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.llRootShortStrategyFragment) as android.view.View

/**
 * StockBasicInfoStrategy must be the exact class, or a subclass, used in the layout for this id.
 */
val Fragment.stockBaseInfoStrategyFragment: cn.welravio.library.kline.view.StockBasicInfoStrategy
    get() = view!!.findViewById<android.view.View>(R.id.stockBaseInfoStrategyFragment) as cn.welravio.library.kline.view.StockBasicInfoStrategy

/**
 * CBAlignTextView is cast by its full class name; a plain TextView under this id would fail the
 * cast.
 */
val Fragment.tvDeclareShortStrategyFragment: cn.welravio.library.kline.view.CBAlignTextView
    get() = view!!.findViewById<android.view.View>(R.id.tvDeclareShortStrategyFragment) as cn.welravio.library.kline.view.CBAlignTextView

/**
 * Typed as View, so only general View methods are available.
 */
val Fragment.dashlineView: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.dashlineView) as android.view.View
