/*
 * Gives typed access to the four views of the activity_hotspot_tracking layout and holds the
 * HotspotTracking model that feeds them. The inflate methods build a new view tree and the bind
 * methods wrap one that already exists. Each returns the concrete subclass, which assigns the view
 * fields through the constructor and implements setResponse. Overloads without a component
 * parameter forward DataBindingUtil.getDefaultComponent() to the deprecated overloads that take
 * one.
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

import cn.welravio.library.kline.view.CBAlignTextView;
import cn.ralrator.alph.activity.hotspotTracking.HotspotTracking;

public abstract class ActivityHotspotTrackingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFailHotspotTracking;

  @NonNull
  public final LinearLayout llRootHotspotTracking;

  @NonNull
  public final RecyclerView rvHotTracking;

  @NonNull
  public final CBAlignTextView tvDeclareHotspotTrackingAct;

  /**
   * Set only through the subclass's setResponse; while null, the declaration text stays empty.
   */
  @Bindable
  protected HotspotTracking mResponse;

  /**
   * The view arguments are positional and must follow this order; the subclass passes them already
   * cast from its bindings array.
   */
  protected ActivityHotspotTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFailHotspotTracking, LinearLayout llRootHotspotTracking, RecyclerView rvHotTracking,
      CBAlignTextView tvDeclareHotspotTrackingAct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFailHotspotTracking = ivFailHotspotTracking;
    this.llRootHotspotTracking = llRootHotspotTracking;
    this.rvHotTracking = rvHotTracking;
    this.tvDeclareHotspotTrackingAct = tvDeclareHotspotTrackingAct;
  }

  /**
   * Stores the model and schedules a rebind, so the text updates on the next binding pass.
   */
  public abstract void setResponse(@Nullable HotspotTracking response);

  @Nullable
  public HotspotTracking getResponse() {
    return mResponse;
  }

  @NonNull
  public static ActivityHotspotTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, the same as calling the four-argument overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHotspotTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityHotspotTrackingBinding)ViewDataBinding.<ActivityHotspotTrackingBinding>inflateInternal(inflater, cn.ralrator.alph.R.layout.activity_hotspot_tracking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHotspotTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHotspotTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is unattached and has no layout params from
    // a parent.
    return (ActivityHotspotTrackingBinding)ViewDataBinding.<ActivityHotspotTrackingBinding>inflateInternal(inflater, cn.ralrator.alph.R.layout.activity_hotspot_tracking, null, false, component);
  }

  public static ActivityHotspotTrackingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHotspotTrackingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_hotspot_tracking; the layout id picks the
    // binding class that the cast expects.
    return (ActivityHotspotTrackingBinding)bind(component, view, cn.ralrator.alph.R.layout.activity_hotspot_tracking);
  }
}
