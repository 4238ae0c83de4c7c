/*
 * Holds final, typed references to the four views of a row layout, so callers can use fields
 * instead of looking each view up by id. A subclass supplies the views through the constructor. No
 * variables are bound here.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemRowBinding extends ViewDataBinding {
  public final ImageView icon;
  public final LinearLayout linearLayout;
  public final RelativeLayout mainView;
  public final TextView title;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable slots the
   * binding can register.
   */
  protected ItemRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout linearLayout, RelativeLayout mainView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.linearLayout = linearLayout;
    this.mainView = mainView;
    this.title = title;
  }
}
