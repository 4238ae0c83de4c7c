/*
 * Abstract view binding for the forgot-password screen. The constructor receives views already
 * found in the inflated layout and stores them in public final fields. The screen's activity is
 * held in a protected field, which a concrete subclass assigns by implementing setActivity.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.commodity.ui.activities.ForgotPasswordActivity;

public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
    public final TextView buttonSend;

    public final ImageView cancel;

    public final EditText emailAddress;

    public final LinearLayout inputLiner;

    public final LinearLayout rlProgress;

    /**
     * Null until a subclass assigns it through its setActivity implementation.
     */
    protected ForgotPasswordActivity mActivity;

    /**
     * The views are only stored here and none is checked for null. The parent constructor runs
     * first and records the component, the root and the number of tracked observable fields.
     */
    protected ActivityForgotPasswordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView buttonSend, ImageView cancel, EditText emailAddress, LinearLayout inputLiner, LinearLayout rlProgress) {
        super(bindingComponent, root, localFieldCount);
        this.buttonSend = buttonSend;
        this.cancel = cancel;
        this.emailAddress = emailAddress;
        this.inputLiner = inputLiner;
        this.rlProgress = rlProgress;
    }


    public abstract void setActivity(ForgotPasswordActivity activity);

}
