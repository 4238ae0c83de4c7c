/*
 * Binds a layout made of a RelativeLayout root and one ImageView, found by the id txt_export, with
 * no variables or observed fields. Construction maps the views, clears the root's tag and calls
 * invalidateAll(), which sets bit 0x1 and schedules a pass. That pass only resets the flags, so
 * nothing in the layout changes with data.
 */
package com.beldalia.commodity.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beldalia.R;

public class ExportItemBinding
        extends BaseImageActionBinding {

    /**
     * Null: this layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id txt_export fills slot 1 of the two slots mapBindings fills; the root
        // fills slot 0.
        sViewsWithIds.put(R.id.txt_export, 1);
    }

    // views
    private final RelativeLayout rootLayout;

    public ExportItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ExportItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the tag mapBindings used to locate the root, once the view has been found.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from there.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with every bit set; invalidateAll() in the constructor narrows this to 0x1, which
     * keeps hasPendingBindings() true until the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is never read; clearing the flags is what lets hasPendingBindings() report clean afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        }
        // No variable id is handled, since this layout binds none.
        return false;
    }
}
