/*
 * Base of a data binding for the trade summary layout. It holds final references to its views,
 * plus the fragment a subclass stores, so callers reach views as fields instead of by id lookups.
 * The constructor passes the root and local field count to ViewDataBinding and then assigns each
 * view argument to the field of the same name. A concrete subclass maps the views from the layout
 * and implements setFragment.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.SummaryTradeFragment;

/**
 * Exposes the trade summary views that SummaryTradeFragment fills: the forex rate input, the two
 * dates, and for each of the pending, completed and all cards the buyer, seller and net
 * quantities, the buyer and seller average prices with their unit spinners and the average price
 * difference, plus the broker quantities. The subclass keeps the fragment as its handler.
 */
public abstract class BindingBase extends ViewDataBinding {

    /**
     * Every view field is final and set once in the constructor, so a layout change needs a new
     * binding rather than a reassigned field.
     */
    public final LinearLayout dateOuter;
    public final EditText forexRate;
    public final LinearLayout forexRateLayout;
    public final LinearLayout firstOptionLayout;
    public final TextView firstHeaderText;
    public final TextView secondHeaderText;
    public final TextView firstActionText;
    /**
     * The four summary cards. The pending, completed and all cards have their own price, quantity
     * and spinner fields below, named with the same prefix.
     */
    public final CardView rowAll;
    public final CardView rowBrokered;
    public final CardView rowCompleted;
    public final CardView rowPending;
    /**
     * Each spinner pairs with the price text of the same prefix and side, for example
     * completedBuyerPriceUnit with completedBuyerPriceText.
     */
    public final Spinner allBuyerPriceUnit;
    public final Spinner allSellerPriceUnit;
    public final Spinner completedBuyerPriceUnit;
    public final Spinner completedSellerPriceUnit;
    public final Spinner pendingBuyerPriceUnit;
    public final Spinner pendingSellerPriceUnit;
    public final TextView secondActionText;
    public final LinearLayout secondOptionLayout;
    /**
     * The all, completed and pending prefixes each have six texts: buyer and seller quantity,
     * buyer and seller price, net quantity and price difference.
     */
    public final TextView allNetQuantityText;
    public final TextView allPriceDifferenceText;
    public final TextView allSellerPriceText;
    public final TextView allSellerQuantityText;
    public final TextView allBuyerPriceText;
    public final TextView allBuyerQuantityText;
    /**
     * One of three broker quantity texts, alongside brokerPendingQuantityText and
     * brokerTotalQuantityText.
     */
    public final TextView brokerCompletedQuantityText;
    public final TextView completedNetQuantityText;
    public final TextView completedPriceDifferenceText;
    public final TextView completedSellerPriceText;
    public final TextView completedSellerQuantityText;
    public final TextView completedBuyerPriceText;
    public final TextView completedBuyerQuantityText;
    /**
     * fromDate and toDate are the two date texts. They are plain TextViews, not inputs.
     */
    public final TextView fromDate;
    public final TextView brokerPendingQuantityText;
    public final TextView pendingNetQuantityText;
    public final TextView pendingPriceDifferenceText;
    public final TextView pendingSellerPriceText;
    public final TextView pendingSellerQuantityText;
    public final TextView pendingBuyerPriceText;
    public final TextView pendingBuyerQuantityText;
    public final TextView toDate;
    public final TextView brokerTotalQuantityText;
    /**
     * Shown in place of forexRateLayout when the forex rate could not be loaded.
     */
    public final View retryLayout;

    /**
     * Null until setFragment or setVariable with id 2 stores it.
     */
    protected SummaryTradeFragment handler;

