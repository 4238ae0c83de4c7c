/*
 * Holds the row position, MarketItem and click listener that a subclass sets, plus final
 * references to the next icon and the card. The subclass supplies the views through the
 * constructor and reads the three variables when the card is clicked.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import com.beldalia.commodity.adapter.MarketAdapter;
import com.beldalia.commodity.ui.model.MarketItem;

public abstract class NextButtonBinding extends ViewDataBinding {
  protected int position;
  protected MarketItem item;
  protected MarketAdapter.MarketClickListener listener;
  public final ImageView nextIcon;
  public final CardView cardView;

  protected NextButtonBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView nextIcon, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextIcon = nextIcon;
    this.cardView = cardView;
  }
}
