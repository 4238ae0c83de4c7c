/*
 * Concrete binding for the splash screen. It maps five slots, passes the id-mapped logo and
 * version views to the base constructor, and keeps the root layout and two tagged text views
 * privately. invalidateAll sets dirty bit 0x2 and requests a rebind. executeBindings takes and
 * clears the flags under the lock and, with that bit set, applies fonts to the two private texts;
 * the activity from setVariable is stored but read by no binding.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.helpers.ViewUtils;
import com.beldalia.commodity.ui.activities.SplashActivity;

public class SplashActivityBindingImpl extends SplashActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout splashRoot;
    private final TextView appNameText;
    private final TextView sloganText;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 come from these ids; slots 1 and 2 are the tagged text views, and slot 0
        // is the root.
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.text_version, 4);

    }

    public SplashActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SplashActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[4]
        );
        this.splashRoot = (RelativeLayout) bindings[0];
        this.splashRoot.setTag(null);
        this.appNameText = (TextView) bindings[1];
        this.appNameText.setTag(null);
        this.sloganText = (TextView) bindings[2];
        this.sloganText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setActivity(SplashActivity Activity) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.activity = Activity;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 5. Other ids return false, and a value of another type throws
        // ClassCastException.
        if (5 == variableId) {
            setActivity((SplashActivity) variable);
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
        // Only the app name and slogan get fonts here; the public version text keeps its layout
        // font.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewUtils.setTextViewFont(this.appNameText, this.appNameText.getResources().getString(R.string.font_sans_regular));
            // The slogan gets semibold while the app name above gets regular.
            ViewUtils.setTextViewFont(this.sloganText, this.sloganText.getResources().getString(R.string.font_sans_semibold));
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
