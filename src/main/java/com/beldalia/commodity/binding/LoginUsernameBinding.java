/*
 * Binds the LoginUsernameActivity layout by mapping thirteen view slots once and clearing their
 * tags. On the first rebind it applies a semibold or regular font resource to eleven text views,
 * including both inputs. Pending work lives in mDirtyFlags, guarded by synchronized on this
 * binding: invalidateAll writes 2 and requests a rebind, and executeBindings swaps the flags to 0
 * before testing them. setVariable accepts only the activity id, and the activity is stored
 * without marking anything dirty.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.helpers.ViewUtils;
import com.beldalia.commodity.ui.activities.LoginUsernameActivity;

/**
 * Binding for the layout of {@link LoginUsernameActivity}.
 */

public class LoginUsernameBinding extends AbstractLoginUsernameBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The cancel view is reached by its id into slot 12, the last of the 13 slots. It is the
        // only stored view whose tag is left as it is.
        sViewsWithIds.put(R.id.cancel, 12);
    }

    // views
    private final RelativeLayout rootLayout;
    private final TextView subtitleText;
    private final TextView hintText;
    private final TextView loginText;
    private final TextView resetText;
    private final TextView helpText;
    /**
     * Replaced with 2 by invalidateAll at the end of the constructor, since field initializers run
     * before the constructor body.
     */
    private long mDirtyFlags = -1L;

    public LoginUsernameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LoginUsernameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots by argument: 9 title, 12 cancel, 6 username, 8 password, 10 forgot, 11 signup and
        // 3 next. Slots 0, 1, 2, 4, 5 and 7 fill the private fields.
        super(bindingComponent, root, 0,
                (TextView) bindings[9],
                (ImageView) bindings[12],
                (EditText) bindings[6],
                (EditText) bindings[8],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[3]);
        this.titleText.setTag(null);
        this.usernameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.forgotText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (TextView) bindings[1];
        this.subtitleText.setTag(null);
        this.hintText = (TextView) bindings[2];
        this.hintText.setTag(null);
        this.loginText = (TextView) bindings[4];
        this.loginText.setTag(null);
        this.resetText = (TextView) bindings[5];
        this.resetText.setTag(null);
        this.helpText = (TextView) bindings[7];
        this.helpText.setTag(null);
        this.signupText.setTag(null);
        this.nextText.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, since executeBindings reads all of them.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // For example, invalidateAll leaves 2, so 2 & 2 = 2 and all eleven fonts are set. Once the
        // flags are cleared to 0, a later executeBindings without another invalidateAll applies
        // none.
        if ((dirtyFlags & 2) != 0) {
            ViewUtils.setTextViewFont(this.titleText,
                    titleText.getResources().getString(R.string.font_sans_semibold));
            // EditText extends TextView, so the inputs go through the same font helper as the
            // labels.
            ViewUtils.setTextViewFont(this.usernameInput,
                    usernameInput.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.passwordInput,
                    passwordInput.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.forgotText,
                    forgotText.getResources().getString(R.string.font_sans_regular));

            ViewUtils.setTextViewFont(this.subtitleText,
                    subtitleText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.hintText,
                    hintText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.loginText,
                    loginText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.resetText,
                    resetText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.helpText,
                    helpText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.signupText,
                    signupText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.nextText,
                    nextText.getResources().getString(R.string.font_sans_regular));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, not only bit 2.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields exist, matching the 0 passed as localFieldCount, so no change
        // is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. For id 5, a value of another type throws ClassCastException at
        // the cast, and null clears the stored activity.
        boolean variableSet = true;
        // 5 is the id of the activity variable
        if (5 == variableId) {
            setActivity((LoginUsernameActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(LoginUsernameActivity activity) {
        // No flag is set and no rebind is requested, so the views do not react to this call.
        this.activity = activity;
    }
}
