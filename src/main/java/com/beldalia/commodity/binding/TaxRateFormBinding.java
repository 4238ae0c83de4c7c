/*
 * Abstract binding for the tax rate form layout, holding final references to its card, disclaimer,
 * quantity, rate and tax fields, three layouts, two unit spinners and seven labels, plus the
 * InvoiceFragment listener. TaxRateFormBindingImpl finds the views once and passes them to the
 * constructor, then sends card taps to the listener stored here.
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

import com.beldalia.commodity.ui.fragments.InvoiceFragment;

public abstract class TaxRateFormBinding extends ViewDataBinding {
  public final CardView cardView;

  public final TextView disclaimerView;

  public final EditText quantityField;

  public final EditText rateField;

  public final EditText taxField;

  public final LinearLayout local1Layout;

  public final LinearLayout local2Layout;

  public final LinearLayout resultLayout;

  public final Spinner quantityUnitSpinner;

  public final Spinner rateUnitSpinner;

  public final TextView quantityLabel;

  public final TextView rateLabel;

  public final TextView taxLabel;

  public final TextView totalLabel;

  public final TextView resultLabel;

  public final TextView unitLabel;

  public final TextView noteLabel;

  /**
   * Protected so the subclass's click handler can read it at tap time; null until setListener is
   * called.
   */
  protected InvoiceFragment mListener;

  /**
   * Argument order must match exactly: several share a type, so swapping two EditTexts or
   * LinearLayouts compiles but binds fields to the wrong views.
   */
  protected TaxRateFormBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                            CardView cardView, TextView disclaimerView, EditText quantityField,
      EditText rateField, EditText taxField, LinearLayout local1Layout, LinearLayout local2Layout,
      LinearLayout resultLayout, Spinner quantityUnitSpinner, Spinner rateUnitSpinner,
      TextView quantityLabel, TextView rateLabel, TextView taxLabel, TextView totalLabel,
      TextView resultLabel, TextView unitLabel, TextView noteLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.disclaimerView = disclaimerView;
    this.quantityField = quantityField;
    this.rateField = rateField;
    this.taxField = taxField;
    this.local1Layout = local1Layout;
    this.local2Layout = local2Layout;
    this.resultLayout = resultLayout;
    this.quantityUnitSpinner = quantityUnitSpinner;
    this.rateUnitSpinner = rateUnitSpinner;
    this.quantityLabel = quantityLabel;
    this.rateLabel = rateLabel;
    this.taxLabel = taxLabel;
    this.totalLabel = totalLabel;
    this.resultLabel = resultLabel;
    this.unitLabel = unitLabel;
    this.noteLabel = noteLabel;
  }
  
  /**
   * Implementations store the listener for the card's click handler.
   */
  public abstract void setListener(InvoiceFragment listener);
}
