/*
 * Abstract binding for the cotton cost form layout. It holds final references to the form's card,
 * text fields, unit spinners, info icon and labels, plus the LintCalculatorFragment listener. A
 * subclass finds every view in the inflated layout and passes them all to the constructor in one
 * call, after which the references never change. Click handling and fonts are left to that
 * subclass, which sends taps to the listener stored here.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.LintCalculatorFragment;

public abstract class CottonCostFormBinding extends ViewDataBinding {
  public final CardView cardView;

  public final EditText kapasField;

  public final EditText forexRateField;

  public final EditText lintField;

  public final EditText expensesField;

  public final EditText unitField;

  public final EditText seedField;

  public final ImageView infoIcon;

  public final TextView titleLabel;

  public final TextView subtitleLabel;

  public final TextView valueLabel;

  public final Spinner expensesUnitSpinner;

  public final Spinner kapasUnitSpinner;

  public final Spinner lintUnitSpinner;

  public final Spinner seedUnitSpinner;

  public final TextView totalLabel;

  public final TextView unitLabel;

  public final TextView rateLabel;

  public final TextView costLabel;

  public final TextView noteLabel;

  public final TextView footerLabel;

  /**
   * Set through setListener and protected so the subclass's click callbacks can read it when a tap
   * arrives rather than when the form is bound.
   */
  protected LintCalculatorFragment mListener;

  /**
   * Arguments must come in exactly this order: many share a type, so swapping two EditTexts or
   * TextViews still compiles but points the fields at the wrong views.
   */
  protected CottonCostFormBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, EditText kapasField, EditText forexRateField,
      EditText lintField, EditText expensesField, EditText unitField, EditText seedField,
      ImageView infoIcon, TextView titleLabel, TextView subtitleLabel, TextView valueLabel,
      Spinner expensesUnitSpinner, Spinner kapasUnitSpinner, Spinner lintUnitSpinner,
      Spinner seedUnitSpinner, TextView totalLabel, TextView unitLabel, TextView rateLabel,
      TextView costLabel, TextView noteLabel, TextView footerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.kapasField = kapasField;
    this.forexRateField = forexRateField;
    this.lintField = lintField;
    this.expensesField = expensesField;
    this.unitField = unitField;
    this.seedField = seedField;
    this.infoIcon = infoIcon;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.valueLabel = valueLabel;
    this.expensesUnitSpinner = expensesUnitSpinner;
    this.kapasUnitSpinner = kapasUnitSpinner;
    this.lintUnitSpinner = lintUnitSpinner;
    this.seedUnitSpinner = seedUnitSpinner;
    this.totalLabel = totalLabel;
    this.unitLabel = unitLabel;
    this.rateLabel = rateLabel;
    this.costLabel = costLabel;
    this.noteLabel = noteLabel;
    this.footerLabel = footerLabel;
  }

  public abstract void setListener(LintCalculatorFragment listener);
}
