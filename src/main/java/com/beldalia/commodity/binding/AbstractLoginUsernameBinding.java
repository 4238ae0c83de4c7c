/*
 * Exposes the views of the LoginUsernameActivity layout, including the username and password
 * inputs, as public final fields, and keeps the activity passed to setActivity. A concrete
 * subclass such as LoginUsernameBinding finds the seven views in its inflated layout and passes
 * them to the constructor, which stores them once ViewDataBinding is set up.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalia.commodity.ui.activities.LoginUsernameActivity;

/**
 * Binding for the layout of {@link LoginUsernameActivity}.
 */

public abstract class AbstractLoginUsernameBinding extends ViewDataBinding {

    protected LoginUsernameActivity activity;

    // views
    public final TextView titleText;
    public final ImageView cancelImage;
    public final EditText usernameInput;
    public final EditText passwordInput;
    public final TextView forgotText;
    public final TextView signupText;
    public final TextView nextText;

    /**
     * The view arguments must come in the order of the fields they fill. Several share the
     * TextView or EditText type, so a swapped pair would still compile and silently bind the wrong
     * view.
     */
    protected AbstractLoginUsernameBinding(
            DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            TextView titleText,
            ImageView cancelImage,
            EditText usernameInput,
            EditText passwordInput,
            TextView forgotText,
            TextView signupText,
            TextView nextText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.cancelImage = cancelImage;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.forgotText = forgotText;
        this.signupText = signupText;
        this.nextText = nextText;
    }

    public abstract void setActivity(LoginUsernameActivity activity);
}
