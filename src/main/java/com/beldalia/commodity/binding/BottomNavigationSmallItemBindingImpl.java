/*
 * Concrete binding for the small bottom navigation item. The constructor maps four slots, passes
 * three views to the base class, keeps the root frame privately and clears the binding tags. A
 * single dirty bit, 0x1, set by invalidateAll, makes executeBindings apply the regular sans font
 * to both labels. executeBindings reads and zeroes the flags under the lock, so a second run
 * without a new invalidateAll does nothing.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.helpers.ViewUtils;

public class BottomNavigationSmallItemBindingImpl extends BottomNavigationSmallItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootFrame;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_navigation_small_item_icon, 3);

    }

    public BottomNavigationSmallItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BottomNavigationSmallItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional: slot 2 becomes labelText and slot 1 becomes subLabelText. The
        // base constructor's parameter order, not the slot order, decides which view lands in
        // which field.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
        );
        this.labelText.setTag(null);
        this.subLabelText.setTag(null);
        // Assigned only after super returns, because instance fields cannot be set before the
        // superclass constructor runs.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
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
        // Both labels get the font only when bit 0x1 was taken from the flags, which after
        // construction happens on the first pending rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewUtils.setTextViewFont(this.labelText, this.labelText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.subLabelText, this.subLabelText.getResources().getString(R.string.font_sans_regular));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
