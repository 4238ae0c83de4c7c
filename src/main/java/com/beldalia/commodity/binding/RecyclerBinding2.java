/*
 * Abstract binding base exposing the layout's RecyclerView and holding a MarketInformationFragment
 * listener; ExchangeListBinding finds the RecyclerView by id, passes it to this constructor and
 * implements setListener.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldalia.commodity.ui.fragments.MarketInformationFragment;

public abstract class RecyclerBinding2 extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected MarketInformationFragment mListener;

  protected RecyclerBinding2(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setListener(MarketInformationFragment listener);
}
