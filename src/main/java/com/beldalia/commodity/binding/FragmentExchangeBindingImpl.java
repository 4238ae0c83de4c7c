/*
 * Concrete binding for the exchange list screen that maps four slots, the root plus three
 * id-mapped views, and stores a fragment passed through setVariable. No view reads the fragment or
 * the flags, so executeBindings only clears the dirty word that invalidateAll sets to 2.
 * hasPendingBindings stays true until that first rebind runs.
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
import com.beldalia.commodity.ui.fragments.ActiveSurveysFragment;

public class FragmentExchangeBindingImpl extends FragmentExchangeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // No views carry binding tags, so every non-root slot comes from this id map: progress at
        // 1, list at 2 and empty text at 3.
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.rv_exchange, 2);
        sViewsWithIds.put(R.id.no_data, 3);

    }

    public FragmentExchangeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFragment(ActiveSurveysFragment Fragment) {
        // Stores the reference only; it marks no dirty bit and requests no rebind, since
        // executeBindings never reads it.
        this.fragment = Fragment;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted. A value of another type throws ClassCastException, null clears
        // the field, and any other id returns false with nothing changed.
        if (2 == variableId) {
            setFragment((ActiveSurveysFragment) variable);
        } else {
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
