/*
 * Binds a layout whose root is a RelativeLayout holding a RecyclerView, a plain View and a
 * TextView, handing those three views to RecyclerBinding3 and keeping the root itself. The
 * constructor maps the view tree once, and invalidateAll then marks the binding dirty and requests
 * a rebind. executeBindings only clears the dirty flags, because no expression in this layout
 * writes to a view. The fragment variable, id 2, reaches setFragment through setVariable and is
 * stored without touching the flags.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.ui.fragments.TradeLogListFragment;

public class ExchangeBinding2 extends RecyclerBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id fill slots 1 to 3 of the bindings array: the RecyclerView in 1, the View
     * in 2, the TextView in 3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_exchange, 1);
        sViewsWithIds.put(R.id.v, 2);
        sViewsWithIds.put(R.id.no_data, 3);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2.
     * executeBindings resets it to 0, and hasPendingBindings tests it for exactly that.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public ExchangeBinding2(DataBindingComponent bindingComponent, View root) {
        // The count 4 sizes the bindings array for slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ExchangeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (RecyclerView) bindings[1]
            , (View) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFragment(TradeLogListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (2 == variableId) {
                setFragment((TradeLogListFragment) variable);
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
        return;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
