/*
 * Declares typed handles for title, version, name and footer texts and a RecyclerView, along with
 * the SideMenuFragment bound to the layout. The constructor only stores the views it receives;
 * setFragment is left to subclasses.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.SideMenuFragment;

public abstract class SideMenuBinding extends ViewDataBinding {
  public final TextView titleText;
  public final RecyclerView menuList;
  public final TextView versionText;
  public final TextView nameText;
  public final TextView footerText;
  /**
   * Null until setFragment stores a fragment.
   */
  protected SideMenuFragment mFragment;

  protected SideMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RecyclerView menuList, TextView versionText, TextView nameText,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.menuList = menuList;
    this.versionText = versionText;
    this.nameText = nameText;
    this.footerText = footerText;
  }

  public abstract void setFragment(SideMenuFragment fragment);
}
