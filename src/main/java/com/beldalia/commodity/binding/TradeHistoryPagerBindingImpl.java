/*
 * Binds the trade history layout. The public constructor maps the tree into three slots, passes
 * slot 2 as the pager and slot 1 as the tabs to the parent, and keeps slot 0 as the root
 * LinearLayout. A dirty-flag word records pending work, but executeBindings only clears it and
 * writes nothing to the views, so setting the fragment changes no view state.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.beldalia.R;
import com.beldalia.commodity.ui.fragments.TradeHistoryFragment;
import com.beldalia.commodity.utils.pager.CustomViewPager;

public class TradeHistoryPagerBindingImpl extends TradeHistoryPagerBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Both views are located by id. The slot numbers must agree with the casts in the private
        // constructor: tab strip at 1, pager at 2.
        VIEWS_WITH_IDS.put(R.id.tab_layout, 1);
        VIEWS_WITH_IDS.put(R.id.viewPager, 2);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public TradeHistoryPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private TradeHistoryPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomViewPager) bindings[2], (TabLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the mapping tag on the root before setRootTag registers this binding with it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the -1 start value, so only the 0x2 bit is pending until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit remains; executeBindings resets the word to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment( TradeHistoryFragment fragment) {
        // Only stores the reference; no dirty bit is raised and no rebind is requested.
        this.fragment = fragment;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the only id handled; any other id returns false.
        if (2 == variableId) {
            setFragment( (TradeHistoryFragment) variable);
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
            // Takes and zeroes the flags under the lock; the value read is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
