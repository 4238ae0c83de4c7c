/*
 * Declares typed handles for a list layout: a card and an image, three text inputs, several text
 * views, header and list layouts, a RecyclerView and an overlay view, plus the ShareSurveyFragment
 * that receives clicks. The constructor only copies the fourteen views it is given into final
 * fields. Subclasses implement setFragment and the binding pass.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.ShareSurveyFragment;

public abstract class UserListBinding extends ViewDataBinding {
  public final CardView card;
  public final ImageView image;
  public final EditText nameInput;
  public final TextView statusText;
  public final TextView titleText;
  public final LinearLayout headerLayout;
  public final EditText amountInput;
  public final TextView labelText;
  public final TextView valueText;
  public final EditText rateInput;
  public final TextView noteText;
  public final LinearLayout listLayout;
  public final RecyclerView userList;
  public final View overlayView;
  /**
   * Read by the subclass at click time, so changing it redirects later clicks without reapplying
   * any view setup.
   */
  protected ShareSurveyFragment mFragment;

  protected UserListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView image, EditText nameInput, TextView statusText, TextView titleText,
      LinearLayout headerLayout, EditText amountInput, TextView labelText, TextView valueText,
      EditText rateInput, TextView noteText, LinearLayout listLayout, RecyclerView userList,
      View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.nameInput = nameInput;
    this.statusText = statusText;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.amountInput = amountInput;
    this.labelText = labelText;
    this.valueText = valueText;
    this.rateInput = rateInput;
    this.noteText = noteText;
    this.listLayout = listLayout;
    this.userList = userList;
    this.overlayView = overlayView;
  }

  /**
   * The subclass stores the fragment here and marks it as changed.
   */
  public abstract void setFragment(ShareSurveyFragment fragment);
}
