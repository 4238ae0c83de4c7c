/*
 * Binds the home screen layout: a DrawerLayout root, an app bar that includes the tool_bar layout,
 * a coordinator layout, a container, a view pager, an add button and the bottom navigation. The
 * included layout gets its own AbstractMenuBinding in slot 2, and this binding drives it.
 * invalidateAll() invalidates it too, executeBindings() runs its pending work, and
 * hasPendingBindings() also reports its state. That child binding is the one observed field, so
 * its change events reach onChangeNavigationBinding(). A HomeActivity can be set as variable id 5,
 * but no view is bound from it.
 */
package com.beldalia.commodity.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.beldalia.R;
import com.beldalia.commodity.bottomnavigation.AHBottomNavigation;
import com.beldalia.commodity.bottomnavigation.AHBottomNavigationViewPager;
import com.beldalia.commodity.ui.activities.HomeActivity;

public class HomeBinding
        extends HomeActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eight binding slots in all. Slot 1 (the app bar) includes the tool_bar layout,
        // and that layout's binding fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"tool_bar"}, new int[]{2}, new int[]{R.layout.tool_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 are found by id; slots 0 and 1 come from binding tags.
        sViewsWithIds.put(R.id.cordinator_layout, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.addLog, 6);
        sViewsWithIds.put(R.id.bottom_navigation, 7);
    }

    public HomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HomeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: field 0 is the included binding, routed in onFieldChange(int, Object, int).
        super(bindingComponent, root, 1
                , (FloatingActionButton) bindings[6]
                , (AppBarLayout) bindings[1]
                , (AHBottomNavigation) bindings[7]
                , (RelativeLayout) bindings[4]
                , (CoordinatorLayout) bindings[3]
                , (DrawerLayout) bindings[0]
                , (AbstractMenuBinding) bindings[2]
                , (AHBottomNavigationViewPager) bindings[5]
        );
        // Clears the tags that mapBindings read to locate the app bar and the root.
        this.appBar.setTag(null);
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This binding sets no views of its own, so its only job here is to flush any pending
        // bindings of the included toolbar.
        executeBindingsOn(this.navigationBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks a full refresh; invalidating the included binding as well makes the
            // full refresh reach the toolbar.
            mDirtyFlags = 0x4L;
        }
        this.navigationBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, even when this binding's
        // own flags are clear.
        if (this.navigationBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the included toolbar binding registered in the constructor.
                return onChangeNavigationBinding((AbstractMenuBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 5:
                // A value of the wrong type throws ClassCastException here; any id other than 5
                // returns false.
                setActivity((HomeActivity) variable);
                return true;
        }
        return false;
    }

    public void setActivity(HomeActivity activity) {
        // The activity is stored without a dirty bit or a rebind request, since executeBindings()
        // never reads it.
        this.activity = activity;
    }

    private boolean onChangeNavigationBinding(AbstractMenuBinding navigationBinding, int localFieldId) {
        switch (localFieldId) {
            // Field id 0 from the child sets bit 0x1 and returns true, which makes the base
            // request a rebind; any other id returns false and is ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
