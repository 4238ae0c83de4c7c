/*
 * Binds one trade list card: it copies text, visibility and icons from a TradeData object onto the
 * card's views, and it forwards taps and long presses to the item click handlers together with
 * that trade. The setters and onFieldChange only record dirty bits in mDirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits under the same lock and updates only
 * the view groups whose bits are set. Trade changes are observed through local field 0, so the
 * field ids the trade reports map to separate bits for the whole trade, its expanded state and its
 * multi-select state. The constructor ends with invalidateAll, whose full-rebind bit drives the
 * one-time listener and font setup on the first pass.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.commodity.adapter.ModelAdapter.ItemClickListener;
import com.beldalia.commodity.adapter.ModelAdapter.ItemLongClickListener;
import com.beldalia.commodity.listener.PositionClickListener;
import com.beldalia.commodity.listener.PositionLongClickListener;
import com.beldalia.commodity.ui.model.TradeData;

public class ListItemTradeBinding extends TradeCardBinding implements PositionClickListener.ItemClickCallback, PositionLongClickListener.ItemLongClickCallback {

    /**
     * Both null: mapBindings fills the 45-entry view array from the layout's tagged views alone,
     * with no included layouts and no extra id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // 0x1 trade, 0x2 long click handler, 0x4 click handler, 0x8 expanded state,
    // 0x10 multi select state, 0x20 full rebind; higher bits are set while binding
    private long mDirtyFlags = -1L;
    /**
     * Views owned only by this binding. The constructor takes each one from a fixed slot of the
     * mapped array, for example titleLabel from slot 1 and priceView from slot 9. A slot that
     * holds a view of another type makes its cast fail.
     */
    private final TextView titleLabel;
    private final TextView priceUnitView;
    private final TextView boughtTitleView;
    private final LinearLayout quantityLayout;
    private final TextView tradeQuantityView;
    private final TextView tradeQuantityUnitView;
    private final TextView unitLabelView;
    private final LinearLayout completedLayout;
    private final TextView quantityCompletedView;
    private final TextView quantityUnitView2;
    private final TextView head1View;
    private final TextView formattedDateView;
    private final TextView data1View;
    private final TextView head2View;
    private final TextView data2View;
    private final TextView head3View;
    private final TextView data3View;
    private final LinearLayout expandedLayout1;
    private final TextView labelView6;
    private final TextView regionView;
    private final TextView labelView8;
    private final TextView stapleStrengthView;
    private final TextView labelView10;
    private final TextView labelView11;
    private final TextView trashMoistureView;
    private final LinearLayout expandedLayout2;
    private final TextView labelView13;
    private final TextView deliveryDateView;
    private final TextView stapleLabelView;
    private final TextView micView;
    private final TextView labelView17;
    private final TextView varietyView;
    private final LinearLayout expandedLayout3;
    private final TextView invoiceNumberView;
    private final TextView labelView20;
    private final LinearLayout invoiceLayout;
    private final TextView priceView;
    /**
     * Listener objects built once in the constructor, each with this binding and a number. The
     * numbers 1 and 3 to 8 are exactly the cases onItemClick accepts, and 2 is used only for the
     * long-press listener.
     */
    private final android.view.View.OnClickListener fClickListener;
    private final android.view.View.OnClickListener dClickListener;
    private final android.view.View.OnClickListener gClickListener;
    private final android.view.View.OnClickListener eClickListener;
    private final android.view.View.OnClickListener jClickListener;
    private final android.view.View.OnClickListener iClickListener;
    private final android.view.View.OnClickListener hClickListener;
    private final android.view.View.OnLongClickListener hLongClickListener;

    /**
     * Public entry point. It maps the 45 views of the inflated root into an array and hands that
     * array to the private constructor, which splits it between the superclass views and the local
     * fields.
     */
    public ListItemTradeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ListItemTradeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the trade, which setTradeData
        // registers at index 0 and which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[40]
            , (android.support.v7.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[6]
            );
        // Views handed to the superclass have their tags cleared here as well, just like every
        // local view below.
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.imageFour.setTag(null);
        this.imageFive.setTag(null);
        this.titleLabel = (android.widget.TextView) bindings[1];
        this.titleLabel.setTag(null);
        this.priceUnitView = (android.widget.TextView) bindings[10];
        this.priceUnitView.setTag(null);
        this.boughtTitleView = (android.widget.TextView) bindings[11];
        this.boughtTitleView.setTag(null);
        this.quantityLayout = (android.widget.LinearLayout) bindings[12];
        this.quantityLayout.setTag(null);
        this.tradeQuantityView = (android.widget.TextView) bindings[13];
        this.tradeQuantityView.setTag(null);
        this.tradeQuantityUnitView = (android.widget.TextView) bindings[14];
        this.tradeQuantityUnitView.setTag(null);
        this.unitLabelView = (android.widget.TextView) bindings[15];
        this.unitLabelView.setTag(null);
        this.completedLayout = (android.widget.LinearLayout) bindings[16];
        this.completedLayout.setTag(null);
        this.quantityCompletedView = (android.widget.TextView) bindings[17];
        this.quantityCompletedView.setTag(null);
        this.quantityUnitView2 = (android.widget.TextView) bindings[18];
        this.quantityUnitView2.setTag(null);
        this.head1View = (android.widget.TextView) bindings[19];
        this.head1View.setTag(null);
        this.formattedDateView = (android.widget.TextView) bindings[2];
        this.formattedDateView.setTag(null);
        this.data1View = (android.widget.TextView) bindings[20];
        this.data1View.setTag(null);
        this.head2View = (android.widget.TextView) bindings[21];
        this.head2View.setTag(null);
        this.data2View = (android.widget.TextView) bindings[22];
        this.data2View.setTag(null);
        this.head3View = (android.widget.TextView) bindings[23];
        this.head3View.setTag(null);
        this.data3View = (android.widget.TextView) bindings[24];
        this.data3View.setTag(null);
        this.expandedLayout1 = (android.widget.LinearLayout) bindings[25];
        this.expandedLayout1.setTag(null);
        this.labelView6 = (android.widget.TextView) bindings[26];
        this.labelView6.setTag(null);
        this.regionView = (android.widget.TextView) bindings[27];
        this.regionView.setTag(null);
        this.labelView8 = (android.widget.TextView) bindings[28];
        this.labelView8.setTag(null);
        this.stapleStrengthView = (android.widget.TextView) bindings[29];
        this.stapleStrengthView.setTag(null);
        this.labelView10 = (android.widget.TextView) bindings[3];
        this.labelView10.setTag(null);
        this.labelView11 = (android.widget.TextView) bindings[30];
        this.labelView11.setTag(null);
        this.trashMoistureView = (android.widget.TextView) bindings[31];
        this.trashMoistureView.setTag(null);
        this.expandedLayout2 = (android.widget.LinearLayout) bindings[32];
        this.expandedLayout2.setTag(null);
        this.labelView13 = (android.widget.TextView) bindings[33];
        this.labelView13.setTag(null);
        this.deliveryDateView = (android.widget.TextView) bindings[34];
        this.deliveryDateView.setTag(null);
        this.stapleLabelView = (android.widget.TextView) bindings[35];
        this.stapleLabelView.setTag(null);
        this.micView = (android.widget.TextView) bindings[36];
        this.micView.setTag(null);
        this.labelView17 = (android.widget.TextView) bindings[37];
        this.labelView17.setTag(null);
        this.varietyView = (android.widget.TextView) bindings[38];
        this.varietyView.setTag(null);
        this.expandedLayout3 = (android.widget.LinearLayout) bindings[4];
        this.expandedLayout3.setTag(null);
        this.invoiceNumberView = (android.widget.TextView) bindings[5];
        this.invoiceNumberView.setTag(null);
        this.labelView20 = (android.widget.TextView) bindings[7];
        this.labelView20.setTag(null);
        this.invoiceLayout = (android.widget.LinearLayout) bindings[8];
        this.invoiceLayout.setTag(null);
        this.priceView = (android.widget.TextView) bindings[9];
        this.priceView.setTag(null);
        this.cardView.setTag(null);
        this.imageSix.setTag(null);
        this.textView.setTag(null);
        // Stores this binding on the root view's tag once all view references are held.
        setRootTag(root);
        // listeners
        fClickListener = new PositionClickListener(this, 7);
        // Listener numbers per view, as attached in executeBindings: card 1, textView 3, imageSix
        // 4, imageFive 5, imageThree 6, imageFour 7, imageTwo 8. onItemClick treats them all
        // alike, so the handler can tell them apart only by the View passed to it.
        dClickListener = new PositionClickListener(this, 8);
        gClickListener = new PositionClickListener(this, 5);
        eClickListener = new PositionClickListener(this, 6);
        jClickListener = new PositionClickListener(this, 3);
        iClickListener = new PositionClickListener(this, 4);
        hClickListener = new PositionClickListener(this, 1);
        // Number 2 is kept for the long press. onItemLongClick does not look at it, and
        // onItemClick has no case for it.
        hLongClickListener = new PositionLongClickListener(this, 2);
        // Replaces all dirty bits with the full-rebind bit and requests the first bind, during
        // which the listeners above and the fonts get attached.
        invalidateAll();
    }
    /**
     * Maps a field id reported by the observed trade to a dirty bit: 0 marks the whole trade
     * (0x1), 4 its expanded state (0x8) and 9 its multi-select state (0x10). Any other id returns
     * false, and nothing here marks the binding dirty. Example: id 4 sets 0x8. executeBindings
     * then redoes only the arrow icon and the two expandable layouts, because 0x8 lies in mask
     * 0x29 but not in 0x21 or 0x31.
     */
    private boolean onChangeTradeData(TradeData TradeData, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Bit updates share the lock that executeBindings uses to read and clear
                // mDirtyFlags. A change made during a bind is therefore kept for the next pass
                // rather than wiped.
                synchronized(this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                    mDirtyFlags |= 0x8l;
                }
                return true;
            }
            case 9: {
                synchronized(this) {
                    mDirtyFlags |= 0x10l;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handler and trade are read from the fields at tap time, so a handler set after binding is
     * used without any rebind. With no handler the tap is ignored, and the trade passed is null if
     * none was ever set.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // every click source except the long click (2) goes to the same handler
        switch(sourceId) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8: {
                ItemClickListener tradeClickHandler = mTradeClickHandler;
                TradeData trade = mTrade;
                if (tradeClickHandler != null) {
                    tradeClickHandler.onItemClick(callbackArg_0, trade);
                }
                break;
            }
        }
    }
    /**
     * Stores the tap handler and sets bit 0x4. No mask tested in executeBindings includes 0x4, so
     * the rebind it requests updates no view; the new handler takes effect because onItemClick
     * reads the field on each tap. Property id 1 is the same id that setVariable routes to this
     * setter.
     */
    public void setClickCallback(ItemClickListener ClickCallback) {
        this.mTradeClickHandler = ClickCallback;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Same pattern as setClickCallback, with bit 0x2 and id 7. onItemLongClick reads this field on
     * each long press.
     */
    public void setLongClickCallback(ItemLongClickListener longClickCallback) {
        this.mTradeLongClickHandler = longClickCallback;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Registers the new trade as observed local field 0 before storing it, so its later field
     * changes reach onFieldChange and onChangeTradeData. Bit 0x1 then makes executeBindings redo
     * every trade-derived view, since 0x1 lies in each of the masks 0x21, 0x31 and 0x29.
     */
    public void setTradeData(TradeData TradeData) {
        updateRegistration(0, TradeData);
        this.mTrade = TradeData;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setTradeData((TradeData) variable);
        }
        else if (7 == variableId) {
            setLongClickCallback((ItemLongClickListener) variable);
        }
        else if (1 == variableId) {
            setClickCallback((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTradeData((TradeData) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TradeData trade = mTrade;
        ItemLongClickListener tradeLongClickHandler = mTradeLongClickHandler;
        ItemClickListener tradeClickHandler = mTradeClickHandler;
        // statusPending and statusBackground keep these defaults unless the trade group (0x21)
        // runs.
        boolean statusPending = false;
        Drawable statusBackground = null;
        String boughtTitle;
        String formattedDate;
        boolean hasTradeStatus;
        int quantityVisibility;
        int completedVisibility;
        Drawable expandDrawable;
        int multiSelectVisibility;
        int priceVisibility;
        String trashMoiText;
        String head3;
        String tradeQuantity;
        String formattedPrice;
        String data2;
        String tradePriceUnit;
        String head1;
        String invoiceNumber;
        String micText;
        String varietyText;
        String formattedDeliveryDate;
        String tradeStatus;
        Drawable selectedDrawable;
        int invoiceVisibility;
        String regionText;
        String head2;
        String quantityCompleted;
        String tradeQuantityUnit;
        String data3;
        String stapleStrengthText;
        String data1;
        int singleSelectVisibility;
        int expandedVisibility;

        // 0x39 covers the trade, expanded, multi-select and full-rebind bits. The nested masks
        // below narrow it down per group.
        if ((dirtyFlags & 0x39l) != 0) {
            long tradeFlags = dirtyFlags & 0x21l;
            if (tradeFlags != 0) {
                String tradePrice;
                String formattedStapleStrength;
                String quantityCompleted1;
                String invoiceNumber1;
                boolean selected;
                String formattedMic;
                String tradeVariety;
                String formattedTrashMoi;
                String tradeRegion;
                // A null trade yields null strings and an unselected state, so the card shows
                // empty fields and the empty check icon instead of failing. The header, data and
                // bought-title strings are built with the root view's context.
                if (trade != null) {
                    tradeStatus = trade.getTradeStatus();
                    data3 = trade.getData3(getRoot().getContext());
                    formattedPrice = trade.getFormattedPrice();
                    head3 = trade.getHead3(getRoot().getContext());
                    formattedDate = trade.getFormattedDate();
                    tradeRegion = trade.getTradeRegion();
                    tradePrice = trade.getTradePrice();
                    boughtTitle = trade.getBoughtTitle(getRoot().getContext());
                    formattedStapleStrength = trade.getFormattedStapleStrength();
                    tradePriceUnit = trade.getTradePriceUnit();
                    data2 = trade.getData2(getRoot().getContext());
                    tradeQuantity = trade.getTradeQuantity();
                    formattedMic = trade.getFormattedMic();
                    head2 = trade.getHead2(getRoot().getContext());
                    data1 = trade.getData1(getRoot().getContext());
                    head1 = trade.getHead1(getRoot().getContext());
                    // The completed quantity and the invoice number are each read twice. One copy
                    // is shown as text; the other only decides whether its row is visible.
                    quantityCompleted1 = trade.getQuantityCompleted();
                    formattedTrashMoi = trade.getFormattedTrashMoi();
                    invoiceNumber = trade.getInvoiceNumber();
                    quantityCompleted = trade.getQuantityCompleted();
                    invoiceNumber1 = trade.getInvoiceNumber();
                    tradeVariety = trade.getTradeVariety();
                    tradeQuantityUnit = trade.getTradeQuantityUnit();
                    selected = trade.isSelected();
                    formattedDeliveryDate = trade.getFormattedDeliveryDate();
                } else {
                    formattedMic = null;
                    tradeVariety = null;
                    tradeStatus = null;
                    tradeRegion = null;
                    formattedTrashMoi = null;
                    data3 = null;
                    head3 = null;
                    formattedStapleStrength = null;
                    formattedDate = null;
                    tradeQuantity = null;
                    boughtTitle = null;
                    quantityCompleted1 = null;
                    formattedPrice = null;
                    data2 = null;
                    tradePrice = null;
                    tradePriceUnit = null;
                    head2 = null;
                    data1 = null;
                    head1 = null;
                    invoiceNumber = null;
                    invoiceNumber1 = null;
                    quantityCompleted = null;
                    tradeQuantityUnit = null;
                    formattedDeliveryDate = null;
                    selected = false;
                }
                // The high bits set from here on record which branch each condition took. Of
                // these, only 0x80000 (a non-empty status) is read later, to decide whether the
                // status text is compared at all.
                if (tradeFlags != 0) {
                    dirtyFlags |= selected ? 0x20000l : 0x10000l;
                }
                // TextUtils.isEmpty treats null and the empty string alike, so a missing or blank
                // value hides its row below.
                boolean emptyStatus = TextUtils.isEmpty(tradeStatus);
                // String concatenation turns a null value into the text "null". The region, staple
                // strength, mic, trash/moisture and variety views therefore show that word when
                // the trade lacks the value, while the other text views receive the value itself.
                regionText = "" + tradeRegion;
                boolean emptyPrice = TextUtils.isEmpty(tradePrice);
                stapleStrengthText = "" + formattedStapleStrength;
                boolean emptyQuantity = TextUtils.isEmpty(tradeQuantity);
                micText = "" + formattedMic;
                boolean emptyCompleted = TextUtils.isEmpty(quantityCompleted1);
                trashMoiText = "" + formattedTrashMoi;
                boolean emptyInvoice = TextUtils.isEmpty(invoiceNumber1);
                varietyText = "" + tradeVariety;
                ImageView selectView;
                int selectIcon;
                // Selection chooses the icon for imageOne: a selected trade shows ic_check_circle,
                // any other shows ic_check_empty.
                if (selected) {
                    selectView = this.imageOne;
                    selectIcon = com.beldalia.R.drawable.ic_check_circle;
                } else {
                    selectView = this.imageOne;
                    selectIcon = com.beldalia.R.drawable.ic_check_empty;
                }
                // The drawable is resolved through imageOne in both branches; only the resource id
                // differs.
                selectedDrawable = getDrawableFromResource(selectView, selectIcon);
                hasTradeStatus = !emptyStatus;
                boolean hasPrice = !emptyPrice;
                boolean hasQuantity = !emptyQuantity;
                boolean hasCompleted = !emptyCompleted;
                boolean hasInvoice = !emptyInvoice;
                if ((dirtyFlags & 0x21l) != 0) {
                    if (hasTradeStatus) {
                        dirtyFlags |= 0x80000l;
                    } else {
                        dirtyFlags |= 0x40000l;
                    }
                }
                if ((dirtyFlags & 0x21l) != 0) {
                    dirtyFlags |= hasPrice ? 0x2000000l : 0x1000000l;
                }
                if ((dirtyFlags & 0x21l) != 0) {
                    dirtyFlags |= hasQuantity ? 0x2000l : 0x1000l;
                }
                if ((dirtyFlags & 0x21l) != 0) {
                    dirtyFlags |= hasCompleted ? 0x800l : 0x400l;
                }
                if ((dirtyFlags & 0x21l) != 0) {
                    dirtyFlags |= hasInvoice ? 0x80l : 0x40l;
                }
                // Example: a trade with price "" and quantity "10" gets priceVisibility GONE and
                // quantityVisibility VISIBLE.
                priceVisibility = hasPrice ? View.VISIBLE : View.GONE;
                quantityVisibility = hasQuantity ? View.VISIBLE : View.GONE;
                completedVisibility = hasCompleted ? View.VISIBLE : View.GONE;
                invoiceVisibility = hasInvoice ? View.VISIBLE : View.GONE;
            } else {
                varietyText = null;
                selectedDrawable = null;
                trashMoiText = null;
                head3 = null;
                formattedDate = null;
                tradeQuantity = null;
                boughtTitle = null;
                formattedPrice = null;
                data2 = null;
                regionText = null;
                tradePriceUnit = null;
                head2 = null;
                data1 = null;
                head1 = null;
                invoiceNumber = null;
                micText = null;
                quantityCompleted = null;
                tradeQuantityUnit = null;
                formattedDeliveryDate = null;
                tradeStatus = null;
                data3 = null;
                stapleStrengthText = null;
                completedVisibility = 0;
                priceVisibility = 0;
                quantityVisibility = 0;
                invoiceVisibility = 0;
                hasTradeStatus = false;
            }
            // 0x31 means the multi-select text is read again on a trade change, a multi-select
            // change or a full rebind.
            long multiSelectFlags = dirtyFlags & 0x31l;
            if (multiSelectFlags != 0) {
                String multiSelect;
                if (trade != null) {
                    multiSelect = trade.getMultiSelect();
                } else {
                    multiSelect = null;
                }
                boolean multiSelectOn;
                // Multi-select is on only for the text "yes" in any letter case; null or any other
                // text means off. When on, imageOne shows while imageTwo, imageThree, imageFour
                // and imageSix hide; when off, the reverse.
                if (multiSelect != null) {
                    multiSelectOn = multiSelect.equalsIgnoreCase("yes");
                } else {
                    multiSelectOn = false;
                }
                if (multiSelectFlags != 0) {
                    if (multiSelectOn) {
                        dirtyFlags |= 0x8000l | 0x8000000l;
                    } else {
                        dirtyFlags |= 0x4000l | 0x4000000l;
                    }
                }
                singleSelectVisibility = multiSelectOn ? View.GONE : View.VISIBLE;
                multiSelectVisibility = multiSelectOn ? View.VISIBLE : View.GONE;
            } else {
                multiSelectVisibility = 0;
                singleSelectVisibility = 0;
            }
            // 0x29 means the expanded flag is read on a trade change, an expanded change or a full
            // rebind. A null trade counts as collapsed.
            long expandedFlags = dirtyFlags & 0x29l;
            if (expandedFlags != 0) {
                boolean expanded;
                if (trade != null) {
                    expanded = trade.isExpanded();
                } else {
                    expanded = false;
                }
                if (expandedFlags != 0) {
                    if (expanded) {
                        dirtyFlags |= 0x200000l | 0x800000l;
                    } else {
                        dirtyFlags |= 0x100000l | 0x400000l;
                    }
                }
                ImageView expandView;
                int expandIcon;
                // Expanded shows the up arrow on imageFive and both expandable layouts; collapsed
                // shows the down arrow and hides them.
                if (expanded) {
                    expandView = this.imageFive;
                    expandIcon = com.beldalia.R.drawable.ic_arrow_up_black_24dp;
                } else {
                    expandView = this.imageFive;
                    expandIcon = com.beldalia.R.drawable.ic_arrow_down_black_24dp;
                }
                expandDrawable = getDrawableFromResource(expandView, expandIcon);
                expandedVisibility = expanded ? View.VISIBLE : View.GONE;
            } else {
                expandDrawable = null;
                expandedVisibility = 0;
            }
        } else {
            tradeStatus = null;
            data1 = null;
            quantityCompleted = null;
            tradeQuantity = null;
            tradePriceUnit = null;
            head1 = null;
            tradeQuantityUnit = null;
            formattedDate = null;
            selectedDrawable = null;
            boughtTitle = null;
            formattedPrice = null;
            micText = null;
            stapleStrengthText = null;
            regionText = null;
            data3 = null;
            head3 = null;
            data2 = null;
            head2 = null;
            expandDrawable = null;
            invoiceNumber = null;
            trashMoiText = null;
            varietyText = null;
            formattedDeliveryDate = null;
            completedVisibility = 0;
            quantityVisibility = 0;
            hasTradeStatus = false;
            singleSelectVisibility = 0;
            invoiceVisibility = 0;
            expandedVisibility = 0;
            priceVisibility = 0;
            multiSelectVisibility = 0;
        }
        // The status comparison runs only when the high bit 0x80000 was set above, that is, when
        // the trade group ran and the status text is non-empty. Otherwise the status counts as not
        // pending.
        boolean tradeStatusIsPending;
        if ((dirtyFlags & 0x80000l) != 0 && tradeStatus != null) {
            tradeStatusIsPending = tradeStatus.equalsIgnoreCase("pending");
        } else {
            tradeStatusIsPending = false;
        }
        // Status badge: the text "pending" in any case gets box_red, and any other, empty or null
        // status gets box_green. Example: status "Pending" gives hasTradeStatus true, then bit
        // 0x80000, then tradeStatusIsPending true, then box_red. Status null gives bit 0x40000,
        // then false, then box_green.
        long statusFlags = dirtyFlags & 0x21l;
        if (statusFlags != 0) {
            if (hasTradeStatus) {
                statusPending = tradeStatusIsPending;
            }
            if (statusFlags != 0) {
                dirtyFlags |= statusPending ? 0x200l : 0x100l;
            }
            TextView statusView;
            int statusBox;
            if (statusPending) {
                statusView = this.textView;
                statusBox = com.beldalia.R.drawable.box_red;
            } else {
                statusView = this.textView;
                statusBox = com.beldalia.R.drawable.box_green;
            }
            statusBackground = getDrawableFromResource(statusView, statusBox);
        }
        // Trade group write-back. Both unit text views show tradeQuantityUnit, and textView gets
        // the raw status text with the background chosen above.
        if ((dirtyFlags & 0x21l) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageOne, selectedDrawable);
            TextViewBindingAdapter.setText(this.priceUnitView, tradePriceUnit);
            TextViewBindingAdapter.setText(this.boughtTitleView, boughtTitle);
            this.quantityLayout.setVisibility(quantityVisibility);
            TextViewBindingAdapter.setText(this.tradeQuantityView, tradeQuantity);
            TextViewBindingAdapter.setText(this.tradeQuantityUnitView, tradeQuantityUnit);
            this.completedLayout.setVisibility(completedVisibility);
            TextViewBindingAdapter.setText(this.quantityCompletedView, quantityCompleted);
            TextViewBindingAdapter.setText(this.quantityUnitView2, tradeQuantityUnit);
            TextViewBindingAdapter.setText(this.head1View, head1);
            TextViewBindingAdapter.setText(this.formattedDateView, formattedDate);
            TextViewBindingAdapter.setText(this.data1View, data1);
            TextViewBindingAdapter.setText(this.head2View, head2);
            TextViewBindingAdapter.setText(this.data2View, data2);
            TextViewBindingAdapter.setText(this.head3View, head3);
            TextViewBindingAdapter.setText(this.data3View, data3);
            TextViewBindingAdapter.setText(this.regionView, regionText);
            TextViewBindingAdapter.setText(this.stapleStrengthView, stapleStrengthText);
            TextViewBindingAdapter.setText(this.trashMoistureView, trashMoiText);
            TextViewBindingAdapter.setText(this.deliveryDateView, formattedDeliveryDate);
            TextViewBindingAdapter.setText(this.micView, micText);
            TextViewBindingAdapter.setText(this.varietyView, varietyText);
            // Visibility pairing as coded: expandedLayout3 follows whether an invoice number
            // exists, and invoiceLayout follows whether a price exists.
            this.expandedLayout3.setVisibility(invoiceVisibility);
            TextViewBindingAdapter.setText(this.invoiceNumberView, invoiceNumber);
            this.invoiceLayout.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(this.priceView, formattedPrice);
            TextViewBindingAdapter.setText(this.textView, tradeStatus);
            ViewBindingAdapter.setBackground(this.textView, statusBackground);
        }
        // Multi-select write-back: imageOne uses the multi-select visibility, and the other four
        // images use the opposite single-select value.
        if ((dirtyFlags & 0x31l) != 0) {
            this.imageOne.setVisibility(multiSelectVisibility);
            this.imageTwo.setVisibility(singleSelectVisibility);
            this.imageThree.setVisibility(singleSelectVisibility);
            this.imageFour.setVisibility(singleSelectVisibility);
            this.imageSix.setVisibility(singleSelectVisibility);
        }
        // Runs only on a full rebind, from invalidateAll or the initial all-ones flags. It
        // attaches the fixed listeners and applies the same font resource to every text view. None
        // of this depends on the trade, so later trade changes do not repeat it.
        if ((dirtyFlags & 0x20l) != 0) {
            this.imageTwo.setOnClickListener(dClickListener);
            this.imageThree.setOnClickListener(eClickListener);
            this.imageFour.setOnClickListener(fClickListener);
            this.imageFive.setOnClickListener(gClickListener);
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(titleLabel, titleLabel.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(priceUnitView, priceUnitView.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(boughtTitleView, boughtTitleView.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(tradeQuantityView, tradeQuantityView.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(tradeQuantityUnitView, tradeQuantityUnitView.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(unitLabelView, unitLabelView.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(quantityCompletedView, quantityCompletedView.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(quantityUnitView2, quantityUnitView2.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(head1View, head1View.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(formattedDateView, formattedDateView.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(data1View, data1View.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(head2View, head2View.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(data2View, data2View.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(head3View, head3View.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(data3View, data3View.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(labelView6, labelView6.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(regionView, regionView.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(labelView8, labelView8.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(stapleStrengthView, stapleStrengthView.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(labelView10, labelView10.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(labelView11, labelView11.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(trashMoistureView, trashMoistureView.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(labelView13, labelView13.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(deliveryDateView, deliveryDateView.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(stapleLabelView, stapleLabelView.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(micView, micView.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(labelView17, labelView17.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(varietyView, varietyView.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(invoiceNumberView, invoiceNumberView.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(labelView20, labelView20.getResources().getString(com.beldalia.R.string.font_sans_regular));
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(priceView, priceView.getResources().getString(com.beldalia.R.string.font_sans_regular));
            // The card receives click number 1 and is the only view given the long-press listener.
            this.cardView.setOnClickListener(hClickListener);
            this.cardView.setOnLongClickListener(hLongClickListener);
            this.imageSix.setOnClickListener(iClickListener);
            // Tapping the status badge also reaches the same click handler, through number 3.
            this.textView.setOnClickListener(jClickListener);
            com.beldalia.commodity.helpers.ViewUtils.setTextViewFont(textView, textView.getResources().getString(com.beldalia.R.string.font_sans_regular));
        }
        // Expanded write-back: the arrow icon and the two expandable layouts share the one
        // expanded value.
        if ((dirtyFlags & 0x29l) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageFive, expandDrawable);
            this.expandedLayout1.setVisibility(expandedVisibility);
            this.expandedLayout2.setVisibility(expandedVisibility);
        }
    }

    @Override
    public final boolean onItemLongClick(int sourceId , android.view.View callbackArg_0) {
        TradeData trade = mTrade;
        ItemLongClickListener tradeLongClickHandler = mTradeLongClickHandler;
        boolean tradeLongClickHandlerOnItemLongClickCallbackArg_0Trade = false;

        if (tradeLongClickHandler != null) {
            tradeLongClickHandlerOnItemLongClickCallbackArg_0Trade = tradeLongClickHandler.onItemLongClick(callbackArg_0, trade);
        }
        return tradeLongClickHandlerOnItemLongClickCallbackArg_0Trade;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20l;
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
}
