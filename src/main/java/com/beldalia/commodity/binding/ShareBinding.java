/*
 * Binds the share layout: the root RelativeLayout fills slot 0 and the view with id txt_share
 * fills slot 1, which is passed as an ImageView to BaseIconBinding. No variables or expressions
 * exist, so rebinding only clears mDirtyFlags.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beldalia.R;

/**
 * Binding for the share layout.
 */

public class ShareBinding extends BaseIconBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_share, 1);
    }

    // views
    private final RelativeLayout outerLayout;
    private long mDirtyFlags = -1L;

    public ShareBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: the root and txt_share.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If bindings[1] is not an ImageView, the cast throws ClassCastException here.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.outerLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; txt_share is located by its id.
        this.outerLayout.setTag(null);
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
            // Bit 1 keeps hasPendingBindings true until executeBindings sets the flags to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables, no id is accepted.
        return false;
    }
}
