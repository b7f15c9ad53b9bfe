/*
 * Binds a PositionEnterResponse onto the views of the position-enter screen. The constructor
 * resolves the layout's views into an 18-slot array with mapBindings, hands them to the
 * superclass, clears the tags on the bound views and marks the whole binding dirty.
 * setPositionEnterResponse, called directly or through setVariable with id 4, stores the response,
 * sets bit 0x1 of mDirtyFlags and requests a rebind. executeBindings then takes and clears the
 * flags under the object's lock, reads the response's fields and writes them into five text views
 * and onto the question icon's tag.
 */
package cn.ralrator.alph.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import cn.ralrator.alph.R;

public class ActivityPositionEnterBindingImpl extends ActivityPositionEnterBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no binding expression get slots 7 to 17; slots 0 to 6 hold the root
        // and the tagged views that the constructor reads as bindings[1] to bindings[6].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.glHeadBtmPositionEnter, 7);
        sViewsWithIds.put(R.id.ivBackPositionEnter, 8);
        sViewsWithIds.put(R.id.glTitlePositionEnter, 9);
        sViewsWithIds.put(R.id.glSubTitlePositionEnter, 10);
        sViewsWithIds.put(R.id.glTopSearchPositionEnter, 11);
        sViewsWithIds.put(R.id.vSearchBgPositionEnter, 12);
        sViewsWithIds.put(R.id.ivSearchPositionEnter, 13);
        sViewsWithIds.put(R.id.etSearchPositionEnter, 14);
        sViewsWithIds.put(R.id.rvPositionEnter, 15);
        sViewsWithIds.put(R.id.rvSearchItem, 16);
        sViewsWithIds.put(R.id.rvSearchResult, 17);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityPositionEnterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, one more than the highest slot (17) in sViewsWithIds; a view given
        // a higher slot would need this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityPositionEnterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, which is why
        // onFieldChange returns false; the casts must follow the superclass parameter order, e.g.
        // slot 14 is the search EditText.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[14]
            , (android.support.constraint.Guideline) bindings[7]
            , (android.support.constraint.Guideline) bindings[10]
            , (android.support.constraint.Guideline) bindings[9]
            , (android.support.constraint.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[17]
            , (android.support.v7.widget.RecyclerView) bindings[16]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[12]
            );
        // Clear the tags that mapBindings used to find the slots, so the question icon's tag can
        // later carry the tutorial URL.
        this.ivQuestionPositionEnter.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDateSignalPositionEnter.setTag(null);
        this.tvDeclarePositionEnter.setTag(null);
        this.tvSignalPositionEnter.setTag(null);
        this.tvSubTitleRisingPoint.setTag(null);
        this.tvTitlePositionEnter.setTag(null);
        // Record this binding on the root view, then mark everything dirty so the first
        // executeBindings pass writes every view even before a response is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns flag 1 (0x2) instead of OR-ing it; a pending 0x1 is dropped, but executeBindings
        // tests both bits with 0x3 and rereads the current response, so nothing is lost.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means a change has not yet been applied; this binding has no child
        // bindings to ask.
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
        // Only id 4 is handled; any other id leaves state untouched and returns false, and a
        // variable of the wrong type fails the cast.
        if (4 == variableId) {
            setPositionEnterResponse((cn.ralrator.alph.activity.positionSystem.PositionEnterWrapper.PositionEnterResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPositionEnterResponse(@Nullable cn.ralrator.alph.activity.positionSystem.PositionEnterWrapper.PositionEnterResponse PositionEnterResponse) {
        // The field is written before the flag is set under the lock; listeners of property 4 are
        // notified and requestRebind schedules executeBindings.
        this.mPositionEnterResponse = PositionEnterResponse;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and zero the flags in one locked step, so a response set during this pass
        // raises a fresh flag and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String positionEnterResponseDeclare = null;
        java.lang.String positionEnterResponseTutorialUrl = null;
        android.text.Spannable positionEnterResponseStockpoolTitleSpan = null;
        cn.ralrator.alph.activity.positionSystem.PositionEnterWrapper.PositionEnterResponse positionEnterResponse = mPositionEnterResponse;
        java.lang.String positionEnterResponseSummary = null;
        java.lang.String positionEnterResponseDataUpdateTime = null;
        java.lang.String positionEnterResponseProductName = null;
        cn.ralrator.alph.activity.positionSystem.PositionEnterWrapper.StockPool positionEnterResponseStockpool = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null response every local stays null, so the text views get null text and
                // the icon a null tag.
                if (positionEnterResponse != null) {
                    // read positionEnterResponse.declare
                    positionEnterResponseDeclare = positionEnterResponse.getDeclare();
                    // read positionEnterResponse.tutorialUrl
                    positionEnterResponseTutorialUrl = positionEnterResponse.getTutorialUrl();
                    // read positionEnterResponse.productName
                    positionEnterResponseProductName = positionEnterResponse.getProductName();
                    // read positionEnterResponse.dataUpdateTime
                    positionEnterResponseDataUpdateTime = positionEnterResponse.getDataUpdateTime();
                    // read positionEnterResponse.summary
                    positionEnterResponseSummary = positionEnterResponse.getSummary();
                    // read positionEnterResponse.stockpool
                    positionEnterResponseStockpool = positionEnterResponse.getStockpool();
                }


                // A missing stock pool leaves only the signal text null; the other fields still
                // come from the response.
                if (positionEnterResponseStockpool != null) {
                    // read positionEnterResponse.stockpool.titleSpan
                    positionEnterResponseStockpoolTitleSpan = positionEnterResponseStockpool.getTitleSpan();
                }
        }
        // Either bit (0x1 from a new response, 0x2 from invalidateAll) rewrites all six targets
        // together; there is no per-field tracking.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivQuestionPositionEnter.setTag(positionEnterResponseTutorialUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateSignalPositionEnter, positionEnterResponseDataUpdateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeclarePositionEnter, positionEnterResponseDeclare);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignalPositionEnter, positionEnterResponseStockpoolTitleSpan);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitleRisingPoint, positionEnterResponseSummary);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitlePositionEnter, positionEnterResponseProductName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): positionEnterResponse
        flag 1 (0x2L): null
    flag mapping end*/
}
