/*
 * Finds the four views of a list layout, passes them to DataListBinding, and tracks pending
 * rebinds in a dirty-flag word guarded by the instance lock. The public constructor maps the views
 * into an array and the private one casts each slot. Then invalidateAll schedules a first pass of
 * executeBindings, which only clears the flags.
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
import com.beldalia.commodity.ui.fragments.PollPricesFragment;

public class DataListBindingImpl extends DataListBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 1 to 3 of the mapBindings array. Slot 0 is not listed here; it holds
     * the root, which the constructor casts to SwipeRefreshLayout.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.progressBar, 1);
        viewsWithIds.put(R.id.data_desc, 2);
        viewsWithIds.put(R.id.rv_exchange, 3);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x2, and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;

    public DataListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private DataListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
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
    public void setFragment(PollPricesFragment Fragment) {
        // Stores the fragment without setting a dirty bit or requesting a rebind; no binding pass
        // reads it.
        this.fragment = Fragment;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (2 == variableId) {
            setFragment((PollPricesFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the lock, so hasPendingBindings turns false. No view is
        // updated in this pass.
        long dirtyFlags = 0;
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
