/*
 * Declares typed handles for the calculator form on top of ViewDataBinding: a card, three text
 * inputs, four spinners, a result row with its text, and the SellerFragment the layout is bound
 * to. The constructor only stores the views it is handed. A subclass supplies setFragment and the
 * binding pass that uses them.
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

import com.beldalia.commodity.ui.fragments.SellerFragment;

public abstract class CalculatorFormBinding extends ViewDataBinding {
  public final CardView card;
  public final EditText buyerBidInput;
  public final EditText destCostInput;
  public final EditText forexRateInput;
  public final LinearLayout resultUnitLayout;
  public final Spinner bidUnitSpinner;
  public final Spinner destNameSpinner;
  public final Spinner resultSpinner;
  public final Spinner stationSpinner;
  public final TextView resultText;
  /**
   * Holds the fragment passed to setFragment. Subclasses read it when they dispatch a click.
   */
  protected SellerFragment mFragment;

  protected CalculatorFormBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CardView card, EditText buyerBidInput, EditText destCostInput, EditText forexRateInput,
      LinearLayout resultUnitLayout, Spinner bidUnitSpinner, Spinner destNameSpinner,
      Spinner resultSpinner, Spinner stationSpinner, TextView resultText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.buyerBidInput = buyerBidInput;
    this.destCostInput = destCostInput;
    this.forexRateInput = forexRateInput;
    this.resultUnitLayout = resultUnitLayout;
    this.bidUnitSpinner = bidUnitSpinner;
    this.destNameSpinner = destNameSpinner;
    this.resultSpinner = resultSpinner;
    this.stationSpinner = stationSpinner;
    this.resultText = resultText;
  }

  /**
   * The subclass stores the fragment here and decides whether a rebind follows.
   */
  public abstract void setFragment(SellerFragment fragment);
}
