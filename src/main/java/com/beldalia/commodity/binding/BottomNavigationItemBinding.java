/*
 * Abstract binding for a bottom navigation item that holds four views as public final fields. A
 * subclass supplies the views through the protected constructor after mapping them from the
 * inflated root. ViewDataBinding receives the component, root and local field count before the
 * fields are assigned.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BottomNavigationItemBinding extends ViewDataBinding {

    public final FrameLayout rootFrame;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;

    protected BottomNavigationItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout rootFrame
            , ImageView iconImage
            , TextView titleText
            , TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
