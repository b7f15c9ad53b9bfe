/*
 * Gives typed access to the seventeen views of the activity_position_enter layout: an input field,
 * four guidelines, three images, three recycler views, five text views and a background view. It
 * also holds the PositionEnterWrapper.PositionEnterResponse model bound to them. The static
 * inflate methods build a new view tree, and the bind methods attach to a view tree that already
 * exists; each returns the concrete subclass. Overloads without a component parameter pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. The subclass
 * sets the view fields through the constructor and implements setPositionEnterResponse.
 */
package cn.ralrator.alph.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrator.alph.activity.positionSystem.PositionEnterWrapper;

/**
 * Callers use this abstract type; the instance they get from inflate or bind is a subclass that
 * supplies the binding logic.
 */
public abstract class ActivityPositionEnterBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInputPositionEnter;

  /**
   * The guidelines are exposed like the other views, so code can reach them as ConstraintLayout
   * anchors without calling findViewById.
   */
  @NonNull
  public final Guideline glHeadBtmPositionEnter;

  @NonNull
  public final Guideline glSubTitlePositionEnter;

  @NonNull
  public final Guideline glTitlePositionEnter;

  @NonNull
  public final Guideline glTopSearchPositionEnter;

  @NonNull
  public final ImageView ivBackPositionEnter;

  @NonNull
  public final ImageView ivClearInputPositionEnter;

  @NonNull
  public final ImageView ivQuestionPositionEnter;

  @NonNull
  public final RecyclerView rvSearchResultPositionEnter;

  @NonNull
  public final RecyclerView rvSignalPositionEnter;

  @NonNull
  public final RecyclerView rvStocksPositionEnter;

  @NonNull
  public final TextView tvDateSignalPositionEnter;

  @NonNull
  public final TextView tvDeclarePositionEnter;

  @NonNull
  public final TextView tvSignalPositionEnter;

  @NonNull
  public final TextView tvSubTitleRisingPoint;

  @NonNull
  public final TextView tvTitlePositionEnter;

  @NonNull
  public final View vSearchBgPositionEnter;

  /**
   * Null until setPositionEnterResponse is called; the getter returns whatever the subclass last
   * stored.
   */
  @Bindable
  protected PositionEnterWrapper.PositionEnterResponse mPositionEnterResponse;

  /**
   * Seventeen view arguments follow the three base arguments, and their order must match the field
   * order. A subclass that swaps two views of the same type would store them in the wrong fields
   * without any error.
   */
  protected ActivityPositionEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInputPositionEnter, Guideline glHeadBtmPositionEnter, Guideline glSubTitlePositionEnter,
      Guideline glTitlePositionEnter, Guideline glTopSearchPositionEnter, ImageView ivBackPositionEnter,
      ImageView ivClearInputPositionEnter, ImageView ivQuestionPositionEnter,
      RecyclerView rvSearchResultPositionEnter, RecyclerView rvSignalPositionEnter,
      RecyclerView rvStocksPositionEnter, TextView tvDateSignalPositionEnter, TextView tvDeclarePositionEnter,
      TextView tvSignalPositionEnter, TextView tvSubTitleRisingPoint, TextView tvTitlePositionEnter,
      View vSearchBgPositionEnter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputPositionEnter = etInputPositionEnter;
    this.glHeadBtmPositionEnter = glHeadBtmPositionEnter;
    this.glSubTitlePositionEnter = glSubTitlePositionEnter;
    this.glTitlePositionEnter = glTitlePositionEnter;
    this.glTopSearchPositionEnter = glTopSearchPositionEnter;
    this.ivBackPositionEnter = ivBackPositionEnter;
    this.ivClearInputPositionEnter = ivClearInputPositionEnter;
    this.ivQuestionPositionEnter = ivQuestionPositionEnter;
    this.rvSearchResultPositionEnter = rvSearchResultPositionEnter;
    this.rvSignalPositionEnter = rvSignalPositionEnter;
    this.rvStocksPositionEnter = rvStocksPositionEnter;
    this.tvDateSignalPositionEnter = tvDateSignalPositionEnter;
    this.tvDeclarePositionEnter = tvDeclarePositionEnter;
    this.tvSignalPositionEnter = tvSignalPositionEnter;
    this.tvSubTitleRisingPoint = tvSubTitleRisingPoint;
    this.tvTitlePositionEnter = tvTitlePositionEnter;
    this.vSearchBgPositionEnter = vSearchBgPositionEnter;
  }

  /**
   * Abstract so the subclass can record which values changed and request a rebind when the model
   * is replaced.
   */
  public abstract void setPositionEnterResponse(
      @Nullable PositionEnterWrapper.PositionEnterResponse positionEnterResponse);

  @Nullable
  public PositionEnterWrapper.PositionEnterResponse getPositionEnterResponse() {
    return mPositionEnterResponse;
  }

  @NonNull
  public static ActivityPositionEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component; attachToRoot true adds the
    // new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPositionEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and casts the result to this type;
    // the cast holds only because the layout id selects this binding.
    return (ActivityPositionEnterBinding)ViewDataBinding.<ActivityPositionEnterBinding>inflateInternal(inflater, cn.ralrator.alph.R.layout.activity_position_enter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPositionEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPositionEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a hierarchy, for
    // example with setContentView.
    return (ActivityPositionEnterBinding)ViewDataBinding.<ActivityPositionEnterBinding>inflateInternal(inflater, cn.ralrator.alph.R.layout.activity_position_enter, null, false, component);
  }

  public static ActivityPositionEnterBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one; the default component is
    // passed on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPositionEnterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_position_enter, because the layout id decides which binding
    // the cast receives.
    return (ActivityPositionEnterBinding)bind(component, view, cn.ralrator.alph.R.layout.activity_position_enter);
  }
}
