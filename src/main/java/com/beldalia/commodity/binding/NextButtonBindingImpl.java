/*
 * Wires a card that shows no item data. It sets two fonts and a click listener once, and on click
 * hands the stored position and MarketItem to a MarketAdapter.MarketClickListener. Setters store
 * item, position and listener and flag them dirty, but executeBindings acts only on the
 * full-rebind bit 0x8, so changing them never touches a view.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.adapter.MarketAdapter;
import com.beldalia.commodity.listener.PositionClickListener;
import com.beldalia.commodity.ui.model.MarketItem;
import com.beldalia.commodity.helpers.ViewUtils;

public class NextButtonBindingImpl extends NextButtonBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.next takes slot 3 of the 4 slots. Slot 0 is the root card and slots 1 and 2 are the
        // tagged text views.
        sViewsWithIds.put(R.id.next, 3);
    }
    // views
    private final TextView mboundView1;
    private final TextView mboundView2;
    /**
     * Wraps this binding with source id 1; executeBindings sets it on the card, and clicks come
     * back through onItemClick.
     */
    private final View.OnClickListener mCallback8;
    private long mDirtyFlags = -1L;
    public NextButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NextButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (CardView) bindings[0]
            );
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8, the only bit executeBindings tests.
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
        // Ids 3, 6 and 1 map to item, position and listener; any other id returns false.
        if (3 == variableId) {
            setItem((MarketItem) variable);
        }
        else if (6 == variableId) {
            setPosition((int) variable);
        }
        else if (1 == variableId) {
            setListener((MarketAdapter.MarketClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(MarketAdapter.MarketClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItem(MarketItem Item) {
        // The item is observed in slot 0, so its change notices reach onFieldChange. They set 0x1
        // and schedule a pass that changes no view.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setPosition(int Position) {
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
                return onItemDirty((MarketItem) object, fieldId);
        }
        return false;
    }
    private boolean onItemDirty(MarketItem Item, int fieldId) {
        // Only a notice with field id 0 marks the item dirty; other field ids return false.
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
        MarketItem item = this.item;
        int position = this.position;
        MarketAdapter.MarketClickListener listener = this.listener;
        // Runs once after construction and again after each invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewUtils.setTextViewFont(this.mboundView1, mboundView1.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.mboundView2, mboundView2.getResources().getString(R.string.font_sans_semibold));
            this.cardView.setOnClickListener(mCallback8);
        }
    }
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        MarketAdapter.MarketClickListener listener = this.listener;
        MarketItem item = this.item;
        int position = this.position;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onItemClick(callbackArg_0, position, item);
        }
    }
}
