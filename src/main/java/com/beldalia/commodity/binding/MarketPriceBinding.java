/*
 * Declares what a market price card binds: the row position, a MarketItem and a click listener,
 * plus final references to its price texts, price layouts, two spinners and the card. A subclass
 * fills the view fields through the constructor and sets the three variables through its own
 * setters. Because the view fields are final, they point at the same views for the life of the
 * binding.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldalia.commodity.adapter.MarketAdapter;
import com.beldalia.commodity.ui.model.MarketItem;

public abstract class MarketPriceBinding extends ViewDataBinding {
  protected int position;
  protected MarketItem item;
  protected MarketAdapter.MarketClickListener listener;
  public final TextView priceWithoutUnit;
  public final TextView priceText;
  public final LinearLayout priceOuter;
  public final LinearLayout priceOuterCotlook;
  public final CardView cardView;
  public final Spinner spinnerPrice;
  public final Spinner spinnerPriceCotlook;
  public final TextView convertedPriceText;

  /**
   * The parameter order differs from the field order: priceText comes after priceOuterCotlook.
   * Callers must pass views in this constructor's order, or a text view lands in the wrong field.
   */
  protected MarketPriceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView priceWithoutUnit, LinearLayout priceOuter, LinearLayout priceOuterCotlook,
      TextView priceText,
      CardView cardView, Spinner spinnerPrice, Spinner spinnerPriceCotlook,
      TextView convertedPriceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceWithoutUnit = priceWithoutUnit;
    this.priceText = priceText;
    this.priceOuter = priceOuter;
    this.priceOuterCotlook = priceOuterCotlook;
    this.cardView = cardView;
    this.spinnerPrice = spinnerPrice;
    this.spinnerPriceCotlook = spinnerPriceCotlook;
    this.convertedPriceText = convertedPriceText;
  }
}
