/*
 * Abstract binding base for a user row. It exposes an image, name and phone TextViews and the root
 * RelativeLayout as public fields, and keeps the User plus the click and long-click handlers as
 * protected variables for a subclass to set and bind.
 */
package com.beldalia.commodity.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalia.commodity.adapter.ModelAdapter.ItemClickListener;
import com.beldalia.commodity.adapter.ModelAdapter.ItemLongClickListener;
import com.beldalia.commodity.ui.model.User;

public abstract class UserBaseBinding
        extends ViewDataBinding {

    // views
    public final ImageView imageView;
    public final TextView nameText;
    public final TextView phoneText;
    public final RelativeLayout rootLayout;
    // variables
    protected User user;
    /**
     * These handlers are not final, so a subclass such as UserItemBinding replaces them through
     * its own setters.
     */
    protected ItemClickListener clickHandler;
    protected ItemLongClickListener longClickHandler;

    protected UserBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , TextView nameText
            , TextView phoneText
            , RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.rootLayout = rootLayout;
    }
}
