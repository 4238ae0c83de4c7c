/*
 * Concrete binding for the cotton cost form: it finds each view of the inflated layout, hands them
 * to CottonCostFormBinding, and wires three click targets to the LintCalculatorFragment listener.
 * Taps on the card, the info icon and the image view go through PositionClickListener instances
 * created with ids 3, 1 and 2, and onItemClick turns that id back into calculate, resetForm or
 * onRefreshClick. The shared state is one dirty-flag word guarded by synchronized(this):
 * invalidateAll and setListener set bits and request a rebind, and executeBindings takes and
 * clears them, applying listeners and fonts only on a full invalidation.
 */
package com.beldalia.commodity.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.beldalia.R;

public class CottonCostFormBindingImpl extends CottonCostFormBinding implements com.beldalia.commodity.listener.PositionClickListener.ItemClickCallback {

    /**
     * No included layouts, so mapBindings has nothing nested to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by binding tag, each sent to a fixed slot of the bindings
        // array; slots 23 to 27 hold the forex rate field and the four unit spinners, and those
        // five get no setTag(null) below because no binding tag marks them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_forex_rate, 23);
        sViewsWithIds.put(R.id.sp_expenses_unit, 24);
        sViewsWithIds.put(R.id.sp_kapas_unit, 25);
        sViewsWithIds.put(R.id.sp_seed_unit, 26);
        sViewsWithIds.put(R.id.sp_lint_unit, 27);
    }
    // views
    private final android.widget.ImageView imageView;
    private final android.support.v4.widget.NestedScrollView scrollView;
    private final android.widget.TextView textView1;
    private final android.widget.TextView textView2;
    private final android.widget.TextView textView3;
    private final android.widget.TextView textView4;
    private final android.widget.TextView textView5;
    // variables
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    public CottonCostFormBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns an array of 28 views, indexed 0 to
        // 27, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private CottonCostFormBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is registered for observation. Each cast must match the
        // view type at that index in the layout or construction throws ClassCastException; slot 0,
        // the root scroll view, is kept here rather than passed up.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[21]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.Spinner) bindings[25]
            , (android.widget.Spinner) bindings[27]
            , (android.widget.Spinner) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags mapBindings read keeps them from lingering on the views once the
        // references are stored.
        this.cardView.setTag(null);
        this.kapasField.setTag(null);
        this.lintField.setTag(null);
        this.expensesField.setTag(null);
        this.unitField.setTag(null);
        this.seedField.setTag(null);
        this.infoIcon.setTag(null);
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        // Views the superclass does not expose go into private fields; textView1 to textView5
        // receive fonts and imageView receives a click listener in executeBindings.
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.textView1 = (android.widget.TextView) bindings[11];
        this.textView1.setTag(null);
        this.textView2 = (android.widget.TextView) bindings[14];
        this.textView2.setTag(null);
        this.textView3 = (android.widget.TextView) bindings[17];
        this.textView3.setTag(null);
        this.textView4 = (android.widget.TextView) bindings[20];
        this.textView4.setTag(null);
        this.textView5 = (android.widget.TextView) bindings[5];
        this.textView5.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[6];
        this.imageView.setTag(null);
        this.valueLabel.setTag(null);
        this.totalLabel.setTag(null);
        this.unitLabel.setTag(null);
        this.rateLabel.setTag(null);
        this.costLabel.setTag(null);
        this.noteLabel.setTag(null);
        this.footerLabel.setTag(null);
        // Marks the root view as owned by this binding so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.beldalia.commodity.listener.PositionClickListener(this, 2);
        // The second argument is the sourceId onItemClick receives: mCallback2 carries 2
        // (refresh), mCallback3 carries 3 (calculate) and mCallback4 carries 1 (reset), so
        // mCallback4 does not carry 4.
        mCallback3 = new com.beldalia.commodity.listener.PositionClickListener(this, 3);
        mCallback4 = new com.beldalia.commodity.listener.PositionClickListener(this, 1);
        // Called last, after every field is assigned, so the first executeBindings finds all views
        // and callbacks in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind and bit 0x1 means the listener changed; assigning
                // rather than OR-ing drops a pending 0x1, which executeBindings does not act on
                // anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any setListener or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is the listener, the same id setListener passes to notifyPropertyChanged; a value
        // of another type fails the cast, and any other id returns false so the caller knows this
        // layout has no such variable.
        if (2 == variableId) {
            setListener((com.beldalia.commodity.ui.fragments.LintCalculatorFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(com.beldalia.commodity.ui.fragments.LintCalculatorFragment Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Only bit 0x1 is set: the click callbacks read mListener at tap time, so a new
            // listener takes effect without any view being rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Requests a pass even though 0x1 alone changes no view; a 0x2 still pending from
        // construction is applied in that pass.
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the click callback was created with
        switch(sourceId) {
            // Reached from mCallback4 (id 1), attached to infoIcon; with no listener set the tap
            // is dropped.
            case 1: {
                // localize variables for thread safety
                // listener
                com.beldalia.commodity.ui.fragments.LintCalculatorFragment listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.resetForm(callbackArg_0);
                }
                break;
            }
            // Reached from mCallback2 (id 2), attached to imageView.
            case 2: {
                // localize variables for thread safety
                // listener
                com.beldalia.commodity.ui.fragments.LintCalculatorFragment listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onRefreshClick(callbackArg_0);
                }
                break;
            }
            // Reached from mCallback3 (id 3), attached to cardView: a tap on the card calls
            // onItemClick(3, card) and then listener.calculate(card). An id other than 1, 2 or 3
            // matches no case and does nothing.
            case 3: {
                // localize variables for thread safety
                // listener
                com.beldalia.commodity.ui.fragments.LintCalculatorFragment listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.calculate(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one synchronized step means a setListener or invalidateAll
            // racing this pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // listener
        com.beldalia.commodity.ui.fragments.LintCalculatorFragment listener = mListener;

        // Example: after construction the flags are 0x2, and a setListener before the first pass
        // makes them 0x3, so 0x3 & 0x2 is nonzero and the block runs; a later setListener alone
        // leaves 0x1, 0x1 & 0x2 is 0, and no view is touched.
        if ((dirtyFlags & 0x2L) != 0) {

            // cardView leads to calculate, infoIcon to resetForm and imageView to onRefreshClick,
            // through the ids traced in onItemClick.
            this.cardView.setOnClickListener(mCallback3);
            // The kapas, lint, expenses, unit and seed fields get the regular font named by a
            // string resource; every TextView below gets the semibold one.
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.kapasField, this.kapasField.getResources().getString(R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.lintField, this.lintField.getResources().getString(R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.expensesField, this.expensesField.getResources().getString(R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.unitField, this.unitField.getResources().getString(R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.seedField, this.seedField.getResources().getString(R.string.font_sans_regular));
            this.infoIcon.setOnClickListener(mCallback4);
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.titleLabel, this.titleLabel.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.subtitleLabel, this.subtitleLabel.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView1, this.textView1.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView2, this.textView2.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView3, this.textView3.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView4, this.textView4.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.textView5, this.textView5.getResources().getString(R.string.font_sans_semibold));
            this.imageView.setOnClickListener(mCallback2);
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.valueLabel, this.valueLabel.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.totalLabel, this.totalLabel.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.unitLabel, this.unitLabel.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.rateLabel, this.rateLabel.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.costLabel, this.costLabel.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.noteLabel, this.noteLabel.getResources().getString(R.string.font_sans_semibold));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(this.footerLabel, this.footerLabel.getResources().getString(R.string.font_sans_semibold));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
