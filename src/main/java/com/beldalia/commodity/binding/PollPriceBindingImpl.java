/*
 * Shows a PollPrice's formatted date on a card and forwards card clicks, with the row position and
 * the PollPrice, to a PollPriceAdapter.PollPriceClickListener. Setters store the poll price,
 * position or listener, set a dirty bit and request a rebind. The poll price is also observed, so
 * its change notices mark it dirty. executeBindings clears the bits under the lock, writes the
 * date when the poll price changed or a full rebind is pending, and sets fonts and the click
 * listener only on a full rebind.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.adapter.PollPriceAdapter;
import com.beldalia.commodity.listener.PositionClickListener;
import com.beldalia.commodity.ui.model.PollPrice;
import com.beldalia.commodity.helpers.ViewUtils;

public class PollPriceBindingImpl extends PollPriceBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no bound expression fill slots 3 to 5 of the 6. Slot 0 is the root
        // card and slots 1 and 2 the tagged text views.
        sViewsWithIds.put(R.id.price_outer, 3);
        sViewsWithIds.put(R.id.sp_price, 4);
        sViewsWithIds.put(R.id.tv_converted_price, 5);
    }
    // views
    private final TextView mboundView1;
    private final TextView mboundView2;
    /**
     * Wraps this binding with source id 1; executeBindings sets it on the card, and clicks come
     * back through onItemClick.
     */
    private final View.OnClickListener mCallback6;
    private long mDirtyFlags = -1L;
    public PollPriceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PollPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 gives the single observable slot that setPollPrice registers as slot 0.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[3]
            , (CardView) bindings[0]
            , (Spinner) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. The setters set 0x1 for the poll price, 0x2 for the
                // position and 0x4 for the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 3, 6 and 1 map to poll price, position and listener; any other id returns false.
        if (3 == variableId) {
            setPollPrice((PollPrice) variable);
        }
        else if (6 == variableId) {
            setPosition((int) variable);
        }
        else if (1 == variableId) {
            setListener((PollPriceAdapter.PollPriceClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(PollPriceAdapter.PollPriceClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setPollPrice(PollPrice PollPrice) {
        // Moves observation of slot 0 to the new poll price, so its change notices reach
        // onFieldChange.
        updateRegistration(0, PollPrice);
        this.pollPrice = PollPrice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        // Position is used only by onItemClick; setting it starts a pass that changes no view.
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPollPriceDirty((PollPrice) object, fieldId);
        }
        return false;
    }
    private boolean onPollPriceDirty(PollPrice PollPrice, int fieldId) {
        // Only a notice with field id 0 marks the poll price dirty and asks for a rebind; other
        // field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PollPrice pollPrice = this.pollPrice;
        String pollPriceFormattedDate = null;
        int position = this.position;
        PollPriceAdapter.PollPriceClickListener listener = this.listener;
        // Nonzero when the poll price changed or a full rebind is pending.
        long pollPriceDirty = dirtyFlags & 0x9L;
        // A null pollPrice leaves the date null, and setText below then clears mboundView2.
        if (pollPriceDirty != 0 && pollPrice != null) {
                pollPriceFormattedDate = pollPrice.getFormattedDate();
        }
        // mboundView1 gets only its font here and never any text.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewUtils.setTextViewFont(this.mboundView1, mboundView1.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.mboundView2, mboundView2.getResources().getString(R.string.font_sans_regular));
            this.cardView.setOnClickListener(mCallback6);
        }
        if (pollPriceDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, pollPriceFormattedDate);
        }
    }
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        PollPriceAdapter.PollPriceClickListener listener = this.listener;
        PollPrice pollPrice = this.pollPrice;
        int position = this.position;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onItemClick(callbackArg_0, position, pollPrice);
        }
    }
}
