/*
 * Exposes the views of the OTPActivity layout as public final fields: six EditText fields digit1
 * to digit6, a further EditText named pinHiddenInput, a submit TextView and a resend TextView. It
 * also keeps the activity passed to setActivity, which a subclass implements. The constructor
 * stores the views in argument order once ViewDataBinding has been set up.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalia.commodity.ui.activities.OTPActivity;

/**
 * Binding for the layout of {@link OTPActivity}.
 */

public abstract class AbstractOtpBinding2 extends ViewDataBinding {

    protected OTPActivity activity;

    // views
    public final TextView submitButton;
    public final EditText digit1;
    public final EditText digit2;
    public final EditText digit3;
    public final EditText digit4;
    public final EditText digit5;
    public final EditText digit6;
    public final EditText pinHiddenInput;
    public final TextView resendText;

    /**
     * The seven EditText arguments share one type, so they are told apart only by position: digit1
     * to digit6 come first, then pinHiddenInput.
     */
    protected AbstractOtpBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView submitButton,
            EditText digit1,
            EditText digit2,
            EditText digit3,
            EditText digit4,
            EditText digit5,
            EditText digit6,
            EditText pinHiddenInput,
            TextView resendText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.digit1 = digit1;
        this.digit2 = digit2;
        this.digit3 = digit3;
        this.digit4 = digit4;
        this.digit5 = digit5;
        this.digit6 = digit6;
        this.pinHiddenInput = pinHiddenInput;
        this.resendText = resendText;
    }

    public abstract void setActivity(OTPActivity activity);
}
