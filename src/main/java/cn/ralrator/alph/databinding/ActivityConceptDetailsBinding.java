/*
 * Gives typed access to the views of the activity_concept_details layout and holds the Response
 * model that fills them. The static inflate methods create a new view tree from the layout, and
 * the bind methods attach to a view tree that already exists; each returns an instance of a
 * concrete subclass. Overloads without a component parameter pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. The subclass
 * gives the view fields their values through the constructor and implements setChangeModel, which
 * stores the model in mChangeModel and schedules the views to refresh.
 */
package cn.ralrator.alph.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralrator.alph.investment.response.Response;

/**
 * Abstract because the binding logic, including the setter for the model, lives in the subclass;
 * callers use this type and get the subclass from inflate or bind.
 */
public abstract class ActivityConceptDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarConceptDetails;

  @NonNull
  public final View conceptDetailLine;

  @NonNull
  public final View conceptHeader;

  @NonNull
  public final View ilConceptDetails;

  @NonNull
  public final TabLayout tabLayoutConceptDetails;

  @NonNull
  public final TextView tvReasonConceptDetails;

  @NonNull
  public final TextView tvTimeConceptDetails;

  @NonNull
  public final View vTag;

  @NonNull
  public final ViewPager vpConceptDetails;

  /**
   * Null until setChangeModel is called; a null model leaves the reason and time texts empty and
   * the reason block hidden.
   */
  @Bindable
  protected Response mChangeModel;

  /**
   * Arguments are positional, so the subclass must pass the views in exactly this order;
   * _localFieldCount is the number of observable fields the binding watches.
   */
  protected ActivityConceptDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarConceptDetails, View conceptDetailLine, View conceptHeader, View ilConceptDetails,
      TabLayout tabLayoutConceptDetails, TextView tvReasonConceptDetails, TextView tvTimeConceptDetails, View vTag,
      ViewPager vpConceptDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarConceptDetails = appbarConceptDetails;
    this.conceptDetailLine = conceptDetailLine;
    this.conceptHeader = conceptHeader;
    this.ilConceptDetails = ilConceptDetails;
    this.tabLayoutConceptDetails = tabLayoutConceptDetails;
    this.tvReasonConceptDetails = tvReasonConceptDetails;
    this.tvTimeConceptDetails = tvTimeConceptDetails;
    this.vTag = vTag;
    this.vpConceptDetails = vpConceptDetails;
  }

  /**
   * Setting a new model marks the binding dirty and requests a rebind, so the views update on the
   * next binding pass and not during this call.
   */
  public abstract void setChangeModel(@Nullable Response changeModel);

  @Nullable
  public Response getChangeModel() {
    return mChangeModel;
  }

  @NonNull
  public static ActivityConceptDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConceptDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns its binding; attachToRoot
    // works as in LayoutInflater, adding the view to root only when true.
    return (ActivityConceptDetailsBinding)ViewDataBinding.<ActivityConceptDetailsBinding>inflateInternal(inflater, cn.ralrator.alph.R.layout.activity_concept_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConceptDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConceptDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned unattached and gets no
    // layout params from a parent.
    return (ActivityConceptDetailsBinding)ViewDataBinding.<ActivityConceptDetailsBinding>inflateInternal(inflater, cn.ralrator.alph.R.layout.activity_concept_details, null, false, component);
  }

  public static ActivityConceptDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConceptDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the layout id tells the library which binding class to
    // build for it.
    return (ActivityConceptDetailsBinding)bind(component, view, cn.ralrator.alph.R.layout.activity_concept_details);
  }
}
