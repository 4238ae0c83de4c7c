/*
 * Binds a rate entry form to a PollPriceFragment. It maps fifteen view slots, hands ten to
 * RateFormBinding and keeps the title, hint, total and minimum labels and the scroll root in
 * private fields. Two dirty bits drive executeBindings: setFragment sets 0x1 and invalidateAll
 * sets 0x2, each under the instance lock and followed by a rebind request. Either bit re-attaches
 * a click handler on the container card and the rates row, routing clicks to the fragment's
 * onClick. Only 0x2 also sets the title text and fonts.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.ui.fragments.PollPriceFragment;
import com.beldalia.commodity.helpers.ViewUtils;

public class RateFormBindingImpl extends RateFormBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 10 to 14. Slots 0 to 9 are the other views the constructor casts, giving 15
     * slots.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.sp_price_unit, 10);
        viewsWithIds.put(R.id.rg_type, 11);
        viewsWithIds.put(R.id.rb_kaccha, 12);
        viewsWithIds.put(R.id.rb_pakka, 13);
        viewsWithIds.put(R.id.progressBar, 14);
    }
    // views
    private final TextView rateTitle;
    private final TextView hintLabel;
    private final TextView totalLabel;
    private final NestedScrollView scrollView;
    private final TextView minimumLabel;
    // listeners
    public static class RateClickHandler implements View.OnClickListener {
        private PollPriceFragment fragment;

        public RateClickHandler setFragment(PollPriceFragment fragment) {
            this.fragment = fragment;
            // Returning null for a null fragment lets the caller clear the views' listeners
            // instead of attaching a handler with nothing to call.
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.fragment.onClick(arg0);
        }
    }
    private RateClickHandler clickHandler;

    /**
     * Bit 0x1 means the fragment changed, and bit 0x2 means a full rebind. -1 covers every bit
     * until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1;

    public RateFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }
    private RateFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[8]
                , (EditText) bindings[2]
                , (LinearLayout) bindings[4]
                , (ProgressBar) bindings[14]
                , (RadioButton) bindings[12]
                , (RadioButton) bindings[13]
                , (RadioGroup) bindings[11]
                , (Spinner) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
        );
        // Each bound view's tag is cleared after mapping, and setRootTag then tags the root with
        // this binding.
        this.container.setTag(null);
        this.quantityInput.setTag(null);
        this.ratesLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rateTitle = (TextView) bindings[1];
        this.rateTitle.setTag(null);
        this.minimumLabel = (TextView) bindings[3];
        this.minimumLabel.setTag(null);
        this.totalLabel = (TextView) bindings[5];
        this.totalLabel.setTag(null);
        this.hintLabel = (TextView) bindings[7];
        this.hintLabel.setTag(null);
        this.unitLabel.setTag(null);
        this.noteLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFragment(PollPriceFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Set under the same lock executeBindings uses to read and zero the flags, so the bit
            // cannot be lost between that read and reset.
            dirtyFlags |= 0x1L;
        }
        // Property listeners are told about id 2, the same id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((PollPriceFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays null when no fragment is bound, so the setOnClickListener calls below remove any
        // earlier listener.
        RateClickHandler fragmentOnClickAndroidViewViewOnClickListener = null;
        PollPriceFragment fragment = this.fragment;

        // Example: after setFragment alone the flags are 0x1. Then 0x1 & 0x3 is non-zero, so
        // listeners are refreshed, while 0x1 & 0x2 is 0, so the fonts block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            if (fragment != null) {
                    if (clickHandler == null) {
                        clickHandler = new RateClickHandler();
                    }
                    fragmentOnClickAndroidViewViewOnClickListener = clickHandler.setFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                    this.container.setOnClickListener(((android.view.View.OnClickListener) fragmentOnClickAndroidViewViewOnClickListener));
                    this.ratesLayout.setOnClickListener(((android.view.View.OnClickListener) fragmentOnClickAndroidViewViewOnClickListener));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewUtils.setTextViewFont(this.quantityInput, this.quantityInput.getResources().getString(R.string.font_sans_regular));
            // The title is the rate string with an asterisk appended, set only on full rebinds.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rateTitle, rateTitle.getResources().getString(R.string.rate) + "*");
            ViewUtils.setTextViewFont(this.rateTitle, this.rateTitle.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.minimumLabel, this.minimumLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.totalLabel, this.totalLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.hintLabel, this.hintLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.noteLabel, this.noteLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.unitLabel, this.unitLabel.getResources().getString(R.string.font_sans_regular));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                return dirtyFlags != 0;
        }
    }

}
