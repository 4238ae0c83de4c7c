/*
 * Exposes the views of the OtherActivity layout (an app bar, a content container and a
 * coordinator) plus the binding of the included back toolbar. It also keeps the activity given to
 * setActivity. The constructor stores these and then registers the toolbar binding as contained in
 * this one.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;

import com.beldalia.commodity.ui.activities.OtherActivity;

/**
 * Binding for the layout of {@link OtherActivity}.
 */

public abstract class AbstractOtherBinding extends ViewDataBinding {

    // views
    public final AppBarLayout appBar;
    public final FrameLayout container;
    public final CoordinatorLayout coordinator;
    public final AbstractToolbarBackBinding toolbarBack;

    protected AbstractOtherBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AppBarLayout appBar,
            FrameLayout container,
            CoordinatorLayout coordinator,
            AbstractToolbarBackBinding toolbarBack) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.container = container;
        this.coordinator = coordinator;
        this.toolbarBack = toolbarBack;
        // Must follow the assignment above, since it passes the field itself. The link makes
        // rebind requests from the included binding go through this binding.
        setContainedBinding(this.toolbarBack);
    }

    protected OtherActivity activity;

    public abstract void setActivity(OtherActivity activity);
}
