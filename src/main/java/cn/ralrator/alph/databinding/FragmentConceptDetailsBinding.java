/*
 * Holds typed references to the views of the fragment_concept_details layout and a bindable
 * ConceptDetailsWrapper.ConceptDetails, with static factories to inflate the layout or bind an
 * existing view. A concrete subclass resolves the views, passes them to the protected constructor
 * and implements setResponse; getResponse returns whatever mResponse holds. The factories without
 * a component argument use DataBindingUtil's default component and forward to the deprecated
 * overloads, which call inflateInternal or bind with R.layout.fragment_concept_details.
 */
package cn.ralrator.alph.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.customview.stockview.FundFlowCircle;
import cn.ralrator.alph.customview.stockview.HistogramView;
import cn.ralrator.alph.investment.ConceptDetailsWrapper;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

/**
 * The view fields are public, final and marked non-null, so they cannot be reassigned after
 * construction.
 */
public abstract class FragmentConceptDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView atvNameMainIn;

  @NonNull
  public final AppCompatTextView atvNameMainOut;

  @NonNull
  public final AppCompatTextView atvNameRetailIn;

  @NonNull
  public final AppCompatTextView atvNameRetailOut;

  /**
   * Barrier and Guideline are constraint helpers that draw nothing; their references are kept like
   * those of visible views.
   */
  @NonNull
  public final Barrier barrierStartConceptDetailsFragment;

  @NonNull
  public final FundFlowCircle fundFlowCircleConceptDetails;

  @NonNull
  public final Guideline glEndFundCircle;

  @NonNull
  public final HistogramView histogramViewConceptDetails;

  @NonNull
  public final LinearLayout llMoneyPercentConceptDetailsFragment;

  /**
   * QMUI layouts are held with their concrete types, so callers reach their QMUI-specific methods
   * without a cast.
   */
  @NonNull
  public final QMUIRelativeLayout rlRiseFallConceptDetails;

  @NonNull
  public final QMUILinearLayout rlTurnOverConceptDetails;

  @NonNull
  public final QMUILinearLayout rlVolumeConceptDetails;

  @NonNull
  public final TextView tvFallValue;

  @NonNull
  public final TextView tvMoneyInCleanTitle;

  @NonNull
  public final TextView tvMoneyInCleanValue;

  @NonNull
  public final TextView tvMoneyInFlow;

  @NonNull
  public final TextView tvMoneyInTitle;

  @NonNull
  public final TextView tvMoneyInValue;

  @NonNull
  public final TextView tvMoneyOutTitle;

  @NonNull
  public final TextView tvMoneyOutValue;

  @NonNull
  public final TextView tvPercentMainIn;

  @NonNull
  public final TextView tvPercentMainOut;

  @NonNull
  public final TextView tvPercentRetailIn;

  @NonNull
  public final TextView tvPercentRetailOut;

  @NonNull
  public final TextView tvRiseFallTitle;

  @NonNull
  public final TextView tvRiseValue;

  @NonNull
  public final TextView tvValueMainIn;

  @NonNull
  public final TextView tvValueMainOut;

  @NonNull
  public final TextView tvValueRetailIn;

  @NonNull
  public final TextView tvValueRetailOut;

  @NonNull
  public final View vTagMoneyFlow;

  @Bindable
  protected ConceptDetailsWrapper.ConceptDetails mResponse;

  /**
   * Parameters follow the fields in alphabetical order of id; many share the TextView type, so
   * passing two in swapped order would still compile and silently bind the wrong views.
   */
  protected FragmentConceptDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView atvNameMainIn, AppCompatTextView atvNameMainOut,
      AppCompatTextView atvNameRetailIn, AppCompatTextView atvNameRetailOut,
      Barrier barrierStartConceptDetailsFragment, FundFlowCircle fundFlowCircleConceptDetails,
      Guideline glEndFundCircle, HistogramView histogramViewConceptDetails,
      LinearLayout llMoneyPercentConceptDetailsFragment,
      QMUIRelativeLayout rlRiseFallConceptDetails, QMUILinearLayout rlTurnOverConceptDetails,
      QMUILinearLayout rlVolumeConceptDetails, TextView tvFallValue, TextView tvMoneyInCleanTitle,
      TextView tvMoneyInCleanValue, TextView tvMoneyInFlow, TextView tvMoneyInTitle,
      TextView tvMoneyInValue, TextView tvMoneyOutTitle, TextView tvMoneyOutValue,
      TextView tvPercentMainIn, TextView tvPercentMainOut, TextView tvPercentRetailIn,
      TextView tvPercentRetailOut, TextView tvRiseFallTitle, TextView tvRiseValue,
      TextView tvValueMainIn, TextView tvValueMainOut, TextView tvValueRetailIn,
      TextView tvValueRetailOut, View vTagMoneyFlow) {
    // The superclass receives the component, root and count of observed local fields before any
    // view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.atvNameMainIn = atvNameMainIn;
    this.atvNameMainOut = atvNameMainOut;
    this.atvNameRetailIn = atvNameRetailIn;
    this.atvNameRetailOut = atvNameRetailOut;
    this.barrierStartConceptDetailsFragment = barrierStartConceptDetailsFragment;
    this.fundFlowCircleConceptDetails = fundFlowCircleConceptDetails;
    this.glEndFundCircle = glEndFundCircle;
    this.histogramViewConceptDetails = histogramViewConceptDetails;
    this.llMoneyPercentConceptDetailsFragment = llMoneyPercentConceptDetailsFragment;
    this.rlRiseFallConceptDetails = rlRiseFallConceptDetails;
    this.rlTurnOverConceptDetails = rlTurnOverConceptDetails;
    this.rlVolumeConceptDetails = rlVolumeConceptDetails;
    this.tvFallValue = tvFallValue;
    this.tvMoneyInCleanTitle = tvMoneyInCleanTitle;
    this.tvMoneyInCleanValue = tvMoneyInCleanValue;
    this.tvMoneyInFlow = tvMoneyInFlow;
    this.tvMoneyInTitle = tvMoneyInTitle;
    this.tvMoneyInValue = tvMoneyInValue;
    this.tvMoneyOutTitle = tvMoneyOutTitle;
    this.tvMoneyOutValue = tvMoneyOutValue;
    this.tvPercentMainIn = tvPercentMainIn;
    this.tvPercentMainOut = tvPercentMainOut;
    this.tvPercentRetailIn = tvPercentRetailIn;
    this.tvPercentRetailOut = tvPercentRetailOut;
    this.tvRiseFallTitle = tvRiseFallTitle;
    this.tvRiseValue = tvRiseValue;
    this.tvValueMainIn = tvValueMainIn;
    this.tvValueMainOut = tvValueMainOut;
    this.tvValueRetailIn = tvValueRetailIn;
    this.tvValueRetailOut = tvValueRetailOut;
    this.vTagMoneyFlow = vTagMoneyFlow;
  }

  /**
   * Abstract so the concrete binding decides how a new response is stored and applied to the
   * views.
   */
  public abstract void setResponse(@Nullable ConceptDetailsWrapper.ConceptDetails response);

  @Nullable
  public ConceptDetailsWrapper.ConceptDetails getResponse() {
    return mResponse;
  }

  /**
   * With attachToRoot true and a non-null root the inflated view is added to root, as
   * LayoutInflater does; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentConceptDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConceptDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConceptDetailsBinding>inflateInternal(inflater, R.layout.fragment_concept_details, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching; the caller adds the returned root view itself.
   */
  @NonNull
  public static FragmentConceptDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConceptDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConceptDetailsBinding>inflateInternal(inflater, R.layout.fragment_concept_details, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_concept_details rather than inflating a new one,
   * casting the result to this type.
   */
  public static FragmentConceptDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConceptDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConceptDetailsBinding)bind(component, view, R.layout.fragment_concept_details);
  }
}
