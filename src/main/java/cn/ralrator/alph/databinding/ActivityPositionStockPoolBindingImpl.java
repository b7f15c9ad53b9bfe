/*
 * Binds an AnalysisResponse onto the stock-pool screen: its title and data update date fill the
 * title and subtitle text views, and its tutorial URL becomes the question icon's tag.
 * Construction maps the layout into nine slots, clears the bound views' tags and calls
 * invalidateAll so a first pass runs. setStockPool, directly or via setVariable with id 1, sets
 * dirty bit 0x1 and requests a rebind; executeBindings takes and clears the flags under the lock
 * and applies the values.
 */
package cn.ralrator.alph.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.ralrator.alph.R;

public class ActivityPositionStockPoolBindingImpl extends ActivityPositionStockPoolBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 8 are views with ids but no binding expression; slots 0 to 4 are the root and
        // the tagged views read in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBackPositionStockPool, 5);
        sViewsWithIds.put(R.id.vLineTopPositionStockPool, 6);
        sViewsWithIds.put(R.id.rvTabPositionStockPool, 7);
        sViewsWithIds.put(R.id.scrollPanelPositionStockPool, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityPositionStockPoolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots cover indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPositionStockPoolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass parameters: slot 5 is the back icon, 3 the question
        // icon, 4 the LinearLayout, 2 the subtitle and 1 the title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (RecyclerView) bindings[7]
            , (cn.welravio.stockpool.ScrollablePanel) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            );
        // Clear the tags that mapBindings relied on to find these views.
        this.ivQuestionPositionStockPool.setTag(null);
        this.llLoadResult.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubtitlePositionStockPool.setTag(null);
        this.tvTitlePositionStockPool.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending 0x1, yet the 0x3 test in executeBindings
                // still rebinds everything from the current mStockPool.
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
        // Only id 1 is accepted; other ids return false without touching state.
        if (1 == variableId) {
            setStockPool((cn.ralrator.alph.stockview.response.AnalysisResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStockPool(@Nullable cn.ralrator.alph.stockview.response.AnalysisResponse StockPool) {
        // Store first, set the flag under the lock, notify listeners of property 1, then schedule
        // the rebind.
        this.mStockPool = StockPool;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setStockPool arriving during
        // this pass triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stockPoolDataUpdateDate = null;
        java.lang.String stockPoolTitle = null;
        cn.ralrator.alph.stockview.response.AnalysisResponse stockPool = mStockPool;
        java.lang.String stockPoolTutorialUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null response leaves all three values null, blanking both texts and the icon
                // tag.
                if (stockPool != null) {
                    // read stockPool.dataUpdateDate
                    stockPoolDataUpdateDate = stockPool.getDataUpdateDate();
                    // read stockPool.tutorialUrl
                    stockPoolTutorialUrl = stockPool.getTutorialUrl();
                    // read stockPool.title
                    stockPoolTitle = stockPool.getTitle();
                }
        }
        // Both bits trigger the same three writes; e.g. after invalidateAll (flags 0x2) with a
        // stored response, title, date and URL are all written from it.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivQuestionPositionStockPool.setTag(stockPoolTutorialUrl);
            TextViewBindingAdapter.setText(this.tvSubtitlePositionStockPool, stockPoolDataUpdateDate);
            TextViewBindingAdapter.setText(this.tvTitlePositionStockPool, stockPoolTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stockPool
        flag 1 (0x2L): null
    flag mapping end*/
}
