package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for the tool_bar_back layout.
 */

public abstract class AbstractToolbarBackBinding extends ViewDataBinding {

    // views
    public final AppCompatImageView backButton;
    public final AppCompatImageView logoImage;
    public final RelativeLayout outerLayout;
    public final TextView titleText;
    public final Toolbar toolBar;

    protected AbstractToolbarBackBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         AppCompatImageView backButton, AppCompatImageView logoImage,
                                         RelativeLayout outerLayout, TextView titleText, Toolbar toolBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.logoImage = logoImage;
        this.outerLayout = outerLayout;
        this.titleText = titleText;
        this.toolBar = toolBar;
    }
}
