/*
 * Locates the views of a list layout with a RelativeLayout root, passes three of them to
 * NoDataListBinding and keeps the root in a private field. Pending rebinds are tracked in a
 * lock-guarded flag word. Construction maps four slots, casts them, tags the root and calls
 * invalidateAll. The resulting executeBindings only clears the flags, and setFragment just stores
 * the fragment.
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
import com.beldalia.commodity.ui.fragments.SelectSurveyReminderFragment;

public class NoDataListBindingImpl extends NoDataListBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 3. Slot 0 is the RelativeLayout root, so four slots are mapped.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.progressBar, 1);
        viewsWithIds.put(R.id.rv_exchange, 2);
        viewsWithIds.put(R.id.no_data, 3);
    }
    // views
    private final RelativeLayout rootLayout;

    /**
     * -1 sets every bit until the constructor's invalidateAll narrows it to 0x2.
     * hasPendingBindings stays true until executeBindings zeroes it.
     */
    private long dirtyFlags = -1;

    public NoDataListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private NoDataListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed first because the superclass takes the label before the progress
        // container (slot 1) and the list (slot 2).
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFragment(SelectSurveyReminderFragment Fragment) {
        this.fragment = Fragment;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 is taken; other ids return false.
        if (2 == variableId) {
            setFragment((SelectSurveyReminderFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                return dirtyFlags != 0;
        }
    }

}
