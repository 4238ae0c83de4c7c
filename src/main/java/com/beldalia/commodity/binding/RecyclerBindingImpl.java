/*
 * Concrete binding for the single-RecyclerView layout. mapBindings fills a two-slot array, with
 * the root at slot 0 and the list at slot 1, and the list goes to the base class. The constructor
 * then clears the root's tag, registers the binding on the root and marks everything dirty.
 * setFragment only stores the fragment, and executeBindings only resets the dirty flags, so a
 * rebind never changes a view here.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.beldalia.R;
import com.beldalia.commodity.ui.fragments.CotlookFeedFragment;

public class RecyclerBindingImpl extends RecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_exchange, 1);
    }

    /**
     * All bits start set, so hasPendingBindings returns true until the first executeBindings.
     * invalidateAll narrows the flags to 0x2 in the meantime.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout root;

    public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count 2 must be greater than the highest index used, which is 1 for the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }

    private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Id 2 is routed to setFragment. Any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            setFragment((CotlookFeedFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(CotlookFeedFragment Fragment) {
        // No dirty bit is set and no rebind is requested, because executeBindings never reads
        // mFragment.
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
            // Clearing the flags is the whole rebind; afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }


}
