/*
 * Binds a layout whose root LinearLayout holds a tab strip and a paging view. The public
 * constructor maps the inflated tree into a three-slot array, passes slot 2 to the parent as the
 * pager and slot 1 as the tabs, and keeps slot 0 as the root. Pending work is tracked in a
 * dirty-flag word, but executeBindings only clears those flags and writes nothing to the views.
 * The fragment variable is stored without triggering a rebind.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.beldalia.R;
import com.beldalia.commodity.ui.fragments.SurveysFragment;
import com.beldalia.commodity.utils.pager.CustomViewPager;

public class MainPagerBindingImpl extends MainPagerBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // These views are found by id, not by binding tag. The tab strip goes to slot 1 and the
        // pager to slot 2, which must match the casts in the private constructor.
        VIEWS_WITH_IDS.put(R.id.tab_layout, 1);
        VIEWS_WITH_IDS.put(R.id.pager, 2);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public MainPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots cover indices 0 to 2, and slot 0 is the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private MainPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomViewPager) bindings[2], (TabLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root, so the view's tag is free
        // afterwards.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the -1 start value, leaving only the 0x2 full-invalidation bit set
                // until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment( SurveysFragment fragment) {
        // Only stores the fragment in the inherited field; no dirty bit is raised and no rebind is
        // requested.
        this.mFragment = fragment;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false so the caller can tell it is
        // not part of this layout.
        if (2 == variableId) {
            setFragment( (SurveysFragment) variable);
        }
        else {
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
        // Reads and zeroes the flags in one locked step, so a bit set concurrently is not lost.
        // Nothing else uses the value here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
