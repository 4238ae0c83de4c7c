/*
 * Binds the LoginActivity layout by finding its views once in the inflated tree and then applying
 * font resources to six text views on the first rebind. mDirtyFlags records pending work under the
 * binding's own lock. invalidateAll sets the flags and schedules a rebind, and executeBindings
 * takes and clears them before acting. The activity variable is only stored and marks nothing
 * dirty.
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
import com.beldalia.commodity.ui.activities.LoginActivity;

/**
 * Binding for the layout of {@link LoginActivity}.
 */

public class LoginBinding extends AbstractLoginBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The cancel view is found by its id and lands in slot 7 of the mapped array. It is also
        // the one stored view whose tag the constructor does not clear.
        sViewsWithIds.put(R.id.cancel, 7);
    }

    // views
    private final RelativeLayout rootLayout;
    private final TextView subtitleText;
    private final TextView hintText;
    private final TextView loginText;
    /**
     * Field initializers run after the super constructor, so this -1 is replaced by the 2 that
     * invalidateAll writes at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root into an array of 8 slots, with index 0 holding the root
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 5 title, 7 cancel, 4 username and 6 forgot; slots 0 to 3 fill the private
        // fields below.
        super(bindingComponent, root, 0, (TextView) bindings[5], (ImageView) bindings[7],
                (EditText) bindings[4], (TextView) bindings[6]);
        this.titleText.setTag(null);
        this.usernameInput.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (TextView) bindings[1];
        this.subtitleText.setTag(null);
        this.hintText = (TextView) bindings[2];
        this.hintText.setTag(null);
        this.loginText = (TextView) bindings[3];
        this.loginText.setTag(null);
        this.forgotText.setTag(null);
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
        // Bit 2 is the only bit tested here. After invalidateAll the flags are 2, so 2 & 2 is
        // non-zero and every font is applied; a flags value of 1 would skip them.
        if ((dirtyFlags & 2) != 0) {
            ViewUtils.setTextViewFont(this.titleText,
                    titleText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.usernameInput,
                    usernameInput.getResources().getString(R.string.font_sans_semibold));

            ViewUtils.setTextViewFont(this.subtitleText,
                    subtitleText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.hintText,
                    hintText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.loginText,
                    loginText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.forgotText,
                    forgotText.getResources().getString(R.string.font_sans_regular));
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
            // Assigns rather than ORs, so any other pending bit is replaced by 2.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller the variable is not handled here. For id
        // 5, a value that is not a LoginActivity throws ClassCastException at the cast.
        boolean variableSet = true;
        // 5 is the id of the activity variable
        if (5 == variableId) {
            setActivity((LoginActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(LoginActivity activity) {
        // Only stores the reference. No dirty bit is set, so this call does not trigger a rebind.
        this.activity = activity;
    }
}
