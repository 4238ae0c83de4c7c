/*
 * Concrete binding for the OTP activity's screen. It maps ten slots from the inflated root, passes
 * nine id-mapped views to the AbstractOtpBinding2 constructor, keeps the root LinearLayout
 * privately and stores the activity given through setVariable. No binding reads the views or the
 * activity, so executeBindings only clears the dirty word that invalidateAll sets to 2.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.ui.activities.OTPActivity;

public class OtpActivityBindingImpl extends AbstractOtpBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout layout;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All nine non-root views come from this id map at slots 1 to 9; the root at slot 0 is the
        // only view whose tag is cleared.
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

    public OtpActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OtpActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 goes first and slot 9 last, because the casts follow the superclass constructor's
        // parameter order. Reordering one without the other would misplace views or throw
        // ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (EditText) bindings[6]
                , (EditText) bindings[7]
                , (TextView) bindings[9]
        );
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setActivity(OTPActivity Activity) {
        // Only keeps the reference; no dirty bit is set and no rebind is requested.
        this.activity = Activity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 5. Any other id returns false, and a value that is not an OTPActivity
        // throws ClassCastException.
        if (5 == variableId) {
            setActivity((OTPActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
