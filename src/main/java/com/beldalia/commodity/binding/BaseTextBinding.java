/*
 * Abstract binding base with one public final TextView, handed in by a subclass together with the
 * observable-field count for ViewDataBinding.
 */
package com.beldalia.commodity.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class BaseTextBinding
        extends ViewDataBinding {

    // views
    public final TextView textView;

    protected BaseTextBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
