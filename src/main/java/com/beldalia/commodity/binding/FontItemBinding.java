/*
 * Binds a row layout by passing its image, LinearLayout, root RelativeLayout and title TextView to
 * the ItemRowBinding base. The layout has no variables or observed fields, so all the work is in
 * executeBindings(). When bit 0x1 is set, that method sets the title's font to the sans regular
 * font named in string resources. invalidateAll(), which the constructor calls, is the only place
 * that sets this bit, so the font is applied on the first pass and after each later full
 * invalidation.
 */
package com.beldalia.commodity.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.helpers.ViewUtils;

public class FontItemBinding
        extends ItemRowBinding {

    /**
     * Null because the row includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 2 (ll_data) and 3 (img) are found by id; slots 0 and 1 of the four are found
        // by mapBindings from binding tags.
        sViewsWithIds.put(R.id.ll_data, 2);
        sViewsWithIds.put(R.id.img, 3);
    }

    public FontItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FontItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[1]
        );
        // Clears the tags that mapBindings read to find these views.
        this.mainView.setTag(null);
        this.title.setTag(null);
        // Attaches this binding to the root view so it can be fetched from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with all bits set; invalidateAll() in the constructor narrows it to the single font bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll() sets bit 0x1, so the font is applied after a full refresh and skipped
        // otherwise.
        if ((dirtyFlags & 0x1L) != 0) {
            // The font name is read through the title's own Resources each time the bit is set,
            // rather than being stored.
            ViewUtils.setTextViewFont(this.title, this.title.getResources().getString(R.string.font_sans_regular));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings() instead of running it at once.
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
        // No observable fields are registered (localFieldCount 0), so there is never a change to
        // handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        }
        // This layout takes no variables, so no id is handled.
        return false;
    }
}
