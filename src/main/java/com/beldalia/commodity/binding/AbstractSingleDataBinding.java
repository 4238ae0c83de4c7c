/*
 * Abstract data-binding holder for the authorize-sharing dialog: it keeps six views as public
 * final fields, plus the AuthorizeSharingDialogFragment that receives clicks. SingleDataBinding
 * supplies the views from its mapped array and implements setViewModel to schedule a rebind.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.dialogs.AuthorizeSharingDialogFragment;

public abstract class AbstractSingleDataBinding extends ViewDataBinding
{

    public final TextView textPrimary;

    public final TextView textSecondary;

    public final ImageView imageIcon;

    public final LinearLayout layoutTop;

    public final TextView textTertiary;

    public final LinearLayout layoutBottom;

    /**
     * Null until setViewModel runs. SingleDataBinding removes the click listeners while it is
     * null.
     */
    protected AuthorizeSharingDialogFragment viewModel;

    protected AbstractSingleDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView textPrimary, TextView textSecondary, ImageView imageIcon, LinearLayout layoutTop, TextView textTertiary, LinearLayout layoutBottom)
    {
        super(bindingComponent, root, localFieldCount);
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.imageIcon = imageIcon;
        this.layoutTop = layoutTop;
        this.textTertiary = textTertiary;
        this.layoutBottom = layoutBottom;
    }

    /**
     * SingleDataBinding's version ORs in dirty bit 0x1 and requests a rebind.
     */
    public abstract void setViewModel(AuthorizeSharingDialogFragment viewModel);
}
