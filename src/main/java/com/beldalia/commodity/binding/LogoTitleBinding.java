/*
 * Exposes the icon and title views of a logo-and-title layout as final typed fields, which a
 * subclass supplies through the constructor; no variables are bound here.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

public abstract class LogoTitleBinding extends ViewDataBinding {
  public final AppCompatImageView icon;
  public final TextView title;

  protected LogoTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }
}
