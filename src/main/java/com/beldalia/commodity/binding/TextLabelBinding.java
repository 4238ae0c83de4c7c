/*
 * Binds a single TextView that is also the layout root, passing it to the BaseTextBinding base;
 * there are no variables or observed fields. invalidateAll() in the constructor sets bit 0x1 and
 * requests a rebind. When executeBindings() finds that bit, it sets the sans regular font from
 * string resources on the text view. Otherwise it only clears the flags.
 */
package com.beldalia.commodity.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.helpers.ViewUtils;

public class TextLabelBinding
        extends BaseTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: the only view is the root, which mapBindings finds without ids.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public TextLabelBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot, holding the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TextLabelBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        // Removes the tag mapBindings read from the root text view.
        this.textView.setTag(null);
        // Attaches this binding to the root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll() narrows it to 0x1, so
     * hasPendingBindings() is true until the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll() sets bit 0x1, so the font is reapplied after a full refresh and skipped
        // otherwise.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewUtils.setTextViewFont(this.textView, this.textView.getResources().getString(R.string.font_sans_regular));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass; it does not run executeBindings() directly.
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
        // With localFieldCount 0 nothing is observed, so no change is ever handled.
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