    /**
     * Views arrive in field order. Many share a type, so a subclass that swaps two of them still
     * compiles but fills the wrong fields.
     */
    protected BindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout dateOuter, EditText forexRate, LinearLayout forexRateLayout
            , LinearLayout firstOptionLayout, TextView firstHeaderText, TextView secondHeaderText
            , TextView firstActionText, CardView rowAll, CardView rowBrokered, CardView rowCompleted
            , CardView rowPending, Spinner allBuyerPriceUnit, Spinner allSellerPriceUnit
            , Spinner completedBuyerPriceUnit, Spinner completedSellerPriceUnit
            , Spinner pendingBuyerPriceUnit, Spinner pendingSellerPriceUnit, TextView secondActionText
            , LinearLayout secondOptionLayout, TextView allNetQuantityText
            , TextView allPriceDifferenceText, TextView allSellerPriceText
            , TextView allSellerQuantityText, TextView allBuyerPriceText, TextView allBuyerQuantityText
            , TextView brokerCompletedQuantityText, TextView completedNetQuantityText
            , TextView completedPriceDifferenceText, TextView completedSellerPriceText
            , TextView completedSellerQuantityText, TextView completedBuyerPriceText
            , TextView completedBuyerQuantityText, TextView fromDate, TextView brokerPendingQuantityText
            , TextView pendingNetQuantityText, TextView pendingPriceDifferenceText
            , TextView pendingSellerPriceText, TextView pendingSellerQuantityText
            , TextView pendingBuyerPriceText, TextView pendingBuyerQuantityText, TextView toDate
            , TextView brokerTotalQuantityText, View retryLayout
    ) {
        // localFieldCount is the number of observable fields the subclass tracks. It goes to
        // ViewDataBinding unchanged before any view is stored.
        super(bindingComponent, root, localFieldCount);
        // The assignments follow parameter order, and none is null-checked, so a view the subclass
        // passes as null leaves its field null.
        this.dateOuter = dateOuter;
        this.forexRate = forexRate;
        this.forexRateLayout = forexRateLayout;
        this.firstOptionLayout = firstOptionLayout;
        this.firstHeaderText = firstHeaderText;
        this.secondHeaderText = secondHeaderText;
        this.firstActionText = firstActionText;
        this.rowAll = rowAll;
        this.rowBrokered = rowBrokered;
        this.rowCompleted = rowCompleted;
        this.rowPending = rowPending;
        this.allBuyerPriceUnit = allBuyerPriceUnit;
        this.allSellerPriceUnit = allSellerPriceUnit;
        this.completedBuyerPriceUnit = completedBuyerPriceUnit;
        this.completedSellerPriceUnit = completedSellerPriceUnit;
        this.pendingBuyerPriceUnit = pendingBuyerPriceUnit;
        this.pendingSellerPriceUnit = pendingSellerPriceUnit;
        this.secondActionText = secondActionText;
        this.secondOptionLayout = secondOptionLayout;
        this.allNetQuantityText = allNetQuantityText;
        this.allPriceDifferenceText = allPriceDifferenceText;
        this.allSellerPriceText = allSellerPriceText;
        this.allSellerQuantityText = allSellerQuantityText;
        this.allBuyerPriceText = allBuyerPriceText;
        this.allBuyerQuantityText = allBuyerQuantityText;
        this.brokerCompletedQuantityText = brokerCompletedQuantityText;
        this.completedNetQuantityText = completedNetQuantityText;
        this.completedPriceDifferenceText = completedPriceDifferenceText;
        this.completedSellerPriceText = completedSellerPriceText;
        this.completedSellerQuantityText = completedSellerQuantityText;
        this.completedBuyerPriceText = completedBuyerPriceText;
        this.completedBuyerQuantityText = completedBuyerQuantityText;
        this.fromDate = fromDate;
        this.brokerPendingQuantityText = brokerPendingQuantityText;
        this.pendingNetQuantityText = pendingNetQuantityText;
        this.pendingPriceDifferenceText = pendingPriceDifferenceText;
        this.pendingSellerPriceText = pendingSellerPriceText;
        this.pendingSellerQuantityText = pendingSellerQuantityText;
        this.pendingBuyerPriceText = pendingBuyerPriceText;
        this.pendingBuyerQuantityText = pendingBuyerQuantityText;
        this.toDate = toDate;
        this.brokerTotalQuantityText = brokerTotalQuantityText;
        this.retryLayout = retryLayout;
    }

    /**
     * Implementations store the fragment in handler. Whether they also schedule a rebind is up to
     * the subclass.
     */
    public abstract void setFragment(SummaryTradeFragment handler);
}
