/*
 * Declares typed handles for a no-data text, a progress layout and a RecyclerView, plus the
 * SurveyResultsFragment the layout is bound to. The constructor only stores the views it receives,
 * and subclasses implement setFragment.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.SurveyResultsFragment;

public abstract class ExchangeListBinding2 extends ViewDataBinding {
  public final TextView noDataText;
  public final LinearLayout progressLayout;
  public final RecyclerView exchangeList;
  /**
   * Holds the fragment given to setFragment and stays null until one is set.
   */
  protected SurveyResultsFragment mFragment;

  protected ExchangeListBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView noDataText, LinearLayout progressLayout, RecyclerView exchangeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataText = noDataText;
    this.progressLayout = progressLayout;
    this.exchangeList = exchangeList;
  }

  public abstract void setFragment(SurveyResultsFragment fragment);
}
