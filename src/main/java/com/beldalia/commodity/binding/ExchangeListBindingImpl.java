/*
 * Fills the three view fields of ExchangeListBinding2 from a four-slot array that mapBindings
 * builds over the inflated root. Slot 0 is the root RelativeLayout and slots 1 to 3 come from
 * layout ids. No code here changes the views, so the dirty flags only report whether a pass is
 * pending, and setFragment just records the fragment.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.ui.fragments.SurveyResultsFragment;

public class ExchangeListBindingImpl extends ExchangeListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.rv_exchange, 2);
        sViewsWithIds.put(R.id.no_data, 3);
    }
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public ExchangeListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ExchangeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 1 and 2 become noDataText, progressLayout and exchangeList, matching the ids
        // no_data, progressBar and rv_exchange in sViewsWithIds.
        super(bindingComponent, root, 0, (TextView)bindings[3], (LinearLayout)bindings[1], (RecyclerView)bindings[2]);
        rootLayout = (RelativeLayout)bindings[0];
        rootLayout.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFragment(SurveyResultsFragment Fragment) {
        // Sets no dirty bit and requests no rebind, so storing a fragment schedules no pass.
        mFragment = Fragment;
    }

    @Override
    public boolean setVariable(int i, Object variable) {
        boolean valid = true;
        if (2 == i) {
            setFragment((SurveyResultsFragment)variable);
        } else {
            // Any id other than 2 is rejected with false. Id 2 with an object that is not a
            // SurveyResultsFragment throws ClassCastException.
            valid = false;
        }
        return valid;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // nothing is bound here; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // After construction this makes hasPendingBindings true until the scheduled pass
            // clears the flags to 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
}
