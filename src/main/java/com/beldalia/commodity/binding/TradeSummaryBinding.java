/*
 * Binds a trade summary layout to a SummaryTradeFragment. The constructor takes 98 view slots from
 * the inflated layout, passes some of them to the base binding, keeps the rest in its own fields,
 * and clears the tags of the views it captured. The fragment arrives through setVariable or
 * setFragment, which set a dirty bit and request a rebind. executeBindings then reads and clears
 * the bits under the object's lock and does only the work those bits ask for. A full pass sets
 * fonts, parenthesised label texts and the icon's click listener, while a handler change only
 * re-attaches the shared click handler to four clickable views.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.beldalia.R;
import com.beldalia.commodity.listener.PositionClickListener;
import com.beldalia.commodity.ui.fragments.SummaryTradeFragment;
import com.beldalia.commodity.helpers.ViewUtils;

/**
 * Besides binding views, the class serves as the ItemClickCallback for its own icon listener. Icon
 * clicks therefore come back to onItemClick on this object instead of going straight to the
 * fragment.
 */
public class TradeSummaryBinding extends BindingBase implements PositionClickListener.ItemClickCallback {

    /**
     * No included layouts are passed to mapBindings, so every view slot comes from this layout
     * alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view IDs to slot indices in the bindings array, filled in the static block
     * below. mapBindings uses it to place views that are found by ID into fixed slots.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Built once in the constructor and attached to iconView only during a full pass. It never
     * needs re-attaching when the fragment changes, because onItemClick reads the current handler
     * at click time.
     */
    private final android.view.View.OnClickListener clickListener;
    /**
     * The label and value TextViews below are assigned once from their binding slots in the
     * private constructor. After that, only executeBindings touches them, to set fonts and fixed
     * texts.
     */
    private final TextView allAverage;
    private final TextView allAverageSell;
    private final TextView allAverageValue;
    private final TextView allBuyAmount;
    private final TextView allBuyPrice;
    private final TextView allLabel;
    private final TextView allSellPrice;
    private final TextView allTotal;
    private final TextView averageBuyLabel;
    private final TextView averageBuyValue;
    private final TextView averageSellValue;
    private final TextView brokeredAverage;
    private final TextView brokeredAverageSell;
    private final TextView brokeredAverageValue;
    private final TextView brokeredBuyPrice;
    private final TextView brokeredLabel;
    private final TextView brokeredSellPrice;
    private final TextView brokeredTotal;
    private final TextView brokeredTotalValue;
    private final TextView buyLabel;
    private final TextView completedBuyAmount;
    private final TextView completedBuyPrice;
    private final TextView completedLabel;
    private final TextView completedSellAmount;
    private final TextView completedSellPrice;
    private final TextView completedTotal;
    private final TextView dateAverage;
    private final TextView dateLabel;
    private final TextView dateTotal;
    private final TextView dateValue;
    private final TextView forexLabel;
    private final TextView forexValue;
    private final ImageView iconView;
    private final TextView pendingBuyAmount;
    private final TextView pendingBuyPrice;
    private final TextView pendingLabel;
    private final TextView pendingSellAmount;
    private final TextView pendingSellPrice;
    private final TextView rateAverage;
    private final TextView rateBuy;
    private final TextView rateLabel;
    private final TextView rateSell;
    private final TextView rateTotal;
    private final TextView rateValue;
    private final TextView secondaryLabel;
    private final NestedScrollView scrollView;
    private final TextView sellLabel;
    private final TextView subtitleLabel;
    private final TextView titleLabel;
    private final TextView totalBuyLabel;
    private final TextView totalCount;
    private final TextView totalSellLabel;
    private final TextView totalSellValue;
    private final TextView totalValue;
    private final TextView valueLabel;
    // Bit 0: handler changed, bit 1: full rebind requested.
    private long mDirtyFlags;
    /**
     * Created lazily on the first pass that has a handler, then reused. Each later handler change
     * only swaps the fragment inside it, so the four views keep receiving the same listener
     * object.
     */
    private SummaryClickHandler mClickHandler;

