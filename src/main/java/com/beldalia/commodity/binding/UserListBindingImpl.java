/*
 * Binds a list layout to a ShareSurveyFragment. The constructor maps fifteen views, fills the
 * typed fields, builds two click listeners with ids 1 and 2, and calls invalidateAll. The first
 * executeBindings pass attaches the listeners to the image and the card and sets fonts on seven
 * text views. onItemClick maps each listener id to a fragment method, reading mFragment at click
 * time, so setFragment only needs to record the fragment and mark bit 1. Bit 2, set by
 * invalidateAll, is the one that makes executeBindings run the setup.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.helpers.ViewUtils;
import com.beldalia.commodity.listener.PositionClickListener;
import com.beldalia.commodity.ui.fragments.ShareSurveyFragment;

public class UserListBindingImpl extends UserListBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Layout ids fill slots 10 to 14. Slots 0 to 9 hold the root and the views found through
        // the layout's binding markers, fifteen in all.
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.table, 11);
        sViewsWithIds.put(R.id.user_list, 12);
        sViewsWithIds.put(R.id.v, 13);
        sViewsWithIds.put(R.id.no_data, 14);
    }
    // bit 1: fragment changed, bit 2: full rebind requested
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener callbackOne;
    private final View.OnClickListener callbackTwo;

    public UserListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private UserListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // titleText takes slot 14 and headerLayout slot 10, the slots sViewsWithIds gives no_data
        // and progressBar. rateInput takes slot 2 and noteText slot 1.
        super(bindingComponent, root, 0, (CardView)bindings[8], (ImageView)bindings[7], (EditText)bindings[4], (TextView)bindings[3], (TextView)bindings[14], (LinearLayout)bindings[10], (EditText)bindings[6], (TextView)bindings[5], (TextView)bindings[9], (EditText)bindings[2], (TextView)bindings[1], (LinearLayout)bindings[11], (RecyclerView)bindings[12], (View)bindings[13]);
        // Only views found through binding markers get their tag reset. The id-located views in
        // slots 10 to 14 keep theirs.
        card.setTag((Object)null);
        image.setTag((Object)null);
        nameInput.setTag((Object)null);
        statusText.setTag((Object)null);
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag((Object)null);
        amountInput.setTag((Object)null);
        labelText.setTag((Object)null);
        valueText.setTag((Object)null);
        rateInput.setTag((Object)null);
        noteText.setTag((Object)null);
        setRootTag(root);
        // Here the ids follow the field names. callbackOne carries id 1 and goes on the image,
        // leading to onSelectAllClick. callbackTwo carries id 2 and goes on the card, leading to
        // shareSurvey. This is the reverse of the pairing in ListFragmentBindingImpl.
        callbackOne = new PositionClickListener(this, 1);
        callbackTwo = new PositionClickListener(this, 2);
        // Placed after the listeners because the pass it schedules installs them.
        invalidateAll();
    }

    // callbackId is the id the PositionClickListener was created with
    @Override
    public final void onItemClick(int callbackId, View view) {
        ShareSurveyFragment fragment;
        int value = callbackId;
        // Id 1 calls onSelectAllClick and id 2 calls shareSurvey. An unknown id or a null fragment
        // leaves the click without effect.
        switch (value) {
            case 1:
                fragment = mFragment;
                if (fragment != null) {
                    fragment.onSelectAllClick(view);
                }
                break;
            case 2:
                fragment = mFragment;
                if (fragment != null) {
                    fragment.shareSurvey(view);
                }
                break;
        }
    }

    @Override
    public void setFragment(ShareSurveyFragment Fragment) {
        mFragment = Fragment;
        synchronized(this) {
            // Locked so the bit is not lost to a concurrent snapshot. Before the first pass the
            // flags go from 2 to 3; afterwards they go from 0 to 1.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object variable) {
        boolean valid = true;
        // Id 2 is cast to ShareSurveyFragment, which throws ClassCastException for another type.
        // Other ids return false.
        if (2 == i) {
            setFragment((ShareSurveyFragment)variable);
        } else {
            valid = false;
        }
        return valid;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so this declines every change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ShareSurveyFragment Fragment = mFragment;
        // Runs for flags 2 or 3. A pass after only setFragment sees 1 and skips this block, since
        // clicks already read the new fragment.
        if ((dirtyFlags & 2L) != 0L) {
            card.setOnClickListener(callbackTwo);
            image.setOnClickListener(callbackOne);
            // The name, amount and rate inputs get the font_sans_regular string, and the status,
            // label, value and note texts get font_sans_semibold. Each view looks the string up
            // from its own resources.
            ViewUtils.setTextViewFont(nameInput, nameInput.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(statusText, statusText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(amountInput, amountInput.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(labelText, labelText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(valueText, valueText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(rateInput, rateInput.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(noteText, noteText.getResources().getString(R.string.font_sans_semibold));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags, so a pending bit 1 is absorbed into the full setup.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the flags, and true again after setFragment or
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }
}
