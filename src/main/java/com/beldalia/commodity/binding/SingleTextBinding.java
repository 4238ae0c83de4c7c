/*
 * Base for layouts that expose a single TextView: the subclass finds the view and passes it in,
 * and its count of observed fields goes on to ViewDataBinding.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract  class SingleTextBinding extends ViewDataBinding {
    public final TextView textView;

    protected SingleTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView textView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
