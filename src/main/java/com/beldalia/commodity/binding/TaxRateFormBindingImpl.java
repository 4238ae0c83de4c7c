/*
 * Concrete binding for the tax rate form: it finds each view in the inflated layout, passes the
 * public ones to TaxRateFormBinding, keeps the other TextViews privately and wires one click
 * target. A tap on the card goes through a PositionClickListener to onItemClick, which calls
 * onCalculateClick on the InvoiceFragment listener whatever the sourceId. A dirty-flag word
 * guarded by synchronized(this) is set by invalidateAll and setListener and taken by
 * executeBindings, which attaches the click listener and fonts only on a full invalidation.
 */
package com.beldalia.commodity.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.beldalia.R;

public class TaxRateFormBindingImpl extends TaxRateFormBinding implements com.beldalia.commodity.listener.PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 24 to 32 are found by id: the quantity, rate and tax fields, both unit spinners,
        // the result and two local layouts, and the disclaimer; these get no setTag(null) below,
        // unlike the tagged views in slots 0 to 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_quantity, 24);
        sViewsWithIds.put(R.id.sp_quantity_unit, 25);
        sViewsWithIds.put(R.id.et_rate, 26);
        sViewsWithIds.put(R.id.sp_rate_unit, 27);
        sViewsWithIds.put(R.id.et_tax, 28);
        sViewsWithIds.put(R.id.resultOuter, 29);
        sViewsWithIds.put(R.id.local_1, 30);
        sViewsWithIds.put(R.id.local_2, 31);
        sViewsWithIds.put(R.id.disclaimer, 32);
    }
    // views
    private final android.support.v4.widget.NestedScrollView scrollView;
    private final android.widget.TextView textView1;
    private final android.widget.TextView textView2;
    private final android.widget.TextView textView3;
    private final android.widget.TextView textView4;
    private final android.widget.TextView textView5;
    private final android.widget.TextView textView6;
    private final android.widget.TextView textView7;
    private final android.widget.TextView textView8;
    private final android.widget.TextView textView9;
    private final android.widget.TextView textView10;
    private final android.widget.TextView textView11;
    private final android.widget.TextView textView12;
    private final android.widget.TextView textView13;
    private final android.widget.TextView textView14;
    private final android.widget.TextView textView15;
    // variables
    private final android.view.View.OnClickListener mCallback1;

    public TaxRateFormBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 33 slots, indices 0 to 32, matching the highest index mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private TaxRateFormBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so no observable is registered. Each cast must match the layout's
        // view at that index or construction throws ClassCastException; slot 0, the root scroll
        // view, stays private.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.Spinner) bindings[25]
            , (android.widget.Spinner) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            );
        // Every tagged view, slots 0 to 23, has its tag cleared once its reference is stored.
        this.cardView.setTag(null);
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        // The fifteen numbered TextViews are kept so executeBindings can set their fonts.
        this.textView1 = (android.widget.TextView) bindings[1];
        this.textView1.setTag(null);
        this.textView2 = (android.widget.TextView) bindings[10];
        this.textView2.setTag(null);
        this.textView3 = (android.widget.TextView) bindings[12];
        this.textView3.setTag(null);
        this.textView4 = (android.widget.TextView) bindings[14];
        this.textView4.setTag(null);
        this.textView5 = (android.widget.TextView) bindings[15];
        this.textView5.setTag(null);
        this.textView6 = (android.widget.TextView) bindings[18];
        this.textView6.setTag(null);
        this.textView7 = (android.widget.TextView) bindings[2];
        this.textView7.setTag(null);
        this.textView8 = (android.widget.TextView) bindings[20];
        this.textView8.setTag(null);
        this.textView9 = (android.widget.TextView) bindings[21];
        this.textView9.setTag(null);
        this.textView10 = (android.widget.TextView) bindings[22];
        this.textView10.setTag(null);
        this.textView11 = (android.widget.TextView) bindings[3];
        this.textView11.setTag(null);
        this.textView12 = (android.widget.TextView) bindings[4];
        this.textView12.setTag(null);
        this.textView13 = (android.widget.TextView) bindings[5];
        this.textView13.setTag(null);
        this.textView14 = (android.widget.TextView) bindings[6];
        this.textView14.setTag(null);
        this.textView15 = (android.widget.TextView) bindings[8];
        this.textView15.setTag(null);
        this.quantityLabel.setTag(null);
        this.rateLabel.setTag(null);
        this.taxLabel.setTag(null);
        this.totalLabel.setTag(null);
        this.resultLabel.setTag(null);
        this.unitLabel.setTag(null);
        this.noteLabel.setTag(null);
        // Marks the root as owned by this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.beldalia.commodity.listener.PositionClickListener(this, 1);
        // Runs after every field is assigned so the first pass finds the views and callback in
        // place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means full rebind and 0x1 listener changed; assigning 0x2 replaces a pending
                // 0x1, which executeBindings would not act on anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and again after
            // invalidateAll or setListener.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is the listener, the id also sent to notifyPropertyChanged; a value that is not an
        // InvoiceFragment fails the cast, and any other id returns false.
        if (2 == variableId) {
            setListener((com.beldalia.commodity.ui.fragments.InvoiceFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(com.beldalia.commodity.ui.fragments.InvoiceFragment Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 alone changes no view, because onItemClick reads mListener at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Schedules a pass that still applies a pending 0x2, as when the listener is set before
        // the first binding pass.
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.beldalia.commodity.ui.fragments.InvoiceFragment listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With no listener set, a tap on the card does nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onCalculateClick(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock means a setListener racing this pass
            // lands in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // listener
        com.beldalia.commodity.ui.fragments.InvoiceFragment listener = mListener;

        // Example: constructed flags are 0x2, and a setListener before the first pass gives 0x3,
        // so 0x3 & 0x2 is nonzero and the block runs; a later setListener leaves 0x1, 0x1 & 0x2 is
        // 0, and no view is touched.
        if ((dirtyFlags & 0x2L) != 0) {

            // The card is this form's only click target, leading to onCalculateClick through
            // mCallback1.
            this.cardView.setOnClickListener(mCallback1);
            // Fonts are named by string resources: textView9, quantityLabel, rateLabel, taxLabel,
            // totalLabel and noteLabel get the regular font, while the other fourteen numbered
            // TextViews plus resultLabel and unitLabel get semibold; the EditTexts, spinners and
            // disclaimer get no font here.
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView1, this.textView1.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView2, this.textView2.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView3, this.textView3.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView4, this.textView4.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView5, this.textView5.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView6, this.textView6.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView7, this.textView7.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView8, this.textView8.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView9, this.textView9.getResources().getString(R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView10, this.textView10.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView11, this.textView11.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView12, this.textView12.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView13, this.textView13.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView14, this.textView14.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView15, this.textView15.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.quantityLabel, this.quantityLabel.getResources().getString(R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.rateLabel, this.rateLabel.getResources().getString(R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.taxLabel, this.taxLabel.getResources().getString(R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.totalLabel, this.totalLabel.getResources().getString(R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.resultLabel, this.resultLabel.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.unitLabel, this.unitLabel.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.noteLabel, this.noteLabel.getResources().getString(R.string.font_sans_regular));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
