/*
 * Base class for the register screen binding. A subclass resolves the views from the inflated
 * layout and passes them positionally to the protected constructor. That constructor forwards the
 * component, root and local field count to ViewDataBinding before filling the fields. The activity
 * field stays null until a subclass implementation of setActivity stores one.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.commodity.ui.activities.RegisterActivity;

/**
 * Base binding for the register screen. It exposes eleven views as public final fields and holds the
 * activity passed to setActivity.
 */
public abstract class RegisterActivityBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView cancelButton;
    public final EditText emailEdit;
    public final EditText passwordEdit;
    public final EditText nameEdit;
    public final EditText phoneEdit;
    public final EditText referralEdit;
    public final TextView hintText;
    public final LinearLayout formLayout;
    public final LinearLayout progressLayout;
    public final TextView submitButton;
    protected RegisterActivity activity;

    protected RegisterActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView titleText
            , ImageView cancelButton
            , EditText emailEdit
            , EditText passwordEdit
            , EditText nameEdit
            , EditText phoneEdit
            , EditText referralEdit
            , TextView hintText
            , LinearLayout usernameAvailableLayout
            , LinearLayout usernameInUseLayout
            , TextView submitButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.cancelButton = cancelButton;
        this.emailEdit = emailEdit;
        this.passwordEdit = passwordEdit;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.referralEdit = referralEdit;
        this.hintText = hintText;
        // Parameters pair with fields by position: the ninth argument becomes formLayout and the
        // tenth becomes progressLayout, so a subclass must pass views in this order.
        this.formLayout = usernameAvailableLayout;
        this.progressLayout = usernameInUseLayout;
        this.submitButton = submitButton;
    }

    /**
     * This class never reads the activity; a subclass decides what storing it involves.
     */
    public abstract void setActivity(RegisterActivity Activity);
}
