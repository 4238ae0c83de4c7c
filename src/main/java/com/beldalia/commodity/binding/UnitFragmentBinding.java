/*
 * Binds an inflated layout with a filter card, edit texts, spinners and labels to typed fields,
 * applies a semibold font to the labels and the apply button, and sends clicks on the filter card
 * to BuyerFragment.onCalculateClick. mapBindings fills a 22-slot array from the root: tagged views
 * take slots 0–13 and the id-only views listed in sViewsWithIds take slots 14–21. The private
 * constructor passes these slots to the superclass and to the label fields. A long of dirty bits,
 * guarded by synchronized(this), records pending work: invalidateAll and setFragment set bits and
 * request a rebind, and executeBindings consumes them.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.helpers.ViewUtils;
import com.beldalia.commodity.listener.PositionClickListener;
import com.beldalia.commodity.ui.fragments.BuyerFragment;

public class UnitFragmentBinding extends FragmentFilterBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Starts with every bit set; the constructor's invalidateAll call narrows it to 0x2 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;
    
    private final TextView firstLabel;
    private final TextView secondLabel;
    private final TextView thirdLabel;
    private final TextView fourthLabel;
    private final TextView fifthLabel;
    private final TextView sixthLabel;
    private final TextView seventhLabel;
    private final TextView eighthLabel;
    private final TextView ninthLabel;
    private final TextView tenthLabel;
    private final TextView lastLabel;
    private final View.OnClickListener clickCallback;
    private final NestedScrollView scrollView;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions, each mapped to its slot in the array
        // mapBindings returns, after the 14 tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sp_dest_name, 14);
        sViewsWithIds.put(R.id.et_forex_rate, 15);
        sViewsWithIds.put(R.id.ed_buyer_bid, 16);
        sViewsWithIds.put(R.id.sp_bid_unit, 17);
        sViewsWithIds.put(R.id.spinner_at_stations, 18);
        sViewsWithIds.put(R.id.et_dest_cost, 19);
        sViewsWithIds.put(R.id.result_unit, 20);
        sViewsWithIds.put(R.id.sp_result, 21);
    }
    
    public UnitFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the slot count, one past the highest index, 21, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to a fixed view type, so a layout whose views don't match these types
     * fails here with ClassCastException; each setTag(null) clears the tag the layout used to
     * locate that view.
     */
    private UnitFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[12]
            , (EditText) bindings[16]
            , (EditText) bindings[19]
            , (EditText) bindings[15]
            , (LinearLayout) bindings[20]
            , (Spinner) bindings[17]
            , (Spinner) bindings[14]
            , (Spinner) bindings[21]
            , (Spinner) bindings[18]
            , (TextView) bindings[10]
            );
        this.filterCard.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.firstLabel = (TextView) bindings[1];
        this.firstLabel.setTag(null);
        this.secondLabel = (TextView) bindings[11];
        this.secondLabel.setTag(null);
        this.thirdLabel = (TextView) bindings[13];
        this.thirdLabel.setTag(null);
        this.fourthLabel = (TextView) bindings[2];
        this.fourthLabel.setTag(null);
        this.fifthLabel = (TextView) bindings[3];
        this.fifthLabel.setTag(null);
        this.sixthLabel = (TextView) bindings[4];
        this.sixthLabel.setTag(null);
        this.seventhLabel = (TextView) bindings[5];
        this.seventhLabel.setTag(null);
        this.eighthLabel = (TextView) bindings[6];
        this.eighthLabel.setTag(null);
        this.ninthLabel = (TextView) bindings[7];
        this.ninthLabel.setTag(null);
        this.tenthLabel = (TextView) bindings[8];
        this.tenthLabel.setTag(null);
        this.lastLabel = (TextView) bindings[9];
        this.lastLabel.setTag(null);
        this.applyButton.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the root later.
        setRootTag(root);
        // listeners
        clickCallback = new PositionClickListener(this, 1);
        // Schedules the first pass, which sets the fonts and the card's click listener.
        invalidateAll();
    }
    /**
     * A click that arrives before setFragment, or after the fragment was set to null, is ignored
     * instead of throwing.
     */
    @Override
    public final void onItemClick(int position, View callbackArg_0) {
		// fragment
		final BuyerFragment fragment1 = fragment;
		// fragment != null
		boolean fragmentJavaLangObjectNull = false;
		
		
		fragmentJavaLangObjectNull = (fragment1) != (null);
		if (fragmentJavaLangObjectNull) {
				
			fragment1.onCalculateClick(callbackArg_0);
		    }
    }
    @Override
    public void setFragment(@Nullable BuyerFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 2 :
                setFragment((BuyerFragment) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock, so a setFragment that races with this pass
        // keeps its bit for the next pass rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BuyerFragment fragment = this.fragment;

        // Runs only after invalidateAll. The font name is looked up from a string resource through
        // each view's own Resources and applied once per full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.filterCard.setOnClickListener(clickCallback);
            ViewUtils.setTextViewFont(this.firstLabel, this.firstLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.secondLabel, this.secondLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.thirdLabel, this.thirdLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.fourthLabel, this.fourthLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.fifthLabel, this.fifthLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.sixthLabel, this.sixthLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.seventhLabel, this.seventhLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.eighthLabel, this.eighthLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.ninthLabel, this.ninthLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.tenthLabel, this.tenthLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.lastLabel, this.lastLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.applyButton, this.applyButton.getResources().getString(R.string.font_sans_semibold));
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

}
