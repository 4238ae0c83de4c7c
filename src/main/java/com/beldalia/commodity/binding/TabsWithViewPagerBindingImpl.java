/*
 * Concrete binding for the tab-and-pager layout used with ConverterFragment. mapBindings fills a
 * three-slot array with the root at 0, the tab layout at 1 and the pager at 2. The constructor
 * passes the views to the base class, clears the root's tag, registers itself on the root and
 * requests a full rebind. The fragment is only stored, and executeBindings only resets the dirty
 * flags, so rebinding changes no view.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.beldalia.R;
import com.beldalia.commodity.ui.fragments.ConverterFragment;
import com.beldalia.commodity.utils.pager.CustomViewPager;

public class TabsWithViewPagerBindingImpl extends TabsWithViewPagerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;

        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root, so the mapped ids start at 1.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.pager, 2);
    }

    /**
     * Every bit starts set, so hasPendingBindings returns true until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout root;

    public TabsWithViewPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots hold the root and the two views listed in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private TabsWithViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomViewPager) bindings[2]
                , (TabLayout) bindings[1]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so any earlier pending bits are replaced by 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setFragment((ConverterFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(ConverterFragment Fragment) {
        // No dirty bit or rebind follows, because executeBindings never reads mFragment.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


}
