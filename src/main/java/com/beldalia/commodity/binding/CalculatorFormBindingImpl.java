/*
 * Connects the calculator form views to a SellerFragment. The constructor locates 22 views in the
 * inflated tree, fills the typed fields and calls invalidateAll. The first executeBindings pass
 * then attaches the card's click listener and applies fonts to the labels and the result text. A
 * click on the card reaches onItemClick, which reads mFragment at click time and calls its
 * onCalculateClick. setFragment and setVariable swap the fragment that receives that call, set a
 * dirty bit and request a rebind. The dirty flags, guarded by the instance lock, decide whether
 * the setup pass runs.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.helpers.ViewUtils;
import com.beldalia.commodity.listener.PositionClickListener;
import com.beldalia.commodity.ui.fragments.SellerFragment;

public class CalculatorFormBindingImpl extends CalculatorFormBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots 14 to 21 of the bindings array. Slots 0 to 13 are filled by
        // mapBindings from the layout's binding markers, so the total count passed to mapBindings
        // is 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sp_dest_name, 14);
        sViewsWithIds.put(R.id.et_forex_rate, 15);
        sViewsWithIds.put(R.id.ed_buyer_bid, 16);
        sViewsWithIds.put(R.id.sp_bid_unit, 17);
        sViewsWithIds.put(R.id.spinner_at_stations, 18);
        sViewsWithIds.put(R.id.et_dest_cost, 19);
        sViewsWithIds.put(R.id.result_unit, 20);
        sViewsWithIds.put(R.id.sp_result, 21);
    }
    // bit 1: fragment changed, bit 2: full rebind requested
    private long mDirtyFlags = -1L;
    private final android.support.v4.widget.NestedScrollView scrollView;
    private final TextView label1;
    private final TextView label2;
    private final TextView label3;
    private final TextView label4;
    private final TextView label5;
    private final TextView label6;
    private final TextView label7;
    private final TextView label8;
    private final TextView label9;
    private final TextView label10;
    private final TextView label11;
    /**
     * Built once in the constructor with callback id 1 and attached to the card in the setup pass.
     */
    private final View.OnClickListener mCallback;

    public CalculatorFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 22-slot array, using sViewsWithIds for the views it
        // locates by id. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private CalculatorFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides which view lands in which field. For example, buyerBidInput takes
        // slot 16, the slot sViewsWithIds gives ed_buyer_bid, while card and resultText come from
        // slots 12 and 10. If the layout moves a view, these casts must still match or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0, (CardView)bindings[12], (EditText)bindings[16], (EditText)bindings[19], (EditText)bindings[15], (LinearLayout)bindings[20], (Spinner)bindings[17], (Spinner)bindings[14], (Spinner)bindings[21], (Spinner)bindings[18], (TextView)bindings[10]);
        // Resets the tag on each mapped view to null once the view has been located.
        card.setTag((Object)null);
        scrollView = (android.support.v4.widget.NestedScrollView)bindings[0];
        scrollView.setTag((Object)null);
        label1 = (TextView)bindings[1];
        label1.setTag((Object)null);
        label2 = (TextView)bindings[11];
        label2.setTag((Object)null);
        label3 = (TextView)bindings[13];
        label3.setTag((Object)null);
        label4 = (TextView)bindings[2];
        label4.setTag((Object)null);
        label5 = (TextView)bindings[3];
        label5.setTag((Object)null);
        label6 = (TextView)bindings[4];
        label6.setTag((Object)null);
        label7 = (TextView)bindings[5];
        label7.setTag((Object)null);
        label8 = (TextView)bindings[6];
        label8.setTag((Object)null);
        label9 = (TextView)bindings[7];
        label9.setTag((Object)null);
        label10 = (TextView)bindings[8];
        label10.setTag((Object)null);
        label11 = (TextView)bindings[9];
        label11.setTag((Object)null);
        resultText.setTag((Object)null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // The listener must exist before invalidateAll, because the pass that invalidateAll
        // schedules attaches it to the card.
        mCallback = new PositionClickListener(this, 1);
        // Replaces the initial -1 flags with 2, so hasPendingBindings reports true until the first
        // executeBindings pass runs the setup.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        // Reads the field once into a local so the null check and the call use the same reference.
        // callbackId is not consulted, so any listener id routes to onCalculateClick, and a click
        // with no fragment set does nothing.
        SellerFragment fragment = mFragment;
        if (fragment != null) {
            fragment.onCalculateClick(view);
        }
    }

    @Override
    public void setFragment(SellerFragment Fragment) {
        // Null is accepted and simply stops clicks from reaching a fragment.
        mFragment = Fragment;
        synchronized(this) {
            // Bit 1 is set under the lock so it cannot be lost to a concurrent read-and-clear in
            // executeBindings. For example, flags 2 become 3 before the first pass, and flags 0
            // become 1 afterwards.
            mDirtyFlags |= 1L;
        }
        // Notifies listeners of variable 2 and schedules executeBindings. With only bit 1 set that
        // pass reapplies nothing, and the change still takes effect because onItemClick reads
        // mFragment at click time.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object variable) {
        boolean valid = true;
        // Only variable id 2 is accepted and cast to SellerFragment, so an object of another type
        // throws ClassCastException. Any other id returns false and changes nothing.
        if (2 == i) {
            setFragment((SellerFragment)variable);
        } else {
            valid = false;
        }
        return valid;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero observable fields and this always answers false, so no
        // field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears it under the lock, so a bit set by another thread after this
        // point survives for the next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        SellerFragment Fragment = mFragment;
        // Bit 2 is set by invalidateAll, so the listener and fonts are applied on the first pass
        // and after any later invalidateAll. For example, flags 3 pass (3 & 2 = 2) while flags 1
        // skip (1 & 2 = 0).
        if ((dirtyFlags & 2L) != 0L) {
            card.setOnClickListener(mCallback);
            // Each view looks up the font string from its own resources and hands it to
            // ViewUtils.setTextViewFont. Fonts are not reapplied when only the fragment changes.
            ViewUtils.setTextViewFont(label1, label1.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(label2, label2.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(label3, label3.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(label4, label4.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(label5, label5.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(label6, label6.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(label7, label7.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(label8, label8.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(label9, label9.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(label10, label10.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(label11, label11.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(resultText, resultText.getResources().getString(R.string.font_sans_semibold));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending bit 1 is absorbed into the full setup request.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the flags, and true again after
            // setFragment or invalidateAll.
            return mDirtyFlags != 0;
        }
    }
}
