/*
 * Abstract binding base for a card layout. It holds six ImageViews, a CardView and a TextView as
 * public final fields, plus protected variables for a TradeData item and its click and long-click
 * handlers, which a subclass fills and reads when binding. The constructor only stores the views
 * it is given and passes localFieldCount on to ViewDataBinding.
 */
package com.beldalia.commodity.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalia.commodity.adapter.ModelAdapter.ItemClickListener;
import com.beldalia.commodity.adapter.ModelAdapter.ItemLongClickListener;
import com.beldalia.commodity.ui.model.TradeData;

public abstract class TradeCardBinding
        extends ViewDataBinding {

    // views
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    public final android.support.v7.widget.CardView cardView;
    public final ImageView imageSix;
    public final TextView textView;
    // variables
    protected TradeData mTrade;
    /**
     * The handler types come from ModelAdapter; this class declares the handler fields but never
     * sets or calls them.
     */
    protected ItemClickListener mTradeClickHandler;
    protected ItemLongClickListener mTradeLongClickHandler;

    protected TradeCardBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView imageOne
            , ImageView imageTwo
            , ImageView imageThree
            , ImageView imageFour
            , ImageView imageFive
            , android.support.v7.widget.CardView cardView
            , ImageView imageSix
            , TextView textView) {
        // The ViewDataBinding base must be built first, so the views are stored only after this
        // call.
        super(bindingComponent, root, localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.cardView = cardView;
        this.imageSix = imageSix;
        this.textView = textView;
    }
}
