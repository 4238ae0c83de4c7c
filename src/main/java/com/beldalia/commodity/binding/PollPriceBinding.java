/*
 * Holds the row position, PollPrice and click listener for a poll price card, plus final
 * references to its price layout, card, spinner and converted price text. A subclass passes the
 * views to the constructor and sets the three variables through its own setters.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldalia.commodity.adapter.PollPriceAdapter;
import com.beldalia.commodity.ui.model.PollPrice;

public abstract class PollPriceBinding extends ViewDataBinding {
  protected int position;
  protected PollPrice pollPrice;
  protected PollPriceAdapter.PollPriceClickListener listener;
  public final LinearLayout priceOuter;
  public final CardView cardView;
  public final Spinner spinnerPrice;
  public final TextView convertedPriceText;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable slots the subclass
   * may register.
   */
  protected PollPriceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout priceOuter, CardView cardView, Spinner spinnerPrice,
      TextView convertedPriceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceOuter = priceOuter;
    this.cardView = cardView;
    this.spinnerPrice = spinnerPrice;
    this.convertedPriceText = convertedPriceText;
  }
}
