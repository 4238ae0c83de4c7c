/*
 * Fills a market price card from a MarketItem and forwards card clicks, with the row position and
 * item, to a MarketAdapter.MarketClickListener. Each setter stores its value, sets a dirty bit and
 * requests a rebind. The item is also observed, so its change notices mark it dirty.
 * executeBindings takes and clears the bits under the lock and recomputes only what they call for.
 * Card type picks which of three view groups shows, the net change colour follows its sign, and
 * fonts and the click listener are applied only on a full rebind.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.adapter.MarketAdapter;
import com.beldalia.commodity.listener.PositionClickListener;
import com.beldalia.commodity.ui.model.MarketItem;
import com.beldalia.commodity.helpers.ViewUtils;

public class MarketPriceBindingImpl extends MarketPriceBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no bound expression take slots 16 to 21 of the 22-slot array that
        // mapBindings fills. Slots 0 to 15 hold the views marked for binding, and slot 0 is the
        // root card.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.price_outer, 16);
        sViewsWithIds.put(R.id.sp_price, 17);
        sViewsWithIds.put(R.id.tv_converted_price, 18);
        sViewsWithIds.put(R.id.price_outer_cotlook, 19);
        sViewsWithIds.put(R.id.sp_price_cotlook, 20);
        sViewsWithIds.put(R.id.tv_price_cotlook, 21);
    }
    // views
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView10;
    private final TextView mboundView11;
    private final TextView mboundView12;
    private final TextView mboundView14;
    private final TextView mboundView15;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final LinearLayout mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    /**
     * Built in the constructor around this binding with source id 1. executeBindings sets it on
     * the card, and clicks come back through onItemClick.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Bits are 0x1 item, 0x2 position, 0x4 listener and 0x8 full rebind; executeBindings adds
     * higher bits only to its local copy. The field starts with every bit set, but invalidateAll
     * in the constructor replaces that with 0x8.
     */
    private long mDirtyFlags = -1L;
    public MarketPriceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count must be one more than the highest index read below (21); a larger index
        // in sViewsWithIds would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MarketPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 gives the single observable slot that setItem registers as slot 0. Because
        // of the base constructor's order, priceText receives the view with id tv_price_cotlook
        // from slot 21, and priceWithoutUnit receives the tagged view in slot 13.
        super(bindingComponent, root, 1
            , (TextView) bindings[13]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[21]
            , (CardView) bindings[0]
            , (Spinner) bindings[17]
            , (Spinner) bindings[20]
            , (TextView) bindings[18]
            );
        this.priceWithoutUnit.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Schedules a full rebind, so the first executeBindings writes every text, colour,
        // visibility, font and the click listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: pending item, position or listener bits are replaced,
                // since 0x8 alone makes executeBindings rewrite every view.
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
        // Ids 3, 6 and 1 map to item, position and listener. Any other id returns false so the
        // caller knows the variable was not taken.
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

    /**
     * Stores the listener and flags 0x4, but executeBindings binds nothing from it. onItemClick
     * reads the field at click time, so a new listener is used even before the next pass runs.
     */
    public void setListener(MarketAdapter.MarketClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItem(MarketItem Item) {
        // Moves observation of slot 0 to the new item, so change notices from it reach
        // onFieldChange and mark the item dirty again.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        // Position is read only by onItemClick; setting it starts a pass but changes no view.
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the item registered in setItem; with a field count of 1 there is no other
        // slot.
        switch (localFieldId) {
            case 0 :
                return onItemDirty((MarketItem) object, fieldId);
        }
        return false;
    }
    private boolean onItemDirty(MarketItem Item, int fieldId) {
        // Only a notice with field id 0 marks the item dirty and returns true to ask for a rebind.
        // Notices with other field ids return false and leave the views as they are.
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
        // Fields are read once into locals. A setter that runs during the pass also sets a dirty
        // bit, so its value is picked up on the next pass.
        MarketItem item = this.item;
        int position = this.position;
        MarketAdapter.MarketClickListener listener = this.listener;
        // Stays null unless the item is dirty and non-null.
        String itemNetChange = null;
        // bit 0: item changed, bit 3: full rebind
        long itemDirty = dirtyFlags & 0x9L;
        String itemNetChangeData;
        String itemFormattedPriceData;
        String itemNetChangeDataCotlook;
        String itemFormattedPriceWithoutUnit;
        String itemFormattedDate;
        boolean itemNetChangeEmpty;
        int netChangeVisibility;
        int usdInrVisibility;
        int mcxBseVisibility;
        int cotlookVisibility;
        String itemFormattedPriceCotlookData;
        String itemName;
        if (itemDirty != 0) {
            Double itemOriginalPrice;
            String itemCardType;
            // A null item gives null for every text, so setText below clears those views. Its
            // price becomes 0.0, which hides both net change views.
            if (item != null) {
                itemFormattedDate = item.getFormattedDate();
                itemNetChangeData = item.getNetChangeData(getRoot().getContext());
                itemFormattedPriceData = item.getFormattedPriceData(getRoot().getContext());
                itemNetChange = item.getNetChange();
                itemCardType = item.getCardType();
                itemNetChangeDataCotlook = item.getNetChangeDataCotlook(getRoot().getContext());
                itemFormattedPriceWithoutUnit = item.getFormattedPriceWithoutUnit(getRoot().getContext());
                itemFormattedPriceCotlookData = item.getFormattedPriceCotlookData(getRoot().getContext());
                itemOriginalPrice = item.getOriginalPrice();
                itemName = item.getName();
            } else {
                itemCardType = null;
                itemFormattedDate = null;
                itemOriginalPrice = null;
                itemNetChangeData = null;
                itemFormattedPriceData = null;
                itemNetChangeDataCotlook = null;
                itemFormattedPriceWithoutUnit = null;
                itemFormattedPriceCotlookData = null;
                itemName = null;
            }
            // TextUtils.isEmpty is true for both null and "", so a missing net change is handled
            // like an empty one.
            itemNetChangeEmpty = TextUtils.isEmpty(itemNetChange);
            // safeUnbox turns a null original price into 0.0 instead of throwing.
            double originalPrice = safeUnbox(itemOriginalPrice);
            if (itemDirty != 0) {
                if (itemNetChangeEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        // 0x4000 marks a non-empty net change; the neutral test after this block
                        // reads it before comparing the text with "0".
                        dirtyFlags |= 0x4000L;
                }
            }
            boolean itemCardTypeCOTLOOKCARD;
            boolean itemCardTypeUSDINRCARD;
            boolean itemCardTypeMCXBSECARD;
            // A null card type counts as none of the three, so all three card groups are hidden.
            if (itemCardType != null) {
                itemCardTypeCOTLOOKCARD = itemCardType.equals("COTLOOK_CARD");
                itemCardTypeUSDINRCARD = itemCardType.equals("USD_INR_CARD");
                itemCardTypeMCXBSECARD = itemCardType.equals("MCX_BSE_CARD");
            } else {
                itemCardTypeMCXBSECARD = false;
                itemCardTypeCOTLOOKCARD = false;
                itemCardTypeUSDINRCARD = false;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                // These bits record which branch was taken; the visibilities just below are
                // computed straight from the booleans.
                dirtyFlags |= itemCardTypeCOTLOOKCARD ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= itemCardTypeUSDINRCARD ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= itemCardTypeMCXBSECARD ? 0x800L : 0x400L;
            }
            // Exact comparison with 0.0: a price of 0.0, or a null price, hides both net change
            // views. Any other value, including a negative one, shows them.
            boolean originalPriceZero = originalPrice == 0.0;
            netChangeVisibility = View.GONE;
            cotlookVisibility = itemCardTypeCOTLOOKCARD ? View.VISIBLE : View.GONE;
            usdInrVisibility = itemCardTypeUSDINRCARD ? View.VISIBLE : View.GONE;
            mcxBseVisibility = itemCardTypeMCXBSECARD ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= originalPriceZero ? 0x80L : 0x40L;
            }
            if (!originalPriceZero) {
                netChangeVisibility = View.VISIBLE;
            }
        } else {
            // With neither 0x1 nor 0x8 set, nothing below writes to a view, so these values are
            // never applied.
            itemFormattedDate = null;
            itemFormattedPriceCotlookData = null;
            itemNetChangeData = null;
            itemFormattedPriceData = null;
            itemNetChangeDataCotlook = null;
            itemFormattedPriceWithoutUnit = null;
            itemName = null;
            mcxBseVisibility = 0;
            cotlookVisibility = 0;
            netChangeVisibility = 0;
            usdInrVisibility = 0;
            itemNetChangeEmpty = false;
        }
        // an empty or "0" net change is shown in black
        boolean netChangeNeutral = ((dirtyFlags & 0x4000L) != 0 && itemNetChange != null) ? itemNetChange.equalsIgnoreCase("0") : false;
        long neutralDirty = dirtyFlags & 0x9L;
        if (neutralDirty != 0) {
            if (itemNetChangeEmpty) {
                netChangeNeutral = true;
            }
            if (neutralDirty != 0) {
                if (netChangeNeutral) {
                        // 0x1000 and 0x100 ask for a sign colour for mboundView4 and mboundView14.
                        // A neutral value sets 0x2000 and 0x200 instead, skips that step and gets
                        // black later.
                        dirtyFlags = dirtyFlags | 0x200L | 0x2000L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x100L | 0x1000L;
                }
            }
        } else {
            netChangeNeutral = false;
        }
        int netChangeColor;
        int cotlookNetChangeColor;
        // Example: "-1.25" starts with "-" and turns both net change views red, while "3.4" turns
        // them green. Each colour is resolved against the view that shows it.
        if ((0x1100L & dirtyFlags) != 0) {
            boolean itemNetChangeStartsWith;
            if (itemNetChange != null) {
                itemNetChangeStartsWith = itemNetChange.startsWith("-");
            } else {
                itemNetChangeStartsWith = false;
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                dirtyFlags |= itemNetChangeStartsWith ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x100L) != 0) {
                dirtyFlags |= itemNetChangeStartsWith ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                netChangeColor = getColorFromResource(this.mboundView4, itemNetChangeStartsWith ? R.color.red : R.color.green);
            } else {
                netChangeColor = 0;
            }
            if ((dirtyFlags & 0x100L) != 0) {
                cotlookNetChangeColor = getColorFromResource(this.mboundView14, itemNetChangeStartsWith ? R.color.red : R.color.green);
            } else {
                cotlookNetChangeColor = 0;
            }
        } else {
            cotlookNetChangeColor = 0;
            netChangeColor = 0;
        }
        long bindDirty = dirtyFlags & 0x9L;
        int netChangeTextColor;
        if (bindDirty != 0) {
            // When the value is neutral, black overrides the sign colour for both views.
            // cotlookNetChangeColor is overwritten in place, and netChangeTextColor picks between
            // black and netChangeColor.
            if (netChangeNeutral) {
                cotlookNetChangeColor = getColorFromResource(this.mboundView14, R.color.black);
            }
            netChangeTextColor = netChangeNeutral ? getColorFromResource(this.mboundView4, R.color.black) : netChangeColor;
        } else {
            cotlookNetChangeColor = 0;
            netChangeTextColor = 0;
        }
        if (bindDirty != 0) {
            // All text, colour and visibility writes run together whenever the item changed or a
            // full rebind is pending. The name goes to mboundView2, 7 and 11; the date goes to
            // mboundView5, 9 and 15.
            TextViewBindingAdapter.setText(this.priceWithoutUnit, itemFormattedPriceWithoutUnit);
            // mboundView1, mboundView6 and mboundView10 show only for MCX_BSE_CARD, USD_INR_CARD
            // and COTLOOK_CARD respectively; with any other card type all three are gone.
            this.mboundView1.setVisibility(mcxBseVisibility);
            this.mboundView10.setVisibility(cotlookVisibility);
            TextViewBindingAdapter.setText(this.mboundView11, itemName);
            TextViewBindingAdapter.setText(this.mboundView12, itemFormattedPriceCotlookData);
            TextViewBindingAdapter.setText(this.mboundView14, itemNetChangeDataCotlook);
            this.mboundView14.setTextColor(cotlookNetChangeColor);
            // Both net change views share the one visibility that comes from the original price.
            this.mboundView14.setVisibility(netChangeVisibility);
            TextViewBindingAdapter.setText(this.mboundView15, itemFormattedDate);
            TextViewBindingAdapter.setText(this.mboundView2, itemName);
            TextViewBindingAdapter.setText(this.mboundView3, itemFormattedPriceData);
            TextViewBindingAdapter.setText(this.mboundView4, itemNetChangeData);
            this.mboundView4.setTextColor(netChangeTextColor);
            this.mboundView4.setVisibility(netChangeVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, itemFormattedDate);
            this.mboundView6.setVisibility(usdInrVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, itemName);
            TextViewBindingAdapter.setText(this.mboundView8, itemFormattedPriceData);
            TextViewBindingAdapter.setText(this.mboundView9, itemFormattedDate);
        }
        // Runs only on a full rebind, which means once after construction and again after each
        // invalidateAll. Fonts do not depend on the item, and the card listener needs to be set
        // only once.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewUtils.setTextViewFont(this.mboundView11, mboundView11.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.mboundView14, mboundView14.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.mboundView15, mboundView15.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.mboundView2, mboundView2.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.mboundView4, mboundView4.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.mboundView5, mboundView5.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.mboundView7, mboundView7.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.mboundView9, mboundView9.getResources().getString(R.string.font_sans_regular));
            this.cardView.setOnClickListener(mCallback1);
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
