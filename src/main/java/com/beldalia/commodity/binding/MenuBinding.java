/*
 * Binds the toolbar layout with the menu and trade action icons. The static table maps eleven view
 * ids to array slots 1 to 11, the toolbar root takes slot 0, and the constructor passes all twelve
 * views to AbstractMenuBinding. There are no variables or expressions, so a rebind only resets
 * mDirtyFlags.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.R;

/**
 * Binding for the toolbar with the menu and the trade actions.
 */

public class MenuBinding extends AbstractMenuBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must agree with the bindings indices the constructor reads. For
        // example, syncTrades at 5 becomes syncButton and refresh at 9 becomes syncStatusIcon.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.menu, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.ll_side_icons, 4);
        sViewsWithIds.put(R.id.syncTrades, 5);
        sViewsWithIds.put(R.id.importTrades, 6);
        sViewsWithIds.put(R.id.export, 7);
        sViewsWithIds.put(R.id.overflow, 8);
        sViewsWithIds.put(R.id.refresh, 9);
        sViewsWithIds.put(R.id.reset, 10);
        sViewsWithIds.put(R.id.filter, 11);
    }

    private long mDirtyFlags = -1L;

    public MenuBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root at 0 plus the eleven mapped ids.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (AppCompatImageView) bindings[7],
                (AppCompatImageView) bindings[11],
                (AppCompatImageView) bindings[6],
                (LinearLayout) bindings[4],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[10],
                (AppCompatImageView) bindings[5],
                (TextView) bindings[1],
                (Toolbar) bindings[0]);
        // Only the root toolbar has its tag cleared; every other view is located by id.
        this.toolBar.setTag(null);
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
            // Any non-zero value makes hasPendingBindings return true until executeBindings resets
            // the flags to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, in line with the 0 local field count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declares no variables, so every id is refused.
        return false;
    }
}
