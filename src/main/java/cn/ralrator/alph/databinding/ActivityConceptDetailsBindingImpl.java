/*
 * Binds a Response model to the concept-details views: the change description, the publish time
 * and the visibility of the reason block. The constructor finds each view through mapBindings and
 * stores it, then marks everything dirty. setChangeModel and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes those bits and reads the model once, then
 * writes the texts and the visibility. mDirtyFlags is shared between the setters and the binding
 * pass, so every read and write of it is synchronized on this.
 */
package cn.ralrator.alph.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cn.ralrator.alph.R;

public class ActivityConceptDetailsBindingImpl extends ActivityConceptDetailsBinding  {
    /**
     * Null because the layout has no included layouts that need their own binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots in the bindings array; slots 0 to 4 are views found by their binding
     * tags, and the slots put here, 5 to 11, are views found only by id.
     */
    private static final SparseIntArray sViewsWithIds;

    static  {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ilConceptDetails, 5);
        sViewsWithIds.put(R.id.conceptHeader, 6);
        sViewsWithIds.put(R.id.appbarConceptDetails, 7);
        sViewsWithIds.put(R.id.vTag, 8);
        sViewsWithIds.put(R.id.conceptDetailLine, 9);
        sViewsWithIds.put(R.id.tabLayoutConceptDetails, 10);
        sViewsWithIds.put(R.id.vpConceptDetails, 11);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    @NonNull
    private final ConstraintLayout mboundView1;

    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView2;

    public ActivityConceptDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one entry for each slot from 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityConceptDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, which is why onFieldChange never has anything to handle. The
        // casts take slots in the order the superclass constructor declares its parameters, not in
        // slot order.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (android.support.design.widget.TabLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.support.v4.view.ViewPager) bindings[11]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the view, so the tag is free for
        // other uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.constraint.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvReasonConceptDetails.setTag(null);
        this.tvTimeConceptDetails.setTag(null);
        // Links the binding to the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Runs last so the first binding pass sees the fields and views that are already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It replaces the all-ones starting value, and
                // because executeBindings tests the mask 0x3, the first pass writes every view
                // even with no model set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from the setter or from invalidateAll, means a binding pass has
            // not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is handled here; any other id returns false, so the caller can tell
        // that this layout has no such variable.
        if (3 == variableId) {
            setChangeModel((cn.ralrator.alph.investment.response.Response) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChangeModel(@Nullable cn.ralrator.alph.investment.response.Response ChangeModel) {
        this.mChangeModel = ChangeModel;
        synchronized(this) {
            // OR keeps bits that are already pending, so a setter call between a rebind request
            // and the pass still leads to a full refresh.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 as setVariable, so observers of that property hear about the change.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step; a setter that runs during the pass sets
        // a fresh bit for the next pass, and that change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once so all three values come from the same object, even if the setter
        // runs during the pass.
        cn.ralrator.alph.investment.response.Response changeModel = mChangeModel;
        java.lang.String changeModelChangeDesc = null;
        int changeModelGetShowChangeReasonMBoundView2AndroidViewVisibleViewGONE = 0;
        java.lang.String changeModelPublishTime = null;
        boolean changeModelIsShowChangeReason1 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the strings stay null and the flag stays false, so the texts
                // are cleared and the reason block is hidden.
                if (changeModel != null) {
                    // read changeModel.changeDesc
                    changeModelChangeDesc = changeModel.getChangeDesc();
                    // read changeModel.isShowChangeReason
                    changeModelIsShowChangeReason1 = changeModel.isShowChangeReason();
                    // read changeModel.publishTime
                    changeModelPublishTime = changeModel.getPublishTime();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(changeModelIsShowChangeReason1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read changeModel.isShowChangeReason ? View.VISIBLE : View.GONE
                changeModelGetShowChangeReasonMBoundView2AndroidViewVisibleViewGONE = ((changeModelIsShowChangeReason1) ? (View.VISIBLE) : (View.GONE));
        }
        // For example, after setChangeModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so all
        // three views are written; with flags of 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setVisibility(changeModelGetShowChangeReasonMBoundView2AndroidViewVisibleViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReasonConceptDetails, changeModelChangeDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeConceptDetails, changeModelPublishTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): changeModel
        flag 1 (0x2L): null
        flag 2 (0x4L): changeModel.isShowChangeReason ? View.VISIBLE : View.GONE
        flag 3 (0x8L): changeModel.isShowChangeReason ? View.VISIBLE : View.GONE
    flag mapping end*/
}
