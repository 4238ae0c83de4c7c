/*
 * Concrete binding for the register screen. It maps twenty slots, passes eleven views to the base
 * constructor, keeps the root scroll view and eight labels in private fields, and clears the tags
 * on the tagged views. invalidateAll sets dirty bit 0x2, and executeBindings consumes it to apply
 * fonts: semibold to the title, inputs and labels, and regular to the hint. The activity is stored
 * through setVariable but read by no binding, so it never causes a rebind.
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
import com.beldalia.commodity.helpers.ViewUtils;
import com.beldalia.commodity.ui.activities.RegisterActivity;

public class RegisterActivityBindingImpl extends RegisterActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * These views have no public field; the labels are kept only so executeBindings can set their
     * fonts, and the scroll view only so its tag can be cleared.
     */
    private final NestedScrollView scrollView;
    private final TextView usernameLabel;
    private final TextView passwordLabel;
    private final TextView confirmLabel;
    private final TextView emailLabel;
    private final TextView nameLabel;
    private final TextView phoneLabel;
    private final TextView referralLabel;
    private final TextView errorLabel;

    /**
     * All bits are set at first, so hasPendingBindings is true until the constructor's
     * invalidateAll sets 2 and a rebind clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding tags are found by id and placed at slots 16 to 19.
        sViewsWithIds.put(R.id.cancel, 16);
        sViewsWithIds.put(R.id.username_available, 17);
        sViewsWithIds.put(R.id.username_in_use, 18);
        sViewsWithIds.put(R.id.btn_submit, 19);

    }

    public RegisterActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 20 slots: the root at 0, tagged views 1 to 15, and id-mapped views 16 to
        // 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private RegisterActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not the slot order. For example,
        // slot 14 is the title, slot 16 the cancel image and slot 2 the name input, so each index
        // must match the view type in the layout or the cast fails.
        super(bindingComponent, root, 0
                , (TextView) bindings[14]
                , (ImageView) bindings[16]
                , (EditText) bindings[13]
                , (EditText) bindings[11]
                , (EditText) bindings[2]
                , (EditText) bindings[9]
                , (EditText) bindings[5]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[19]
        );
        // Only the views located by binding tags have their tags cleared; the four id-mapped views
        // are left untouched.
        this.titleText.setTag(null);
        this.emailEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.nameEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.referralEdit.setTag(null);
        this.hintText.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.usernameLabel = (TextView) bindings[1];
        this.usernameLabel.setTag(null);
        this.passwordLabel = (TextView) bindings[10];
        this.passwordLabel.setTag(null);
        this.confirmLabel = (TextView) bindings[12];
        this.confirmLabel.setTag(null);
        this.emailLabel = (TextView) bindings[3];
        this.emailLabel.setTag(null);
        this.nameLabel = (TextView) bindings[4];
        this.nameLabel.setTag(null);
        this.phoneLabel = (TextView) bindings[6];
        this.phoneLabel.setTag(null);
        this.referralLabel = (TextView) bindings[7];
        this.referralLabel.setTag(null);
        this.errorLabel = (TextView) bindings[8];
        this.errorLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setActivity(RegisterActivity Activity) {
        // Stores the reference only, without setting a dirty bit or requesting a rebind.
        this.activity = Activity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 5. Other ids return false, a value that is not a RegisterActivity throws
        // ClassCastException, and null clears the field.
        if (5 == variableId) {
            setActivity((RegisterActivity) variable);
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
        // Bit 0x2 is the bit invalidateAll sets, so fonts are applied on the first rebind and
        // again only after another invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewUtils.setTextViewFont(this.titleText, this.titleText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.emailEdit, this.emailEdit.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.passwordEdit, this.passwordEdit.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.nameEdit, this.nameEdit.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.phoneEdit, this.phoneEdit.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.referralEdit, this.referralEdit.getResources().getString(R.string.font_sans_semibold));
            // The hint is the only view given the regular font; every other view here gets
            // semibold.
            ViewUtils.setTextViewFont(this.hintText, this.hintText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.usernameLabel, this.usernameLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.passwordLabel, this.passwordLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.confirmLabel, this.confirmLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.emailLabel, this.emailLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.nameLabel, this.nameLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.phoneLabel, this.phoneLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.referralLabel, this.referralLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.errorLabel, this.errorLabel.getResources().getString(R.string.font_sans_semibold));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with just bit 0x2 instead of combining them, then schedules a
            // rebind. Because executeBindings zeroes the flags, two calls before the rebind still
            // apply the fonts once.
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
