/*
 * Binds the tool_bar_back layout: the Toolbar root fills slot 0 and four views found by id fill
 * slots 1 to 4, which the constructor passes to AbstractToolbarBackBinding. OtherBinding holds a
 * binding of the abstract type as a contained child and forwards invalidation and execution to it.
 * No view takes a bound value, so a rebind only clears mDirtyFlags.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalia.R;

/**
 * Binding for the tool_bar_back layout.
 */

public class ToolbarBackBinding extends AbstractToolbarBackBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The constructor reads these as 3 back, 4 logo, 1 rl_outer, 2 title and 0 root toolbar,
        // in its parameter order.
        sViewsWithIds.put(R.id.rl_outer, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.logo, 4);
    }

    private long mDirtyFlags = -1L;

    public ToolbarBackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolbarBackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4],
                (RelativeLayout) bindings[1], (TextView) bindings[2], (Toolbar) bindings[0]);
        // Only the root toolbar's tag is cleared.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // When contained in OtherBinding, requestRebind is passed on to that parent.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 local field count means nothing is observed, so false is always returned.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
