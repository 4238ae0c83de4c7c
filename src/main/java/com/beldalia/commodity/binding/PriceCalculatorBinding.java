/*
 * Binds the price calculator screen: it collects 29 views into a bindings array, passes most of
 * them to UnitBinding, and wires two clickable views to a UnitCalculatorFragment. The bound work
 * is all static, so executeBindings, on a full invalidation, attaches the calculate and refresh
 * listeners and applies the semibold font to each text view. Clicks travel through
 * PositionClickListener back into onItemClick, which reads the current fragment at click time. So
 * setFragment may come before or after binding, and while the fragment is null clicks do nothing.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.listener.PositionClickListener;
import com.beldalia.commodity.ui.fragments.UnitCalculatorFragment;
import com.beldalia.commodity.helpers.ViewUtils;

public class PriceCalculatorBinding extends UnitBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 17 to 28 are found by id: the edit texts, the spinners, the result panel and the six
     * per-unit result rows. mapBindings fills slots 0 to 16 from the views the layout tags for
     * binding.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_purchase_price, 17);
        sViewsWithIds.put(R.id.sp_price_unit, 18);
        sViewsWithIds.put(R.id.et_costing, 19);
        sViewsWithIds.put(R.id.sp_costing_unit, 20);
        sViewsWithIds.put(R.id.et_forex_rate, 21);
        sViewsWithIds.put(R.id.resultOuter, 22);
        sViewsWithIds.put(R.id.inr_candy_layout, 23);
        sViewsWithIds.put(R.id.inr_maund_layout, 24);
        sViewsWithIds.put(R.id.inr_bale_layout, 25);
        sViewsWithIds.put(R.id.inr_kg_layout, 26);
        sViewsWithIds.put(R.id.usd_kg_layout, 27);
        sViewsWithIds.put(R.id.usc_lb_layout, 28);
    }

    /**
     * Bit 0x1 marks a new fragment and 0x2 a full invalidation; only 0x2 drives work in
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    private final NestedScrollView rootScrollView;
    private final TextView boundText1;
    private final TextView priceText;
    private final TextView boundText2;
    private final TextView boundText3;
    private final TextView boundText4;
    private final TextView boundText5;
    private final ImageView imageView;
    private final View.OnClickListener calculateClickListener;
    private final View.OnClickListener refreshClickListener;

    public PriceCalculatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private PriceCalculatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[9]
            , (EditText) bindings[19]
            , (EditText) bindings[21]
            , (EditText) bindings[17]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[24]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[22]
            , (Spinner) bindings[20]
            , (Spinner) bindings[18]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[27]
            );
        // Each tagged view has its tag cleared once its slot is filled; views found only by id,
        // such as the spinners and edit texts, are left as they are.
        this.calculateCard.setTag(null);
        this.forexRateLayout.setTag(null);
        this.forexRetryLayout.setTag(null);
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.boundText1 = (TextView) bindings[1];
        this.boundText1.setTag(null);
        this.priceText = (TextView) bindings[10];
        this.priceText.setTag(null);
        this.boundText2 = (TextView) bindings[2];
        this.boundText2.setTag(null);
        this.boundText3 = (TextView) bindings[3];
        this.boundText3.setTag(null);
        this.boundText4 = (TextView) bindings[4];
        this.boundText4.setTag(null);
        this.boundText5 = (TextView) bindings[5];
        this.boundText5.setTag(null);
        this.imageView = (ImageView) bindings[6];
        this.imageView.setTag(null);
        this.baleResultText.setTag(null);
        this.candyResultText.setTag(null);
        this.kgResultText.setTag(null);
        this.maundResultText.setTag(null);
        this.uscLbResultText.setTag(null);
        this.usdKgResultText.setTag(null);
        // Stores this binding on the root view so the library can later find the binding from that
        // view.
        setRootTag(root);
        // callback id 1 refreshes the rate, id 2 runs the calculation
        calculateClickListener = new PositionClickListener(this, 2);
        refreshClickListener = new PositionClickListener(this, 1);
        // The listeners are assigned before invalidateAll because the rebind it schedules attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int callbackId, View sender) {
        switch (callbackId) {
            case 1: {
                UnitCalculatorFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.onRateRefresh(sender);
                }
                break;
            }
            case 2: {
                UnitCalculatorFragment fragment = this.fragment;
                if (fragment != null) {
                    fragment.onCalculateClick(sender);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setFragment(UnitCalculatorFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (2 == variableId) {
                setFragment((UnitCalculatorFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UnitCalculatorFragment fragment = this.fragment;
        // Runs only on a full invalidation, such as the first pass after construction, and not
        // when only the fragment bit 0x1 is set.
        if ((dirtyFlags & 0x2L) != 0) {
            this.calculateCard.setOnClickListener(calculateClickListener);
            ViewUtils.setTextViewFont(this.forexRateLayout, this.forexRateLayout.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.forexRetryLayout, this.forexRetryLayout.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.boundText1, this.boundText1.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.priceText, this.priceText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.boundText2, this.boundText2.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.boundText3, this.boundText3.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.boundText4, this.boundText4.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.boundText5, this.boundText5.getResources().getString(R.string.font_sans_semibold));
            this.imageView.setOnClickListener(refreshClickListener);
            ViewUtils.setTextViewFont(this.baleResultText, this.baleResultText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.candyResultText, this.candyResultText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.kgResultText, this.kgResultText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.maundResultText, this.maundResultText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.uscLbResultText, this.uscLbResultText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.usdKgResultText, this.usdKgResultText.getResources().getString(R.string.font_sans_semibold));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; the 0x2 pass already
                // covers every view write this binding makes.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
