/*
 * Exposes the views of a toolbar layout as public final fields: a title, a logo, a menu button and
 * a row of action icons. It declares no variables and no setActivity, so a subclass such as
 * MenuBinding only has to find the twelve views and pass them in. Two constructor arguments are
 * stored under other names: refreshButton fills syncStatusIcon and resetButton fills
 * secondaryIcon.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for the toolbar with the menu and the trade actions.
 */

public abstract class AbstractMenuBinding extends ViewDataBinding {

    // views
    public final AppCompatImageView exportButton;
    public final AppCompatImageView filterButton;
    public final AppCompatImageView importButton;
    public final LinearLayout sideIconsLayout;
    public final AppCompatImageView logoImage;
    public final AppCompatImageView menuButton;
    public final AppCompatImageView overflowButton;
    /**
     * Holds the view passed as refreshButton.
     */
    public final AppCompatImageView syncStatusIcon;
    /**
     * Holds the view passed as resetButton.
     */
    public final AppCompatImageView secondaryIcon;
    public final AppCompatImageView syncButton;
    public final TextView titleText;
    public final Toolbar toolBar;

    /**
     * Parameter order differs from both the field order and the layout slot indices, so a subclass
     * must match each argument by position. In the same way, importTradesButton fills importButton
     * and syncTradesButton fills syncButton.
     */
    protected AbstractMenuBinding(
            DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            AppCompatImageView exportButton,
            AppCompatImageView filterButton,
            AppCompatImageView importTradesButton,
            LinearLayout sideIconsLayout,
            AppCompatImageView logoImage,
            AppCompatImageView menuButton,
            AppCompatImageView overflowButton,
            AppCompatImageView refreshButton,
            AppCompatImageView resetButton,
            AppCompatImageView syncTradesButton,
            TextView titleText,
            Toolbar toolBar) {
        super(bindingComponent, root, localFieldCount);
        this.exportButton = exportButton;
        this.filterButton = filterButton;
        this.importButton = importTradesButton;
        this.sideIconsLayout = sideIconsLayout;
        this.logoImage = logoImage;
        this.menuButton = menuButton;
        this.overflowButton = overflowButton;
        this.syncStatusIcon = refreshButton;
        this.secondaryIcon = resetButton;
        this.syncButton = syncTradesButton;
        this.titleText = titleText;
        this.toolBar = toolBar;
    }
}
