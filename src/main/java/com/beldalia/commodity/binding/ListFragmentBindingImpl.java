/*
 * Binds a list screen to a SelectUserReminderFragment. The constructor maps nine views, stores the
 * typed fields and requests a first pass, in which executeBindings attaches two click listeners
 * and sets a font on the title. Each listener carries a callback id, and onItemClick uses that id
 * to pick the fragment method, reading mFragment at click time. setFragment swaps the target
 * fragment and marks bit 1. Only bit 2, set by invalidateAll, makes executeBindings reapply the
 * listeners and font.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.helpers.ViewUtils;
import com.beldalia.commodity.listener.PositionClickListener;
import com.beldalia.commodity.ui.fragments.SelectUserReminderFragment;

public class ListFragmentBindingImpl extends ListFragmentBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Layout ids fill slots 4 to 8. Slots 0 to 3 hold the root, image, card and title text,
        // found through the layout's binding markers.
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.table, 5);
        sViewsWithIds.put(R.id.user_list, 6);
        sViewsWithIds.put(R.id.v, 7);
        sViewsWithIds.put(R.id.no_data, 8);
    }
    // bit 1: fragment changed, bit 2: full rebind requested
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener callbackOne;
    private final View.OnClickListener callbackTwo;

    public ListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card takes slot 2, the image slot 1 and titleText slot 3. noDataText takes slot 8,
        // which sViewsWithIds gives to no_data.
        super(bindingComponent, root, 0, (CardView)bindings[2], (ImageView)bindings[1], (TextView)bindings[8], (LinearLayout)bindings[4], (TextView)bindings[3], (LinearLayout)bindings[5], (RecyclerView)bindings[6], (View)bindings[7]);
        card.setTag((Object)null);
        image.setTag((Object)null);
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag((Object)null);
        titleText.setTag((Object)null);
        setRootTag(root);
        // The ids are crossed relative to the field names: callbackOne carries id 2 and
        // callbackTwo id 1. As a result, in executeBindings the card ends up calling
        // assignToSurvey and the image calls onSelectAllClick.
        callbackOne = new PositionClickListener(this, 2);
        callbackTwo = new PositionClickListener(this, 1);
        // Must follow the listener construction, because the pass it schedules attaches both
        // listeners.
        invalidateAll();
    }

    // callbackId is the id the PositionClickListener was created with
    @Override
    public final void onItemClick(int callbackId, View view) {
        SelectUserReminderFragment fragment;
        int value = callbackId;
        // Id 1 routes to onSelectAllClick and id 2 to assignToSurvey. Any other id, or a null
        // fragment, makes the click do nothing.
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
                    fragment.assignToSurvey(view);
                }
                break;
        }
    }

    @Override
    public void setFragment(SelectUserReminderFragment Fragment) {
        mFragment = Fragment;
        synchronized(this) {
            // Set under the lock so the bit survives a concurrent snapshot in executeBindings.
            // Flags 0 become 1, which the next pass clears without reapplying anything.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object variable) {
        boolean valid = true;
        if (2 == i) {
            // Id 2 is cast to SelectUserReminderFragment; null passes the cast and clears the
            // fragment. Other ids return false.
            setFragment((SelectUserReminderFragment)variable);
        } else {
            valid = false;
        }
        return valid;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered, and this always declines, so no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        SelectUserReminderFragment Fragment = mFragment;
        // With flags 2 or 3 the card gets callbackOne and the image gets callbackTwo. Flags 1
        // alone skip this block.
        if ((dirtyFlags & 2L) != 0L) {
            card.setOnClickListener(callbackOne);
            image.setOnClickListener(callbackTwo);
            ViewUtils.setTextViewFont(titleText, titleText.getResources().getString(R.string.font_sans_semibold));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment replaces any pending bit 1 with the full setup bit.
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
