/*
 * Fills the fields of SideMenuBinding from a six-slot array that mapBindings builds from the
 * inflated root. It then requests one pass in which executeBindings applies the font_sans_regular
 * font string to the four text views. setFragment stores the fragment without marking the binding
 * dirty, so fonts are applied only by passes that follow invalidateAll.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.helpers.ViewUtils;
import com.beldalia.commodity.ui.fragments.SideMenuFragment;

public class SideMenuBindingImpl extends SideMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is located by id, in slot 5. Slots 0 to 4 hold the root and the
        // four texts, found through the layout's binding markers.
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // bit 2: full rebind requested
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public SideMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SideMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is titleText, slot 3 versionText, slot 1 nameText and slot 4 footerText. These
        // casts must stay aligned with the layout or construction throws ClassCastException.
        super(bindingComponent, root, 0, (TextView)bindings[2], (RecyclerView)bindings[5], (TextView)bindings[3], (TextView)bindings[1], (TextView)bindings[4]);
        rootLayout = (RelativeLayout)bindings[0];
        rootLayout.setTag((Object)null);
        titleText.setTag((Object)null);
        versionText.setTag((Object)null);
        nameText.setTag((Object)null);
        footerText.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFragment(SideMenuFragment Fragment) {
        // Sets no dirty bit and requests no rebind, so a fragment change alone schedules no pass.
        mFragment = Fragment;
    }

    @Override
    public boolean setVariable(int i, Object variable) {
        boolean valid = true;
        if (2 == i) {
            // Id 2 is routed to setFragment. Other ids return false and leave the binding
            // unchanged.
            setFragment((SideMenuFragment)variable);
        } else {
            valid = false;
        }
        return valid;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Flags hold 2 after invalidateAll, so 2 & 2 passes. Once the flags are cleared to 0,
        // later passes skip the fonts until invalidateAll runs again.
        if ((dirtyFlags & 2L) != 0L) {
            ViewUtils.setTextViewFont(titleText, titleText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(versionText, versionText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(nameText, nameText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(footerText, footerText.getResources().getString(R.string.font_sans_regular));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
}
