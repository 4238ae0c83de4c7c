/*
 * Binds the six digit OTP layout for DakshOTPActivity by mapping ten slots: the root LinearLayout
 * at 0 and nine views found by id at 1 to 9. All but the root are handed to
 * AbstractSecondaryOtpBinding. No view takes a bound value, so rebinding only clears mDirtyFlags,
 * and the activity variable is simply stored.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.ui.activities.DakshOTPActivity;

/**
 * Binding for the six digit OTP entry layout with a hidden pin field.
 */

public class SecondaryOtpBinding extends AbstractSecondaryOtpBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's slot is the index the constructor reads: et_1 to et_6 at 1 to 6 fill digit1 to
        // digit6, pin_hidden_edittext at 7 fills pinHiddenInput, btn_submit at 8 fills the submit
        // button and resend at 9 fills the resend text.
        sViewsWithIds.put(R.id.et_1, 1);
        sViewsWithIds.put(R.id.et_2, 2);
        sViewsWithIds.put(R.id.et_3, 3);
        sViewsWithIds.put(R.id.et_4, 4);
        sViewsWithIds.put(R.id.et_5, 5);
        sViewsWithIds.put(R.id.et_6, 6);
        sViewsWithIds.put(R.id.pin_hidden_edittext, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
        sViewsWithIds.put(R.id.resend, 9);
    }

    // views
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SecondaryOtpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SecondaryOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[8],
                (EditText) bindings[1],
                (EditText) bindings[2],
                (EditText) bindings[3],
                (EditText) bindings[4],
                (EditText) bindings[5],
                (EditText) bindings[6],
                (EditText) bindings[7],
                (TextView) bindings[9]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the other nine views are found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings resets it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so field changes are never reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 is the id of the activity variable
        if (5 == variableId) {
            // Id 5 expects a DakshOTPActivity and any other type throws ClassCastException; other
            // ids return false.
            setActivity((DakshOTPActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(DakshOTPActivity activity) {
        this.activity = activity;
    }
}
