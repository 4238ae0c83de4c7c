/*
 * Binds the forgot-password layout. It maps ten view slots, passes five to the
 * ActivityForgotPasswordBinding superclass and keeps the other text views and the scroll root in
 * private fields. On the first binding pass it sets the same semibold font on six views. Dirty
 * state is a long of flags guarded by the instance lock: invalidateAll sets bit 0x2 and requests a
 * rebind, and executeBindings applies fonts only when that bit was pending. setActivity stores the
 * activity without marking anything dirty.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.ui.activities.ForgotPasswordActivity;
import com.beldalia.commodity.helpers.ViewUtils;

public class ForgotPasswordBindingImpl extends ActivityForgotPasswordBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only slots 7 to 9 are found by id. Slots 0 to 6 are the other views the constructor casts,
     * so mapBindings needs 10 slots.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cancel, 7);
        viewsWithIds.put(R.id.username_available, 8);
        viewsWithIds.put(R.id.username_in_use, 9);
    }
    // views
    private final NestedScrollView scrollView;
    private final TextView emailLabel;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView submitLabel;

    private long dirtyFlags = -1;

    public ForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private ForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 6, 7, 3, 8 and 9 in that order; the remaining slots become
        // the private fields assigned below.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (ImageView) bindings[7]
                , (EditText) bindings[3]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
        );
        // Each bound view's tag is cleared once mapped. setRootTag then tags the root with this
        // binding so it can be found from the view.
        this.buttonSend.setTag(null);
        this.emailAddress.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.emailLabel = (TextView) bindings[4];
        this.emailLabel.setTag(null);
        this.submitLabel = (TextView) bindings[5];
        this.submitLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setActivity(ForgotPasswordActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 5. Any other id returns false and leaves the activity
        // unchanged.
        if (5 == variableId) {
            setActivity((ForgotPasswordActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 0x2 is set only by invalidateAll, so fonts are applied on the first pass after
        // construction and after each later invalidateAll, not on other rebinds.
        if ((dirtyFlags & 2) != 0) {
            ViewUtils.setTextViewFont(this.buttonSend, this.buttonSend.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.emailAddress, this.emailAddress.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.titleView, this.titleView.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.subtitleView, this.subtitleView.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.emailLabel, this.emailLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.submitLabel, this.submitLabel.getResources().getString(R.string.font_sans_semibold));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                return dirtyFlags != 0;
        }
    }
}
