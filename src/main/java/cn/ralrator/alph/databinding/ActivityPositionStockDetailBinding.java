/*
 * Gives typed access to the views of the activity_position_stock_detail layout. Every view the
 * layout marks with an id is held in a public final field. The static inflate and bind methods are
 * the entry points: each one passes the layout id to DataBindingUtil or to the superclass's bind,
 * and casts the result to this type. The fields are filled only through the protected constructor,
 * which a subclass calls once it has located the views.
 */
package cn.ralrator.alph.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.design.card.MaterialCardView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralrator.alph.R;

/**
 * Callers reach the layout's views through these fields instead of calling findViewById. The
 * fields are final, so a binding instance always points at the same view objects for its whole
 * life.
 */
public abstract class ActivityPositionStockDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clTipPositionStockDetail;
    @NonNull
    public final Guideline glEndStockValuePositionStockDetail;
    @NonNull
    public final Guideline glStartStockValuePositionStockDetail;
    @NonNull
    public final Guideline glTipDividerPositionStockDetail;
    @NonNull
    public final Guideline glTipsStartPositionStockDetail;
    @NonNull
    public final View ilToolbarPositionStockDetail;
    @NonNull
    public final MaterialCardView mcvGainRatePositionStockDetail;
    @NonNull
    public final MaterialCardView mcvNetWorthPositionStockDetail;
    @NonNull
    public final RecyclerView rvOptionHistoryPositionStockDetail;
    @NonNull
    public final TabLayout tabLayoutPositionStockDetail;
    @NonNull
    public final TextView tvDateTipPositionStockDetail;
    @NonNull
    public final TextView tvOptionHistoryPositionStockDetail;
    @NonNull
    public final TextView tvOptionOriPositionStockDetail;
    @NonNull
    public final TextView tvOptionPricePositionStockDetail;
    @NonNull
    public final TextView tvResultTipPositionStockDetail;
    @NonNull
    public final TextView tvRobotPositionStockDetail;
    @NonNull
    public final TextView tvStockAnalysisPositionStockDetail;
    @NonNull
    public final TextView tvStockInfoPositionStockDetail;
    @NonNull
    public final TextView tvStockNamePositionStockDetail;
    @NonNull
    public final TextView tvValueAnalysisPositionStockDetail;
    @NonNull
    public final TextView tvYieldCurve;
    @NonNull
    public final View vChat;
    @NonNull
    public final View vColumnDividerPositionStockDetail;
    @NonNull
    public final View vYieldCurve;

    /**
     * Receives views that a subclass has already located in the inflated tree. The parameter order
     * is the only thing that ties each argument to its field, so reordering parameters without
     * changing the subclass call would silently put views in the wrong fields. The subclass casts
     * each view, so a layout whose widget types differ from these fails with a ClassCastException
     * when the subclass calls this constructor, not later.
     */
    protected ActivityPositionStockDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clTipPositionStockDetail
            , Guideline glEndStockValuePositionStockDetail
            , Guideline glStartStockValuePositionStockDetail
            , Guideline glTipDividerPositionStockDetail
            , Guideline glTipsStartPositionStockDetail
            , View ilToolbarPositionStockDetail
            , MaterialCardView mcvGainRatePositionStockDetail
            , MaterialCardView mcvNetWorthPositionStockDetail
            , RecyclerView rvOptionHistoryPositionStockDetail
            , TabLayout tabLayoutPositionStockDetail
            , TextView tvDateTipPositionStockDetail
            , TextView tvOptionHistoryPositionStockDetail
            , TextView tvOptionOriPositionStockDetail
            , TextView tvOptionPricePositionStockDetail
            , TextView tvResultTipPositionStockDetail
            , TextView tvRobotPositionStockDetail
            , TextView tvStockAnalysisPositionStockDetail
            , TextView tvStockInfoPositionStockDetail
            , TextView tvStockNamePositionStockDetail
            , TextView tvValueAnalysisPositionStockDetail
            , TextView tvYieldCurve
            , View vChat
            , View vColumnDividerPositionStockDetail
            , View vYieldCurve
    ) {
        // The base class keeps the root view, the binding component and the count of observable
        // fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.clTipPositionStockDetail = clTipPositionStockDetail;
        this.glEndStockValuePositionStockDetail = glEndStockValuePositionStockDetail;
        this.glStartStockValuePositionStockDetail = glStartStockValuePositionStockDetail;
        this.glTipDividerPositionStockDetail = glTipDividerPositionStockDetail;
        this.glTipsStartPositionStockDetail = glTipsStartPositionStockDetail;
        this.ilToolbarPositionStockDetail = ilToolbarPositionStockDetail;
        this.mcvGainRatePositionStockDetail = mcvGainRatePositionStockDetail;
        this.mcvNetWorthPositionStockDetail = mcvNetWorthPositionStockDetail;
        this.rvOptionHistoryPositionStockDetail = rvOptionHistoryPositionStockDetail;
        this.tabLayoutPositionStockDetail = tabLayoutPositionStockDetail;
        this.tvDateTipPositionStockDetail = tvDateTipPositionStockDetail;
        this.tvOptionHistoryPositionStockDetail = tvOptionHistoryPositionStockDetail;
        this.tvOptionOriPositionStockDetail = tvOptionOriPositionStockDetail;
        this.tvOptionPricePositionStockDetail = tvOptionPricePositionStockDetail;
        this.tvResultTipPositionStockDetail = tvResultTipPositionStockDetail;
        this.tvRobotPositionStockDetail = tvRobotPositionStockDetail;
        this.tvStockAnalysisPositionStockDetail = tvStockAnalysisPositionStockDetail;
        this.tvStockInfoPositionStockDetail = tvStockInfoPositionStockDetail;
        this.tvStockNamePositionStockDetail = tvStockNamePositionStockDetail;
        this.tvValueAnalysisPositionStockDetail = tvValueAnalysisPositionStockDetail;
        this.tvYieldCurve = tvYieldCurve;
        this.vChat = vChat;
        this.vColumnDividerPositionStockDetail = vColumnDividerPositionStockDetail;
        this.vYieldCurve = vYieldCurve;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil, so custom binding adapters apply
     * only if one was set globally.
     */
    @NonNull
    public static ActivityPositionStockDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
     * layout params for the tree's root, and the tree is left detached.
     */
    @NonNull
    public static ActivityPositionStockDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityPositionStockDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_position_stock_detail, root, attachToRoot, component);
    }

    /**
     * Shortcut for inflating with no parent, using the default binding component.
     */
    @NonNull
    public static ActivityPositionStockDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false for attach. The layout's root therefore gets no
     * parent-derived layout params, and the caller must attach it, for example with
     * setContentView(getRoot()).
     */
    @NonNull
    public static ActivityPositionStockDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ActivityPositionStockDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_position_stock_detail, null, false, component);
    }

    /**
     * For a view that was already inflated from this layout elsewhere, for example by
     * setContentView. It uses the default component.
     */
    public static ActivityPositionStockDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The inherited static bind chooses the binding class by the layout id. The view passed in
     * must be the root of an activity_position_stock_detail tree, or the cast and the view lookup
     * will not match.
     */
    public static ActivityPositionStockDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActivityPositionStockDetailBinding) bind(component, view, R.layout.activity_position_stock_detail);
    }
}
