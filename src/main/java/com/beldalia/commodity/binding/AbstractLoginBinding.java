/*
 * Exposes the views of the LoginActivity layout as public final fields and keeps the activity that
 * a subclass receives through setActivity. The constructor hands the component, root and local
 * field count to ViewDataBinding first and then stores the four views. A concrete subclass such as
 * LoginBinding finds those views in the inflated layout and implements setActivity.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalia.commodity.ui.activities.LoginActivity;

/**
 * Binding for the layout of {@link LoginActivity}.
 */

public abstract class AbstractLoginBinding extends ViewDataBinding {

    /**
     * Stays null until setActivity runs.
     */
    protected LoginActivity activity;
    // views
    public final TextView titleText;
    public final ImageView cancelImage;
    public final EditText usernameInput;
    public final TextView forgotText;

    protected AbstractLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView titleText,
            ImageView cancelImage,
            EditText usernameInput,
            TextView forgotText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.cancelImage = cancelImage;
        this.usernameInput = usernameInput;
        this.forgotText = forgotText;
    }

    public abstract void setActivity(LoginActivity activity);
}
