/*
 * Picks the ViewDataBinding class to build for an inflated layout and answers the reverse lookups
 * that data binding asks for. getDataBinder maps a layout resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local id, checks the root view's tag, and constructs the
 * matching Impl. getLayoutId goes the other way, from a tag string to a layout id, through
 * InnerLayoutIdLookup. Both tables list the same six layouts, so adding or renaming a binding
 * layout means changing both tables and the switch cases together. collectDependencies hands the
 * base-adapters mapper from the data-binding library to the caller so that its bindings are found
 * too.
 */
package android.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import cn.ralrator.alph.R;
import cn.ralrator.alph.databinding.ActivityConceptDetailsBindingImpl;
import cn.ralrator.alph.databinding.ActivityHotspotTrackingBindingImpl;
import cn.ralrator.alph.databinding.ActivityPositionEnterBindingImpl;
import cn.ralrator.alph.databinding.ActivityPositionStockDetailBindingImpl;
import cn.ralrator.alph.databinding.ActivityPositionStockPoolBindingImpl;
import cn.ralrator.alph.databinding.FragmentConceptDetailsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Written by hand in place of the data-binding compiler's output (DataBindingUtil instantiates this
 * class by name). Maps each binding layout to its Impl after checking the root tag
 * "layout/<name>_0" that the layout carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCONCEPTDETAILS = 1;
  private static final int LAYOUT_ACTIVITYHOTSPOTTRACKING = 2;
  private static final int LAYOUT_ACTIVITYPOSITIONENTER = 3;
  private static final int LAYOUT_ACTIVITYPOSITIONSTOCKDETAIL = 4;
  private static final int LAYOUT_ACTIVITYPOSITIONSTOCKPOOL = 5;
  private static final int LAYOUT_FRAGMENTCONCEPTDETAILS = 6;

  /**
   * Maps R.layout values to the local ids above and is filled once, when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_concept_details, LAYOUT_ACTIVITYCONCEPTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hotspot_tracking, LAYOUT_ACTIVITYHOTSPOTTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_position_enter, LAYOUT_ACTIVITYPOSITIONENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_position_stock_detail, LAYOUT_ACTIVITYPOSITIONSTOCKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_position_stock_pool, LAYOUT_ACTIVITYPOSITIONSTOCKPOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_concept_details, LAYOUT_FRAGMENTCONCEPTDETAILS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_position_stock_pool gives 5, while an unknown layout gives 0 and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view for one of these layouts must carry a tag; a missing tag throws instead of
      // returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYCONCEPTDETAILS:
          // The literal is on the left of equals, so a tag that is not a String just fails the
          // match and reaches the IllegalArgumentException below.
          if ("layout/activity_concept_details_0".equals(tag)) {
            return new ActivityConceptDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_concept_details is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYHOTSPOTTRACKING:
          if ("layout/activity_hotspot_tracking_0".equals(tag)) {
            return new ActivityHotspotTrackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hotspot_tracking is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYPOSITIONENTER:
          if ("layout/activity_position_enter_0".equals(tag)) {
            return new ActivityPositionEnterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_position_enter is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYPOSITIONSTOCKDETAIL:
          if ("layout/activity_position_stock_detail_0".equals(tag)) {
            return new ActivityPositionStockDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_position_stock_detail is invalid. Received: " + tag);
        case LAYOUT_ACTIVITYPOSITIONSTOCKPOOL:
          if ("layout/activity_position_stock_pool_0".equals(tag)) {
            return new ActivityPositionStockPoolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_position_stock_pool is invalid. Received: " + tag);
        case LAYOUT_FRAGMENTCONCEPTDETAILS:
          if ("layout/fragment_concept_details_0".equals(tag)) {
            return new FragmentConceptDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_concept_details is invalid. Received: " + tag);
      }
    }
    // Null tells the caller that this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No binding layout has a <merge> root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get yields null for an unknown tag, which the next line turns into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 4.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new dependency mapper is created on every call, and this mapper keeps no reference to it.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * "_all" at index 0 and the four variable names are the only ids that convertBrIdToString can
     * resolve.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "stockPool");
      sKeys.put(2, "response");
      sKeys.put(3, "changeModel");
      sKeys.put(4, "positionEnterResponse");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The inverse of the layouts in INTERNAL_LAYOUT_ID_LOOKUP: each "layout/<name>_0" tag maps
     * back to its layout id for getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_concept_details_0", R.layout.activity_concept_details);
      sKeys.put("layout/activity_hotspot_tracking_0", R.layout.activity_hotspot_tracking);
      sKeys.put("layout/activity_position_enter_0", R.layout.activity_position_enter);
      sKeys.put("layout/activity_position_stock_detail_0", R.layout.activity_position_stock_detail);
      sKeys.put("layout/activity_position_stock_pool_0", R.layout.activity_position_stock_pool);
      sKeys.put("layout/fragment_concept_details_0", R.layout.fragment_concept_details);
    }
  }
}
