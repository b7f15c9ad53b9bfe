/*
 * Concrete binding for the position stock detail layout. A static table assigns each id'd view a
 * slot in a 25-entry array. The public constructor has mapBindings walk the view tree to fill that
 * array, with slot 0 holding the root, and the private constructor hands the slots to the
 * superclass in its parameter order. The layout has no variables or expressions, so the only state
 * kept is a dirty bitmask: invalidateAll sets it and executeBindings clears it.
 */
package cn.ralrator.alph.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.design.card.MaterialCardView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.ralrator.alph.R;

public class ActivityPositionStockDetailBindingImpl extends ActivityPositionStockDetailBinding  {

    /**
     * Null, so mapBindings collects no included-layout bindings; the toolbar entry is captured
     * only as a plain View.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id (key) to its slot in the bindings array (value). Slots 1 through 24
        // are used here, and slot 0 is reserved for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ilToolbarPositionStockDetail, 1);
        sViewsWithIds.put(R.id.glTipsStartPositionStockDetail, 2);
        sViewsWithIds.put(R.id.clTipPositionStockDetail, 3);
        sViewsWithIds.put(R.id.glTipDividerPositionStockDetail, 4);
        sViewsWithIds.put(R.id.tvDateTipPositionStockDetail, 5);
        sViewsWithIds.put(R.id.tvResultTipPositionStockDetail, 6);
        sViewsWithIds.put(R.id.glStartStockValuePositionStockDetail, 7);
        sViewsWithIds.put(R.id.glEndStockValuePositionStockDetail, 8);
        sViewsWithIds.put(R.id.tvStockAnalysisPositionStockDetail, 9);
        sViewsWithIds.put(R.id.tvValueAnalysisPositionStockDetail, 10);
        sViewsWithIds.put(R.id.tvStockNamePositionStockDetail, 11);
        sViewsWithIds.put(R.id.tvStockInfoPositionStockDetail, 12);
        sViewsWithIds.put(R.id.tvOptionOriPositionStockDetail, 13);
        sViewsWithIds.put(R.id.tvOptionPricePositionStockDetail, 14);
        sViewsWithIds.put(R.id.tabLayoutPositionStockDetail, 15);
        sViewsWithIds.put(R.id.vChat, 16);
        sViewsWithIds.put(R.id.vColumnDividerPositionStockDetail, 17);
        sViewsWithIds.put(R.id.tvRobotPositionStockDetail, 18);
        sViewsWithIds.put(R.id.mcvGainRatePositionStockDetail, 19);
        sViewsWithIds.put(R.id.mcvNetWorthPositionStockDetail, 20);
        sViewsWithIds.put(R.id.tvYieldCurve, 21);
        sViewsWithIds.put(R.id.vYieldCurve, 22);
        sViewsWithIds.put(R.id.tvOptionHistoryPositionStockDetail, 23);
        sViewsWithIds.put(R.id.rvOptionHistoryPositionStockDetail, 24);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as dirty even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public ActivityPositionStockDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots are the root in slot 0 plus the 24 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityPositionStockDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the table above. For example, clTipPositionStockDetail was mapped
        // to 3, so bindings[3] is passed as the first view argument.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (Guideline) bindings[8]
            , (Guideline) bindings[7]
            , (Guideline) bindings[4]
            , (Guideline) bindings[2]
            , (View) bindings[1]
            , (MaterialCardView) bindings[19]
            , (MaterialCardView) bindings[20]
            , (RecyclerView) bindings[24]
            , (TabLayout) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[23]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[18]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[21]
            , (View) bindings[16]
            , (View) bindings[17]
            , (View) bindings[22]
            );
        // The root has no id entry in the table and is always found at slot 0. Its tag is cleared
        // here, and setRootTag then stores this binding on the root, so
        // DataBindingUtil.getBinding(root) can find it later.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used, because the layout has no variables with flags of
                // their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use, so the
        // check does not race a flag reset on another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, so setVariable always returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and resets them to zero under the lock, so hasPendingBindings reports
        // false afterward. The copied value is not used further, because there are no expressions
        // to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
