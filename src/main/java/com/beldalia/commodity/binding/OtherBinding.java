/*
 * Binds the OtherActivity layout, which includes the tool_bar_back layout inside its app bar. The
 * included binding is created during mapping, stored as toolbarBack and watched as local field 0.
 * Invalidation, pending checks and execution are all forwarded to it. This binding's own flags
 * carry no view work, so executeBindings only clears them and runs the child's bindings.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.beldalia.R;
import com.beldalia.commodity.ui.activities.OtherActivity;

/**
 * Binding for the layout of {@link OtherActivity}.
 */

public class OtherBinding extends AbstractOtherBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(4);
        // Slot 1, the app bar, includes one tool_bar_back layout whose binding goes to slot 2.
        // IncludedLayouts(4) matches the 4 slots passed to mapBindings.
        sIncludes.setIncludes(1, new String[] {"tool_bar_back" }, new int[] { 2 },
                new int[] {R.layout.tool_bar_back });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
    }

    private long mDirtyFlags = -1L;

    public OtherBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    private OtherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed as localFieldCount reserves local field 0 for the included toolbar binding,
        // which onFieldChange handles.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[1], (FrameLayout) bindings[3],
                (CoordinatorLayout) bindings[0], (AbstractToolbarBackBinding) bindings[2]);
        this.appBar.setTag(null);
        this.coordinator.setTag(null);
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
        // Executes the included binding's pending work as part of this pass.
        executeBindingsOn(this.toolbarBack);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding also counts as pending when only the included toolbar has work.
        if (this.toolbarBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks this binding. The child is invalidated as well, so one call refreshes
            // both.
            this.mDirtyFlags = 4;
        }
        this.toolbarBack.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            // Local field 0 is the included toolbar binding; any other id yields false.
            return onChangeToolbarBack((AbstractToolbarBackBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarBack(AbstractToolbarBackBinding toolbarBack, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // ORs in bit 1 so that bits already pending are kept; with 4 pending, the flags
                // become 5.
                this.mDirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 is the id of the activity variable
        if (5 == variableId) {
            setActivity((OtherActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(OtherActivity activity) {
        this.activity = activity;
    }
}