    /**
     * mapBindings walks the inflated view tree into an array of 98 slots, indices 0 to 97, which
     * the private constructor then unpacks. The slot count must cover the highest index used
     * below, 97 for row_brokered.
     */
    public TradeSummaryBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 98, sIncludes, sViewsWithIds));
    }

    /**
     * Every cast below must match the view type at that slot in the layout, or construction fails
     * with a ClassCastException. For example, slot 85 holds the view with ID et_forex_rate and is
     * cast to EditText.
     */
    private TradeSummaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base constructor receives the views it exposes in the exact order its parameters
        // declare. Slots 84 to 97 are the ones placed by ID in the static block, and the others
        // are slots the layout marks for binding.
        super(bindingComponent, view, 0, (LinearLayout) bindings[87], (EditText) bindings[85], (LinearLayout) bindings[84], (LinearLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[9], (CardView) bindings[94], (CardView) bindings[97], (CardView) bindings[91], (CardView) bindings[88], (Spinner) bindings[95], (Spinner) bindings[96], (Spinner) bindings[92], (Spinner) bindings[93], (Spinner) bindings[89], (Spinner) bindings[90], (TextView) bindings[10], (LinearLayout) bindings[7], (TextView) bindings[64], (TextView) bindings[55], (TextView) bindings[68], (TextView) bindings[61], (TextView) bindings[66], (TextView) bindings[58], (TextView) bindings[75], (TextView) bindings[44], (TextView) bindings[35], (TextView) bindings[48], (TextView) bindings[41], (TextView) bindings[46], (TextView) bindings[38], (TextView) bindings[6], (TextView) bindings[78], (TextView) bindings[24], (TextView) bindings[15], (TextView) bindings[28], (TextView) bindings[21], (TextView) bindings[26], (TextView) bindings[18], (TextView) bindings[8], (TextView) bindings[81], (View) bindings[86]);
        // The tag of each captured view is cleared to null after capture, so those tags are free
        // for any other use once binding setup is done.
        this.firstOptionLayout.setTag(null);
        this.firstHeaderText.setTag(null);
        this.secondHeaderText.setTag(null);
        // Slot 0 is the layout's root NestedScrollView, which the class keeps along with its other
        // own fields.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleLabel = (TextView) bindings[1];
        this.titleLabel.setTag(null);
        this.valueLabel = (TextView) bindings[11];
        this.valueLabel.setTag(null);
        this.subtitleLabel = (TextView) bindings[12];
        this.subtitleLabel.setTag(null);
        this.secondaryLabel = (TextView) bindings[13];
        this.secondaryLabel.setTag(null);
        this.buyLabel = (TextView) bindings[14];
        this.buyLabel.setTag(null);
        this.sellLabel = (TextView) bindings[16];
        this.sellLabel.setTag(null);
        this.totalBuyLabel = (TextView) bindings[17];
        this.totalBuyLabel.setTag(null);
        this.totalSellLabel = (TextView) bindings[19];
        this.totalSellLabel.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.totalSellValue = (TextView) bindings[20];
        this.totalSellValue.setTag(null);
        this.pendingLabel = (TextView) bindings[22];
        this.pendingLabel.setTag(null);
        this.totalValue = (TextView) bindings[23];
        this.totalValue.setTag(null);
        this.averageBuyLabel = (TextView) bindings[25];
        this.averageBuyLabel.setTag(null);
        this.averageBuyValue = (TextView) bindings[27];
        this.averageBuyValue.setTag(null);
        this.completedLabel = (TextView) bindings[29];
        this.completedLabel.setTag(null);
        this.averageSellValue = (TextView) bindings[30];
        this.averageSellValue.setTag(null);
        this.completedBuyPrice = (TextView) bindings[31];
        this.completedBuyPrice.setTag(null);
        this.completedSellPrice = (TextView) bindings[32];
        this.completedSellPrice.setTag(null);
        this.allLabel = (TextView) bindings[33];
        this.allLabel.setTag(null);
        this.allBuyPrice = (TextView) bindings[34];
        this.allBuyPrice.setTag(null);
        this.allSellPrice = (TextView) bindings[36];
        this.allSellPrice.setTag(null);
        this.totalCount = (TextView) bindings[37];
        this.totalCount.setTag(null);
        this.brokeredLabel = (TextView) bindings[39];
        this.brokeredLabel.setTag(null);
        this.brokeredTotal = (TextView) bindings[40];
        this.brokeredTotal.setTag(null);
        this.brokeredBuyPrice = (TextView) bindings[42];
        this.brokeredBuyPrice.setTag(null);
        this.brokeredTotalValue = (TextView) bindings[43];
        this.brokeredTotalValue.setTag(null);
        this.brokeredAverage = (TextView) bindings[45];
        this.brokeredAverage.setTag(null);
        this.brokeredAverageValue = (TextView) bindings[47];
        this.brokeredAverageValue.setTag(null);
        this.brokeredSellPrice = (TextView) bindings[49];
        this.brokeredSellPrice.setTag(null);
        this.brokeredAverageSell = (TextView) bindings[50];
        this.brokeredAverageSell.setTag(null);
        this.pendingBuyPrice = (TextView) bindings[51];
        this.pendingBuyPrice.setTag(null);
        this.pendingSellPrice = (TextView) bindings[52];
        this.pendingSellPrice.setTag(null);
        this.pendingBuyAmount = (TextView) bindings[53];
        this.pendingBuyAmount.setTag(null);
        this.pendingSellAmount = (TextView) bindings[54];
        this.pendingSellAmount.setTag(null);
        this.completedBuyAmount = (TextView) bindings[56];
        this.completedBuyAmount.setTag(null);
        this.completedTotal = (TextView) bindings[57];
        this.completedTotal.setTag(null);
        this.completedSellAmount = (TextView) bindings[59];
        this.completedSellAmount.setTag(null);
        this.allTotal = (TextView) bindings[60];
        this.allTotal.setTag(null);
        this.allBuyAmount = (TextView) bindings[62];
        this.allBuyAmount.setTag(null);
        this.allAverage = (TextView) bindings[63];
        this.allAverage.setTag(null);
        this.allAverageValue = (TextView) bindings[65];
        this.allAverageValue.setTag(null);
        this.allAverageSell = (TextView) bindings[67];
        this.allAverageSell.setTag(null);
        this.rateLabel = (TextView) bindings[69];
        this.rateLabel.setTag(null);
        this.rateAverage = (TextView) bindings[70];
        this.rateAverage.setTag(null);
        this.rateBuy = (TextView) bindings[71];
        this.rateBuy.setTag(null);
        this.rateSell = (TextView) bindings[72];
        this.rateSell.setTag(null);
        this.rateValue = (TextView) bindings[73];
        this.rateValue.setTag(null);
        this.rateTotal = (TextView) bindings[74];
        this.rateTotal.setTag(null);
        this.dateLabel = (TextView) bindings[76];
        this.dateLabel.setTag(null);
        this.dateTotal = (TextView) bindings[77];
        this.dateTotal.setTag(null);
        this.dateValue = (TextView) bindings[79];
        this.dateValue.setTag(null);
        this.dateAverage = (TextView) bindings[80];
        this.dateAverage.setTag(null);
        this.forexLabel = (TextView) bindings[82];
        this.forexLabel.setTag(null);
        this.forexValue = (TextView) bindings[83];
        this.forexValue.setTag(null);
        this.firstActionText.setTag(null);
        this.secondActionText.setTag(null);
        this.secondOptionLayout.setTag(null);
        this.allNetQuantityText.setTag(null);
        this.allPriceDifferenceText.setTag(null);
        this.allSellerPriceText.setTag(null);
        this.allSellerQuantityText.setTag(null);
        this.allBuyerPriceText.setTag(null);
        this.allBuyerQuantityText.setTag(null);
        this.brokerCompletedQuantityText.setTag(null);
        this.completedNetQuantityText.setTag(null);
        this.completedPriceDifferenceText.setTag(null);
        this.completedSellerPriceText.setTag(null);
        this.completedSellerQuantityText.setTag(null);
        this.completedBuyerPriceText.setTag(null);
        this.completedBuyerQuantityText.setTag(null);
        this.fromDate.setTag(null);
        this.brokerPendingQuantityText.setTag(null);
        this.pendingNetQuantityText.setTag(null);
        this.pendingPriceDifferenceText.setTag(null);
        this.pendingSellerPriceText.setTag(null);
        this.pendingSellerQuantityText.setTag(null);
        this.pendingBuyerPriceText.setTag(null);
        this.pendingBuyerQuantityText.setTag(null);
        this.toDate.setTag(null);
        this.brokerTotalQuantityText.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(view);
        // This binding is passed as the callback, so icon clicks arrive at onItemClick. The
        // position argument is ignored there.
        this.clickListener = new PositionClickListener(this, 1);
        // invalidateAll on the next line replaces this value with 2, so the first pass sees only
        // bit 1. Since 2 & 3 is nonzero, that pass still attaches the click listeners as well.
        this.mDirtyFlags = -1;
        invalidateAll();
    }

    /**
     * Reports no change for any observed field. Rebinds here come only from setFragment and
     * invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The handler field is written before the lock is taken; only the dirty bit is set under the
     * lock. notifyPropertyChanged uses the same id 2 that setVariable accepts, and requestRebind
     * schedules executeBindings to re-attach the listeners. For example, with flags at 0 after the
     * first pass, this call makes them 1, so the next pass re-binds the listeners but skips the
     * fonts.
     */
    @Override
    public void setFragment(SummaryTradeFragment handler) {
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags = (1 | this.mDirtyFlags);
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Only variable id 2 is accepted, and it is routed to setFragment, after which true is
     * returned. Any other id leaves the state unchanged and returns false. A null variable passes
     * the cast and clears the handler, while a value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        if ((2 == variableId)) {
            setFragment((SummaryTradeFragment) variable);
        } else {
            z = false;
        }
        return z;
    }

    /**
     * The flags are copied and zeroed in one locked step. A setFragment or invalidateAll that runs
     * during this pass therefore sets bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The handler is read once, so the null check and the listener setup below see the same
        // handler even if setFragment runs meanwhile.
        SummaryTradeFragment handler = this.handler;
        // This stays null when the handler is null, so a pass that runs after the fragment is
        // cleared detaches the click listeners from all four views.
        SummaryClickHandler handlerOnClickAndroidViewViewOnClickListenerNull = null;
        // Mask 3 runs the listener block on a handler change (bit 0) or a full pass (bit 1). For
        // example, after setFragment only, the flags are 1 and 1 & 3 = 1, so it runs. After
        // invalidateAll, the flags are 2 and 2 & 3 = 2, so it also runs.
        if (((dirtyFlags & 3) != 0) && (handler != null)) {
            SummaryClickHandler clickHandler = this.mClickHandler;
            if (clickHandler == null) {
                clickHandler = new SummaryClickHandler();
                this.mClickHandler = clickHandler;
            }
            // withHandler stores the fragment in the shared handler and returns that same object.
            // The handler was already checked for null here, so the result is never null on this
            // path.
            handlerOnClickAndroidViewViewOnClickListenerNull = clickHandler.withHandler(handler);
        }
        if ((dirtyFlags & 3) != 0) {
            this.firstOptionLayout.setOnClickListener(handlerOnClickAndroidViewViewOnClickListenerNull);
            this.firstActionText.setOnClickListener(handlerOnClickAndroidViewViewOnClickListenerNull);
            this.secondActionText.setOnClickListener(handlerOnClickAndroidViewViewOnClickListenerNull);
            this.secondOptionLayout.setOnClickListener(handlerOnClickAndroidViewViewOnClickListenerNull);
        }
        // Only a full pass restyles the views. A flags value of 1 gives 1 & 2 = 0, so changing the
        // fragment never repeats the font and text work.
        if ((dirtyFlags & 2) != 0) {
            // Each call resolves the font name from resources through that view's own Resources
            // and then applies it with ViewUtils. This lookup repeats for every view on every full
            // pass.
            ViewUtils.setTextViewFont(this.firstHeaderText, this.firstHeaderText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.secondHeaderText, this.secondHeaderText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.titleLabel, this.titleLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.valueLabel, this.valueLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.subtitleLabel, this.subtitleLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.secondaryLabel, this.secondaryLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.buyLabel, this.buyLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.sellLabel, this.sellLabel.getResources().getString(R.string.font_sans_semibold));
            // The fixed caption is the total string wrapped in parentheses. If the resource reads
            // "Total", the view shows "(Total)". Other views below use the average string in the
            // same way.
            TextViewBindingAdapter.setText(this.totalBuyLabel, "(" + this.totalBuyLabel.getResources().getString(R.string.total) + ")");
            ViewUtils.setTextViewFont(this.totalBuyLabel, this.totalBuyLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.totalSellLabel, this.totalSellLabel.getResources().getString(R.string.font_sans_semibold));
            // The icon listener is set only during full passes. This is enough because
            // clickListener itself never changes after construction.
            this.iconView.setOnClickListener(this.clickListener);
            TextViewBindingAdapter.setText(this.totalSellValue, "(" + this.totalSellValue.getResources().getString(R.string.total) + ")");
            ViewUtils.setTextViewFont(this.totalSellValue, this.totalSellValue.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.pendingLabel, this.pendingLabel.getResources().getString(R.string.font_sans_semibold));
            TextViewBindingAdapter.setText(this.totalValue, "(" + this.totalValue.getResources().getString(R.string.total) + ")");
            ViewUtils.setTextViewFont(this.totalValue, this.totalValue.getResources().getString(R.string.font_sans_semibold));
            TextViewBindingAdapter.setText(this.averageBuyLabel, "(" + this.averageBuyLabel.getResources().getString(R.string.average) + ")");
            ViewUtils.setTextViewFont(this.averageBuyLabel, this.averageBuyLabel.getResources().getString(R.string.font_sans_semibold));
            TextViewBindingAdapter.setText(this.averageBuyValue, "(" + this.averageBuyValue.getResources().getString(R.string.average) + ")");
            ViewUtils.setTextViewFont(this.averageBuyValue, this.averageBuyValue.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.completedLabel, this.completedLabel.getResources().getString(R.string.font_sans_semibold));
            TextViewBindingAdapter.setText(this.averageSellValue, "(" + this.averageSellValue.getResources().getString(R.string.average) + ")");
            ViewUtils.setTextViewFont(this.averageSellValue, this.averageSellValue.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.completedBuyPrice, this.completedBuyPrice.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.completedSellPrice, this.completedSellPrice.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.allLabel, this.allLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.allBuyPrice, this.allBuyPrice.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.allSellPrice, this.allSellPrice.getResources().getString(R.string.font_sans_semibold));
            TextViewBindingAdapter.setText(this.totalCount, "(" + this.totalCount.getResources().getString(R.string.total) + ")");
            ViewUtils.setTextViewFont(this.totalCount, this.totalCount.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.brokeredLabel, this.brokeredLabel.getResources().getString(R.string.font_sans_semibold));
            TextViewBindingAdapter.setText(this.brokeredTotal, "(" + this.brokeredTotal.getResources().getString(R.string.total) + ")");
            ViewUtils.setTextViewFont(this.brokeredTotal, this.brokeredTotal.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.brokeredBuyPrice, this.brokeredBuyPrice.getResources().getString(R.string.font_sans_semibold));
            TextViewBindingAdapter.setText(this.brokeredTotalValue, "(" + this.brokeredTotalValue.getResources().getString(R.string.total) + ")");
            ViewUtils.setTextViewFont(this.brokeredTotalValue, this.brokeredTotalValue.getResources().getString(R.string.font_sans_semibold));
            TextViewBindingAdapter.setText(this.brokeredAverage, "(" + this.brokeredAverage.getResources().getString(R.string.average) + ")");
            ViewUtils.setTextViewFont(this.brokeredAverage, this.brokeredAverage.getResources().getString(R.string.font_sans_semibold));
            TextViewBindingAdapter.setText(this.brokeredAverageValue, "(" + this.brokeredAverageValue.getResources().getString(R.string.average) + ")");
            ViewUtils.setTextViewFont(this.brokeredAverageValue, this.brokeredAverageValue.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.brokeredSellPrice, this.brokeredSellPrice.getResources().getString(R.string.font_sans_semibold));
            TextViewBindingAdapter.setText(this.brokeredAverageSell, "(" + this.brokeredAverageSell.getResources().getString(R.string.average) + ")");
            ViewUtils.setTextViewFont(this.brokeredAverageSell, this.brokeredAverageSell.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.pendingBuyPrice, this.pendingBuyPrice.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.pendingSellPrice, this.pendingSellPrice.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.pendingBuyAmount, this.pendingBuyAmount.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.pendingSellAmount, this.pendingSellAmount.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.completedBuyAmount, this.completedBuyAmount.getResources().getString(R.string.font_sans_semibold));
            TextViewBindingAdapter.setText(this.completedTotal, "(" + this.completedTotal.getResources().getString(R.string.total) + ")");
            ViewUtils.setTextViewFont(this.completedTotal, this.completedTotal.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.completedSellAmount, this.completedSellAmount.getResources().getString(R.string.font_sans_semibold));
            TextViewBindingAdapter.setText(this.allTotal, "(" + this.allTotal.getResources().getString(R.string.total) + ")");
            ViewUtils.setTextViewFont(this.allTotal, this.allTotal.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.allBuyAmount, this.allBuyAmount.getResources().getString(R.string.font_sans_semibold));
            // allAverage, dateAverage and forexValue take the total string rather than the average
            // one. Whatever text the layout holds is overwritten on each full pass.
            TextViewBindingAdapter.setText(this.allAverage, "(" + this.allAverage.getResources().getString(R.string.total) + ")");
            ViewUtils.setTextViewFont(this.allAverage, this.allAverage.getResources().getString(R.string.font_sans_semibold));
            TextViewBindingAdapter.setText(this.allAverageValue, "(" + this.allAverageValue.getResources().getString(R.string.average) + ")");
            ViewUtils.setTextViewFont(this.allAverageValue, this.allAverageValue.getResources().getString(R.string.font_sans_semibold));
            TextViewBindingAdapter.setText(this.allAverageSell, "(" + this.allAverageSell.getResources().getString(R.string.average) + ")");
            ViewUtils.setTextViewFont(this.allAverageSell, this.allAverageSell.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.rateLabel, this.rateLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.rateAverage, this.rateAverage.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.rateBuy, this.rateBuy.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.rateSell, this.rateSell.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.rateValue, this.rateValue.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.rateTotal, this.rateTotal.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.dateLabel, this.dateLabel.getResources().getString(R.string.font_sans_semibold));
            TextViewBindingAdapter.setText(this.dateTotal, "(" + this.dateTotal.getResources().getString(R.string.total) + ")");
            ViewUtils.setTextViewFont(this.dateTotal, this.dateTotal.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.dateValue, this.dateValue.getResources().getString(R.string.font_sans_semibold));
            TextViewBindingAdapter.setText(this.dateAverage, "(" + this.dateAverage.getResources().getString(R.string.total) + ")");
            ViewUtils.setTextViewFont(this.dateAverage, this.dateAverage.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.forexLabel, this.forexLabel.getResources().getString(R.string.font_sans_semibold));
            TextViewBindingAdapter.setText(this.forexValue, "(" + this.forexValue.getResources().getString(R.string.total) + ")");
            ViewUtils.setTextViewFont(this.forexValue, this.forexValue.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.firstActionText, this.firstActionText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.secondActionText, this.secondActionText.getResources().getString(R.string.font_sans_semibold));
            // The value views get the regular font, except fromDate and
            // toDate, which get the semibold one.
            ViewUtils.setTextViewFont(this.allNetQuantityText, this.allNetQuantityText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.allPriceDifferenceText, this.allPriceDifferenceText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.allSellerPriceText, this.allSellerPriceText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.allSellerQuantityText, this.allSellerQuantityText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.allBuyerPriceText, this.allBuyerPriceText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.allBuyerQuantityText, this.allBuyerQuantityText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.brokerCompletedQuantityText, this.brokerCompletedQuantityText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.completedNetQuantityText, this.completedNetQuantityText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.completedPriceDifferenceText, this.completedPriceDifferenceText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.completedSellerPriceText, this.completedSellerPriceText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.completedSellerQuantityText, this.completedSellerQuantityText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.completedBuyerPriceText, this.completedBuyerPriceText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.completedBuyerQuantityText, this.completedBuyerQuantityText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.fromDate, this.fromDate.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.brokerPendingQuantityText, this.brokerPendingQuantityText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.pendingNetQuantityText, this.pendingNetQuantityText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.pendingPriceDifferenceText, this.pendingPriceDifferenceText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.pendingSellerPriceText, this.pendingSellerPriceText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.pendingSellerQuantityText, this.pendingSellerQuantityText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.pendingBuyerPriceText, this.pendingBuyerPriceText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.pendingBuyerQuantityText, this.pendingBuyerQuantityText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.toDate, this.toDate.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.brokerTotalQuantityText, this.brokerTotalQuantityText.getResources().getString(R.string.font_sans_regular));
        }
    }

    /**
     * Plain assignment instead of OR discards any pending bit 0. No work is lost, because a value
     * of 2 passes both the mask 3 and mask 2 checks. requestRebind then schedules the full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * The flag is read under the same lock that writers use. Once a pass zeroes the flags, this
     * returns false until the next setFragment or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bit 0 from setFragment alone.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The handler is read when the click happens, not when the listener was attached. A click on
     * the icon before any fragment is set, or after it is cleared, is ignored. The position is not
     * used, and the clicked view is passed on to onRefresh.
     */
    @Override
    public final void onItemClick(int position, View view) {
        SummaryTradeFragment handler = this.handler;
        boolean handlerNotNull = false;
        if ((handler != null) == true) {
            handlerNotNull = true;
        }
        if (handlerNotNull) {
            handler.onRefresh(view);
        }
    }

    static {
        // Each entry places a view found by its ID into a fixed slot from 84 to 97. Those slots
        // must agree with the indices and casts the private constructor uses. For example,
        // row_pending goes to slot 88, which is passed to the base constructor as a CardView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forex_rate_outer, 84);
        sViewsWithIds.put(R.id.et_forex_rate, 85);
        sViewsWithIds.put(R.id.view_line, 86);
        sViewsWithIds.put(R.id.date_outer, 87);
        sViewsWithIds.put(R.id.row_pending, 88);
        sViewsWithIds.put(R.id.sp_pending_buy_price, 89);
        sViewsWithIds.put(R.id.sp_pending_sell_price, 90);
        sViewsWithIds.put(R.id.row_completed, 91);
        sViewsWithIds.put(R.id.sp_completed_buy_price, 92);
        sViewsWithIds.put(R.id.sp_completed_sell_price, 93);
        sViewsWithIds.put(R.id.row_all, 94);
        sViewsWithIds.put(R.id.sp_all_buy_price, 95);
        sViewsWithIds.put(R.id.sp_all_sell_price, 96);
        sViewsWithIds.put(R.id.row_brokered, 97);
    }

    /**
     * A single listener that can be re-pointed at a new fragment, shared by the four clickable
     * views. executeBindings attaches it only after withHandler has returned it with a non-null
     * fragment.
     */
    public static class SummaryClickHandler implements android.view.View.OnClickListener{
        private SummaryTradeFragment handler;

        /**
         * Returns null for a null fragment, so a caller can pass the result straight to
         * setOnClickListener and clear the listener. The stored fragment is replaced even in that
         * case.
         */
        public SummaryClickHandler withHandler(SummaryTradeFragment value) {
            this.handler = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        /**
         * Every click from the four views goes to the fragment's onClick with the clicked view.
         * The fragment must tell the views apart by the view argument.
         */
        @Override
        public void onClick(android.view.View view) {
            this.handler.onClick(view);
        }
    }
}
