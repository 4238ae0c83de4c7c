/*
 * Abstract binding for the small bottom navigation item that holds a label, an icon and a
 * sub-label as public final fields. A subclass supplies these views through the protected
 * constructor, and the root frame is not exposed here.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BottomNavigationSmallItemBinding extends ViewDataBinding {

    public final TextView labelText;
    public final ImageView iconImage;
    public final TextView subLabelText;

    protected BottomNavigationSmallItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView labelText
            , ImageView iconImage
            , TextView subLabelText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.subLabelText = subLabelText;
    }
}
