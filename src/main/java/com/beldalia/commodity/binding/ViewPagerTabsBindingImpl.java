/*
 * Concrete binding for the calculator's tab-and-pager layout, built the same way as
 * TabsWithViewPagerBindingImpl. The constructor maps the root into slot 0, the tab layout into 1
 * and the pager into 2. It then hands the views to the base class, clears the root's tag, ties the
 * binding to the root and calls invalidateAll. Because executeBindings only resets the dirty
 * flags, neither setFragment nor a rebind alters any view.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.beldalia.R;
import com.beldalia.commodity.ui.fragments.CalculatorFragment;
import com.beldalia.commodity.utils.pager.CustomViewPager;

public class ViewPagerTabsBindingImpl extends ViewPagerTabsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.pager, 2);
    }

    /**
     * Starts with all bits set, so a pending binding is reported before the first pass.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout root;

    public ViewPagerTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has three slots: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private ViewPagerTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomViewPager) bindings[2]
                , (TabLayout) bindings[1]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so any bit pending before is replaced by 0x2.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 routes to setFragment; other ids are declined with false.
        if (2 == variableId) {
            setFragment((CalculatorFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(CalculatorFragment Fragment) {
        // Only stored. There is no dirty bit or rebind, since nothing in executeBindings reads the
        // fragment.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the entire rebind; hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }


}
