/*
 * Holds the views and bound variables shared with TradeTypeBinding. The subclass locates the
 * message text, two action texts, three radio buttons with their group, and the container, and
 * passes them in. The protected position, tradeData and listener fields are written by the
 * subclass setters and read both when views are rebound and when an action is clicked. A click
 * therefore always sees the latest values, not only those of the last bind.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beldalia.commodity.adapter.ModelAdapter;
import com.beldalia.commodity.ui.model.TradeData;

public abstract  class TradeBaseBinding extends ViewDataBinding {
    protected int position;
    protected TradeData tradeData;
    protected ModelAdapter.ItemClickListener listener;
    public final TextView secondaryActionText;
    public final TextView primaryActionText;
    public final LinearLayout container;
    public final TextView messageText;
    public final RadioButton brokerRadio;
    public final RadioButton buyerRadio;
    public final RadioButton sellerRadio;
    public final RadioGroup radioGroup;

    protected TradeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView secondaryActionText
        , TextView primaryActionText
        , LinearLayout container
        , TextView messageText
        , RadioButton brokerRadio
        , RadioButton buyerRadio
        , RadioButton sellerRadio
        , RadioGroup radioGroup
        ) {
        super(bindingComponent, root, localFieldCount);
        this.secondaryActionText = secondaryActionText;
        this.primaryActionText = primaryActionText;
        this.container = container;
        this.messageText = messageText;
        this.brokerRadio = brokerRadio;
        this.buyerRadio = buyerRadio;
        this.sellerRadio = sellerRadio;
        this.radioGroup = radioGroup;
    }
}
