/*
 * Declares typed handles for a list screen: a card, an image, title and no-data texts, progress
 * and table layouts, a RecyclerView and a plain overlay view, plus the SelectUserReminderFragment
 * that receives clicks. The constructor only stores the views it is handed. Subclasses implement
 * setFragment and the binding pass.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.SelectUserReminderFragment;

public abstract class ListFragmentBinding extends ViewDataBinding {
  public final CardView card;
  public final ImageView image;
  public final TextView noDataText;
  public final LinearLayout progressLayout;
  public final TextView titleText;
  public final LinearLayout tableLayout;
  public final RecyclerView userList;
  public final View overlayView;
  /**
   * Read by the subclass each time a click is dispatched, so replacing it redirects later clicks.
   */
  protected SelectUserReminderFragment mFragment;

  protected ListFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView image, TextView noDataText, LinearLayout progressLayout,
      TextView titleText, LinearLayout tableLayout, RecyclerView userList, View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.noDataText = noDataText;
    this.progressLayout = progressLayout;
    this.titleText = titleText;
    this.tableLayout = tableLayout;
    this.userList = userList;
    this.overlayView = overlayView;
  }

  /**
   * Implementations decide whether setting the fragment marks the binding dirty.
   */
  public abstract void setFragment(SelectUserReminderFragment fragment);
}
