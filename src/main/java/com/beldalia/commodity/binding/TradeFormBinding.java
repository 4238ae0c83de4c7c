/*
 * Binds the trade form layout. The public constructor maps the inflated tree into a 64-slot array,
 * passes the named views to TradeFormBaseBinding, keeps the label views privately, and requests an
 * initial bind. Pending work is a dirty-flag word with two bits: 0x1 when the fragment changes and
 * 0x2 for a full invalidation. executeBindings reads and clears this word. It attaches one shared
 * click listener that forwards to the fragment when either bit is set, and applies fonts and
 * required-field label text only when 0x2 is set.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.helpers.ViewUtils;
import com.beldalia.commodity.ui.fragments.TradeFormFragment;

public class TradeFormBinding extends TradeFormBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps ids of views that carry no binding tag to slots 46 to 63. The lower slots are filled by
     * mapBindings from the layout's binding tags.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Created on first need in executeBindings and reused afterwards; setValue only swaps the
     * fragment it forwards to.
     */
    private ClickHandler clickHandler;

    static {
        // Each number must match the cast at that index in the private constructor. For example,
        // R.id.broker_outer at 52 becomes brokerOuter, the first view passed to the parent.
        VIEWS_WITH_IDS.put(R.id.rg, 46);
        VIEWS_WITH_IDS.put(R.id.rb_buyer, 47);
        VIEWS_WITH_IDS.put(R.id.rb_seller, 48);
        VIEWS_WITH_IDS.put(R.id.rb_broker, 49);
        VIEWS_WITH_IDS.put(R.id.seller_outer, 50);
        VIEWS_WITH_IDS.put(R.id.buyer_outer, 51);
        VIEWS_WITH_IDS.put(R.id.broker_outer, 52);
        VIEWS_WITH_IDS.put(R.id.sp_quantity_unit, 53);
        VIEWS_WITH_IDS.put(R.id.sp_price_unit, 54);
        VIEWS_WITH_IDS.put(R.id.rg_type, 55);
        VIEWS_WITH_IDS.put(R.id.rb_kaccha, 56);
        VIEWS_WITH_IDS.put(R.id.rb_pakka, 57);
        VIEWS_WITH_IDS.put(R.id.et_trash, 58);
        VIEWS_WITH_IDS.put(R.id.et_moisture, 59);
        VIEWS_WITH_IDS.put(R.id.et_minimum, 60);
        VIEWS_WITH_IDS.put(R.id.et_maximum, 61);
        VIEWS_WITH_IDS.put(R.id.et_invoice_number, 62);
        VIEWS_WITH_IDS.put(R.id.et_quantity_completed, 63);
    }
    // views
    @NonNull
    private final NestedScrollView scrollView;
    /**
     * The private label views are used only inside executeBindings for fonts and text, so they are
     * not exposed like the parent's public fields.
     */
    @NonNull
    private final TextView titleLabel;
    @NonNull
    private final TextView sectionLabel;
    @NonNull
    private final TextView subtitleLabel;
    @NonNull
    private final TextView quantityLabel;
    @NonNull
    private final TextView priceLabel;
    @NonNull
    private final TextView regularLabel;
    @NonNull
    private final TextView unitLabel;
    @NonNull
    private final TextView rateLabel;
    @NonNull
    private final TextView rateRequiredLabel;
    @NonNull
    private final TextView rateUnitLabel;
    @NonNull
    private final TextView rateDetailLabel;
    @NonNull
    private final TextView rateEditLabel;
    @NonNull
    private final TextView amountLabel;
    @NonNull
    private final TextView amountDetailLabel;
    @NonNull
    private final TextView detailsLabel;
    @NonNull
    private final TextView detailsHintLabel;
    @NonNull
    private final TextView brokerEditLabel;
    @NonNull
    private final TextView notesLabel;
    @NonNull
    private final TextView remarksLabel;
    @NonNull
    private final TextView sellerLabel;
    @NonNull
    private final TextView buyerLabel;
    @NonNull
    private final TextView brokerLabel;

    /**
     * The private constructor below casts the mapped slots and assigns the views.
     */
    public TradeFormBinding(DataBindingComponent bindingComponent, View root) {
        // 64 slots cover indices 0–63. Using a slot above 63 needs this count raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, INCLUDES, VIEWS_WITH_IDS));
    }
    private TradeFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so the
        // indices jump (52, 44, 51, 37 and so on). Changing the layout or the parent signature
        // means re-checking every index here.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[52], (CardView) bindings[44], (LinearLayout) bindings[51]
                , (TextView) bindings[37], (ImageView) bindings[16], (ImageView) bindings[25]
                , (AutoCompleteTextView) bindings[10], (AutoCompleteTextView) bindings[8], (AutoCompleteTextView) bindings[4]
                , (EditText) bindings[12], (EditText) bindings[61], (EditText) bindings[60]
                , (EditText) bindings[59], (EditText) bindings[27], (EditText) bindings[18]
                , (EditText) bindings[21], (EditText) bindings[39], (EditText) bindings[43]
                , (AutoCompleteTextView) bindings[6], (EditText) bindings[31], (EditText) bindings[33]
                , (EditText) bindings[58], (EditText) bindings[41], (LinearLayout) bindings[13]
                , (LinearLayout) bindings[22], (RadioButton) bindings[49], (RadioButton) bindings[47]
                , (RadioButton) bindings[56], (RadioButton) bindings[57], (RadioButton) bindings[48]
                , (RadioGroup) bindings[46], (RadioGroup) bindings[55], (LinearLayout) bindings[50]
                , (Spinner) bindings[54], (Spinner) bindings[53], (TextView) bindings[45]
                , (TextView) bindings[3], (TextView) bindings[15], (TextView) bindings[24]
                , (EditText) bindings[62], (EditText) bindings[63]
        );
        // Every view taken from a slot below 46 has its mapping tag cleared here. Views found only
        // by id, in slots 46 to 63 such as the radio groups and spinners, are left untouched.
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.backButton.setTag(null);
        this.menuButton.setTag(null);
        this.quantityInput.setTag(null);
        this.priceInput.setTag(null);
        this.unitInput.setTag(null);
        this.quantityEdit.setTag(null);
        this.priceEdit.setTag(null);
        this.sellerEdit.setTag(null);
        this.buyerEdit.setTag(null);
        this.brokerEdit.setTag(null);
        this.remarksEdit.setTag(null);
        this.unitAutoComplete.setTag(null);
        this.rateEdit.setTag(null);
        this.amountEdit.setTag(null);
        this.notesEdit.setTag(null);
        this.typeLayout.setTag(null);
        this.typeOptionsLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleLabel = (TextView) bindings[1];
        this.titleLabel.setTag(null);
        this.sectionLabel = (TextView) bindings[11];
        this.sectionLabel.setTag(null);
        this.subtitleLabel = (TextView) bindings[14];
        this.subtitleLabel.setTag(null);
        this.quantityLabel = (TextView) bindings[17];
        this.quantityLabel.setTag(null);
        this.priceLabel = (TextView) bindings[19];
        this.priceLabel.setTag(null);
        this.regularLabel = (TextView) bindings[2];
        this.regularLabel.setTag(null);
        this.unitLabel = (TextView) bindings[20];
        this.unitLabel.setTag(null);
        this.rateLabel = (TextView) bindings[23];
        this.rateLabel.setTag(null);
        this.rateRequiredLabel = (TextView) bindings[26];
        this.rateRequiredLabel.setTag(null);
        this.rateUnitLabel = (TextView) bindings[28];
        this.rateUnitLabel.setTag(null);
        this.rateDetailLabel = (TextView) bindings[29];
        this.rateDetailLabel.setTag(null);
        this.rateEditLabel = (TextView) bindings[30];
        this.rateEditLabel.setTag(null);
        this.amountLabel = (TextView) bindings[32];
        this.amountLabel.setTag(null);
        this.amountDetailLabel = (TextView) bindings[34];
        this.amountDetailLabel.setTag(null);
        this.detailsLabel = (TextView) bindings[35];
        this.detailsLabel.setTag(null);
        this.detailsHintLabel = (TextView) bindings[36];
        this.detailsHintLabel.setTag(null);
        this.brokerEditLabel = (TextView) bindings[38];
        this.brokerEditLabel.setTag(null);
        this.notesLabel = (TextView) bindings[40];
        this.notesLabel.setTag(null);
        this.remarksLabel = (TextView) bindings[42];
        this.remarksLabel.setTag(null);
        this.sellerLabel = (TextView) bindings[5];
        this.sellerLabel.setTag(null);
        this.buyerLabel = (TextView) bindings[7];
        this.buyerLabel.setTag(null);
        this.brokerLabel = (TextView) bindings[9];
        this.brokerLabel.setTag(null);
        this.headerText.setTag(null);
        this.footerText.setTag(null);
        this.noteText.setTag(null);
        this.hintText.setTag(null);
        // Marks the root as owned by this binding. invalidateAll then raises 0x2, so the first
        // execution writes the fonts and labels as well as the listeners.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever was pending, including the all-ones start value of the field,
                // with just 0x2. Because 0x2 also passes the 0x3 test in executeBindings, the
                // listeners are rebound too.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set; executeBindings resets the word to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment( TradeFormFragment fragment) {
        // The fragment is stored before the 0x1 bit is raised. executeBindings reads this field
        // after taking the flags.
        this.fragment = fragment;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
                // Notifies listeners of property id 2, the same id setVariable accepts, then
                // schedules a rebind.
                notifyPropertyChanged(2);
                super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (2 == variableId) {
            setFragment( (TradeFormFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the parent receives a count of 0), so field changes
        // never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags inside the lock means a bit raised while the rest of this method
            // runs survives for the next execution.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler fragmentOnClickAndroidViewViewOnClickListener = null;
        TradeFormFragment fragment = this.fragment;

        // The 0x3 mask covers both bits, so either a fragment change or a full invalidation
        // rebuilds the listener. For example, after setFragment alone the flags are 0x1: this
        // block runs, but the 0x2 font block below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null fragment the listener stays null, and the next block removes click
                // handling from all five views.
                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickAndroidViewViewOnClickListener = (((clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler).setValue(fragment));
                }
        }
        // All five views get the same listener object, so the fragment's onClick receives the
        // clicked view as its argument.
        if ((dirtyFlags & 0x3L) != 0) {

                this.cardView.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
                this.backButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
                this.menuButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
                this.typeLayout.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
                this.typeOptionsLayout.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        // Runs only on full invalidation, since fonts and label text come from resources alone and
        // do not depend on the fragment.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each font name is read from the view's own Resources. Semibold goes mostly to titles
            // and labels, and regular to input fields and a few body texts.
            ViewUtils.setTextViewFont(this.titleText, this.titleText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.quantityInput, this.quantityInput.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.priceInput, this.priceInput.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.unitInput, this.unitInput.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.quantityEdit, this.quantityEdit.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.priceEdit, this.priceEdit.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.sellerEdit, this.sellerEdit.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.buyerEdit, this.buyerEdit.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.brokerEdit, this.brokerEdit.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.remarksEdit, this.remarksEdit.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.unitAutoComplete, this.unitAutoComplete.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.rateEdit, this.rateEdit.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.amountEdit, this.amountEdit.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.notesEdit, this.notesEdit.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.titleLabel, this.titleLabel.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.sectionLabel, this.sectionLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.subtitleLabel, this.subtitleLabel.getResources().getString(R.string.font_sans_semibold));

            // Appends an asterisk to the resource text, so a resource value of Qty shows as Qty*.
            // The rate, seller and buyer labels below follow the same pattern.
            TextViewBindingAdapter.setText(this.quantityLabel, quantityLabel.getResources().getString(R.string.quantity)+"*");
            ViewUtils.setTextViewFont(this.quantityLabel, this.quantityLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.priceLabel, this.priceLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.regularLabel, this.regularLabel.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.unitLabel, this.unitLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.rateLabel, this.rateLabel.getResources().getString(R.string.font_sans_semibold));

            TextViewBindingAdapter.setText(this.rateRequiredLabel, rateRequiredLabel.getResources().getString(R.string.rate)+"*");
            ViewUtils.setTextViewFont(this.rateRequiredLabel, this.rateRequiredLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.rateUnitLabel, this.rateUnitLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.rateDetailLabel, this.rateDetailLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.rateEditLabel, this.rateEditLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.amountLabel, this.amountLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.amountDetailLabel, this.amountDetailLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.detailsLabel, this.detailsLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.detailsHintLabel, this.detailsHintLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.brokerEditLabel, this.brokerEditLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.notesLabel, this.notesLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.remarksLabel, this.remarksLabel.getResources().getString(R.string.font_sans_semibold));

            TextViewBindingAdapter.setText(this.sellerLabel, sellerLabel.getResources().getString(R.string.seller)+"*");
            ViewUtils.setTextViewFont(this.sellerLabel, this.sellerLabel.getResources().getString(R.string.font_sans_semibold));

            TextViewBindingAdapter.setText(this.buyerLabel, buyerLabel.getResources().getString(R.string.buyer)+"*");
            ViewUtils.setTextViewFont(this.buyerLabel, this.buyerLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.brokerLabel, this.brokerLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.headerText, this.headerText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.footerText, this.footerText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.noteText, this.noteText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.hintText, this.hintText.getResources().getString(R.string.font_sans_regular));
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class  ClickHandler implements android.view.View.OnClickListener{
        /**
         * Holds the fragment that every click is forwarded to.
         */
        private TradeFormFragment value;
        /**
         * Returning null for a null fragment lets the caller pass the result straight to
         * setOnClickListener. This clears the listener instead of installing one with nothing to
         * forward to.
         */
        public ClickHandler setValue(TradeFormFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings only calls setValue with a non-null
            // fragment and otherwise attaches null.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
