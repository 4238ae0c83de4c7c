/*
 * Declares typed handles for a CustomViewPager and a TabLayout, plus the SurveysFragment the
 * layout is bound to. The constructor only stores the views passed in. A subclass provides
 * setFragment and the binding pass.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.beldalia.commodity.ui.fragments.SurveysFragment;
import com.beldalia.commodity.utils.pager.CustomViewPager;

public abstract class MainPagerBinding extends ViewDataBinding {
  public final CustomViewPager pager;
  public final TabLayout tabs;
  protected SurveysFragment mFragment;

  protected MainPagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CustomViewPager pager, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tabs = tabs;
  }

  public abstract void setFragment(SurveysFragment fragment);
}
