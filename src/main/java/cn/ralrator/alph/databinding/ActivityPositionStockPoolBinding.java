/*
 * Declares the view references and a bindable AnalysisResponse for the
 * activity_position_stock_pool layout, plus static factories that inflate that layout or attach to
 * a view that is already inflated. A concrete subclass resolves the views and passes them to the
 * protected constructor, which stores each in a public final field; the subclass also supplies
 * setStockPool, while getStockPool just returns mStockPool. The overloads without a component
 * argument use DataBindingUtil's default component and forward to the deprecated overloads that
 * take one.
 */
package cn.ralrator.alph.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welravio.stockpool.ScrollablePanel;
import cn.ralrator.alph.R;
import cn.ralrator.alph.stockview.response.AnalysisResponse;

public abstract class ActivityPositionStockPoolBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackPositionStockPool;

  @NonNull
  public final ImageView ivQuestionPositionStockPool;

  @NonNull
  public final LinearLayout llLoadResult;

  @NonNull
  public final RecyclerView rvTabPositionStockPool;

  @NonNull
  public final ScrollablePanel scrollPanelPositionStockPool;

  @NonNull
  public final TextView tvSubtitlePositionStockPool;

  @NonNull
  public final TextView tvTitlePositionStockPool;

  @NonNull
  public final View vLineTopPositionStockPool;

  @Bindable
  protected AnalysisResponse mStockPool;

  /**
   * Each view argument is stored as given, so the caller must pass them in exactly this order.
   */
  protected ActivityPositionStockPoolBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBackPositionStockPool, ImageView ivQuestionPositionStockPool,
      LinearLayout llLoadResult, RecyclerView rvTabPositionStockPool,
      ScrollablePanel scrollPanelPositionStockPool, TextView tvSubtitlePositionStockPool,
      TextView tvTitlePositionStockPool, View vLineTopPositionStockPool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackPositionStockPool = ivBackPositionStockPool;
    this.ivQuestionPositionStockPool = ivQuestionPositionStockPool;
    this.llLoadResult = llLoadResult;
    this.rvTabPositionStockPool = rvTabPositionStockPool;
    this.scrollPanelPositionStockPool = scrollPanelPositionStockPool;
    this.tvSubtitlePositionStockPool = tvSubtitlePositionStockPool;
    this.tvTitlePositionStockPool = tvTitlePositionStockPool;
    this.vLineTopPositionStockPool = vLineTopPositionStockPool;
  }

  public abstract void setStockPool(@Nullable AnalysisResponse stockPool);

  @Nullable
  public AnalysisResponse getStockPool() {
    return mStockPool;
  }

  /**
   * With attachToRoot true and a non-null root the inflated view is added to root, as
   * LayoutInflater does; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityPositionStockPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPositionStockPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPositionStockPoolBinding>inflateInternal(inflater, R.layout.activity_position_stock_pool, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to add the root view.
   */
  @NonNull
  public static ActivityPositionStockPoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPositionStockPoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPositionStockPoolBinding>inflateInternal(inflater, R.layout.activity_position_stock_pool, null, false, component);
  }

  /**
   * Wraps a view already showing activity_position_stock_pool rather than inflating a new one,
   * casting the result to this type.
   */
  public static ActivityPositionStockPoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPositionStockPoolBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPositionStockPoolBinding)bind(component, view, R.layout.activity_position_stock_pool);
  }
}
