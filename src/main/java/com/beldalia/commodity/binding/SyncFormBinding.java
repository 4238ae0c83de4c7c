/*
 * Holds the views of a profile form as public final fields: a title label, two checkboxes, an
 * action icon and four text inputs for name, email, phone and password. It also keeps the bound
 * MyProfileFragment. The constructor takes the views in parameter order (title, checkbox, icon,
 * name, email, phone, password, sync checkbox) and assigns each to its field. Subclasses locate
 * the views and implement setFragment.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.MyProfileFragment;

public abstract class SyncFormBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final CheckBox syncCheckBox;
    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText passwordInput;
    public final EditText phoneInput;
    public final ImageView actionIcon;
    public final TextView titleLabel;
    /**
     * Null until setFragment runs; the subclass checks it before forwarding clicks.
     */
    protected MyProfileFragment fragment;

    protected SyncFormBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
                              TextView titleLabel
            , CheckBox checkBox
            , ImageView actionIcon
            , EditText nameInput
            , EditText emailInput
            , EditText phoneInput
            , EditText passwordInput
            , CheckBox syncCheckBox
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.checkBox = checkBox;
        this.syncCheckBox = syncCheckBox;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.phoneInput = phoneInput;
        this.actionIcon = actionIcon;
        this.titleLabel = titleLabel;
    }

    public abstract void setFragment(MyProfileFragment Fragment);
}
