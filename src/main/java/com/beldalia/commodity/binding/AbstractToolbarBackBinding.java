/*
 * Exposes the views of the tool_bar_back layout (a back icon, a logo, a background layout, a title
 * and the toolbar) as public final fields, with no variables. ToolbarBackBinding finds these views
 * and passes them in. OtherBinding reaches this type through its included toolbarBack field.
 */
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
    public final AppCompatImageView backIcon;
    public final AppCompatImageView logo;
    public final RelativeLayout background;
    public final TextView title;
    public final Toolbar toolbar;

    /**
     * Parameter names differ from field names: backButton fills backIcon, logoImage fills logo and
     * outerLayout fills background.
     */
    protected AbstractToolbarBackBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         AppCompatImageView backButton, AppCompatImageView logoImage,
                                         RelativeLayout outerLayout, TextView titleText, Toolbar toolBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backButton;
        this.logo = logoImage;
        this.background = outerLayout;
        this.title = titleText;
        this.toolbar = toolBar;
    }
}
