/*
 * Binds a HotspotTracking model to this screen by showing response.getResponse().getBottomDesc()
 * in tvDeclareHotspotTrackingAct. The constructor finds the views through mapBindings and stores
 * them, clears their binding tags, then invalidates everything. setResponse and invalidateAll set
 * bits in mDirtyFlags under a lock and request a rebind. executeBindings then takes those bits,
 * follows the two-level model chain and writes the text. The other views get no values from the
 * model here.
 */
package cn.ralrator.alph.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import cn.ralrator.alph.R;

public class ActivityHotspotTrackingBindingImpl extends ActivityHotspotTrackingBinding  {
    /**
     * Null because the layout includes no other layouts that need bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Only the recycler view (slot 3) and the failure image (slot 4) are found by id; slots 0 to 2
     * come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static  {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvHotTracking, 3);
        sViewsWithIds.put(R.id.ivFailHotspotTracking, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityHotspotTrackingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityHotspotTrackingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not slot order: slot 4 is the image, slot 1
        // the linear layout, slot 3 the recycler and slot 2 the text view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (cn.welravio.library.kline.view.CBAlignTextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.llRootHotspotTracking.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDeclareHotspotTrackingAct.setTag(null);
        setRootTag(root);
        // Called last so the first pass runs after every view field is set; without it the text
        // would wait until the first setResponse.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the invalidate-all bit; the mask 0x3
                // in executeBindings treats it the same as a model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled; any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (2 == variableId) {
            setResponse((cn.ralrator.alph.activity.hotspotTracking.HotspotTracking) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResponse(@Nullable cn.ralrator.alph.activity.hotspotTracking.HotspotTracking Response) {
        this.mResponse = Response;
        synchronized(this) {
            // OR keeps any pending invalidate bit, so it is not lost when the model changes before
            // the pass runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter that runs during the pass
        // marks the next pass and its change is not dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ralrator.alph.activity.hotspotTracking.HotspotTracking response = mResponse;
        cn.ralrator.alph.activity.hotspotTracking.Response responseResponse = null;
        java.lang.String responseResponseBottomDesc = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves responseResponse null, and the next check then leaves the
                // description null.
                if (response != null) {
                    // read response.response
                    responseResponse = response.getResponse();
                }


                // If either link in the chain is null, the text view is set to null and shows
                // nothing.
                if (responseResponse != null) {
                    // read response.response.bottomDesc
                    responseResponseBottomDesc = responseResponse.getBottomDesc();
                }
        }
        // Writes only when bit 0 (model) or bit 1 (invalidate all) is set, so a pass with no dirty
        // bits leaves the text unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeclareHotspotTrackingAct, responseResponseBottomDesc);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a field change to report.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): response
        flag 1 (0x2L): null
    flag mapping end*/
}
