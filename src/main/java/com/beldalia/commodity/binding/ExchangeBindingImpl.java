/*
 * Finds the five views of a list layout, passes them to ExchangeBinding, and tracks pending
 * rebinds in a lock-guarded dirty-flag word. The public constructor maps the slots, the private
 * one casts and stores them, tags the root and calls invalidateAll. The resulting executeBindings
 * only clears the flags. setFragment stores the fragment without scheduling anything.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.ui.fragments.MarketUpdatesFragment;

public class ExchangeBindingImpl extends ExchangeBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 4 come from these ids, and slot 0 is the root, cast to SwipeRefreshLayout. That
     * is why mapBindings is asked for 5 slots, covering indexes 0 to 4.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.progressBar, 1);
        viewsWithIds.put(R.id.data_desc, 2);
        viewsWithIds.put(R.id.rv_exchange, 3);
        viewsWithIds.put(R.id.data_coming, 4);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the word to 0x2.
     */
    private long dirtyFlags = -1;

    public ExchangeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes first because the superclass takes dataComing before dataDesc (slot 2), the
        // progress bar (slot 1) and the list (slot 3).
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (ProgressBar) bindings[1]
                , (RecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[0]
        );
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFragment(MarketUpdatesFragment Fragment) {
        this.fragment = Fragment;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 sets the fragment; any other id returns false.
        if (2 == variableId) {
            setFragment((MarketUpdatesFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to 0 under the lock; nothing else runs, because no view here depends on
        // the fragment.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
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
