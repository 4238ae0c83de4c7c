/*
 * Abstract ViewDataBinding base that keeps one ImageView as a public final field, which a subclass
 * hands in after locating it in its layout.
 */
package com.beldalia.commodity.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

public abstract class BaseIconBinding
        extends ViewDataBinding {

    // views
    public final ImageView imageView;

    protected BaseIconBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
