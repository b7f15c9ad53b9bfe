/*
 * Binds the concept details layout: it maps the layout's views into superclass fields and writes
 * the fund flow strings of the bound response into eleven text views. The static table gives each
 * view id a slot in the array that mapBindings fills, and the private constructor hands those
 * slots to the superclass. setResponse stores the response, sets dirty flag 0x1 and requests a
 * rebind. executeBindings then takes and clears the flags under the lock and, if either flag is
 * set, reads fundFlows and sets the texts, appending a percent sign to the four percentage values.
 */
package cn.ralrator.alph.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.ralrator.alph.R;

/**
 * Binding slots: 0 is the root (tag "layout/fragment_concept_details_0"); 1 to 11 are the fund
 * flow texts bound to response.fundFlows; 12 to 31 are the other id'd views. Every slot from 1 on
 * is found by its id, so the bound texts need no "binding_N" tag (a matching one also works).
 */
public class FragmentConceptDetailsBindingImpl extends FragmentConceptDetailsBinding  {
    /**
     * Null because the layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its index in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static  {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMoneyInValue, 1);
        sViewsWithIds.put(R.id.tvMoneyOutValue, 2);
        sViewsWithIds.put(R.id.tvMoneyInCleanValue, 3);
        sViewsWithIds.put(R.id.tvValueMainIn, 4);
        sViewsWithIds.put(R.id.tvPercentMainIn, 5);
        sViewsWithIds.put(R.id.tvValueRetailIn, 6);
        sViewsWithIds.put(R.id.tvPercentRetailIn, 7);
        sViewsWithIds.put(R.id.tvValueMainOut, 8);
        sViewsWithIds.put(R.id.tvPercentMainOut, 9);
        sViewsWithIds.put(R.id.tvValueRetailOut, 10);
        sViewsWithIds.put(R.id.tvPercentRetailOut, 11);
        sViewsWithIds.put(R.id.atvNameMainIn, 12);
        sViewsWithIds.put(R.id.atvNameMainOut, 13);
        sViewsWithIds.put(R.id.atvNameRetailIn, 14);
        sViewsWithIds.put(R.id.atvNameRetailOut, 15);
        sViewsWithIds.put(R.id.barrierStartConceptDetailsFragment, 16);
        sViewsWithIds.put(R.id.fundFlowCircleConceptDetails, 17);
        sViewsWithIds.put(R.id.glEndFundCircle, 18);
        sViewsWithIds.put(R.id.histogramViewConceptDetails, 19);
        sViewsWithIds.put(R.id.llMoneyPercentConceptDetailsFragment, 20);
        sViewsWithIds.put(R.id.rlRiseFallConceptDetails, 21);
        sViewsWithIds.put(R.id.rlTurnOverConceptDetails, 22);
        sViewsWithIds.put(R.id.rlVolumeConceptDetails, 23);
        sViewsWithIds.put(R.id.tvFallValue, 24);
        sViewsWithIds.put(R.id.tvMoneyInCleanTitle, 25);
        sViewsWithIds.put(R.id.tvMoneyInFlow, 26);
        sViewsWithIds.put(R.id.tvMoneyInTitle, 27);
        sViewsWithIds.put(R.id.tvMoneyOutTitle, 28);
        sViewsWithIds.put(R.id.tvRiseFallTitle, 29);
        sViewsWithIds.put(R.id.tvRiseValue, 30);
        sViewsWithIds.put(R.id.vTagMoneyFlow, 31);
    }

    // views
    @NonNull
    private final android.view.View mboundView0;

    public FragmentConceptDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the bindings array length, slots 0 to 31; adding a slot in the table also needs
        // this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private FragmentConceptDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observed local fields. The arguments follow the superclass field
        // order, not slot order, so slot 3 comes after slot 25.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatTextView) bindings[12]
            , (android.support.v7.widget.AppCompatTextView) bindings[13]
            , (android.support.v7.widget.AppCompatTextView) bindings[14]
            , (android.support.v7.widget.AppCompatTextView) bindings[15]
            , (android.support.constraint.Barrier) bindings[16]
            , (cn.ralrator.alph.customview.stockview.FundFlowCircle) bindings[17]
            , (android.support.constraint.Guideline) bindings[18]
            , (cn.ralrator.alph.customview.stockview.HistogramView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (com.qmuiteam.qmui.layout.QMUIRelativeLayout) bindings[21]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[22]
            , (com.qmuiteam.qmui.layout.QMUILinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[31]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root and the eleven bound texts have their tags cleared here, after mapping.
        this.mboundView0.setTag(null);
        this.tvMoneyInValue.setTag(null);
        this.tvMoneyOutValue.setTag(null);
        this.tvMoneyInCleanValue.setTag(null);
        this.tvValueMainIn.setTag(null);
        this.tvPercentMainIn.setTag(null);
        this.tvValueRetailIn.setTag(null);
        this.tvPercentRetailIn.setTag(null);
        this.tvValueMainOut.setTag(null);
        this.tvPercentMainOut.setTag(null);
        this.tvValueRetailOut.setTag(null);
        this.tvPercentRetailOut.setTag(null);
        // Stores this binding on the root view so the data binding library can later find it from
        // that view.
        setRootTag(root);
        // Sets flag 0x2 and requests a rebind, so the first pass runs with a null response and
        // writes null strings to every bound text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flag rather than adding it, which drops a pending 0x1; both
                // flags lead to the same work in executeBindings, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero until executeBindings takes and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id for response, the same id passed to notifyPropertyChanged. Any
        // other id returns false, and a value of another type fails the cast.
        if (2 == variableId) {
            setResponse((cn.ralrator.alph.investment.ConceptDetailsWrapper.ConceptDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResponse(@Nullable cn.ralrator.alph.investment.ConceptDetailsWrapper.ConceptDetails Response) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mResponse = Response;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // The rebind is scheduled rather than run now, so several setResponse calls before it runs
        // lead to one pass that reads the latest mResponse.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags together under the lock means a change made during this
        // pass sets a new flag and is bound in a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.ralrator.alph.investment.ConceptDetailsWrapper.ConceptDetails response = mResponse;
        cn.ralrator.alph.model.FundFlowsModel responseFundFlows = null;
        java.lang.String responseFundFlowsZuLiBuyVal = null;
        java.lang.String responseFundFlowsZuSellVal = null;
        java.lang.String responseFundFlowsZuNetBuy = null;
        java.lang.String responseFundFlowsYzBuyVal = null;
        java.lang.String responseFundFlowsYzSellVal = null;
        java.lang.String responseFundFlowsZuLiBuyPct = null;
        java.lang.String responseFundFlowsZuLiSellPct = null;
        java.lang.String responseFundFlowsYzBuyPct = null;
        java.lang.String responseFundFlowsYzSellPct = null;

        // 0x3 covers both the response flag and the flag set by invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null response, or a null fundFlows, leaves all strings null, so every bound
                // text is set to null.
                if (response != null) {
                    // read response.fundFlows
                    responseFundFlows = response.getFundFlows();
                }
                if (responseFundFlows != null) {
                    responseFundFlowsZuLiBuyVal = responseFundFlows.getZuLiBuyVal();
                    responseFundFlowsZuSellVal = responseFundFlows.getZuSellVal();
                    responseFundFlowsZuNetBuy = responseFundFlows.getZuNetBuy();
                    responseFundFlowsYzBuyVal = responseFundFlows.getYzBuyVal();
                    responseFundFlowsYzSellVal = responseFundFlows.getYzSellVal();
                    responseFundFlowsZuLiBuyPct = percent(responseFundFlows.getZuLiBuyPct());
                    responseFundFlowsZuLiSellPct = percent(responseFundFlows.getZuLiSellPct());
                    responseFundFlowsYzBuyPct = percent(responseFundFlows.getYzBuyPct());
                    responseFundFlowsYzSellPct = percent(responseFundFlows.getYzSellPct());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneyInValue, responseFundFlowsZuLiBuyVal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneyOutValue, responseFundFlowsZuSellVal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneyInCleanValue, responseFundFlowsZuNetBuy);
            // Some strings feed two views: ZuLiBuyVal goes to tvMoneyInValue and tvValueMainIn,
            // and ZuSellVal goes to tvMoneyOutValue and tvValueMainOut.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValueMainIn, responseFundFlowsZuLiBuyVal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPercentMainIn, responseFundFlowsZuLiBuyPct);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValueRetailIn, responseFundFlowsYzBuyVal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPercentRetailIn, responseFundFlowsYzBuyPct);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValueMainOut, responseFundFlowsZuSellVal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPercentMainOut, responseFundFlowsZuLiSellPct);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValueRetailOut, responseFundFlowsYzSellVal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPercentRetailOut, responseFundFlowsYzSellPct);
        }
    }

    /**
     * Null or empty input is returned unchanged; "12.5" becomes "12.5%".
     */
    private static java.lang.String percent(java.lang.String value) {
        return android.text.TextUtils.isEmpty(value) ? value : value + "%";
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): response
        flag 1 (0x2L): null
    flag mapping end*/
}
